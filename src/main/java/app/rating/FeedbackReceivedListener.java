/*
 * Takes the text typed into the feedback dialog when Send is pressed.
 */
package app.rating;

/**
 * Receives the feedback text a user sends after a low rating.
 */
public interface FeedbackReceivedListener {
    void onFeedbackReceived(String text);
}

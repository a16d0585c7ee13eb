package app.rating;

/**
 * Receives the feedback text a user sends after a low rating.
 */
public interface a_2 {
    void a(String text);
}

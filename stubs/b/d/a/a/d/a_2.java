package b.d.a.a.d;

/**
 * Stand-in for the audio player library's playback error: the queue is empty or the audio has no
 * URL.
 */
public class a_2 extends Exception {
    public a_2(String message) {
        super(message);
    }
}

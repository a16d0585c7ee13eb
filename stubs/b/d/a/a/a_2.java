package b.d.a.a;

/**
 * Stand-in for the audio player library's audio: a URL and its title (c).
 */
public class a_2 {
    public final String url;
    public final String c;

    public a_2(String url, String title) {
        this.url = url;
        this.c = title;
    }
}

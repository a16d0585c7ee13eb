/*
 * Song record with a title, lyrics and url, filled from the JSON song list.
 */
package app.ui;

public class Song {

    public String title;
    public String lyrics;
    public String url;

    public Song() {
    }

    public Song(String title, String lyrics, String url) {
        this.title = title;
        this.lyrics = lyrics;
        this.url = url;
    }
}

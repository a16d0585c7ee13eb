package com.example.jean.jcplayer;

/**
 * Stand-in for the audio player library's audio: a URL and its title.
 */
public class JcAudio {
    public final String url;
    public final String title;

    public JcAudio(String url, String title) {
        this.url = url;
        this.title = title;
    }
}

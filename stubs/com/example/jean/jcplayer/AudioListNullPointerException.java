package com.example.jean.jcplayer;

/**
 * Stand-in for the audio player library's playback error: the queue is empty or the audio has no
 * URL.
 */
public class AudioListNullPointerException extends Exception {
    public AudioListNullPointerException(String message) {
        super(message);
    }
}

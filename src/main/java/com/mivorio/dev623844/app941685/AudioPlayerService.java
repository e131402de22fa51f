package com.mivorio.dev623844.app941685;

/**
 * The playback states that the audio broadcasts report; nothing in this app plays audio.
 */
public final class AudioPlayerService {

    public enum PlaybackState {
        Preparing, Playing, Paused, Stopped
    }
}

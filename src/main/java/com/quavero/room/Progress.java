package com.quavero.room;

/**
 * Playback progress of an audio file started with startPlayAudioFile.
 */
public interface Progress {
    void onProgress(int audioId, long current, long total);
}

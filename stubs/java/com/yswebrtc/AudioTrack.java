package com.yswebrtc;

/**
 * Stand-in for the renamed WebRTC AudioTrack with its in-house AudioSink hook: a track without
 * sound, so its sinks are kept but never called.
 */
public class AudioTrack extends MediaStreamTrack {
    private double volume = 1.0;

    /** Receives the track's volume level and PCM data. */
    public interface AudioSink {
        void onAudioVolume(int volume);

        boolean onAudioData(byte[] audioData, int bitsPerSample, int sampleRate, int channels, int frames);
    }

    private AudioSink sink;

    public AudioTrack(AudioSink sink) {
        this.sink = sink;
    }

    public void addSink(AudioSink sink) {
        this.sink = sink;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }
}

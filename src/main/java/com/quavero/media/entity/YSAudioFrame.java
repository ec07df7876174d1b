/*
 * Plain holder for one buffer of audio samples and the layout needed to read it: sample count,
 * bytes per sample, channels, rate and format.
 */
package com.quavero.media.entity;

public class YSAudioFrame {
    public int samples;
    public int bytesPerSample;
    public int channels;
    public int samplesPerSec;
    public int format;
    public byte[] buffer;

    public YSAudioFrame(byte[] buffer, int samples, int bytesPerSample, int channels, int samplesPerSec, int format) {
        this.samples = samples;
        this.bytesPerSample = bytesPerSample;
        this.channels = channels;
        this.samplesPerSec = samplesPerSec;
        this.format = format;
        // Keeps the caller's array itself, so later writes to it show through this frame.
        this.buffer = buffer;
    }
}

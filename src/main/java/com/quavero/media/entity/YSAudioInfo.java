/*
 * Public fields describing an audio stream's frame count, rate, channels and sample size.
 */
package com.quavero.media.entity;

public class YSAudioInfo {
    public int number_of_frames;
    public int sample_rate;
    public int number_of_channels;
    public int bytes_per_sample;
    public int fromat;
}

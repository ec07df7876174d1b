package com.yswebrtc;

import android.content.Context;

import java.util.List;

/**
 * Stand-in for the renamed WebRTC PeerConnectionFactory (with its in-house mixed-audio sink):
 * makes the media-less peer connections, sources and tracks of this package.
 */
public class PeerConnectionFactory {

    public static class Options {
        public int networkIgnoreMask;
        public boolean disableEncryption;
        public boolean disableNetworkMonitor;
    }

    private static String fieldTrials = "";
    private final Options options;
    private AudioTrack.AudioSink mixedAudioSink;

    public PeerConnectionFactory(Options options) {
        this.options = options;
    }

    public static void initializeFieldTrials(String trials) {
        fieldTrials = trials == null ? "" : trials;
    }

    public static boolean initializeAndroidGlobals(Context context, boolean videoHwAcceleration) {
        return true;
    }

    /** Where the mix of all played audio would go; without media nothing is played. */
    public void registerMixedAudioSink(AudioTrack.AudioSink sink) {
        mixedAudioSink = sink;
    }

    public PeerConnection createPeerConnection(List<PeerConnection.IceServer> iceServers,
                                               MediaConstraints constraints, PeerConnection.Observer observer) {
        // ICE servers and constraints are ignored; WebRTC would use them, and can return null on
        // failure, which never happens here.
        return new PeerConnection(observer);
    }

    public MediaStream createLocalMediaStream(String label) {
        return new MediaStream(label);
    }

    public AudioSource createAudioSource(MediaConstraints constraints) {
        return new AudioSource();
    }

    public AudioTrack createAudioTrack(String id, AudioSource source, AudioTrack.AudioSink sink) {
        return new AudioTrack(sink);
    }

    public VideoSource createVideoSource(VideoCapturer capturer) {
        // The capturer is ignored, so no frame ever feeds the source.
        return new VideoSource();
    }

    public VideoTrack createVideoTrack(String id, VideoSource source) {
        return new VideoTrack();
    }

    public void dispose() {
        mixedAudioSink = null;
    }
}

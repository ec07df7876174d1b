package com.yswebrtc;

/**
 * Stand-in for the renamed WebRTC RtpReceiver (only passed to PeerConnection.Observer.onAddTrack).
 */
public class RtpReceiver {
}

package com.yswebrtc;

/**
 * Stand-in for the renamed WebRTC SdpObserver.
 */
public interface SdpObserver {
    void onCreateSuccess(SessionDescription sdp);

    void onSetSuccess();

    void onCreateFailure(String error);

    void onSetFailure(String error);
}

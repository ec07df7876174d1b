package com.quavero.room;

import com.quavero.media.entity.YSAudioFrame;
import com.quavero.media.entity.YSVideoFrame;

/**
 * Raw frame hook: local captured frames and remote rendered frames are handed to it; a true return
 * tells the room the observer took the frame.
 */
public interface YSMediaFrameObserver {
    boolean onCaptureVideoFrame(YSVideoFrame frame, String peerId);

    boolean onCaptureAudioFrame(YSAudioFrame frame, String peerId, int type);

    boolean onRenderVideoFrame(YSVideoFrame frame, String peerId, int length);

    boolean onRenderVideoFrame(YSVideoFrame frame, String peerId, int length, String type);

    boolean onRenderAudioFrame(YSAudioFrame frame, String peerId, int type);
}

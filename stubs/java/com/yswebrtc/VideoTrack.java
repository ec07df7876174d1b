package com.yswebrtc;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the renamed WebRTC VideoTrack: keeps its renderers; without media no frame reaches
 * them.
 */
public class VideoTrack extends MediaStreamTrack {
    private final List<VideoRenderer> renderers = new ArrayList<>();

    public void addRenderer(VideoRenderer renderer) {
        renderers.add(renderer);
    }

    public void removeRenderer(VideoRenderer renderer) {
        renderers.remove(renderer);
    }
}

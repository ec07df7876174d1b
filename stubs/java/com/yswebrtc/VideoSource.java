package com.yswebrtc;

/**
 * Stand-in for the renamed WebRTC VideoSource with its in-house data sink: keeps the output format
 * and the sink; with no camera no frame is delivered.
 */
public class VideoSource {
    /** Gets each captured frame; true means the frame was taken over. */
    public interface VideoDataSink {
        boolean onVideoData(VideoRenderer.I420Frame frame);
    }

    private VideoDataSink sink;
    private int width;
    private int height;
    private int fps;

    public void adaptOutputFormat(int width, int height, int fps) {
        this.width = width;
        this.height = height;
        this.fps = fps;
    }

    public void registerDataSink(VideoDataSink sink) {
        this.sink = sink;
    }

    public void dispose() {
        sink = null;
    }
}

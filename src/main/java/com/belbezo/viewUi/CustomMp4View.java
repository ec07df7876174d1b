/*
 * Wraps an Mp4View in a movable board window and forwards stream, playback and whiteboard calls to
 * it. The video's close and reset-size requests are routed to the base window. The maximized state
 * controls whether the video's reset and close buttons show, and closing the window stops playback
 * first. Full-screen requests from the video are ignored.
 */
package com.belbezo.viewUi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.belbezo.R;

import java.util.Map;

public class CustomMp4View extends BaseMultiWhiteboard {

    private Mp4View mMp4View;

    public CustomMp4View(Context context) {
        super(context);
    }

    public CustomMp4View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomMp4View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.ys_mp4_view;
    }

    @Override
    protected void initView() {
        mMp4View = findViewById(R.id.mp4);
    }

    @Override
    public void doMaxWindow(boolean isMax) {
        super.doMaxWindow(isMax);
        // The reset and close controls are only visible while the window is maximized.
        mMp4View.setVideoControllerResetAndCLoseVisibility(isMax ? View.VISIBLE : View.GONE);
    }
    @Override
    protected void initData() {
        mMp4View.setVideoListener(new Mp4View.OnVideoListener() {
            @Override
            public void closeWindow() {
                CustomMp4View.this.closeWindow();
            }

            @Override
            public void resetMaxWindow() {
                CustomMp4View.this.resetMaxWindow();
            }

            @Override
            public void switchFullscreen(boolean isFull) {

            }
        });
    }

    public void setLiveType(int liveType){
        mMp4View.setLiveType(liveType);
    }

    public void setStream(String stream, Map<String, Object> stream_attribute){
        mMp4View.setStream(stream, stream_attribute);
    }

    public void hideLaoding(){
        mMp4View.hideLaoding();
    }

    public void controlMedia(Map<String, Object> onUpdateAttributeAttrs, long curtime, boolean isPlay){
        mMp4View.controlMedia(onUpdateAttributeAttrs, curtime, isPlay);
    }

    public void pubVideoWhiteboard(){
        mMp4View.pubVideoWhiteboard();
    }

    public void delVideoWhiteboard(){
        mMp4View.delVideoWhiteboard();
    }

    public void pauseMedia(boolean isPause){
        if(mMp4View == null)
            return;
        mMp4View.pauseMedia(isPause);
    }
    public void stopVideo(){
        if(mMp4View == null)
            return;
        mMp4View.stopVideo();
    }
    @Override
    public void closeWindow() {
        // The video is stopped before the base class closes the window.
        stopVideo();
        super.closeWindow();
    }

    @Override
    public void clearEvent() {

    }

    @Override
    public void setHideDraw(boolean isHideDraw) {

    }
}

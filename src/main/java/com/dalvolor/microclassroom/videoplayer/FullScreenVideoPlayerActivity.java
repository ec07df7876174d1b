package com.dalvolor.microclassroom.videoplayer;

import android.app.Activity;
import android.os.Bundle;

import com.dalvolor.microclassroom.R;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * 功    能: 全屏播放视频
 * Plays the video of the "url" extra full screen, with the standard controls titled by the
 * "title" extra.
 */
public class FullScreenVideoPlayerActivity extends Activity {

    private VideoView mVideoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_video_player);
        mVideoView = findViewById(R.id.video_view);

        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");

        StandardVideoController controller = new StandardVideoController(this);
        // false: this is not a live stream, so the seek bar and the time are shown.
        controller.addDefaultControlComponent(title, false);
        mVideoView.setVideoController(controller);
        mVideoView.setUrl(url);
        mVideoView.startFullScreen();
        mVideoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideoView.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mVideoView.release();
    }

    /**
     * The player handles back first (it leaves full screen); the next back closes the screen.
     */
    @Override
    public void onBackPressed() {
        if (!mVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }
}

/*
 * Builds a horizontal bar in code with a play button, a seek bar that takes the spare width, a
 * duration text, and reset and close buttons. Play and seek send commands to the room interface
 * without changing local state. The play flag and icon change only when updateViewState reports
 * the room's media status, so it must be called after each status change for play to toggle
 * correctly. Reset and close taps go to the listener given to setYSVideoControllerListener.
 */
package com.belbezo.viewUi;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belbezo.R;
import com.quavero.room.YSRoomInterface;

import java.util.Locale;
import java.util.Map;

/**
 * The control bar of shared media: play / pause, position (seek), time, and the window's reset and
 * close buttons. Its state follows the room's media status (updateViewState).
 */
public class YSVideoController extends LinearLayout {
    private final ImageView play;
    private final SeekBar seekBar;
    private final TextView time;
    private final ImageView reset;
    private final ImageView close;
    private YSVideoControllerListenerAdapter listener;
    /**
     * Mirrors the last reported status; the play button sends its opposite.
     */
    private boolean playing;
    /**
     * Total length in ms from updateViewState; it is 0 until then, which makes every seek go to 0.
     */
    private long duration;

    /** What the controller's window buttons do; override what is needed. */
    public static class YSVideoControllerListenerAdapter {
        public void onReset() {
        }

        public void onClose() {
        }
    }

    public YSVideoController(Context context) {
        this(context, null);
    }

    public YSVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.drawable.ys_video_control_bg);
        play = new ImageView(context);
        play.setImageResource(R.mipmap.ys_play_file);
        addView(play, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        seekBar = new SeekBar(context);
        // Width 0 with weight 1 gives the seek bar all the width the fixed-size views leave.
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        time = new TextView(context);
        time.setTextColor(Color.WHITE);
        addView(time, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        reset = new ImageView(context);
        reset.setImageResource(R.drawable.ys_selector_exit_fullscreen);
        addView(reset, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        close = new ImageView(context);
        close.setImageResource(R.mipmap.ys_action_bar_icon_close);
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        play.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the inverted flag; the icon keeps its state until updateViewState reports
                // the new status.
                YSRoomInterface.getInstance().playMedia(!playing);
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar s, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar s) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar s) {
                // Scales the bar position to milliseconds: 250 of max 1000 on 120000 ms media
                // seeks to 30000. Math.max keeps a max of 0 from dividing by zero.
                YSRoomInterface.getInstance().seekMedia(duration * s.getProgress() / Math.max(1, s.getMax()));
            }
        });
        reset.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps on reset and close do nothing.
                if (listener != null) listener.onReset();
            }
        });
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onClose();
            }
        });
    }

    public void setYSVideoControllerListener(YSVideoControllerListenerAdapter listener) {
        this.listener = listener;
    }

    /** Shows or hides the window's reset and close buttons. */
    public void setResetAndCLoseVisibility(int visibility) {
        reset.setVisibility(visibility);
        close.setVisibility(visibility);
    }

    /**
     * The media's state: attrs of the stream ("pause" when paused), its duration (ms) and position
     * or play flag.
     */
    public void updateViewState(Map<String, Object> attrs, long totalDuration, boolean isPause) {
        duration = totalDuration;
        Object pause = attrs == null ? null : attrs.get("pause");
        // A Boolean "pause" in attrs takes priority over isPause, so pause=false means playing
        // even when isPause is true; a missing or non-Boolean value falls back to isPause.
        playing = pause instanceof Boolean ? !(Boolean) pause : !isPause;
        play.setImageResource(playing ? R.mipmap.ys_pause_file : R.mipmap.ys_play_file);
        // Shows the total length, not the position, as mm:ss: 125000 ms gives "02:05", and 4500000
        // ms gives "75:00" because minutes are not capped at 59.
        long s = totalDuration / 1000;
        time.setText(String.format(Locale.ROOT, "%02d:%02d", s / 60, s % 60));
    }
}

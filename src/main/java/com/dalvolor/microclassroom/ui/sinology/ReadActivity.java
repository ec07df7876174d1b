/*
 * Tracks how long an article page stays open and reports the time through the view model's
 * saveReadTime in chunks of at most 60 seconds. A repeating CountDownTimer adds one to a shared
 * seconds counter on each tick. Each finish saves the count, resets it to 1 and restarts the
 * timer. onStart saves a one-second entry, and onResume resets the counter and starts counting.
 * onPause saves the count and cancels the timer; onDestroy saves only if more than one second has
 * built up, then drops the timer.
 */
package com.dalvolor.microclassroom.ui.sinology;

import android.os.Bundle;
import android.os.CountDownTimer;

import com.dalvolor.microclassroom.ui.common.X5WebViewActivity;

/**
 * 功    能: 国学文章详情
 */

public class ReadActivity extends X5WebViewActivity {
    private CountDownTimer mCoutDownTimer;
    private int mCoutTimeSecond = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mCoutDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mCoutTimeSecond++;
            }

            @Override
            public void onFinish() {
                int result = mCoutTimeSecond;
                mCoutTimeSecond = 1;

                //每次当前时间超过60秒，就只保存60秒的数据
                if (result > 60) {
                    result = 60;
                }

                viewModel.saveReadTime(id, title, result);

                //onFinish在倒计时结束的时候调用
                //需要手动调用start重新开始倒计时
                mCoutDownTimer.start();
            }
        };
    }

    @Override
    protected void onStart() {
        super.onStart();

        mCoutTimeSecond = 1;
        viewModel.saveReadTime(id, title, mCoutTimeSecond);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCoutTimeSecond = 1;
        mCoutDownTimer.start();
    }

    @Override
    protected void onPause() {
        super.onPause();

        //进入其它界面直接就调用onFinish,取消倒计时
        mCoutDownTimer.onFinish();
        // onFinish above calls start() again, so cancel must come after it or the timer would keep
        // running while the page is paused.
        mCoutDownTimer.cancel();
    }

    @Override
    protected void onDestroy() {
        if (mCoutDownTimer != null) {
            if (mCoutTimeSecond > 1) {
                mCoutDownTimer.onFinish();
            }
            mCoutDownTimer.cancel();
            mCoutDownTimer = null;
        }

        super.onDestroy();
    }
}

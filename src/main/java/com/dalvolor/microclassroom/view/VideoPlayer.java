/*
 * Shows the video from the extras with its title in the header and above the player, and streams
 * its first MP4 URL in the platform VideoView with a media controller. A ViewPager below has two
 * fragment tabs that both receive the video id: an information page and a comments page. Each
 * opening also records the video in the watch history kept through mAapplication.
 */
package com.dalvolor.microclassroom.view;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.activity.BaseActivity;
import com.dalvolor.microclassroom.model.HistoryData;
import com.dalvolor.microclassroom.model.SearchVideoData;
import com.dalvolor.microclassroom.fragment.VideoInfoBaseInfoFragment;
import com.dalvolor.microclassroom.fragment.VideoInfoCommentFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

/**
 * Plays the video given in the "videoInfo" extra (SearchVideoData), with its information and its
 * comments on two tabs below, and puts it at the top of today's watch history.
 */
public class VideoPlayer extends BaseActivity {

    private SearchVideoData mVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        // The extra must be present; every step below reads mVideo.
        mVideo = (SearchVideoData) getIntent().getSerializableExtra("videoInfo");

        HeaderLayout header = (HeaderLayout) findViewById(R.id.headerLayout);
        header.showTitle(mVideo.getVideo_title());
        header.showBackButton();
        ((TextView) findViewById(R.id.tv_video_title)).setText(mVideo.getVideo_title());

        VideoView videoView = (VideoView) findViewById(R.id.video_view);
        // With no MP4 URL nothing plays, but the titles, tabs and history entry are still set up.
        if (mVideo.getMp4_1() != null && !mVideo.getMp4_1().isEmpty()) {
            videoView.setMediaController(new MediaController(this));
            videoView.setVideoURI(Uri.parse(mVideo.getMp4_1()));
            videoView.start();
        }

        ViewPager pager = (ViewPager) findViewById(R.id.viewpager);
        pager.setAdapter(new InfoPagerAdapter(getSupportFragmentManager()));
        ((PagerSlidingTabStrip) findViewById(R.id.tabs)).setViewPager(pager);

        addToHistory();
    }

    /** Today's history group gets the video at its top; an earlier entry of it today is dropped. */
    private void addToHistory() {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        ArrayList<HistoryData> history = mAapplication.getmVideoList();
        if (history == null) {
            history = new ArrayList<>();
        }
        HistoryData day = null;
        // History is a list of day groups, newest first, so only the first group is checked for
        // today. If that group is from an earlier day, or the list is empty, a new group for today
        // goes in front.
        if (!history.isEmpty() && today.equals(history.get(0).getDataTime())) {
            day = history.get(0);
        } else {
            day = new HistoryData();
            day.setDataTime(today);
            day.setList(new ArrayList<SearchVideoData>());
            history.add(0, day);
        }
        // Removes every earlier entry with this video id from today's group, so a video watched
        // twice today has one entry.
        Iterator<SearchVideoData> it = day.getList().iterator();
        while (it.hasNext()) {
            if (it.next().getVideo_id().equals(mVideo.getVideo_id())) {
                it.remove();
            }
        }
        // Time added in whole seconds, e.g. 90500 ms gives "90".
        mVideo.setAddTime(String.valueOf(System.currentTimeMillis() / 1000));
        mVideo.setIsChecked(false);
        day.getList().add(0, mVideo);
        // Storing the list back also covers the case where the application had none and a new one
        // was made here.
        mAapplication.setmVideoList(history);
    }

    private class InfoPagerAdapter extends FragmentPagerAdapter {

        InfoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Page 0 is the information fragment and page 1 the comments; getPageTitle and
            // getCount must keep the same order and number.
            Fragment fragment = position == 0 ? VideoInfoBaseInfoFragment.newInstance()
                    : VideoInfoCommentFragment.newInstance();
            Bundle args = new Bundle();
            args.putString("video_id", mVideo.getVideo_id());
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(position == 0 ? R.string.video_tab_info : R.string.video_tab_comment);
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}

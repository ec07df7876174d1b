/*
 * Shows either a paged introduction or a short splash before the main screen, chosen by the stored
 * "is_first" flag, which defaults to true when unset. On a first run the pager gets one fragment
 * per image and the indicator follows it. Otherwise the open image is shown, and a task opens
 * MainTabActivity and finishes this screen after 3 s. onStop removes that task and onRestart posts
 * it again with the full delay, so leaving and returning restarts the wait.
 */
package com.dalvolor.microclassroom.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.fragment.GuidePageFragment;
import com.dalvolor.microclassroom.util.AppTools;
import com.dalvolor.microclassroom.util.PreferenceUtils;
import com.dalvolor.microclassroom.view.CircleIndicator;

public class GuidePageActivity extends AppCompatActivity {
    @Bind(R.id.viewpager)
    ViewPager mViewPager;
    @Bind(R.id.indicator)
    CircleIndicator indicator;
    @Bind(R.id.iv_open)
    ImageView ivOpen;
    /**
     * Page images in display order; their count sets the page count.
     */
    private int[] mPagesImgs = new int[]{
            R.mipmap.intro_1_image,R.mipmap.intro_2_image,R.mipmap.intro_3_image
    };

    private final Handler mHandler = new Handler();
    /**
     * Stays null on a first run, so onRestart and onStop then neither post nor remove anything.
     */
    private Runnable mOpenMainTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guid);
        Boolean isFirst = PreferenceUtils.getPrefBoolean(this, "is_first", true);
        ButterKnife.bind(this);
        if(!isFirst){
            ivOpen.setVisibility(View.VISIBLE);
            mOpenMainTask = new Runnable() {
                @Override
                public void run() {
                    AppTools.toIntent(GuidePageActivity.this,MainTabActivity.class);
                    finish();
                }
            };
            mHandler.postDelayed(mOpenMainTask,3000);
        } else{
            ivOpen.setVisibility(View.GONE);
            mViewPager.setAdapter(new PagesAdapter(getSupportFragmentManager()));
            indicator.setViewPager(mViewPager);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (mOpenMainTask != null) {
            mHandler.postDelayed(mOpenMainTask, 3000);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mOpenMainTask != null) {
            mHandler.removeCallbacks(mOpenMainTask);
        }
    }

    class PagesAdapter extends FragmentPagerAdapter{
        public PagesAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets its image resource and its index; for example, position 2 gets the
            // third image.
            return GuidePageFragment.newInstance(mPagesImgs[position],position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

        @Override
        public int getCount() {
            return mPagesImgs.length;
        }
    }
}

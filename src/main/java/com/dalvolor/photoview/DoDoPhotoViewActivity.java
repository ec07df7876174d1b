/*
 * startActivity turns the PhotoModel list into plain URL strings and passes them with the starting
 * index as Intent extras. onCreate reads them back, clamps the index, and fills a ViewPager whose
 * pages are zoomable PhotoViews loaded by Glide. A text view shows the page number and follows
 * page changes, and tapping any picture finishes the screen.
 */
package com.dalvolor.photoview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalvolor.microclassroom.R;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 功    能: 查看大图
 * Shows the pictures one per page, starting at the one tapped; pictures can be zoomed, and a tap
 * closes the viewer.
 */
public class DoDoPhotoViewActivity extends Activity {

    private static final String EXTRA_URLS = "urls";
    private static final String EXTRA_POSITION = "position";

    private ArrayList<String> mUrls;

    /**
     * Callers pass the application context, so the screen is started as a new task then.
     */
    public static void startActivity(Context context, ArrayList<PhotoModel> photos, int position) {
        ArrayList<String> urls = new ArrayList<>();
        // A null list opens the viewer with no pictures instead of failing; only the URLs are
        // passed on.
        if (photos != null) {
            for (PhotoModel photo : photos) {
                urls.add(photo.getUrl());
            }
        }
        Intent intent = new Intent(context, DoDoPhotoViewActivity.class);
        intent.putStringArrayListExtra(EXTRA_URLS, urls);
        intent.putExtra(EXTRA_POSITION, position);
        // An Activity context starts the viewer in that activity's task, without the flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dodo_photo_view);
        mUrls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        // Also covers a start without this extra, so mUrls is not null below.
        if (mUrls == null) {
            mUrls = new ArrayList<>();
        }
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);

        ViewPager pager = findViewById(R.id.photo_pager);
        final TextView tvIndex = findViewById(R.id.tv_photo_index);
        pager.setAdapter(new PhotoPagerAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                showIndex(tvIndex, i);
            }
        });
        // A position outside the list starts at the first picture.
        if (position < 0 || position >= mUrls.size()) {
            position = 0;
        }
        // Comes after setAdapter, which the pager needs before it can move to a page. The index
        // text is then set directly instead of waiting for a page change.
        pager.setCurrentItem(position);
        showIndex(tvIndex, position);
    }

    /**
     * Shows "current/total", for example 2/5 on the second of five pictures.
     */
    private void showIndex(TextView tvIndex, int position) {
        // An empty list shows blank text instead of "1/0".
        tvIndex.setText(mUrls.isEmpty() ? "" : (position + 1) + "/" + mUrls.size());
    }

    private class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the PhotoView itself as the page key, so a page matches its
            // view by identity.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            // Glide is bound to this activity, so the loads follow its lifecycle.
            Glide.with(DoDoPhotoViewActivity.this).load(mUrls.get(position)).into(photoView);
            photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    finish();
                }
            });
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added; a page is built and loaded again when
            // it comes back into range.
            container.removeView((View) object);
        }
    }
}

package com.dalvolor.microclassroom.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalvolor.microclassroom.entity.KvItemData;

import java.util.ArrayList;

/**
 * 标签页适配器：第 i 页是 fragments 的第 i 个，标题是 titles 第 i 个的 value。
 * The lists are read live, so pages added to them before the pager is attached are shown.
 */
public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    private final ArrayList<Fragment> fragments;
    private final ArrayList<KvItemData> titles;
    /** Code the pages were made for; pages made for another code get other item ids. */
    private final String code;

    public BaseFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments,
                                    ArrayList<KvItemData> titles) {
        this(fm, fragments, titles, null);
    }

    public BaseFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments,
                                    ArrayList<KvItemData> titles, String code) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
        this.code = code;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position < titles.size() ? titles.get(position).getValue() : null;
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter reuses a fragment already added under the same item id; pages made
        // for another code must not come back as the old ones.
        return code == null ? position : ((long) code.hashCode() << 16) + position;
    }
}

/*
 * Shows the play history as an expandable list of video groups taken from the application object,
 * with an edit mode for deleting entries. Each onResume reloads the list, builds a new adapter and
 * expands every group. Group clicks are consumed so groups never collapse, and a child click opens
 * the player with that video. The header's right button toggles edit mode and the bottom bar with
 * select-all and delete. Delete removes checked videos, drops emptied groups and writes the list
 * back to the application.
 */
package com.dalvolor.microclassroom.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvolor.microclassroom.app.App;
import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.adapter.HistoryExpandListAdapter;
import com.dalvolor.microclassroom.model.HistoryData;
import com.dalvolor.microclassroom.model.SearchVideoData;
import com.dalvolor.microclassroom.util.AppTools;
import com.dalvolor.microclassroom.view.HeaderLayout;
import com.dalvolor.microclassroom.view.VideoPlayer;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 说明:播放历史
 */

public class History1Activity extends BaseActivity{
    @Bind(R.id.headerLayout)
    HeaderLayout mHeaderLayout;
    @Bind(R.id.expandablelistview)
    ExpandableListView expandablelistview;
    @Bind(R.id.lyt_bottom)
    LinearLayout mLytBottom;

    private HistoryExpandListAdapter mAdapter;

    /**
     * Flipped by each select-all tap; it is not reset when edit mode ends or after a delete.
     */
    private boolean allSelectState=false;//全选是否被选
    List<HistoryData> historyData = new ArrayList<HistoryData>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history1);
        ButterKnife.bind(this);
        initHead();

        expandablelistview.setGroupIndicator(null);
    }
    private void initHead() {
        mHeaderLayout.showTitle(R.string.title_history);
        mHeaderLayout.showBackButton();
        mHeaderLayout.showRightButton(R.string.btn_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter exists only after initData has found a non-null list, so with no
                // history the edit button does nothing.
                if (mAdapter == null) {
                    return;
                }
                // The adapter receives the new state before isDel flips; the header text and
                // bottom bar then follow the flipped value.
                mAdapter.setDelState(!isDel);
                isDel=!isDel;
                if(isDel){
                    mHeaderLayout.setRightText(R.string.btn_cancel);
                    mLytBottom.setVisibility(View.VISIBLE);
                }else{
                    mHeaderLayout.setRightText(R.string.btn_edit);
                    mLytBottom.setVisibility(View.GONE);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
        MobclickAgent.onPageStart("History1Activity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("History1Activity");
        MobclickAgent.onPause(this);
    }

    public  void initData(){
        // Reloaded on every resume from the application; a null result leaves any previous adapter
        // in place.
        historyData = App.getsInstance().getmVideoList();
        setListMenu();
        if (historyData != null) {
            mAdapter = new HistoryExpandListAdapter(ctx, historyData);
            expandablelistview.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            int groupCount = historyData.size();
            for(int i=0;i<groupCount;i++){
                expandablelistview.expandGroup(i);
            }
        }
        //禁止点击分组收起列表
        expandablelistview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                // Returning true consumes the click, so a group cannot be collapsed.
                return true;
            }
        });
    }


    /**
     * 设置列表点击事件
     *
     */
    public void setListMenu() {
        expandablelistview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("videoInfo",
                        (Serializable) historyData.get(groupPosition).getList().get(childPosition));
                AppTools.toIntent(History1Activity.this, bundle, VideoPlayer.class);
                return true;
            }
        });
    }
    private boolean isDel=false;
    @OnClick({R.id.btn_all,R.id.btn_del})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.btn_all:
                allSelectState=!allSelectState;
                if(allSelectState){
                    for(int i=0;i<historyData.size();i++){
                        historyData.get(i).setIsChecked(true);
                        for(int j=0;j<historyData.get(i).getList().size();j++){
                            ((SearchVideoData) historyData.get(i).getList().get(j)).setIsChecked(true);
                        }
                    }
                }else{
                    for(int i=0;i<historyData.size();i++){
                        historyData.get(i).setIsChecked(false);
                        for(int j=0;j<historyData.get(i).getList().size();j++){
                            ((SearchVideoData) historyData.get(i).getList().get(j)).setIsChecked(false);
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_del:
                int size=historyData.size();
                for(int i=0;i<historyData.size();i++){
                    int size1=historyData.get(i).getList().size();
                    // Children are scanned from the end so removing index j does not shift the
                    // ones still to check. For example, a group [a checked, b, c checked] removes
                    // c at j=2, keeps b, then removes a at j=0, leaving [b].
                    for(int j=historyData.get(i).getList().size()-1;j>=0;j--){
                        if(((SearchVideoData) historyData.get(i).getList().get(j)).isChecked()){
                            historyData.get(i).getList().remove(j);
                            if(historyData.get(i).getList().size()==0){
                                // Only the videos' checked flags decide removal; a group goes when
                                // its last video is removed, whatever its own flag.
                                historyData.remove(i);
                                // 下一组已移到当前位置，需要重新检查
                                i--;
                                // The break leaves the child loop, and i-- makes the outer loop
                                // revisit this index, which now holds the next group. With groups
                                // [A, B], emptying A removes it, i becomes -1 and then 0, and B is
                                // checked next.
                                break;
                            }
                        }
                    }
                }
                // Writes the pruned list back to the application; the cast succeeds only when the
                // list is an ArrayList.
                mAapplication.setmVideoList((ArrayList<HistoryData>) historyData);

                mAdapter.notifyDataSetChanged();
                break;
        }
    }
}

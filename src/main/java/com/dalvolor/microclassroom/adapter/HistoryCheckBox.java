/*
 * Handles a click on one group's checkbox in the history expandable list. onClick first toggles
 * that group's HistoryData flag. It then copies the new flag onto every SearchVideoData child in
 * the group and posts a CBoxAllChoose event built from isGroupAllTrue. Last, it refreshes the
 * adapter. The toggle must come before the copy so the children receive the new state, not the old
 * one.
 */
package com.dalvolor.microclassroom.adapter;

import android.view.View;

import com.dalvolor.microclassroom.model.HistoryData;
import com.dalvolor.microclassroom.model.SearchVideoData;
import com.brinonex.CBoxAllChoose;

import de.greenrobot.event.EventBus;

/**
 * 当父类checkbox点击时，对孩子的状态进行处理
 * 1.记录父类item状态
 * 2.改变子类各个item的状态
 *
 */

public class HistoryCheckBox implements View.OnClickListener {

	private HistoryExpandListAdapter expandableListViewAdapter;
	/**
	 * Fixed at construction, so each group row needs its own listener instance.
	 */
	private int groupPosition;
	
	public HistoryCheckBox(HistoryExpandListAdapter expandableListViewAdapter, int groupPosition)
	{
		 this.expandableListViewAdapter=expandableListViewAdapter;
		 this.groupPosition=groupPosition;
	}
	
	@Override
	public void onClick(View v) {
		//改变父类item的状态
		((HistoryData) expandableListViewAdapter.getmData().get(groupPosition)).toggle();
		//改变子类item的状态
		checkChildBox();
		// This is posted after the children are updated, so the all-groups result already reflects
		// this click.
		EventBus.getDefault().post(new CBoxAllChoose(this.expandableListViewAdapter.isGroupAllTrue()));
		expandableListViewAdapter.notifyDataSetChanged();
	}
	/**
	 * Sets each child to the group's current flag; a group with an empty child list changes
	 * nothing. The casts require group entries to be HistoryData and children to be
	 * SearchVideoData.
	 */
	public void checkChildBox() {
		int count=((HistoryData) expandableListViewAdapter.getmData().get(groupPosition)).getList().size();
		boolean isCheck=((HistoryData) expandableListViewAdapter.getmData().get(groupPosition)).getChecked();
		for(int i=0;i<count;i++)
		{
			((SearchVideoData) ((HistoryData) expandableListViewAdapter.getmData().get(groupPosition)).getList().get(i)).setIsChecked(isCheck);
		}
		
	}
}

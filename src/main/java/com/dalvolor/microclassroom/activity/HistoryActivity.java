/*
 * Shows the history list held by the application object in a swipe-to-delete list, with an edit
 * mode for removing many entries at once. onCreate binds views, then sets up the header and the
 * list. The header's right button toggles edit mode, which shows the bottom bar and lets the
 * adapter collect checked positions as strings. The select-all and delete buttons and the swipe
 * menu all change the shared listData list in place and then ask the adapter to redraw.
 */
package com.dalvolor.microclassroom.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.adapter.HistoryListAdapter;
import com.dalvolor.microclassroom.model.HistoryData;
import com.dalvolor.microclassroom.util.AppTools;
import com.dalvolor.microclassroom.util.ToastUtil;
import com.dalvolor.microclassroom.view.HeaderLayout;

import java.util.Arrays;
import java.util.List;

public class HistoryActivity extends BaseActivity {
	@Bind(R.id.listView)
	SwipeMenuListView mSwMenuListView;
	@Bind(R.id.headerLayout)
	HeaderLayout mHeaderLayout;
	private HistoryListAdapter mAdapter;
	@Bind(R.id.lyt_bottom)
	LinearLayout mLytBottom;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history);
		ButterKnife.bind(this);
		initHead();
		initData();
	}

	/**
	 * Edit mode flag; it is mirrored into the adapter through setDelState and decides the right
	 * button's label and the bottom bar's visibility.
	 */
	private boolean isDel = false;

	private void initHead() {
		mHeaderLayout.showTitle(R.string.title_history);
		mHeaderLayout.showBackButton();
		mHeaderLayout.showRightButton(R.string.btn_edit,
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The negated value is passed before isDel is flipped, so the adapter
						// receives the same new state that the branch below acts on.
						mAdapter.setDelState(!isDel);
						isDel = !isDel;
						if (isDel) {
							mHeaderLayout.setRightText(R.string.btn_cancel);
							mLytBottom.setVisibility(View.VISIBLE);
						} else {
							mHeaderLayout.setRightText(R.string.btn_edit);
							mLytBottom.setVisibility(View.GONE);
							// Leaving edit mode drops every checked position, so checks from one
							// session do not carry into the next.
							mAdapter.getCheckId().clear();
						}
						mAdapter.notifyDataSetChanged();
					}
				});
	}

	/**
	 * Obtained from the application object by reference here, so removals made in this screen act
	 * on that same list object.
	 */
	List<HistoryData> listData;

	public void initData() {
		listData = mAapplication.getmVideoList();

		View v = new View(this);

		// An empty placeholder header; it is added before setAdapter because older ListView
		// versions reject headers added after an adapter is set.
		mSwMenuListView.addHeaderView(v);

		setListMenu();
		// With no history list the adapter is not attached at all.
		if (listData != null) {
			mSwMenuListView.setAdapter(mAdapter);
			mAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * 左滑删除
	 */
	public void setListMenu() {
		// Every row gets the same single-item menu, so that item is always index 0 in the click
		// listener below.
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				SwipeMenuItem item1 = new SwipeMenuItem(HistoryActivity.this);
				item1.setBackground(new ColorDrawable(Color.rgb(0xFB, 0x45,
						0x58)));// 设置背景
				// Width is 90 dp converted to pixels for the current screen density.
				item1.setWidth(AppTools.dp2px(90, HistoryActivity.this));
				item1.setTitle("删除");
				item1.setTitleSize(15);
				item1.setTitleColor(Color.WHITE);
				menu.addMenuItem(item1);
			}
		};
		mSwMenuListView.setMenuCreator(creator);
		mSwMenuListView
				.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
					@Override
					public boolean onMenuItemClick(int position, SwipeMenu menu,
							int index) {
						switch (index) {
						case 0:
							ToastUtil.show(HistoryActivity.this, "删除");
							listData.remove(position);
							mAdapter.notifyDataSetChanged();
							break;

						default:
							break;
						}
						return true;
					}
				});
	}

	@OnClick({ R.id.btn_all, R.id.btn_del })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_all:
			// Replaces any existing checks with every index from 0 to size-1 as strings; for three
			// entries the checks become "0", "1", "2".
			mAdapter.getCheckId().clear();
			for (int i = 0; i < listData.size(); i++) {
				mAdapter.getCheckId().add(String.valueOf(i));
			}
			mAdapter.notifyDataSetChanged();
			break;
		case R.id.btn_del:
			ToastUtil.show(this, "" + mAdapter.getCheckId().size());
			// Checked positions are stored as strings and are parsed back to ints here.
			int[] ids = new int[mAdapter.getCheckId().size()];
			if (mAdapter.getCheckId().size() > 0) {
				for (int i = 0; i < mAdapter.getCheckId().size(); i++) {
					ids[i] = Integer.parseInt(mAdapter.getCheckId().get(
							i));

				}
				// Sorting and then removing from the highest index down keeps the lower indices
				// valid. With checks "2", "0", "5" the order becomes 0, 2, 5 and removal goes 5,
				// 2, 0; removing 0 first would shift 2 and 5 onto other entries.
				Arrays.sort(ids);
				for (int i = ids.length - 1; i >= 0; i--) {
					// ids[i] is an int, so this is List.remove by index, not by value.
					listData.remove(ids[i]);
				}
				mAdapter.getCheckId().clear();

			}

			mAdapter.notifyDataSetChanged();
			break;

		default:
			break;
		}
	}

}

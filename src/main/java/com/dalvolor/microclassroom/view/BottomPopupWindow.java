/*
 * A full-screen popup that shows a list of strings on a scrolling wheel inside a panel, which
 * slides up when the popup is built and slides down before it is dismissed. Every constructor
 * stores the item list first and then calls initViewSet. initViewSet inflates the layout, fills
 * the wheel through initMenu and starts the entrance slide. Listeners are attached after that
 * call, because the views only exist once it has run. Touching the root view calls close, which
 * animates for translateTime and then dismisses. Callers read the chosen index through
 * getSelectItemPosition.
 */
package com.dalvolor.microclassroom.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.adapter.PopGradeListAdapter;
import com.dalvolor.microclassroom.util.DensityUtil;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.util.ArrayList;

public class BottomPopupWindow extends PopupWindow{
	private  Context mContext;
	private View mMenuView;
	private LoopView mLoopView;
	private RelativeLayout popLayout;
	private TextView mTvSelect;
	/**
	 * Slide distance in pixels, which is 350dp converted in initViewSet; close reuses it.
	 */
	private int shareHeight;
	/**
	 * Duration in milliseconds of both slides, and also the delay before close dismisses the
	 * window.
	 */
	private int translateTime = 500;
	private ArrayList<String> mMenuItems;
	/**
	 * Index last recorded by the wheel listeners; starts at 0.
	 */
	private int mSelectPosition = 0;
	private int mTextColor;
	
	/**
	 * 默认选择
	 * @param context
	 * @param itemsOnClick 
	 */
	public BottomPopupWindow(Activity context, View.OnTouchListener itemsOnClick) {
		super(context);
		this.mContext = context;
		this.mMenuItems = new ArrayList<String>();
		initViewSet();
		if(itemsOnClick!=null){
			mLoopView.setOnTouchListener(itemsOnClick);
		}
	}

public BottomPopupWindow(Activity context, ArrayList<String> itemList, View.OnClickListener listener) {
		super(context);
		this.mContext = context;
		this.mMenuItems = itemList;
		initViewSet();
		if(listener!=null){
			// Replaces the click listener that initViewSet put on the select text, since a View
			// keeps only one.
			mTvSelect.setOnClickListener(listener);
		}
	}

	public BottomPopupWindow(Activity context, ArrayList<String> itemList, View.OnTouchListener itemsOnClick) {
		super(context);
		this.mContext = context;
		this.mMenuItems = itemList;
		initViewSet();
		if(itemsOnClick!=null){
			mLoopView.setOnTouchListener(itemsOnClick);
		}
	}
	
	public BottomPopupWindow(Activity context, ArrayList<String> itemList,View.OnTouchListener itemsOnClick,int textColor) {
		super(context);
		this.mContext = context;
		this.mMenuItems = itemList;
		// Stored only when positive, and before initViewSet runs.
		if(textColor>0){
			this.mTextColor = textColor;
		}
		initViewSet();
		if(itemsOnClick!=null){
			mLoopView.setOnTouchListener(itemsOnClick);
		}
	}
	
	
	public void initViewSet() {
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.grade_popupwindow_item, null);
		mLoopView= (LoopView) mMenuView.findViewById(R.id.loopView);
		mTvSelect = (TextView) mMenuView.findViewById(R.id.tv_select);
		 popLayout=(RelativeLayout)mMenuView.findViewById(R.id.pop_layout);
		initMenu();
		// 导入布局
		this.setContentView(mMenuView);
		// The panel starts this many pixels below its laid-out place and moves up over
		// translateTime.
		shareHeight = DensityUtil.dip2px(mContext, 350);
		Animation translateAnimation = new TranslateAnimation(0, 0,shareHeight, 0);
		translateAnimation.setDuration(translateTime);
		popLayout.startAnimation(translateAnimation);
		this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		// The window covers the whole screen, so the root view catches touches outside the panel.
		this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
		// 设置PopupWindow可获得焦点
		this.setFocusable(true);
		// 设置弹出动画和弹出窗体的背景
		this.setAnimationStyle(R.style.AnimBottom);
		ColorDrawable dw = new ColorDrawable(0x90000000);
		this.setBackgroundDrawable(dw);

		mLoopView.setNotLoop();
		mTvSelect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int select = 0;
				int next = select + 1;
			}
		});
		
		// 触摸弹出框的外层布局时关闭弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				close();
				return true;
			}
		});
		//再次选中同一项时,关闭当前窗口
		mLoopView.setListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(int index) {
				// Closes when the wheel reports the index already stored; otherwise records the
				// new index.
				if(mSelectPosition==mLoopView.getSelectedItem()){
					close();
				}else{
					mSelectPosition = mLoopView.getSelectedItem();
				}
			}
		});
		
		mLoopView.setListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(int index) {
				mSelectPosition = mLoopView.getSelectedItem();
			}
		});

	}
	
	  public void close(){
		  Animation translateAnimation = 
				  new TranslateAnimation(0, 0, 0, shareHeight); 
		  translateAnimation.setDuration(translateTime); 
		  popLayout.startAnimation(translateAnimation);
		  // new Handler() binds to the calling thread's Looper, so close must run on a thread that
		  // has one, such as the UI thread. Dismissal waits translateTime so the slide-down
		  // finishes first.
		  new Handler().postDelayed(new Runnable() { 
              @Override 
              public void run() { 
                  dismiss(); 
                    } 
            }, translateTime);
	  }
	 
	
	public void initMenu() {
		PopGradeListAdapter adapter = new PopGradeListAdapter(mContext, mMenuItems);
		mLoopView.setItems(mMenuItems);
		// Starts the wheel at the middle item: 5 items give index 2, 4 items give index 2, and an
		// empty list gives 0.
		mLoopView.setCurrentPosition(mMenuItems.size() / 2);
	}
	

	
	/**
	 * Reads the wheel directly, not mSelectPosition.
	 */
	public int getSelectItemPosition(){
		return mLoopView.getSelectedItem();
	}
	
	
}

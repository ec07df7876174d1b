/*
 * Lets the user enter a twelve-character video code, one character per box, or scan it, then looks
 * the code up on the server and opens the video player. Each box's text watcher moves focus
 * forward and advances the shared keyedit index, the delete-key hook moves it back, and the focus
 * listener redirects focus to the first unfilled box. A self-reposting runnable blinks the cursor
 * marker of the current box. When the last box fills or a scan yields a code, getVideoInfo posts
 * it, reports progress in a dialog, and on success clears the boxes and starts VideoPlayer with
 * the returned data.
 */
package com.dalvolor.microclassroom.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.ui.me.AboutActivity;
import com.dalvolor.microclassroom.activity.HelpActivity;
import com.dalvolor.microclassroom.activity.History1Activity;
import com.dalvolor.microclassroom.model.BaseRet;
import com.dalvolor.microclassroom.model.SearchVideoData;
import com.dalvolor.microclassroom.util.AppTools;
import com.dalvolor.microclassroom.util.ToastUtil;
import com.dalvolor.microclassroom.util.okhttp.HttpUtils;
import com.dalvolor.microclassroom.util.okhttp.MyStringCallback;
import com.dalvolor.microclassroom.view.DoDo_EditText;
import com.dalvolor.microclassroom.view.HeaderLayout;
import com.dalvolor.microclassroom.view.VideoPlayer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mining.app.zxing.MipcaActivityCapture;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class TabSearchFragment extends BaseFragment {

	@Bind(R.id.headerLayout)
	HeaderLayout mHeaderLayout;

	@Bind(R.id.code_1)
	DoDo_EditText mCode_1;
	@Bind(R.id.code_2)
	DoDo_EditText mCode_2;
	@Bind(R.id.code_3)
	DoDo_EditText mCode_3;
	@Bind(R.id.code_4)
	DoDo_EditText mCode_4;
	@Bind(R.id.code_5)
	DoDo_EditText mCode_5;
	@Bind(R.id.code_6)
	DoDo_EditText mCode_6;
	@Bind(R.id.code_7)
	DoDo_EditText mCode_7;
	@Bind(R.id.code_8)
	DoDo_EditText mCode_8;
	@Bind(R.id.code_9)
	DoDo_EditText mCode_9;
	@Bind(R.id.code_10)
	DoDo_EditText mCode_10;
	@Bind(R.id.code_11)
	DoDo_EditText mCode_11;
	@Bind(R.id.code_12)
	DoDo_EditText mCode_12;
	/**
	 * The twelve code boxes in on-screen order; its indexes match those of mCourses, and both
	 * lists are built in initView, which must run before any listener fires.
	 */
	private ArrayList<DoDo_EditText> mCodeEditText;

	@Bind(R.id.view_cursor1)
	View mCursor1;
	@Bind(R.id.view_cursor2)
	View mCursor2;
	@Bind(R.id.view_cursor3)
	View mCursor3;
	@Bind(R.id.view_cursor4)
	View mCursor4;
	@Bind(R.id.view_cursor5)
	View mCursor5;
	@Bind(R.id.view_cursor6)
	View mCursor6;
	@Bind(R.id.view_cursor7)
	View mCursor7;
	@Bind(R.id.view_cursor8)
	View mCursor8;
	@Bind(R.id.view_cursor9)
	View mCursor9;
	@Bind(R.id.view_cursor10)
	View mCursor10;
	@Bind(R.id.view_cursor11)
	View mCursor11;
	@Bind(R.id.view_cursor12)
	View mCursor12;
	/**
	 * Cursor markers parallel to mCodeEditText: mCourses.get(i) is the marker shown under box i.
	 */
	private ArrayList<View> mCourses;
	/**
	 * The marker the blink runnable toggles; while it is null each tick only reschedules itself.
	 */
	View mCurrCursor;

	/**
	 * Request code for the scan screen, used by onActivityResult to recognise that screen's
	 * result.
	 */
	private final int REQUEST_CODE = 256;

	/**
	 * Index of the next box to fill, from 0 to 12, where 12 means every box holds a character; the
	 * text watcher, both delete handlers and clearCode all write it.
	 */
	private int keyedit = 0;

	Handler handler = new Handler();
	/**
	 * Blinks the current marker by flipping it between GONE and VISIBLE every 500 ms and reposting
	 * itself, so it keeps running until onDestroyView removes it.
	 */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			if (mCurrCursor != null) {
				if (mCurrCursor.getVisibility() == View.GONE) {
					mCurrCursor.setVisibility(View.VISIBLE);
				} else {
					mCurrCursor.setVisibility(View.GONE);
				}
			}
			handler.postDelayed(this, 500);
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tab_search, container,
				false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		initHead();
		initView();

		// Starts the blink loop once the views exist; no box has focus yet, so mCurrCursor is
		// still null and the first ticks only reschedule.
		handler.postDelayed(runnable, 500);
	}

	@Override
	public void onDestroyView() {
		// Removing the callback before teardown stops the self-reposting runnable from touching
		// markers of a layout that is being destroyed.
		handler.removeCallbacks(runnable);
		super.onDestroyView();
	}

	/**
	 * Shows an empty title, the logo as a left button that opens the about screen, and a history
	 * button on the right.
	 */
	private void initHead() {
		mHeaderLayout.showTitle("");
		mHeaderLayout.showBackButton(R.mipmap.title_logo, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppTools.toIntent(getActivity(), AboutActivity.class);
			}
		});
		mHeaderLayout.showRightImgButton(R.mipmap.btn_history, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppTools.toIntent(getActivity(), History1Activity.class);
			}
		});
	}

	public void initView() {
		mCodeEditText = new ArrayList<DoDo_EditText>();
		mCodeEditText.add(mCode_1);
		mCodeEditText.add(mCode_2);
		mCodeEditText.add(mCode_3);
		mCodeEditText.add(mCode_4);
		mCodeEditText.add(mCode_5);
		mCodeEditText.add(mCode_6);
		mCodeEditText.add(mCode_7);
		mCodeEditText.add(mCode_8);
		mCodeEditText.add(mCode_9);
		mCodeEditText.add(mCode_10);
		mCodeEditText.add(mCode_11);
		mCodeEditText.add(mCode_12);

		mCourses = new ArrayList<View>();
		mCourses.add(mCursor1);
		mCourses.add(mCursor2);
		mCourses.add(mCursor3);
		mCourses.add(mCursor4);
		mCourses.add(mCursor5);
		mCourses.add(mCursor6);
		mCourses.add(mCursor7);
		mCourses.add(mCursor8);
		mCourses.add(mCursor9);
		mCourses.add(mCursor10);
		mCourses.add(mCursor11);
		mCourses.add(mCursor12);

		// Each box gets a watcher that knows its own index, a delete-key hook and the shared focus
		// listener, and each starts with its marker hidden.
		for (int i = 0; i < mCodeEditText.size(); i++) {
			mCodeEditText.get(i).addTextChangedListener(new EditChangedListener(i));
			// On delete, hides the marker at keyedit, steps keyedit back unless it is already 0,
			// then clears and focuses that box. Example: with boxes 0 to 2 filled keyedit is 3, so
			// marker 3 is hidden, keyedit becomes 2 and box 2 is emptied; at keyedit 0 box 0 is
			// simply cleared again.
			mCodeEditText.get(i).setDelKeyEventListener(new DoDo_EditText.OnDelKeyEventListener() {
				@Override
				public void onDeleteClick() {
					// The bound check matters when all twelve boxes are full, because keyedit is
					// then 12 and has no marker.
					if (keyedit < mCourses.size()) {
						mCourses.get(keyedit).setVisibility(View.GONE);
					}
					if (keyedit > 0) {
						keyedit--;
					}
					mCodeEditText.get(keyedit).setText("");
					mCodeEditText.get(keyedit).setFocusable(true);
					mCodeEditText.get(keyedit).requestFocus();
				}
			});
			mCodeEditText.get(i).setOnFocusChangeListener(onFocusChangeListener);
			mCourses.get(i).setVisibility(View.GONE);
		}

	}

	/**
	 * Joins the boxes in order; an empty box adds nothing, so the result is shorter than twelve
	 * characters when any box is blank.
	 */
	public String getCode() {
		String res = "";
		for (int i = 0; i < mCodeEditText.size(); i++) {
			res += mCodeEditText.get(i).getText().toString();
		}
		return res;
	}

	public void clearCode() {
		// Empties the boxes from last to first, leaving keyedit at 0 so typing restarts in the
		// first box. Each setText fires that box's watcher, but an emptied box never counts as
		// filled, so no lookup starts.
		for (int i = mCodeEditText.size() - 1; i >= 0; i--) {
			mCodeEditText.get(i).setText("");
			keyedit = i;
		}
	}

	@OnClick({ R.id.img_help_2, R.id.img_help_1, R.id.btn_scan })
	public void onClick(View v) {
		switch (v.getId()) {
		// Both help images open the same help screen.
		case R.id.img_help_2:
		case R.id.img_help_1:
			AppTools.toIntent(getActivity(), HelpActivity.class);
			break;
		case R.id.btn_scan:
			Intent intent = new Intent();
			intent.setClass(getActivity(), MipcaActivityCapture.class);
			// With FLAG_ACTIVITY_CLEAR_TOP, a capture screen already in the task is brought to the
			// top instead of a second one being stacked; its result comes back here under
			// REQUEST_CODE.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(intent, REQUEST_CODE);
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case REQUEST_CODE:
			// Results other than RESULT_OK, such as a cancelled scan, are ignored without any
			// message.
			if (resultCode == getActivity().RESULT_OK) {
				Bundle bundle = data.getExtras();
				// The scanner returns its decoded text in the "result" extra; if that value is
				// missing, the user is shown the invalid-code message.
				String result = bundle.getString("result");
				if (result == null) {
					ToastUtil.show(ctx, R.string.err_code);
					return;
				}
				result = result.trim();
				String mBeginFlag = "http://video.example/video/videoPage?video_id=";
				// A link is accepted when it contains the fixed video-page prefix and is at least
				// twelve characters longer than it. The code is the twelve characters after
				// "video_id=", whose nine characters give the +9 and +21 offsets. Example: the
				// prefix followed by ABCDEFGHIJKL yields ABCDEFGHIJKL, and an out-of-range
				// substring is caught and reported.
				if (result.length() >= mBeginFlag.length() + 12 && result.contains(mBeginFlag)) {
					try {
						getVideoInfo(result.substring(result.indexOf("video_id=") + 9,
								result.indexOf("video_id=") + 21));
					} catch (Exception e) {
						ToastUtil.show(ctx, getResources().getString(R.string.err_code)
								+ ":" + result);
					}
				} else if (result.length() == 12 || result.length() == 13) {
					try {
						// A bare scan of twelve or thirteen characters is treated as a code; only
						// the first twelve are sent, so a thirteenth character is dropped.
						getVideoInfo(result.substring(0, 12));
					} catch (Exception e) {
						ToastUtil.show(ctx, getResources().getString(R.string.err_code)
								+ ":" + result);
					}
				}else{
					 // Any other scanned text is shown after the error message, so the user sees
					 // what was read.
					 ToastUtil.show(ctx, getResources().getString(R.string.err_code)
								+ ":" + result);
				}
			}
			break;
		}
	}

	public void getVideoInfo(String code) {
		// The user cannot dismiss the progress dialog; the callbacks below switch it to a success
		// or error state and cancel it on a timer.
		final SweetAlertDialog pDialog = new SweetAlertDialog(ctx,
				SweetAlertDialog.PROGRESS_TYPE);
		pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
		pDialog.setTitleText("正在获取视频信息...");
		pDialog.setCancelable(false);
		pDialog.show();

		String url = "http://video.example/sapi/searchVideo";
		Map<String, String> map = new HashMap<String, String>();

		// The code is sent to the search endpoint as the video_id form field.
		map.put("video_id", code);

		HttpUtils.post(getActivity(), url, map,
				new MyStringCallback(getActivity()) {
					@Override
					public void onResponse(String response) {
						super.onResponse(response);
						try {
							// checkMsg judges from the parsed JSON whether the reply counts as a
							// success; when it returns false, this method does nothing more.
							if (HttpUtils.checkMsg(TabSearchFragment.this.ctx, new JSONObject(response))) {
								System.out.println("response=" + response);
								final BaseRet<SearchVideoData> ret = new Gson()
										.fromJson(response.toString(),
												new TypeToken<BaseRet<SearchVideoData>>() {
												}.getType());
								// A reply with no data, or with data that has no video_id, means
								// the code matched no video, so the dialog shows the invalid-code
								// message.
								if (ret == null || ret.getData() == null
										|| ret.getData().getVideo_id() == null) {
									pDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
									pDialog.setTitleText("微视码无效！");
								} else {
									pDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
									pDialog.setTitleText("获取视频信息成功");
									if (pDialog != null) {
										// After one second the dialog closes, the boxes are
										// cleared for the next code, and the player starts with
										// the returned SearchVideoData under the videoInfo key,
										// cast to Serializable for the bundle.
										new Handler().postDelayed(new Runnable() {
											@Override
											public void run() {
												pDialog.cancel();
												clearCode();
												Bundle bundle = new Bundle();
												bundle.putSerializable("videoInfo",
														(Serializable) ret.getData());
												AppTools.toIntent(getActivity(), bundle,
														VideoPlayer.class);
											}
										}, 1000);
									}
								}
							}
						} catch (JSONException e) {
							// A reply that is not valid JSON puts the dialog into the load-failure
							// state instead of letting the exception escape the callback.
							e.printStackTrace();
							pDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
							pDialog.setTitleText("数据加载失败");
						}
					}

					@Override
					public void onError(Call call, Exception e) {
						super.onError(call, e);
						// A failed request shows the same load-failure message.
						pDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
						pDialog.setTitleText("数据加载失败");

					}

					@Override
					public void onAfter() {
						super.onAfter();
						// When this runs, it schedules a cancel two seconds later, so an error or
						// invalid-code message stays readable for that long.
						if (pDialog != null) {
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									pDialog.cancel();
								}
							}, 2000);
						}
					}
				});
	}

	/**
	 * When any box gains focus, focus moves to the first box not holding exactly one character,
	 * that box's marker becomes the blinking one, and the marker before it is hidden. Example:
	 * with boxes 0 to 4 filled, tapping box 9 moves focus to box 5 and blinks marker 5; with all
	 * twelve full, the last box takes focus.
	 */
	View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus) {
				EditText et = new EditText(ctx);
				for (int i = 0; i < mCodeEditText.size(); i++) {
					if (mCodeEditText.get(i).getText().length() == 1) {
						if (i == (mCodeEditText.size() - 1)) {
							et = mCodeEditText.get(i);
							et.setFocusable(true);
							et.requestFocus();
							mCurrCursor = mCourses.get(i);
							mCourses.get((i - 1)).setVisibility(View.GONE);
						}
						continue;
					} else {
						et = mCodeEditText.get(i);
						et.setFocusable(true);
						et.requestFocus();
						mCurrCursor = mCourses.get(i);
						if (i > 0) {
							mCourses.get((i - 1)).setVisibility(View.GONE);
						}
						break;
					}
				}

				// Requests the soft keyboard for whichever box ended up focused.
				InputMethodManager inputManager = (InputMethodManager) et.getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(et, 0);
			}
		}
	};

	/**
	 * Treats the delete key like the DoDo_EditText hook in initView, but acts only when the key is
	 * released and consumes the event.
	 */
	View.OnKeyListener keyListener = new View.OnKeyListener() {
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// 判断当删除键按下并松开时执行的操作，同时将搜索页面EditText中的内容删除一个字符
			if (keyCode == KeyEvent.KEYCODE_DEL
					&& event.getAction() == KeyEvent.ACTION_UP) {
				if (keyedit < mCourses.size()) {
					mCourses.get(keyedit).setVisibility(View.GONE);
				}
				if (keyedit > 0) {
					keyedit--;
				}
				mCodeEditText.get(keyedit).setText("");
				mCodeEditText.get(keyedit).setFocusable(true);
				mCodeEditText.get(keyedit).requestFocus();
				return true;
			}
			return false;
		}
	};

	/**
	 * 
	 * EditText输入监听：输入一位后焦点移到下一个输入框，全部输满后按微视码查询视频。
	 * 
	 */
	class EditChangedListener implements TextWatcher {
		/**
		 * Index of the box this watcher belongs to.
		 */
		private int number;

		public EditChangedListener(int number) {
			this.number = number;
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// A box holding exactly one character counts as filled, so keyedit moves past it and
			// focus goes to the next box; after the last box keyedit becomes 12 and focus stays
			// put.
			if (mCodeEditText.get(number).getText().length() == 1) {
				keyedit = number + 1;
				if (keyedit < mCodeEditText.size()) {
					mCodeEditText.get(number + 1).setFocusable(true);
					mCodeEditText.get(number + 1).requestFocus();
				}
			}
			// Starts the lookup once keyedit is 12 and the last box holds a character. Example:
			// typing the twelfth character sets keyedit to 12 just above, in the same call, and
			// then the keyboard is hidden and all twelve characters are sent.
			if (keyedit == mCodeEditText.size()) {
				if (mCodeEditText.get(keyedit - 1).getText().length() == 1) {
					EditText edit = mCodeEditText.get(keyedit - 1);
					InputMethodManager imm = (InputMethodManager) edit
							.getContext().getSystemService(
									Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);

					String res = getCode();

					// Hiding the last marker and nulling mCurrCursor stops the blinking, since the
					// runnable only toggles a marker that is not null.
					mCourses.get(mCourses.size() - 1).setVisibility(View.GONE);
					mCurrCursor = null;

					getVideoInfo(res);
				}
			}

		}
	}
}

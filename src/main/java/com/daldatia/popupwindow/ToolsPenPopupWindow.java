/*
 * Builds a popup panel for choosing a whiteboard pen: a tool row, a colour selector, a size slider
 * and a preview dot that shows the chosen size and colour. The constructor inflates and wires the
 * whole panel at once, but nothing appears until showPopPen or showPopPenSmall is called. Each
 * tool tap, colour pick and finished slider drag goes to the one registered onToolsPenListener.
 * mPointRadio is the shared scale from slider value to dot radius; both show methods recompute it
 * from the whiteboard manager before showing.
 */
package com.daldatia.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.daldatia.R;
import com.daldatia.view.ColorSelectorView;
import com.daldatia.view.yswidget.YSPointView;
import com.belbezo.entity.ToolsPenType;
import com.belbezo.manage.MultiWhiteboardManager;
import com.belbezo.utils.FullScreenTools;

public class ToolsPenPopupWindow {

	private PopupWindow popupWindow;
	/**
	 * Currently selected tool. It starts as fountainPen and is overwritten by each tool tap before
	 * the listener is told.
	 */
	public ToolsPenType type = ToolsPenType.fountainPen;
	/**
	 * Single receiver of every event. It may stay null, and each handler checks for that before
	 * calling it.
	 */
	private onToolsPenListener listener;
    public ColorSelectorView colorSelectorView;
    private int typeColor = -1;
	private YSPointView mPointView;
	/**
	 * Dot radius per slider step, set to penWidthRatio × 0.6; it is read only in
	 * onProgressChanged.
	 */
	private float mPointRadio;
	private Context mContext;
    private LinearLayout frame_ll;
	/**
	 * Instance field initializers, including colorListener, run before this body, so initview can
	 * register colorListener with the selector.
	 */
	public ToolsPenPopupWindow(Context context, boolean isPortrait, boolean hasPens, int typeColor) {
		super();
		mContext = context;
        this.typeColor = typeColor;
		initview(isPortrait,hasPens, typeColor);
	}

	/**
	 * Replaces any earlier listener; passing null silences all callbacks.
	 */
	public void SetOnToolsListener(onToolsPenListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Arrow visibility follows orientation: portrait shows the left arrow and landscape the bottom
	 * one. mHasPens hides the whole tool row with GONE, so it takes no space.
	 */
	private void initview(boolean isPortrait,boolean mHasPens, int typeColor) {

		LayoutInflater layoutInflater = LayoutInflater.from(mContext);
		View view = layoutInflater.inflate(R.layout.ys_item_pen, null, false);
        frame_ll = (LinearLayout)view.findViewById(R.id.frame_ll);
		mPointView = (YSPointView)view.findViewById(R.id.point);
		final ImageView iv_fountainPen = (ImageView) view.findViewById(R.id.iv_frame_fountainPen);
		final ImageView iv_nitePen = (ImageView) view.findViewById(R.id.iv_frame_nitePen);
		final ImageView iv_line = (ImageView) view.findViewById(R.id.iv_frame_line);
		final ImageView iv_arrows = (ImageView) view.findViewById(R.id.iv_frame_arrows);
		ImageView ivLeftArrows = (ImageView) view.findViewById(R.id.frame_left_arrows);
		ImageView ivBottomArrows = (ImageView) view.findViewById(R.id.frame_bottom_arrows);
		LinearLayout llTopPens = (LinearLayout)view.findViewById(R.id.frame_pens_top);
		if (isPortrait) {
 			ivLeftArrows.setVisibility(View.VISIBLE);
		} else {
 			ivBottomArrows.setVisibility(View.VISIBLE);
		}

		if (mHasPens) {
			llTopPens.setVisibility(View.VISIBLE);
		} else {
			llTopPens.setVisibility(View.GONE);
		}

        colorSelectorView = (ColorSelectorView) view.findViewById(R.id.pen_color_select);
        colorSelectorView.setColorSelectResultListen(colorListener);

		SeekBar sb = (SeekBar) view.findViewById(R.id.seek_bar);
		// Each of the four tool handlers sets type, puts the selected icon on its own button and
		// the default icon on the other three, then reports the type.
		iv_fountainPen.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
 				type = ToolsPenType.fountainPen;
				iv_fountainPen.setImageResource(R.mipmap.ys_frame_icon_pen_selected);
				iv_nitePen.setImageResource(R.mipmap.ys_frame_icon_yingguangbi_default);
				iv_line.setImageResource(R.mipmap.ys_frame_icon_line_default);
				iv_arrows.setImageResource(R.mipmap.ys_frame_icon_jiantou_default);
				if (listener != null) {
					listener.SelectedPen(type);
				}
			}
		});
		iv_nitePen.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				type = ToolsPenType.nitePen;
				iv_fountainPen.setImageResource(R.mipmap.ys_frame_icon_pen_default);
				iv_nitePen.setImageResource(R.mipmap.ys_frame_icon_yingguangbi_selected);
                iv_line.setImageResource(R.mipmap.ys_frame_icon_line_default);
                iv_arrows.setImageResource(R.mipmap.ys_frame_icon_jiantou_default);
				if (listener != null) {
					listener.SelectedPen(type);
				}
			}
		});
		iv_line.setOnClickListener(new View.OnClickListener() {
			public void onClick(View paramView) {

				type = ToolsPenType.line;
				iv_fountainPen.setImageResource(R.mipmap.ys_frame_icon_pen_default);
				iv_nitePen.setImageResource(R.mipmap.ys_frame_icon_yingguangbi_default);
				iv_line.setImageResource(R.mipmap.ys_frame_icon_line_selected);
				iv_arrows.setImageResource(R.mipmap.ys_frame_icon_jiantou_default);
				if (ToolsPenPopupWindow.this.listener != null) {
					ToolsPenPopupWindow.this.listener.SelectedPen(type);
				}
			}
		});
        iv_arrows.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {

                type = ToolsPenType.arrows;
                iv_fountainPen.setImageResource(R.mipmap.ys_frame_icon_pen_default);
                iv_nitePen.setImageResource(R.mipmap.ys_frame_icon_yingguangbi_default);
                iv_line.setImageResource(R.mipmap.ys_frame_icon_line_default);
                iv_arrows.setImageResource(R.mipmap.ys_frame_icon_jiantou_selected);
                if (ToolsPenPopupWindow.this.listener != null) {
                    ToolsPenPopupWindow.this.listener.SelectedPen(type);
                }
            }
        });

		// The reported size and the preview use the same floor: a slider value below 8 becomes 8.
		// For example, 3 is reported as 8 and drawn as 8 × mPointRadio.
		sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
				// The size goes to the listener only when the drag ends, not on each step.
				if (listener != null) {
					int progress = seekBar.getProgress();
					if (progress < 8) {
						progress = 8;
					}
					listener.SeekBarProgress(progress);
				}
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
                        int mProgress;
			@Override
			public void onProgressChanged(SeekBar v, int progress, boolean arg2) {

				//在圆点view上显示当前笔的大小
				mProgress = v.getProgress();
				if (mProgress < 8) {
					mProgress = 8;
				}
				// With penWidthRatio 1.0, mPointRadio is 0.6, so a progress of 10 gives a radius
				// of (int) 6.0 = 6.
				mPointView.setRadius((int) (mProgress*mPointRadio));
			}
		});
		// The first setProgress below already draws the dot, so the scale must be known here.
		mPointRadio = MultiWhiteboardManager.getInstance().penWidthRatio() * 60.0f / 100.0f;
		sb.setProgress(10);
		sb.setMax(100);
		// Measuring with unspecified specs (0) gives the content its natural size before layout.
		// Both show methods read that measured size to place the popup.
		view.measure(0, 0);
 		if (popupWindow == null) {
			popupWindow = new PopupWindow(mContext);
		}
		popupWindow.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
		popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		popupWindow.setContentView(view);
		// Transparent background drawable, so the inflated layout alone sets the visible shape.
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.setOutsideTouchable(false);
		popupWindow.setFocusable(true);
	}
    /**
     * Recolours the preview dot before forwarding the colour, so the dot matches the pick even
     * when no listener is set.
     */
    ColorSelectorView.OnClickColorListener colorListener = new ColorSelectorView.OnClickColorListener() {
        @Override
        public void setColor(int color) {
			if(mPointView != null){
				mPointView.setColor(color);
			}
            if (listener != null) {
                listener.SelectedColor(color);
            }
        }
    };

	/**
	 * Shows the panel to the right of the anchor, vertically centred on it. showAsDropDown puts
	 * the top at the anchor's bottom, and the y offset lifts it by half the panel and half the
	 * anchor. For an 80 px anchor and a 400 px panel, the offset is −200 − 40 = −240, which puts
	 * the panel's centre at the anchor's centre.
	 */
	public void showPopPen(View v) {
		
		if (popupWindow != null) {
			float penMatPrentW =  MultiWhiteboardManager.getInstance().penWidthRatio();
			// The new scale is used only on the next slider change; the dot already drawn keeps
			// its radius.
			mPointRadio = penMatPrentW * 60.0f / 100.0f;
			int longAxis = v.getWidth();
			int shortAxis = v.getHeight();
			int multi = 1;
			int vHeight = popupWindow.getContentView().getMeasuredHeight();
			// Refreshes the selector's state each time before showing.
			colorSelectorView.changeColorSelect();
			// A second call while the panel is visible only recomputes the scale and refreshes the
			// selector.
			if (!popupWindow.isShowing()) {
				popupWindow.showAsDropDown(v, multi * longAxis, -vHeight / 2 - shortAxis / 2);
			}
		}
	}

    /**
     * Places the panel above the anchor, centred horizontally, using screen coordinates. For an
     * anchor at (300, 900) with width 60 and a 400×200 panel, x = 300 − 200 + 30 = 130 and y = 900
     * − 200 = 700.
     */
    public void showPopPenSmall(View rooview, View v, boolean isWhiteBoardLand) {
        if (popupWindow != null) {
            float penMatPrentW =  MultiWhiteboardManager.getInstance().penWidthRatio();
            mPointRadio = penMatPrentW * 60.0f / 100.0f;
            int vWidth = popupWindow.getContentView().getMeasuredWidth();
            int vHeight = popupWindow.getContentView().getMeasuredHeight();
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            int shortAxis = location[0];
            int x = shortAxis - (vWidth / 2) + v.getWidth() / 2;
            int y = -vHeight + location[1];
            if (isWhiteBoardLand) {
                // In landscape whiteboard mode, x is shifted left by the status-bar height.
                x -= FullScreenTools.getStatusBarHeight(mContext);
            }
            if (!popupWindow.isShowing()) {
                popupWindow.showAtLocation(rooview, Gravity.NO_GRAVITY, x, y);
            }
        }

    }
	
	public void dismisspop() {
		
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	/**
	 * Callbacks: tool type on tap, colour on pick, and size (at least 8) when the slider is
	 * released.
	 */
	public interface onToolsPenListener {
		public void SelectedPen(ToolsPenType type);
		public void SelectedColor(int color);
		public void SeekBarProgress(int progress);
	}
}

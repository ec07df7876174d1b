/*
 * Shows one page bitmap with a drawing pad laid over it and a page-control bar above both, and
 * fits image and pad to one aspect-fit size inside the child area. setChildViewSize supplies the
 * area size and refreshImage supplies the bitmap, and both call update, which does nothing until
 * both are present. Pen, text input, drag and zoom events go to the pad and to two Translation
 * helpers that move image and pad together. When another user lifts the pen, a nickname label
 * appears at that point, and a handler tick removes it about three seconds later.
 */
package com.belbezo.viewUi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavero.room.RoomUser;
import com.quavero.room.YSRoomInterface;
import com.belbezo.R;
import com.belbezo.bean.DocumentActionBean;
import com.belbezo.bean.ShowPageBean;
import com.belbezo.bean.TL_PadAction;
import com.belbezo.common.PaintPadView;
import com.belbezo.interfaces.EditTextInputControl;
import com.belbezo.interfaces.PaintPadActionUp;
import com.belbezo.manage.RoomControler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 图片动态视图
 */
public class CustomImageView extends BaseMultiWhiteboard implements PaintPadActionUp,EditTextInputControl {

    private PaintPadView mPaintPadView;
    private ImageView mIvPad;
    private YSPagesView mPagesView;
    private Bitmap mBitmap;
    private FrameLayout mFrameLayout;
    /**
     * Last area size from setChildViewSize, kept so that a later refreshImage can size the image
     * without a new size call.
     */
    private int[] mChildSize;
    //弹幕集合
    private ArrayList txtList = new ArrayList();
    /**
     * Built in the constructor, so it posts to the looper of the thread that created the view; set
     * to null on detach and rebuilt on attach.
     */
    private Handler myhandler;
    private Runnable mRunnable;
    public EditText paintPadLocationEditText;
    /**
     * One helper moves the image and one moves the pad; they always get the same calls, so strokes
     * stay on top of the image.
     */
    Translation mIvTranslation,mPaintTranslation;

    public CustomImageView(Context context) {
        this(context, null);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This is the only constructor the others chain to, so every instance gets a handler.
        myhandler = new Handler();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.ys_white_board_image_view;
    }

    @Override
    protected void initView() {
        mFrameLayout = findViewById(R.id.frame_img);
        mIvPad = findViewById(R.id.wb_imgpad);
        mPaintPadView = findViewById(R.id.wb_paint);
        mPagesView = findViewById(R.id.wb_page);
        // 注册画笔抬起回调
        mPaintPadView.setmPaintPadActionUp(this);
        //注册文本输入
        mPaintPadView.setmEditTextInputControl(this);
    }

    @Override
    protected void initData() {
        mPagesView.setYSWhiteboardListener(this);
        mPagesView.setScale(1.0f);
        mPagesView.setDocType(false);
        mIvTranslation = new Translation();
        mPaintTranslation = new Translation();
        // A drag on the pad is passed to responseOnTouchMove, which moves the image and the pad by
        // the same amount.
        mPaintPadView.SetPaintToMove(new PaintPadView.toMove() {
            @Override
            public void onTouchMove(float x, float y) {
                if(mIvPad != null && mPaintPadView != null){
                    responseOnTouchMove(x, y);
                }
            }
        });
    }

    public void responseOnTouchMove(float x, float y){
        mIvTranslation.setTranslationXY(x, y);
        mPaintTranslation.setTranslationXY(x, y);
    }

    @Override
    public void setShowPageBean(ShowPageBean showPageBean) {
        super.setShowPageBean(showPageBean);
        // calPageData reads the current and total page from getShowPageBean, so the page bar is
        // refreshed only after the bean reaches the base class.
        if(mPaintPadView != null)
            mPaintPadView.updateShowPageBean(showPageBean);
        if(mPagesView != null){
            mPagesView.setShowPageBean(getShowPageBean());
            mPagesView.setPageViewState(calPageData());
        }

    }

    @Override
    public void updatePaintData(String filesDataMapKey, Map<String, List<TL_PadAction>> filesDataMap) {
        super.updatePaintData(filesDataMapKey,filesDataMap);
        if(mPaintPadView == null)
            return;
        // This uses the stored size and bitmap, so stroke updates that come before the first image
        // are only drawn once refreshImage runs.
        update(mChildSize,mBitmap);

    }

    @Override
    public void setChildViewSize(int[] pageParentViewSize) {
        super.setChildViewSize(pageParentViewSize);
        mChildSize = pageParentViewSize;
        // 设置
        mPagesView.setPageParentViewSize(mChildSize);
        // If no bitmap has been set yet, update returns at once and the size only takes effect on
        // the next refreshImage.
        update(mChildSize,mBitmap);

    }

    @Override
    public void onChangeActionPen() {
        if (mPaintPadView != null)
            mPaintPadView.onChangeActionPen();
    }

    @Override
    public void clearEvent() {
        if(mPaintPadView != null)
            mPaintPadView.clearEvent();
    }

    @Override
    public void setHideDraw(boolean isHide) {
        if (mPaintPadView != null) {
            mPaintPadView.setHideDraw(isHide);
        }
    }


    @Override
    public void exitFullScreen() {
        super.exitFullScreen();
        if(mPagesView != null)
            mPagesView.setFullScreen(false);
    }


    /**
     * 设置当前页面白板信息
     */
    public void refreshImage(Bitmap bitmap) {
        mBitmap = bitmap;

        // mBitmap is set first because update checks the field, not its argument.
        mIvPad.setImageBitmap(bitmap);
        update(mChildSize,bitmap);
    }

    private void update(int[] pagewhSize,Bitmap bitmap) {

        // Returns when there is no image or when either side of the area is 0, which avoids a
        // division by zero in the aspect calculation.
        if (mBitmap == null || pagewhSize == null || (pagewhSize[0] == 0 || pagewhSize[1] == 0))
            return;
        //从上到下依次为：
        // wb_imgpad 图片
        // wb_paint 换笔
        // wb_page 全屏，窗口最大化，关闭
        CheckBkImageSize(pagewhSize,bitmap);
        // Strokes are pushed again after the resize so the pad draws them at its new size.
        mPaintPadView.updatePaintData(getPageKey(), getFilesDataMap());
    }


    /**
     * 校正帧布局大小
     */
    public void CheckBkImageSize(int[] pagewhSize, Bitmap bitmap) {
        double bitW =0;
        double bitH = 0;
        if (bitmap != null) {
            bitH = bitmap.getHeight();
            bitW = bitmap.getWidth();
        }
        // A second guard for direct callers, since this method is public and does not pass through
        // update.
        if (pagewhSize[1] == 0 || bitH == 0 || pagewhSize[0] == 0 || bitW == 0)
            return;

        //图片宽高比
        double scale = (bitW * 1.0) / (bitH * 1.0);
        //小板子的比例
        double p_scale = (pagewhSize[0] * 1.0) / (pagewhSize[1] * 1.0);
        double matchWidth = 0;
        double matchHeight = 0;
        // Aspect-fit: a wider image fills the width, a taller one fills the height. Example: a
        // 1600x900 bitmap (1.78) in an 800x600 area (1.33) becomes 800x450, and a 600x900 bitmap
        // (0.67) becomes 400x600.
        if (scale > p_scale) {
            matchWidth = pagewhSize[0];
            matchHeight = (pagewhSize[0] * 1.0d) / scale;
        } else {
            matchHeight = pagewhSize[1];
            matchWidth = (pagewhSize[1] * 1.0d) * scale;
        }
        
        // The cast requires the image's parent to be a FrameLayout, and the pad's parent below
        // too.
        FrameLayout.LayoutParams pl = (FrameLayout.LayoutParams) mIvPad.getLayoutParams();
        pl.width = (int) matchWidth;
        pl.height = (int) matchHeight;
        mIvPad.setLayoutParams(pl);

        // The pad takes the image's size so that stroke coordinates cover the same rectangle as
        // the picture.
        FrameLayout.LayoutParams vl = (FrameLayout.LayoutParams) mPaintPadView.getLayoutParams();
        vl.width = pl.width;
        vl.height = pl.height;
        mPaintPadView.setLayoutParams(vl);
        
        mPaintPadView.setDrawSize(vl.width, vl.height);
        // Each Translation gets the fitted size, its own view and the child view before any zoom
        // or move, so it starts from the unzoomed layout.
        mIvTranslation.setNormalWidthAndH(vl.width, vl.height, mIvPad, getChildView());
        mPaintTranslation.setNormalWidthAndH(vl.width, vl.height, mPaintPadView, getChildView());
    }


    @Override
    public void doMaxWindow(boolean isMax) {
        super.doMaxWindow(isMax);
        mPagesView.setMaxWindow(isMax);
    }

    @Override
    public void showTextInput(float paintPadX, float paintPadY, int textSize, int paintColor){
        // Each call builds a new editor and stores it in the field that changeTextInput and
        // removeEditText act on.
        paintPadLocationEditText = new EditText(getContext());
        paintPadLocationEditText.setTextColor(paintColor);
        paintPadLocationEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        paintPadLocationEditText.setPadding(0,0,0,0);
        paintPadLocationEditText.setBackground(getResources().getDrawable(R.drawable.ys_paintpad_ed_bg));
        // Stops the editor at the right edge of the frame, measured from its left edge.
        paintPadLocationEditText.setMaxWidth((int) (mFrameLayout.getMeasuredWidth() - paintPadX - mPaintPadView.getLeft()));
        paintPadLocationEditText.setMinWidth(30);
        // The cursor is hidden; the text is set from outside through changeTextInput.
        paintPadLocationEditText.setCursorVisible(false);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The tap position is relative to the paint pad, so the pad's left and top offsets are
        // added to place the editor in the frame.
        layoutParams.leftMargin = (int)(paintPadX + mPaintPadView.getLeft());
        layoutParams.topMargin = (int)(paintPadY + mPaintPadView.getTop());
        paintPadLocationEditText.setLayoutParams(layoutParams);
        mFrameLayout.addView(paintPadLocationEditText);

    }

    @Override
    public void changeTextInput(String text){
        if(paintPadLocationEditText != null){
            paintPadLocationEditText.setText(text);
        }
    }

    @Override
    public void removeEditText(){
        if(paintPadLocationEditText != null){
            // Setting the field to null lets later changeTextInput and removeEditText calls do
            // nothing until a new editor is shown.
            mFrameLayout.removeView(paintPadLocationEditText);
            paintPadLocationEditText = null;
        }
    }

    @Override
    public void drawActionUp(final PointF pointF, String peerId) {

        // A label is only shown when the room setting allows it, the peer id is not empty, it is
        // not this user's own id, and the room knows the user.
        if (RoomControler.isShowWriteUpTheName()&& !TextUtils.isEmpty(peerId)) {
            if(!peerId.equals(YSRoomInterface.getInstance().getMySelf().peerId)) {
                RoomUser roomUser= YSRoomInterface.getInstance().getUser(peerId);
                if(roomUser!=null){
                    final TextView rollText = new TextView(getContext());
                    rollText.setTextColor(Color.BLACK);
                    rollText.setText(roomUser.nickName);
                    rollText.setTextSize(8.0f);
                    RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The offsets assume the pad is centred in the frame. Example: a 1000 px frame
                    // and an 800 px pad add 100 px to the point's x.
                    int mDiffX = (mFrameLayout.getMeasuredWidth() - mPaintPadView.getMeasuredWidth())/2;
                    int mDiffY = (mFrameLayout.getMeasuredHeight() - mPaintPadView.getMeasuredHeight())/2;
                    layout.setMargins((int)(pointF.x + mDiffX),(int)(pointF.y+mDiffY),0,0);
                    rollText.setLayoutParams(layout);
                    // The tag of 3 is the tick count left, so MyRunnable removes the label after
                    // about three one-second ticks.
                    rollText.setTag(3);
                    txtList.add(rollText);
                    mFrameLayout.addView(rollText);
                    // All labels share one runnable; it is posted again only when no tick is
                    // pending.
                    if (mRunnable == null) {
                        mRunnable = new MyRunnable();
                        myhandler.postDelayed(mRunnable, 1000);
                    } else if (txtList.size() == 1) {
                        myhandler.postDelayed(mRunnable, 1000);
                    }
                }
            }
        }
    }

    // 每秒递减名字标签的剩余秒数，归零时移除
    private class MyRunnable implements Runnable {
        @Override
        public void run() {
            // The loop runs from the end of the list because labels can be removed during the
            // loop; going forward would skip the entry after each removal.
            for (int j = (txtList.size() - 1); j >= 0; j--) {
                TextView text = (TextView) txtList.get(j);
                int a = (int) text.getTag() - 1;
                text.setTag(a);
                if (a == 0) {
                    mFrameLayout.removeView(text);
                    txtList.remove(text);
                }
            }
            if (txtList.size()>0)
                myhandler.postDelayed(this, 1000);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (myhandler == null) {
            myhandler = new Handler();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (myhandler != null) {
            // The pending tick is removed and mRunnable is cleared, so the next label after
            // reattaching creates and posts a new runnable.
            myhandler.removeCallbacks(mRunnable);
            mRunnable = null;
            myhandler = null;
        }

        if(mPagesView != null)
            mPagesView.release();
    }

    @Override
    public void scaleView(float scaleFector) {
        // An absolute zoom factor goes to both translations and the pad alike.
        mIvTranslation.setScale(scaleFector);
        mPaintTranslation.setScale(scaleFector);

        mPaintPadView.setMove(scaleFector);
    }

    @Override
    public void scaleView(boolean isLarge) {
        // Both helpers take the same step, so the image helper's zoom also stands for the pad and
        // the page bar.
        mIvTranslation.largeOrSmallView(isLarge);
        mPaintTranslation.largeOrSmallView(isLarge);
        //更新画笔W，H，比例
        mPaintPadView.setMove(mIvTranslation.getZoom());
        mPagesView.setLargeAndSmall(mIvTranslation.getZoom());
        
    }

    @Override
    public void pageTurn(boolean isW) {
        super.pageTurn(isW);
        mPagesView.setPageViewState(calPageData());
    }

    @Override
    public void updatePermission(boolean limitsofauthority) {
        super.updatePermission(limitsofauthority);
        mPagesView.setPageViewState(calPageData());

    }
    /**
     * Builds the page-bar state from the current file. Previous is enabled from page 2 on. Next is
     * enabled before the last page. On the last page Next stays enabled only when the local user
     * has role 0 and the file id is "0", for example page 3 of 3. The result is the bean's
     * toString, which setPageViewState takes.
     */
    public String calPageData() {
        DocumentActionBean actionBean = new DocumentActionBean();
        DocumentActionBean.Page pageData = new DocumentActionBean.Page();
        int index = getShowPageBean().getFiledata().getCurrpage();
        int totalPage = getShowPageBean().getFiledata().getPagenum();
        pageData.setCurrentPage(index);
        pageData.setTotalPage(totalPage);
        RoomUser mySelf = YSRoomInterface.getInstance().getMySelf();

        if (index <= 1) {
            pageData.setPrevPage(false);
        } else {
            pageData.setPrevPage(true);
        }
        if (index < totalPage) {
            pageData.setNextPage(true);
        } else {
            if(mySelf!=null){
                if (mySelf.role == 0 && getShowPageBean().getFiledata().getFileid().equals("0")) {
                    pageData.setNextPage(true);
                } else {
                    pageData.setNextPage(false);
                }
            }else{
                pageData.setNextPage(false);
            }
        }
        pageData.setPptstep(getShowPageBean().getFiledata().getPptstep());
        pageData.setSteptotal(getShowPageBean().getFiledata().getSteptotal());
        actionBean.setPage(pageData);
        return actionBean.toString();
    }

}

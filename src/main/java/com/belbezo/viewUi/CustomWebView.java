/*
 * Shows a document whiteboard built from a web view that renders the document through script, a
 * paint pad layered over it, a page-control bar and an optional video view, all inside one frame.
 * Calls into the page go out through mCallJSInterface. The page's callbacks come back through the
 * JSWhitePadInterface registered in initData and arrive at the IWBCallback and ReloadListener
 * methods here. Document params set before the page finishes loading are held in mDocParams and
 * replayed from onPageFinished. Whenever the child size, paint data or document info changes,
 * update resizes the web view and paint pad to the document's aspect ratio, then hands the current
 * page's drawing actions to the paint pad.
 */
package com.belbezo.viewUi;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import com.quavero.room.RoomUser;
import com.quavero.room.YSRoomInterface;
import com.belbezo.R;
import com.belbezo.bean.DocumentActionBean;
import com.belbezo.bean.ShowPageBean;
import com.belbezo.bean.TL_PadAction;
import com.belbezo.common.CallJSInterface;
import com.belbezo.common.JSWhitePadInterface;
import com.belbezo.common.PaintPadView;
import com.belbezo.entity.PageType;
import com.belbezo.interfaces.EditTextInputControl;
import com.belbezo.interfaces.IWBCallback;
import com.belbezo.interfaces.PaintPadActionUp;
import com.belbezo.interfaces.ReloadListener;
import com.belbezo.manage.RoomControler;
import com.belbezo.manage.SharePadMgr;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomWebView extends BaseMultiWhiteboard implements IWBCallback, PaintPadActionUp, EditTextInputControl, ReloadListener {
    private CallJSInterface mCallJSInterface;
    private X5WebView mWebView;
    private Translation mPaintTranslation;
    private YSPagesView mPagesView;
    /**
     * Width and height last passed to setChildViewSize; update ignores it until both entries are
     * nonzero.
     */
    private int[] mChildSize;
    private boolean isMax;
    private FrameLayout mFrameLayout;
    private Mp4View mMp4View;
    private PaintPadView mPaintPadView;
    /**
     * Picks the sizing rule in CheckWebViewSize: 0 is 4:3, 1 is 16:9, and 2 uses the free ratio in
     * frontIrregular. Any other value leaves width and height at zero. Both fields are replaced
     * from the "scale" and "irregular" fields in onDocumentInfo.
     */
    private int frontScale = 1;
    private double frontIrregular = 1.777777777777777;

    public CustomWebView(Context context) {
        this(context, null);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ys_web_view;
    }

    @Override
    protected void initView() {
        mFrameLayout = (FrameLayout) findViewById(R.id.frame_web);
        mWebView = (X5WebView) findViewById(R.id.webview);
        mPaintPadView = (PaintPadView) findViewById(R.id.wb_paint);
        mPagesView = (YSPagesView) findViewById(R.id.wb_page);
        setBackgroundColor(Color.WHITE);
        mPaintTranslation = new Translation();
    }

    @Override
    protected void initData() {
        mPagesView.setYSWhiteboardListener(this);
        mPagesView.setScale(1.0F);
        mPagesView.setDocType(false);
        // Registered under the name "JSWhitePadInterface", so page script calls back into this
        // view (onPageFinished, onDocumentInfo, reloadSuccess and the rest) through this object.
        JSWhitePadInterface mJSWhitePadInterface = new JSWhitePadInterface();
        mJSWhitePadInterface.setWBCallBack(this);
        mJSWhitePadInterface.setreloadListener(this);
        mWebView.addJavascriptInterface(mJSWhitePadInterface, "JSWhitePadInterface");
        mCallJSInterface = new CallJSInterface();
        mCallJSInterface.init(mWebView);
        mPaintPadView.setmPaintPadActionUp(this);
        mPaintPadView.setmEditTextInputControl(this);
    }

    /**
     * isPageFinished turns true only in onPageFinished and decides whether setDocParams sends
     * params now or buffers them.
     */
    private boolean isPageFinished, isDocumentFinished;
    private Map<String, Object> mDocParams;

    @Override
    public void setDocParams(Map<String, Object> docParams) {
        super.setDocParams(docParams);
        // Until onPageFinished has run, the params are only stored. onPageFinished calls back here
        // after setting the flag, so the else branch sends them and clears the buffer.
        if (!isPageFinished) {
            mDocParams = docParams;
        } else {
            mCallJSInterface.setDocParams(docParams);
            mDocParams = null;
        }
    }

    @Override
    public void setShowPageBean(ShowPageBean showPageBean) {
        super.setShowPageBean(showPageBean);
        updateShowPage(showPageBean);
    }

    /**
     * The paint pad and page bar are updated first. The page is then published to script as
     * "ExtendShowPage" in multi-whiteboard rooms and as "ShowPage" otherwise.
     */
    private void updateShowPage(ShowPageBean showPageBean) {
        if (mPaintPadView != null) {
            mPaintPadView.updateShowPageBean(showPageBean);
        }
        if (mPagesView != null) {
            mPagesView.setShowPageBean(showPageBean);
            mPagesView.setPageViewState(calPageData());
        }
        mCallJSInterface.pubMsgOfJS(showPageBean.toString(), RoomControler.isMultiWhiteboard() ? "ExtendShowPage" : "ShowPage");
    }

    @Override
    public void setChildViewSize(int[] mChildSize) {
        super.setChildViewSize(mChildSize);
        this.mChildSize = mChildSize;
        if (mPagesView != null)
            mPagesView.setPageParentViewSize(mChildSize);
        update(this.mChildSize);
    }

    @Override
    public void reloadSuccess() {
        if (mPagesView != null) {
            mPagesView.reloadSuccess();
        }

    }

    @Override
    public void onChangeActionPen() {
        if (mPaintPadView != null) {
            mPaintPadView.onChangeActionPen();
        }
    }

    @Override
    public void doMaxWindow(boolean isMax) {
        super.doMaxWindow(isMax);
        this.isMax = isMax;
        if (mMp4View != null) {
            // Video reset/close controls are visible only while maximized; setStream applies the
            // same rule to a newly created video view.
            mMp4View.setVideoControllerResetAndCLoseVisibility(isMax ? VISIBLE : GONE);
        }
        mPagesView.setMaxWindow(isMax);
    }

    @Override
    public void updatePaintData(String pageId, Map<String, List<TL_PadAction>> mFilesDataMap) {
        super.updatePaintData(pageId, mFilesDataMap);
        update(mChildSize);
    }

    private void update(int[] mChildSize) {
        // Returns early before the layout has reported a real size, since CheckWebViewSize divides
        // width by height.
        if (mChildSize == null || mChildSize[0] == 0 || mChildSize[1] == 0)
            return;
        CheckWebViewSize(mChildSize);
        // Runs after resizing, so the paint pad draws the page's actions at the draw size just
        // set.
        mPaintPadView.updatePaintData(getPageKey(), getFilesDataMap());
    }

    /**
     * Fits the largest box of the chosen ratio inside the child size. Example: a child of 1000x500
     * (ratio 2.0) with frontScale 1 gives 1.777 < 2.0, so the height stays 500 and the width
     * becomes (int)(500*1.777) = 888. A child of 800x800 with 4:3 gives width 800 and height
     * (int)(800/1.333) = 600.
     */
    public void CheckWebViewSize(int[] mChildSize) {
        double aspectWebView = 0;
        double aspectRatio = mChildSize[0] * 1.0 / mChildSize[1];
        int width = 0;
        int height = 0;
        if (frontScale == 0) {//4:3
            aspectWebView = 1.3333333333333333;
            if (aspectWebView > aspectRatio) {
                width = mChildSize[0];
                height = (int) (width * 1.0 / aspectWebView);
            } else {
                height = mChildSize[1];
                width = (int) (height * 1.0 * aspectWebView);
            }

        } else if (frontScale == 1) {//16:9
            aspectWebView = 1.7777777777777777;
            if (aspectWebView > aspectRatio) {
                width = mChildSize[0];
                height = (int) (width * 1.0 / aspectWebView);
            } else {
                height = mChildSize[1];
                width = (int) (height * 1.0 * aspectWebView);
            }
        } else if (frontScale == 2) {
            width = mChildSize[0];
            height = mChildSize[1];
            // If a box at the free ratio fits across the full height, only the width is narrowed;
            // otherwise the height shrinks. Example: ratio 1.5 and a child of 900x800 give 1200 >
            // 900, so the result is 900x600.
            if (frontIrregular * mChildSize[1] <= mChildSize[0]) {
                width = (int) (frontIrregular * mChildSize[1]);
            } else {
                height = (int) (width / frontIrregular);
            }
        }
        Log.e("@@@", "CheckWebViewSize: " + width + "," + height);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mWebView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        mWebView.setLayoutParams(layoutParams);

        // The paint pad gets exactly the web view's size, and so do its draw size and the
        // translation, so strokes line up with the document underneath.
        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) mPaintPadView.getLayoutParams();
        layoutParams1.width = width;
        layoutParams1.height = height;
        mPaintPadView.setLayoutParams(layoutParams1);
        mPaintPadView.setDrawSize(width, height);
        mPaintTranslation.setNormalWidthAndH(width, height, mPaintPadView, getChildView());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mWebView != null)
            mWebView.destroy();
        if (mPagesView != null)
            mPagesView.release();
    }

    @Override
    public void exitFullScreen() {
        super.exitFullScreen();
        if (mPagesView != null)
            mPagesView.setFullScreen(false);
    }

    @Override
    public void setHideDraw(boolean hideDraw) {
        if (mPaintPadView != null) {
            mPaintPadView.setHideDraw(hideDraw);
        }
    }

    @Override
    public void clearEvent() {
        if (mPaintPadView != null)
            mPaintPadView.clearEvent();
    }

    /**
     * In this method, pagenum holds the current page (getCurrpage) and currpage holds the total
     * (getPagenum); the result is the JSON string the page bar reads.
     */
    public String calPageData() {
        DocumentActionBean documentActionBean = new DocumentActionBean();
        DocumentActionBean.Page page = new DocumentActionBean.Page();
        int pagenum = getShowPageBean().getFiledata().getCurrpage();//当前页
        int currpage = getShowPageBean().getFiledata().getPagenum();//总页数
        page.setCurrentPage(pagenum);
        page.setTotalPage(currpage);
        RoomUser user = YSRoomInterface.getInstance().getMySelf();
        // Previous is enabled only after page 1.
        if (pagenum <= 1) {
            page.setPrevPage(false);
        } else {
            page.setPrevPage(true);
        }
        // Next is enabled while pages remain. On the last page it stays enabled only for a user
        // with role 0 when the file id is "0". Example: page 3 of 3, role 0, file "0" gives true;
        // with any other role it gives false.
        if (pagenum < currpage)
            page.setNextPage(true);
        else if (user != null && user.role == 0 && getShowPageBean().getFiledata().getFileid().equals("0"))
            page.setNextPage(true);
        else
            page.setNextPage(false);
        page.setPptstep(getShowPageBean().getFiledata().getPptstep());
        page.setSteptotal(getShowPageBean().getFiledata().getSteptotal());
        documentActionBean.setPage(page);
        return documentActionBean.toString();
    }

    public void closeNewPptVideo() {
        mCallJSInterface.closeNewPptVideo();
    }

    @Override
    public void onDocumentInfo(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Messages without "scale" are ignored entirely. optInt and optDouble return their
            // defaults when a value is missing or of another type.
            if (jsonObject.has("scale")) {
                int scale = jsonObject.optInt("scale");
                double irregular = jsonObject.optDouble("irregular");
                if (frontScale != scale || frontIrregular != irregular) {
                    frontScale = scale;
                    frontIrregular = irregular;
                }
                if (mPagesView != null)
                    mPagesView.setPageViewState(json);
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        update(mChildSize);
                    }
                });

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPageFinished() {
        // The flag is set before replaying params so that setDocParams takes its sending branch.
        isPageFinished = true;
        if (mDocParams != null)
            setDocParams(mDocParams);
        if (SharePadMgr.isClassBegin)
            mCallJSInterface.pubMsgOfJS("true", "ClassBegin");
        // Expects getMySelf to return the local user here, since canDraw is read without a null
        // check.
        mCallJSInterface.updatePermission(YSRoomInterface.getInstance().getMySelf().canDraw);
        mCallJSInterface.interactiveJSPreLoadingFile();
        mCallJSInterface.changeWBUrlAndPort();
        // Publishes the current page once the page is ready, using the same event-name rule as
        // updateShowPage.
        mCallJSInterface.pubMsgOfJS(getShowPageBean().toString(), RoomControler.isMultiWhiteboard() ? "ExtendShowPage" : "ShowPage");

    }

    public void classBegin() {
        mCallJSInterface.pubMsgOfJS("true", "ClassBegin");
    }

    @Override
    public void documentPreloadingEnd() {
        isDocumentFinished = true;
    }

    @Override
    public void scaleView(float f) {
        mPaintTranslation.setScale(f);
        mPaintPadView.setMove(f);
    }

    @Override
    public void scaleView(boolean largeOrSmall) {
        mPaintTranslation.largeOrSmallView(largeOrSmall);
        if (largeOrSmall) {
            mCallJSInterface.changeDocumentSize(PageType.enlarge);
        } else {
            mCallJSInterface.changeDocumentSize(PageType.narrow);
        }
        mPagesView.setLargeAndSmall(mPaintTranslation.getZoom());
    }

    @Override
    public void pageTurn(boolean isNext) {
        super.pageTurn(isNext);
        // The script receives the page bean after super.pageTurn has run.
        mCallJSInterface.interactiveJSPaging(isNext, getShowPageBean());
    }

    @Override
    public void updatePermission(boolean updatePermission) {
        super.updatePermission(updatePermission);
        mCallJSInterface.updatePermission(updatePermission);
        // The page bar is rebuilt from calPageData after the new permission has been sent to
        // script.
        mPagesView.setPageViewState(calPageData());
    }

    @Override
    public void drawActionUp(PointF lastPoint, String json) {
    }

    public void reloadDocOfJS() {
        mCallJSInterface.reloadDocOfJS();
    }


    public void dispatchMessageBuffer(String json, String type) {
        mCallJSInterface.pubMsgOfJS(json, type);
    }

    public void delMsgOfJS(String type, String data) {
        // Passes data first and type second, which is the argument order
        // CallJSInterface.delMsgOfJS takes.
        mCallJSInterface.delMsgOfJS(data, type);
    }

    public void setStream(String url, Map<String, Object> mUser) {
        // The video view is created and added to the frame only once; later calls reuse it until
        // closeMedia removes it.
        if (mMp4View == null) {
            mMp4View = new Mp4View(mContext);
            mFrameLayout.addView(mMp4View);
        }
        mMp4View.setStream(url, mUser);
        // The close button is made visible only for the teacher role; it is left untouched for
        // other roles.
        if (YSRoomInterface.getInstance().getMySelf().role == RoomUser.ROLE_TYPE_TEACHER) {
            mMp4View.setCloseVisibility(VISIBLE);
        }
        mMp4View.setVideoControllerResetAndCLoseVisibility(isMax ? VISIBLE : GONE);
        mMp4View.setVideoListener(new Mp4View.OnVideoListener() {
            @Override
            public void closeWindow() {
                // Stops playback before closeMedia nulls mMp4View. After that, the media methods
                // below return early until setStream is called again.
                mMp4View.closeMedia();
                mMp4View.stopVideo();
                closeMedia();
            }

            @Override
            public void resetMaxWindow() {
                CustomWebView.this.resetMaxWindow();
            }

            @Override
            public void switchFullscreen(boolean isFullScreen) {

            }

        });
    }

    public void closeMedia() {
        if (mMp4View != null) {
            mFrameLayout.removeView(mMp4View);
            mMp4View = null;
        }
    }

    public void hideLaoding() {
        if (mMp4View == null) return;
        mMp4View.hideLaoding();
    }

    /**
     * Like the neighbouring media methods, this does nothing when no video view exists.
     */
    public void controlMedia(Map<String, Object> data, long server, boolean isDel) {
        if (mMp4View == null) return;
        mMp4View.controlMedia(data, server, isDel);
    }

    public void pubVideoWhiteboard() {
        if (mMp4View == null) return;
        mMp4View.pubVideoWhiteboard();
    }

    public void delVideoWhiteboard() {
        if (mMp4View == null) return;
        mMp4View.delVideoWhiteboard();
    }

    public void pauseMedia(boolean isComplater) {
        if (mMp4View == null) return;
        mMp4View.pauseMedia(isComplater);
    }

    public void stopVideo() {
        if (mMp4View == null) return;
        mMp4View.stopVideo();
    }

    @Override
    public void changeTextInput(String json) {

    }

    @Override
    public void showTextInput(float x, float y, int maxLength, int color) {

    }

    @Override
    public void removeEditText() {

    }

    @Override
    public void closeWindow() {
        // The video is stopped before its view is removed, and only then does the base window
        // close.
        stopVideo();
        closeMedia();
        super.closeWindow();
    }
}

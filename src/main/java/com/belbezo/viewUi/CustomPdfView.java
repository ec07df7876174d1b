/*
 * Shows one PDF page beneath a drawing pad and keeps the two the same size, position and zoom.
 * setPdfPath caches a Configurator under the caller's key. It then opens the document once with
 * Pdfium to read the first page's size and calls update. update does nothing until both the
 * container size from setChildViewSize and that page size are known. It then fits both views into
 * the container, keeping the page's aspect ratio, calls loadPDF and hands the drawing data to the
 * pad; loadPDF loads only if the cache holds the key built from the shown file id and current
 * page. Two Translation objects move and scale the PDF view and the pad together, and pad
 * callbacks add a typing box or short-lived name labels over the frame.
 */
package com.belbezo.viewUi;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavero.room.RoomUser;
import com.quavero.room.YSRoomInterface;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;
import com.shockwave.pdfium.util.Size;
import com.belbezo.R;
import com.belbezo.bean.DocumentActionBean;
import com.belbezo.bean.ShowPageBean;
import com.belbezo.bean.TL_PadAction;
import com.belbezo.common.PaintPadView;
import com.belbezo.interfaces.EditTextInputControl;
import com.belbezo.interfaces.PaintPadActionUp;
import com.belbezo.interfaces.YSWhiteboardListener;
import com.belbezo.manage.RoomControler;
import com.belbezo.pdfview.PDFView;
import com.belbezo.pdfview.PDFView.Configurator;
import com.belbezo.pdfview.listener.OnErrorListener;
import com.belbezo.pdfview.listener.OnLoadCompleteListener;
import com.belbezo.pdfview.listener.OnRenderListener;
import com.belbezo.pdfview.source.DocumentSource;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import solvevia.elvishew.xlog.XLog;

/**
 * Serves as the pad's action-up listener for name labels and as its text-input controller, placing
 * both kinds of child view in the shared frame.
 */
public class CustomPdfView extends BaseMultiWhiteboard implements PaintPadActionUp, EditTextInputControl {
    private PDFView mPDFView;
    private YSPagesView mPagesView;
    /**
     * Container size as [width, height], set by setChildViewSize; null until the first call.
     */
    private int[] mChildSize;
    private PaintPadView mPaintPadView;
    private FrameLayout mFrameLayout;
    /**
     * One-shot flag set by setPdfPath and cleared by loadPDF, so a later resize re-fits the views
     * without reloading the document.
     */
    private boolean isLoadPdf;
    /**
     * Created on the first setPdfPath and reused for every later page-size read.
     */
    private PdfiumCore pdfiumCore;
    private int mPDFwidth = -1;//PDF的宽度
    private int mPDFheight = -1;//PDF的高度
    /**
     * Pan and zoom state for the PDF view and for the pad; every move and scale is applied to both
     * so strokes stay over the page.
     */
    private Translation mPdfTranslation;
    private Translation mPaintTranslation;
    /**
     * One cache per instance. It is keyed by the caller's key and emptied when this instance
     * is detached.
     */
    private Map<String, Configurator> pdfConfig = new HashMap<>();
    public EditText paintPadLocationEditText;
    /**
     * Name label TextViews whose integer tags count the one-second ticks each has left.
     */
    private ArrayList txtList = new ArrayList<>();
    /**
     * Drives the label countdown; nulled on detach and recreated on attach.
     */
    private Handler myhandler = new Handler();

    public CustomPdfView(Context context) {
        this(context, null);
    }

    public CustomPdfView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomPdfView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.ys_pdf_view;
    }

    @Override
    protected void initView() {
        mPDFView = ((PDFView) findViewById(R.id.wb_pdf));
        mPagesView = ((YSPagesView) findViewById(R.id.wb_page));
        mPaintPadView = ((PaintPadView) findViewById(R.id.wb_paint));
        mFrameLayout = (FrameLayout) findViewById(R.id.frame_pdf);
        this.setBackgroundColor(Color.WHITE);
        mPaintPadView.setmPaintPadActionUp(this);
        mPaintPadView.setmEditTextInputControl(this);
        this.mPdfTranslation = new Translation();
        this.mPaintTranslation = new Translation();

        // Drags on the pad pan the PDF and the pad by the same amount through responseOnTouchMove.
        mPaintPadView.SetPaintToMove(new PaintPadView.toMove() {
            @Override
            public void onTouchMove(float x, float y) {
                if (mPDFView != null && mPaintPadView != null) {
                    responseOnTouchMove(x, y);
                }
            }
        });
    }


    @Override
    protected void initData() {
        mPagesView.setYSWhiteboardListener(this);
        mPagesView.setScale(1);
        mPagesView.setDocType(false);
    }


    @Override
    public void setYSWhiteboardListener(YSWhiteboardListener mWhiteboardListener) {
        super.setYSWhiteboardListener(mWhiteboardListener);
    }

    @Override
    public void updatePermission(boolean hasPermission) {
        super.updatePermission(hasPermission);
        // The permission change reaches the page controls as a rebuilt page-state string.
        mPagesView.setPageViewState(calPageData());
    }

    @Override
    public void setShowPageBean(ShowPageBean showPageBean) {
        super.setShowPageBean(showPageBean);
        if (mPaintPadView != null) {
            mPaintPadView.updateShowPageBean(showPageBean);
        }

        if (mPagesView != null) {
            // The pad gets the new bean first, then the page controls recompute prev and next from
            // it.
            mPagesView.setShowPageBean(getShowPageBean());
            mPagesView.setPageViewState(calPageData());
        }
    }

    @Override
    public void doMaxWindow(boolean isMaxWindow) {
        super.doMaxWindow(isMaxWindow);
        mPagesView.setMaxWindow(isMaxWindow);
    }

    @Override
    public void updatePaintData(String pageKey, Map<String, List<TL_PadAction>> drawData) {
        super.updatePaintData(pageKey, drawData);
        if (mPaintPadView == null) {
            return;
        }
        // Re-runs sizing and drawing with the stored sizes; while the page size or container size
        // is unknown, update returns without handing the data to the pad.
        update(mChildSize, mPDFwidth, mPDFheight);
    }

    @Override
    public void setChildViewSize(int[] size) {
        super.setChildViewSize(size);
        this.mChildSize = size;
        mPagesView.setPageParentViewSize(mChildSize);
        // The container size may arrive before or after setPdfPath; whichever of the two comes
        // second triggers the first real sizing and load.
        update(mChildSize, mPDFwidth, mPDFheight);
    }

    @Override
    public void onChangeActionPen() {
        if (mPaintPadView != null) {
            mPaintPadView.onChangeActionPen();
        }

    }


    private void update(int[] size, int mPDFwidth, int mPDFheight) {
        // -1 means the page size is not known yet, and a zero width or height means the container
        // is not measured yet. Either way nothing is sized or loaded until both are known. After
        // detach the PDF view is released and nulled, so nothing is sized or loaded either.
        if (size == null || size[0] == 0 || size[1] == 0
                || mPDFheight == -1 || mPDFwidth == -1 || mPDFView == null) {
            return;
        }
        // Sizing runs before the load, so the PDF view already has its final layout params when
        // the posted load starts.
        CheckBkPDFSize(size, mPDFwidth, mPDFheight);
        loadPDF();
        // The pad draws the stored actions for the current page key after CheckBkPDFSize has set
        // its draw size.
        mPaintPadView.updatePaintData(getPageKey(), getFilesDataMap());

    }


    /**
     * Letterboxes the page into the container: the side whose ratio wins is filled and the other
     * is scaled to keep the page's shape. For a 600x800 page in a 1000x1000 container, 0.75 is not
     * above 1.0, so Y is 1000 and X is 750. A 1200x600 page there gives 2.0, above 1.0, so X is
     * 1000 and Y is 500. Both views get the same size.
     */
    public void CheckBkPDFSize(int[] size, int mPDFwidth, int mPDFheight) {
        // Repeats update's guard, so a direct call with an unknown page size or a zero-sized
        // container changes nothing.
        if (size[1] == 0 || mPDFwidth == -1 || size[0] == 0 || mPDFheight == -1) {
            return;
        }
        double PDFwh = mPDFwidth * 1.0 / mPDFheight; //pdf的宽高比
        double mWHReboot = size[0] * 1.0 / size[1]; //控件宽高比

        double X, Y; // 修改以后的宽高
        if (PDFwh > mWHReboot) { //如果PDFWH 大于 mWH,那么应该填充X
            X = size[0]; //PdfView的宽度
            Y = X * 1 / PDFwh;
        } else { //如果PDFWH 小于 mWH,那么应该填充Y
            Y = size[1] * 1.0; //PdfView的高度
            X = Y * PDFwh;
        }
        String rebooot = "CheckBkPDFSize: " + X + "," + Y;
        Log.e("@@@", rebooot);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mPDFView.getLayoutParams();
        // The int casts drop the fraction the same way for both views, so the PDF view and the pad
        // match exactly.
        layoutParams.width = (int) X;
        layoutParams.height = (int) Y;
        mPDFView.setLayoutParams(layoutParams);
        FrameLayout.LayoutParams paintPadParams = (FrameLayout.LayoutParams) mPaintPadView.getLayoutParams();
        paintPadParams.width = (int) X;
        paintPadParams.height = (int) Y;
        mPaintPadView.setLayoutParams(paintPadParams);
        mPaintPadView.setDrawSize(paintPadParams.width, paintPadParams.height);
        //相对于自身偏移的比率。
        mPdfTranslation.setNormalWidthAndH(paintPadParams.width, paintPadParams.height, mPDFView, mFrameLayout);
        // Both translations get the same base size, so later pans and zooms keep the two views
        // aligned.
        mPaintTranslation.setNormalWidthAndH(paintPadParams.width, paintPadParams.height, mPaintPadView, mFrameLayout);
    }

    public void responseOnTouchMove(float dx, float dy) {
        // Both get the same delta, keeping strokes over the page while panning.
        mPdfTranslation.setTranslationXY(dx, dy);
        mPaintTranslation.setTranslationXY(dx, dy);
    }

    /**
     * A cached Configurator for a repeated key is reused, and the file argument is then ignored.
     * Only page 0 is measured, so its size stands for the whole document. On an IOException the
     * stack trace is printed and the previously stored page size stays in place.
     */
    public void setPdfPath(File file, String key) {
        XLog.i("setPdfPath:__file:" + file.toString() + "__key" + key, "YSRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        // Set before the null check, so a load stays pending even when the PDF view is absent.
        isLoadPdf = true;
        if (mPDFView != null) {
            Configurator configurator;
            if (pdfConfig.size() > 0 && pdfConfig.containsKey(key)) {
                configurator = pdfConfig.get(key);
            } else {
                configurator = mPDFView.fromFile(file);
                pdfConfig.put(key, configurator);
            }
            DocumentSource documentSource = configurator.getDocumentSource();
            if (pdfiumCore == null) {
                pdfiumCore = new PdfiumCore(mContext);
            }
            try {
                PdfDocument pdfDocument = documentSource.createDocument(mContext, pdfiumCore, "");
                pdfiumCore.getPageCount(pdfDocument);
                Size size = pdfiumCore.getPageSize(pdfDocument, 0);
                // The document is needed here only for the page size, so it is closed at once.
                pdfiumCore.closeDocument(pdfDocument);
                int mPDFwidth = size.getWidth();
                int mPDFheight = size.getHeight();
                this.mPDFwidth = mPDFwidth;
                this.mPDFheight = mPDFheight;
                // If the container is not measured yet, update returns and the later
                // setChildViewSize call does the load.
                update(mChildSize, this.mPDFwidth, this.mPDFheight);
                mPagesView.setPageViewState(calPageData());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the page controls' state from the shown file's data. Prev is enabled only past page
     * 1. Next is enabled before the last page, or on the last page when the local user has role 0
     * and the file id is "0". For page 3 of 3 with another role, prev is true and next false. The
     * page view receives the bean's string form.
     */
    public String calPageData() {
        DocumentActionBean documentActionBean = new DocumentActionBean();
        DocumentActionBean.Page page = new DocumentActionBean.Page();

        int currentPage = getShowPageBean().getFiledata().getCurrpage();
        int totalPage = getShowPageBean().getFiledata().getPagenum();
        page.setCurrentPage(currentPage);
        page.setTotalPage(totalPage);
        RoomUser myUser = YSRoomInterface.getInstance().getMySelf();
        if (currentPage <= 1) {
            page.setPrevPage(false);
        } else {
            page.setPrevPage(true);
        }
        if (currentPage < totalPage) {
            page.setNextPage(true);
        } else if (myUser != null && myUser.role == 0 && getShowPageBean().getFiledata().getFileid().equals("0")) {
            page.setNextPage(true);
        } else {
            page.setNextPage(false);
        }
        page.setPptstep(getShowPageBean().getFiledata().getPptstep());
        page.setSteptotal(getShowPageBean().getFiledata().getSteptotal());
        documentActionBean.setPage(page);

        return documentActionBean.toString();
    }

    /**
     * load pdf from config
     */
    public void loadPDF() {
        // Only the first update after setPdfPath loads; later calls only re-fit the views.
        if (!isLoadPdf) {
            return;
        }
        isLoadPdf = false;
        ShowPageBean showPageBean = getShowPageBean();
        // The key is file id, dash, current page: file 12 on page 4 gives 12-4, so setPdfPath must
        // have been called with that same key for this page to load.
        String key = showPageBean.getFiledata().getFileid() + "-" + showPageBean.getFiledata().getCurrpage();
        if (!pdfConfig.containsKey(key)) {
            return;
        }
        final Configurator configurator = pdfConfig.get(key);
        // Zoom on both views is reset to 1 before a new document is shown, so the pad is not left
        // zoomed over an unzoomed page.
        mPdfTranslation.setScale(1);
        mPaintTranslation.setScale(1);
        // Posting defers the load to a later turn of the view's message queue, after the current
        // call chain returns.
        mPDFView.post(new Runnable() {
            @Override
            public void run() {
                // With swipe and double-tap off and page 0 as the default, touch cannot scroll or
                // zoom the PDF view to another page.
                configurator.
                        enableSwipe(false)
                        .swipeHorizontal(true)
                        .enableDoubletap(false)
                        .defaultPage(0)
                        .onLoad(new OnLoadCompleteListener() {
                            @Override
                            public void loadComplete(int nbPages) {

                            }
                        })
                        .onRender(new OnRenderListener() {
                            @Override
                            public void onInitiallyRendered(int nbPages) {
                                // Per-page fitting is switched on once the first render has
                                // completed.
                                configurator.fitEachPage(true);
                            }
                        })
                        .onError(new OnErrorListener() {
                            @Override
                            public void onError(Throwable t) {
                                XLog.i("pdf_onError:" + t.toString(), "YSRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                            }
                        })
                        .enableAnnotationRendering(false)
                        .password(null).scrollHandle(null)
                        .enableAntialiasing(true)
                        .spacing(0).load();
            }
        });

    }

    @Override
    public void setHideDraw(boolean isHide) {
        if (mPaintPadView != null) {
            mPaintPadView.setHideDraw(isHide);
        }
    }


    @Override
    public void clearEvent() {
        if (mPaintPadView != null) {
            mPaintPadView.clearEvent();
        }
    }

    /**
     * Sets an absolute scale on both translations and passes it to the pad.
     */
    @Override
    public void scaleView(float scale) {
        mPdfTranslation.setScale(scale);
        mPaintTranslation.setScale(scale);
        mPaintPadView.setMove(scale);
    }

    /**
     * Steps zoom in or out. The PDF translation's resulting zoom is the value shared with the page
     * controls and the pad, so both translations must step identically.
     */
    @Override
    public void scaleView(boolean large) {
        mPdfTranslation.largeOrSmallView(large);
        mPaintTranslation.largeOrSmallView(large);
        mPagesView.setLargeAndSmall(mPdfTranslation.getZoom());
        mPaintPadView.setMove(mPdfTranslation.getZoom());
    }

    @Override
    public void pageTurn(boolean preView) {
        super.pageTurn(preView);
        mPagesView.setPageViewState(calPageData());
    }

    @Override
    public void exitFullScreen() {
        super.exitFullScreen();
        if (mPagesView != null) {
            mPagesView.setFullScreen(false);
        }
    }

    /**
     * Creates a new box at the touch point in the pad's text size and colour. Its max width is the
     * room left to the frame's right edge: with a 1000-wide frame, pad left 125 and touch x 600,
     * it may grow to 275 pixels.
     */
    @Override
    public void showTextInput(float mPaintPadDownX, float mPaintPadDownY, int mPaintPadTextSize, int mPaintPadColor) {
        paintPadLocationEditText = new EditText(getContext());
        paintPadLocationEditText.setTextColor(mPaintPadColor);
        paintPadLocationEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mPaintPadTextSize);
        paintPadLocationEditText.setPadding(0, 0, 0, 0);
        paintPadLocationEditText.setBackground(getResources().getDrawable(R.drawable.ys_paintpad_ed_bg));
        paintPadLocationEditText.setMaxWidth((int) (mFrameLayout.getMeasuredWidth() - mPaintPadDownX - mPaintPadView.getLeft()));
        paintPadLocationEditText.setMinWidth(30);
        paintPadLocationEditText.setCursorVisible(false);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The touch point is relative to the paint pad, so the pad's left and top offsets inside
        // the frame are added.
        params.leftMargin = (int) (mPaintPadDownX + mPaintPadView.getLeft());
        params.topMargin = (int) (mPaintPadDownY + mPaintPadView.getTop());
        paintPadLocationEditText.setLayoutParams(params);
        mFrameLayout.addView(paintPadLocationEditText);
    }

    @Override
    public void changeTextInput(String str) {
        if (paintPadLocationEditText != null) {
            // Does nothing once removeEditText has run.
            paintPadLocationEditText.setText(str);
        }
    }

    @Override
    public void removeEditText() {
        if (paintPadLocationEditText != null) {
            mFrameLayout.removeView(paintPadLocationEditText);
            // Nulling the field stops changeTextInput from writing to the removed box.
            paintPadLocationEditText = null;
        }
    }

    /**
     * Shows a name label where another user's stroke ended, but only if the room shows writer
     * names and that user is known; the local user's own strokes get no label.
     */
    @Override
    public void drawActionUp(PointF PointF, String action_userid) {
        if (RoomControler.isShowWriteUpTheName() && !TextUtils.isEmpty(action_userid) && !action_userid.equals(YSRoomInterface.getInstance().getMySelf().peerId)) {
            RoomUser user = YSRoomInterface.getInstance().getUser(action_userid);
            if (user != null) {
                TextView txt = new TextView(getContext());
                txt.setTextColor(Color.BLACK);
                txt.setText(user.nickName);
                txt.setTextSize(8);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Treats the pad as centred in the frame, so half the leftover space is its
                // offset: a 1000-wide frame with a 750-wide pad gives 125.
                int titleLeft = (this.mFrameLayout.getMeasuredWidth() - mPaintPadView.getMeasuredWidth()) / 2;
                int titleTop = (this.mFrameLayout.getMeasuredHeight() - mPaintPadView.getMeasuredHeight()) / 2;
                params.setMargins((int) (titleLeft + PointF.x), (int) (titleTop + PointF.y), 0, 0);
                txt.setLayoutParams(params);
                // The tag 3 is the number of one-second ticks before MyRunnable removes the label.
                txt.setTag(3);
                txtList.add(txt);
                mFrameLayout.addView(txt);
                // Each new label restarts the timer, so labels already shown wait a full second
                // before their next tick.
                if (mRunnable == null) {
                    mRunnable = new MyRunnable();
                    myhandler.postDelayed(mRunnable, 1000);
                } else {
                    myhandler.removeCallbacks(mRunnable);
                    myhandler.postDelayed(mRunnable, 1000);
                }
            }
        }
    }

    /**
     * Created on the first label and reused after that; nulled on detach.
     */
    private Runnable mRunnable;

    // 每秒递减名字标签的剩余秒数，归零时移除标签
    private class MyRunnable implements Runnable {
        /**
         * Walks the list backwards so removing an entry does not skip the next one. It reposts
         * itself only while labels remain, so once the list is empty the next drawActionUp must
         * post it again.
         */
        @Override
        public void run() {
            for (int i = txtList.size() - 1; i >= 0; i--) {
                TextView temp = (TextView) txtList.get(i);
                int j = (int) temp.getTag();
                j = j - 1;
                temp.setTag(j);
                if (j == 0) {
                    mFrameLayout.removeView(temp);
                    txtList.remove(temp);
                }
            }

            if (txtList.size() > 0) {
                myhandler.postDelayed(this, 1000);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restores the handler and the PDF view, both nulled by an earlier detach.
        if (myhandler == null) {
            myhandler = new Handler();
        }
        if (mPDFView == null) {
            mPDFView = ((PDFView) findViewById(R.id.wb_pdf));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (myhandler != null) {
            // Cancels any pending label tick before the handler is dropped.
            myhandler.removeCallbacks(mRunnable);
            mRunnable = null;
            myhandler = null;
        }
        if (mPDFView != null) {
            // Releases the PDF view's resources; onAttachedToWindow looks the view up again.
            mPDFView.recycle();
            mPDFView = null;
        }
        if (mPagesView != null) {
            mPagesView.release();
        }
        // Clears this instance's cache.
        pdfConfig.clear();
    }
}

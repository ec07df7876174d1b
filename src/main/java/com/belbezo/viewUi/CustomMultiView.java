/*
 * Shows one document page inside a multi-whiteboard. A web view, a PDF view and an image view sit
 * beneath a paint pad, and at most one of them is visible, chosen by the page's document type.
 * Page changes, zoom steps, drags and container resizes all feed per-layer Translation objects and
 * fitted layout sizes, which keeps the pad exactly over the background. Web documents are driven
 * through a JavaScript bridge, whose page-finished callback replays parameters that were buffered
 * before the page loaded. PDF page sizes are read with Pdfium, and PDF configurators are cached in
 * a static map under a "fileid-currpage" key.
 */
package com.belbezo.viewUi;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.belbezo.pdfview.PDFView;
import com.belbezo.pdfview.listener.OnErrorListener;
import com.belbezo.pdfview.listener.OnLoadCompleteListener;
import com.belbezo.pdfview.listener.OnRenderListener;
import com.belbezo.pdfview.source.DocumentSource;
import com.belbezo.tools.DocumentUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import solvevia.elvishew.xlog.XLog;

/**
 * Receives callbacks from the JavaScript bridge (IWBCallback, ReloadListener) and from the paint
 * pad (stroke end and text input), and routes them to the matching layer.
 */
public class CustomMultiView extends BaseMultiWhiteboard implements IWBCallback, PaintPadActionUp,
        EditTextInputControl, ReloadListener {

    /**
     * Created in initData and bound to mWebView, so any method that uses it must not run before
     * initData.
     */
    private CallJSInterface mCallJSInterface;
    private PaintPadView mPaintPadView;
    private X5WebView mWebView;
    private PDFView mPDFView;
    private PdfiumCore pdfiumCore;
    /**
     * Holds document parameters that arrived before the web page finished loading; onPageFinished
     * replays them, and they are cleared once they have been sent.
     */
    private Map<String, Object> mDocParams;
    private YSPagesView mPagesView;
    /**
     * Last container width and height from setChildViewSize. It is null until that call, and every
     * update method returns early while it is null or has a zero side.
     */
    private int[] mChildSize;
    /**
     * One Translation per layer; drags and zoom are applied to all of them together so the layers
     * stay aligned.
     */
    private Translation mPaintTranslation;
    private Translation mTranslation;
    private Translation mIvTranslation;
    private Translation mPdfTranslation;
    private ImageView mIvPad;
    /**
     * Static, so one cache is shared by every instance; keys are "fileid-currpage", and detaching
     * any instance clears the whole map.
     */
    private static Map<String, PDFView.Configurator> pdfConfig = new HashMap<String, PDFView.Configurator>();
    /**
     * Set by setPdfPath once a configurator is ready; loadPDF consumes it, so later layout passes
     * do not load the PDF again.
     */
    private boolean isLoadPdf;
    private Bitmap mBitmap;
    private FrameLayout mFrameLayout;
    /**
     * Name labels that are still on screen; each label's tag holds its remaining seconds.
     */
    private ArrayList txtList = new ArrayList();
    private Handler myhandler = new Handler();
    /**
     * The countdown that removes name labels; it is created once and re-posted only while labels
     * remain.
     */
    private Runnable mRunnable;

    public CustomMultiView(Context context) {
        super(context);
    }

    public CustomMultiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomMultiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.ys_multi_view;
    }


    @Override
    protected void initView() {
        mWebView = (X5WebView) findViewById(R.id.webview);
        mPDFView = (PDFView) findViewById(R.id.wb_pdf);
        mIvPad = (ImageView) findViewById(R.id.wb_imgpad);
        mPaintPadView = findViewById(R.id.wb_paint);
        mPagesView = (YSPagesView) findViewById(R.id.wb_page);
        mFrameLayout = findViewById(R.id.frame_sing);
        // Registers this view for stroke-end events (used for name labels) and for text-box
        // requests from the pad.
        mPaintPadView.setmPaintPadActionUp(this);
        mPaintPadView.setmEditTextInputControl(this);
    }

    @Override
    protected void initData() {

        JSWhitePadInterface jswpi = new JSWhitePadInterface();
        jswpi.setWBCallBack(this);
        jswpi.setreloadListener(this);
        // The page's scripts call back into Java through the name "JSWhitePadInterface", so the
        // script side depends on this string.
        mWebView.addJavascriptInterface(jswpi, "JSWhitePadInterface");
        mCallJSInterface = new CallJSInterface();
        mCallJSInterface.init(mWebView);

        mPagesView.setYSWhiteboardListener(this);
        // Starts the page bar at unit scale, matching the Translations created below.
        mPagesView.setScale(1);
        mTranslation = new Translation();
        mIvTranslation = new Translation();
        mPdfTranslation = new Translation();
        mPaintTranslation = new Translation();
        mPaintPadView.SetPaintToMove(new PaintPadView.toMove() {
            @Override
            public void onTouchMove(float dx, float dy) {
                // Views can be null after onDetachedFromWindow clears mPDFView, so late drag
                // events are dropped.
                if (mIvPad == null || mPDFView == null || mWebView == null || mPaintPadView == null) {
                    return;
                }
                responseOnTouchMove(dx, dy);
            }

        });

    }

    @Override
    public void setDocParams(Map<String, Object> flashVars) {
        super.setDocParams(flashVars);
        if (!isPageFinished) {
            mDocParams = flashVars;
            return;
        }
        mCallJSInterface.setDocParams(flashVars);
        mDocParams = null;
    }

    @Override
    public void exitFullScreen() {
        super.exitFullScreen();
        if (mPagesView != null)
            mPagesView.setFullScreen(false);
    }


    /**
     * Applies the same offset to all four Translations, so the background and the pad move as one.
     */
    public void responseOnTouchMove(final float dx, final float dy) {
        mPdfTranslation.setTranslationXY(dx, dy);
        mTranslation.setTranslationXY(dx, dy);
        mIvTranslation.setTranslationXY(dx, dy);
        mPaintTranslation.setTranslationXY(dx, dy);
    }


    @Override
    public void setShowPageBean(ShowPageBean showPageBean) {
        super.setShowPageBean(showPageBean);
        updateShowPage(showPageBean);
    }


    /**
     * Shows the layer that matches the page type and hides the others. The pad always gets the
     * bean, and the page bar gets a fresh JSON state from calPageData.
     */
    private void updateShowPage(ShowPageBean showPageBean) {

        DocumentUtil.DOCUMENT_TYPE type = DocumentUtil.documentType(showPageBean);
        if (mWebView != null && mPDFView != null && mIvPad != null && mPaintPadView != null) {
            switch (type) {
                case WEBVIEW:
                    mWebView.setVisibility(VISIBLE);
                    mPDFView.setVisibility(GONE);
                    mIvPad.setVisibility(GONE);
                    // Multi-whiteboard rooms use the "ExtendShowPage" message and other rooms use
                    // "ShowPage"; onPageFinished makes the same choice.
                    if (RoomControler.isMultiWhiteboard())
                        mCallJSInterface.pubMsgOfJS(showPageBean.toString(), "ExtendShowPage");
                    else
                        mCallJSInterface.pubMsgOfJS(showPageBean.toString(), "ShowPage");
                    mPaintPadView.setBackgroundColor(Color.TRANSPARENT);
                    break;
                case WHITEBOARD:
                    mWebView.setVisibility(GONE);
                    mPDFView.setVisibility(GONE);
                    mIvPad.setVisibility(GONE);
                    // A plain whiteboard has no background layer, so the pad itself is given an
                    // opaque light-blue fill; the document types keep it transparent so the layer
                    // below shows through.
                    mPaintPadView.setBackgroundColor(Color.parseColor("#DEEAFF"));
                    break;
                case PDF:
                    mWebView.setVisibility(GONE);
                    mPDFView.setVisibility(VISIBLE);
                    mIvPad.setVisibility(GONE);


                    mPaintPadView.setBackgroundColor(Color.TRANSPARENT);
                    break;
                case IMAGE:
                    mWebView.setVisibility(GONE);
                    mPDFView.setVisibility(GONE);
                    mIvPad.setVisibility(VISIBLE);
                    mPaintPadView.setBackgroundColor(Color.TRANSPARENT);
                    break;
            }
            // Runs for every type so the pad's page state follows the shown page.
            mPaintPadView.updateShowPageBean(showPageBean);
        }
        if (mPagesView != null) {
            mPagesView.setShowPageBean(showPageBean);
            mPagesView.setPageViewState(calPageData());
        }
    }


    /**
     * Passes msgId as the first argument of pubMsgOfJS, where other callers pass the message body.
     */
    public void dispatchMessageBuffer(String msgId, String msg) {
        mCallJSInterface.pubMsgOfJS(msgId, msg);
    }

    @Override
    public void scaleView(final float scale) {
        DocumentUtil.DOCUMENT_TYPE type = DocumentUtil.documentType(getShowPageBean());
        switch (type) {
            case WEBVIEW:
                break;
            case PDF:
                mPdfTranslation.setScale(scale);
                break;
            case IMAGE:
                mIvTranslation.setScale(scale);
                break;
            default:
                break;
        }
        mTranslation.setScale(scale);
        mPaintPadView.setMove(scale);
        mPaintTranslation.setScale(scale);
        mPagesView.setLargeAndSmall(scale);
    }


    /**
     * Width-to-height ratio reported by the web document through onDocumentInfo and used when
     * frontScale is 2; it starts at 16:9.
     */
    private double frontIrregular = 1.777777777777777;

    @Override
    public void scaleView(boolean isZoomIn) {
        DocumentUtil.DOCUMENT_TYPE type = DocumentUtil.documentType(getShowPageBean());
        switch (type) {
            case WEBVIEW:
                if (isZoomIn) {
                    mCallJSInterface.changeDocumentSize(PageType.enlarge);
                } else {
                    mCallJSInterface.changeDocumentSize(PageType.narrow);
                }
                break;
            case PDF:
                mPdfTranslation.largeOrSmallView(isZoomIn);
                break;
            case IMAGE:
                mIvTranslation.largeOrSmallView(isZoomIn);
                break;
            default:
                break;
        }
        mPaintTranslation.largeOrSmallView(isZoomIn);
        mTranslation.largeOrSmallView(isZoomIn);
        mPaintPadView.setMove(mPaintTranslation.getZoom());
        mPagesView.setLargeAndSmall(mPaintTranslation.getZoom());
    }

    @Override
    public void pageTurn(boolean isLeftOrRight) {
        super.pageTurn(isLeftOrRight);

        // Web documents turn pages inside the page's script; for the other types this method only
        // refreshes the page bar.
        if (DocumentUtil.isWebView(getShowPageBean())) {
            // 文件类型为网页
            mCallJSInterface.interactiveJSPaging(isLeftOrRight, getShowPageBean());
        } else {
            mPagesView.setPageViewState(calPageData());
        }
    }

    @Override
    public void setChildViewSize(int[] wh) {
        super.setChildViewSize(wh);
        mChildSize = wh;
        mPagesView.setPageParentViewSize(mChildSize);

        ShowPageBean processing = getShowPageBean();
        // With no page bean there is nothing to fit yet; the size is still kept for later updates.
        if (processing == null)
            return;

        DocumentUtil.DOCUMENT_TYPE type = DocumentUtil.documentType(processing);


        switch (type) {
            case WEBVIEW:
                updateWebView(mChildSize);
                break;
            case PDF:
                updatePDF(mChildSize, mPDFwidth, mPDFheight);
                break;
            case IMAGE:
                updateImage(mChildSize, mBitmap);
                break;
            default:
                updateWhiteboard(mChildSize);
                break;
        }
    }

    @Override
    public void onChangeActionPen() {
        if (mPaintPadView != null) {
            mPaintPadView.onChangeActionPen();
        }
    }


    /**
     * Stores the bitmap before fitting it. If the container size is not yet known, updateImage
     * returns early, and setChildViewSize later fits the stored mBitmap.
     */
    public void refreshImage(Bitmap bitmap, ShowPageBean showPageBean) {

        if (showPageBean == null) {
            return;
        }
        XLog.i("refreshImage:__showPageBean:" + showPageBean.toString(), "YSRoomManagerImpl",
                Thread.currentThread().getStackTrace()[2].getLineNumber());
        mBitmap = bitmap;
        mIvPad.setImageBitmap(bitmap);
        updateImage(mChildSize, mBitmap);
    }


    /**
     * -1 marks that no PDF page size is known yet; setPdfPath fills both values, and updatePDF
     * waits until they are set.
     */
    private int mPDFwidth = -1;
    private int mPDFheight = -1;

    /**
     * Fits the pad to a 16:9 box and then redraws the strokes stored for the current page key.
     */
    private void updateWhiteboard(int[] wh) {

        if (wh == null) {
            return;
        }
        if (wh[0] == 0 || wh[1] == 0) {
            return;
        }
        checkWhiteboardSize(wh);
        mPaintPadView.updatePaintData(getPageKey(), getFilesDataMap());
    }


    private void updateImage(int[] wh, Bitmap bitmap) {
        // Checks the stored mBitmap rather than the bitmap argument, so a null argument is still
        // fitted when a bitmap is stored.
        if (mBitmap == null) {
            return;
        }
        if (wh == null) {
            return;

        }
        if (wh[0] == 0 || wh[1] == 0) {
            return;

        }
        CheckBkImageSize(wh, bitmap);
        mPaintPadView.updatePaintData(getPageKey(), getFilesDataMap());
    }

    /**
     * Order matters here: the view is sized first, loadPDF then renders into that size, and it
     * does nothing unless setPdfPath has just prepared a configurator. The strokes are redrawn
     * last.
     */
    private void updatePDF(int[] wh, int pdfwidth, int pdfheight) {

        if (wh == null) {
            return;
        }
        if (wh[0] == 0 || wh[1] == 0) {
            return;
        }
        if (pdfheight == -1 || pdfwidth == -1) {
            return;
        }
        CheckBkPDFSize(wh, pdfwidth, pdfheight);
        loadPDF();
        mPaintPadView.updatePaintData(getPageKey(), getFilesDataMap());
    }


    private void updateWebView(int[] wh) {

        if (wh == null) {
            return;
        }
        if (wh[0] == 0 || wh[1] == 0) {
            return;
        }
        // Web layout depends on the page's own ratio, which is known only after the page finishes
        // loading.
        if (!isPageFinished) {
            return;
        }
        CheckWebViewSize(wh);
        mPaintPadView.updatePaintData(getPageKey(), getFilesDataMap());
    }

    /**
     * Fits the largest 16:9 box into the container. For 800x600 the container ratio is 1.333,
     * below 1.777, so the box is 800 wide and (int)(800/1.777...) = 450 high. For 1000x500 the
     * ratio is 2.0, so the box is 888 wide and 500 high.
     */
    private void checkWhiteboardSize(int[] wh) {
        if (wh[1] == 0 || wh[0] == 0)
            return;

        double irregular = 1.7777777777777777;// 宽 / 高
        int normalWidth = 0;
        int normalHeight = 0;

        if (irregular > wh[0] * 1.0 / wh[1]) {
            normalWidth = wh[0];
            normalHeight = (int) (wh[0] * 1.0 / irregular);
        } else {
            normalWidth = (int) (wh[1] * 1.0 * irregular);
            normalHeight = wh[1];
        }
        FrameLayout.LayoutParams wParams = (FrameLayout.LayoutParams) mPaintPadView.getLayoutParams();
        wParams.width = normalWidth;
        wParams.height = normalHeight;
        mPaintPadView.setLayoutParams(wParams);
        mPaintPadView.setDrawSize(wParams.width, wParams.height);
        Log.e("lys", "checkWhiteboardSize 白板计算后高: " + wParams.width + "====" + wParams.height);
        mTranslation.setNormalWidthAndH(wParams.width, wParams.height, mPaintPadView, getChildView());
    }

    /**
     * Layout mode reported by the web document: 0 fits a 4:3 box, 1 fits a 16:9 box, and 2 fits
     * frontIrregular.
     */
    private int frontScale = 1;

    private void CheckWebViewSize(int[] wh) {
        int normalWidth = 0;
        int normalHeight = 0;
        // The container's width-to-height ratio. The 4:3 and 16:9 branches compare it with the
        // target ratio to decide whether width or height is the limit.
        double Rate = wh[0] * 1.0 / wh[1];//获取当前的宽高比

        if (frontScale == 0) {
            if (1.3333333333333333 > Rate) {
                normalWidth = wh[0];
                normalHeight = (int) (wh[0] * 1.0 / 1.3333333333333333);
            } else {
                normalWidth = (int) (wh[1] * 1.0 * 1.3333333333333333);
                normalHeight = wh[1];
            }
        } else if (frontScale == 1) {
            if (1.7777777777777777 > Rate) {
                normalWidth = wh[0];
                normalHeight = (int) (wh[0] * 1.0 / 1.7777777777777777);
            } else {
                normalWidth = (int) (wh[1] * 1.0 * 1.7777777777777777);
                normalHeight = wh[1];
            }
        } else if (frontScale == 2) {
            // Mode 2 starts from the full container and trims one side. For 1200x600 with
            // frontIrregular 1.5, 1.5*600 = 900 is at most 1200, so the box becomes 900x600.
            normalWidth = wh[0];
            normalHeight = wh[1];

            if (frontIrregular * wh[1] <= wh[0]) {

                normalWidth = (int) (frontIrregular * wh[1]);
            } else {
                normalHeight = (int) (normalWidth / frontIrregular);
            }

        }


        // The web view and the pad get the same size so that strokes line up with the page
        // content.
        FrameLayout.LayoutParams wParams = (FrameLayout.LayoutParams) mWebView.getLayoutParams();
        wParams.width = normalWidth;
        wParams.height = normalHeight;
        mWebView.setLayoutParams(wParams);
        FrameLayout.LayoutParams wParams1 = (FrameLayout.LayoutParams) mPaintPadView.getLayoutParams();
        wParams1.width = normalWidth;
        wParams1.height = normalHeight;
        mPaintPadView.setLayoutParams(wParams1);
        mPaintPadView.setDrawSize(wParams1.width, wParams1.height);
        Log.e("lys", "checkWhiteboardSize webview计算后高: " + wParams1.width + "====" + wParams1.height);
        mIvTranslation.setNormalWidthAndH(wParams1.width, wParams1.height, mWebView, getChildView());
        mPaintTranslation.setNormalWidthAndH(wParams1.width, wParams1.height, mPaintPadView, getChildView());
    }

    /**
     * Fits the first PDF page's aspect ratio into the container. For a 595x842 page in 1000x600
     * the page ratio of 0.707 is below 1.667, so the height is 600 and the width is
     * (int)(600*0.7067) = 423.
     */
    private void CheckBkPDFSize(int[] wh, int pdfwidth, int pdfheight) {

        if (wh[1] == 0 || pdfwidth == -1
                || wh[0] == 0
                || pdfheight == -1)
            return;
        if (mPDFView == null || mPaintPadView == null) {
            return;
        }
        double irregular = pdfwidth * 1.0 / pdfheight;// 宽 / 高
        int normalWidth = 0;
        int normalHeight = 0;
        if (irregular > wh[0] * 1.0 / wh[1]) {
            normalWidth = wh[0];
            normalHeight = (int) (wh[0] * 1.0 / irregular);
        } else {
            normalWidth = (int) (wh[1] * 1.0 * irregular);
            normalHeight = wh[1];
        }
        // The PDF view and the pad get identical sizes, and both Translations are reset to them.
        FrameLayout.LayoutParams wParams = (FrameLayout.LayoutParams) mPDFView.getLayoutParams();
        wParams.width = normalWidth;
        wParams.height = normalHeight;
        mPDFView.setLayoutParams(wParams);

        FrameLayout.LayoutParams wParams1 = (FrameLayout.LayoutParams) mPaintPadView.getLayoutParams();
        wParams1.width = normalWidth;
        wParams1.height = normalHeight;
        mPaintPadView.setLayoutParams(wParams1);
        mPaintPadView.setDrawSize(wParams1.width, wParams1.height);

        Log.e("lys", "checkWhiteboardSize PDF计算后高: " + wParams1.width + "====" + wParams1.height);
        mPdfTranslation.setNormalWidthAndH(wParams1.width, wParams1.height, mPDFView, getChildView());
        mPaintTranslation.setNormalWidthAndH(wParams1.width, wParams1.height, mPaintPadView, getChildView());
    }

    /**
     * Fits the bitmap's aspect ratio into the container using doubles, which are truncated only
     * when written to the layout params. A null bitmap leaves both sides at 0, and the method
     * returns.
     */
    private void CheckBkImageSize(int[] wh, Bitmap bitmap) {
        double bitWidth = 0;
        double bitHeight = 0;
        if (bitmap != null) {
            bitHeight = bitmap.getHeight();
            bitWidth = bitmap.getWidth();
        }

        if (wh[1] == 0 || bitHeight == 0.0 || wh[0] == 0 || bitWidth == 0.0)
            return;

        double irregular = bitWidth * 1.0 / bitHeight;// 宽 / 高
        double normalWidth = 0;
        double normalHeight = 0;
        if (irregular > wh[0] * 1.0 / wh[1]) {
            normalWidth = wh[0];
            normalHeight = wh[0] * 1.0 / irregular;
        } else {
            normalWidth = wh[1] * 1.0 * irregular;
            normalHeight = wh[1];
        }
        FrameLayout.LayoutParams wParams = (FrameLayout.LayoutParams) mIvPad.getLayoutParams();
        wParams.width = (int) normalWidth;
        wParams.height = (int) normalHeight;
        mIvPad.setLayoutParams(wParams);

        FrameLayout.LayoutParams wParams1 = (FrameLayout.LayoutParams) mPaintPadView.getLayoutParams();
        // The pad copies the image's truncated integer size, so both views match to the pixel.
        wParams1.width = wParams.width;
        wParams1.height = wParams.height;
        Log.e("@@@", "CheckBkImageSize: " + normalWidth + "," + normalHeight);
        mPaintPadView.setLayoutParams(wParams1);
        mPaintPadView.setDrawSize(wParams1.width, wParams1.height);

        Log.e("lys", "checkWhiteboardSize image计算后高度: " + wParams1.width + "====" + wParams1.height);
        mIvTranslation.setNormalWidthAndH(wParams1.width, wParams1.height, mIvPad, getChildView());
        mPaintTranslation.setNormalWidthAndH(wParams1.width, wParams1.height, mPaintPadView, getChildView());
    }


    /**
     * Ignores results for any file other than the page currently shown. It caches one configurator
     * per key, reads the first page's size, and fits the PDF view to it. The key passed in must
     * equal the "fileid-currpage" key that loadPDF builds, or loadPDF will find no configurator.
     */
    public void setPdfPath(File path, String key, ShowPageBean showPageBean) {
        if (showPageBean == null) {
            return;
        }
        ShowPageBean processing = getShowPageBean();

        if (!processing.getFiledata().getFileid().equals(showPageBean.getFiledata().getFileid())) {
            return;
        }

        // Set before the mPDFView check, so a load request can stay pending even when the view is
        // gone.
        isLoadPdf = true;
        if (mPDFView == null) {
            return;
        }
        PDFView.Configurator configurator;
        if (pdfConfig.size() > 0 && pdfConfig.containsKey(key)) {
            configurator = pdfConfig.get(key);
        } else {
            configurator = mPDFView.fromFile(path);
            pdfConfig.put(key, configurator);
        }
        DocumentSource documentSource = configurator.getDocumentSource();
        if (pdfiumCore == null) {
            pdfiumCore = new PdfiumCore(mContext);
        }
        try {

            // The document is opened only to read the size of page 0 and is closed straight after.
            // On IOException the stored size stays as it was.
            PdfDocument pdfDocument = documentSource.createDocument(mContext, pdfiumCore, "");
            // 总页数
            pdfiumCore.getPageCount(pdfDocument);
            Size size = pdfiumCore.getPageSize(pdfDocument, 0);
            int pdfWidth = size.getWidth();
            int pdfHeight = size.getHeight();
            pdfiumCore.closeDocument(pdfDocument);
            mPDFwidth = pdfWidth;
            mPDFheight = pdfHeight;
            // updatePDF also calls loadPDF, which consumes the isLoadPdf flag set above.
            updatePDF(mChildSize, mPDFwidth, mPDFheight);

            mPagesView.setPageViewState(calPageData());

        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs at most once per setPdfPath call because the flag is cleared at once. It resets both
     * PDF-related Translations to scale 1 before rendering, since a new document starts unzoomed.
     */
    public void loadPDF() {
        if (!isLoadPdf)
            return;
        isLoadPdf = false;

        ShowPageBean showPageBean = getShowPageBean();
        String key = showPageBean.getFiledata().getFileid() + "-" + showPageBean.getFiledata().getCurrpage();
        if (!pdfConfig.containsKey(key)) {
            return;
        }
        final PDFView.Configurator configurator = pdfConfig.get(key);

        mPdfTranslation.setScale(1f);
        mPaintTranslation.setScale(1f);
        // Posting to the view's queue makes the load run after the layout change made in
        // CheckBkPDFSize.
        mPDFView.post(new Runnable() {
            @Override
            public void run() {
                configurator
                        .enableSwipe(false) // 是否允许翻页
                        .swipeHorizontal(true) // 设置为水平滑动
                        .enableDoubletap(false)//禁止双击
                        .defaultPage(0) // 设置默认显示第几页
                        .onLoad(new OnLoadCompleteListener() {
                            @Override
                            public void loadComplete(int nbPages) {
                            }
                        })
                        .onRender(new OnRenderListener() {
                            @Override
                            public void onInitiallyRendered(int nbPages) {
                                // After the first render, every page is fitted to the view that
                                // CheckBkPDFSize sized.
                                configurator.fitEachPage(true);
                            }
                        }).onError(new OnErrorListener() {

                    @Override
                    public void onError(Throwable t) {
                        XLog.i("pdf_onError:" + t.toString(), "YSRoomManagerImpl",
                                Thread.currentThread().getStackTrace()[2].getLineNumber());
                    }
                })
                        .enableAnnotationRendering(false) // 设置为true表示pdf注释类型将被渲染而不是忽略
                        .password(null) // 设置密码
                        .scrollHandle(null)
                        .enableAntialiasing(true) // 提高低分辨率时的图片方法
                        .spacing(0) // in dp. 页卡之间的空白距离
                        .load();

            }
        });
    }


    /**
     * Builds the page bar state as JSON. For page 1 of 3, prev is false and next is true. For page
     * 3 of 3, next is false unless the local user has role 0 and the fileid is "0", which adds a
     * next button on the last page.
     */
    public String calPageData() {
        DocumentActionBean dab = new DocumentActionBean();
        DocumentActionBean.Page page = new DocumentActionBean.Page();
        int currentPage = getShowPageBean().getFiledata().getCurrpage();
        int totalPage = getShowPageBean().getFiledata().getPagenum();

        page.setCurrentPage(currentPage);
        page.setTotalPage(totalPage);

        // Can be null; the role check below guards against that.
        RoomUser teacher = YSRoomInterface.getInstance().getMySelf();

        if (currentPage <= 1) {
            page.setPrevPage(false);
        } else {
            page.setPrevPage(true);
        }

        if (currentPage < totalPage) {
            page.setNextPage(true);
        } else if (teacher != null && teacher.role == 0 && getShowPageBean().getFiledata().getFileid().equals("0")) {
            // 角色为0 && fileid字段为0
            // `为最后一页增加下一页按钮`
            page.setNextPage(true);
        } else {
            page.setNextPage(false);
        }
        page.setPptstep(getShowPageBean().getFiledata().getPptstep());
        page.setSteptotal(getShowPageBean().getFiledata().getSteptotal());
        dab.setPage(page);
        return dab.toString();
    }

    @Override
    public void updatePaintData(String pageKey, Map<String, List<TL_PadAction>> filesData) {
        super.updatePaintData(pageKey, filesData);
        if (mPaintPadView == null) {
            return;
        }
        ShowPageBean processing = getShowPageBean();

        if (processing == null)
            return;

        DocumentUtil.DOCUMENT_TYPE type = DocumentUtil.documentType(processing);

        switch (type) {
            case WEBVIEW:
                updateWebView(mChildSize);
                break;
            case PDF:
                updatePDF(mChildSize, mPDFwidth, mPDFheight);
                break;
            case IMAGE:
                updateImage(mChildSize, mBitmap);
                break;
            default:
                updateWhiteboard(mChildSize);
                break;
        }
    }

    @Override
    public void clearEvent() {
        if (mPaintPadView != null)
            mPaintPadView.clearEvent();
    }

    @Override
    public void setHideDraw(boolean isHide) {
        if (mPaintPadView != null)
            mPaintPadView.setHideDraw(isHide);
    }

    /**
     * Text box currently shown over the pad; removeEditText detaches it and clears this reference.
     */
    public EditText paintPadLocationEditText;

    @Override
    public void showTextInput(float x, float y, int textSize, int paintColor) {
        paintPadLocationEditText = new EditText(getContext());
        paintPadLocationEditText.setTextColor(paintColor);
        paintPadLocationEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        paintPadLocationEditText.setPadding(0, 0, 0, 0);
        paintPadLocationEditText.setBackground(getResources().getDrawable(R.drawable.ys_paintpad_ed_bg));
        // Limits the box to the frame width remaining to the right of its left edge.
        int maxW = (int) (mFrameLayout.getMeasuredWidth() - x - mPaintPadView.getLeft());
        paintPadLocationEditText.setMaxWidth(maxW);
        paintPadLocationEditText.setMinWidth(30);
        paintPadLocationEditText.setCursorVisible(false);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // x and y are relative to the pad, so the pad's offsets move them into frame coordinates.
        int left = (int) (x + mPaintPadView.getLeft());
        layoutParams.leftMargin = left;
        layoutParams.topMargin = (int) (y + mPaintPadView.getTop());
        paintPadLocationEditText.setLayoutParams(layoutParams);
        mFrameLayout.addView(paintPadLocationEditText);
    }


    @Override
    public void changeTextInput(String text) {
        if (paintPadLocationEditText != null) {
            paintPadLocationEditText.setText(text);
        }
    }

    @Override
    public void removeEditText() {
        if (paintPadLocationEditText != null) {
            mFrameLayout.removeView(paintPadLocationEditText);
            paintPadLocationEditText = null;
        }
    }


    @Override
    public void drawActionUp(PointF movePoint, String peerId) {
        if (RoomControler.isShowWriteUpTheName() && !TextUtils.isEmpty(peerId) && !peerId.equals(YSRoomInterface.getInstance().getMySelf().peerId)) {
            RoomUser roomUser = YSRoomInterface.getInstance().getUser(peerId);
            if (roomUser != null) {
                TextView txv = new TextView(getContext());
                txv.setTextColor(Color.BLACK);
                txv.setText(roomUser.nickName);
                txv.setTextSize(8);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                int layout = (mFrameLayout.getMeasuredWidth() - mPaintPadView.getMeasuredWidth()) / 2;
                int layoutH = (mFrameLayout.getMeasuredHeight() - mPaintPadView.getMeasuredHeight()) / 2;
                layoutParams.setMargins((int) (movePoint.x + layout), (int) (movePoint.y + layoutH), 0, 0);
                txv.setLayoutParams(layoutParams);
                // 名字显示的秒数
                txv.setTag(3);
                txtList.add(txv);
                mFrameLayout.addView(txv);
                // The countdown stops itself once the list is empty, so it is re-posted only when
                // this label is the first one. That keeps a single chain running.
                if (null == mRunnable) {
                    mRunnable = new MyRunnable();
                    myhandler.postDelayed(mRunnable, 1000);
                } else if (txtList.size() == 1) {
                    myhandler.postDelayed(mRunnable, 1000);
                }
            }
        }
    }

    /**
     * Only hides the page bar; passing false does not show it again.
     */
    public void sethidePage(boolean hide) {
        if(hide&&mPagesView!=null){
            mPagesView.setVisibility(GONE);
        }

    }

    public void reload() {
        if (mPagesView != null) {
            mPagesView.reload();
        }
    }

    @Override
    public void reloadSuccess() {
        if (mPagesView != null)
            mPagesView.reloadSuccess();
    }


    /**
     * Runs once per second and lowers every label's remaining seconds, so a label tagged 3 is
     * removed on the third tick. The list is walked backwards so removing an entry does not skip
     * the next one.
     */
    private class MyRunnable implements Runnable {

        @Override
        public void run() {
            for (int i = txtList.size() - 1; i >= 0; i--) {
                TextView textView = (TextView) txtList.get(i);
                int timer = (int) textView.getTag();
                timer--;
                textView.setTag(timer);
                if (timer == 0) {
                    mFrameLayout.removeView(textView);
                    txtList.remove(textView);
                }
            }
            // Stops rescheduling when the list is empty; drawActionUp restarts the chain for the
            // next label.
            if (txtList.size() > 0) {
                myhandler.postDelayed(this, 1000);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The handler is nulled on detach, so a re-attached view needs a new one.
        if (myhandler == null) {
            myhandler = new Handler();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != myhandler) {
            myhandler.removeCallbacks(mRunnable);
            mRunnable = null;
            myhandler = null;
        }
        if (mPDFView != null) {
            mPDFView.recycle();
            mPDFView = null;
        }
        if (mPagesView != null) {
            mPagesView.release();
        }
        if (mWebView != null) {
            mWebView.destroy();
        }
        pdfConfig.clear();
    }

    public void closeNewPptVideo() {
        // Forwarded directly to the page through the bridge.
        mCallJSInterface.closeNewPptVideo();
    }


    /**
     * Reads the document's layout mode and ratio when the JSON has "scale", passes the raw JSON to
     * the page bar, and refits the web view. Calls from addJavascriptInterface arrive off the UI
     * thread, so the refit is posted to the UI thread, which requires mContext to be an Activity.
     */
    @Override
    public void onDocumentInfo(String info) {

        try {
            JSONObject jsonObject = new JSONObject(info);
            if (jsonObject.has("scale")) {
                int scale = jsonObject.optInt("scale");
                double irregular = jsonObject.optDouble("irregular");
                if (frontScale != scale || frontIrregular != irregular) {
                    frontScale = scale;
                    frontIrregular = irregular;
                }

                // 设置底部框
                if (mPagesView != null) {
                    mPagesView.setPageViewState(info);
                }
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateWebView(mChildSize);
                    }
                });
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }


    }

    private boolean isDocumentFinished;
    /**
     * Gates every call that needs the loaded web page: setDocParams buffers and updateWebView
     * returns until it is true.
     */
    private boolean isPageFinished;

    @Override
    public void onPageFinished() {
        isPageFinished = true;
        if (mDocParams != null) {
            setDocParams(mDocParams);
        }
        if (SharePadMgr.isClassBegin) {
            mCallJSInterface.pubMsgOfJS("true", "ClassBegin");
        }
        mCallJSInterface.updatePermission(YSRoomInterface.getInstance().getMySelf().canDraw);
        mCallJSInterface.interactiveJSPreLoadingFile();
        mCallJSInterface.changeWBUrlAndPort();
        if (RoomControler.isMultiWhiteboard())
            mCallJSInterface.pubMsgOfJS(getShowPageBean().toString(), "ExtendShowPage");
        else
            mCallJSInterface.pubMsgOfJS(getShowPageBean().toString(), "ShowPage");

    }

    @Override
    public void updatePermission(boolean isSelf) {
        super.updatePermission(isSelf);
        mCallJSInterface.updatePermission(isSelf);
        mPagesView.setPageViewState(calPageData());
    }

    public void classBegin() {
        mCallJSInterface.pubMsgOfJS("true", "ClassBegin");
    }



    @Override
    public void documentPreloadingEnd() {
        // Set when the bridge reports that file preloading has ended.
        isDocumentFinished = true;
    }

    public void cleanPaint() {
        if (mPaintPadView != null) {
            mPaintPadView.cleanPaint();
        }
    }

    public void delMsgOfJS(String id, String msg) {
        // Passes msg before id, in the argument order that delMsgOfJS takes.
        mCallJSInterface.delMsgOfJS(msg, id);
    }

    public void reloadDocOfJS() {
        mCallJSInterface.reloadDocOfJS();
    }
}

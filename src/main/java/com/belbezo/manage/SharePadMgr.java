/*
 * Acts as the process-wide hub for a shared whiteboard room: it listens for room notifications,
 * turns remote "SharpsChange" messages into TL_PadAction drawing records, and turns local drawing
 * actions into outgoing messages. It also downloads courseware pages (images or PDFs) and caches
 * their local paths under "fileid-page" keys. setContext must run first: it registers the
 * observers, and notifications are dropped until an Activity context is set. Each handled
 * notification is moved onto the UI thread and dispatched by message name to an accept/acceptDel
 * handler. Those handlers update the shared maps (per-whiteboard page actions, video, screenshot
 * and small-board lists, path cache, download counters) and then call whichever single listener is
 * registered.
 */
package com.belbezo.manage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.Log;

import com.quavero.room.RoomUser;
import com.quavero.room.YSNotificationCenter;
import com.quavero.room.YSNotificationName;
import com.quavero.room.YSRoomInterface;
import com.belbezo.bean.CaptureImg;
import com.belbezo.bean.DocumentActionBean;
import com.belbezo.bean.LaserPenBean;
import com.belbezo.bean.Msg_ToID_Type;
import com.belbezo.bean.ShareDoc;
import com.belbezo.bean.ShowPageBean;
import com.belbezo.bean.SmallPaintBean;
import com.belbezo.bean.StudentListBean;
import com.belbezo.bean.TL_PadAction;
import com.belbezo.bean.WB_Common;
import com.belbezo.bean.WB_LineOrArrowsBean;
import com.belbezo.bean.WB_LinePathBean;
import com.belbezo.bean.WB_RectangleBean;
import com.belbezo.bean.WB_TextBean;
import com.belbezo.bean.Wb_commonTwo;
import com.belbezo.fragment.WhiteRoomInfo;
import com.belbezo.interfaces.CaptureImgInterface;
import com.belbezo.interfaces.FaceShareControl;
import com.belbezo.interfaces.OnYsShowPageListener;
import com.belbezo.interfaces.ReloadListener;
import com.belbezo.interfaces.SmallBoardInterface;
import com.belbezo.tools.DocumentUtil;
import com.belbezo.tools.Packager;
import com.belbezo.utils.ColorUtils;
import com.belbezo.utils.FileDownLoad;
import com.belbezo.utils.FileUtils;
import com.belbezo.utils.Tools;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import solvevia.elvishew.xlog.XLog;

/**
 * Plays three roles at once: it is the whiteboard control that local drawing calls into, the
 * observer of room notifications, and the download delegate that FileDownLoad reports back to. It
 * is a lazily created singleton, so all screens share the same caches and listener slots.
 */
public class SharePadMgr implements FaceShareControl, YSNotificationCenter.NotificationCenterDelegate, FileDownLoad.FileDownLoadDelegate {
    private static SharePadMgr mInstance;
    /**
     * 文本或矩形等图形
     **/
    private Map<String, Map<String, List<TL_PadAction>>> mAllPaintDrawData = new HashMap<>();
    /**
     * Small-board action lists. They are only cleared here, when the small-board message is
     * deleted and on a full reset.
     */
    public Map<String, List<TL_PadAction>> mSumLettySmall = new HashMap<>();
    /**
     * Video-board actions keyed "whiteboardID-page". ADDVideoMap fills it and mDataChangeListVideo
     * is told of each addition; it is cleared when the VideoWhiteboard message is deleted.
     */
    public Map<String, List<TL_PadAction>> mSumLettyVideo = new HashMap<>();
    /**
     * Screenshot-board actions. Keys have the form "captureImgBoard<fileid>-1", the same keys used
     * in screenChangeListenermap, so a key's listener can find its own list.
     */
    public Map<String, List<TL_PadAction>> mSumLettyScreen = new HashMap<>();
    // 小黑板底板画笔
    public List<TL_PadAction> mBasePaint = new ArrayList<>();
    //文档下载的缓存path
    public Map<String, String> mPath = new HashMap<>();
    //学生集合
    public List<StudentListBean> studentListBeans = new ArrayList<>();
    //加载中的文件
    public List<String> mDownPath = new ArrayList<>();
    //当前截屏数据
    public CaptureImg mCaptureImg;
    //截屏监听
    private CaptureImgInterface mCaptureImgInterface;
    //截屏数据变化监听集合
    public Map<String, DataChangeListener> screenChangeListenermap = new HashMap<>();
    /*
     * 填充课件最上层的白板 改变动作监听，只能在画笔有变化的情况下才调用
     * 调用该接口回去找到画笔数据源 进行绘制更新
     */
    public interface DataChangeListener {
        /**
         * Called for a screenshot board when a new action is stored under its key, and when the
         * laser pointer moves over or leaves that board.
         */
        void onChange();
        void onChangeActionPen();
    }

    //小黑板数据变化
    public interface DataChangeListenerSmall {
        /**
         * Called after the small-board state moves to a dispensed, recycled or re-dispensed state,
         * and after a student entry is removed from studentListBeans.
         */
        void onChange();
    }

    //视频白板数据变化
    public interface DataChangeListenerVideo {
        /**
         * Called each time ADDVideoMap appends an action to mSumLettyVideo.
         */
        void onChange();
    }

    //展台模式选中鼠标
    public interface SelectMouseListener {
        /**
         * Receives the selectMouse flag from a whiteboardMarkTool message, after senders that must
         * be ignored have been filtered out.
         */
        void selectMouse(boolean isShow);
    }

    //显示页显示图片监听
    private OnYsShowPageListener mShowPageListener;

    /**
     * Private so that instances come only from getInstance; init clears the list of downloads
     * marked in flight.
     */
    private SharePadMgr() {
        init();
    }

    /**
     * Only one listener is kept. It receives downloaded screenshot paths plus the drag, resize and
     * dismiss events for screenshots.
     */
    public void setCaptureImgListener(CaptureImgInterface exitRoomListener) {
        mCaptureImgInterface = exitRoomListener;
    }

    public CaptureImgInterface getCaptureImgListener() {
        return mCaptureImgInterface;
    }

    @Override
    public void didFinishLoadingFile(String key, File file, ShowPageBean showPageBean) {
        String log = "didFinishLoadingFile:__key" + key + "__showPageBean:" + showPageBean.toString();
        XLog.i(log, "YSRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        // Drops the in-flight marker so a later DownLoadFile for the same key takes the cached
        // branch and does not start a second download.
        this.mDownPath.remove(key);
        // Resets the retry count, so a later failure of this key starts counting from 1 again.
        if (downLoadFail.containsKey(key))
            downLoadFail.remove(key);
        //课件下载后的回调，课件加载完成
        if (mReloadlistener != null) {
            // The reload listener is told before the page is shown, whatever type of file was
            // downloaded.
            mReloadlistener.reloadSuccess();
        }
        Log.e("@@@", "didFinishLoadingFile: " + mPath);
        //课件下载
        if (mPath.isEmpty()) {
            mPath.put(key, file.getAbsolutePath());
                // A file counts as PDF only if the path ends in ".pdf" and the page has a
                // cospdfpath; anything else is treated as an image and decoded.
                if (file.getAbsolutePath().endsWith(".pdf") && !TextUtils.isEmpty(showPageBean.getFiledata().getCospdfpath())) {
                    if(mShowPageListener != null){
                        //PDF获取路径后根据不同的路径进行不同界面的跳转
                        mShowPageListener.setPdfPathForSize(file, key, showPageBean);
                        // toIdPaintData returns null when no actions are stored for this file, so
                        // updatePaintData can receive a null map.
                        Map<String, List<TL_PadAction>> mPaint = toIdPaintData(showPageBean.getFiledata().getFileid());
                        mShowPageListener.updatePaintData(showPageBean.getFiledata().getFileid(), key, mPaint);
                    }
                } else {
                    if (mShowPageListener != null) {
                        // Must follow mPath.put above; otherwise getBitmap finds no path for the
                        // key and returns null.
                        Bitmap bImage = getBitmap(showPageBean);
                        //获取路径就刷新图片
                        mShowPageListener.refreshImage(showPageBean,bImage);
                        Map<String, List<TL_PadAction>> mPaint = toIdPaintData(showPageBean.getFiledata().getFileid());
                        mShowPageListener.updatePaintData(showPageBean.getFiledata().getFileid(), key, mPaint);
                        //告诉H5文档
                        if(bImage != null){
                            // Scale code 2 marks an image page and passes its aspect ratio. The
                            // 1.0 forces floating division: 1920x1080 gives 1.777…, while plain
                            // int division would give 1.
                            sendReceiveActionCommand(2,bImage.getWidth()*1.0/bImage.getHeight(),showPageBean);
                        }
                    }
                }

        } else if (!mPath.containsKey(key)) {
            // Same handling as the empty-cache branch, for a key the cache has not seen yet.
            mPath.put(key, file.getAbsolutePath());
            if(file.getAbsolutePath().endsWith(".pdf") && !TextUtils.isEmpty(showPageBean.getFiledata().getCospdfpath())) {
                if(mShowPageListener != null){
                    //PDF获取路径后根据不同的路径进行不同界面的跳转
                    mShowPageListener.setPdfPathForSize(file, key, showPageBean);
                    Map<String, List<TL_PadAction>> mPaint = toIdPaintData(showPageBean.getFiledata().getFileid());
                    mShowPageListener.updatePaintData(showPageBean.getFiledata().getFileid(), key, mPaint);
                }
            } else {
                if (mShowPageListener != null) {
                    // getBitmap can return null here: on decode failure, on out-of-memory, or when
                    // the key maps to a PDF. refreshImage then receives null and no ratio is sent.
                    Bitmap bImage = getBitmap(showPageBean);
                    //获取路径就刷新图片
                    mShowPageListener.refreshImage(showPageBean,bImage);
                    Map<String, List<TL_PadAction>> mPaint = toIdPaintData(showPageBean.getFiledata().getFileid());
                    mShowPageListener.updatePaintData(showPageBean.getFiledata().getFileid(), key, mPaint);
                    //告诉H5文档
                    if(bImage != null){
                        sendReceiveActionCommand(2,bImage.getWidth()*1.0/bImage.getHeight(),showPageBean);
                    }
                }
            }
        }
        Log.e("@@@", "didFinishLoadingFile111: " + mPath);
    }

    @Override
    public void didFinishLoadingFile(CaptureImg captureImg, File file) {
        //截屏文档下载完成回调
        if (mCaptureImgInterface != null) {
            mCaptureImgInterface.setScreenShot(captureImg, file.getAbsolutePath());
        }
    }

    @Override
    public void didChangedLoadProgress(float progress) {

    }

    @Override
    public void didFailedLoadingFile() {

    }


    /**
     * Failure counts per "fileid-page" key. They are cleared when the key downloads successfully
     * and on resetSharePadMgr.
     */
    HashMap<String, Integer> downLoadFail = new HashMap<>();

    @Override
    public void didFailedLoadingFile(String key, ShowPageBean showPageBean, boolean isRefreshUI) {
        // Must come before the retry, because DownLoadFile skips any key still listed in mDownPath
        // and would never start the new download.
        this.mDownPath.remove(key);
        //重新下载，超过3次不再更新
        //将下载失败的记录起来，下载超过3次以上不再下载
        int count = 1;
        if (downLoadFail.containsKey(key)) {
            count = downLoadFail.get(key) + 1;
            downLoadFail.put(key, count);
        } else {
            downLoadFail.put(key, count);
        }
        String log = "didFailedLoadingFile:__key" + key + "__count:" + count;
        XLog.i(log, "YSRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (count <= 3) {
            showCourseSelectPage(showPageBean, isRefreshUI);
        }
    }

    /**
     * File id and page of the last image that getBitmap decoded successfully; both stay unchanged
     * when a decode fails.
     */
    public String btDoc;
    public String btpage;
    public Bitmap btcurrentImage = null;

    /**
     * Clears the in-flight download list so a fresh instance, or a reset, starts with no key
     * blocked from downloading.
     */
    private void init() {
        this.mDownPath.clear();
        ShowPageBean.FiledataBean filedata = new ShowPageBean.FiledataBean(1, 1, 0, 0, "0", 1, "whiteboard", "whiteboard", "", "");
        new ShowPageBean("default", true, false, false, false, "show", "", filedata);
    }


    /**
     * Re-runs init only. Cached paths, actions and flags stay until resetSharePadMgr clears them.
     */
    public void reset() {
        init();
    }

    //单例
    public static SharePadMgr getInstance() {
        // Creates the single instance lazily inside a lock so concurrent first calls get the same
        // object.
        synchronized ("") {
            if (mInstance == null) {
                mInstance = new SharePadMgr();
            }
            return mInstance;
        }
    }

    /**
     * Removes this object's notification registrations and drops the singleton. The next
     * getInstance builds a new instance, which needs setContext again before it handles anything.
     */
    public void resetInstance() {
        FileDownLoad.getInstance().resetInstance();
        YSNotificationCenter.getInstance().removeObserver(this);
        if (mInstance != null) {
            mInstance = null;
        }
    }


    //单例做的同时 要注意context的问题
    public Context mAppContext;

    /**
     * Must be called with an Activity. didReceivedNotification ignores every notification when the
     * context is not an Activity, and sendStatus and acceptUserHasNewBlackBoard cast it to
     * Activity to reach the UI thread.
     */
    public void setContext(Context context) {
        this.mContext = context;
        this.mAppContext = context.getApplicationContext();
        // Only some of the registered names have a case in didReceivedNotification; the rest reach
        // the default branch and are ignored.
        YSNotificationCenter.getInstance().addObserver(this, YSNotificationName.onCheckRoom);//检查房间
        YSNotificationCenter.getInstance().addObserver(this, YSNotificationName.onFileList);//文件列表
        YSNotificationCenter.getInstance().addObserver(this, YSNotificationName.onRemoteMsg);//远端发布/删除消息
        YSNotificationCenter.getInstance().addObserver(this, YSNotificationName.onRoomConnected);//连接房间成功
        YSNotificationCenter.getInstance().addObserver(this, YSNotificationName.onUserChanged);//用户属性改变
        YSNotificationCenter.getInstance().addObserver(this, YSNotificationName.onRoomConnectFaild);
        YSNotificationCenter.getInstance().addObserver(this, YSNotificationName.onConnectionLost);
        YSNotificationCenter.getInstance().addObserver(this, YSNotificationName.onWhiteBoardUrl);//白板服务器地址
        YSNotificationCenter.getInstance().addObserver(this, YSNotificationName.onGetConfigReady);//配置就绪
        YSNotificationCenter.getInstance().addObserver(this, YSNotificationName.onUserJoined);//有用户进入房间
        YSNotificationCenter.getInstance().addObserver(this, YSNotificationName.onUserLeft);//有用户离开房间
        YSNotificationCenter.getInstance().addObserver(this, YSNotificationName.onRoomLeaved);
    }


    public Context mContext;

    /**
     * 注册截屏数据变化的监听
     *
     * @param listener
     */
    public void addOnScreenChangeListener(DataChangeListener listener, CaptureImg docBean) {
        // A null docBean registers nothing. The key is "captureImgBoard" + fileid + "-1", which
        // matches the key AddScreenMap builds from the id's third and fourth parts for page 1. A
        // second listener for the same screenshot replaces the first.
        if (docBean != null)
            screenChangeListenermap.put("captureImgBoard" + docBean.getCaptureImgInfo().getFileid() + "-" + 1, listener);


    }

    /**
     * Single slot: a new listener replaces the previous one.
     */
    public void addOnDataChangeListenerSmall(DataChangeListenerSmall addOnDataChangeListenerSmall) {
        this.mDataChangeListSmall = addOnDataChangeListenerSmall;
    }

    public void addOnDataChangeListenerVideo(DataChangeListenerVideo addOnDataChangeListenerToServer) {
        this.mDataChangeListVideo = addOnDataChangeListenerToServer;
    }

    /**
     * Clears whatever video listener is set; the argument is not compared.
     */
    public void removeOnDataChangeListenerVideo(DataChangeListenerVideo addOnDataChangeListenerToServer) {
        if (mDataChangeListVideo != null) {
            mDataChangeListVideo = null;
        }
    }

    /**
     * The only show-page listener. Document switching, image refresh, PDF display, full-screen
     * exit and paint updates all go through it, and each call site checks it for null.
     */
    public void addOnYsShowPageListener(OnYsShowPageListener onYsShowPageListener){
        this.mShowPageListener = onYsShowPageListener;
    }

    /**
     * Stored screenshot actions are dropped only when a listener was registered under the same
     * key. Without a listener, the actions stay in mSumLettyScreen.
     */
    public void removeOnScreenChangeListener(CaptureImg docBean) {

        String mKey = "captureImgBoard" + docBean.getCaptureImgInfo().getFileid() + "-" + 1;
        if (!screenChangeListenermap.isEmpty() && screenChangeListenermap.containsKey(mKey)) {
            screenChangeListenermap.remove(mKey);
            if (!mSumLettyScreen.isEmpty() && mSumLettyScreen.containsKey(mKey)) {
                mSumLettyScreen.remove(mKey);
            }
        }
    }

    public void removeOnDataChangeListener(DataChangeListener listener) {

    }

    /**
     * @return
     * @Intent 获取原始的bitmap
     */
    public Bitmap getBitmap(ShowPageBean showPageBean) {

        // Returns null for a null page, for a page with no cached path, for a PDF page, and when
        // decoding fails.
        if (showPageBean == null) return null;
        String mKey = showPageBean.getFiledata().getFileid() + "-" + showPageBean.getFiledata().getCurrpage();
        Bitmap mBitmap = null;
        String mPathName = mPath.get(mKey);
        // PDF pages are shown through setPdfPathForSize instead, so no bitmap is produced for
        // them.
        if (mPathName == null) {
            return null;
        } else if (mPathName != null && mPathName.endsWith(".pdf")) {
            return null;
        }


        int number = 0;
        if (btpage != null && showPageBean.getFiledata().getFileid().equals(btDoc)) {
            number = Integer.parseInt(btpage);
        }

        // A bounds-only decode fills outWidth and outHeight without allocating pixels, which lets
        // the sample size be chosen before the real decode.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(mPathName, options);
        //防止oom，超过1920x1080像素时按比例压缩
        number = (options.outHeight * options.outWidth / 2073600);

        // The sample size is pixel count divided by 1920x1080 = 2073600, with integer division.
        // For 4000x3000: 12000000 / 2073600 = 5, so inSampleSize is 5. For 1920x1080 the result is
        // 1, so it stays unset and the image decodes at full size.
        if (number > 1) {
            //这个字段 控制压缩比
            options.inSampleSize = number;
        }

        // RGB_565 uses two bytes per pixel and keeps no alpha, halving memory compared with
        // ARGB_8888.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inJustDecodeBounds = false;


        // Out-of-memory during decoding is caught, so the caller receives null instead of a crash.
        try {
            mBitmap = BitmapFactory.decodeFile(mPathName, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        //存储这个doc
        if (mBitmap != null) {
            btDoc = showPageBean.getFiledata().getFileid();
            btpage = String.valueOf(showPageBean.getFiledata().getCurrpage());
        }

        return mBitmap;
    }

    /**
     * @param actionType 1：本地画笔发送，3：撤销
     */
    @Override
    public void SendActions(int actionType, Object actionObj) {
        // Only TL_PadAction objects are handled; type 1 publishes a new shape, type 3 publishes a
        // clear. Other types are ignored.
        if (actionObj instanceof TL_PadAction) {
            if (actionType == 1) {
                addAction(actionObj);
            } else if (actionType == 3) {
                deleteAction(actionObj);
            }
        }
    }

    private void deleteAction(Object actionObj) {
        // Publishes a ClearAction for the whole action. clearActionId is the part of action.id
        // before its first '#', so "k7###x" gives "k7". The id must contain '#'; otherwise
        // substring throws, and only JSONException is caught here.
        TL_PadAction action = (TL_PadAction) actionObj;
        try {
            if (action == null)
                return;
            String nickName = "";
            // Falls back to an empty nickname when the local user has none.
            if (YSRoomInterface.getInstance().getMySelf().nickName != null)
                nickName = YSRoomInterface.getInstance().getMySelf().nickName;
            JSONObject actionObjectT = new JSONObject();
            String clearActionId = action.id.substring(0, action.id.indexOf("#"));
            actionObjectT.put("clearActionId", clearActionId);
            actionObjectT.put("eventType", "clearEvent");
            actionObjectT.put("actionName", "ClearAction");
            actionObjectT.put("whiteboardID", action.whiteboardID);
            actionObjectT.put("nickname", nickName);


            // The message keeps the action's full id, so receivers' ClearEvent can split it for
            // the whiteboard and page parts.
            YSRoomInterface.getInstance().pubMsg("SharpsChange", action.id,
                    Msg_ToID_Type.__all.name(),
                    actionObjectT.toString(),
                    true, null, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void addAction(Object actionObj) {
        // Turns a local action into a WB_Common message, stores it locally through AssembleBrush,
        // then publishes it. Ids without "###" are ignored. Any case that leaves se null, such as
        // a line missing points or a stroke with two or fewer points, sends nothing.
        TL_PadAction action = (TL_PadAction) actionObj;
        if (action == null)
            return;
        if (!action.id.contains("###")) return;
        // The third underscore part of the id is used as the whiteboard id for board type 3; such
        // ids need at least three parts.
        String[] ids = action.id.split("_");
        PointF start_pt = null;
        PointF end_pt = null;
        WB_Common se = null;
        switch (action.nActionMode) {
            case ft_line:
            case ft_arrowLine:
                // Two points mean a finished shape. A single point means it is still being sized,
                // and ptSizingEnd supplies the end. Any other count sends nothing.
                if (action.points.size() == 2) {
                    start_pt = action.points.get(0);
                    end_pt = action.points.get(1);
                } else if (action.points.size() == 1) {
                    start_pt = action.points.get(0);
                    end_pt = action.ptSizingEnd;
                }
                if (start_pt != null && end_pt != null) {
                    // The end caps tell lines and arrows apart: index 1 is "arrow" for an arrow
                    // line and empty for a plain line. AssembleBrush reads index 1 back the same
                    // way.
                    String[] endCapShapes = new String[2];
                    if (action.nActionMode == TL_PadAction.factoryType.ft_arrowLine) {
                        endCapShapes[0] = "";
                        endCapShapes[1] = "arrow";
                    } else if (action.nActionMode == TL_PadAction.factoryType.ft_line) {
                        endCapShapes[0] = "";
                        endCapShapes[1] = "";
                    }
                    WB_LineOrArrowsBean lineOrArrowsBean = new WB_LineOrArrowsBean();
                    lineOrArrowsBean.setX1(start_pt.x);
                    lineOrArrowsBean.setY1(start_pt.y);
                    lineOrArrowsBean.setX2(end_pt.x);
                    lineOrArrowsBean.setY2(end_pt.y);
                    lineOrArrowsBean.setStrokeWidth(action.nPenWidth);
                    lineOrArrowsBean.setCapStyle("round");
                    lineOrArrowsBean.setDash("");
                    lineOrArrowsBean.setColor(ColorUtils.toRGB(action.nPenColor));
                    lineOrArrowsBean.setEndCapShapes(endCapShapes);
                    Wb_commonTwo<WB_LineOrArrowsBean> wb_commonTwo = new Wb_commonTwo<>();
                    wb_commonTwo.setClassName("Line");
                    // The shape id on the wire is the id up to its first '#'; since the id
                    // contains "###", "k7###rest" yields "k7".
                    String mTaskId = action.id.substring(0, action.id.indexOf("#"));
                    wb_commonTwo.setId(mTaskId);
                    wb_commonTwo.setData(lineOrArrowsBean);
                    //发起人
                    se = new WB_Common<>();
                    se.setCodeID(action.sID);
                    se.setEventType("shapeSaveEvent");
                    se.setActionName("AddShapeAction");
                    String shapeId = wb_commonTwo.getId();
                    se.setShapeId(shapeId);
                    String nickName = "";
                    if (YSRoomInterface.getInstance().getMySelf().nickName != null)
                        nickName = YSRoomInterface.getInstance().getMySelf().nickName;
                    se.setNickname(nickName);
                    // Board type 3 (screenshot) takes its whiteboard id from the id's third part;
                    // other types use action.whiteboardID. The base-board flag is left unset here
                    // for them.
                    if (action.boardType == 3) {
                        se.setWhiteboardID(ids[2] != null ? ids[2] : "default");
                        se.setBaseboard(false);
                    } else {
                        se.setWhiteboardID(action.whiteboardID);
                    }
                    se.setData(wb_commonTwo);
                }
                break;
            case ft_markerPen:
            case ft_Eraser:
                WB_LinePathBean linePathBean = new WB_LinePathBean();
                // Fixed smoothing settings; only pen width and color vary per stroke.
                linePathBean.setOrder(3);
                linePathBean.setTailSize(3);
                linePathBean.setSmooth(true);
                linePathBean.setPointSize(action.nPenWidth);
                Integer[] rgb;
                // An unfilled marker is sent half-transparent, a filled marker opaque, and the
                // eraser as black. If ColorUtils.RGB gives 255,0,0, the unfilled color string is
                // "rgba(255,0,0,0.5)".
                if (action.nActionMode == TL_PadAction.factoryType.ft_markerPen && !action.bIsFill) {
                    rgb = ColorUtils.RGB(action.nPenColor);
                    String pointColor = "rgba(" + rgb[0] + "," + rgb[1] + "," + rgb[2] + ",0.5)";
                    linePathBean.setPointColor(pointColor);
                } else if (action.nActionMode == TL_PadAction.factoryType.ft_markerPen && action.bIsFill) {
                    linePathBean.setPointColor(ColorUtils.toRGB(action.nPenColor));
                } else {
                    linePathBean.setPointColor("#000");
                }
                // Strokes of two points or fewer are not sent, because se stays null.
                if (action.points.size() > 2) {
                    List<List<Float>> data = new ArrayList<>();
                    // Each point becomes a two-element [x, y] list, the pair format AssembleBrush
                    // parses back from pointCoordinatePairs.
                    for (int i = 0; i < action.points.size(); i++) {
                        List<Float> varList = new ArrayList<>();
                        PointF point = action.points.get(i);
                        varList.add(point.x);
                        varList.add(point.y);
                        data.add(varList);
                    }
                    linePathBean.setPointCoordinatePairs(data);
                    Wb_commonTwo<WB_LinePathBean> wb_commonTwo = new Wb_commonTwo<>();
                    if (action.nActionMode == TL_PadAction.factoryType.ft_markerPen) {
                        wb_commonTwo.setClassName("LinePath");
                    } else {
                        wb_commonTwo.setClassName("ErasedLinePath");
                    }
                    String mTaskId = action.id.substring(0, action.id.indexOf("#"));
                    wb_commonTwo.setId(mTaskId);
                    wb_commonTwo.setData(linePathBean);
                    //发起人
                    se = new WB_Common<>();
                    se.setCodeID(action.sID);
                    se.setEventType("shapeSaveEvent");
                    se.setActionName("AddShapeAction");
                    String shapeId = wb_commonTwo.getId();
                    se.setShapeId(shapeId);
                    String nickName = "";
                    if (YSRoomInterface.getInstance().getMySelf().nickName != null)
                        nickName = YSRoomInterface.getInstance().getMySelf().nickName;
                    se.setNickname(nickName);
                    // Small-board strokes go to the document id. They are marked as base board
                    // only when the local role is 0 and the small board is in its "_prepareing"
                    // state.
                    if (action.boardType == 1) {
                        se.setBaseboard(false);
                        se.setWhiteboardID(action.nDocID);
                        if (mSmallPaintDoc != null) {
                            if (YSRoomInterface.getInstance().getMySelf().role == 0) {
                                if (mSmallPaintDoc.getBlackBoardState().equals("_prepareing")) {
                                    se.setBaseboard(true);
                                }
                            }
                        }
                    } else if (action.boardType == 2) {
                        // Video strokes always use the fixed "videoDrawBoard" id, which
                        // StoreAction routes to the video map.
                        se.setWhiteboardID("videoDrawBoard");
                        se.setBaseboard(false);
                    } else if (action.boardType == 3) {
                        se.setWhiteboardID(ids[2] != null ? ids[2] : "default");
                        se.setBaseboard(false);
                    } else {
                        se.setWhiteboardID(action.whiteboardID);
                        se.setBaseboard(false);
                    }
                    se.setData(wb_commonTwo);

                }
                break;
            case ft_Rectangle:
            case ft_Ellipse:
                if (action.points.size() == 2) {
                    start_pt = action.points.get(0);
                    end_pt = action.points.get(1);
                } else if (action.points.size() == 1) {
                    start_pt = action.points.get(0);
                    end_pt = action.ptSizingEnd;
                }
                if (start_pt != null && end_pt != null) {
                    WB_RectangleBean rectangleBean = new WB_RectangleBean();
                    rectangleBean.setX(start_pt.x);
                    rectangleBean.setY(start_pt.y);
                    // The width and height fields carry the end point's coordinates, not an
                    // extent. AssembleBrush reads them back as the second point, so both sides
                    // stay consistent.
                    rectangleBean.setWidth(end_pt.x);
                    rectangleBean.setHeight(end_pt.y);
                    rectangleBean.setStrokeWidth(action.nPenWidth);
                    rectangleBean.setStrokeColor(ColorUtils.toRGB(action.nPenColor));
                    // A filled shape uses the pen color for fill; otherwise "transparent", which
                    // AssembleBrush reads back as unfilled.
                    if (action.bIsFill) {
                        rectangleBean.setFillColor(ColorUtils.toRGB(action.nPenColor));
                    } else {
                        rectangleBean.setFillColor("transparent");
                    }
                    Wb_commonTwo<WB_RectangleBean> wb_commonTwo = new Wb_commonTwo<>();
                    if (action.nActionMode == TL_PadAction.factoryType.ft_Rectangle) {
                        wb_commonTwo.setClassName("Rectangle");
                    } else {
                        wb_commonTwo.setClassName("Ellipse");
                    }
                    String mTaskId = action.id.substring(0, action.id.indexOf("#"));
                    wb_commonTwo.setId(mTaskId);
                    wb_commonTwo.setData(rectangleBean);
                    //发起人
                    se = new WB_Common<>();
                    se.setCodeID(action.sID);
                    se.setEventType("shapeSaveEvent");
                    se.setActionName("AddShapeAction");
                    String shapeId = wb_commonTwo.getId();
                    se.setShapeId(shapeId);
                    String nickName = "";
                    if (YSRoomInterface.getInstance().getMySelf().nickName != null)
                        nickName = YSRoomInterface.getInstance().getMySelf().nickName;
                    se.setNickname(nickName);
                    if (action.boardType == 3) {
                        se.setWhiteboardID(ids[2] != null ? ids[2] : "default");
                        se.setBaseboard(false);
                    } else {
                        se.setWhiteboardID(action.whiteboardID);
                    }
                    se.setData(wb_commonTwo);
                } else {
                    // Leaves without publishing when no end point could be found.
                    return;
                }

                break;
            case ft_Text:
                WB_TextBean textBean = new WB_TextBean();
                // Text uses only its first point as the anchor, so the action must hold at least
                // one point.
                textBean.setX(action.points.get(0).x);
                textBean.setY(action.points.get(0).y);
                textBean.setText(action.sText);
                textBean.setColor(ColorUtils.toRGB(action.nPenColor));
                // Font string is "normal normal <size>px" followed by a single-word family.
                // AssembleBrush splits it on spaces, expects four parts and reads the third: width
                // 24 gives "24px", which is read back as 24.
                textBean.setFont("normal normal " + (action.nPenWidth) + "px 微软雅黑");
                textBean.setForcedWidth(action.forcedWidth);
                textBean.setForcedHeight(0);
                textBean.setV(1);
                Wb_commonTwo<WB_TextBean> wb_commonTwo = new Wb_commonTwo<>();
                wb_commonTwo.setClassName("Text");
                String mTaskId = action.id.substring(0, action.id.indexOf("#"));
                wb_commonTwo.setId(mTaskId);
                wb_commonTwo.setData(textBean);
                //发起人
                se = new WB_Common<>();
                se.setCodeID(action.sID);
                se.setEventType("shapeSaveEvent");
                se.setActionName("AddShapeAction");
                String shapeId = wb_commonTwo.getId();
                se.setShapeId(shapeId);
                String nickName = "";
                if (YSRoomInterface.getInstance().getMySelf().nickName != null)
                    nickName = YSRoomInterface.getInstance().getMySelf().nickName;
                se.setNickname(nickName);
                se.setWhiteboardID(action.whiteboardID);
                // Same small-board rule as for strokes. It overrides the whiteboard id set just
                // above, and board type 3 below overrides it again.
                if (action.boardType == 1) {
                    se.setBaseboard(false);
                    se.setWhiteboardID(action.nDocID);
                    if (mSmallPaintDoc != null) {
                        if (YSRoomInterface.getInstance().getMySelf().role == 0) {
                            if (mSmallPaintDoc.getBlackBoardState().equals("_prepareing")) {
                                se.setBaseboard(true);
                            }
                        }
                    }
                }
                if (action.boardType == 3) {
                    se.setWhiteboardID(ids[2] != null ? ids[2] : "default");
                    se.setBaseboard(false);
                }
                se.setData(wb_commonTwo);
                break;
            default:
                break;
        }
        if (se == null) return;
        try {
            // The message body is built from se.toString() parsed as JSON.
            JSONObject actionObjectT = new JSONObject(se.toString());
            // Stores the shape locally as not-in-list before publishing, so the drawer sees it
            // without waiting for the server echo. Ids that do not split into four parts are still
            // published but not stored.
            AssembleBrush(actionObjectT, action.id, false, false);

            // Small-board messages are tagged with "BlackBoard_new", and screenshot messages with
            // "CaptureImg_" plus the document id; other boards pass null there.
            if (action.boardType == 1) {
                YSRoomInterface.getInstance().pubMsg("SharpsChange", action.id,
                        Msg_ToID_Type.__all.name(),
                        actionObjectT.toString(), true, "BlackBoard_new", null);
            } else if (action.boardType == 3) {
                YSRoomInterface.getInstance().pubMsg("SharpsChange", action.id,
                        Msg_ToID_Type.__all.name(),
                        actionObjectT.toString(), true, "CaptureImg_" + action.nDocID, null);
            } else {
                YSRoomInterface.getInstance().pubMsg("SharpsChange", action.id,
                        Msg_ToID_Type.__all.name(),
                        actionObjectT.toString(), true, null, null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void didReceivedNotification(final int identifier, final Object... args) {
        if (args == null || mContext == null || (!(mContext instanceof Activity)))
            return;
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (identifier) {
                    case YSNotificationName.onRemoteMsg://远端发布或删除消息
                        // args[0] tells publication from deletion; both paths receive the same ten
                        // arguments.
                        boolean pub = (boolean) args[0];
                        String id = (String) args[1];
                        String name = (String) args[2];
                        long ts = (long) args[3];
                        Object data = args[4];
                        boolean inlist = (boolean) args[5];
                        String from_id = (String) args[6];
                        String nick_name = (String) args[7];
                        String role = (String) args[8];
                        JSONObject dic = (JSONObject) args[9];
                        if (pub) {
                            onRemotePubMsg(id, name, ts, data, inlist, from_id, nick_name, role, dic);
                        } else {
                            onRemoteDelMsg(id, name, ts, data, inlist, from_id, nick_name, role, dic);
                        }
                        break;
                    case YSNotificationName.onRoomConnected://连接房间成功
                        // Streams, the list of messages already published in the room, and room
                        // properties.
                        JSONArray mStreams = (JSONArray) args[0];
                        List pubMsgList = (List) args[1];
                        JSONObject roomProperties = (JSONObject) args[2];
                        onRoomConnected(mStreams,pubMsgList,roomProperties);
                        break;
                    case YSNotificationName.onUserJoined://有用户进入房间
                        RoomUser member = (RoomUser) args[0];
                        boolean inTheList = (boolean) args[1];
                        JSONObject properties = (JSONObject) args[2];
                        onUserJoined(member,inTheList,properties);
                        break;
                    case YSNotificationName.onUserLeft://有用户离开房间
                        RoomUser leftMember = (RoomUser) args[0];
                        String reason = (String) args[1];
                        onUserLeft(leftMember, reason);
                        break;
                    case YSNotificationName.onUserChanged://用户属性改变(奖杯个数等属性)
                        RoomUser user2 = (RoomUser) args[0];
                        Map<String, Object> map = (Map<String, Object>)args[1];
                        String changeUser = (String)args[2];
                        JSONObject userProperties = (JSONObject)args[3];
                        onUserChanged(user2,map,changeUser,userProperties);
                        break;
                    case YSNotificationName.onFileList://文件列表
                        Object data1 = args[0];
                        onFileList(data1);
                        break;
                    case YSNotificationName.onWhiteBoardUrl://白板服务器地址
                        // args[0] is the list of backup addresses; the next four are passed to
                        // onWhiteBoardUrl in the same order.
                        String docServerAddr = (String) args[1];
                        String docServerAddrBackup = (String) args[2];
                        String host = (String) args[3];
                        int port = (int) args[4];
                        onWhiteBoardUrl((ArrayList<String>) args[0], docServerAddr, docServerAddrBackup, host, port);
                        break;
                    case YSNotificationName.onGetConfigReady://配置就绪
                        onGetConfigReady();
                        break;
                    case YSNotificationName.onCheckRoom://检查房间
                        onCheckRoom((JSONObject)args[0]);
                        break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * 收到配置信息准备好的时候的通知
     */
    private void onGetConfigReady() {
        // Re-posts readiness as onGetReadyEnterRoom for other observers.
        YSNotificationCenter.getInstance().postNotificationName(YSNotificationName.onGetReadyEnterRoom);
    }

    /**
     * Stores the values by position: the second argument is the doc server, the third the backup
     * doc server, the fourth the host and the fifth the port.
     */
    public void onWhiteBoardUrl(ArrayList<String> addr_list, String docServerAddr,
                        String httpPort,
                        String domain,
                        int ip
                        ) {
        WhiteRoomInfo.getInstance().setDocServerAddrBackupList(addr_list);
        WhiteRoomInfo.getInstance().setDocServerAddr(docServerAddr);
        WhiteRoomInfo.getInstance().setDocServerAddrBackup(httpPort);
        WhiteRoomInfo.getInstance().setHost(domain);
        WhiteRoomInfo.getInstance().setPort(ip);
    }

    public void onCheckRoom(JSONObject jsonObject) {
        // Hands the whole check-room JSON to WhiteRoomInfo unchanged.
        WhiteRoomInfo.getInstance().setWhiteRoomInfo(jsonObject);
    }

    public void onFileList(Object data) {
        // Registers the courseware first. If onRoomConnected has already found no ShowPage or
        // ClassBegin message, the default document is opened now. Refresh is on only in
        // single-board rooms.
        Packager.AddCourseware(data);
        //进入房间时没有打开的文件，则默认打开WhiteBoard
        if (isLoadDefault) {
            if (MultiWhiteboardManager.getInstance().getDefaultFileDoc() != null) {
                ShareDoc doc = MultiWhiteboardManager.getInstance().getDefaultFileDoc();
                MultiWhiteboardManager.getInstance().addOpenDocList(doc);
                if (doc != null) showCourseSelectPage(Packager.getShowPageBean(doc), !RoomControler.isMultiWhiteboard());
            }
        }
    }

    public void onUserJoined(RoomUser member, boolean inTheList, JSONObject properties) {

    }
    public void onUserLeft(RoomUser member, String reason) {

    }
    public void onUserChanged(RoomUser user2, Map<String, Object> map, String changeUser, JSONObject userProperties) {
        // Only the "candraw" key counts, and only for the local user. A value that is not a
        // Boolean revokes drawing permission.
        if (map != null && map.size() > 0 && user2 != null) {
            Iterator iter = map.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                String key = (String) entry.getKey();
                if ("candraw".equals(key)) {
                    Object val = entry.getValue();
                    boolean canDraw = false;
                    if (val instanceof Boolean) {
                        canDraw = (boolean) val;
                    }
                    if (user2.peerId.equals(YSRoomInterface.getInstance().getMySelf().peerId)) {
                        MultiWhiteboardManager.getInstance().updatePermission(canDraw);
                    }
                }
            }
        }
    }
    /**
     * Replays the messages already in the room. Open-page messages re-open their documents, and
     * ClassBegin marks the class as started. When neither is found, isLoadDefault is set and the
     * default document is opened.
     */
    private void onRoomConnected(JSONArray mStreams, List pubMsgs, JSONObject roomProperties){
        boolean isContainClassBegin = false;
        boolean isContainShowPage = false;

        if (pubMsgs.size() > 0) {
            for (int i = 0; i < pubMsgs.size(); i++) {
                // Each stored message arrives as a Map and is wrapped as JSON to read its name and
                // data.
                JSONObject obj = new JSONObject((Map) pubMsgs.get(i));
                String data = obj.optString("data");
                String pubMsgName = obj.optString("name");
                // Single-board rooms use ShowPage and multi-board rooms use ExtendShowPage; the
                // other name is ignored.
                if ((pubMsgName.equals("ShowPage") && !RoomControler.isMultiWhiteboard()) || (pubMsgName.equals("ExtendShowPage") && RoomControler.isMultiWhiteboard())) {
                    isContainShowPage = true;
                    try {
                        ShareDoc doc = Packager.pageDoc(new JSONObject(data));
                        MultiWhiteboardManager.getInstance().addOpenDocList(doc);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (pubMsgName.equals("ClassBegin")) { //上课
                    isContainClassBegin = true;

                    MultiWhiteboardManager.getInstance().setContain(true);
                }
            }

        }


        //判断是否显示默认白板
        if (!isContainShowPage && !isContainClassBegin) {
            // Set even when the default document is not known yet, so onFileList can open it once
            // the file list arrives.
            isLoadDefault = true;
            if (MultiWhiteboardManager.getInstance().getDefaultFileDoc() != null) {
                ShareDoc doc = MultiWhiteboardManager.getInstance().getDefaultFileDoc();
                MultiWhiteboardManager.getInstance().addOpenDocList(doc);
                if (doc != null) showCourseSelectPage(Packager.getShowPageBean(doc), !RoomControler.isMultiWhiteboard());
            }
        }


    }

    private void onRemoteDelMsg(String id,String name,long ts,Object value,boolean inlist,String fromID,String nickName,String role,JSONObject msgObject){
        // str keeps the raw payload text, and valueDic the parsed object. A payload of another
        // type leaves both null; unparseable text leaves only valueDic null.
        String str = null;
        if (value instanceof String) {
            str = (String) value;
        } else if (value instanceof Map) {
            str = new JSONObject((Map) value).toString();
        }
        JSONObject valueDic = null;
        if (value != null) {
            try {
                if (value instanceof String) {
                    valueDic = new JSONObject((String) value);
                } else if (value instanceof Map) {
                    valueDic = new JSONObject((Map) value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        switch (name) {
            case "BigRoom":
                // Switches the big-room flag off; SendStudent then lets users list themselves
                // without publishing.
                isBigRoom = false;

                break;
            case "SharpsChange":{//画笔数据
                    // Deleting a shape message undoes that shape; deleting a clear message
                    // reverses that clear.
                    acceptDelSharpsChange(valueDic,id,fromID);
                break;
            }
            case "ExtendShowPage": {
                // Closes the window of the document whose ExtendShowPage message was deleted,
                // after leaving full screen.
                acceptDelShowPage(id);

                break;
            }
            case "BlackBoard_new": {
                acceptDelBlackBoard_new();
                break;
            }
            case "ClassBegin": {
                // Cleared before the handler so that a DocumentChange handled later sees class as
                // not started.
                isClassBegin = false;
                acceptDelClassBegin(name,str);
                break;
            }
            case "CaptureImg": {
                //发送的截屏图片
                if (mCaptureImgInterface != null) {
                    //Type 当前正在展示的id 那么就结束这个
                    mCaptureImgInterface.dissmisScreenPop(id);
                }
                break;
            }
            case "VideoWhiteboard":{
                // Clears the video board and the small-board base strokes, but not the per-page
                // action map.
                mSumLettyVideo.clear();
                mBasePaint.clear();

                break;
            }
            case "UserHasNewBlackBoard":
                acceptDelUserHasNewBlackBoard(valueDic);
                break;
            default:
                break;
        }
    }

    /**
     * Tools.getDelShowPageID derives the document id from the message id.
     */
    private void acceptDelShowPage(String id) {
        if (id == null) return;
        String docid = Tools.getDelShowPageID(id);
        //关闭课件窗口
        exitFullScreen(true,docid);
        MultiWhiteboardManager.getInstance().closeWindow(docid);
    }

    private void acceptDelClassBegin(String name, String str) {
        // Unless the room keeps its state after class, editable files are restored before the
        // default document is re-opened.
        if (!RoomControler.isNotLeaveAfterClass()) {
            //先恢复可以编辑的文档
            MultiWhiteboardManager.getInstance().resumeFileList();
            //再打开WhiteBoard文档
            MultiWhiteboardManager.getInstance().addOpenDocList(MultiWhiteboardManager.getInstance().getDefaultFileDoc());
        }
        //下课通知
        MultiWhiteboardManager.getInstance().delMsgOfJS(name, str);

    }

    private void acceptDelUserHasNewBlackBoard(JSONObject valueDic) {
        // Removes a student's small board. The current tab returns to the common board if it
        // showed that student, and listeners are told only when the student was listed.
        if (valueDic == null) {
            return;
        }
        StudentListBean bean = new StudentListBean();
        bean.setId(valueDic.optString("id"));
        bean.setNickname(valueDic.optString("nickname"));
        bean.setRole(valueDic.optInt("role"));
        bean.setPublishstate(valueDic.optInt("publishstate"));

        // The tab key is compared with the student's id, so a tab that showed this student falls
        // back to the common board.
        if (mSmallPaintDoc != null && mSmallPaintDoc.getCurrentTapKey().equals(bean.getId())) {
            mSmallPaintDoc.setCurrentTapKey("blackBoardCommon");
        }
        if (studentListBeans != null && studentListBeans.size() > 0) {
            Iterator<StudentListBean> it = studentListBeans.iterator();
            boolean isRemoved = false;
            while (it.hasNext()) {
                StudentListBean sb = it.next();
                boolean isEquals = sb.getId().equals(bean.getId());
                if (isEquals) {
                    it.remove();
                    isRemoved = true;
                    break;
                }
            }
            //列表中没有该用户则不通知
            if (!isRemoved) {
                return;
            }
            if (OnSmallClick != null) {
                OnSmallClick.setStudents(studentListBeans);
            }
            if (mDataChangeListSmall != null) {
                mDataChangeListSmall.onChange();
            }
        }

    }

    private void acceptDelBlackBoard_new() {
        //删除对应流的小黑板
        mSmallPaintDoc = null;
        mSumLettySmall.clear();
        mBasePaint.clear();
        studentListBeans.clear();
    }

    private void acceptDelSharpsChange(JSONObject valueDic, String id, String fromID) {
        // Both checks run, but one message has one actionName, so at most one branch acts.
        if (valueDic != null) {
            String actionName = valueDic.optString("actionName");
            String clearActionId = valueDic.optString("clearActionId");

            if (actionName != null && actionName.equals("AddShapeAction")) {
                undoEventBrush(valueDic, id);
            }
            if (actionName != null && actionName.equals("ClearAction")) {
                ClearEvent(id, true, fromID,clearActionId);
            }
        }
    }

    private void onRemotePubMsg(String id,String name,long ts,Object value,boolean inlist,String fromID,String nickName,String role,JSONObject msgObject) {
        // Same payload decoding as onRemoteDelMsg, then dispatch by message name.
        String str = null;
        if (value instanceof String) {
            str = (String) value;
        } else if (value instanceof Map) {
            str = new JSONObject((Map) value).toString();
        }
        JSONObject valueDic = null;
        if (value != null) {
            try {
                if (value instanceof String) {
                    valueDic = new JSONObject((String) value);
                } else if (value instanceof Map) {
                    valueDic = new JSONObject((Map) value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        switch (name) {
            case "BigRoom":
                 // Big-room mode; SendStudent then lists a user only while publishState is above
                 // 0.
                 isBigRoom = true;
                break;
            case "SharpsChange": {//画笔数据
                    acceptSharpsChange(valueDic,fromID,id,inlist);
                break;
            }
            case "ShowPage":
                   //默认屏幕的显示
                    if (valueDic == null) return;
                    ShowPageBean showPage = Packager.getShowPageBean(valueDic);
                    // A null payload has already returned out of the whole handler, so
                    // pubInitiativeToJs is skipped too.
                    if (showPage.getFiledata() != null) {
                        // Multi-board rooms other than type 4 act only on the "default" instance,
                        // without refresh. Every other room shows the page with refresh.
                        if (RoomControler.isMultiWhiteboard() && (WhiteRoomInfo.getInstance().getRoomType() != 4)) {
                            String instanceId = showPage.getSourceInstanceId();
                            if ("default".equals(instanceId)) {
                                acceptShowPage(valueDic, false);
                            }
                        } else {
                            acceptShowPage(valueDic, true);
                        }
                    }
                    //把openFile的上课数据 通过MessageBuffer 转发Web
                    pubInitiativeToJs(valueDic, name);
                break;
            case "ExtendShowPage": {
                    acceptShowPage(valueDic,false);
                    //把openFile的上课数据 通过MessageBuffer 转发Web
                    pubInitiativeToJs(valueDic, name);
                break;
            }
            case "MoreWhiteboardGlobalState": {
                acceptMoreWhiteboardGlobalState(inlist,valueDic);
                break;
            }
            case "MoreWhiteboardState": {
                acceptMoreWhiteboardState(inlist,valueDic);
                break;
            }
            case "BlackBoard_new": {
                    //小黑板
                    acceptBlackBoard_new(valueDic,id);
                break;
            }
            case "UserHasNewBlackBoard": {
                    acceptUserHasNewBlackBoard(valueDic);
                break;
            }
            case "CaptureImg":
                acceptCaptureImg(valueDic);
                break;
            //截屏界面拖拽结束
            case "CaptureImgDrag":
                acceptCaptureImgDrag(valueDic);
                break;
            case "CaptureImgResize":
                //多白板 截屏 同步大小
                acceptCaptureImgResize(valueDic);
                break;
            case "whiteboardMarkTool": {
                //展台开关白板
                acceptwhiteboardMarkTool(valueDic,fromID);
                break;
            }
            //课件切换
            case "DocumentChange": {
                // The raw payload text is parsed inside acceptDocumentChange.
                acceptDocumentChange(str);
                break;
            }
            case "H5DocumentAction": {
                MultiWhiteboardManager.getInstance().dispatchMessageBuffer(str, name);
                break;
            }
            //上课
            case "ClassBegin": {
                // The static flag is set before the handler runs.
                isClassBegin = true;
                acceptSignalingClassBegin(inlist, str, name);
                break;
            }
            case "NewPptTriggerActionClick":
                MultiWhiteboardManager.getInstance().dispatchMessageBuffer(str, name);
                break;

            case "RemoteControlCourseware": {
                MultiWhiteboardManager.getInstance().changeSlefReloadStatu();
                break;
            }
            default:
                break;
        }
    }

    private void acceptMoreWhiteboardState(boolean isLocal, JSONObject jonb) {
        // Local or "init" messages apply size, position, minimize and maximize together. Other
        // messages apply only the field named by their type. optDouble returns NaN for a missing
        // number.
        if (jonb == null) return;
        String type = jonb.optString("type");
        String instanceId = jonb.optString("instanceId");
        String docId = Tools.getFileIdFromInstanceId(instanceId);
        boolean small = jonb.optBoolean("small");
        boolean full = jonb.optBoolean("full");
        double x = jonb.optDouble("x");
        double y = jonb.optDouble("y");
        double width = jonb.optDouble("width");
        double height = jonb.optDouble("height");
        if (isLocal || "init".equals(type)) {
            MultiWhiteboardManager.getInstance().setViewSizeOfScale(docId, new double[]{width, height});
            MultiWhiteboardManager.getInstance().moveWindowOfScale(docId, new double[]{x, y});
            if (small)
                MultiWhiteboardManager.getInstance().minWindow(docId, small);
            if (full)
                MultiWhiteboardManager.getInstance().maxWindow(docId, full);
        } else {
            // A resize with zero width or height is skipped, leaving the window at its old size.
            if ("resize".equals(type) && (width != 0 && height != 0)) {
                MultiWhiteboardManager.getInstance().setViewSizeOfScale(docId, new double[]{width, height});
            } else if ("drag".equals(type)) {
                MultiWhiteboardManager.getInstance().moveWindowOfScale(docId, new double[]{x, y});
            } else if ("small".equals(type)) {
                MultiWhiteboardManager.getInstance().minWindow(docId, small);
            } else if ("full".equals(type)) {
                MultiWhiteboardManager.getInstance().maxWindow(docId, full);
            }
        }
    }

    private void acceptMoreWhiteboardGlobalState(boolean isLocal, JSONObject jonb) {
        // Full screen is left first in both cases. Local messages apply visibility and focus order
        // together; remote ones apply only what their type names, and focus only when "sort"
        // exists.
        if (jonb == null) return;
        String type = jonb.optString("type");
        String instanceId = jonb.optString("instanceId");
        String docId = Tools.getFileIdFromInstanceId(instanceId);
        JSONArray sort = jonb.optJSONArray("sort");
        boolean hideAll = jonb.optBoolean("hideAll");
        if (isLocal) {
            exitFullScreen(false, docId);
            //是否窗口区域被隐藏
            MultiWhiteboardManager.getInstance().minAllWindow(hideAll);
            //使窗口获得焦点
            MultiWhiteboardManager.getInstance().focusWindows(sort);

        } else {
            exitFullScreen(false, docId);
            if ("visibleToggle".equals(type)) {
                MultiWhiteboardManager.getInstance().minAllWindow(hideAll);
            } else if ("sort".equals(type)) {
                if (sort != null) {
                    MultiWhiteboardManager.getInstance().focusWindows(sort);
                }
            }
        }
    }

    private void acceptSignalingClassBegin(boolean isLocal, String str, String name) {
        // Every role sends the class-begin signal to the web view. Students then close every
        // window except the whiteboard; teachers restore windows only for messages that are not
        // local.
        MultiWhiteboardManager.getInstance().sendClassBeginToWebview();
        if (YSRoomInterface.getInstance().getMySelf().role == RoomUser.ROLE_TYPE_STUDENT) {
            //学生关闭已打开的除Whiteboard以外的窗口
            MultiWhiteboardManager.getInstance().closeAllWindowExcludeWhiteboard();
        } else if (YSRoomInterface.getInstance().getMySelf().role == RoomUser.ROLE_TYPE_TEACHER) {
            //调用上课的时候，老师恢复所有窗口
            if (!isLocal) {
                MultiWhiteboardManager.getInstance().classBegin();
            }
        }

    }

    /**
     * json.get throws JSONException when "isDel" is missing. That exception is caught, so such a
     * message changes nothing.
     */
    private void acceptDocumentChange(String str) {
        if (str != null) {
            ShareDoc doc = new ShareDoc();
            try {
                JSONObject json = new JSONObject(str);
                boolean isDel = Tools.isTure(json.get("isDel"));
                doc = Packager.pageDoc(json);
                if (MultiWhiteboardManager.getInstance().getCurrentMediaDoc() != null) {
                    // Media sharing stops only before class begins and only when the changed
                    // document is the media currently shown.
                    if (isClassBegin == false) {
                        if (doc.getFileid() == MultiWhiteboardManager.getInstance().getCurrentMediaDoc().getFileid()) {
                            YSRoomInterface.getInstance().stopShareMedia();
                        }
                    }
                }

                MultiWhiteboardManager.getInstance().onRoomFileChange(doc, isDel, false);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
    }

    private void acceptwhiteboardMarkTool(JSONObject valueDic,String fromID) {
        // Ignores the local user's own messages when its role is 0, and messages from any sender
        // whose role is 2. A null fromID is not filtered.
        if (fromID != null) {
            boolean a = (fromID.equals(YSRoomInterface.getInstance().getMySelf().peerId) && YSRoomInterface.getInstance().getMySelf().role == 0);
            if (a) return;
            if (YSRoomInterface.getInstance().getUser(fromID) != null) {
                boolean b = (YSRoomInterface.getInstance().getUser(fromID).role == 2);
                if (b) return;
            }
        }
        if (valueDic != null) {
            boolean isShowMouse = valueDic.optBoolean("selectMouse");
            if (mSelectMouseListener != null)
                mSelectMouseListener.selectMouse(isShowMouse);

        }
    }

    private void acceptCaptureImgResize(JSONObject valueDic) {
        // Forwards the screenshot id and its scale factor.
        if (valueDic != null) {
            String id = valueDic.optString("id");
            double scaleNum = valueDic.optDouble("scale");
            if (mCaptureImgInterface != null)
                mCaptureImgInterface.SetCaptureImgSize(id, scaleNum);
        }
    }

    private void acceptCaptureImgDrag(JSONObject valueDic) {
        // The position is given as percentages of the area. A message without "position" is
        // dropped.
        if (valueDic != null) {
            String id = valueDic.optString("id");
            JSONObject position = valueDic.optJSONObject("position");
            if (position == null) return;
            double percentLeft = position.optDouble("percentLeft");
            double percentTop = position.optDouble("percentTop");
            boolean is = position.optBoolean("isDrag");
            if (mCaptureImgInterface != null)
                mCaptureImgInterface.SetCaptureImgDrag(id, percentLeft, percentTop, is);
        }
    }

    private void acceptCaptureImg(JSONObject valueDic) {
        // Becomes the current screenshot, then its image is downloaded; the path arrives later
        // through the CaptureImg callback.
        if (valueDic != null) {
            CaptureImg captureImg = Packager.getCaptureImg(valueDic);
            //发送的截屏图片
            mCaptureImg = captureImg;
            DownloadCaptureImg(mCaptureImg);
        }
    }

    private void acceptUserHasNewBlackBoard(JSONObject valueDic) {
        // Adds the student unless the id is already listed or the role is 0. The list is pushed to
        // the small-board UI either way. runOnUiThread runs the task at once when already on the
        // UI thread.
        if (valueDic != null) {
            StudentListBean bean = new StudentListBean();
            bean.setId(valueDic.optString("id"));
            bean.setNickname(valueDic.optString("nickname"));
            bean.setRole(valueDic.optInt("role"));
            bean.setPublishstate(valueDic.optInt("publishstate"));
            boolean t = false;
            for (int i = 0; i < studentListBeans.size(); i++) {
                String id = studentListBeans.get(i).getId();
                if (id.equals(bean.getId())) {
                    t = true;
                }
            }
            if (bean.getRole() == 0) {
                t = true;
            }
            if (!t) {
                studentListBeans.add(bean);
            }
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (OnSmallClick != null) {
                        OnSmallClick.setStudents(studentListBeans);
                        if (mSmallPaintDoc != null) {
                            OnSmallClick.setStatus(mSmallPaintDoc);
                        }
                    }
                }
            });

        }
    }

    private void acceptBlackBoard_new(JSONObject valueDic,String fromId) {
        // Creates the state holder on first use and copies three fields, then always pushes the
        // status. Dispensed, recycled and re-dispensed states also announce the local user's board
        // and notify the small listener. A preparing state on the common tab stops after the
        // status push.
        if (valueDic != null) {
            if (mSmallPaintDoc == null) {
                mSmallPaintDoc = new SmallPaintBean();
            }
            mSmallPaintDoc.setCurrentTapKey(valueDic.optString("currentTapKey"));
            mSmallPaintDoc.setBlackBoardState(valueDic.optString("blackBoardState"));
            mSmallPaintDoc.setCurrentTapPage(valueDic.optInt("currentTapPage"));
            if (mSmallPaintDoc != null) {
                sendStatus(mSmallPaintDoc);
                if ((mSmallPaintDoc.getBlackBoardState().equals("_prepareing") && mSmallPaintDoc.getCurrentTapKey().equals("blackBoardCommon"))) {
                    return;
                } else if (mSmallPaintDoc.getBlackBoardState().equals("_dispenseed")) {
                    SendStudent();

                    if (mDataChangeListSmall != null) {
                        mDataChangeListSmall.onChange();
                    }
                } else if (mSmallPaintDoc.getBlackBoardState().equals("_recycle")) {
                    SendStudent();

                    if (mDataChangeListSmall != null) {
                        mDataChangeListSmall.onChange();
                    }
                } else if (mSmallPaintDoc.getBlackBoardState().equals("_againDispenseed")) {
                    SendStudent();

                    if (mDataChangeListSmall != null) {
                        mDataChangeListSmall.onChange();
                    }
                }
            }

        }
    }

    /**
     * 交互式白板 把openFile的上课数据 通过MessageBuffer 转发
     */
    private void pubInitiativeToJs(JSONObject jsonObject, String key) {
        if (jsonObject == null) {
            return;
        }
        try {
            // Marks the payload as not initiative before forwarding. This also changes the
            // caller's object. Only non-media documents shown in the web view are forwarded.
            jsonObject.put("initiative", false);
            ShowPageBean showPageBean = Packager.getShowPageBean(jsonObject);

            if (!showPageBean.isMedia() && DocumentUtil.isWebView(showPageBean)) {
                MultiWhiteboardManager.getInstance().dispatchMessageBuffer(jsonObject.toString(), key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //显示文档
    public void acceptShowPage(JSONObject roomProperties, boolean isRefresh) {
        // Media documents are neither added to the open list nor downloaded. Full screen is still
        // left when not refreshing.
        if (roomProperties == null) return;
        ShowPageBean showPage = Packager.getShowPageBean(roomProperties);
        if (showPage.getFiledata() == null) return;
        String fileID = showPage.getFiledata().getFileid();
        //判断是否媒体文件
        if (!showPage.isMedia()) {
            MultiWhiteboardManager.getInstance().addOpenDocList(Packager.pageDoc(roomProperties));
            showCourseSelectPage(showPage, isRefresh);
        }
        //非刷新时需要关闭已全屏的窗口
        if (!isRefresh) {
            exitFullScreen(true,fileID);
        }

    }

    public void switchFile(ShowPageBean showPageBean, Map<String, List<TL_PadAction>> mPaint, boolean isReLoadImg) {
        // Does nothing when no show-page listener is registered.
        if (mShowPageListener != null) {
            mShowPageListener.switchFile(showPageBean,mPaint,isReLoadImg);
        }
    }

    private void exitFullScreen(boolean exit,String fileID) {
        if (mShowPageListener != null) {
            mShowPageListener.exitFullScreen(exit,fileID);
        }
    }

    //画笔数据变化
    private void acceptSharpsChange(JSONObject obj,String fromID, String id, boolean inlist) {
        // The sender id is written into the payload so AssembleBrush stores it as the action's
        // author.
        if (obj == null) return;
        try {
            obj.put("fromID", fromID);
            String type = obj.optString("eventType");
            String actionName = obj.optString("actionName");
            String clearActionId = obj.optString("clearActionId");
            //画笔消息,不包括清空
            if (type != null && type.equals("shapeSaveEvent")) {
                // New shapes are stored as not-in-list, so an id already present is kept rather
                // than replaced.
                if (actionName != null && actionName.equals("AddShapeAction"))
                    AssembleBrush(obj, id, false, inlist);
            }//擦除
            else if (type.equals("clearEvent")) {
                if (actionName.equals("ClearAction"))
                    ClearEvent(id, false, fromID,clearActionId);
            } else if (type != null && type.equals("redoEvent")) {
                // Redo takes the author from otherInfo.authorUserId and stores with in-list true,
                // which replaces an entry with the same id. A missing otherInfo throws
                // JSONException, which is caught below.
                if (actionName != null && actionName.equals("AddShapeAction")) {
                    obj.put("fromID", obj.getJSONObject("otherInfo").getString("authorUserId"));
                    AssembleBrush(obj, id, true, inlist);
                } else if (actionName != null && actionName.equals("ClearAction")) {
                    ClearEvent(id, false, fromID,clearActionId);
                }
            } else if (type != null && type.equals("laserMarkEvent")) {
                // Laser key is the id's third and fourth parts, so at least four parts are needed.
                // "show" creates the single pointer only when none exists. "move" updates it only
                // for the same key. "hide" drops it.
                String mwhiteboardID, mkey;
                if (!id.contains("###")) return;
                String[] ids = id.split("_");
                if (ids.length < 4) return;
                mkey = ids[2] + "-" + ids[3];
                mwhiteboardID = ids[2];
                if (actionName.equals("show")) {
                    if (mLaserPenBean == null) {
                        mLaserPenBean = new LaserPenBean();
                        mLaserPenBean.mapKey = mkey;
                    }
                }
                if (actionName.equals("move")) {
                    if (mLaserPenBean == null) return;
                    if (!mkey.equals(mLaserPenBean.mapKey)) return;

                    JSONObject laser = obj.optJSONObject("laser");
                    if (laser == null) return;
                    double left = laser.optDouble("left");
                    double top = laser.optDouble("top");
                    mLaserPenBean.left = left;
                    mLaserPenBean.top = top;
                    if (ids[2].equals(mwhiteboardID)) {
                        MultiWhiteboardManager.getInstance().onChangeActionPen(mwhiteboardID);
                    }

                    if (!screenChangeListenermap.isEmpty() && screenChangeListenermap.containsKey(mkey)) {
                        // The screenshot listener is notified only when its key matches this board
                        // and page.
                        screenChangeListenermap.get(mkey).onChange();
                    }
                }
                if (actionName.equals("hide")) {
                    mLaserPenBean = null;
                    if (ids[2].equals(mwhiteboardID)) {
                        MultiWhiteboardManager.getInstance().onChangeActionPen(mwhiteboardID);
                    }

                    if (!screenChangeListenermap.isEmpty() && screenChangeListenermap.containsKey(mkey)) {
                        screenChangeListenermap.get(mkey).onChange();
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }


    /**
     * 从云端下载选择文件
     */
    private void showCourseSelectPage(ShowPageBean showPage, boolean isRefresh) {
        // Pages without file data are ignored; otherwise it always goes through DownLoadFile,
        // which also serves cached pages.
        if (showPage == null || showPage.getFiledata() == null) return;

        DownLoadFile(showPage, isRefresh);

    }

    /**
     * Only roles 2 and 0 announce themselves, and only if not already listed. A user in a big room
     * also needs publishState above 0. Trace: big room and publishState 0 means nothing is sent;
     * not a big room means the entry is sent.
     */
    public void SendStudent() {
        RoomUser localUser = YSRoomInterface.getInstance().getMySelf();
        if (localUser.role == 2 || localUser.role == 0) {
            int collection = studentListBeans.size();
            boolean isEqual = false;
            if (collection > 0) {
                for (int i = 0; i < studentListBeans.size(); i++) {
                    String id = studentListBeans.get(i).getId();
                    if (id.equals(localUser.peerId)) {
                        isEqual = true;
                    }
                }
            }
            if ((!isEqual && !isBigRoom) || (!isEqual && localUser.publishState > 0))//大房间模式,举手了才能在老师列表显示
            {
                Map<String, Object> objectMap = new HashMap<>();
                objectMap.put("role", localUser.role);//老师或者学生
                if (localUser.role == 0) {
                    // Role 0 is announced under the shared "blackBoardCommon" id; others use their
                    // own peer id.
                    objectMap.put("id", "blackBoardCommon");
                } else {
                    objectMap.put("id", localUser.peerId);//教室发送普用ID 学生发送用户ID
                }
                objectMap.put("nickname", localUser.nickName);
                if (localUser.publishState > 0)
                    objectMap.put("publishstate", localUser.publishState);
                if (localUser.publishState > 0) {
                    YSRoomInterface.getInstance().pubMsg("UserHasNewBlackBoard", "_" + localUser.peerId, Msg_ToID_Type.__all.name(),
                            new JSONObject(objectMap).toString(),
                            true, "BlackBoard_new", localUser.peerId);

                } else {
                    YSRoomInterface.getInstance().pubMsg("UserHasNewBlackBoard", "_" + localUser.peerId, Msg_ToID_Type.__all.name(),
                            new JSONObject(objectMap).toString(),
                            true, "BlackBoard_new", localUser.peerId);
                }

            }
        }
    }

    /**
     * Current small-board state; null when there is no small board or its message was deleted.
     */
    public SmallPaintBean mSmallPaintDoc = null;
    /**
     * The single active laser pointer, tied to one "whiteboard-page" key.
     */
    public LaserPenBean mLaserPenBean = null;
    public boolean isFlage = true;

    /**
     * Posts the status to the UI thread and needs an Activity context.
     */
    public synchronized void sendStatus(final SmallPaintBean smallPaintDoc) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (OnSmallClick != null) {
                    OnSmallClick.setStatus(smallPaintDoc);
                }
            }
        });
    }


    /**
     * Always switches the view first. Web documents only refresh paint, and the blank board (file
     * id "0") reports a 16:9 ratio. Other pages download when neither cached nor in flight, or are
     * shown from cache. A key still in flight takes the cached branch, where getBitmap finds no
     * path and returns null.
     */
    private void DownLoadFile(ShowPageBean showPage, boolean isRefresh) {
        String log = "DownLoadFile:" + showPage.toString();
        XLog.i(log, "YSRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        //获取key
        String mKey = showPage.getFiledata().getFileid() + "-" + showPage.getFiledata().getCurrpage();
        String fileid = showPage.getFiledata().getFileid();
        Map<String, List<TL_PadAction>> mPaint = toIdPaintData(fileid);

        switchFile(showPage, mPaint, isRefresh);


        if (DocumentUtil.isWebView(showPage)) {
            if (mShowPageListener != null) {
                mShowPageListener.updatePaintData(fileid, mKey, toIdPaintData(fileid));
            }
        } else {
            //空白板
            if (fileid.equals("0")) {
                sendReceiveActionCommand(1,16.0/9,showPage);
                if (mShowPageListener != null) {
                    mShowPageListener.updatePaintData(showPage.getFiledata().getFileid(), mKey, toIdPaintData(fileid));
                }

                return;
            }

            //不在缓存列表中，并且还没有循环下载才进行下载
            if (!mPath.containsKey(mKey) && !mDownPath.contains(mKey)) {
                String swfPath = showPage.getFiledata().getSwfpath();
                int lastDot = swfPath.lastIndexOf('.');
                // Splits the file path at its last dot. For "doc/a.jpg" on page 3 the file name
                // becomes "doc/a-3.jpg", or "doc/a-3.pdf" when a cospdfpath exists. A path without
                // a dot gives one part, so nothing downloads and the key is not marked.
                String[] fileName = lastDot < 0 ? new String[]{swfPath} : new String[]{swfPath.substring(0, lastDot), swfPath.substring(lastDot + 1)};
                if (fileName.length == 2) {
                    // Marked before starting so repeated requests for the same page do not start
                    // parallel downloads; the finish and fail callbacks remove the mark.
                    mDownPath.add(mKey);
                    //pdf文档显示
                    String mName;
                    if (!TextUtils.isEmpty(showPage.getFiledata().getCospdfpath())) {
                        mName = fileName[0] + "-" + showPage.getFiledata().getCurrpage() + ".pdf";
                    } else {
                        mName = fileName[0] + "-" + showPage.getFiledata().getCurrpage() + "." + fileName[1];
                    }
                    String filePath = WhiteRoomInfo.getInstance().getProtocol() + WhiteRoomInfo.getInstance().getDocServerAddr() + "/" + mName;
                    // The shared downloader reports to whichever object set the delegate last.
                    FileDownLoad.getInstance().delegate = this;
                    FileDownLoad.getInstance().start(this.mPath, mContext, showPage, filePath,isRefresh);
                }
            } else {//mPath中有key id时展示
                if (!TextUtils.isEmpty(showPage.getFiledata().getCospdfpath())) {
                    if (mPath.get(mKey) != null) {
                        if (mShowPageListener != null) {
                            mShowPageListener.setPdfPathForSize(new File(mPath.get(mKey)), mKey, showPage);
                            mShowPageListener.updatePaintData(fileid, mKey, toIdPaintData(fileid));
                        }
                    }
                } else {
                    if (mShowPageListener != null) {
                        Bitmap bImage = getBitmap(showPage);
                        //获取路径就刷新图片
                        mShowPageListener.refreshImage(showPage,bImage);
                        mShowPageListener.updatePaintData(fileid, mKey, toIdPaintData(fileid));
                        //告诉H5文档
                        if(bImage != null){
                            sendReceiveActionCommand(2,bImage.getWidth()*1.0/bImage.getHeight(),showPage);
                        }
                    }
                }

            }
        }

    }

    /**
     * Returns the live page map stored for the whiteboard id, not a copy, or null when nothing is
     * stored.
     */
    public Map<String, List<TL_PadAction>> toIdPaintData(String id) {
        if (mAllPaintDrawData.containsKey(id)) {
            return mAllPaintDrawData.get(id);
        }
        return null;
    }

    /**
     * Scale 1 marks the blank board and 2 an image page; islegal carries the width-to-height
     * ratio. Previous is allowed after page 1 and next before the last page. On the last page only
     * role 0 on the blank board "0" may go next, so page 3 of 3 there still offers next.
     */
    public void sendReceiveActionCommand(int scale, double islegal,ShowPageBean showPage) {
        if (showPage != null && showPage.getFiledata() != null) {
            DocumentActionBean bean = new DocumentActionBean();
            bean.setScale(scale);
            bean.setIrregular(islegal);
            DocumentActionBean.Page page = new DocumentActionBean.Page();
            int num1 = showPage.getFiledata().getCurrpage();
            int num2 = showPage.getFiledata().getPagenum();
            page.setCurrentPage(num1);
            page.setTotalPage(num2);
            RoomUser localUser = YSRoomInterface.getInstance().getMySelf();
            if (num1 <= 1) {
                page.setPrevPage(false);
            } else if (num1 > 1) {
                page.setPrevPage(true);
            }
            if(num1 < num2){
                page.setNextPage(true);
            } else {
                if(localUser != null && localUser.role == 0){
                    if(showPage.getFiledata().getFileid().equals("0")){
                        page.setNextPage(true);
                    } else {
                        page.setNextPage(false);
                    }
                } else {
                    page.setNextPage(false);
                }
            }
            bean.setPage(page);
            MultiWhiteboardManager.getInstance().sendDocumentInfor(bean.toString(),showPage);
        }
    }

    private void DownloadCaptureImg(CaptureImg captureImg) {
        if (captureImg != null) {
            // Splits the screenshot file path on dots and needs exactly one. "shots/a.png" becomes
            // "shots/a-1.png"; paths with no dot or several dots download nothing.
            String[] captureImgName = captureImg.getCaptureImgInfo().getSwfpath().split("\\.");
            if (captureImgName.length == 2) {
                //下载自己的 截屏图片
                String mPBName = captureImgName[0] + "-" + 1 + "." + captureImgName[1];
                String mPFilePath = WhiteRoomInfo.getInstance().getProtocol() + WhiteRoomInfo.getInstance().getDocServerAddr() + "/" + mPBName;
                FileDownLoad.getInstance().delegate = this;
                FileDownLoad.getInstance().start(mContext, captureImg, mPFilePath);
            }
        }
    }


    /**
     * Needs an id with "###" that splits into five parts; the fourth part is the whiteboard and
     * the fifth the page. inlist true reverses a clear by lowering mClear; false applies it by
     * raising mClear. Only the per-whiteboard action map is updated.
     */
    private void ClearEvent(String id, boolean inlist, String fromID,String clearActionId) {
        String mn = null, mwhiteboardID;
        if (!id.contains("###")) return;
        String[] idss = id.split("_");
        if (idss.length != 5) return;
        mwhiteboardID = idss[3];
        mn = mwhiteboardID + "-" + idss[4];
        if (mAllPaintDrawData.isEmpty()) return;
        if (!mAllPaintDrawData.containsKey(mwhiteboardID)) return;

        Map<String, List<TL_PadAction>> data = mAllPaintDrawData.get(mwhiteboardID);
        if (data == null || !data.containsKey(mn)) {
            return;
        }
        List<TL_PadAction> dataList = data.get(mn);
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        boolean isEqual = false;
        RoomUser user = YSRoomInterface.getInstance().getUser(fromID);
        for (int i = 0; i < dataList.size(); i++) {
            TL_PadAction action = dataList.get(i);
            // For a sender with role 2, only that sender's own actions change, and applying a
            // clear also records its clearActionId on them.
            if (user != null && user.role == 2) {
                String userID = action.fromID;
                if (userID.equals(fromID)) {
                    if (inlist) {
                        action.mClear--;
                    } else {
                        action.clearActionId = clearActionId;
                        action.mClear++;
                    }
                }
            } else {
                if (inlist) {
                    if (action.clearActionId.equals(clearActionId)) {
                        action.mClear--;
                        isEqual = true;
                    }
                    // When no action carries this clearActionId by the last element, every action
                    // on the page moves by one. Actions that matched earlier are not moved again.
                    if (i == dataList.size() - 1 && !isEqual) {
                        for (int s = 0; s < dataList.size(); s++) {
                            dataList.get(s).mClear -= 1;
                        }
                    }
                } else {//擦除
                    if (action.clearActionId.equals(clearActionId)) {
                        action.mClear++;
                        isEqual = true;
                    }
                    if (i == dataList.size() - 1 && !isEqual) {
                        for (int s = 0; s < dataList.size(); s++) {
                            dataList.get(s).mClear += 1;
                        }
                    }
                }
            }

        }
        if (mShowPageListener != null) {
            mShowPageListener.updatePaintData(mwhiteboardID, mn, data);
        }
    }


    private void undoEventBrush(JSONObject jsonb, String id) {
        // Needs an id with "###" and four underscore parts. It searches from the newest action and
        // hides only the last one whose id equals shapeId, leaving it in the list.
        String mn = null, mwhiteboardID = null;
        if (!id.contains("###")) return;
        if (mAllPaintDrawData.isEmpty()) return;
        String[] pageword = id.split("_");
        if (pageword.length != 4) return;
        mwhiteboardID = pageword[2];
        mn = mwhiteboardID + "-" + pageword[3];
        if (!mAllPaintDrawData.containsKey(mwhiteboardID)) return;

        Map<String, List<TL_PadAction>> data = mAllPaintDrawData.get(mwhiteboardID);
        if (data == null || !data.containsKey(mn)) {
            return;
        }
        List<TL_PadAction> dataList = data.get(mn);
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        String shapeId = jsonb.optString("shapeId");
        for (int k = dataList.size() - 1; k >= 0; k--) {
            if (shapeId.equals(dataList.get(k).id)) {
                dataList.get(k).isDraw = false;
                break;
            }
        }
        if (mShowPageListener != null) {
            mShowPageListener.updatePaintData(mwhiteboardID, mn, data);
        }
    }


    /**
     * Rebuilds a TL_PadAction from a shape message and hands it to StoreAction with inlist;
     * isClearOrRevoke becomes action.inList. The id must contain "###" and split into four parts:
     * the third is the document, the fourth the page. Payloads whose data is missing or whose
     * class is unknown are dropped.
     */
    private void AssembleBrush(JSONObject jsonb, String id, boolean inlist, boolean isClearOrRevoke) {
        TL_PadAction action = new TL_PadAction();
        String shapeId = jsonb.optString("shapeId");
        String whiteboardID = jsonb.optString("whiteboardID");
        String nickname = jsonb.optString("nickname");
        String fromID = jsonb.optString("fromID");
        String codeID = jsonb.optString("codeID");
        boolean isBaseboard = jsonb.optBoolean("isBaseboard");
        if (!id.contains("###")) return;
        String[] idsss = id.split("_");
        if (idsss.length != 4) return;
        String dataStrs = jsonb.optString("data");

        JSONObject data = null;
        try {
            data = new JSONObject(dataStrs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (data == null) return;
        String className = data.optString("className");
        switch (className) {
            case "Line":
                JSONObject jons = data.optJSONObject("data");
                if (jons == null) return;
                float x1 = (float) jons.optDouble("x1");
                float y1 = (float) jons.optDouble("y1");
                float x2 = (float) jons.optDouble("x2");
                float y2 = (float) jons.optDouble("y2");
                Object lineWidth = jons.opt("strokeWidth");
                int strokeWidth;
                // Stroke width may arrive as a number or a numeric string; a non-numeric string
                // throws NumberFormatException.
                if (lineWidth instanceof String) {
                    strokeWidth = Integer.parseInt(jons.optString("strokeWidth"));
                } else {
                    strokeWidth = jons.optInt("strokeWidth");
                }
                String color = jons.optString("color");
                JSONArray endCapShapes = jons.optJSONArray("endCapShapes");

                action.sID = codeID == null ? "" : codeID;
                action.nDocID = idsss[2];
                action.id = shapeId;
                action.nickname = nickname;
                action.fromID = fromID;
                action.isDraw = true;
                action.mClear = 0;
                action.nPage = idsss[3];
                action.inList = isClearOrRevoke;
                action.nPenWidth = strokeWidth;
                action.whiteboardID = whiteboardID;
                // A line needs exactly two end caps, and "arrow" at index 1 makes it an arrow
                // line. Otherwise it is not stored.
                if (endCapShapes == null || endCapShapes.length() != 2) return;
                action.nActionMode = (endCapShapes.opt(1) != null && endCapShapes.opt(1).equals("arrow")) ? TL_PadAction.factoryType.ft_arrowLine : TL_PadAction.factoryType.ft_line;
                action.nPenColor = Color.parseColor(color);
                PointF startPoint = new PointF();
                PointF endPoint = new PointF();
                startPoint.x = x1;
                startPoint.y = y1;
                endPoint.x = x2;
                endPoint.y = y2;
                action.points.add(startPoint);
                action.points.add(endPoint);
                StoreAction(action, id, inlist);
                break;
            case "LinePath":
            case "ErasedLinePath":
                jons = data.optJSONObject("data");
                if (jons == null) return;
                Object pointSize = jons.opt("pointSize");
                int pointPenWidth;
                if (pointSize instanceof String) {
                    pointPenWidth = Integer.parseInt(jons.optString("pointSize"));
                } else {
                    pointPenWidth = jons.optInt("pointSize");
                }
                action.nPenWidth = pointPenWidth;

                if (className.equals("LinePath")) {
                    String pointColor = jons.optString("pointColor");

                    // A '#' color is stored as opaque and filled. An rgba color is stored as
                    // unfilled with alpha 80. "rgba(255,0,0,0.5)" gives "255,0,0,0.5", four parts,
                    // so toHexArgb(80,255,0,0) is used. Any other format breaks out of the switch
                    // before StoreAction, so the stroke is not stored.
                    if (pointColor.contains("#")) {
                        action.nPenColor = Color.parseColor(pointColor);
                        action.bIsFill = true;
                    } else {
                        //不是rgba格式的颜色不保存
                        if (!pointColor.startsWith("rgba")) break;
                        if (pointColor.indexOf(")") <= pointColor.indexOf("(")) break;
                        action.bIsFill = false;
                        String rgba = pointColor.substring(pointColor.indexOf("(") + 1,
                                pointColor.indexOf(")"));
                        if (rgba.length() > 0) {
                            String[] color1 = rgba.split(",");
                            if (color1.length == 4) {
                                String alpha = ColorUtils.toHexArgb(80, Integer.parseInt(color1[0]), Integer.parseInt(color1[1]), Integer.parseInt(color1[2]));
                                if (alpha != null) {
                                    action.nPenColor = Color.parseColor(alpha);
                                }
                            }
                        }
                    }
                } else if (className.equals("ErasedLinePath")) {
                    action.nPenColor = Color.parseColor("#000000");
                }
                action.sID = codeID == null ? "" : codeID;
                action.nDocID = idsss[2];
                action.id = shapeId;
                action.nPage = idsss[3];
                action.nickname = nickname;
                action.fromID = fromID;
                action.isDraw = true;
                action.mClear = 0;
                action.inList = isClearOrRevoke;
                action.baseboard = isBaseboard;
                action.whiteboardID = whiteboardID;
                action.nActionMode = className.equals("LinePath") ? TL_PadAction.factoryType.ft_markerPen : TL_PadAction.factoryType.ft_Eraser;
                JSONArray pointCoordinatePairs = null;

                try {
                    // Points come from a JSON array text; entries that are not arrays are skipped.
                    // Unparseable text stores nothing.
                    pointCoordinatePairs = new JSONArray(jons.optString("pointCoordinatePairs"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (pointCoordinatePairs != null) {
                    for (int j = 0; j < pointCoordinatePairs.length(); j++) {
                        JSONArray jsonb1 = pointCoordinatePairs.optJSONArray(j);
                        if (jsonb1 == null) continue;
                        PointF point = new PointF();
                        point.x = (float) jsonb1.optDouble(0);
                        point.y = (float) jsonb1.optDouble(1);
                        action.points.add(point);
                    }
                    StoreAction(action, id, inlist);
                }
                break;
            case "Rectangle":
            case "Ellipse":
                jons = data.optJSONObject("data");
                if (jons == null) return;
                Object strokeWith = jons.opt("strokeWidth");
                int linWith;
                if (strokeWith instanceof String) {
                    linWith = Integer.parseInt(jons.optString("strokeWidth"));
                } else {
                    linWith = jons.optInt("strokeWidth");
                }
                action.nPenWidth = linWith;
                action.nPenColor = Color.parseColor(jons.optString("strokeColor"));
                action.sID = codeID == null ? "" : codeID;
                action.nDocID = idsss[2];
                action.id = shapeId;
                action.nickname = nickname;
                action.fromID = fromID;
                action.isDraw = true;
                action.mClear = 0;
                action.nPage = idsss[3];
                action.inList = isClearOrRevoke;
                action.whiteboardID = whiteboardID;
                action.nActionMode = className.equals("Rectangle") ? TL_PadAction.factoryType.ft_Rectangle : TL_PadAction.factoryType.ft_Ellipse;
                // Any fill other than "transparent" counts as filled, matching what addAction
                // sends.
                action.bIsFill = !jons.optString("fillColor").equals("transparent");

                PointF start_pt = new PointF();
                PointF end_pt = new PointF();
                start_pt.x = (float) jons.optDouble("x");
                start_pt.y = (float) jons.optDouble("y");
                // The width and height fields become the second point, mirroring how addAction
                // packs the end point.
                end_pt.x = (float) jons.optDouble("width");
                end_pt.y = (float) jons.optDouble("height");
                action.points.add(start_pt);
                action.points.add(end_pt);
                StoreAction(action, id, inlist);
                break;
            case "Text":
                jons = data.optJSONObject("data");
                if (jons == null) return;
                String font = jons.optString("font");
                // Expects four space-separated parts and reads the third, dropping "px". "normal
                // normal 24px X" gives 24; any other shape falls back to 18.
                String[] fontStr = font.split(" ");
                String footSize = null;
                if (fontStr.length == 4) {
                    if (fontStr[2].isEmpty() || fontStr[2] == null) {
                        footSize = "18px";
                    } else {
                        footSize = fontStr[2];
                    }
                    if (footSize.endsWith("px")) {
                        footSize = footSize.substring(0, footSize.indexOf("p"));
                    }
                }
                action.isDraw = true;
                action.mClear = 0;
                action.nPenWidth = Integer.parseInt(footSize == null ? "18" : footSize);
                action.nPenColor = Color.parseColor(jons.optString("color"));
                action.sID = codeID == null ? "" : codeID;
                action.nDocID = idsss[2];
                action.fromID = fromID;
                action.id = shapeId;
                action.nickname = nickname;
                action.nPage = idsss[3];
                action.inList = isClearOrRevoke;
                action.baseboard = isBaseboard;
                action.whiteboardID = whiteboardID;
                action.nActionMode = TL_PadAction.factoryType.ft_Text;
                action.bIsFill = true;
                action.sText = jons.optString("text");
                PointF point = new PointF();
                point.x = (float) jons.optDouble("x");
                point.y = (float) jons.optDouble("y");
                action.points.add(point);
                StoreAction(action, id, inlist);
                break;
            default:
                break;
        }

    }

    private void StoreAction(TL_PadAction dd, String id, boolean inlist) {
        if (dd != null) {
            // "default" goes to AddDefaultMap, "videoDrawBoard" to the video map, and ids starting
            // with "captureImgBoard" to the screenshot map. Everything else, including an empty id
            // from a missing field, goes to ADDSmallMap.
            if (dd.whiteboardID.equals("default")) {
                AddDefaultMap(dd, id, inlist);
            } else if (dd.whiteboardID.equals("videoDrawBoard")) {
                ADDVideoMap(dd, id, inlist);
            } else if (dd.whiteboardID.startsWith("captureImgBoard")) {
                AddScreenMap(dd, id, inlist);
            } else {
                ADDSmallMap(dd, id, inlist);
            }
        }
    }

    private void AddScreenMap(TL_PadAction tl_padAction, String id, boolean inlist) {
        // Key is the id's third and fourth parts, so the id needs at least four. A matching id is
        // replaced when inlist is true and ignored when false. A key whose list exists but is
        // empty is left unchanged.
        String mn = null;
        if (!id.contains("###")) return;
        String[] ids = id.split("_");
        mn = ids[2] + "-" + ids[3];
        if (mSumLettyScreen.isEmpty()) {
            List<TL_PadAction> dataList = new ArrayList<>();
            dataList.add(tl_padAction);
            mSumLettyScreen.put(mn, dataList);
            if (!screenChangeListenermap.isEmpty() && screenChangeListenermap.containsKey(mn)) {
                DataChangeListener li = screenChangeListenermap.get(mn);
                if (li != null) {
                    li.onChange();
                }
            }
        } else {
            if (mSumLettyScreen.containsKey(mn)) {
                List<TL_PadAction> dataList = mSumLettyScreen.get(mn);
                if (dataList.size() <= 0) {
                    return;
                }
                boolean isEqual = false;
                Iterator<TL_PadAction> it = dataList.iterator();
                while (it.hasNext()) {
                    TL_PadAction p = it.next();
                    if (tl_padAction.id.equals(p.id)) {
                        if (inlist) {
                            it.remove();
                        } else {//添加
                            isEqual = true;
                        }
                        break;
                    }
                }
                // With inlist true the old entry was removed above, so the new copy is appended in
                // its place at the end.
                if (!isEqual) {
                    dataList.add(tl_padAction);

                    if (!screenChangeListenermap.isEmpty() && screenChangeListenermap.containsKey(mn)) {
                        DataChangeListener listener = screenChangeListenermap.get(mn);
                        if (listener != null) {
                            listener.onChange();
                        }
                    }
                }

            } else {
                List<TL_PadAction> dataList = new ArrayList<>();
                dataList.add(tl_padAction);
                mSumLettyScreen.put(mn, dataList);
                if (!screenChangeListenermap.isEmpty() && screenChangeListenermap.containsKey(mn)) {
                    DataChangeListener listener = screenChangeListenermap.get(mn);
                    if (listener != null) {
                        listener.onChange();
                    }
                }
            }

        }
    }


    /**
     * Single-slot listeners; each setter replaces the previous one.
     */
    public DataChangeListenerSmall mDataChangeListSmall;
    private SmallBoardInterface OnSmallClick;
    public DataChangeListenerVideo mDataChangeListVideo;
    public SelectMouseListener mSelectMouseListener;

    private void ADDSmallMap(TL_PadAction tL_PadAction, String id, boolean inlist) {
        // Stores into the same per-whiteboard map as AddDefaultMap, without the four-part check or
        // the clearActionId carry-over. Base-board strokes on "blackBoardCommon" are also
        // collected in mBasePaint.
        String mn = null, mwhiteboardID = null;
        if (!id.contains("###")) return;
        String[] ids = id.split("_");
        mwhiteboardID = ids[2];
        mn = mwhiteboardID + "-" + ids[3];
        if (tL_PadAction.baseboard & tL_PadAction.whiteboardID.equals("blackBoardCommon")) {//是否是小黑板
            mBasePaint.add(tL_PadAction);
        }

        // An existing key with an empty list returns without storing or notifying.
        if (mAllPaintDrawData.containsKey(mwhiteboardID)) {
            Map<String, List<TL_PadAction>> data = mAllPaintDrawData.get(mwhiteboardID);
            if (data == null) {
                return;
            }
            if (data.containsKey(mn)) {
                List<TL_PadAction> dataList = data.get(mn);
                if (dataList == null || dataList.size() == 0) {
                    return;
                }
                //过滤画笔id重复
                boolean isEqual = false;
                Iterator<TL_PadAction> it = dataList.iterator();
                while (it.hasNext()) {
                    TL_PadAction p = it.next();
                    if (tL_PadAction.id.equals(p.id)) {
                        if (inlist) {
                            it.remove();
                        } else {//添加
                            isEqual = true;
                        }
                        break;
                    }
                }
                if (!isEqual) {
                    dataList.add(tL_PadAction);
                }
            } else {
                List<TL_PadAction> dataList = new ArrayList<>();
                dataList.add(tL_PadAction);
                data.put(mn, dataList);
                mAllPaintDrawData.put(mwhiteboardID, data);
            }

            if (mShowPageListener != null) {
                mShowPageListener.updatePaintData(mwhiteboardID, mn, data);
            }
        } else {
            List<TL_PadAction> dataList = new ArrayList<>();
            dataList.add(tL_PadAction);
            Map<String, List<TL_PadAction>> data = new HashMap<>();
            data.put(mn, dataList);
            mAllPaintDrawData.put(mwhiteboardID, data);

            if (mShowPageListener != null) {
                mShowPageListener.updatePaintData(mwhiteboardID, mn, data);
            }
        }
    }


    private void ADDVideoMap(TL_PadAction tl_padAction, String id, boolean inlist) {
        //视频白板数据
        String mn = null;
        if (!id.contains("###")) return;
        String[] ids = id.split("_");
        mn = ids[2] + "-" + ids[3];
        if (mSumLettyVideo.isEmpty()) {
            List<TL_PadAction> dataList = new ArrayList<>();
            dataList.add(tl_padAction);
            mSumLettyVideo.put(mn, dataList);
            if (mDataChangeListVideo != null)
                mDataChangeListVideo.onChange();
        } else {
            if (mSumLettyVideo.containsKey(mn)) {
                List<TL_PadAction> dataList = mSumLettyVideo.get(mn);
                if (dataList.size() <= 0) {
                    return;
                }
                boolean isEqual = false;
                Iterator<TL_PadAction> it = dataList.iterator();
                while (it.hasNext()) {
                    TL_PadAction p = it.next();
                    if (tl_padAction.id.equals(p.id)) {
                        if (inlist) {
                            it.remove();
                        } else {//添加
                            isEqual = true;
                        }
                        break;
                    }
                }
                if (!isEqual) {
                    dataList.add(tl_padAction);
                    if (mDataChangeListVideo != null)
                        mDataChangeListVideo.onChange();
                }
            } else {
                List<TL_PadAction> dataList = new ArrayList<>();
                dataList.add(tl_padAction);
                mSumLettyVideo.put(mn, dataList);
                if (mDataChangeListVideo != null)
                    mDataChangeListVideo.onChange();
            }

        }
    }

    private void AddDefaultMap(TL_PadAction tl_padAction, String id, boolean inlist) {
        // Stores into mAllPaintDrawData keyed by whiteboard, then by "whiteboard-page". The id
        // must contain "###" and split into four parts. Trace: id parts p0, p1, default, 2 give
        // the keys "default" and "default-2".
        String mn = null, mwhiteboardID = null;
        if (!id.contains("###")) return;
        String[] ids = id.split("_");
        if (ids.length != 4) return;
        mwhiteboardID = ids[2];
        mn = mwhiteboardID + "-" + ids[3];

        if (mAllPaintDrawData.containsKey(mwhiteboardID)) {
            Map<String, List<TL_PadAction>> data = mAllPaintDrawData.get(mwhiteboardID);
            if (data == null) {
                return;
            }
            if (data.containsKey(mn)) {
                List<TL_PadAction> dataList = data.get(mn);
                if (dataList == null || dataList.size() == 0) {
                    return;
                }
                //过滤画笔id重复
                boolean isEqual = false;
                Iterator<TL_PadAction> it = dataList.iterator();
                while (it.hasNext()) {
                    TL_PadAction p = it.next();
                    if (tl_padAction.id.equals(p.id)) {
                        // A replayed action takes over the stored clearActionId and is marked
                        // in-list, so later clears of that id still match it.
                        if (inlist) {
                            //同步
                            if (!TextUtils.isEmpty(p.clearActionId)) {
                                tl_padAction.clearActionId = p.clearActionId;
                            }
                            it.remove();
                            tl_padAction.inList = true;
                        } else {//添加
                            isEqual = true;
                        }
                        break;
                    }
                }
                if (!isEqual) {
                    dataList.add(tl_padAction);
                }
            } else {
                List<TL_PadAction> dataList = new ArrayList<>();
                dataList.add(tl_padAction);
                data.put(mn, dataList);
                mAllPaintDrawData.put(mwhiteboardID, data);
            }

            if (mShowPageListener != null) {
                mShowPageListener.updatePaintData(mwhiteboardID, mn, data);
            }
        } else {
            List<TL_PadAction> dataList = new ArrayList<>();
            dataList.add(tl_padAction);
            Map<String, List<TL_PadAction>> data = new HashMap<>();
            data.put(mn, dataList);
            mAllPaintDrawData.put(mwhiteboardID, data);

            if (mShowPageListener != null) {
                mShowPageListener.updatePaintData(mwhiteboardID, mn, data);
            }
        }
    }

    /**
     * Static, so they outlive a single instance; resetSharePadMgr resets both.
     */
    public static boolean isBigRoom;
    public static boolean isClassBegin;

    /**
     * Single slot for the small-board UI; it receives the student list and board status.
     */
    public void setOnuserjoinClick(SmallBoardInterface mOnSmallClick) {
        this.OnSmallClick = mOnSmallClick;
    }

    //重新加载
    public void reloadCurrentDoc(ShowPageBean showPage, boolean isRefresh) {
        // For image or PDF pages, the cached path is removed and the file deleted before
        // reloading. DownLoadFile then sees no cache and downloads again, unless the key is still
        // in flight. Web documents reload in the web view instead.
        if (showPage != null && showPage.getFiledata() != null) {
            //加载情况进行处理。
            if (!DocumentUtil.isWebView(showPage)) {
                //当播放失败时候需要删除缓存，并重新缓存
                String mKey = showPage.getFiledata().getFileid() + "-" + showPage.getFiledata().getCurrpage();
                //删除文件,用文件路径删,同时清除缓存
                if (mPath != null && mPath.containsKey(mKey)) {
                    String mPathName = mPath.get(mKey);
                    mPath.remove(mKey);
                    FileUtils.deleteFile(mPathName);
                }
                showCourseSelectPage(showPage, isRefresh);
            } else {
                MultiWhiteboardManager.getInstance().reloadDocOfJS(showPage);
            }
        }
    }


    /**
     * Notified on every successful page download.
     */
    public ReloadListener mReloadlistener;

    public void setreloadListener(ReloadListener mReloadlistener) {
        this.mReloadlistener = mReloadlistener;
    }

    /**
     * Clears caches, actions, counters and flags. The registered listeners are kept, except
     * screenshot listeners, which are cleared.
     */
    public void resetSharePadMgr() {
        if (mPath != null)
            mPath.clear();
        if (mDownPath != null)
            mDownPath.clear();
        if (mBasePaint != null)
            mBasePaint.clear();

        if (mAllPaintDrawData != null)
            mAllPaintDrawData.clear();

        if (mSumLettySmall != null)
            mSumLettySmall.clear();

        if (mSumLettyVideo != null)
            mSumLettyVideo.clear();

        if (mSumLettyScreen != null)
            mSumLettyScreen.clear();
        if (screenChangeListenermap != null)
            screenChangeListenermap.clear();

        //清空房间大小
        isBigRoom = false;
        //是否上课
        isClassBegin = false;


        //白板列表加载标志
        isLoadDefault = false;
        if (downLoadFail != null)
            downLoadFail.clear();

        mSmallPaintDoc = null;
        isFlage = true;
        //默认激光笔为空
        mLaserPenBean = null;
    }

    //是否下载过默认白板
    public static boolean isLoadDefault;
}

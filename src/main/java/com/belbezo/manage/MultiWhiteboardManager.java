/*
 * Keeps the room's document windows and document lists in one process-wide instance. In
 * multi-window mode each file id maps to its own view; in single mode there is one shared view.
 * Resize, drag, full and small commands that arrive before a window reports isCreateFinish are
 * queued per file id and replayed once it does. Focus and visibility changes are published to
 * other clients as MoreWhiteboardGlobalState. Document additions and deletions pass through
 * addDocList and onRoomFileChange, and the outcome reaches the UI through
 * IWBStateCallBack.onRoomDocChange, so init should run first.
 */
package com.belbezo.manage;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.loopj.android.http.RequestParams;
import com.quavero.room.RoomUser;
import com.quavero.room.YSRoomInterface;
import com.belbezo.bean.Msg_ToID_Type;
import com.belbezo.bean.ShareDoc;
import com.belbezo.bean.ShowPageBean;
import com.belbezo.bean.TL_PadAction;
import com.belbezo.bean.WhiteboardMsgCache;
import com.belbezo.fragment.WhiteRoomInfo;
import com.belbezo.http.HttpHelp;
import com.belbezo.http.ResponseCallBack;
import com.belbezo.interfaces.IWBStateCallBack;
import com.belbezo.interfaces.YSWhiteboardListenerAdapter;
import com.belbezo.tools.DocumentUtil;
import com.belbezo.tools.Packager;
import com.belbezo.utils.SignalingUtils;
import com.belbezo.utils.SortFileUtil;
import com.belbezo.utils.Tools;
import com.belbezo.utils.UploadFile;
import com.belbezo.viewUi.BaseMultiWhiteboard;
import com.belbezo.viewUi.CustomImageView;
import com.belbezo.viewUi.CustomMp3View;
import com.belbezo.viewUi.CustomMp4View;
import com.belbezo.viewUi.CustomMultiView;
import com.belbezo.viewUi.CustomPdfView;
import com.belbezo.viewUi.CustomWebView;
import com.belbezo.viewUi.WhiteBoardView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import solvevia.elvishew.xlog.XLog;

public class MultiWhiteboardManager {
    /**
     * Built lazily by getInstance. resetInstance sets it back to null, so the next getInstance
     * call builds a fresh manager with empty state.
     */
    private static MultiWhiteboardManager instance;
    /**
     * Set by init. Every use is null-checked, so callbacks fired before init, or after
     * resetInstance, are dropped quietly.
     */
    private IWBStateCallBack mStateCallBack;
    /**
     * Open windows keyed by file id as a string. Key "0" is the whiteboard page, which several
     * loops below skip. Entries are added in createAndShowWhiteBoard and removed in closeWindow
     * and closeWindowByAdmin. Removing through keySet iterators works because ConcurrentHashMap
     * iterators are weakly consistent.
     */
    private ConcurrentHashMap<String, BaseMultiWhiteboard> mWhiteBoardViewItems = new ConcurrentHashMap<>();
    /**
     * Keyed by String.valueOf(fileid). A document with the same id replaces the earlier entry.
     */
    private ConcurrentHashMap<String, ShareDoc> mAllDocDatas = new ConcurrentHashMap<>();//存储全部文档数据
    // 默认选中打开文档
    private ShareDoc mDefaultFileDoc;
    // 全量文档
    private ShareDoc mWhiteBoardDoc;
    // map<窗口类型,<消息方法名,消息体>>
    private Map<String, List<WhiteboardMsgCache>> mMsgCacheMap;
    /**
     * Applied only once. The next view to be created takes it, or the single view when it finishes
     * creating, and the field is then nulled.
     */
    private Map<String, Object> _docParams;
    /**
     * Cached base URL that setDefaultFileDoc copies into a default document whose own base URL is
     * empty.
     */
    private String mDefaultBaseurl = null;
    // ture标识文档已经存在
    private boolean isContain = false;
    // 已打开的文档列表
    private ArrayList<ShareDoc> mOpenDocs;
    /**
     * File ids whose views have reported isCreateFinish. minWindow, maxWindow, setViewSizeOfScale,
     * moveWindowOfScale and setViewSize queue their work for ids missing from this list.
     */
    private List<String> mCreatedWindows;
    /**
     * Source instance id of the last focused window. It is sent in the global state message.
     * windowFocus compares against it, and clearEvent treats the value "default" specially.
     */
    private String mInstanceId;
    /**
     * Sent as the "type" field of the global state message. Focus changes set it to "sort", and
     * minOrResetWindow sets it to "visibleToggle".
     */
    private String mType;
    /**
     * Sent as "hideAll". Only minOrResetWindow sets it, to true when every non-whiteboard window
     * ended up hidden.
     */
    private boolean hideAll;

    //单平台管理集合
    private BaseMultiWhiteboard mSingleWhiteboard;
    /**
     * Filled lazily by getCurrentMediaDoc, so that getter never returns null.
     */
    private ShareDoc currentMediaDoc;

    /**
     * Private, so instances come only from getInstance. The type starts as "sort", so the first
     * global state message reports an ordering change.
     */
    private MultiWhiteboardManager() {
        // 已打开的文档列表初始化
        mOpenDocs = new ArrayList<>();
        mCreatedWindows = new ArrayList<>();
        mMsgCacheMap = new HashMap<>();
        mInstanceId = "";
        mType = "sort";
    }

    /**
     * Synchronized on the class, so concurrent first calls still build a single instance.
     */
    public synchronized static MultiWhiteboardManager getInstance() {
        if (instance == null) {
            instance = new MultiWhiteboardManager();
        }
        return instance;
    }

    public void init(IWBStateCallBack callBack) {
        mStateCallBack = callBack;
    }

    /**
     * 缓存要执行的消息方法名和参数
     *
     * @param str     msg key
     * @param msg     msg
     */
    private void addMsgCache(String fileId, String str, Object... msg) {
        // Uses the same class lock as dispatchMsgCache, so queueing and replaying never
        // interleave. Entries are appended in call order. Primitive arguments are boxed into the
        // Object[]. For example, setViewSizeOfScale("12", {0.5, 0.4}) on an uncreated window
        // stores key "resize" with [0.5, 0.4] under "12".
        synchronized (MultiWhiteboardManager.class) {
            if (mMsgCacheMap == null) {
                return;
            }
            // Creates the per-file list on first use. Putting it back below registers the new
            // list.
            List<WhiteboardMsgCache> stringListMap = mMsgCacheMap.get(fileId);
            if (stringListMap == null) {
                stringListMap = new ArrayList<>();
            }
            WhiteboardMsgCache cache = new WhiteboardMsgCache();
            cache.setKey(str);
            cache.setMsg(msg);
            stringListMap.add(cache);
            mMsgCacheMap.put(fileId, stringListMap);
        }
    }

    /**
     * 执行消息缓存
     *
     * @param fileId 平台标识
     */
    private void dispatchMsgCache(String fileId) {
        // Replays queued calls in arrival order. isCreateFinish adds the id to mCreatedWindows
        // before calling this, so the replayed calls run at once instead of being queued again.
        // The single view's queue uses the key "single_whiteboard".
        synchronized (MultiWhiteboardManager.class) {
            List<WhiteboardMsgCache> stringListMap = mMsgCacheMap.get(fileId);
            if (stringListMap == null) {
                return;
            }
            for (WhiteboardMsgCache msgCache : stringListMap) {
                // The keys must match the strings used by addMsgCache. Entries with unknown keys
                // are skipped.
                switch (msgCache.getKey()) {
                    case "full":
                        maxWindow(fileId, (Boolean) msgCache.getMsg()[0]);
                        break;
                    case "small":
                        minWindow(fileId, (Boolean) msgCache.getMsg()[0]);
                        break;
                    case "resize":
                        // These casts match the Double values that addMsgCache boxed from the
                        // double[] argument.
                        setViewSizeOfScale(fileId, new double[]{(Double) msgCache.getMsg()[0], (Double) msgCache.getMsg()[1]});
                        break;
                    case "drag":
                        moveWindowOfScale(fileId, new double[]{(Double) msgCache.getMsg()[0], (Double) msgCache.getMsg()[1]});
                        break;
                    case "setViewSize":
                        // Arguments come back in the order stored by setViewSize: isFull,
                        // isFullScreen, padBoxSize. The queue key is passed as the instance id.
                        setViewSize((Boolean) msgCache.getMsg()[0], fileId, (Boolean) msgCache.getMsg()[1], (int[]) msgCache.getMsg()[2]);
                        break;
                }
            }
            // Drops this file's whole queue after replay, so each queued call runs only once.
            for (Iterator<String> it = mMsgCacheMap.keySet().iterator(); it.hasNext(); ) {
                String tmpId = it.next();
                if (fileId.equals(tmpId)) {
                    it.remove();
                }
            }
        }
    }

    /**
     * 重新加载文档
     */
    public void reloadDocOfJS(ShowPageBean showPageBean) {
        // The single view is reloaded whatever file the bean names. Among the multi-window views,
        // only the one with the bean's file id is reloaded, and it is expected to be a
        // CustomWebView.
        if (showPageBean == null || showPageBean.getFiledata() == null) {
            return;
        }
        // 单平台
        if (mSingleWhiteboard != null) {
            ((CustomMultiView) mSingleWhiteboard).reloadDocOfJS();
        }
        // 多平台
        String fileId = showPageBean.getFiledata().getFileid();
        BaseMultiWhiteboard view = mWhiteBoardViewItems.get(fileId);
        if (view != null) {
            ((CustomWebView) view).reloadDocOfJS();
        }
    }

    /**
     * 上课
     */
    public void sendClassBeginToWebview() {
        // Sends class-begin to the single view and to every CustomWebView window. Image, PDF and
        // audio/video windows are left out.
        if (mSingleWhiteboard != null) {
            ((CustomMultiView) mSingleWhiteboard).classBegin();
        }
        Set<String> keys = mWhiteBoardViewItems.keySet();
        for (String key : keys) {
            BaseMultiWhiteboard view = mWhiteBoardViewItems.get(key);
            if (view instanceof CustomWebView) {
                ((CustomWebView) view).classBegin();
            }
        }
    }

    /**
     * 多平台派发消息
     */
    public void dispatchMessageBuffer(String isDel, String data) {
        // The first argument is parsed as JSON only to find the target. It uses "fileid" when
        // present, otherwise the id derived from "sourceInstanceId". An empty result stops here,
        // before even the single view receives the message. A malformed string ends in the
        // JSONException handler.
        try {
            JSONObject buffer = new JSONObject(isDel);
            String fileId;
            if (buffer.has("fileid")) {
                fileId = buffer.optString("fileid");
            } else {
                fileId = Tools.getFileIdFromInstanceId(buffer.optString("sourceInstanceId"));
            }
            if (TextUtils.isEmpty(fileId)) {
                return;
            }
            // 单平台
            if (mSingleWhiteboard != null) {
                ((CustomMultiView) mSingleWhiteboard).dispatchMessageBuffer(isDel, data);
            }
            // 多平台
            BaseMultiWhiteboard view = mWhiteBoardViewItems.get(fileId);
            if (view == null) {
                return;
            }
            ((CustomWebView) view).dispatchMessageBuffer(isDel, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The delete goes to the single view and to every web view window, whatever file the message
     * concerns.
     */
    public void delMsgOfJS(String msgID, String msg) {
        Set<String> keys = mWhiteBoardViewItems.keySet();
        if (mSingleWhiteboard != null) {
            ((CustomMultiView) mSingleWhiteboard).delMsgOfJS(msgID, msg);
        }
        for (String key : keys) {
            BaseMultiWhiteboard multiWhiteboard = mWhiteBoardViewItems.get(key);
            if (multiWhiteboard instanceof CustomWebView)
                ((CustomWebView) multiWhiteboard).delMsgOfJS(msgID, msg);
        }
    }

    /**
     * 创建多平台窗口
     *
     * @param mContainer
     * @param context
     */
    public void createAndShowWhiteBoard(FrameLayout mContainer, Context context, ShowPageBean showPageBean) {
        // Reuses the window for this file id or builds one by document type. Image, PDF, audio,
        // video and web views are added on top of the container. Any other type is added at index
        // 0 so it sits beneath the rest. In both cases the page is then updated, the window
        // focused if it is not already in front, and the ordering republished.
        if (showPageBean == null || showPageBean.getFiledata() == null) {
            return;
        }
        String fileId = showPageBean.getFiledata().getFileid();
        BaseMultiWhiteboard view;
        if (!mWhiteBoardViewItems.containsKey(fileId)) {
            switch (DocumentUtil.documentType(showPageBean)) {
                case IMAGE:
                    view = new CustomImageView(context);
                    mContainer.addView(view);
                    break;
                case PDF:
                    view = new CustomPdfView(context);
                    mContainer.addView(view);
                    break;
                case MP3:
                    view = new CustomMp3View(context);
                    mContainer.addView(view);
                    break;
                case MP4:
                    view = new CustomMp4View(context);
                    mContainer.addView(view);
                    break;
                case WEBVIEW:
                    view = new CustomWebView(context);
                    mContainer.addView(view);
                    break;
                default:
                    view = new CustomMultiView(context);
                    mContainer.addView(view, 0);
                    break;
            }
            view.setShowPageBean(showPageBean);
            view.setParentView(mContainer, false);
            // The listener routes window events back into this manager. Fullscreen goes to the
            // state callback, close runs closeWindowByAdmin, focus may republish ordering, and
            // creation replays queued commands.
            view.setYSWhiteboardListener(new YSWhiteboardListenerAdapter() {
                @Override
                public void setFullScreen(String fileId, boolean full) {
                    super.setFullScreen(fileId, full);
                    if (mStateCallBack != null) {
                        mStateCallBack.onWhiteBoardFullScreen(fileId, full);
                    }
                }

                @Override
                public void closeWindow(String fileId, String instanceId) {
                    super.closeWindow(fileId, instanceId);
                    // A close started from the window itself uses closeWindowByAdmin. That path
                    // also sends the delete-showpage signal and refreshes the file list, and it
                    // never calls view.closeWindow.
                    closeWindowByAdmin(fileId, instanceId);
                }

                @Override
                public void windowFocus(ShowPageBean showPageBean) {
                    super.windowFocus(showPageBean);
                    // Focusing again on the window that already holds focus does not republish the
                    // ordering. mInstanceId is updated in either case.
                    mType = "sort";
                    String instanceId = showPageBean == null ? "" : showPageBean.getSourceInstanceId();
                    if (!instanceId.equals(mInstanceId)) {
                        updateHierarchy(showPageBean);
                    }
                    mInstanceId = instanceId;
                }

                @Override
                public void isCreateFinish(String fileId) {
                    super.isCreateFinish(fileId);
                    // The id must be recorded before dispatchMsgCache, otherwise each replayed
                    // command would see the window as uncreated and queue itself again.
                    if (!mCreatedWindows.contains(fileId)) {
                        mCreatedWindows.add(fileId);
                    }
                    XLog.i("mult_isCreateFinish:__fileId" + fileId, "YSRoomManagerImpl",
                            Thread.currentThread().getStackTrace()[2].getLineNumber());
                    dispatchMsgCache(fileId);
                }
            });
            mWhiteBoardViewItems.put(fileId, view);
            // Pending document parameters go to this newly built view and are then cleared, so
            // later windows do not receive them.
            if (_docParams != null && _docParams.size() > 0) {
                view.setDocParams(_docParams);
                _docParams = null;
            }
        } else {
            view = mWhiteBoardViewItems.get(fileId);
        }
        if (view != null) {
            view.updatePage(showPageBean);
            if (!view.isFront()) {
                view.focus();
            }
            // Runs on every call, including for an existing window, so each showpage ends with a
            // ranking update and, when allowed, a global state message.
            updateHierarchy(showPageBean);
        }
    }

    public void createSingleWhiteBoard(FrameLayout mContainer, Context context, ShowPageBean showPageBean, boolean hidePage,
                                       Map<String, List<TL_PadAction>> allPadlist) {
        if (showPageBean == null || showPageBean.getFiledata() == null) {
            return;
        }
        // The single view is created once and put at the bottom of the container. Unlike
        // multi-window views, it receives pending document parameters only after it reports
        // creation. Its queued commands live under "single_whiteboard".
        if (mSingleWhiteboard == null) {
            mSingleWhiteboard = new CustomMultiView(context);
            ((CustomMultiView) mSingleWhiteboard).sethidePage(hidePage);
            mContainer.addView(mSingleWhiteboard, 0);
            mSingleWhiteboard.setParentView(mContainer, true);
            mSingleWhiteboard.setYSWhiteboardListener(new YSWhiteboardListenerAdapter() {
                @Override
                public void setFullScreen(String fileId, boolean full) {
                    super.setFullScreen(fileId, full);
                    if (mStateCallBack != null) {
                        mStateCallBack.onWhiteBoardFullScreen(fileId, full);
                    }
                }

                @Override
                public void isCreateFinish(String fileId) {
                    super.isCreateFinish(fileId);
                    XLog.i("sign_isCreateFinish:__fileId" + fileId, "YSRoomManagerImpl",
                            Thread.currentThread().getStackTrace()[2].getLineNumber());
                    dispatchMsgCache("single_whiteboard");
                    if (_docParams != null && _docParams.size() > 0) {
                        mSingleWhiteboard.setDocParams(_docParams);
                        _docParams = null;
                    }
                }
            });
        }
        mSingleWhiteboard.setShowPageBean(showPageBean);
        // On each call the zoom resets to 1.0 and the strokes are cleared and reloaded. The stroke
        // key joins file id and current page, so file 12 on page 3 gives "12-3".
        mSingleWhiteboard.scaleView(1.0F);

        // 更新画笔
        String pages = showPageBean.getFiledata().getFileid() + "-" + showPageBean.getFiledata().getCurrpage();
        String fileId = showPageBean.getFiledata().getFileid();
        ((CustomMultiView) mSingleWhiteboard).cleanPaint();
        // setShowPageBean above has already made this view's file id equal to fileId, so
        // updatePaintData reaches the single view.
        updatePaintData(fileId, pages, allPadlist);
    }

    public void changeSlefReloadStatu() {
        if (mSingleWhiteboard != null) {
            ((CustomMultiView) mSingleWhiteboard).reload();
        }
    }

    /**
     * 更新视图层级
     */
    private void updateHierarchy(ShowPageBean cursorInstan) {
        // Ignores the whiteboard page (file id "0"). The window whose key equals the bean's file
        // id is told it is on top, and every other window that it is not.
        if (cursorInstan == null || cursorInstan.getFiledata() == null || "0".equals(cursorInstan.getFiledata().getFileid())) {
            return;
        }
        Set<String> keySet = mWhiteBoardViewItems.keySet();
        for (String key : keySet) {
            BaseMultiWhiteboard view = mWhiteBoardViewItems.get(key);
            if (view == null) {
                continue;
            }
            if (key.equals(cursorInstan.getFiledata().getFileid())) {
                view.updateHierarchy(true);
            } else {
                view.updateHierarchy(false);
            }
        }
        // 发送层级/隐藏res
        pubMoreWhiteboardGlobalStateMsg();
    }

    /**
     * 移除不活动的页面
     *
     * @param sourceInstanceId instanceId
     */
    private void delExtendShowPageMsg(String sourceInstanceId) {
        // Builds {"sourceInstanceId": id} and sends it through delShowPageSignaling under the same
        // id. A JSON failure only prints a trace.
        try {
            JSONObject delMsgJson = new JSONObject();
            delMsgJson.put("sourceInstanceId", sourceInstanceId);
            SignalingUtils.delShowPageSignaling(sourceInstanceId, delMsgJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 多平台状态消息
     */
    private void pubMoreWhiteboardGlobalStateMsg() {
        // Publishes only once class has begun and only when the local user is not a student.
        // Otherwise local ordering and visibility changes stay local.
        if (!SharePadMgr.isClassBegin || YSRoomInterface.getInstance().getMySelf().role == RoomUser.ROLE_TYPE_STUDENT) {
            return;
        }
        try {
            JSONObject valueJson = new JSONObject();
            valueJson.put("type", mType);
            valueJson.put("instanceId", mInstanceId);
            valueJson.put("hideAll", hideAll);
            valueJson.put("sort", getWindowHierarchy());

            // Goes to everyone except the sender. It carries the last change type, the focused
            // instance, the hide-all flag and the ordered instance ids.
            YSRoomInterface.getInstance().pubMsg("MoreWhiteboardGlobalState", "MoreWhiteboardGlobalState",
                    Msg_ToID_Type.__allExceptSender.name(), valueJson.toString(), true, null, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects each window's level and source instance id. The "0" key, windows without a bean and
     * WhiteBoardView instances are left out. Levels are sorted ascending, so {3: "docModule_12",
     * 1: "docModule_7"} gives ["docModule_7", "docModule_12"]. Windows sharing a level keep only
     * the last id seen for it.
     */
    private JSONArray getWindowHierarchy() {
        JSONArray hierarchy = new JSONArray();
        Map<Integer, String> tmp = new HashMap<>();
        Set<String> keys = mWhiteBoardViewItems.keySet();
        for (String key : keys) {
            if ("0".equals(key)) {
                continue;
            }
            BaseMultiWhiteboard view = mWhiteBoardViewItems.get(key);
            if (view == null || view.getShowPageBean() == null) {
                continue;
            }
            if (view instanceof WhiteBoardView) {
                continue;
            }
            int level = view.getHierarchy();
            String sourceId = view.getShowPageBean().getSourceInstanceId();
            tmp.put(level, sourceId);
        }

        Set<Integer> hs = tmp.keySet();
        List<Integer> list = new ArrayList<Integer>(hs);
        Collections.sort(list);
        for (int i = 0; i < list.size(); i++) {
            hierarchy.put(tmp.get(list.get(i)));
        }
        return hierarchy;
    }

    /**
     * 设置docParams
     *
     * @param docParams
     */
    public void setDocParams(Map<String, Object> docParams) {
        // Stored until the next view creation or single-view creation finish takes it.
        _docParams = docParams;
    }

    /**
     * 修改多平台是否可绘制状态
     *
     * @param b
     */
    public void updatePermission(boolean b) {
        // Applies the drawing permission to every window, then to the single view.
        Set<String> keys = mWhiteBoardViewItems.keySet();
        for (String key : keys) {
            BaseMultiWhiteboard view = mWhiteBoardViewItems.get(key);
            if (view == null) {
                continue;
            }
            view.updatePermission(b);
        }
        if (mSingleWhiteboard != null) {
            ((CustomMultiView) mSingleWhiteboard).updatePermission(b);
        }
    }

    /**
     * 平台矮化 还原，使用pubMsg
     */
    public void minOrResetWindow() {
        // If any non-whiteboard window is visible, all windows except key "0" are hidden.
        // Otherwise all are shown. Each non-whiteboard window then runs its own minOrResetWindow.
        // With no windows, isAllWindowMin is true, so minAllWindow(false) runs.
        minAllWindow(!isAllWindowMin());
        Set<String> keys = mWhiteBoardViewItems.keySet();
        for (String key : keys) {
            BaseMultiWhiteboard view = mWhiteBoardViewItems.get(key);
            if (view == null || (view.getShowPageBean() != null && DocumentUtil.isWhiteboard(view.getShowPageBean()))) {
                continue;
            }
            view.minOrResetWindow();
        }
        mType = "visibleToggle";
        // Re-checks visibility after the toggle. Both branches publish, and they differ only in
        // the hideAll value sent.
        if (isAllWindowMin()) {
            hideAll = true;
            pubMoreWhiteboardGlobalStateMsg();
        } else {
            hideAll = false;
            pubMoreWhiteboardGlobalStateMsg();
        }
    }

    /**
     * True when no non-whiteboard window is VISIBLE. An empty map or a map holding only
     * whiteboards also gives true.
     */
    private boolean isAllWindowMin() {
        Set<String> keys = mWhiteBoardViewItems.keySet();
        for (String key : keys) {
            BaseMultiWhiteboard view = mWhiteBoardViewItems.get(key);
            if (view == null || (view.getShowPageBean() != null && DocumentUtil.isWhiteboard(view.getShowPageBean()))) {
                continue;
            }
            if (view.getVisibility() == View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    /**
     * 平台关闭
     *
     * @param fileId     fileid
     * @param instanceId instanceId
     */
    private void closeWindowByAdmin(String fileId, String instanceId) {
        // The delete signal goes out first, using the instance id. The window's map entry, created
        // flag and open-document entries are then removed by string-compared file id. The doc list
        // is refreshed, and if any documents remain open, the first one is ranked on top.
        delExtendShowPageMsg(instanceId);
        Set<String> keys = mWhiteBoardViewItems.keySet();
        for (Iterator<String> it = keys.iterator(); it.hasNext(); ) {
            String tmpId = it.next();
            if (fileId.equals(tmpId)) {
                it.remove();
            }
        }
        mCreatedWindows.remove(fileId);
        for (Iterator<ShareDoc> it = mOpenDocs.iterator(); it.hasNext(); ) {
            ShareDoc doc = it.next();
            if (doc == null) {
                continue;
            }
            if (fileId.equals(String.valueOf(doc.getFileid()))) {
                it.remove();
            }
        }
        refreshFileList();
        if (mOpenDocs.size() > 0) {
            ShowPageBean showPageBean = Packager.getShowPageBean(mOpenDocs.get(0));
            updateHierarchy(showPageBean);
        }
    }

    /**
     * 媒体信令关闭窗口
     */
    public void closeMediaWindow(String fileId) {
        // Video windows are stopped and fully closed. For web windows only the media is stopped
        // and closed, and the window stays open.
        if (!mWhiteBoardViewItems.containsKey(fileId)) {
            return;
        }
        BaseMultiWhiteboard view = mWhiteBoardViewItems.get(fileId);
        if (view == null) {
            return;
        }
        if (view instanceof CustomMp4View) {
            ((CustomMp4View) view).stopVideo();
            closeWindow(fileId);
        } else if (view instanceof CustomWebView) {
            ((CustomWebView) view).stopVideo();
            ((CustomWebView) view).closeMedia();
        }
    }

    /**
     * 关闭窗口
     */
    public void closeWindow(String fileId) {
        // Removes the bookkeeping and then closes the view. Unlike closeWindowByAdmin, it sends no
        // delete signal and does not refresh the file list.
        if (!mWhiteBoardViewItems.containsKey(fileId)) {
            return;
        }
        BaseMultiWhiteboard view = mWhiteBoardViewItems.get(fileId);
        if (view == null) {
            return;
        }
        Set<String> keys = mWhiteBoardViewItems.keySet();
        for (Iterator<String> it = keys.iterator(); it.hasNext(); ) {
            String tmpId = it.next();
            if (fileId.equals(tmpId)) {
                it.remove();
            }
        }
        for (Iterator<ShareDoc> it = mOpenDocs.iterator(); it.hasNext(); ) {
            ShareDoc doc = it.next();
            if (doc == null) {
                continue;
            }
            if (fileId.equals(String.valueOf(doc.getFileid()))) {
                it.remove();
            }
        }
        view.closeWindow();
        mCreatedWindows.remove(fileId);
    }

    /**
     * 关闭全部平台
     */
    public void closeAllWindowExcludeWhiteboard() {
        // closeWindow removes entries while this loop iterates. The weakly consistent
        // ConcurrentHashMap iterator allows that. Key "0" is always kept.
        Set<String> keys = mWhiteBoardViewItems.keySet();
        for (Iterator<String> it = keys.iterator(); it.hasNext(); ) {
            String tmpId = it.next();
            if ("0".equals(tmpId)) {
                continue;
            }
            closeWindow(tmpId);
        }
    }

    /**
     * 最小化所有文档
     *
     * @param min
     */
    public void minAllWindow(boolean min) {
        // Hides with GONE rather than INVISIBLE, so hidden windows release their layout space. Key
        // "0" is never touched.
        Set<String> keys = mWhiteBoardViewItems.keySet();
        for (String key : keys) {
            if ("0".equals(key)) {
                continue;
            }
            BaseMultiWhiteboard view = mWhiteBoardViewItems.get(key);
            if (view == null) {
                continue;
            }
            view.setVisibility(min ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 最小化指定平台
     *
     * @param fileId
     * @param min
     */
    public void minWindow(String fileId, boolean min) {
        // An uncreated window gets a "small" entry queued, which is replayed as this same call
        // after creation.
        if (!mCreatedWindows.contains(fileId)) {
            addMsgCache(fileId, "small", min);
            return;
        }
        if (!mWhiteBoardViewItems.containsKey(fileId)) {
            return;
        }
        BaseMultiWhiteboard view = mWhiteBoardViewItems.get(fileId);
        if (view == null) {
            return;
        }
        view.setVisibility(min ? View.GONE : View.VISIBLE);
    }

    /**
     * 最大化指定平台
     *
     * @param fileId
     * @param fullScreen
     */
    public void maxWindow(String fileId, boolean fullScreen) {
        // A hidden window is made visible first, so maximizing also restores a minimized window.
        if (!mCreatedWindows.contains(fileId)) {
            addMsgCache(fileId, "full", fullScreen);
            return;
        }
        if (!mWhiteBoardViewItems.containsKey(fileId)) {
            return;
        }
        BaseMultiWhiteboard view = mWhiteBoardViewItems.get(fileId);
        if (view == null) {
            return;
        }
        if (view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
        }
        view.maxWindow(fullScreen);
    }

    /**
     * 焦点
     *
     * @param ids
     */
    public void focusWindows(JSONArray ids) {
        // Each instance id is mapped to a file id. Ids with no open window are skipped, and the
        // rest are focused in array order.
        if (ids == null) {
            return;
        }
        for (int i = 0; i < ids.length(); i++) {
            String instanceId = ids.optString(i);
            String fileId = Tools.getFileIdFromInstanceId(instanceId);
            BaseMultiWhiteboard view = mWhiteBoardViewItems.get(fileId);
            if (view != null) {
                view.focus();
            }
        }
    }

    /**
     * 设置平台缩放
     *
     * @param fileId
     * @param scale
     */
    public void setViewSizeOfScale(String fileId, double[] scale) {
        // Only the first two entries of scale are queued for an uncreated window. Audio windows
        // never resize.
        if (!mCreatedWindows.contains(fileId)) {
            addMsgCache(fileId, "resize", scale[0], scale[1]);
            return;
        }
        if (!mWhiteBoardViewItems.containsKey(fileId)) {
            return;
        }
        BaseMultiWhiteboard view = mWhiteBoardViewItems.get(fileId);
        if (view == null) {
            return;
        }
        if (view instanceof CustomMp3View) {//优化界面逻辑，不让操作MP3
            return;
        }
        view.setViewSizeOfScale(scale);
    }

    /**
     * 平台移动
     *
     * @param fileId
     * @param scale
     */
    public void moveWindowOfScale(String fileId, double[] scale) {
        // Works the same way as setViewSizeOfScale but moves the window. A drag entry is queued
        // before creation, and audio windows are never moved.
        if (!mCreatedWindows.contains(fileId)) {
            addMsgCache(fileId, "drag", scale[0], scale[1]);
            return;
        }
        if (!mWhiteBoardViewItems.containsKey(fileId)) {
            return;
        }
        BaseMultiWhiteboard view = mWhiteBoardViewItems.get(fileId);
        if (view == null) {
            return;
        }
        if (view instanceof CustomMp3View) {//优化界面逻辑，不让操作MP3
            return;
        }
        view.moveWindowsOfScale(scale);
    }

    /**
     * 取消放大
     */
    public void exitFullScreen() {
        // Only windows currently in fullscreen are told to exit it.
        Set<String> keys = mWhiteBoardViewItems.keySet();
        for (String key : keys) {
            BaseMultiWhiteboard view = mWhiteBoardViewItems.get(key);
            if (view == null) {
                continue;
            }
            if (view.isFullScreen()) {
                view.exitFullScreen();
            }
        }
    }

    /**
     * 清除本地画笔记录
     */
    public void onChangeActionPen(String instanceId) {
        // The single view always clears its pen state. The instanceId argument is used directly as
        // a file-id key for the multi-window view.
        if (mSingleWhiteboard != null) {
            mSingleWhiteboard.onChangeActionPen();
        }
        if (!mWhiteBoardViewItems.containsKey(instanceId)) {
            return;
        }
        BaseMultiWhiteboard view = mWhiteBoardViewItems.get(instanceId);
        if (view == null) {
            return;
        }
        view.onChangeActionPen();
    }

    /**
     * 布局大小改变
     *
     * @param isFull
     * @param instanceId
     * @param isFullScreen
     * @param padBoxSize
     */
    public void setViewSize(boolean isFull, String instanceId, boolean isFullScreen, int[] padBoxSize) {
        // When a single view exists, it always gets a full-size layout. When it does not exist and
        // multi-window mode is off, the call is queued under "single_whiteboard" for replay once
        // that view is created.
        if (mSingleWhiteboard != null) {
            mSingleWhiteboard.setViewSize(true, padBoxSize);
        } else {
            if (!RoomControler.isMultiWhiteboard()) {
                addMsgCache("single_whiteboard", "setViewSize", isFull, isFullScreen, padBoxSize);
            }
        }
        // In the full case each key is checked. Uncreated windows get a per-window call queued,
        // which is replayed with isFull false and their own id. For every created key, all windows
        // are resized: the one matching that key gets the fullscreen flag and the others only the
        // box size.
        if (isFull) {
            Set<String> keys = mWhiteBoardViewItems.keySet();
            for (String key : keys) {
                if (!mCreatedWindows.contains(key)) {
                    addMsgCache(key, "setViewSize", false, isFullScreen, padBoxSize);
                    continue;
                }
                Collection<BaseMultiWhiteboard> values = mWhiteBoardViewItems.values();
                for (BaseMultiWhiteboard view : values) {
                    if (key.equals(view.getShowPageBean().getFiledata().getFileid())) {
                        view.setViewSize(isFullScreen, padBoxSize);
                    } else {
                        view.setViewSize(padBoxSize);
                    }
                }
            }
        } else {
            // For a single-window change, id "0" also resizes every other window to the box. Any
            // other id resizes only its matching window and then stops.
            if (TextUtils.isEmpty(instanceId)) {
                return;
            }
            Collection<BaseMultiWhiteboard> values = mWhiteBoardViewItems.values();
            for (BaseMultiWhiteboard view : values) {
                String fileId = view.getShowPageBean().getFiledata().getFileid();
                if (instanceId.equals("0")) {
                    if (instanceId.equals(fileId)) {
                        view.setViewSize(isFullScreen, padBoxSize);
                    } else {
                        view.setViewSize(padBoxSize);
                    }
                } else {
                    if (instanceId.equals(fileId)) {
                        view.setViewSize(isFullScreen, padBoxSize);
                        break;
                    }
                }
            }
        }
    }

    /**
     * 缩放，翻页相关
     *
     * @param showPageBean
     * @param bitmap
     */
    public void refreshImage(ShowPageBean showPageBean, Bitmap bitmap) {
        // The single view always gets the bitmap. A multi-window view gets it only when the bean's
        // type is IMAGE, which is why the cast to CustomImageView follows that check.
        if (showPageBean == null || showPageBean.getFiledata() == null) {
            return;
        }
        if (mSingleWhiteboard != null) {
            ((CustomMultiView) mSingleWhiteboard).refreshImage(bitmap, showPageBean);
        }
        String fileId = showPageBean.getFiledata().getFileid();
        boolean isImage = DocumentUtil.documentType(showPageBean) == DocumentUtil.DOCUMENT_TYPE.IMAGE;
        if (!mWhiteBoardViewItems.containsKey(fileId) || !isImage) {
            return;
        }
        CustomImageView view = (CustomImageView) mWhiteBoardViewItems.get(fileId);
        if (view == null) {
            return;
        }
        view.refreshImage(bitmap);
    }

    /**
     * 设置路径，翻页相关
     *
     * @param file
     * @param instanceId
     * @param showPageBean
     */
    public void setPdfPathForSize(File file, String instanceId, ShowPageBean showPageBean) {
        // Works like refreshImage for PDFs. The window's bean is replaced before the path is set,
        // so the view renders the page that the bean names.
        if (showPageBean == null || showPageBean.getFiledata() == null) {
            return;
        }
        if (mSingleWhiteboard != null) {
            ((CustomMultiView) mSingleWhiteboard).setPdfPath(file, instanceId, showPageBean);
        }
        String fileId = showPageBean.getFiledata().getFileid();
        boolean isPdf = DocumentUtil.documentType(showPageBean) == DocumentUtil.DOCUMENT_TYPE.PDF;
        if (!mWhiteBoardViewItems.containsKey(fileId) || !isPdf) {
            return;
        }
        BaseMultiWhiteboard view = mWhiteBoardViewItems.get(fileId);
        if (!(view instanceof CustomPdfView)) {
            return;
        }
        view.setShowPageBean(showPageBean);
        ((CustomPdfView) view).setPdfPath(file, instanceId);
    }

    /**
     * @param instanceId  relatid
     * @param defaultPath relatid
     * @param allPadlist  all path
     */
    public void updatePaintData(String instanceId, String defaultPath, Map<String, List<TL_PadAction>> allPadlist) {
        // The first argument is compared with the single view's current file id, so strokes reach
        // that view only when the same file is showing there. The same value then selects the
        // multi-window view.
        if (mSingleWhiteboard != null && mSingleWhiteboard.getShowPageBean() != null
                && mSingleWhiteboard.getShowPageBean().getFiledata().getFileid().equals(instanceId)) {
            mSingleWhiteboard.updatePaintData(defaultPath, allPadlist);
        }
        if (!mWhiteBoardViewItems.containsKey(instanceId)) {
            return;
        }
        BaseMultiWhiteboard view = mWhiteBoardViewItems.get(instanceId);
        if (view == null) {
            return;
        }
        view.updatePaintData(defaultPath, allPadlist);
    }

    public void Setscale() {
    }

    /**
     * A fixed ratio of 1, so pen widths are not scaled by this manager.
     */
    public float penWidthRatio() {
        return 1;
    }

    /**
     * 资料包含的文件列表
     *
     * @param document
     */
    public void addDocList(ShareDoc document) {
        // A type-1 document is kept as a clone for the default selection. The file-id-0 document
        // is kept as the same object for the whiteboard. Either way, the original goes into
        // mAllDocDatas.
        if (document.getType() == 1) {
            mDefaultFileDoc = document.clone();
        }
        if (document.getFileid() == 0) {// 添加全量文档初始页id
            setWhiteBoardDoc(document);
        }
        mAllDocDatas.put(String.valueOf(document.getFileid()), document);
    }

    public List<ShareDoc> getDocList() {
        // Builds a new list on each call from the stored objects, without copying them, and leaves
        // out file id 0. It is sorted by SortFileUtil; if sorting throws, the map's order stays.
        // In single mode the whiteboard document is placed at index 0.
        List<ShareDoc> shareDocs = Collections.synchronizedList(new ArrayList<>());
        if (mAllDocDatas != null && mAllDocDatas.size() > 0) {
            Collection<ShareDoc> values = mAllDocDatas.values();
            for (ShareDoc shareDoc : values) {
                if (shareDoc.getFileid() != 0) {
                    shareDocs.add(shareDoc);
                }
            }
            try {
                SortFileUtil.getInstance().toSort(shareDocs, false);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (!RoomControler.isMultiWhiteboard()) {
            //doc list add whiteboard[0]
            shareDocs.add(0, mWhiteBoardDoc);
        }
        return shareDocs;
    }

    public ShareDoc getCurrentMediaDoc() {
        // Creates an empty document on first call, so callers never receive null.
        if (currentMediaDoc == null) {
            currentMediaDoc = new ShareDoc();
        }
        return currentMediaDoc;
    }

    public void setCurrentMediaDoc(ShareDoc currentMediaDoc) {
        this.currentMediaDoc = currentMediaDoc;
    }

    /**
     * @param showPageBean 新文档内容
     */
    public void localChangeDoc(ShareDoc showPageBean) {
        // Before class begins, the page is applied locally through SharePadMgr. In every case the
        // document moves to the front of the open list and the UI is told to refresh.
        if (!SharePadMgr.isClassBegin) {
            JSONObject jsonObject = Packager.pageSendData(showPageBean);
            SharePadMgr.getInstance().acceptShowPage(jsonObject, !RoomControler.isMultiWhiteboard());
        }
        addOpenDocList(showPageBean);
        refreshFileList();
    }

    /*清除当前平台事件*/
    public void clearEvent() {
        if (mSingleWhiteboard != null) {
            ((CustomMultiView) mSingleWhiteboard).clearEvent();
        }
        // "default" targets the first CustomMultiView found in the map. Any other value is turned
        // into a file id and clears only that window.
        if ("default".equals(mInstanceId)) {
            Collection<BaseMultiWhiteboard> values = mWhiteBoardViewItems.values();
            for (BaseMultiWhiteboard view : values) {
                if (view instanceof CustomMultiView) {
                    view.clearEvent();
                    break;
                }
            }
        } else {
            String fileId = Tools.getFileIdFromInstanceId(mInstanceId);
            if (mWhiteBoardViewItems == null || !mWhiteBoardViewItems.containsKey(fileId)) {
                return;
            }
            BaseMultiWhiteboard view = mWhiteBoardViewItems.get(fileId);
            if (view == null) {
                return;
            }
            view.clearEvent();
        }
    }

    /*隐藏其余平台画笔*/
    public void setHideDraw(boolean isDraw) {
        // Only web views that are currently in front change their drawing visibility.
        if (mWhiteBoardViewItems != null && mWhiteBoardViewItems.size() > 0) {
            Collection<BaseMultiWhiteboard> values = mWhiteBoardViewItems.values();
            for (BaseMultiWhiteboard view : values) {
                if (view instanceof CustomWebView && view.isFront()) {
                    view.setHideDraw(isDraw);
                }
            }
        }
        if (mSingleWhiteboard != null && mSingleWhiteboard instanceof CustomWebView) {
            ((CustomMultiView) mSingleWhiteboard).setHideDraw(isDraw);
        }
    }

    public void closeNewPptVideo() {
        // Closes the slide video in the single view and in every web view window.
        if (mSingleWhiteboard != null) {
            ((CustomMultiView) mSingleWhiteboard).closeNewPptVideo();
        }
        if (mWhiteBoardViewItems != null && mWhiteBoardViewItems.size() > 0) {
            Collection<BaseMultiWhiteboard> values = mWhiteBoardViewItems.values();
            for (BaseMultiWhiteboard view : values) {
                if (view instanceof CustomWebView) {
                    ((CustomWebView) view).closeNewPptVideo();
                }
            }
        }
    }


    /**
     * 上传文档
     *
     * @param serial
     * @param url
     */
    public void uploadRoomFile(String serial, String url, int fileProp) {
        // The endpoint is built from the room's protocol, host and port with the fixed path. The
        // upload uses the local user's peer id and nickname, and runs once start is called.
        String postUrl = WhiteRoomInfo.getInstance().getProtocol() + WhiteRoomInfo.getInstance().getHost()
                + ":" + WhiteRoomInfo.getInstance().getPort() + "/ClientAPI/uploaddocument";
        UploadFile uploadOperation = new UploadFile();
        uploadOperation.UploadOperation(postUrl);
        uploadOperation.packageFile(url, "" + serial,
                YSRoomInterface.getInstance().getMySelf().peerId,
                YSRoomInterface.getInstance().getMySelf().nickName, fileProp);
        uploadOperation.start();
    }

    /**
     * 删除文档
     *
     * @param serial
     * @param iFile
     */
    public void delRoomFile(String serial, final ShareDoc iFile) {
        // Posts serial and fileid. Only on success is DocumentChange with isDel true sent to
        // everyone else, followed by the local removal. The failure callback is empty, so nothing
        // changes locally.
        String url = WhiteRoomInfo.getInstance().getProtocol() + WhiteRoomInfo.getInstance().getHost() + ":" + WhiteRoomInfo.getInstance().getPort() + "/ClientAPI/delroomfile";
        RequestParams params = new RequestParams();
        params.put("serial", serial + "");
        params.put("fileid", iFile.getFileid() + "");
        HttpHelp.getInstance().post(url, params, new ResponseCallBack() {

            @Override
            public void failure(int context, Throwable e, JSONObject response) {
            }

            @Override
            public void success(int context, JSONObject response) {
                try {
                    // 给服务器发推送docchange
                    JSONObject jsonData = Packager.pageSendData(iFile);
                    jsonData.put("isDel", true);
                    YSRoomInterface.getInstance().pubMsg("DocumentChange", "DocumentChange",
                            Msg_ToID_Type.__allExceptSender.name(), jsonData.toString(), false, null, null);
                    onRoomFileChange(iFile, true, true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 房间资料改变，文档
     *
     * @param showPageBean 文档
     * @param isDel        是否删除
     * @param isPub        是否需要推送信令
     */
    public void onRoomFileChange(ShareDoc showPageBean, boolean isDel, boolean isPub) {
        // A deletion is acted on only if the file is known. Multi-window mode closes its window
        // and sends the delete signal. Single mode switches to the previous document first. The
        // entry is then removed, and a non-delete call adds or replaces the document. The file
        // list is refreshed in every case.
        if (showPageBean == null) {
            return;
        }
        // 当前打开文档被删，则切换到全量默认文档id
        if (isDel) {
            String fileid = String.valueOf(showPageBean.getFileid());
            if (mAllDocDatas.containsKey(fileid)) {
                if (RoomControler.isMultiWhiteboard()) {
                    closeWindow(fileid);
                    delExtendShowPageMsg(showPageBean.getSourceInstanceId());
                } else {
                    // Must run before the entry is removed below, so the deleted document can
                    // still be found in the sorted list.
                    ShareDoc showPageBean2 = callGetNextDoc(showPageBean);
                    localChangeDoc(showPageBean2);
                    // 转发showpage给服务器
                    if (WBSession.isClassBegin && YSRoomInterface.getInstance().getMySelf().role == 0) {
                        JSONObject jsonData = Packager.pageSendData(showPageBean2);
                        SignalingUtils.pubShowPageSignaling(showPageBean2.getSourceInstanceId(), jsonData.toString());
                    }
                }
                for (Iterator<String> it = mAllDocDatas.keySet().iterator(); it.hasNext(); ) {
                    String tmpId = it.next();
                    if (tmpId.equals(fileid)) {
                        it.remove();
                    }
                }
            }
        } else {
            addDocList(showPageBean);
        }
        refreshFileList();
    }

    /**
     * Looks up the document's index in the sorted list. For index 1 or more it returns the entry
     * just before it, and for index 0 or not found it returns the whiteboard document. With [wb,
     * A, B], deleting B returns A and deleting A returns wb. getDocList is rebuilt on each call
     * here.
     */
    private ShareDoc callGetNextDoc(ShareDoc showPageBean) {
        if (showPageBean == null) {
            return mWhiteBoardDoc;
        }
        int firstIndex = getIndexByDocid(showPageBean.getFileid(), getDocList());

        int count = getDocList().size();
        if (firstIndex > 0 && firstIndex < count) {
            return getDocList().get(firstIndex - 1);
        } else
            return mWhiteBoardDoc;
    }

    /**
     * Linear search that returns the first position with a matching file id, or -1 when none
     * matches.
     */
    private int getIndexByDocid(long docid, List<ShareDoc> docList) {
        for (int i = 0; i < docList.size(); i++) {
            ShareDoc file = docList.get(i);
            if (file.getFileid() == docid)
                return i;
        }
        return -1;
    }

    /**
     * 初始化上课，回复文档列表数据
     */
    public void resumeFileList() {
        // getDocList returns the stored objects, so this resets the paging and slide-step state of
        // the documents kept in mAllDocDatas, and of the whiteboard document in single mode. Only
        // the whiteboard has its page count forced to 1.
        List<ShareDoc> docList = getDocList();
        for (int i = 0; i < docList.size(); i++) {
            ShareDoc file = docList.get(i);
            if (file == null) {
                continue;
            }
            file.setCurrentPage(1);
            file.setPptstep(0);
            file.setSteptotal(0);
            file.setPptslide(1);
            if (file.getFileid() == 0) {
                file.setPagenum(1);
            }
        }
    }

    /**
     * 相册上传文件，打包成showpage信令
     *
     * @param docs
     */
    public void onUploadPhotos(JSONObject docs) {
        // Every field is read with the getX methods, so a missing key throws before anything is
        // published. The source instance id "docModule_<fileid>" is set only in multi-window mode.
        try {
            ShareDoc showPageBean = new ShareDoc();
            if (RoomControler.isMultiWhiteboard()) {
                showPageBean.setSourceInstanceId("docModule_" + docs.getLong("fileid"));
            }
            showPageBean.setSwfpath(docs.getString("swfpath"));
            showPageBean.setPagenum(docs.getInt("pagenum"));
            showPageBean.setFileid(docs.getLong("fileid"));
            showPageBean.setDownloadpath(docs.getString("downloadpath"));
            showPageBean.setSize(docs.getLong("size"));
            showPageBean.setStatus(docs.getInt("status"));
            showPageBean.setFilename(docs.getString("filename"));
            showPageBean.setFileprop(docs.getInt("fileprop"));
            showPageBean.setDynamicPPT(false);
            showPageBean.setGeneralFile(true);
            showPageBean.setH5Docment(false);
            // The type is taken from the text after the last dot, so "photo.png" gives "png" and a
            // name with no dot gives the whole name. Only a name ending in "." falls back to
            // "jpg".
            String filetype = docs.getString("filename").substring(docs.getString("filename").lastIndexOf(".") + 1);
            if (!TextUtils.isEmpty(filetype)) {
                showPageBean.setFiletype(filetype);
            } else {
                showPageBean.setFiletype("jpg");
            }
            // 转服务器document
            JSONObject jsonData = Packager.pageSendData(showPageBean);
            // The same JSON, including isDel false, is sent as DocumentChange to others. It is
            // then added locally and, if class is on, sent again as showpage.
            jsonData.put("isDel", false);
            YSRoomInterface.getInstance().pubMsg("DocumentChange", "DocumentChange",
                    Msg_ToID_Type.__allExceptSender.name(), jsonData.toString(), false, null, null);
            onRoomFileChange(showPageBean, false, true);
            // 上课中，转发showpage给服务器
            if (SharePadMgr.isClassBegin) {
                SignalingUtils.pubShowPageSignaling(showPageBean.getSourceInstanceId(), jsonData.toString());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void fullScreenToLc(boolean isFullScreen) {
        if (mStateCallBack != null) {
            mStateCallBack.onWhiteBoradZoom(isFullScreen);
        }
    }

    public void sendDocumentInfor(String instanceId, ShowPageBean showPageBean) {
        if (mStateCallBack != null) {
            mStateCallBack.documentInfor(instanceId, showPageBean);
        }
    }


    public void sendMotionEvent(MotionEvent event) {
    }

    /**
     * Every doc-list change in this class ends here, and the state callback rebuilds the list.
     */
    public void refreshFileList() {
        if (mStateCallBack != null) {
            mStateCallBack.onRoomDocChange();
        }
    }

    public ShareDoc getDefaultFileDoc() {
        return mDefaultFileDoc;
    }

    /**
     * Fills the base URL only for the document whose id matches the preloaded default, when its
     * base URL is empty and a cached one exists.
     */
    public void setDefaultFileDoc(ShareDoc defaultFileDoc) {
        // 默认文档没有baseurl时补上缓存的baseurl
        if (ProLoadingDoc.getInstance().defaultFileDoc != null &&
                defaultFileDoc.getFileid() == ProLoadingDoc.getInstance().defaultFileDoc.getFileid() &&
                TextUtils.isEmpty(defaultFileDoc.getBaseurl()) && !TextUtils.isEmpty(mDefaultBaseurl)) {
            defaultFileDoc.setBaseurl(mDefaultBaseurl);
        }

        mDefaultFileDoc = defaultFileDoc;
    }

    public ArrayList<ShareDoc> getOpenDocs() {
        return mOpenDocs;
    }

    /**
     * The stored copy is a clone placed at the front after any entry with the same id is removed.
     * The list therefore stays most-recent-first, so [5, 3] plus 3 gives [3, 5]. For file id 0,
     * the clone also becomes the whiteboard document.
     */
    public void addOpenDocList(ShareDoc document) {
        if (document == null) {
            return;
        }
        ShareDoc tmp = document.clone();
        int index = getIndexByDocid(tmp.getFileid(), mOpenDocs);
        if (index != -1) {
            if (mOpenDocs.size() > index)
                mOpenDocs.remove(index);
        }
        mOpenDocs.add(0, tmp);
        if (document.getFileid() == 0) {
            setWhiteBoardDoc(tmp);
        }
    }

    public ShareDoc getWhiteBoardDoc() {
        return mWhiteBoardDoc;
    }

    public void setWhiteBoardDoc(ShareDoc whiteBoardDoc) {
        this.mWhiteBoardDoc = whiteBoardDoc;
    }

    public String getDefaultBaseurl() {
        return mDefaultBaseurl;
    }

    public void setDefaultBaseurl(String defaultBaseurl) {
        mDefaultBaseurl = defaultBaseurl;
    }

    public boolean isContain() {
        return isContain;
    }

    public void setContain(boolean contain) {
        isContain = contain;
    }

    /**
     * Only the static reference and the callback are dropped. The views and lists of this object
     * are not released, so clear is the call that releases views.
     */
    public void resetInstance() {
        if (instance != null) {
            instance = null;
        }
        if (mStateCallBack != null) {
            mStateCallBack = null;
        }
    }

    /**
     * Releases and forgets every window and document entry, as well as the single view. mOpenDocs,
     * mCreatedWindows and mMsgCacheMap are left as they are. Preloading is also cancelled.
     */
    public void clear() {
        _docParams = null;
        isContain = false;
        mAllDocDatas.clear();
        if (mWhiteBoardViewItems != null) {
            Set<String> keySet = mWhiteBoardViewItems.keySet();
            for (String key : keySet) {
                BaseMultiWhiteboard baseMultiWhiteboard = mWhiteBoardViewItems.get(key);
                if (baseMultiWhiteboard != null) {
                    baseMultiWhiteboard.release();
                }
            }
            mWhiteBoardViewItems.clear();
        }
        mDefaultFileDoc = null;
        mWhiteBoardDoc = null;
        mDefaultBaseurl = null;
        mSingleWhiteboard = null;
        ProLoadingDoc.getInstance().cancel();
    }

    /**
     * relatedid is used as a file-id key. Only web and video windows take a stream.
     */
    public void setStream(String relatedid, String streamId, Map<String, Object> msg) {
        if (!mWhiteBoardViewItems.containsKey(relatedid)) {
            return;
        }
        BaseMultiWhiteboard view = mWhiteBoardViewItems.get(relatedid);
        if (view instanceof CustomWebView) {
            ((CustomWebView) view).setStream(streamId, msg);
        } else if (view instanceof CustomMp4View) {
            ((CustomMp4View) view).setStream(streamId, msg);
        }
    }

    /**
     * Hides the loading indicator of every video and web window except key "0".
     */
    public void hideLaoding() {
        Set<String> keys = mWhiteBoardViewItems.keySet();
        for (String key : keys) {
            if ("0".equals(key)) {
                continue;
            }
            BaseMultiWhiteboard view = mWhiteBoardViewItems.get(key);
            if (view == null) {
                continue;
            }
            if (view instanceof CustomMp4View) {
                ((CustomMp4View) view).hideLaoding();
            } else if (view instanceof CustomWebView) {
                ((CustomWebView) view).hideLaoding();
            }
        }
    }

    /**
     * Publishes the video whiteboard for each video or web window except key "0". Other view types
     * are skipped.
     */
    public void pubVideoWhiteboard() {
        Set<String> keys = mWhiteBoardViewItems.keySet();
        for (String key : keys) {
            if ("0".equals(key)) {
                continue;
            }
            BaseMultiWhiteboard view = mWhiteBoardViewItems.get(key);
            if (view instanceof CustomMp4View) {
                ((CustomMp4View) view).pubVideoWhiteboard();
            } else if (view instanceof CustomWebView) {
                ((CustomWebView) view).pubVideoWhiteboard();
            }
        }
    }

    /**
     * The reverse of pubVideoWhiteboard, applied to the same set of windows.
     */
    public void delVideoWhiteboard() {
        Set<String> keys = mWhiteBoardViewItems.keySet();
        for (String key : keys) {
            if ("0".equals(key)) {
                continue;
            }
            BaseMultiWhiteboard view = mWhiteBoardViewItems.get(key);
            if (view instanceof CustomMp4View) {
                ((CustomMp4View) view).delVideoWhiteboard();
            } else if (view instanceof CustomWebView) {
                ((CustomWebView) view).delVideoWhiteboard();
            }
        }
    }

    /**
     * msg must carry "fileid". Its value is turned into a key with String.valueOf, so a numeric 12
     * matches the window keyed "12".
     */
    public void controlMedia(Map<String, Object> msg, long startTime, boolean playStatus) {
        if (!msg.containsKey("fileid")) {
            return;
        }
        String fileid = String.valueOf(msg.get("fileid"));
        if (!mWhiteBoardViewItems.containsKey(fileid)) {
            return;
        }
        BaseMultiWhiteboard view = mWhiteBoardViewItems.get(fileid);
        if (view instanceof CustomMp4View) {
            ((CustomMp4View) view).controlMedia(msg, startTime, playStatus);
        } else if (view instanceof CustomWebView) {
            ((CustomWebView) view).controlMedia(msg, startTime, playStatus);
        }
    }

    /**
     * Uses the same "fileid" lookup as controlMedia, then pauses or resumes only a video or web
     * window.
     */
    public void pauseMedia(Map<String, Object> msg, boolean isPause) {
        if (!msg.containsKey("fileid")) {
            return;
        }
        String fileid = String.valueOf(msg.get("fileid"));

        if (!mWhiteBoardViewItems.containsKey(fileid)) {
            return;
        }
        BaseMultiWhiteboard view = mWhiteBoardViewItems.get(fileid);
        if (view instanceof CustomMp4View) {
            ((CustomMp4View) view).pauseMedia(isPause);
        } else if (view instanceof CustomWebView) {
            ((CustomWebView) view).pauseMedia(isPause);
        }
    }

    /**
     * Meant for file ids whose window is an audio view, since the entry is cast to CustomMp3View
     * without a type check.
     */
    public void updateViewState(Map<String, Object> msg, long startTime, boolean playStatus) {
        if (!msg.containsKey("fileid")) {
            return;
        }
        String fileid = String.valueOf(msg.get("fileid"));
        if (!mWhiteBoardViewItems.containsKey(fileid)) {
            return;
        }
        CustomMp3View view = (CustomMp3View) mWhiteBoardViewItems.get(fileid);
        if (view == null) {
            return;
        }
        view.updateViewState(msg, startTime, playStatus);
    }

    /**
     * In multi-window mode, each open non-whiteboard document with a window is checked in turn.
     * Audio and video windows are closed. The others send their showpage and window state again,
     * and then the global state follows. In single mode only the most recently opened document, at
     * the front of mOpenDocs, is republished.
     */
    public void classBegin() {
        if (RoomControler.isMultiWhiteboard()) { // 多平台
            for (int i = 0; i < mOpenDocs.size(); i++) {
                ShareDoc showPageBean = mOpenDocs.get(i);
                if (showPageBean == null) {
                    continue;
                }
                String fileId = String.valueOf(showPageBean.getFileid());
                if ("0".equals(fileId) || !mWhiteBoardViewItems.containsKey(fileId)) {
                    continue;
                }
                BaseMultiWhiteboard view = mWhiteBoardViewItems.get(fileId);
                if (view == null) {
                    continue;
                }
                if (view instanceof CustomMp4View || view instanceof CustomMp3View) {
                    view.closeWindow();
                } else {
                    JSONObject jsonData = Packager.pageSendData(showPageBean);
                    SignalingUtils.pubShowPageSignaling(showPageBean.getSourceInstanceId(), jsonData.toString());
                    view.pubMoreWhiteboardStateMsg();
                }
            }
            pubMoreWhiteboardGlobalStateMsg();
        } else {
            if (mOpenDocs.size() > 0) {
                ShareDoc showPageBean = mOpenDocs.get(0);
                JSONObject jsonData = Packager.pageSendData(showPageBean);
                SignalingUtils.pubShowPageSignaling(showPageBean.getSourceInstanceId(), jsonData.toString());
            }
        }
    }

    public void setNotchSize(int notchSize) {
    }

}

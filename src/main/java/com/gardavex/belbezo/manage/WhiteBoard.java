/*
 * Runs one whiteboard instance. It builds a drawing surface inside a host view, downloads and
 * shows the page file of the current shared document, and keeps two action tables indexed by file
 * id, then page number. mAllPaintDrawData holds what is drawn and mActions holds what can be
 * redone. Local tools change these tables through SendActions, clearEvent, clearSelectEvent,
 * undoEvent and redoEvent, which apply the change through BrushUtil before publishing or
 * signalling it. Messages from the room arrive through acceptPubSharpsChange and
 * acceptDelSharpsChange. updateDrawView turns the tables into toolbar on/off states for a
 * listener; under brush control only the local user's own actions count.
 */
package com.gardavex.belbezo.manage;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.ColorInt;
import android.text.TextUtils;

import com.gardavex.belbezo.listener.FaceShareControl;
import com.gardavex.belbezo.listener.OnDrawViewListener;
import com.gardavex.belbezo.listener.OnFileStatusListener;
import com.gardavex.belbezo.listener.OnPageStatusListener;
import com.gardavex.belbezo.listener.OnTextEventListener;
import com.gardavex.belbezo.model.LaserPenBean;
import com.gardavex.belbezo.model.MsgType;
import com.gardavex.belbezo.model.ShareDoc;
import com.gardavex.belbezo.model.TL_PadAction;
import com.gardavex.belbezo.model.ToolsType;
import com.gardavex.belbezo.model.WB_Common;
import com.gardavex.belbezo.room.InterceptDrawViewStatu;
import com.gardavex.belbezo.utils.BrushUtil;
import com.gardavex.belbezo.utils.CHDocumentUtil;
import com.gardavex.belbezo.utils.FileDownLoad;
import com.gardavex.belbezo.utils.FileUtils;
import com.gardavex.belbezo.utils.Tools;
import com.gardavex.belbezo.widget.BaseWhiteboard;
import com.gardavex.belbezo.widget.CustomMultiView;
import com.gardavex.belbezo.widget.WhiteBoardView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the download callback for FileDownLoad and as the sync interface handed to the drawing
 * surface, so downloaded files and finished strokes both come back into this object.
 */
public class WhiteBoard implements FileDownLoad.FileDownLoadDelegate, FaceShareControl {

    private OnFileStatusListener onFileListener;
    private OnDrawViewListener mDrawViewListener;
    /**
     * Documents this instance has shown, keyed by file id. Reopening an id reuses the stored
     * ShareDoc object, together with its current page, instead of fetching it again. destroyView
     * sets this to null, and after that DownLoadFile returns early.
     */
    private ConcurrentHashMap<String, ShareDoc> mShareDocs = new ConcurrentHashMap<String, ShareDoc>();
    /**
     * Drawn actions: file id, then page number as a string (for example "3"), then that page's
     * action list. Undo, clear, updatePaintData and updateDrawView read only the entry for the
     * current file and page.
     */
    private HashMap<String, HashMap<String, ArrayList<TL_PadAction>>> mAllPaintDrawData = new HashMap<String, HashMap<String, ArrayList<TL_PadAction>>>();
    /**
     * Redo actions, in the same file-then-page layout as mAllPaintDrawData. Each new edit calls
     * BrushUtil.clearRedo on it, and each redo calls BrushUtil.removeRedo on the entry it
     * reapplied.
     */
    private HashMap<String, HashMap<String, ArrayList<TL_PadAction>>> mActions = new HashMap<String, HashMap<String, ArrayList<TL_PadAction>>>();
    private FileDownLoad mDownload;
    private Activity mActivity;
    private WhiteBoardView boardView;
    /**
     * File id and page of the last bitmap getBitmap decoded successfully.
     */
    private String btDoc;
    private String btpage;
    private BaseWhiteboard mBaseWhiteboard;
    /**
     * Becomes true only at the end of createWhiteBoard; isShow() reports it.
     */
    private boolean isShow = false;
    private InterceptDrawViewStatu onInterceptDraw;
    /**
     * Laser pointer state built from laserMarkEvent messages; null means the pointer is hidden.
     */
    public LaserPenBean mLaserPenBean = null;
    /**
     * Local path of each downloaded page file, keyed "<fileid>-<page>" with a hyphen, for example
     * "12-3". This differs from the underscore form used in action ids. A key is present only
     * after a successful download.
     */
    private Map<String, String> mPath = new HashMap<>();
    /**
     * Consecutive download failures per "<fileid>-<page>" key. didFailedLoadingFile uses it to cap
     * retries, and a success removes the key.
     */
    HashMap<String, Integer> downLoadFail = new HashMap<>();
    private boolean isSync;
    /**
     * Passed to BrushUtil.addAction each time a local action is serialized; setBaseBrushData sets
     * it.
     */
    private boolean isBaseBurshData = false;
    /**
     * Chooses the publish topic: "default", "small-black-board", or any other id, which becomes a
     * topic suffix. It is also stamped on every document opened here.
     */
    private String instanceId;
    /**
     * Set first thing in DownLoadFile, before any checks, so it records the last requested
     * document even when no view exists yet.
     */
    private ShareDoc mCurrentDoc;
    /**
     * Mirrors the last value passed to drawSelectBrush.
     */
    private boolean isSelect = false;

    /**
     * Leaves instanceId null, so each document and message built here carries a null whiteboard
     * id.
     */
    public WhiteBoard() {
    }

    WhiteBoard(String wbId) {
        this.instanceId = wbId;
    }

    /**
     * Order matters. The downloader and the surface must exist before any document loads, because
     * DownLoadFile's posted task returns without them. If a document was requested before this
     * call, DownLoadFile already stored it in mCurrentDoc, and it is loaded now. Otherwise the
     * local blackboard "0" is opened without sending a sync signal.
     */
    void createWhiteBoard(Activity activity, WhiteBoardView boardView) {
        this.mActivity = activity;
        this.boardView = boardView;
        mDownload = new FileDownLoad(this, mActivity);
        mBaseWhiteboard = new CustomMultiView(mActivity);
        mBaseWhiteboard.setWhiteBoardView(boardView);
        // The size is computed from the host view set on the previous line, so setWhiteBoardView
        // must come first.
        mBaseWhiteboard.calculateWhiteboardSize();
        mBaseWhiteboard.setSyncInterface(this);
        mBaseWhiteboard.setSourceInstanceId(instanceId);
        boardView.addView(mBaseWhiteboard);
        if (null != mCurrentDoc) {
            DownLoadFile(mCurrentDoc, 0);
        } else {
            openDocument("0", false);
        }
        isShow = true;
    }

    /**
     * This setter and the next two forward tool settings to the surface. Before createWhiteBoard
     * they are dropped, not stored.
     */
    public void setToolsType(ToolsType mToolsType) {
        if (null != mBaseWhiteboard) {
            mBaseWhiteboard.setToolsType(mToolsType);
        }
    }

    public void setToolsSize(int size) {
        if (null != mBaseWhiteboard) {
            mBaseWhiteboard.setToolsSize(size);
        }
    }

    public void setToolsColor( @ColorInt int color) {
        if (null != mBaseWhiteboard) {
            mBaseWhiteboard.setToolsColor(color);
        }
    }

    /**
     * Pushes the current toolbar state to the new listener at once, so it does not wait for the
     * next table change.
     */
    public void setDrawViewListener(OnDrawViewListener mDrawViewListener) {
        this.mDrawViewListener = mDrawViewListener;
        refreshDrawViewStatu();
    }

    /**
     * leftOrRightPage(true) moves forward; prevPage passes false. Both do nothing before
     * createWhiteBoard.
     */
    public void nextPage() {
        if (mBaseWhiteboard != null) {
            mBaseWhiteboard.leftOrRightPage(true);
        }
    }

    public void prevPage() {
        if (mBaseWhiteboard != null) {
            mBaseWhiteboard.leftOrRightPage(false);
        }
    }

    public void scaleView(boolean isEnlarge) {
        if (mBaseWhiteboard != null) {
            mBaseWhiteboard.scaleView(isEnlarge);
        }
    }

    /**
     * Looks up the document in this order: this instance's own docs, then a fresh blackboard for
     * id "0", then a clone of the entry in the kit's global document table. An unknown id does
     * nothing. After destroyView mShareDocs is null, so only the last two lookups run.
     */
    public void openDocument(String fileid, boolean isSync) {
        if (mShareDocs != null && mShareDocs.containsKey(fileid)) {
            openDoc(mShareDocs.get(fileid), isSync);
        } else {
            if (fileid.equals("0")) {
                openDoc(CreateBlackBoard(), isSync);
            } else {
                ShareDoc shareDoc = (ShareDoc) GardaVexWhiteBoardKit.getInstance().getAllDocDatas().get(fileid);
                if (shareDoc != null) {
                    openDoc(shareDoc.clone(), isSync);
                }
            }
        }
    }

    /**
     * Unlike openDocument, a document in the global table is opened as that same object, not a
     * clone. A document unknown everywhere is added to the global list and opened as passed. A
     * null document, or a call after destroyView, is ignored.
     */
    public void openCustomDocument(ShareDoc shareDoc, boolean isSync) {
        if (shareDoc != null && mShareDocs != null) {
            if (mShareDocs.containsKey(shareDoc.getFileid())) {
                openDoc(mShareDocs.get(shareDoc.getFileid()), isSync);
            } else {
                if (shareDoc.getFileid().equals("0")) {
                    shareDoc = CreateBlackBoard();
                } else {
                    ShareDoc localDoc = (ShareDoc) GardaVexWhiteBoardKit.getInstance().getAllDocDatas().get(shareDoc.getFileid());
                    if (localDoc != null) {
                        shareDoc = localDoc;
                    } else {
                        GardaVexWhiteBoardKit.getInstance().addDocList(shareDoc);
                    }
                }
                openDoc(shareDoc, isSync);
            }
        }
    }

    /**
     * Empties both action tables and the surface on this device only; nothing is published. It
     * does nothing before createWhiteBoard.
     */
    public void clearLocalPaint() {
        if (mBaseWhiteboard != null) {
            mAllPaintDrawData.clear();
            mActions.clear();
            mBaseWhiteboard.clearLocalPaint();
        }
    }

    /**
     * Clears the current page. Before sending it checks that something can be cleared. Under brush
     * control the page needs at least one action by the local user; otherwise it needs at least
     * one action that is not "clearAll". The change is applied locally first, then published to
     * every room member.
     */
    public synchronized void clearEvent() {//全部画笔清除
        if (mCurrentDoc == null) {
            return;
        }
        HashMap<String, ArrayList<TL_PadAction>> mMapHttp;
        try {
            // Ids take the form "clear_<millis><random>###_SharpsChange_<fileid>_<page>". For file
            // 12, page 3, the suffix is "###_SharpsChange_12_3". Undo later recovers the shape id
            // from the part before the first '#'.
            String pageKey = mCurrentDoc.getFileid() + "_" + mCurrentDoc.getCurrentPage();
            String actionId = "clear" + "_" + String.valueOf(System.currentTimeMillis()) + Tools.getRandom(1001, 9999);
            String id = actionId + "###_SharpsChange_" + pageKey;
            mMapHttp = mAllPaintDrawData.get(mCurrentDoc.getFileid());
            // If the file has no drawing data at all, nothing is applied or sent.
            if (mMapHttp == null) {
                return;
            }
            List<TL_PadAction> actionList = mMapHttp.get(String.valueOf(mCurrentDoc.getCurrentPage()));
            String fromID = GardaVexRoomManage.getInstance().getMySelfId();
            boolean isCanSend = false;
            if (actionList != null && fromID != null) {
                for (TL_PadAction action : actionList) {
                    // getBrushcontrol is read from the view on each loop iteration. If it changes
                    // mid-loop, later actions are judged by the new mode.
                    if (getBrushcontrol()) {
                        if (!TextUtils.isEmpty(action.fromID) && action.fromID.equals(fromID)) {
                            isCanSend = true;
                            break;
                        }
                    } else {
                        if (!action.eventType.equals("clearAll")) {
                            isCanSend = true;
                            break;
                        }
                    }
                }
            }
            if (!isCanSend) {
                return;
            }
            JSONObject mJsonObject = new JSONObject();
            mJsonObject.put("clearActionId", actionId);
            mJsonObject.put("eventType", "clearEvent");
            mJsonObject.put("actionName", "ClearAction");
            mJsonObject.put("whiteboardID", instanceId);
            mJsonObject.put("nickname", GardaVexRoomManage.getInstance().getNickname());
            // Only under brush control is the clear tagged with the sender as target user. The
            // touserID read back just below reflects whether the key was set.
            if (getBrushcontrol()) {
                mJsonObject.put("toAuthorUserId", fromID);//指定用户ID
            }
            // The redo list is cleared before the clear is applied, as for any new edit. seq+1 is
            // the sequence this action is expected to get. When the room echoes it back,
            // acceptPubSharpsChange finds the local copy and updates its seq instead of applying
            // it twice.
            BrushUtil.clearRedo(id, mActions);
            String touserID = Tools.optString(mJsonObject, "toAuthorUserId");
            BrushUtil.ClearEvent(this, id, false, "clearEvent", "ClearAction", actionId, GardaVexWhiteBoardKit.seq + 1, fromID, touserID, instanceId, mAllPaintDrawData, mActions);
            // After a clear, no selection is left, so the delete-selected state is turned off.
            drawSelectBrush(false);
            GardaVexRoomManage.getInstance().pubMsg("SharpsChange", id, MsgType.__all.name(), mJsonObject.toString(), true, null, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 发送删除选中画笔事件
     */
    public synchronized void clearSelectEvent() {//删除选中画笔
        // Deletes the shapes currently selected on the surface. It needs a current document, a
        // surface and a non-null selection. The selection is cast to JSONArray for the local
        // delete and also sent as delIds. The "delsels" prefix of the action id lets undoEvent and
        // redoEvent tell a selection delete from a full clear, since both are stored with
        // eventType "clearAll".
        if (mCurrentDoc == null) {
            return;
        }
        if (null == mBaseWhiteboard) {
            return;
        }
        Object mChooseClear = mBaseWhiteboard.getChooseEvent();
        if (mChooseClear == null) {
            return;
        }
        try {
            String pageKey = mCurrentDoc.getFileid() + "_" + mCurrentDoc.getCurrentPage();
            String actionId = "delsels" + "_" + System.currentTimeMillis() + Tools.getRandom(1001, 9999);
            String id = actionId + "###_SharpsChange_" + pageKey;
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("actionId", actionId);//动作ID
            jsonObject.put("eventType", "deleteSelectedShapes");//删除选中图形
            jsonObject.put("authorUserId", GardaVexWhiteManage.getInstance().getUsersID());
            jsonObject.put("whiteboardID", instanceId);
            jsonObject.put("nickname", GardaVexRoomManage.getInstance().getNickname());
            jsonObject.put("delIds", mChooseClear);
            // The local delete is attributed to the room-manager id, while the message's
            // authorUserId comes from the white-manager's getUsersID.
            String fromId = GardaVexRoomManage.getInstance().getMySelfId();
            BrushUtil.clearRedo(id, mActions);
            BrushUtil.ClearChooseEvent((JSONArray) mChooseClear, this, id, false, "deleteSelectedShapes", actionId,
                    GardaVexWhiteBoardKit.seq + 1, fromId, instanceId, mAllPaintDrawData, mActions);
            drawSelectBrush(false);
            GardaVexRoomManage.getInstance().pubMsg("SharpsChange", id, MsgType.__all.name(), jsonObject.toString(), true, null, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送撤销事件
     */
    public synchronized void undoEvent() {//撤销
        // Undoes one action per call, the newest eligible one on the current page. Without brush
        // control that is simply the newest action. With brush control it is the newest whose
        // fromID equals the local id; actions with an empty id on either side are skipped. A
        // "clearAll" entry is reverted as a selection delete if its id starts with "delsels",
        // otherwise as a full clear. A "move_event" entry is reverted as a move, and anything else
        // is undone as an added shape.
        if (mCurrentDoc == null) {
            return;
        }
        String fileID = mCurrentDoc.getFileid();
        int page = mCurrentDoc.getCurrentPage();
        if (!mAllPaintDrawData.containsKey(fileID)) {
            return;
        }
        HashMap<String, ArrayList<TL_PadAction>> actions = mAllPaintDrawData.get(fileID);
        if (!actions.containsKey(String.valueOf(page))) {
            return;
        }
        ArrayList<TL_PadAction> actionlist = actions.get(String.valueOf(page));
        // The list is sorted in place by BrushUtil.SortAction before the loop. Walking from the
        // end then meets actions in the order that method puts last, which is what makes "newest"
        // well defined.
        BrushUtil.SortAction(actionlist, true);

        String fromId = GardaVexRoomManage.getInstance().getMySelfId();
        if (actionlist == null || actionlist.size() <= 0) {
            return;
        }
        for (int i = actionlist.size() - 1; i >= 0; i--) {
            TL_PadAction action = actionlist.get(i);
            // A null entry ends the whole undo; it is not skipped.
            if (action == null) {
                return;
            }
            if (action.eventType.equals("clearAll")) {
                if (!getBrushcontrol()) {
                    if (action.mActionId.startsWith("delsels")) {//撤销清除所有选中画笔
                        BrushUtil.ClearChooseEvent(null, this, action.id, true, null, action.mActionId, 1, fromId, null, mAllPaintDrawData, mActions);
                        SignalingUtils.delUndoChooseClear(action);
                        return;
                    }
                    BrushUtil.ClearEvent(this, action.id, true, null, null, action.mActionId, 1, fromId, null, null, mAllPaintDrawData, mActions);
                    SignalingUtils.delUndoClear(action);
                    return;
                }
                if (TextUtils.isEmpty(fromId) || TextUtils.isEmpty(action.fromID)) {
                    continue;
                }
                // A clear by another user is stepped over under brush control, so the search
                // continues to older entries.
                if (fromId.equals(action.fromID)) {
                    if (action.mActionId.startsWith("delsels")) {//撤销清除所有选中画笔
                        BrushUtil.ClearChooseEvent(null, this, action.id, true, null, action.mActionId, 1, fromId, null, mAllPaintDrawData, mActions);
                        SignalingUtils.delUndoChooseClear(action);
                        return;
                    }

                    BrushUtil.ClearEvent(this, action.id, true, null, null, action.mActionId, 1, fromId, null, null, mAllPaintDrawData, mActions);
                    SignalingUtils.delUndoClear(action);
                    return;
                }
                continue;
            }

            if (action.eventType.equals("move_event")) {
                if (!getBrushcontrol()) {
                    BrushUtil.undoMoveEventBrush(this, action.mActionId, action.id, "ShapesMoveAction", mAllPaintDrawData, mActions);
                    SignalingUtils.delUndoMoveAdd(action);
                    return;
                }
                if (!TextUtils.isEmpty(fromId) && !TextUtils.isEmpty(action.fromID)) {
                    if (fromId.equals(action.fromID)) {
                        BrushUtil.undoMoveEventBrush(this, action.mActionId, action.id, "ShapesMoveAction", mAllPaintDrawData, mActions);
                        SignalingUtils.delUndoMoveAdd(action);
                        return;
                    }
                }
                continue;
            }

            if (!getBrushcontrol()) {
                // The shape id is the part of the action id before the first '#'. For example
                // "line_9###_SharpsChange_12_3" gives "line_9". Each added-shape id must contain
                // '#' for this substring to succeed.
                BrushUtil.undoEventBrush(this, action.id.substring(0, action.id.indexOf("#")), action.id, "undoEvent", "AddShapeAction", mAllPaintDrawData, mActions);
                SignalingUtils.delUndoAdd(action);
                return;
            }
            if (!TextUtils.isEmpty(fromId) && !TextUtils.isEmpty(action.fromID)) {
                if (fromId.equals(action.fromID)) {
                    BrushUtil.undoEventBrush(this, action.id.substring(0, action.id.indexOf("#")), action.id, "undoEvent", "AddShapeAction", mAllPaintDrawData, mActions);
                    SignalingUtils.delUndoAdd(action);
                    return;
                }
            }
        }

    }

    /**
     * 发送重做事件
     */
    public synchronized void redoEvent() {//重做
        // Redoes one action per call from the current page's redo list, newest first, using the
        // same author rule as undoEvent. A "delsels" entry replays the selection delete from the
        // shape ids kept in its mClearPaint list. Other "clearAll" entries replay the clear,
        // "move_event" entries reapply the offset, and anything else re-adds the shape. Each path
        // then publishes the redo through SignalingUtils.
        if (mCurrentDoc == null) {
            return;
        }
        String fileID = mCurrentDoc.getFileid();
        String page = String.valueOf(mCurrentDoc.getCurrentPage());
        HashMap<String, ArrayList<TL_PadAction>> HashMap = mActions.get(fileID);
        if (HashMap == null) {
            return;
        }
        ArrayList<TL_PadAction> medownActions = HashMap.get(page);
        String fromId = GardaVexRoomManage.getInstance().getMySelfId();
        if (medownActions == null || medownActions.size() <= 0) {
            return;
        }
        for (int i = medownActions.size() - 1; i >= 0; i--) {
            TL_PadAction action = medownActions.get(i);
            if (action == null) {
                return;
            }
            if ("clearAll".equals(action.eventType)) {
                if (!getBrushcontrol()) {

                    if (action.mActionId.startsWith("delsels")) {//重做删除选中画笔
                        // If the stored list is missing or holds no shapes, conversionEvent
                        // returns null and the redo stops, leaving the entry in the redo list.
                        JSONArray deleteIds = conversionEvent(action.mClearPaint);
                        if (deleteIds == null) {
                            return;
                        }
                        BrushUtil.ClearChooseEvent(deleteIds, this, action.id, false, "redoEvent", action.mActionId,
                                action.seq, action.fromID, action.whiteboardID, mAllPaintDrawData, mActions);
                        BrushUtil.removeRedo(action.id, mActions, this);
                        SignalingUtils.pubRedoChooseClear(action, getBrushcontrol(), deleteIds);
                        return;
                    }

                    BrushUtil.ClearEvent(this, action.id, false, "redoEvent", "ClearAction", action.mActionId,
                            action.seq, action.fromID, getBrushcontrol() ? fromId : "", action.whiteboardID, mAllPaintDrawData, mActions);
                    BrushUtil.removeRedo(action.id, mActions, this);
                    SignalingUtils.pubRedoClear(action, getBrushcontrol());
                    return;
                }
                if (TextUtils.isEmpty(fromId) || TextUtils.isEmpty(action.fromID)) {
                    continue;
                }
                if (fromId.equals(action.fromID)) {
                    if (action.mActionId.startsWith("delsels")) {//重做删除选中画笔
                        JSONArray deleteIds = conversionEvent(action.mClearPaint);
                        if (deleteIds == null) {
                            return;
                        }
                        BrushUtil.ClearChooseEvent(deleteIds, this, action.id, false, "redoEvent", action.mActionId,
                                action.seq, action.fromID, action.whiteboardID, mAllPaintDrawData, mActions);
                        BrushUtil.removeRedo(action.id, mActions, this);
                        SignalingUtils.pubRedoChooseClear(action, getBrushcontrol(), deleteIds);
                        return;
                    }

                    BrushUtil.ClearEvent(this, action.id, false, "redoEvent", "ClearAction", action.mActionId,
                            action.seq, action.fromID, getBrushcontrol() ? fromId : "", action.whiteboardID, mAllPaintDrawData, mActions);
                    BrushUtil.removeRedo(action.id, mActions, this);
                    SignalingUtils.pubRedoClear(action, getBrushcontrol());
                    return;
                }
            } else if (action.eventType.equals("move_event")) {
                if (!getBrushcontrol()) {
                    BrushUtil.removeRedoOffset(action.id, action, mAllPaintDrawData, mActions, this);
                    SignalingUtils.pubRedoMove(action);
                    return;
                }
                if (!TextUtils.isEmpty(fromId) && !TextUtils.isEmpty(action.fromID)) {
                    if (fromId.equals(action.fromID)) {
                        // In this branch the entry is also removed from the list by index before
                        // removeRedoOffset runs.
                        medownActions.remove(i);
                        BrushUtil.removeRedoOffset(action.id, action, mAllPaintDrawData, mActions, this);
                        SignalingUtils.pubRedoMove(action);
                        return;
                    }
                }
            } else {
                if (!getBrushcontrol()) {
                    try {
                        // The action is serialized with addAction, parsed back into JSON, and
                        // rebuilt by AssembleBrush with isDraw true before being inserted into the
                        // drawn table. The published payload comes from a second addAction call on
                        // the same action.
                        JSONObject mJsonObject = new JSONObject(BrushUtil.addAction(action, isBaseBurshData).toString());
                        BrushUtil.AddDefaultMap(BrushUtil.AssembleBrush(mJsonObject, action.id, true), mAllPaintDrawData, this);
                        BrushUtil.removeRedo(action.id, mActions, this);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    SignalingUtils.pubRedoAdd(action, BrushUtil.addAction(action, isBaseBurshData).toString());
                    return;
                }

                if (TextUtils.isEmpty(fromId) || TextUtils.isEmpty(action.fromID)) {
                    continue;
                }
                if (fromId.equals(action.fromID)) {
                    try {
                        JSONObject mJsonObject = new JSONObject(BrushUtil.addAction(action, isBaseBurshData).toString());
                        BrushUtil.AddDefaultMap(BrushUtil.AssembleBrush(mJsonObject, action.id, true), mAllPaintDrawData, this);
                        BrushUtil.removeRedo(action.id, mActions, this);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    SignalingUtils.pubRedoAdd(action, BrushUtil.addAction(action, isBaseBurshData).toString());
                    return;
                }
            }
        }

    }

    /**
     * Collects the shapeId of each action into a JSONArray; for example, actions with shape ids
     * "a" and "b" give ["a","b"]. A null list, or one that gives no entries, returns null, which
     * callers treat as nothing to redo.
     */
    private JSONArray conversionEvent(ArrayList<TL_PadAction> mTempChooseActions) {

        if (mTempChooseActions != null) {
            JSONArray deleteArray = new JSONArray();
            for (TL_PadAction mAction : mTempChooseActions) {
                deleteArray.put(mAction.shapeId);
            }
            if (deleteArray.length() > 0) {
                return deleteArray;
            }
        }
        return null;
    }


    /**
     * Recomputes the surface size, for example after the host view is resized; it does nothing
     * before createWhiteBoard.
     */
    public void refreshWhiteboardSize() {
        if (mBaseWhiteboard != null) {
            mBaseWhiteboard.resetWhiteboardSize();
        }
    }

    public String getInstanceId() {
        return instanceId;
    }

    /**
     * The listener is always kept for this class's own load-finished callbacks. It reaches the
     * surface only if the surface already exists; createWhiteBoard does not forward it later.
     */
    public void setFileStatusListener(final OnFileStatusListener onFileListener) {
        this.onFileListener = onFileListener;
        if (mBaseWhiteboard != null && null != onFileListener) {
            mBaseWhiteboard.setFileStatusListener(onFileListener);
        }
    }

    /**
     * Deletes the cached file for the current page first. DownLoadFile then finds no mPath entry
     * and downloads again instead of reusing the old file.
     */
    public void reloadCurrDocument() {
        if (mCurrentDoc == null) {
            return;
        }
        String key = mCurrentDoc.getFileid() + "-" + mCurrentDoc.getCurrentPage();
        if (mPath != null && mPath.containsKey(key)) {
            String path = mPath.get(key);
            mPath.remove(key);
            FileUtils.deleteFile(path);
        }
        DownLoadFile(mCurrentDoc, 0);
        if (mBaseWhiteboard != null) {
            mBaseWhiteboard.reloadCurrDocument();
        }
    }

    /**
     * Records the document as current and registers it under its file id. The rest runs later as a
     * task posted to the view's message queue, so the surface is touched from the thread that runs
     * that queue. index is the retry attempt, 0 for the first; only the default download path
     * receives it.
     */
    void DownLoadFile(final ShareDoc shareDoc, final int index) {
        this.mCurrentDoc = shareDoc;
        if (boardView == null || mShareDocs == null) {
            return;
        }
        mShareDocs.put(shareDoc.getFileid(), shareDoc);
        boardView.post(new Runnable() {
            @Override
            public void run() {
                String key = shareDoc.getFileid() + "-" + shareDoc.getCurrentPage();
                String fileUrlString = shareDoc.getFileid();
                if (mBaseWhiteboard == null || mDownload == null) {
                    return;
                }
                mBaseWhiteboard.setShareDoc(shareDoc);
                // The blackboard has no file, so the listener hears it finished at once. The
                // checks below then return before any download.
                if (fileUrlString.equals("0")) {
                    if (onFileListener != null) {
                        onFileListener.onLoadFileFinish("0");
                    }
                }
                if (CHDocumentUtil.isWebView(shareDoc)) {
                    return;
                }
                if (fileUrlString.equals("0")) return;

                // Without a cached path a download starts, and the result comes back through
                // didFinishLoadingFile or didFailedLoadingFile. An isContentDocument value of 0
                // selects the default download route.
                if (!mPath.containsKey(key)) {
                    if (shareDoc.getIsContentDocument() == 0) {
                        mDownload.downFileDefault(mActivity, shareDoc, index);
                    } else {
                        mDownload.downFileCustom(mActivity, shareDoc);
                    }
                } else {
                    // With a cached file the page is shown as a PDF when the document has a
                    // non-empty cospdfpath, and as a decoded bitmap otherwise.
                    if (!TextUtils.isEmpty(shareDoc.getCospdfpath()) && mPath.get(key) != null) {
                        mBaseWhiteboard.setPdfPath(new File(mPath.get(key)), key, shareDoc);
                    } else {
                        Bitmap bitmap = getBitmap(shareDoc);
                        mBaseWhiteboard.refreshImage(bitmap, shareDoc);
                    }
                    if (onFileListener != null) {
                        onFileListener.onLoadFileFinish(shareDoc.getFileid());
                    }

                }
            }
        });
    }

    /**
     * Handles a successful download. It resets the failure count and caches the path before
     * anything else, because getBitmap reads the path from mPath. A path ending in ".pdf" goes to
     * the PDF view, and anything else is decoded as an image.
     */
    @Override
    public void didFinishLoadingFile(String key, File filePath, ShareDoc shareDoc) {
        downLoadFail.remove(key);
        mPath.put(key, filePath.getAbsolutePath());
        if (filePath.getAbsolutePath().endsWith(".pdf")) {
            mBaseWhiteboard.setPdfPath(new File(mPath.get(key)), key, shareDoc);
        } else {
            Bitmap bitmap = getBitmap(shareDoc);
            mBaseWhiteboard.refreshImage(bitmap, shareDoc);
        }

        if (onFileListener != null) {
            onFileListener.onLoadFileFinish(shareDoc.getFileid());
        }
    }

    /**
     * Counts failures per page key and retries with the count as index. The first failure retries
     * with 1, the third with 3, and the fourth gives a count of 4 and stops. So a page gets at
     * most three retries after the first attempt, until a success clears its count.
     */
    @Override
    public void didFailedLoadingFile(String key, ShareDoc shareDoc) {
        int retryCount = 1;
        if (downLoadFail.containsKey(key)) {
            retryCount = downLoadFail.get(key) + 1;
            downLoadFail.put(key, retryCount);
        } else {
            downLoadFail.put(key, 1);
        }
        if (retryCount <= 3) {
            DownLoadFile(shareDoc, retryCount);
        }

    }

    /**
     * 创建黑板文件模型
     */
    private ShareDoc CreateBlackBoard() {
        // Builds a one-page document with file id "0" and page 1, no source path, marked general
        // and not a content document. DownLoadFile recognizes id "0" and skips any download.
        ShareDoc mChoseDoc = new ShareDoc();
        mChoseDoc.setSourceInstanceId(instanceId);
        mChoseDoc.setFileid("0");
        mChoseDoc.setCurrentPage(1);
        mChoseDoc.setPagenum(1);
        mChoseDoc.setFilename("黑板");
        mChoseDoc.setFiletype("whiteboard");
        mChoseDoc.setSwfpath("");
        mChoseDoc.setPptslide(1);
        mChoseDoc.setPptstep(0);
        mChoseDoc.setSteptotal(0);
        mChoseDoc.setGeneralFile(true);
        mChoseDoc.setDynamicPPT(false);
        mChoseDoc.setH5Document(false);
        mChoseDoc.setMedia(false);
        mChoseDoc.setIsContentDocument(0);
        return mChoseDoc;
    }

    /**
     * Pushes the current page's action list to the surface, or null when the file has no data yet.
     * The surface must accept null as an empty page.
     */
    public void updatePaintData() {
        if (mCurrentDoc == null || mBaseWhiteboard == null) {
            return;
        }
        HashMap<String, ArrayList<TL_PadAction>> mMapHttp = mAllPaintDrawData.get(mCurrentDoc.getFileid());
        if (mMapHttp != null) {
            ArrayList<TL_PadAction> paint = mMapHttp.get(String.valueOf(mCurrentDoc.getCurrentPage()));
            mBaseWhiteboard.updatePaintData(paint);
        } else {
            mBaseWhiteboard.updatePaintData(null);
        }
    }


    /**
     * Does nothing until a document is current.
     */
    public void refreshDrawViewStatu() {
        if (mCurrentDoc == null) return;
        updateDrawView(mCurrentDoc.getFileid(), String.valueOf(mCurrentDoc.getCurrentPage()));
    }


    /**
     * Stores the flag even when no listener is set, then reports it.
     */
    public void drawSelectBrush(boolean delSelect) {
        this.isSelect = delSelect;
        if (mDrawViewListener == null) {
            return;
        }
        mDrawViewListener.onDelSelectState(delSelect);
    }

    /**
     * Sets the toolbar from the tables. Eraser, clear, select and undo are on when the page has
     * any action other than "clearAll" or "move_event"; for example, a page holding only
     * [clearAll, move_event] turns them off. Redo is on when the page's redo list is non-empty.
     * Under brush control only actions whose fromID is the local id count. Each state gets exactly
     * one call per run, true inside a loop or false at the end, and nothing happens without a
     * listener.
     */
    public void updateDrawView(String flieid, String page) {

        if (mDrawViewListener == null) {
            return;
        }
        HashMap<String, ArrayList<TL_PadAction>> HashMapHttp = mAllPaintDrawData.get(flieid);
        String fromID = GardaVexRoomManage.getInstance().getMySelfId();
        boolean eraserDrawData = false;
        // With no local id the first check is skipped, so eraser, clear, select and undo all end
        // up off.
        if (HashMapHttp != null && fromID != null) {
            ArrayList<TL_PadAction> actionList = HashMapHttp.get(page);
            if (actionList != null && actionList.size() > 0) {
                for (TL_PadAction action : actionList) {
                    if (getBrushcontrol()) {
                        if (!TextUtils.isEmpty(fromID) && action.fromID != null) {
                            if (!action.eventType.equals("clearAll") && !action.eventType.equals("move_event")) {
                                if (action.fromID.equals(fromID)) {
                                    eraserDrawData = true;
                                    mDrawViewListener.onEraserState(true);
                                    mDrawViewListener.onClearState(true);
                                    mDrawViewListener.onSelectState(true);
                                    mDrawViewListener.onUndoState(true);
                                    break;
                                }
                            }
                        }
                    } else {
                        if (!action.eventType.equals("clearAll") && !action.eventType.equals("move_event")) {
                            eraserDrawData = true;
                            mDrawViewListener.onEraserState(true);
                            mDrawViewListener.onClearState(true);
                            mDrawViewListener.onSelectState(true);
                            mDrawViewListener.onUndoState(true);
                            break;
                        }
                    }
                }
            }
        }

        boolean ismedown = false;
        HashMap<String, ArrayList<TL_PadAction>> medownHttp = mActions.get(flieid);
        if (medownHttp != null) {
            ArrayList<TL_PadAction> actionList = medownHttp.get(page);
            if (actionList != null && actionList.size() > 0) {
                for (TL_PadAction action : actionList) {
                    if (!getBrushcontrol()) {
                        ismedown = true;
                        mDrawViewListener.onRedoState(true);
                        break;
                    }
                    if (TextUtils.isEmpty(fromID) || action.fromID == null) {
                        continue;
                    }
                    if (action.fromID.equals(fromID)) {
                        ismedown = true;
                        mDrawViewListener.onRedoState(true);
                        break;
                    }
                }
            }
        }
        if (!eraserDrawData) {
            mDrawViewListener.onEraserState(false);
            mDrawViewListener.onClearState(false);
            mDrawViewListener.onSelectState(false);
            mDrawViewListener.onUndoState(false);
            // Turning the eraser group off also turns off the delete-selected state.
            drawSelectBrush(false);
        }
        if (!ismedown) {
            mDrawViewListener.onRedoState(false);
        }
    }

    /**
     * Entry point for actions made on the surface. Type 1 carries a finished TL_PadAction: it
     * clears redo, adds the action to the drawn table and publishes it. Type 2 carries a
     * JSONObject of position data for a moved selection and needs a current document, since
     * mCurrentDoc is used without a check. Other types are ignored.
     */
    @Override
    public void SendActions(int type, Object object) { //发送画笔事件
        if (type == 1 && object instanceof TL_PadAction) {
            TL_PadAction action = (TL_PadAction) object;
            BrushUtil.clearRedo(action.id, mActions);//清除重做事件
            try {
                WB_Common wbCommon = BrushUtil.addAction(action, isBaseBurshData);
                if (wbCommon != null) {
                    BrushUtil.AddDefaultMap(BrushUtil.AssembleBrush(new JSONObject(wbCommon.toString()), action.id, false), mAllPaintDrawData, this);
                    pubSharpsChange(wbCommon);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (type == 2) {//移动画笔
            try {

                String pageKey = mCurrentDoc.getFileid() + "_" + mCurrentDoc.getCurrentPage();
                String actionId = "moves" + "_" + System.currentTimeMillis() + Tools.getRandom(1001, 9999);
                String id = actionId + "###_SharpsChange_" + pageKey;
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("actionId", actionId);//动作ID
                jsonObject.put("eventType", "selectedShapesMoved");//移动选中图形
                jsonObject.put("authorUserId", GardaVexWhiteManage.getInstance().getUsersID());
                jsonObject.put("whiteboardID", instanceId);
                jsonObject.put("nickname", GardaVexRoomManage.getInstance().getNickname());
                jsonObject.put("posInfos", object);
                String fromId = GardaVexWhiteManage.getInstance().getUsersID();
                BrushUtil.clearRedo(id, mActions);//清除重做事件
                // true marks the move as made here; acceptPubSharpsChange passes false for moves
                // from the room.
                BrushUtil.moveEvent(true, (JSONObject) object, this, id, actionId, GardaVexWhiteBoardKit.seq + 1, fromId, instanceId, mAllPaintDrawData);
                String topicName;
                // Topic: "default" maps to "DocumentFilePage_ShowPage", and any other id to
                // "DocumentFilePage_ExtendShowPage_<id>", for example "..._ExtendShowPage_wb2".
                // "small-black-board" overrides both with its own name.
                if ("default".equals(instanceId)) {
                    topicName = "DocumentFilePage_ShowPage";
                } else {
                    topicName = "DocumentFilePage_ExtendShowPage" + "_" + instanceId;
                }
                if (!TextUtils.isEmpty(instanceId) && "small-black-board".equals(instanceId)) {
                    topicName = "small-black-board";
                }
                GardaVexRoomManage.getInstance().pubMsg("SharpsChange", id, MsgType.__all.name(), jsonObject.toString(), true, topicName, null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null for a null document, a page not yet downloaded, or a PDF. Otherwise it decodes
     * the cached image scaled down to about 1920x1080 and records which file and page it decoded.
     */
    Bitmap getBitmap(ShareDoc mShareDoc) { //获取Bitmap文件
        if (mShareDoc == null) return null;
        String key = mShareDoc.getFileid() + "-" + mShareDoc.getCurrentPage();
        String path = mPath.get(key);
        if (path == null) return null;
        if (path.endsWith(".pdf")) return null;
        if (btpage != null && mShareDoc.getFileid().equals(btDoc)) {
            Integer.parseInt(btpage);
        }
        Bitmap bitmap = decodeSampledBitmapFromResource(path, 1920, 1080);
        if (bitmap != null) {
            btDoc = mShareDoc.getFileid();
            btpage = String.valueOf(mShareDoc.getCurrentPage());
        }
        return bitmap;
    }

    /**
     * Uses two passes: the first reads only the image bounds into options, and the second decodes
     * with the sample size worked out from them. Without the first pass a large image would be
     * loaded at full size.
     */
    public  Bitmap decodeSampledBitmapFromResource(String path, int reqWidth, int reqHeight) {

        // 先只解码图片原始的大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        // 算出大小比例
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // 重新获取bitmap
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Returns a power of two. Any image over either bound is at least halved, even if that takes
     * one side below the bound. After that the value doubles only while both halved sides still
     * reach the bounds. For 8000x6000 against 1920x1080: halves 4000x3000, then /2 gives 2000 and
     * 1500, both large enough, so 4; /4 gives 1000, too small, so 4 is kept.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 获取原有图片的宽和高
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // 大于要求尺寸时按比例压缩
        if (height > reqHeight || width > reqWidth) {
            inSampleSize = 2;
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Publishes a serialized action to the topic derived from its own whiteboard id, using the
     * same mapping as SendActions, with the action's id as the message id. The whiteboard id must
     * be non-null, since equals is called on it directly.
     */
    void pubSharpsChange(WB_Common wbCommon) {
        if (wbCommon == null) {
            return;
        }
        String topicName;
        try {
            if (wbCommon.getWhiteboardID().equals("default")) {
                topicName = "DocumentFilePage_ShowPage";
            } else {
                topicName = "DocumentFilePage_ExtendShowPage" + "_" + wbCommon.getWhiteboardID();
            }
            if (!TextUtils.isEmpty(wbCommon.getWhiteboardID())) {
                if ("small-black-board".equals(wbCommon.getWhiteboardID())) {
                    topicName = "small-black-board";
                }
            }
            JSONObject mJsonObject = new JSONObject(wbCommon.toString());
            GardaVexRoomManage.getInstance().pubMsg("SharpsChange", wbCommon.getId(), MsgType.__all.name(), mJsonObject.toString(), true, topicName, null);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * With isSync the document is not loaded here; only the show-page signal carrying the packaged
     * page data is sent. Without it the document loads on this device only, with no signal sent.
     */
    void openDoc(final ShareDoc mChoseDoc, boolean isSync) {
        this.isSync = isSync;
        mChoseDoc.setSourceInstanceId(instanceId);
        JSONObject mJsonObject = Packager.pageSendData(mChoseDoc);
        if (isSync) {// 发送统一切换ppt信令
            SignalingUtils.pubShowPageSignaling(instanceId, mJsonObject.toString());
        } else {//非统一操作自己切换ppt
            DownLoadFile(mChoseDoc, 0);
        }
    }

    /**
     * Applies a SharpsChange message from the room. fromID and seq are written into the JSON
     * first, so actions built from it carry them. Each edit follows the same pattern. If the
     * sender or the local id is unknown, the edit is applied. If it came from this device, the
     * code first tries to update the seq of the copy already applied locally, and applies the edit
     * only when no copy exists, which prevents duplicates. Edits from others are always applied.
     */
    void acceptPubSharpsChange(JSONObject jsonObject, String fromId, String actionId, boolean isDraw, long seq) {
        try {
            String myUserId = GardaVexRoomManage.getInstance().getMySelfId();
            jsonObject.put("fromID", fromId);
            jsonObject.put("seq", seq);
            String eventType = Tools.optString(jsonObject, "eventType");
            String actionName = Tools.optString(jsonObject, "actionName");
            String whiteboardID = Tools.optString(jsonObject, "whiteboardID");
            String clearActionId = Tools.optString(jsonObject, "clearActionId");
            switch (eventType) {
                case "shapeSaveEvent":
                    if (actionName == null) {
                        break;
                    }
                    if (actionName.equals("AddShapeAction")) {

                        if (TextUtils.isEmpty(fromId) || myUserId == null) {
                            BrushUtil.clearRedo(actionId, mActions);//清除重做事件
                            BrushUtil.AddDefaultMap(BrushUtil.AssembleBrush(jsonObject, actionId, isDraw), mAllPaintDrawData, this);
                            break;
                        }
                        if (fromId.equals(myUserId)) {
                            boolean seqDraw = BrushUtil.updataDrawSeq(actionId, seq, mAllPaintDrawData);
                            boolean seqRedo = BrushUtil.updataRedoSeq(actionId, seq, mActions);
                            if (!seqDraw && !seqRedo) {
                                BrushUtil.clearRedo(actionId, mActions);//清除重做事件
                                BrushUtil.AddDefaultMap(BrushUtil.AssembleBrush(jsonObject, actionId, isDraw), mAllPaintDrawData, this);
                            }
                        } else {
                            BrushUtil.clearRedo(actionId, mActions);//清除重做事件
                            BrushUtil.AddDefaultMap(BrushUtil.AssembleBrush(jsonObject, actionId, isDraw), mAllPaintDrawData, this);
                        }
                    }

                    break;
                case "clearEvent":
                    // org.json's optString returns "" when "toAuthorUserId" is absent, which is
                    // the untargeted clear.
                    String touserID = jsonObject.optString("toAuthorUserId");
                    if (TextUtils.isEmpty(fromId) || myUserId == null) {
                        BrushUtil.clearRedo(actionId, mActions);//清除重做事件
                        BrushUtil.ClearEvent(this, actionId, false, eventType, actionName, clearActionId, seq, fromId, touserID,whiteboardID, mAllPaintDrawData, mActions);
                        break;
                    }
                    if (fromId.equals(myUserId)) {
                        boolean seqDraw = BrushUtil.updataDrawSeq(actionId, seq, mAllPaintDrawData);
                        boolean seqRedo = BrushUtil.updataRedoSeq(actionId, seq, mActions);
                        if (!seqDraw && !seqRedo) {
                            BrushUtil.clearRedo(actionId, mActions);//清除重做事件
                            BrushUtil.ClearEvent(this, actionId, false, eventType, actionName, clearActionId, seq, fromId, touserID,whiteboardID, mAllPaintDrawData, mActions);
                        }
                    } else {
                        BrushUtil.clearRedo(actionId, mActions);//清除重做事件
                        BrushUtil.ClearEvent(this, actionId, false, eventType, actionName, clearActionId, seq, fromId, touserID,whiteboardID, mAllPaintDrawData, mActions);
                    }
                    break;

                case "deleteSelectedShapes"://删除选中画笔
                    String actionIdNew = Tools.optString(jsonObject, "actionId");
                    JSONArray delIds = jsonObject.optJSONArray("delIds");
                    String delAuthorUserId = Tools.optString(jsonObject, "authorUserId");
                    if (TextUtils.isEmpty(fromId) || myUserId == null) {
                        BrushUtil.clearRedo(actionId, mActions);//清除重做事件
                        BrushUtil.ClearChooseEvent(delIds, this, actionId, false, eventType, actionIdNew,
                                seq, fromId, whiteboardID, mAllPaintDrawData, mActions);
                        break;
                    }
                    if (fromId.equals(myUserId)) {
                        boolean seqDraw = BrushUtil.updataDrawSeq(actionId, seq, mAllPaintDrawData);
                        boolean seqRedo = BrushUtil.updataRedoSeq(actionId, seq, mActions);
                        if (!seqDraw && !seqRedo) {
                            BrushUtil.clearRedo(actionId, mActions);//清除重做事件
                            BrushUtil.ClearChooseEvent(delIds, this, actionId, false, eventType, actionIdNew,
                                    seq, fromId, whiteboardID, mAllPaintDrawData, mActions);
                        }
                    } else {
                        BrushUtil.clearRedo(actionId, mActions);//清除重做事件
                        BrushUtil.ClearChooseEvent(delIds, this, actionId, false, eventType, actionIdNew,
                                seq, fromId, whiteboardID, mAllPaintDrawData, mActions);
                    }

                    break;
                case "selectedShapesMoved"://移动选中画笔
                    String moveId = Tools.optString(jsonObject, "actionId");
                    JSONObject moveData = jsonObject.optJSONObject("posInfos");
                    if (TextUtils.isEmpty(fromId) || myUserId == null) {
                        BrushUtil.clearRedo(actionId, mActions);//清除重做事件
                        BrushUtil.moveEvent(false, moveData, this, actionId, moveId,
                                seq, fromId, instanceId, mAllPaintDrawData);
                        break;
                    }

                    if (fromId.equals(myUserId)) {
                        boolean seqDraw = BrushUtil.updataDrawSeq(actionId, seq, mAllPaintDrawData);
                        boolean seqRedo = BrushUtil.updataRedoSeq(actionId, seq, mActions);
                        if (!seqDraw && !seqRedo) {
                            BrushUtil.clearRedo(actionId, mActions);//清除重做事件
                            BrushUtil.moveEvent(false, moveData, this, actionId, moveId,
                                    seq, fromId, instanceId, mAllPaintDrawData);
                        }
                    } else {
                        BrushUtil.clearRedo(actionId, mActions);//清除重做事件
                        BrushUtil.moveEvent(false, moveData, this, actionId, moveId,
                                seq, fromId, instanceId, mAllPaintDrawData);
                    }
                    break;
                case "redoEvent"://重做
                    // For a redo the JSON's fromID and seq are replaced by the original author and
                    // seq from otherInfo, so the rebuilt action keeps its original attribution.
                    // The fromId parameter still names the sender and drives the own-echo check.
                    JSONObject otherInfo = jsonObject.optJSONObject("otherInfo");
                    if (otherInfo != null) {
                        String otherAuthorId = Tools.optString(otherInfo, "authorUserId");
                        long otherSeq = otherInfo.optLong("seq");
                        jsonObject.put("fromID", otherAuthorId);
                        jsonObject.put("seq", otherSeq);
                    }
                    long redoSeq = jsonObject.optLong("seq");

                    if (actionName != null && actionName.equals("AddShapeAction")) {
                        if (TextUtils.isEmpty(fromId) || myUserId == null) {
                            BrushUtil.removeRedo(actionId, mActions, this);//重做事件
                            BrushUtil.AddDefaultMap(BrushUtil.AssembleBrush(jsonObject, actionId, isDraw), mAllPaintDrawData, this);
                            break;
                        }
                        if (fromId.equals(myUserId)) {
                            boolean seqDraw = BrushUtil.updataDrawSeq(actionId, redoSeq, mAllPaintDrawData);
                            boolean seqRedo = BrushUtil.updataRedoSeq(actionId, redoSeq, mActions);
                            if (!seqDraw && !seqRedo) {
                                BrushUtil.removeRedo(actionId, mActions, this);//重做事件
                                BrushUtil.AddDefaultMap(BrushUtil.AssembleBrush(jsonObject, actionId, isDraw), mAllPaintDrawData, this);
                            }
                        } else {
                            BrushUtil.removeRedo(actionId, mActions, this);//重做事件
                            BrushUtil.AddDefaultMap(BrushUtil.AssembleBrush(jsonObject, actionId, isDraw), mAllPaintDrawData, this);
                        }
                    } else if (actionName != null && actionName.equals("ClearAction")) {
                        String authorUserId = Tools.optString(otherInfo, "authorUserId");
                        String toAuthorUserId = Tools.optString(otherInfo, "toAuthorUserId");
                        if (TextUtils.isEmpty(fromId) || myUserId == null) {
                            BrushUtil.removeRedo(actionId, mActions, this);//重做事件
                            BrushUtil.ClearEvent(this, actionId, false, eventType, actionName, clearActionId, redoSeq, authorUserId, toAuthorUserId,whiteboardID, mAllPaintDrawData, mActions);
                            break;
                        }
                        if (fromId.equals(myUserId)) {
                            boolean seqDraw = BrushUtil.updataDrawSeq(actionId, redoSeq, mAllPaintDrawData);
                            boolean seqRedo = BrushUtil.updataRedoSeq(actionId, redoSeq, mActions);
                            if (!seqDraw && !seqRedo) {
                                BrushUtil.removeRedo(actionId, mActions, this);//重做事件
                                BrushUtil.ClearEvent(this, actionId, false, eventType, actionName, clearActionId, redoSeq, authorUserId, toAuthorUserId,whiteboardID, mAllPaintDrawData, mActions);
                            }
                        } else {
                            BrushUtil.removeRedo(actionId, mActions, this);//重做事件
                            BrushUtil.ClearEvent(this, actionId, false, eventType, actionName, clearActionId, redoSeq, authorUserId, toAuthorUserId,whiteboardID, mAllPaintDrawData, mActions);
                        }
                    } else if (actionName != null && actionName.equals("DelSelectedShapesAction")) {
                        String actionId2 = Tools.optString(jsonObject, "actionId");
                        JSONArray delIds2 = jsonObject.optJSONArray("delIds");
                        if (TextUtils.isEmpty(fromId) || myUserId == null) {
                            BrushUtil.ClearChooseEvent(delIds2, this, actionId, false, eventType, actionId2,
                                    seq, fromId, whiteboardID, mAllPaintDrawData, mActions);
                            break;
                        }
                        if (fromId.equals(myUserId)) {
                            boolean seqDraw = BrushUtil.updataDrawSeq(actionId, redoSeq, mAllPaintDrawData);
                            boolean seqRedo = BrushUtil.updataRedoSeq(actionId, redoSeq, mActions);
                            if (!seqDraw && !seqRedo) {
                                BrushUtil.ClearChooseEvent(delIds2, this, actionId, false, eventType, actionId2,
                                        seq, fromId, whiteboardID, mAllPaintDrawData, mActions);
                            }
                        } else {
                            BrushUtil.ClearChooseEvent(delIds2, this, actionId, false, eventType, actionId2,
                                    seq, fromId, whiteboardID, mAllPaintDrawData, mActions);
                        }

                    } else if (actionName != null && actionName.equals("ShapesMoveAction")) {
                        if (TextUtils.isEmpty(fromId) || myUserId == null) {
                            BrushUtil.removeRedoOffset(actionId,
                                    BrushUtil.conversionMoveJsontoPadAction(actionId, seq, jsonObject), mAllPaintDrawData, mActions, this);
                            break;
                        }
                        if (fromId.equals(myUserId)) {
                            boolean seqDraw = BrushUtil.updataDrawSeq(actionId, redoSeq, mAllPaintDrawData);
                            boolean seqRedo = BrushUtil.updataRedoSeq(actionId, redoSeq, mActions);
                            if (!seqDraw && !seqRedo) {
                                BrushUtil.removeRedoOffset(actionId,
                                        BrushUtil.conversionMoveJsontoPadAction(actionId, seq, jsonObject), mAllPaintDrawData, mActions, this);

                            }
                        } else {
                            BrushUtil.removeRedoOffset(actionId,
                                    BrushUtil.conversionMoveJsontoPadAction(actionId, seq, jsonObject), mAllPaintDrawData, mActions, this);
                        }
                    }
                    break;
                // Laser pointer messages. The action id must contain "###", be split on "_", and
                // have at least four parts; parts 2 and 3 joined by "-" form the key, so "a_b_c_d"
                // gives "c-d". "show" creates the pointer state if absent, and "move" does the
                // same. "move" then ignores positions whose key differs from the stored one and
                // requires a "laser" object. "hide" clears the state and passes null to the
                // surface.
                case "laserMarkEvent":
                    if (!actionId.contains("###")) {
                        return;
                    }
                    String[] split = actionId.split("_");
                    String key = split[2] + "-" + split[3];
                    String mUid = split[2];
                    if (actionName.equals("show")) {
                        if (mLaserPenBean == null) {
                            mLaserPenBean = new LaserPenBean();
                            mLaserPenBean.mapKey = key;
                        }
                    }

                    if (actionName.equals("move")) {
                        if (mLaserPenBean == null) {
                            mLaserPenBean = new LaserPenBean();
                            mLaserPenBean.mapKey = key;
                        }
                        if (!key.equals(mLaserPenBean.mapKey)) return;

                        JSONObject laser = jsonObject.optJSONObject("laser");
                        double left = laser.optDouble("left");
                        double top = laser.optDouble("top");
                        mLaserPenBean.left = left;
                        mLaserPenBean.top = top;
                        if (split[2].equals(mUid)) {
                            if (null != mBaseWhiteboard)
                                mBaseWhiteboard.onChangeActionPen(mLaserPenBean);
                        }
                    }
                    if (actionName.equals("hide")) {
                        mLaserPenBean = null;
                        if (null != mBaseWhiteboard)
                            mBaseWhiteboard.onChangeActionPen(mLaserPenBean);
                    }

                    break;
                default:
                    break;
            }

        } catch (
                JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies an undo received from the room. It acts only when both ids are known and the sender
     * is someone else, because a local undo has already changed this device's tables. The
     * actionName picks the reverse operation: remove an added shape, restore a clear, restore a
     * selection delete, or revert a move.
     */
    void acceptDelSharpsChange(JSONObject jsonObject, String actionId, String fromId, long seq) {

        String eventType = Tools.optString(jsonObject, "eventType");
        String actionName = Tools.optString(jsonObject, "actionName");
        String myUserId = GardaVexRoomManage.getInstance().getMySelfId();
        if (actionName == null) {
            return;
        }
        if (actionName.equals("AddShapeAction")) {
            String shapeId = Tools.optString(jsonObject, "shapeId");
            if (TextUtils.isEmpty(fromId) || myUserId == null) {
                return;
            }
            if (!fromId.equals(myUserId)) {
                BrushUtil.undoEventBrush(this, shapeId, actionId, eventType, actionName, mAllPaintDrawData, mActions);
            }
        } else if (actionName.equals("ClearAction")) {//清除所有
            if (TextUtils.isEmpty(fromId) || myUserId == null) {
                return;
            }
            String clearActionId = Tools.optString(jsonObject, "clearActionId");
            if (!fromId.equals(myUserId)) {
                BrushUtil.ClearEvent(this, actionId, true, eventType, actionName, clearActionId, seq, fromId, null,null, mAllPaintDrawData, mActions);
            }
        } else if (actionName.equals("DelSelectedShapesAction")) {//删除选中画笔撤销
            if (TextUtils.isEmpty(fromId) || myUserId == null) {
                return;
            }
            String actionId2 = Tools.optString(jsonObject, "actionId");
            if (!fromId.equals(myUserId)) {
                BrushUtil.ClearChooseEvent(null, this, actionId, true, eventType, actionId2,
                        seq, fromId, null, mAllPaintDrawData, mActions);
            }
        } else if (actionName.equals("ShapesMoveAction")) {
            if (TextUtils.isEmpty(fromId) || myUserId == null) {
                return;
            }
            if (!fromId.equals(myUserId)) {
                String actionId2 = Tools.optString(jsonObject, "actionId");
                BrushUtil.undoMoveEventBrush(this, actionId2, actionId, "ShapesMoveAction",
                        mAllPaintDrawData, mActions);
            }
        }
    }

    /**
     * True once createWhiteBoard has finished.
     */
    boolean isShow() {
        return isShow;
    }

    /**
     * Reads brush control from the host view on each call; before createWhiteBoard it is false, so
     * no author filtering applies.
     */
    boolean getBrushcontrol() {
        if (boardView != null) {
            return boardView.isBrushcontrol();
        }
        return false;
    }

    /**
     * This listener is only forwarded to the surface, not stored, so setting it before
     * createWhiteBoard has no effect.
     */
    public void setonPageStatusListener(final OnPageStatusListener onPageStatusListener) {
        if (mBaseWhiteboard != null) {
            mBaseWhiteboard.setonPageStatusListener(onPageStatusListener);
        }
    }

    public void setOnTextEventListener(final OnTextEventListener onTextEventListener) {
        if (mBaseWhiteboard != null) {
            mBaseWhiteboard.setOnTextEventListener(onTextEventListener);
        }
    }

    /**
     * Drops the document map, both action tables and the downloader. DownLoadFile then returns
     * early and openCustomDocument does nothing. The surface and the host view are left as they
     * are.
     */
    public void destroyView() {
        mShareDocs = null;
        mAllPaintDrawData.clear();
        mActions.clear();
        mDownload = null;
    }

    /**
     * Forwarded to the surface only; ignored before createWhiteBoard.
     */
    public void setVirtualWbId(String virtualId) {
        if (mBaseWhiteboard != null) {
            mBaseWhiteboard.setVirtualWbId(virtualId);
        }
    }

    /**
     * Affects only actions serialized after this call.
     */
    public void setBaseBrushData(boolean bseBrushData) {
        this.isBaseBurshData = bseBrushData;
    }

    /**
     * This method and setInputText pass text to the surface only; before createWhiteBoard the text
     * is dropped.
     */
    public void setCompleteText(String text) {
        if (mBaseWhiteboard != null) {
            mBaseWhiteboard.setCompleteText(text);
        }
    }

    public void setInputText(String text) {
        if (mBaseWhiteboard != null) {
            mBaseWhiteboard.setInputText(text);
        }
    }

    /**
     * Passes a message and its id on to the surface unchanged.
     */
    void repeaterH5(JSONObject jsonObject, String msgId) {
        if (mBaseWhiteboard != null) {
            mBaseWhiteboard.repeaterH5(jsonObject, msgId);
        }
    }

    /**
     * Does nothing before createWhiteBoard.
     */
    public void updateTheme() {
        if (mBaseWhiteboard == null) {
            return;
        }
        mBaseWhiteboard.updateTheme();
    }
}

/*
 * Sits between the room SDK's notification center and the app's own NotificationCenter for the
 * whiteboard. didReceivedNotification unpacks each room event on one background thread and hands
 * it to a typed handler. That handler either reposts the event at once under one of this class's
 * int ids or parks it in one of three buffers. Two static flags decide: isPageFinish gates every
 * buffered event, and isdocumentFinish also gates remote messages and room-connected.
 * onPageFinished and onRoomConnected() set the flags and post runnables to mHandler that replay
 * the buffers in arrival order.
 */
package com.belbezo.manage;

import android.content.Context;
import android.os.Handler;

import com.quavero.room.RoomUser;
import com.quavero.room.YSNotificationCenter;
import com.quavero.room.YSNotificationName;
import com.belbezo.bean.RoomCacheMessage;
import com.belbezo.bean.ShareDoc;
import com.belbezo.fragment.WhiteRoomInfo;
import com.belbezo.tools.Packager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 白板自己的 session room，用来接 room 的代理并做自己的逻辑处理。
 */
public class WBSession implements YSNotificationCenter.NotificationCenterDelegate {

    /**
     * Created lazily by getInstance; resetInstance drops it, so the next getInstance builds a
     * fresh object with empty buffers and a new Handler.
     */
    private static WBSession mInstance;
    /**
     * Set true when a remote message named ClassBegin is added, and false when it is deleted or on
     * onRelease. It is static and volatile, so other threads read the latest value even after the
     * instance is replaced.
     */
    public static volatile boolean isClassBegin;

    /**
     * Creates the instance on first call inside a lock, so concurrent callers share one object.
     * The first caller's thread must have a Looper, because the field initializer builds mHandler
     * with new Handler(), which binds to the current thread's Looper.
     */
    public static WBSession getInstance() {
        synchronized ("") {
            if (mInstance == null) {
                mInstance = new WBSession();
            }
            return mInstance;
        }
    }

    /**
     * Only clears the static reference. The static flags and the shared executor keep their state,
     * and the old object stays registered with YSNotificationCenter unless onRelease has run.
     */
    public void resetInstance() {
        if (mInstance != null) {
            mInstance = null;
        }
    }

    /**
     * Room Delegate
     */
    public static final int onCheckRoom = 101;

    public void onCheckRoom(JSONObject jsonObject) {
        // Room info is stored even when the event itself is buffered, so WhiteRoomInfo is up to
        // date before any listener hears of the check.
        WhiteRoomInfo.getInstance().setWhiteRoomInfo(jsonObject);
        // Only isPageFinish gates this. Buffered check-room entries go to their own list, which
        // onPageFinished moves ahead of every other buffered message.
        if (isPageFinish) {
            onPageFinished();
            NotificationCenter.getInstance().postNotificationName(onCheckRoom, jsonObject);
        } else {
            addCheckFileBuffer(onCheckRoom, jsonObject);
        }
    }

    public static final int onFileList = 102;

    public void onFileList(Object dict) {
        Packager.AddCourseware(dict);
        ShareDoc shareDoc = MultiWhiteboardManager.getInstance().getDefaultFileDoc();
        // With no default document, no onFileList notification is posted or buffered at all; only
        // the load flag below changes.
        if (shareDoc != null) {
            //如果白板预加载ppt
            if (shareDoc.getPreloadingzip() != null && !"".equals(shareDoc.getPreloadingzip())
                    && RoomControler.isChairmanConfigure()) {
                //什么都不做，开关开启时不会执行预加载
            } else {
                //检测开关关闭时
                addFileList();
            }
        }
        // Records that the file list arrived; if the config came first, both flags are cleared, so
        // the pair resets on whichever of the two arrives last. Example: config then list leaves
        // both false, while the list alone leaves only isFileListLoadSuccess true.
        isFileListLoadSuccess = true;
        if (isGetConfigLoadSuccess) {
            isFileListLoadSuccess = false;
            isGetConfigLoadSuccess = false;
        }
    }

    private boolean isFileListLoadSuccess = false;
    private boolean isGetConfigLoadSuccess = false;

    private void onGetConfigReady() {
        isGetConfigLoadSuccess = true;
        // 配置与文件列表都已到达时复位两个标志
        if (isFileListLoadSuccess) {
            isFileListLoadSuccess = false;
            isGetConfigLoadSuccess = false;
        }
    }

    /**
     * The notification carries no arguments; when it is buffered, only the key goes into the
     * check-room list.
     */
    public void addFileList() {
        if (isPageFinish) {
            onPageFinished();
            NotificationCenter.getInstance().postNotificationName(onFileList);
        } else {
            addCheckFileBuffer(onFileList);
        }
    }

    /**
     * Each id is reposted with the same value whether the event goes straight out or is replayed
     * from a buffer, so a listener sees one key per event type.
     */
    public static final int onRemoteMsg = 103;

    public void onRemoteMsg(String id, final String name, long ts, Object data, boolean inlist, String fromID, String associatedMsgID, String associatedUserID, JSONObject extensionObject) {
        // name must be non-null, or equals throws on the executor thread. Only the exact name
        // ClassBegin flips the flag, and it flips even when the message itself is buffered.
        if (name.equals("ClassBegin")) {
            isClassBegin = true;
        }

        // Remote messages need both the page and the document ready, unlike user events, which
        // need only isPageFinish.
        if (isPageFinish && isdocumentFinish) {
            onPageFinished();
            NotificationCenter.getInstance().postNotificationName(onRemoteMsg, id, name, ts, data, inlist, fromID, associatedMsgID, associatedUserID, extensionObject);
        } else {
            addMessageToBuffer(onRemoteMsg, id, name, ts, data, inlist, fromID, associatedMsgID, associatedUserID, extensionObject);
        }
    }

    public static final int onRemoteDelMsg = 118;

    /**
     * Mirror of onRemoteMsg for a deleted message: the same arguments go out under id 118 instead
     * of 103, and deleting ClassBegin clears isClassBegin.
     */
    public void onRemoteDelMsg(String id, final String name, long ts, Object data, boolean inlist, String fromID, String associatedMsgID, String associatedUserID, JSONObject extensionObject) {
        if (name.equals("ClassBegin")) {
            isClassBegin = false;
        }

        if (isPageFinish && isdocumentFinish) {
            onPageFinished();
            NotificationCenter.getInstance().postNotificationName(onRemoteDelMsg, id, name, ts, data, inlist, fromID, associatedMsgID, associatedUserID, extensionObject);
        } else {
            addMessageToBuffer(onRemoteDelMsg, id, name, ts, data, inlist, fromID, associatedMsgID, associatedUserID, extensionObject);
        }
    }

    public static final int onRoomConnected = 104;

    public void onRoomConnected(JSONArray members, List files, JSONObject roomProperties) {
        // Three cases. With both flags true the event is posted now. With the document not ready
        // it goes to roomConnectBuffer, replayed by onRoomConnected(). With the document ready but
        // the page not, it goes to messageBuffer, replayed by onPageFinished. Example:
        // isPageFinish false and isdocumentFinish true takes the last branch.
        if (isPageFinish && isdocumentFinish) {
            onPageFinished();
            NotificationCenter.getInstance().postNotificationName(onRoomConnected, members, files, roomProperties);
        } else if(!isdocumentFinish){
            addConnectBuffer(onRoomConnected, members, files, roomProperties);
        }else {
            addMessageToBuffer(onRoomConnected, members, files, roomProperties);
        }
    }

    private Runnable mRoomConnecRunnable;
    /**
     * Replays roomConnectBuffer on the handler's thread in the order entries were added, posting
     * each under its stored key and then removing it. Holding WBSession.class keeps the add
     * methods out while it iterates.
     */
    private class RoomConnectedRunnable implements Runnable {

        @Override
        public void run() {
            synchronized (WBSession.class) {
                for (Iterator<RoomCacheMessage> it = roomConnectBuffer.iterator(); it.hasNext(); ) {
                    RoomCacheMessage msg = it.next();
                    NotificationCenter.getInstance().postNotificationName(msg.getKey(), msg.getObjects());
                    it.remove();
                }
            }
        }
    }

    /**
     * Marks the document ready and queues the room-connect replay. Without a handler, as after
     * onRelease, the flag is still set but nothing is replayed. The runnable is reused, and a
     * second post is harmless because that run finds the buffer empty.
     */
    public void onRoomConnected() {
        isdocumentFinish=true;
        if (mRoomConnecRunnable == null) {
            mRoomConnecRunnable = new RoomConnectedRunnable();
        }
        if (mHandler != null) {
            mHandler.post(mRoomConnecRunnable);
        }
    }

    public static final int onUserJoined = 105;

    /**
     * User and room-state events from here on depend only on isPageFinish and buffer into
     * messageBuffer, so they replay together with remote messages in arrival order.
     */
    public void onUserJoined(RoomUser user, boolean fromBatch, JSONObject extensionObject) {
        if (isPageFinish) {
            onPageFinished();
            NotificationCenter.getInstance().postNotificationName(onUserJoined, user, fromBatch, extensionObject);
        } else {
            addMessageToBuffer(onUserJoined, user, fromBatch, extensionObject);
        }
    }

    public static final int onUserLeft = 106;

    public void onUserLeft(RoomUser user, String withReason) {
        if (isPageFinish) {
            onPageFinished();
            NotificationCenter.getInstance().postNotificationName(onUserLeft, user, withReason);
        } else {
            addMessageToBuffer(onUserLeft, user, withReason);
        }
    }

    public static final int onUserChanged = 107;

    public void onUserChanged(RoomUser user, Map<String, Object> changedProperties, String operatorID, JSONObject extensionObject) {
        if (isPageFinish) {
            onPageFinished();
            NotificationCenter.getInstance().postNotificationName(onUserChanged, user, changedProperties, operatorID, extensionObject);
        } else {
            addMessageToBuffer(onUserChanged, user, changedProperties, operatorID, extensionObject);
        }
    }

    public static final int onRoomLeaved = 108;

    public void onRoomLeaved() {
        if (isPageFinish) {
            onPageFinished();
            NotificationCenter.getInstance().postNotificationName(onRoomLeaved);
        } else {
            addMessageToBuffer(onRoomLeaved);
        }
    }

    public static final int onConnectionLost = 109;

    public void onConnectionLost() {
        if (isPageFinish) {
            onPageFinished();
            NotificationCenter.getInstance().postNotificationName(onConnectionLost);
        } else {
            addMessageToBuffer(onConnectionLost);
        }
    }

    public static final int onRoomConnectFaild = 110;

    public void onRoomConnectFaild() {
        if (isPageFinish) {
            onPageFinished();
            NotificationCenter.getInstance().postNotificationName(onRoomConnectFaild);
        } else {
            addMessageToBuffer(onRoomConnectFaild);
        }
    }

    //房间的地址信息
    public static final int onWhiteBoardParam = 117;
    /**
     * Address info is never buffered and does not call onPageFinished. It is stored in
     * WhiteRoomInfo and posted at once, whatever the flags are.
     */
    public void onWhiteBoardUrl(final ArrayList<String> docServerAddrBackupList, final String docServerAddr, final String docServerAddrBackup, final String host, final int port) {
        WhiteRoomInfo.getInstance().setDocServerAddrBackupList(docServerAddrBackupList);
        WhiteRoomInfo.getInstance().setDocServerAddr(docServerAddr);
        WhiteRoomInfo.getInstance().setDocServerAddrBackup(docServerAddrBackup);
        WhiteRoomInfo.getInstance().setHost(host);
        WhiteRoomInfo.getInstance().setPort(port);
        NotificationCenter.getInstance().postNotificationName(onWhiteBoardParam, docServerAddrBackupList, docServerAddr, docServerAddrBackup, host, port);
    }

    /**
     * 当前 delegate 有效性的开关
     */
    public static volatile boolean isPageFinish = true;
    /**
     * 判断 documentSDK 是否加载完毕
     */
    public static volatile boolean isdocumentFinish = true;

    /**
     * 缓存 doc server 连接之前的消息
     */
    private List<RoomCacheMessage> checkRoomAndfileListBuffer = Collections.synchronizedList(new ArrayList<RoomCacheMessage>());//刚进入房间需要处理的信息

    /**
     * Holds events delayed until the page is ready. MessageRunnable replays them after the
     * check-room entries that onPageFinished places in front.
     */
    private List<RoomCacheMessage> messageBuffer = Collections.synchronizedList(new ArrayList<RoomCacheMessage>());//刚进入房间需要处理的信息

    /**
     * Holds room-connected events that arrived while isdocumentFinish was false;
     * RoomConnectedRunnable replays them.
     */
    private List<RoomCacheMessage> roomConnectBuffer = Collections.synchronizedList(new ArrayList<RoomCacheMessage>());//刚进入房间需要处理的信息

    private Context mContext;
    /**
     * Bound to the Looper of the thread that creates this instance, so replays run there and not
     * on the notification executor. onRelease sets it null, and addobservers does not recreate it.
     */
    private Handler mHandler = new Handler();
    private Runnable mMessageRunnable;

    /**
     * The three add methods share one lock with both replay runnables and with onPageFinished, so
     * no entry is added while a buffer is being moved or iterated.
     */
    private void addCheckFileBuffer(int key, Object... objects) {
        synchronized (WBSession.class) {
            if (checkRoomAndfileListBuffer != null) {
                RoomCacheMessage msg = new RoomCacheMessage();
                msg.setKey(key);
                msg.setObjects(objects);
                checkRoomAndfileListBuffer.add(msg);
            }
        }
    }

    private void addMessageToBuffer(int key, Object... objects) {
        synchronized (WBSession.class) {
            if (messageBuffer != null) {
                RoomCacheMessage msg = new RoomCacheMessage();
                msg.setKey(key);
                msg.setObjects(objects);
                messageBuffer.add(msg);
            }
        }
    }

    private void addConnectBuffer(int key, Object... objects) {
        synchronized (WBSession.class) {
            if (roomConnectBuffer != null) {
                RoomCacheMessage msg = new RoomCacheMessage();
                msg.setKey(key);
                msg.setObjects(objects);
                roomConnectBuffer.add(msg);
            }
        }
    }

    /**
     * Same replay as RoomConnectedRunnable, but for messageBuffer, which by then starts with the
     * check-room and file-list entries.
     */
    private class MessageRunnable implements Runnable {

        @Override
        public void run() {
            synchronized (WBSession.class) {
                for (Iterator<RoomCacheMessage> it = messageBuffer.iterator(); it.hasNext(); ) {
                    RoomCacheMessage msg = it.next();
                    NotificationCenter.getInstance().postNotificationName(msg.getKey(), msg.getObjects());
                    it.remove();
                }
            }
        }
    }

    /**
     * This also calls onRoomConnected(), which sets isdocumentFinish, so every page-finished path
     * releases the room-connect buffer too. The check-room and file-list buffer goes out at the
     * head of the message buffer. Both flushes are only posted to mHandler, so they run after the
     * caller's own direct notification has gone out.
     */
    public void onPageFinished() {
        //白板连接成功
        onRoomConnected();
        isPageFinish = true;
        synchronized (WBSession.class) {
            // Check-room and file-list messages go out first, with the message buffer's flush.
            messageBuffer.addAll(0, checkRoomAndfileListBuffer);
            checkRoomAndfileListBuffer.clear();
        }
        // The runnable is built once and reused. When mHandler is null, the moved entries simply
        // wait in messageBuffer.
        if (mMessageRunnable == null) {
            mMessageRunnable = new MessageRunnable();
        }
        if (mHandler != null) {
            mHandler.post(mMessageRunnable);
        }
    }

    /**
     * After this, both flags are false and mHandler is null until the next classroom's
     * addobservers sets the flags again. Later events are still buffered, but onPageFinished and
     * onRoomConnected() post no flush, so the buffers stay unsent. Pending flushes are removed
     * before the handler is dropped.
     */
    public void onRelease() {
        isPageFinish = false;
        isdocumentFinish = false;
        // Buffered entries are discarded, not replayed.
        checkRoomAndfileListBuffer.clear();
        roomConnectBuffer.clear();
        messageBuffer.clear();
        isClassBegin = false;
        isFileListLoadSuccess = false;
        isGetConfigLoadSuccess = false;
        if(mHandler!=null){
            mHandler.removeCallbacks(mCheckRoomAndfileListRunnable);
            mHandler.removeCallbacks(mMessageRunnable);
            mHandler.removeCallbacks(mRoomConnecRunnable);
            mHandler = null;
        }
        // Stops new room notifications. Tasks already queued on the shared executor still run
        // afterwards and may buffer events.
        YSNotificationCenter.getInstance().removeObserver(this);
        MultiWhiteboardManager.getInstance().clear();
    }

    /**
     * 注册通知接受类
     */
    public void addobservers(Context context) {
        this.mContext = context;
        // Both flags start true, so from here events pass straight through until onRelease clears
        // them; the buffers only fill while a flag is false.
        isPageFinish = true;
        isdocumentFinish = true;

        // Twelve room notifications are observed, and the switch in didReceivedNotification has a
        // case for each of these ids.
        YSNotificationCenter.getInstance().addObserver(this, YSNotificationName.onCheckRoom);
        YSNotificationCenter.getInstance().addObserver(this, YSNotificationName.onFileList);
        YSNotificationCenter.getInstance().addObserver(this, YSNotificationName.onRemoteMsg);
        YSNotificationCenter.getInstance().addObserver(this, YSNotificationName.onRoomConnected);
        YSNotificationCenter.getInstance().addObserver(this, YSNotificationName.onUserJoined);
        YSNotificationCenter.getInstance().addObserver(this, YSNotificationName.onUserLeft);
        YSNotificationCenter.getInstance().addObserver(this, YSNotificationName.onUserChanged);
        YSNotificationCenter.getInstance().addObserver(this, YSNotificationName.onRoomLeaved);
        YSNotificationCenter.getInstance().addObserver(this, YSNotificationName.onRoomConnectFaild);
        YSNotificationCenter.getInstance().addObserver(this, YSNotificationName.onConnectionLost);
        YSNotificationCenter.getInstance().addObserver(this, YSNotificationName.onWhiteBoardUrl);
        YSNotificationCenter.getInstance().addObserver(this, YSNotificationName.onGetConfigReady);
    }

    private Runnable mCheckRoomAndfileListRunnable;
    /** One thread for all room notifications, so they are handled in the order they arrive. */
    private static final ExecutorService NOTIFICATION_EXECUTOR = Executors.newSingleThreadExecutor();

    @Override
    public void didReceivedNotification(final int id, final Object... objects) {
        // A null argument array is dropped before anything is queued.
        if (objects == null) {
            return;
        }
        // Work goes to the static single-thread executor, so the caller returns at once and the
        // handlers never run concurrently with each other. Replays on mHandler's thread can still
        // interleave with them.
        NOTIFICATION_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                switch (id) {
                    case YSNotificationName.onGetConfigReady: {
                        onGetConfigReady();
                        break;
                    }
                    case YSNotificationName.onCheckRoom:
                        onCheckRoom((JSONObject) objects[0]);
                        break;
                    case YSNotificationName.onFileList:
                        onFileList(objects[0]);
                        break;
                    case YSNotificationName.onRemoteMsg: {
                        // objects[0] selects add or delete, while objects[5] is a separate flag
                        // passed through as inList. The array must hold ten entries in this order;
                        // a null or differently typed entry throws on the executor thread when it
                        // is cast or unboxed.
                        boolean inlist = (boolean) objects[0];
                        String id = (String) objects[1];
                        String name = (String) objects[2];
                        long ts = (long) objects[3];
                        Object data = objects[4];
                        boolean inList = (boolean) objects[5];
                        String fromID = (String) objects[6];
                        String associatedMsgID = (String) objects[7];
                        String associatedUserID = (String) objects[8];
                        JSONObject extensionObject = (JSONObject) objects[9];
                        if (inlist) {
                            onRemoteMsg(id, name, ts, data, inList, fromID, associatedMsgID, associatedUserID, extensionObject);
                        } else {
                            onRemoteDelMsg(id, name, ts, data, inList, fromID, associatedMsgID, associatedUserID, extensionObject);
                        }

                        break;
                    }
                    case YSNotificationName.onRoomConnected: {
                        // Expects members, files and room properties at indexes 0 to 2, in that
                        // order.
                        JSONArray members = (JSONArray) objects[0];
                        List files = (List) objects[1];
                        JSONObject roomProperties = (JSONObject) objects[2];
                        onRoomConnected(members, files, roomProperties);
                        break;
                    }
                    case YSNotificationName.onUserJoined: {
                        RoomUser user = (RoomUser) objects[0];
                        boolean fromBatch = (boolean) objects[1];
                        JSONObject extensionObject = (JSONObject) objects[2];
                        onUserJoined(user, fromBatch, extensionObject);
                        break;
                    }
                    case YSNotificationName.onUserLeft: {
                        RoomUser user = (RoomUser) objects[0];
                        String withReason = (String) objects[1];
                        onUserLeft(user, withReason);
                        break;
                    }
                    case YSNotificationName.onUserChanged: {
                        RoomUser user = (RoomUser) objects[0];
                        Map changedProperties = (Map) objects[1];
                        String operatorID = (String) objects[2];
                        JSONObject extensionObject = (JSONObject) objects[3];
                        onUserChanged(user, changedProperties, operatorID, extensionObject);
                        break;
                    }
                    case YSNotificationName.onRoomLeaved:
                        onRoomLeaved();
                        break;
                    case YSNotificationName.onRoomConnectFaild:
                        onRoomConnectFaild();
                        break;
                    case YSNotificationName.onConnectionLost:
                        onConnectionLost();
                        break;
                    case YSNotificationName.onWhiteBoardUrl: {
                        ArrayList<String> docServerAddrBackupList = (ArrayList<String>) objects[0];
                        String docServerAddr = (String) objects[1];
                        String docServerAddrBackup = (String) objects[2];
                        String host = (String) objects[3];
                        // port arrives boxed and is unboxed to int here, so a null entry throws.
                        int port = (int) objects[4];
                        onWhiteBoardUrl(docServerAddrBackupList, docServerAddr, docServerAddrBackup, host, port);
                        break;
                    }
                    // Ids outside the twelve observed ones are ignored.
                    default:
                        break;
                }
            }});
    }
}

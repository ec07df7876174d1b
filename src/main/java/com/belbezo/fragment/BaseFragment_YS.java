/*
 * Abstract base fragment that inflates its layout once and reuses that view, subscribes to room
 * session notifications while attached, and sends each notification to an overridable hook on the
 * UI thread. Subclasses supply the layout id and an init step, then override only the hooks they
 * need. Registration happens in onAttach and removal in onDetach, so hooks fire only while the
 * fragment has an activity.
 */
package com.belbezo.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavero.room.RoomUser;
import com.belbezo.manage.NotificationCenter;
import com.belbezo.manage.WBSession;
import com.belbezo.tools.ResourcesUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * base所有fragment的父类
 */
public abstract class BaseFragment_YS extends Fragment  implements NotificationCenter.NotificationCenterDelegate{

    /**
     * Kept across view recreation so the layout is inflated only on the first onCreateView for
     * this fragment instance.
     */
    public View rootView;

    /**
     * 获取or加载布局View
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(setLayoutResourceID(), container, false);
        } else {
            // A reused view may still be attached to its previous container, and Android refuses
            // to add a child that already has a parent, so it is detached before being returned.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        // Runs on every onCreateView, including when the cached view is reused, so subclass init
        // must cope with being called again on an already initialised view.
        init(rootView);
        return rootView;

    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Subscribes to ten session event ids; each one has a matching case in
        // didReceivedNotification.
        NotificationCenter.getInstance().addObserver(this, WBSession.onCheckRoom);
        NotificationCenter.getInstance().addObserver(this, WBSession.onFileList);
        NotificationCenter.getInstance().addObserver(this, WBSession.onRemoteMsg);
        NotificationCenter.getInstance().addObserver(this, WBSession.onRemoteDelMsg);
        NotificationCenter.getInstance().addObserver(this, WBSession.onRoomConnected);
        NotificationCenter.getInstance().addObserver(this, WBSession.onUserJoined);
        NotificationCenter.getInstance().addObserver(this, WBSession.onUserLeft);
        NotificationCenter.getInstance().addObserver(this, WBSession.onUserChanged);
        NotificationCenter.getInstance().addObserver(this, WBSession.onRoomLeaved);
        NotificationCenter.getInstance().addObserver(this, WBSession.onRoomConnectFaild);
    }
    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the registrations in onAttach so a detached fragment stops receiving session
        // events.
        NotificationCenter.getInstance().removeObserver( this);
    }


    /**
     * 获取本地语言字符串
     */
    public String getStrings(int resId) {
        // Uses getActivity(), which is null when the fragment is not attached.
        return ResourcesUtils.getStrings(getActivity(), resId);
    }
    /**
     * 初始化数据或者空间
     */
    public abstract void init(View view);

    /**
     * 配置布局文件。
     * id：布局文件ID
     */
    public abstract int setLayoutResourceID();


    /**
     * The hooks below do nothing by default; subclasses override the events they care about.
     */
    public void onCheckRoom() {
    }
    /**
     * Called when the session reports onRoomConnectFaild.
     */
    public void roomDisConnect() {
    }

    public void onFileList() {
    }
    public void onRemoteMsg(String id, String name, long ts, Object data, boolean inlist, String fromID, String associatedMsgID, String associatedUserID, JSONObject extensionObject) {
    }
    public void onRemoteDelMsg(String id, String name, long ts, Object data, boolean inlist, String fromID, String associatedMsgID, String associatedUserID, JSONObject extensionObject) {
    }
    public void onRoomConnected(JSONArray users, List all_properties, JSONObject properties){
    }
    public void onUserJoined() {
    }
    public void onRoomLeaved() {
    }
    public void onUserLeft() {
    }
    public void onUserChanged(RoomUser user, Map<String, Object> changeProperty, String operatorId, JSONObject cause) {
    }
    @Override
    public void didReceivedNotification(final int id,  final Object... args) {
        // An event with no payload still arrives as an empty array, not null, so this drops only
        // an explicit null or an event that comes while the fragment has no activity.
        if(args==null||getActivity()==null){
            return;
        }
        // Posting to the UI thread lets hooks touch views whatever thread posted the event; if
        // this is already the UI thread, runOnUiThread runs it at once.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (id) {
                    case WBSession.onCheckRoom:
                        onCheckRoom();
                        break;
                    case WBSession.onFileList:
                        onFileList();
                        break;
                    case WBSession.onRemoteMsg://带走的消息
                        // The poster must pass at least nine elements in this order; index 2 and
                        // index 4 are unboxed, so a null there would throw.
                        String id = (String) args[0];
                        String name = (String) args[1];
                        long st = (long) args[2];
                        Object obData = args[3];
                        boolean inlist = (boolean) args[4];
                        String fromID = (String) args[5];
                        String associatedMsgID = (String) args[6];
                        String associatedUserID = (String) args[7];
                        JSONObject extensionObject = (JSONObject) args[8];
                        // Passed in the order WBSession posts them: args[5], args[6] and args[7] are
                        // fromID, associatedMsgID and associatedUserID.
                        onRemoteMsg(id, name, st, obData, inlist, fromID, associatedMsgID,associatedUserID,extensionObject);
                        break;
                    // The deleted-message payload has the same nine-element layout as onRemoteMsg.
                    case WBSession.onRemoteDelMsg://删除的消息
                        String msgID = (String) args[0];
                        String msgName = (String) args[1];
                        long ts = (long) args[2];
                        Object data = args[3];
                        boolean msgInlist = (boolean) args[4];
                        String msgFromID = (String) args[5];
                        String msgAssociatedMsgID = (String) args[6];
                        String msgAssociatedUserID = (String) args[7];
                        JSONObject msgExtensionObject = (JSONObject) args[8];
                        onRemoteDelMsg(msgID, msgName, ts, data, msgInlist, msgFromID, msgAssociatedMsgID, msgAssociatedUserID,msgExtensionObject);
                        break;
                    case WBSession.onRoomConnected:
                        // Expects the user array, a property list and the room properties at
                        // indexes 0 to 2.
                        onRoomConnected((JSONArray)args[0],(List) args[1],(JSONObject)args[2]);
                        break;
                    case WBSession.onUserJoined:
                        onUserJoined();
                        break;
                    case WBSession.onUserLeft:
                        onUserLeft();
                        break;
                    case WBSession.onUserChanged:
                        // The change map is cast without a type check, so a wrong element type
                        // would fail later, when the hook reads it.
                        onUserChanged((RoomUser)args[0], (Map<String, Object>)args[1], (String)args[2], (JSONObject)args[3]);
                        break;
                    case WBSession.onRoomLeaved://离开房间
                        onRoomLeaved();
                        break;
                    case WBSession.onRoomConnectFaild:
                        roomDisConnect();
                        break;
                }
            }
        });
    }

}

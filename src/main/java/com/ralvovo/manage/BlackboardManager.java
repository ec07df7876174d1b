/*
 * Keeps a single shared manager for the small-blackboard view inside a host FrameLayout. The
 * accept methods take room signalling JSON, update the blackboard state and pass the work to a
 * BlackboardView. Dispense, recycle and upload requests that arrive before that view exists are
 * stored by operation key and replayed once createBlackboard builds it. setWhiteBoardView must run
 * first; until it does, createBlackboard returns without building the view. release removes the
 * view and sets the state back to NONE.
 */
package com.ralvovo.manage;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import gardavex.bean.RoomUser;
import gardavex.room.YSRoomInterface;

import com.gardavex.belbezo.manage.GardaVexWhiteBoardKit;
import com.gardavex.belbezo.utils.Tools;
import com.ralvovo.bean.BlackboardState;
import com.ralvovo.tools.DocumentUtil;
import com.ralvovo.viewUi.BaseMultiWhiteboard;
import com.ralvovo.viewUi.BlackboardView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class BlackboardManager {

    private Context        mContext;
    private FrameLayout   mFrameLayout;

    private static    BlackboardManager      instance;
    private           BaseMultiWhiteboard    mBlackboard;

    /**
     * Pending operations keyed 1 for dispense, 2 for upload and 3 for recycle, with one entry per
     * key, so a later request of the same kind replaces an earlier one. The map is static, so it
     * outlives resetInstance.
     */
    private static Map<Integer, Object[]> cacheBeforeViewCreate = new HashMap<>();


    private BlackboardState mBlackboardState = BlackboardState.NONE;

    public static BlackboardManager getInstance() {
        if (instance == null) {
            synchronized (BlackboardManager.class) {
                if (instance == null) {
                    instance = new BlackboardManager();
                }
            }
        }
        return instance;
    }

    /**
     * After a reset, the next getInstance builds a new manager with no context, so
     * setWhiteBoardView must be called again.
     */
    public void resetInstance(){
        release();
        if (instance != null){
            instance = null;
        }
    }


    public void setWhiteBoardView(Context context, FrameLayout frameLayout){
        mContext = context;
        mFrameLayout = frameLayout;
    }


    /**
     * State 1 only marks PREPARE. State 2 builds the view for the local user and dispenses to the
     * sending peer. State 3 marks RECYCLE. Any other value, including 0 from a missing "state"
     * field, leaves the state as it was. Teachers refresh the list after every message.
     */
    public void acceptSmallBlackBoardState(JSONObject params, String peerId, boolean isSwipeAnimation){
        RoomUser mySelf = YSRoomInterface.getInstance().getMySelf();
        if (mySelf == null){
            return;
        }
        int state = params.optInt("state");
        switch (state) {
            case 1: {
                mBlackboardState = BlackboardState.PREPARE;
                break;
            }
            case 2: {
                double x = params.optDouble("x");
                double y = params.optDouble("y");
                // A missing scale defaults to 1, while a missing x or y gives NaN from optDouble.
                double scale = params.optDouble("scale", 1);
                String url = Tools.optString(params,"imageUrl");
                mBlackboardState = BlackboardState.DISPENSE;
                createBlackboard(mySelf.peerId);
                dispenseSmallBlackBoard(peerId, url, x, y, scale);
                break;
            }
            case 3: {
                mBlackboardState = BlackboardState.RECYCLE;
                String url = Tools.optString(params,"imageUrl");
                // A recycle that comes without the swipe flag and finds no view is cached under
                // key 3 and replayed when the view is created later.
                if (isSwipeAnimation){
                    createBlackboard(mySelf.peerId);
                }
                recycleSmallBlackBoard(url);
                break;
            }
        }
        if (mySelf.role == RoomUser.ROLE_TYPE_TEACHER) {
            blackboardInList();
        }
    }

    public void acceptSetSmallBlackBoardImage(JSONObject params){
        String peerId = Tools.optString(params,"peerId");
        String url = Tools.optString(params,"imageUrl");
        setSmallBlackBoardImage(peerId,url);
    }

    public void acceptShowUserSmallBlackBoard(JSONObject params){
        String peerId = Tools.optString(params,"peerId");
        switchUser(peerId);
    }

    /**
     * Closes the board locally, then through the multi-whiteboard manager and the whiteboard kit,
     * using the same "small-black-board" id that createBlackboard gives the view.
     */
    public void acceptDelCreateSmallBlackBoard(){
        release();
        boolean isTeach = YSRoomInterface.getInstance().getMySelf().role == RoomUser.ROLE_TYPE_TEACHER;
        MultiWhiteboardManager.getInstance().closeBlackboard(isTeach);
        GardaVexWhiteBoardKit.getInstance().destroyWhiteboard("small-black-board");
    }


    /**
     * 创建小黑板视图，并派发创建前缓存的操作
     *
     */
    public void createBlackboard(String currentUser){
        // Only the first call builds the view. Later calls do nothing, so currentUser is applied
        // only at creation.
        if (mBlackboard == null){
            if (mContext == null){
                return;
            }
            mBlackboard = new BlackboardView(mContext, "small-black-board");
            // Adding at the current child count puts the blackboard above every existing child.
            mFrameLayout.addView(mBlackboard, mFrameLayout.getChildCount());
            ((BlackboardView)mBlackboard).setBlackboardParentView(mFrameLayout);
            MultiWhiteboardManager.getInstance().createBlackboard(mBlackboard);
            mBlackboard.setShowPageBean(DocumentUtil.DOCUMENT_TYPE.WHITEBOARD,true);
            ((BlackboardView)mBlackboard).setCurrentUser(currentUser);
            // mBlackboard is already assigned here, so the replayed calls go straight to the view
            // instead of going back into the cache while it is being iterated.
            dispatchObserverCache();
        }
    }

    protected void switchUser(String user){
        if (mBlackboard != null) {
            ((BlackboardView)mBlackboard).switchUser(user);
        }
    }

    protected void dispenseSmallBlackBoard(String peerId,
                                        String url,
                                        double x,
                                        double y,
                                        double scale){
       if (mBlackboard != null) {
            ((BlackboardView)mBlackboard).dispenseSmallBlackBoard(peerId,url,x,y,scale);
       }else {
           // The doubles are boxed into the Object array, and dispatchObserverCache unboxes them
           // with (double) casts.
           addObserverCache(1,peerId,url,x,y,scale);
       }
    }


    public void recycleSmallBlackBoard(String peerId){
        if (mBlackboard != null) {
            ((BlackboardView)mBlackboard).recycleSmallBlackBoard(peerId);
        }else {
            addObserverCache(3,peerId);
        }
    }

    protected void blackboardInList(){
        if (mBlackboard != null) {
            ((BlackboardView)mBlackboard).blackboardInList();
        }
    }

    public void uploadBlackboardImg(String dataUrl, String imagePath){
        if (mBlackboard != null) {
            ((BlackboardView)mBlackboard).uploadBlackboardImg(dataUrl,imagePath);
        }else {
            addObserverCache(2,dataUrl,imagePath);
        }
    }

    /**
     * Unlike dispense, recycle and upload, this call is dropped when there is no view; it is not
     * cached.
     */
    protected void setSmallBlackBoardImage(String peerId, String url){
        if (mBlackboard != null) {
            ((BlackboardView)mBlackboard).setSmallBlackBoardImage(peerId, url);
        }
    }

    public void setPrivateVoiceState(boolean onOff){
        if (mBlackboard != null){
            ((BlackboardView)mBlackboard).setPrivateVoiceState(onOff);
        }
    }

    /**
     * Pending cache entries are not cleared here and will replay on the next createBlackboard.
     */
    public void release(){
        if(mBlackboard != null){
            mFrameLayout.removeView(mBlackboard);
            mBlackboard.release();
            mBlackboardState = BlackboardState.NONE;
            mBlackboard = null;
        }
    }

    public BlackboardState getBlackboardState() {
        return mBlackboardState;
    }

    /**
     * Uses the same class lock as dispatchObserverCache, so adding and replaying never overlap.
     */
    private void addObserverCache(int key,Object... values){
        synchronized (BlackboardManager.class){
            if(cacheBeforeViewCreate == null){
                cacheBeforeViewCreate = new HashMap<>();
            }

            cacheBeforeViewCreate.put(key,values);
        }
    }

    /**
     * Replays entries in HashMap iteration order, not arrival order. An exception logs the error
     * and ends the loop, leaving the remaining entries for the next dispatch.
     */
    private void dispatchObserverCache(){
        synchronized (BlackboardManager.class){
            try {
                Iterator<Integer> it = cacheBeforeViewCreate.keySet().iterator();
                while (it.hasNext()){
                    Integer key = it.next();
                    Object[] values = cacheBeforeViewCreate.get(key);
                    // Entries with null or empty values are not replayed but are still removed
                    // below.
                    if(values != null && values.length != 0){
                        switch (key) {
                            case 1:
                                dispenseSmallBlackBoard((String) values[0],
                                        (String) values[1],
                                        (double) values[2],
                                        (double) values[3],
                                        (double) values[4]);
                                break;
                            case 2:
                                uploadBlackboardImg((String) values[0], (String) values[1]);
                                break;
                            case 3:
                                recycleSmallBlackBoard((String) values[0]);
                                break;
                        }
                    }
                    it.remove();
                }
            }
            catch (Exception e){
                e.printStackTrace();
                Log.e("BlackboardManager","dispatchObserverCache: black error");
            }
        }
    }
}

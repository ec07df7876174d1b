/*
 * Receives calls from the whiteboard page's JavaScript through @JavascriptInterface methods, which
 * the WebView runs on a background thread. It turns them into room actions: publishing and
 * deleting room messages, starting shared media, and routing page action commands to the
 * registered IWBCallback and ReloadListener. Messages that show a document are also recorded in
 * MultiWhiteboardManager's open-document list before publishing. When a document fails to load, it
 * uploads a failure log through the room and posts a Base64 detail record to the room server.
 * sendActionCommand does nothing until a callback has been set.
 */
package com.belbezo.common;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.loopj.android.http.RequestParams;
import com.quavero.room.YSRoomInterface;
import com.belbezo.bean.ShareDoc;
import com.belbezo.fragment.WhiteRoomInfo;
import com.belbezo.http.HttpHelp;
import com.belbezo.http.ResponseCallBack;
import com.belbezo.interfaces.IWBCallback;
import com.belbezo.interfaces.ReloadListener;
import com.belbezo.manage.MultiWhiteboardManager;
import com.belbezo.manage.SharePadMgr;
import com.belbezo.tools.Packager;
import com.belbezo.utils.Tools;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class JSWhitePadInterface {

    /**
     * While this is null, onPageFinished and sendActionCommand ignore the page.
     */
    private IWBCallback callBack;

    //给白板界面回调
    public void setWBCallBack(IWBCallback wbCallBack) {
        this.callBack = wbCallBack;
    }

    //课件重新加载结果的回调
    private ReloadListener mReloadlistener;
    public void setreloadListener(ReloadListener listener) {
        this.mReloadlistener = listener;
    }

    @JavascriptInterface
    //JS发消息
    public void pubMsg(String data) {
        try {
            JSONObject jsonobj = new JSONObject(data);

            String name = jsonobj.optString("name");
            String ID = jsonobj.optString("id");
            String toID = jsonobj.optString("toID");
            String dataJson = jsonobj.optString("data");
            String associatedMsgID = jsonobj.optString("associatedMsgID");
            String associatedUserID = jsonobj.optString("associatedUserID");
            // Presence of the do_not_save key alone turns saving off, whatever its value.
            boolean save = !jsonobj.has("do_not_save");

            JSONObject msgDataJson = new JSONObject(dataJson);

            // ShowPage keeps the page's id, while ExtendShowPage appends the source instance, so
            // id "p1" with instance "w2" becomes "p1_w2".
            String docId = ID;
            if (name.equals("ShowPage")) {
                ShareDoc shareDoc = Packager.pageDoc(msgDataJson);

                MultiWhiteboardManager.getInstance().addOpenDocList(shareDoc);

                // The base URL is cleared only on the document object after it has been added to
                // the list. The published data is the original dataJson string, so the broadcast
                // still carries it.
                if (!TextUtils.isEmpty(shareDoc.getBaseurl())) {
                    shareDoc.setBaseurl(null);
                }
            } else if (name.equals("ExtendShowPage")) {
                ShareDoc shareDoc = Packager.pageDoc(msgDataJson);
                docId = ID + "_" + shareDoc.getSourceInstanceId();

                MultiWhiteboardManager.getInstance().addOpenDocList(shareDoc);
                if (!TextUtils.isEmpty(shareDoc.getBaseurl())) {
                    shareDoc.setBaseurl(null);
                }
            }
            YSRoomInterface.getInstance().pubMsg(name, docId, toID, dataJson, save, associatedMsgID, associatedUserID,
                    Tools.toHashMap(jsonobj.optString("expandParams")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    //JS删除消息
    public void delMsg(String data) {
        try {
            JSONObject jsonobj = new JSONObject(data);

            String name = jsonobj.optString("name");
            String ID = jsonobj.optString("id");
            String toID = jsonobj.optString("toID");
            String dataJson = jsonobj.optString("data");

            // Unlike pubMsg, deletion does no local bookkeeping and forwards the fields unchanged.
            YSRoomInterface.getInstance().delMsg(name, ID, toID, dataJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    //pageFinished
    public void onPageFinished(String json) {
        if (callBack != null) {
            callBack.onPageFinished();
        }
    }

    //取消发布网络媒体//JS 用于监听发布的链接
    @JavascriptInterface
    public void unpublishNetworkMedia(String json) {
        if (callBack != null) {
        }
    }

    //发布网络媒体 JS 用于监听发布的链接
    @JavascriptInterface
    public void publishNetworkMedia(String data) {
        // Any current share is stopped before parsing, so even a payload that fails to parse ends
        // the share.
        YSRoomInterface.getInstance().stopShareMedia();
        try {
            JSONObject js = new JSONObject(data);                           //整条Json数据
            String url = js.optString("url");


            JSONObject attributes = js.optJSONObject("attributes");

            String source = js.optString("source");                     //文档源

            long fileid = -1;
            Object fileidObj = attributes.opt("fileid");
            // The file id is taken as a long from whatever Number the JSON holds, so 12.0 becomes
            // 12.
            long part2 = ((Number) fileidObj).longValue();

            fileid = part2;
            String whiteboardId = attributes.optString("instanceId");
            boolean isVideo = Tools.isTure(js.opt("video"));//视频标识

            HashMap<String, Object> attributesMap = new HashMap<>();
            attributesMap.put("filename", "");
            attributesMap.put("fileid", fileid);
            attributesMap.put("source", source);
            attributesMap.put("whiteboardId", whiteboardId);
            // Once class has begun, media is shared with "__all"; before that, it goes only to the
            // user's own peer id.
            if (SharePadMgr.isClassBegin) {
                YSRoomInterface.getInstance().startShareMedia(url, isVideo, "__all", attributesMap);
            } else {
                YSRoomInterface.getInstance().startShareMedia(url, isVideo, YSRoomInterface.getInstance().getMySelf().peerId, attributesMap);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void sendActionCommand(String json) {
        if (callBack != null) {
            try {
                JSONObject js = new JSONObject(json);
                String action = js.optString("action");
                // cmd stays a raw string here; each case parses it as needed.
                String cmd = js.optString("cmd");
                switch (action) {
                    //课件基本属性变化命令
                    case "viewStateUpdate":
                        if (callBack != null) {
                            callBack.onDocumentInfo(cmd);
                        }
                        break;
                    //预加载结束的通知
                    case "preloadingFished":
                        // Tells the whiteboard view that document preloading has ended.
                        callBack.documentPreloadingEnd();
                        break;
                    //课件加载超时
                    case "slideLoadTimeout":
                    //课件加载失败或课件加载成功
                    case "documentLoadSuccessOrFailure":
                        if(mReloadlistener != null){
                            mReloadlistener.reloadSuccess();
                        }
                        //上传日志
                        try {
                            // The data field is itself JSON text. Missing fileid or currpage read
                            // as 0 and are sent as "0". Any exception here is caught so a
                            // malformed notice cannot break the command handler.
                            JSONObject dataJson = new JSONObject(cmd);
                            if (dataJson.optString("notice").equals("loadFail")) {
                                JSONObject msgDataJson = new JSONObject(dataJson.optString("data"));
                                String cdnstr = msgDataJson.optString("cdn");
                                String fileid = msgDataJson.optInt("fileid") + "";
                                String currpage = msgDataJson.optInt("currpage") + "";
                                if (action.equals("documentLoadSuccessOrFailure")) {
                                    documentLoadSuccessOrFailure(cmd);
                                    YSRoomInterface.getInstance().uploadLogOfFailDoc("FAIL_DOCOPEN", cdnstr, currpage, fileid);
                                } else if(action.equals("slideLoadTimeout")){
                                    YSRoomInterface.getInstance().uploadLogOfFailDoc("FAIL_DOCSTUCK", cdnstr, currpage, fileid);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 课件加载失败或加载成功的回调 进行网络上传
     *
     * @param json
     */
    public void documentLoadSuccessOrFailure(String json) {
        String url = WhiteRoomInfo.getInstance().getProtocol()
                + WhiteRoomInfo.getInstance().getHost() + ":"
                + WhiteRoomInfo.getInstance().getPort() + "/ClientAPI/addcoursewareinfo";
        RequestParams parameter = new RequestParams();
        parameter.put("serial", WhiteRoomInfo.getInstance().getSerial());
        parameter.put("userid", YSRoomInterface.getInstance().getMySelf().peerId);
        // The timestamp is sent in whole seconds.
        parameter.put("ts", System.currentTimeMillis() / 1000);
        // The raw cmd JSON is sent Base64-encoded in the default charset. With Base64.DEFAULT the
        // output is wrapped into lines and ends with a newline.
        parameter.put("detail",
                Base64.encodeToString(json.getBytes(), Base64.DEFAULT));

        HttpHelp.getInstance().post(url, parameter,
                new ResponseCallBack() {

                    @Override
                    public void success(int statusCode, JSONObject response) {
                        // Only a result of 0 is logged; other results and failures have no effect.
                        if (response != null) {
                            int result = response.optInt("result");
                            if (result == 0) {
                                Log.e("@@@", "success: ");
                            }
                        }
                    }

                    @Override
                    public void failure(int statusCode, Throwable error,
                                        JSONObject response) {

                    }
                });

    }

}

/*
 * Builds "javascript:" URLs that call functions on the page's JsSocket object and loads them into
 * the bound web view on the UI thread, letting native code drive the courseware page. Through
 * these calls it resizes, pages, selects or preloads the document, updates draw permission and
 * server addresses, and relays published or deleted room messages. init must run first; until both
 * the web view and its Activity are stored, every call is dropped silently. Action commands are
 * wrapped as {"cmd": "<json text>"}, so the cmd value is a JSON-encoded string rather than a
 * nested object.
 */
package com.belbezo.common;

import android.app.Activity;
import android.text.TextUtils;

import com.belbezo.Config;
import com.belbezo.bean.ShareDoc;
import com.belbezo.bean.ShowPageBean;
import com.belbezo.entity.PageType;
import com.belbezo.fragment.WhiteRoomInfo;
import com.belbezo.manage.MultiWhiteboardManager;
import com.belbezo.tools.Packager;
import com.belbezo.viewUi.X5WebView;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CallJSInterface {

    private X5WebView mWebView;
    private Activity mActivity;

    /**
     * Takes the Activity from the web view's context, which must therefore be an Activity. A null
     * web view returns before mActivity is touched.
     */
    public void init(X5WebView webView) {
        mWebView = webView;
        if (mWebView == null) {
            return;
        }
        mActivity = (Activity) mWebView.getContext();
    }

    /**
     * Does nothing unless init has stored both fields, because loadUrl is only called from the UI
     * thread, which runOnUiThread reaches.
     */
    private void loadUrlOnUiThread(final String url) {
        if (mWebView != null && mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadUrl(url);
                }
            });
        }
    }

    //关闭新版ppt的视频播放
    public void closeNewPptVideo() {

        String url = "javascript:JsSocket.receiveActionCommand('closeDynamicPptWebPlay')";
        loadUrlOnUiThread(url);
    }

    // 调用JS文档显示区域改变方法
    public void changeDocumentSize(PageType type) {
        String url = null;
        JSONObject jsonobj = new JSONObject();
        try {
            JSONObject cmdJson = new JSONObject();

            cmdJson.put("type", type);
            // The command is stored as text, giving a payload like {"cmd":"{\"type\":...}"} that
            // the page decodes a second time.
            jsonobj.put("cmd", cmdJson.toString());
            url = "javascript:JsSocket.receiveActionCommand('docResize',"
                    + jsonobj.toString() + ")";
            loadUrlOnUiThread(url);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    //调用JS方法，更新文档的画笔设置
    public void updatePermission(boolean isDraw) {
        String url = "javascript:JsSocket.updatePermission(" + isDraw + ")";
        loadUrlOnUiThread(url);
    }

    //    设置课件白板参数（是否连接到服务器）
    public void setDocParams(Map<String, Object> roominfoMap) {
        if (roominfoMap == null) {
            return;
        }
        String url = "javascript:JsSocket.setDocParams(" + new JSONObject(roominfoMap) + ",true)";
        loadUrlOnUiThread(url);
    }

    //    翻页（上一页/下一页）
    public void interactiveJSPaging(boolean isNext, ShowPageBean showPageBean) {
        // A null bean sends nothing. The bean's toString must yield JSON object text; otherwise
        // the JSONException is logged and nothing is sent.
        if (showPageBean == null) {
            return;
        }
        try {
            JSONObject jsonobj = new JSONObject();
            JSONObject cmdJson = new JSONObject(showPageBean.toString());
            // localActionIncr tells the page the step direction: +1 for next and -1 for previous.
            if (isNext) {
                cmdJson.put("localActionIncr", 1);
            } else {
                cmdJson.put("localActionIncr", -1);
            }
            jsonobj.put("cmd", cmdJson.toString());
            String url = "javascript:JsSocket.receiveActionCommand('slideOrStep',"
                    + jsonobj.toString() + ")";
            loadUrlOnUiThread(url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //选择第几页
    public void interactiveJSSelectPage(int pageIndex) {
        try {
            JSONObject jsonobj = new JSONObject();

            // With no default document, jsonobj stays empty and the page still receives
            // 'slideOrStep' with {} as its argument.
            ShareDoc showPageDoc = MultiWhiteboardManager.getInstance().getDefaultFileDoc();
            if (showPageDoc != null) {
                ShowPageBean showpageM = Packager.getShowPageBean(showPageDoc);
                // Overwrites the page number on the freshly packaged bean before it is serialized,
                // so only the requested index is sent.
                showpageM.getFiledata().setPagenum(pageIndex);
                JSONObject cmdJson = new JSONObject(showpageM.toString());
                jsonobj.put("cmd", cmdJson.toString());
            }
            String url = "javascript:JsSocket.receiveActionCommand('slideOrStep',"
                    + jsonobj.toString() + ")";
            loadUrlOnUiThread(url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //调用JS文档数据显示的方法 preLoadingFile
    public void interactiveJSPreLoadingFile() {
        try {
            JSONObject jsonobj = new JSONObject();

            // As in page selection, a missing default document still sends 'preLoadingFile' with
            // an empty {} payload.
            ShareDoc showPageDoc = MultiWhiteboardManager.getInstance().getDefaultFileDoc();
            if (showPageDoc != null) {
                ShowPageBean showPageM = Packager.getShowPageBean(showPageDoc);
                jsonobj.put("cmd", showPageM.toString());
            }
            String url = "javascript:JsSocket.receiveActionCommand('preLoadingFile',"
                    + jsonobj.toString() + ")";
            loadUrlOnUiThread(url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 传递白板地址和端口
    public void changeWBUrlAndPort() {
        // Without a host nothing is sent, since web_host would be meaningless.
        if (WhiteRoomInfo.getInstance().getHost() == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            String protocol = "http";
            if (WhiteRoomInfo.getInstance().getProtocol().contains("://")) {
                String[] split = WhiteRoomInfo.getInstance().getProtocol().split("://");
                if (split.length > 0) {
                    protocol = split[0];
                }
            }
            int portNum = WhiteRoomInfo.getInstance().getPort();

            // In either whiteboard test mode, plain http on port 80 is forced for every endpoint.
            if (Config.isWhiteBoardTest || Config.isWhiteVideoBoardTest) {
                protocol = "http";
                portNum = 80;
            }
            //课件备用地址
            String docAddrBackup = WhiteRoomInfo.getInstance().getDocServerAddrBackup();
            // A bracketed value has its outer brackets stripped, so "[a,b]" becomes "a,b". The
            // length check guarantees that both substring calls see at least two characters.
            if(!TextUtils.isEmpty(docAddrBackup) && docAddrBackup.length()>1){
                if(docAddrBackup.substring(0,1).equals("[") && docAddrBackup.substring(docAddrBackup.length()-1,docAddrBackup.length()).equals("]")){
                    jsonObject.put("backup_doc_host", docAddrBackup.substring(1,docAddrBackup.length()-1));
                }else{
                    jsonObject.put("backup_doc_host", WhiteRoomInfo.getInstance().getDocServerAddrBackup());     //课件备用地址
                }
            }
            // The backup, document and web endpoints all share one protocol and one port.
            jsonObject.put("backup_doc_protocol", protocol);
            jsonObject.put("backup_doc_port", portNum);
            jsonObject.put("doc_protocol", protocol);
            jsonObject.put("doc_host", WhiteRoomInfo.getInstance().getDocServerAddr());      //课件地址
            jsonObject.put("doc_port", portNum);
            jsonObject.put("web_protocol", protocol);
            jsonObject.put("web_host", WhiteRoomInfo.getInstance().getHost());
            jsonObject.put("web_port", portNum);
            jsonObject.put("backup_doc_host_list", new JSONArray(WhiteRoomInfo.getInstance().getDocServerAddrBackupList()));
            String url = "javascript:JsSocket.updateWebAddressInfo(" + jsonObject.toString() + ")";
            loadUrlOnUiThread(url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    //重新加载当前课件
    public void reloadDocOfJS() {
        String url = "javascript:JsSocket.reloadCurrentCourse()";
        loadUrlOnUiThread(url);
    }

    //JS中消息发送的方法
    public void pubMsgOfJS(String data, String id) {
        // The id is always sent as a quoted JS string, while data is inserted as whatever JSON
        // value it parses to.
        String url = "javascript:JsSocket.pubMsg(" + toJsString(id) + "," + toJsValue(data) + ")";
        loadUrlOnUiThread(url);
    }

    //JS中消息删除的方法
    public void delMsgOfJS(String data, String id) {
        String url = "javascript:JsSocket.delMsg(" + toJsString(id) + "," + toJsValue(data) + ")";
        loadUrlOnUiThread(url);
    }

    /**
     * A null id becomes the quoted text "null", not the JS null literal.
     */
    private static String toJsString(String text) {
        return escapeForJsUrl(JSONObject.quote(text == null ? "null" : text));
    }

    /**
     * Re-serializes data so it is a valid JS expression. Objects and arrays are rewritten; strings
     * are quoted; numbers and booleans pass through, so "42" gives 42. JSON null or unparsable
     * text yields the literal null.
     */
    private static String toJsValue(String data) {
        if (data == null) {
            return "null";
        }
        try {
            Object value = new JSONTokener(data).nextValue();
            if (value instanceof JSONObject || value instanceof JSONArray) {
                return escapeForJsUrl(value.toString());
            }
            if (value instanceof String) {
                return toJsString((String) value);
            }
            if (value instanceof Number || value instanceof Boolean) {
                return String.valueOf(value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "null";
    }

    private static String escapeForJsUrl(String json) {
        return json.replace("%", "\\u0025")
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029");
    }
}

/*
 * Builds and sends one analytics event per call to the room host's /LogData/event endpoint. Each
 * event method first stores its arguments in fields of the shared instance and then calls
 * uploadLog. uploadLog combines those fields with room properties and the local peer from
 * YSRoomInterface and with device data from Build. Fields keep their values between calls until
 * destroy clears them, so an event that sets only some fields (eventJoinRoom sets type and the SDK
 * values) also sends the cdn, line, fileid, streamid and date stored by an earlier event. The
 * failure helpers put their detail in a one-entry map and send that map's toString as date.
 */
package solvevia.elvishew.xlog;

import android.os.Build;
import android.util.Log;

import com.quavero.room.YSRoomInterface;
import com.quavero.room.YSRoomInterfaceImpl;
import com.quavero.utils.AsyncHttpURLConnection;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class LogPoint {
    private static LogPoint instance;
    private String type;
    private String SDKVERSION=null;
    private String SDKDate = null;
    private String role = null;
    private String cdn = null;
    private String line = null;
    private String userid = null;
    private String companyid = null;
    private String room = null;
    private String fileid = null;
    private String streamid = null;
    private String date = null;
    private boolean isCamera = true;

    /**
     * Creates the instance lazily with a check before and after taking the lock. The lock is the
     * YSRoomInterfaceImpl class object, so it shares a monitor with any other code that
     * synchronizes on that class.
     */
    public static LogPoint getInstance() {
        LogPoint tempInstance = instance;
        if (tempInstance == null) {
            synchronized (YSRoomInterfaceImpl.class) {
                tempInstance = instance;
                if (tempInstance == null) {
                    tempInstance = new LogPoint();
                    instance = tempInstance;
                }
            }
        }
        return tempInstance;
    }

    public void uploadLog(){
        // The host comes from YSRoomInterface and no port is added to it.
        final String EventUrl = "https://"+YSRoomInterface.getInstance().get_host()+"/LogData/event";
        //设置打点数据 内容
        JSONObject paramJson = new JSONObject();
        try {
            // Formats the current time in GMT to whole seconds and parses it back, so logts is
            // epoch milliseconds with the sub-second part cut off (12:00:05.789 gives a value
            // ending in 05000). If parsing fails, logts is sent as "0".
            SimpleDateFormat LogsimpleDateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");	// 日志输出的格式
            LogsimpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            String ts = LogsimpleDateFormat.format(new Date());// 日志生成的时间
            long timeStamp = 0;
            try {
                timeStamp = LogsimpleDateFormat.parse(ts).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // JSONObject.put with a null value removes the key, so any of these fields still null
            // is left out of the payload instead of being sent as null.
            paramJson.put("type", type);
                paramJson.put("fileid", fileid);
                paramJson.put("streamid", streamid);
                paramJson.put("date", date);
                paramJson.put("line", line);
                paramJson.put("cdn", cdn);
            paramJson.put("logts", String.valueOf(timeStamp));
            paramJson.put("platform", "android");
            paramJson.put("osversion", Build.VERSION.RELEASE);
            paramJson.put("device", Build.DEVICE);
            paramJson.put("cpu", Build.CPU_ABI);
            JSONObject properties = null;
            // companyid and room are read from the room properties' "companyid" and "serial"
            // entries; without properties both keys are still sent, as empty strings.
            if(YSRoomInterface.getInstance().getRoomProperties() != null){
                properties = YSRoomInterface.getInstance().getRoomProperties();
                paramJson.put("companyid", properties.optString("companyid"));
                paramJson.put("room", properties.optString("serial"));
            }else{
                paramJson.put("companyid", "");
                paramJson.put("room", "");
            }
            if(YSRoomInterface.getInstance().getMySelf() != null){
                paramJson.put("userid", YSRoomInterface.getInstance().getMySelf().peerId);
                // Role is sent only when the peer id is non-empty. A null peerId leaves userid out
                // of the payload, because the put above removes the key.
                if(YSRoomInterface.getInstance().getMySelf().peerId != null && !YSRoomInterface.getInstance().getMySelf().peerId.equals("")){
                    paramJson.put("role", YSRoomInterface.getInstance().getMySelf().role);
                }else{
                    paramJson.put("role", "");
                }
            }else{
                paramJson.put("userid", "");
                paramJson.put("role", "");
            }
                paramJson.put("sdkversion", SDKVERSION);
            paramJson.put("sdkdate", SDKDate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON text is appended to the form field name as it is.
        final String params = "eventjson=" + paramJson.toString();
        AsyncHttpURLConnection ConnectionEventUrl = new AsyncHttpURLConnection(
                "POST",
                EventUrl,
                params,
                new AsyncHttpURLConnection.AsyncHttpEvents() {
                    @Override
                    public void onHttpError(String errorMessage) {
                        Log.e("LogPoint", "errorMessage:"+errorMessage);
                    }

                    @Override
                    public void onHttpComplete(String response) {
                        try {
                            JSONObject object=new JSONObject(response);
                            // getInt throws when "code" is missing or not numeric, which ends in
                            // the catch below. Only code 0 is logged; other replies and HTTP
                            // errors only produce log output and cause no retry.
                            int code = object.getInt("code");
                            String msg = object.optString("msg");
                            if (0 == code) {
                                //打点成功
                                Log.e("LogPoint", "Success");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
        ConnectionEventUrl.send();
    }

    /**
     * Clears the event fields and drops the shared reference, so the next getInstance builds a new
     * object. A caller that still holds this object can keep using it with the cleared fields.
     */
    public void destroy(){
        type = null;
        SDKVERSION = null;
        SDKDate = null;
        date =null;
        streamid =null;
        fileid =null;
        line =null;
        cdn =null;
        if(instance!=null){
            instance=null;
        }
    }
    /**
     * Sets the SDK date and version, which later events keep sending until destroy.
     */
    public void eventJoinRoom(String lSDKDate, String lSDKVERSION, String lType){
        SDKDate = lSDKDate;
        SDKVERSION = lSDKVERSION;
        type = lType;
        uploadLog();
    }

    /**
     * Sets all six event fields, so values left by an earlier event are replaced, with null ones
     * left out of the payload.
     */
    public void eventUploadLog(String lType,String lCdn,String lLine,String lFileid ,String lStreamid,String lDate){
        type = lType;
        cdn = lCdn;
        line = lLine;
        fileid = lFileid;
        streamid = lStreamid;
        date = lDate;
        uploadLog();
    }
    public void uploadLogOfFailSocket(String Host){
        Map hashMap = new HashMap();
        hashMap.put("FAIL_SOCKET",Host);
        eventUploadLog("FAIL_SOCKET",null,getLine(Host),null,null,hashMap.toString());
    }

    public void uploadLogOfFailSub(String Cdn,String data, String streamId){
        Map hashMap = new HashMap();
        hashMap.put("FAIL_SUB",data);
        eventUploadLog("FAIL_SUB",null,getLine(Cdn),null,streamId,hashMap.toString());
    }

    public void uploadLogOfFailPub(String Cdn,String data, String streamId){
        Map hashMap = new HashMap();
        hashMap.put("FAIL_PUB",data);
        eventUploadLog("FAIL_PUB",null,getLine(Cdn),null,streamId,hashMap.toString());
    }

    // host part between "//" and the last ':'
    public String getLine(String url){
        String res = null;
        if(url == null || url.length() <= 0 || !url.contains("//") || !url.contains(":")){
            return null;
        }
        int one = url.indexOf("//");
        int two = url.lastIndexOf(":");
        if(one < two){
            res = url.substring(one+2,two);
        }
        return res;
    }

    public void uploadLogOfFailDoc(String type, String cdn,String Data,String fileid) {
        Map hashMap = new HashMap();
        hashMap.put("FIAL_DOCSTUCK",Data);
        eventUploadLog(type,cdn,null,fileid,null,hashMap.toString());
    }

    public void uploadLogOfFailEnterRoom(String type,String Data) {
        Map hashMap = new HashMap();
        hashMap.put("FAIL_ENTER",Data);
        eventUploadLog(type,null,null,null,null,hashMap.toString());
    }

    public void uploadLogOfFailVideoStuck(String type,String StreamId,String Data){
        Map hashMap = new HashMap();
        hashMap.put("FAIL_VIDEOSTUCK",Data);
        eventUploadLog(type,null,null,null,StreamId,hashMap.toString());
    }

    /**
     * Unlike the other helpers, the caller chooses the map key, so date is "{key=value}".
     */
    public void uploadLogOfNoSignal(String type,String StreamId,String key,String value){
        Map hashMap = new HashMap();
        hashMap.put(key,value);
        eventUploadLog(type,null,null,null,StreamId,hashMap.toString());
    }

    public void uploadLogOfFailEquipment(String type, String Data){
        Map hashMap = new HashMap();
        // Only these two types fill the map; any other type sends "{}" as date. A null type throws
        // NullPointerException here.
        if(type.equals("FAIL_VIDEODEVICE")){
            hashMap.put("FAIL_VIDEODEVICE",Data);
        }else if(type.equals("FAIL_AUDIODEVICE")){
            hashMap.put("FAIL_AUDIODEVICE",Data);
        }
        eventUploadLog(type,null,null,null,null,hashMap.toString());
    }
}

/*
 * Writes every log line as a JSON object to a temp file in the app's external files directory
 * under yslogstemp. Whole files are gzipped and POSTed to the host's /LogData/androidlog, and a
 * file is deleted once the server answers with code 0. setValue must supply context, peer id,
 * serial and host first; while the context is null, both writing and uploading return early.
 * Writer and uploader share streamWriter, currentfilePath and isCreate: uploading the file being
 * written closes its writer and sets isCreate so the next println opens a fresh file, and
 * clearLogs sets isCreate as well. Both paths lock on the class object, including uploads run from
 * the timer thread.
 */
package solvevia.elvishew.xlog.printer;

import android.content.Context;
import android.util.Log;

import com.quavero.utils.AsyncHttpURLConnection;
import com.quavero.utils.DispatchQueue;
import com.quavero.utils.GZIP;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将日志远程打印。即通过 {@link AsyncHttpURLConnection} 将日志上报至服务器。 Print log remotely, namely report logs to
 * Server by {@link AsyncHttpURLConnection}.
 */
public class RemotePrinter implements Printer {
    private FastDateFormat dateFormat = null;
    private File currentFile = null;
    private DispatchQueue logQueue = null;
    private OutputStreamWriter streamWriter = null;
    /**
     * Static, so one timer serves every instance; it stays null while no periodic upload runs.
     */
    static Timer upLoadLogTimer;
    /**
     * True when the next println may open a new file; createLogFile sets it to false, and an
     * upload of the current file or clearLogs sets it back to true.
     */
    private boolean isCreate = true;
    private String currentfilePath;
    /**
     * Set only through setValue; until then println writes nothing and packageLogInfoToJson
     * returns at once.
     */
    private static volatile Context applicationContext;
    private static String peerId;
    private static String serial;
    private static String _host;

    public static RemotePrinter getInstance() {
        RemotePrinter localInstance = Instance;
        if (localInstance == null) {
            synchronized (RemotePrinter.class) {
                localInstance = Instance;
                if (localInstance == null) {
                    Instance = localInstance = new RemotePrinter();
                }
            }
        }
        return localInstance;
    }

    static private RemotePrinter Instance;

    /**
     * Constructing an instance, including the first getInstance call, immediately uploads any
     * files left in the directory.
     */
    public RemotePrinter() {
        packageLogInfoToJson();
    }

    /**
     * Plain static assignments with no lock, so values set here apply to later file names, log
     * lines and upload URLs.
     */
    public static void setValue(Context applicationContexts, String peerIds, String serials,String host ){
        applicationContext = applicationContexts;
        peerId = peerIds;
        serial = serials;
        _host = host;
    }

    /** {@inheritDoc} */
    @Override
    public void println(int logLevel, String tag, String msg, String file, int line) {
        synchronized (RemotePrinter.class) {
            // Called for every line, but a file is opened only the first time and again after
            // clearLogs or an upload pass.
            createLogFile();
            JSONObject json = new JSONObject();
            SimpleDateFormat LogsimpleDateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");	// 日志输出的格式
            LogsimpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            try {
                json.put("serial", serial);
                json.put("peerid", peerId);
                String ts = LogsimpleDateFormat.format(new Date());// 日志生成的时间
                long timeStamp = 0;
                try {
                    timeStamp = LogsimpleDateFormat.parse(ts).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                json.put("logts", String.valueOf(timeStamp));
                json.put("level", String.valueOf(logLevel));
                json.put("log", msg);
                json.put("file", file);
                json.put("line", String.valueOf(line));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // Writes through the shared instance's writer rather than this object's. When no
                // writer is open, the exception is caught and printed and the line is not stored.
                getInstance().streamWriter.write(json.toString() +"\n");
                getInstance().streamWriter.flush();// 将数据写入文件
            } catch (Exception ioe) {
                ioe.printStackTrace();
            }
        }
    }

    private boolean createLogFile() {
        if (applicationContext == null) {
            return false;
        }
        // The name uses second resolution, e.g. serial%peer_<y-M-d-H-mm-ss>_tempLog.txt. If that
        // file already exists, no new file is opened and the call returns false.
        dateFormat = FastDateFormat.getInstance("yyyy-MM-dd-H-mm-ss", Locale.US);
        File path = applicationContext.getExternalFilesDir(null);
        if (path == null) {
            return false;
        }
        File newDir = new File(path.getAbsolutePath() + "/yslogstemp");
        newDir.mkdirs();
        currentFile = new File(newDir,serial +"%"+peerId
                + "_" + dateFormat.format(System.currentTimeMillis())// 当前的时间
                + "_" + "tempLog" + ".txt");
        // Returns true only when a new file and writer were opened. Otherwise the existing writer,
        // if any, stays in use.
        if (currentFile != null && !currentFile.exists() && isCreate) {
            currentfilePath = currentFile.getAbsolutePath();
            isCreate = false;
            // Closes the previous file's writer before replacing it, so the older file is complete
            // before it is uploaded.
            if (streamWriter != null) {
                try {
                    streamWriter.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                currentFile.createNewFile();
                FileOutputStream fos = new FileOutputStream(currentFile);// 创建文件写入流
                streamWriter = new OutputStreamWriter(fos);
                logQueue = new DispatchQueue("logQueue");// 创建写入日志时的队列
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }


    /**
     * Uploads every file in the directory; the one being written is closed first so later lines
     * go to a new file. A line that is
     * not a JSON object throws, and the single outer catch skips all remaining files in that pass.
     */
    public void packageLogInfoToJson(){
        synchronized (RemotePrinter.class) {

            if (applicationContext == null) {
                return;
            }
            try {
                File path = applicationContext.getExternalFilesDir(null);
                if (path == null) {
                    return;
                }
                File dateDir = new File(path.getAbsolutePath() + "/yslogstemp");
                dateDir.mkdirs();
                File[] files = dateDir.listFiles();
                // listFiles returns null when the path is not a readable directory, and then
                // nothing is uploaded.
                if (files == null) {
                    Log.e("error", "空目录");
                }else{
                    for (int i = 0; i < files.length; i++) {
                        if(files[i].exists()){
                            File file = files[i];
                            // Closing the file being written lets it be read whole, and setting
                            // isCreate makes the next println start a new file instead of
                            // appending to one being sent.
                            if (file.getAbsolutePath().equals(currentfilePath) && streamWriter != null) {
                                streamWriter.close();
                                streamWriter = null;
                                isCreate = true;
                            }
                            JSONArray jsonArray = new JSONArray();
                            ArrayList<JSONObject> list = new ArrayList<>();
                            FileInputStream fis = new FileInputStream(file);
                            InputStreamReader isr = new InputStreamReader(fis, "UTf-8");
                            BufferedReader br = new BufferedReader(isr);
                            String str="";
                            try {
                                while ((str=br.readLine())!=null){
                                    JSONObject jsonObject = new JSONObject(str);
                                    list.add(jsonObject);
                                }
                            } finally {
                                //关闭
                                br.close();
                                isr.close();
                            }
                            for (int j = 0; j < list.size(); j++) {
                                // Each element is the object's text plus "\n", stored as a string,
                                // not as a JSONObject.
                                jsonArray.put(list.get(j)+"\n");
                            }
                            // The send is asynchronous, so the file stays on disk until a code 0
                            // reply deletes it. An error or another reply leaves it to be sent
                            // again on a later pass.
                            upLoadLog(jsonArray,files[i].getAbsolutePath());
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Even when path names an older file rather than the current one, this makes the next println
     * open a new file and close the current writer.
     */
    public void clearLogs(String path) {
        delete(path);
        isCreate = true;
    }

    private  void delete(String fileName) {
        File file = new File(fileName);
        if (!file.exists()) {
            Log.e("--Method--", "删除文件失败" + fileName + "不存在！");
        }else {

            // Only regular files are deleted; a directory at that path is left alone without any
            // log output.
            if (file.isFile()) {
                deleteSingleFile(fileName);
            }
        }
    }

    /** 删除单个文件 */
    private  boolean deleteSingleFile(String filePath$Name) {
        File file = new File(filePath$Name);
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                Log.e("--Method--", "Copy_Delete.deleteSingleFile: 删除单个文件" + filePath$Name + "成功！");
                return true;
            } else {
                Log.e("--Method--", "删除单个文件" + filePath$Name + "失败！");
                return false;
            }
        } else {
            Log.e("--Method--", "删除单个文件失败" + filePath$Name + "不存在！");
            return false;
        }
    }
    /**
     * The first pass runs 2 seconds after the call, then every 120 seconds on the timer's own
     * thread. A second call while the timer exists does nothing.
     */
    public void startUpLoadLogTimer() {
        if(upLoadLogTimer == null) {
            upLoadLogTimer = new Timer();
            upLoadLogTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    packageLogInfoToJson();
                }
            }, 2000, 120000);
        }
    }

    /**
     * After cancelling, one last pass runs right away on the caller's thread.
     */
    public void stopUpLoadLogTimer() {
        if(upLoadLogTimer != null) {
            upLoadLogTimer.cancel();
            upLoadLogTimer = null;
        }
        packageLogInfoToJson();
    }


    public void upLoadLog(JSONArray jsonArray,String filePath){
        String logs ="";
        StringBuffer sb = new StringBuffer();
        // The buffer is never empty, so every element gets a leading "\n" as well. One element
        // "{...}\n" gives "\n\n{...}\n\n".
        sb.append("\n");
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                if (sb.length() != 0) {
                    sb.append("\n");
                }
                sb.append(jsonArray.get(i).toString() + "\n");
            }
            logs = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] a = null;
        try {
            // If compression fails, a is left null and that is what setData receives.
            a = GZIP.compress(logs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String serverUrl = "https://"+_host+":"+"/LogData/androidlog";
        // The form parameters are null; the body is only the gzip bytes set below.
        AsyncHttpURLConnection logServerUrl = new AsyncHttpURLConnection("POST", serverUrl,null ,new AsyncHttpURLConnection.AsyncHttpEvents() {

            @Override
            public void onHttpError(String errorMessage) {
            }

            @Override
            public void onHttpComplete(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // A reply without "code", or with a non-zero code, keeps the file. A reply
                    // that is not JSON throws and is caught, with the same result.
                    if (object.has("code")) {
                        int code = object.optInt("code");
                        if(code ==0){
                            RemotePrinter.this.clearLogs(filePath);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        logServerUrl.setData(a);
        logServerUrl.send();
    }
    public class Data{
        /** 缓存日志文件的地址 */
        public  ArrayList<String> pathList = new ArrayList<>();
        public JSONArray jsonArray;
    }
}

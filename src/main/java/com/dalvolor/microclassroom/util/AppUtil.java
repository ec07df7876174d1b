package com.dalvolor.microclassroom.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.dalvolor.microclassroom.event.LoginRxEvent;
import com.dalvolor.microclassroom.event.ShareSuccessEvent;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.bus.RxBus;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 公共工具：登录跳转、版本、图片上传参数、网页设置、提示框、文件分享、网页内容
 */
public class AppUtil {

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    /**
     * Asks for the login screen: posts LoginRxEvent, and MainActivity picks the login way.
     */
    public static void toLoginActivity(Context context) {
        RxBus.getDefault().post(new LoginRxEvent());
    }

    /**
     * True when the device has a SIM card ready for use.
     */
    public static boolean isHaveSimCard(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager != null && manager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    /**
     * The installed app's versionCode, or 0 when it can't be read.
     */
    public static int getAppVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * The installed app's versionName, or "" when it can't be read.
     */
    public static String getAppVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The picked images as multipart file parts for a Retrofit @PartMap: part names file0, file1,
     * ... in list order, each with its file name and MIME type. The compressed copy is sent when
     * there is one.
     */
    public static Map<String, RequestBody> getPhotoRequestBody(List<LocalMedia> list) {
        Map<String, RequestBody> params = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            LocalMedia media = list.get(i);
            String path = media.getCompressPath() != null ? media.getCompressPath() : media.getPath();
            File file = new File(path);
            String type = media.getPictureType() != null ? media.getPictureType() : "image/*";
            params.put("file" + i + "\"; filename=\"" + file.getName(),
                    RequestBody.create(MediaType.parse(type), file));
        }
        return params;
    }

    /**
     * Settings the app's web pages need: JavaScript and DOM storage on, pages fitted to the screen,
     * and links opened inside the same view.
     */
    public static void setWebView(Activity activity, WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new WebViewClient());
    }

    /**
     * A dialog with a title, a message and an OK button.
     */
    public static void showMsg(Context context, String title, String content) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton("确定", null)
                .show();
    }

    /**
     * Shares a file's link to QQ (type 0) or WeChat (type 1). Without that app installed, a toast
     * says so; once the link is handed to the app, a ShareSuccessEvent of the type is posted. An
     * IOException (MalformedURLException) means the URL is not a URL.
     */
    public static void shareFile(Activity activity, int type, String url) throws IOException {
        String fileName = new File(new URL(url).getPath()).getName();
        String target = type == 0 ? QQ_PACKAGE : WECHAT_PACKAGE;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, fileName);
        intent.putExtra(Intent.EXTRA_TEXT, url);
        intent.setPackage(target);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            Toast.makeText(activity, type == 0 ? "未安装QQ" : "未安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.startActivity(intent);
        RxBus.getDefault().post(new ShareSuccessEvent(type));
    }

    /**
     * The answer or analysis HTML (which carries formulas as TeX) as a page for a WebView, or an
     * empty page for null. No TeX renderer ships with the app, so formulas show as their TeX.
     */
    public static String getLatexString3(String content) {
        return getHtmlData(content == null ? "" : content);
    }

    /**
     * An HTML fragment as a whole page fitted to the screen width, images scaled down to fit.
     */
    public static String getHtmlData(String bodyHTML) {
        String head = "<head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100%;height:auto;}body{margin:8px;word-wrap:break-word;}</style>"
                + "</head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }

    /**
     * Now, in seconds since 1970, the unit of the server's times (vip_end_time).
     */
    public static long getCurrTime() {
        return System.currentTimeMillis() / 1000;
    }
}

package com.dalvolor.microclassroom.config;

import android.os.Environment;

import com.dalvolor.microclassroom.bean.SexBean;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's server addresses, keys and fixed values.
 */
public class AppConfig {

    /**
     * The app's own backend; ApiService paths are resolved against this bare host.
     */
    public static final String BASE_SERVER_URL = "http://wxt.example";

    /**
     * Sent as app_secret with the calls that have no user token yet.
     */
    public static final String APP_SECRET = "wxt_app_secret";

    public static final String USE_AGREEMENT = BASE_SERVER_URL + "/Agreement/useAgreement";
    public static final String AGREEMENT = BASE_SERVER_URL + "/Agreement/privacyAgreement";
    public static final String USE_AGREEMENT_ENGLISH = BASE_SERVER_URL + "/Agreement/englishAgreement";

    /**
     * The slider captcha's app id.
     */
    public static final String SMS_APP_ID = "wxt_captcha";

    /**
     * code_type of an SMS code: to log in, to find a forgotten password, to set a new one.
     */
    public static final int YZM_TYPE_LOGIN = 1;
    public static final int YZM_TYPE_FIND_PWD = 2;
    public static final int YZM_TYPE_SET_PWD = 3;

    /**
     * A banner whose url contains one of these opens that screen instead of a web page.
     */
    public static final String BANNER_BOOK_LIST = "/app/bookList";
    public static final String BANNER_QUESTION_LIST = "/app/questionList";
    public static final String BANNER_TEST_LIST = "/app/testList";

    /**
     * user_sex as the server sends it, and its label.
     */
    public static final Map<String, SexBean> SEX_MAP = new HashMap<>();

    static {
        SEX_MAP.put("1", new SexBean("1", "男"));
        SEX_MAP.put("2", new SexBean("2", "女"));
    }

    /**
     * Seconds an unpaid order stays open.
     */
    public static final int ORDER_TIME_OUT = 30 * 60;

    public static final String MY_CAMERA_PATH = Environment.getExternalStorageDirectory().getPath() + "/microclassroom/";

    /**
     * Widest an answer's picture is shown, in dp.
     */
    public static final int maxWidth = 200;
}

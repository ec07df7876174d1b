/*
 * Persists login credentials, the user profile, the selected stage and grade, and per-user
 * settings in the app's key-value store through SPUtils, using one process-wide instance from
 * getInstance. Plain values go under fixed keys. Beans and lists are turned into JSON with Gson on
 * save and parsed back on read. Per-user entries use the user id followed by a suffix as the key,
 * so different accounts keep separate values. The object holds no data of its own, so every read
 * goes straight to storage.
 */
package com.dalvolor.microclassroom.model.data.local;

import com.dalvolor.microclassroom.bean.AdBean;
import com.dalvolor.microclassroom.bean.GradeBean;
import com.dalvolor.microclassroom.bean.StageBean;
import com.dalvolor.microclassroom.bean.UserBean;
import com.dalvolor.microclassroom.model.data.LocalDataSource;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.utils.SPUtils;

public class LocalDataSourceImpl implements LocalDataSource {

    /**
     * volatile so a thread that sees a non-null reference outside the lock also sees a fully built
     * object, which the double-checked locking in getInstance relies on.
     */
    private volatile static LocalDataSourceImpl INSTANCE = null;

    private LocalDataSourceImpl() {
    }

    /**
     * The first check skips the lock once the instance exists; the second, inside the lock, stops
     * two threads that both passed the first check from each creating an instance.
     */
    public static LocalDataSourceImpl getInstance() {
        if (INSTANCE == null) {
            synchronized (LocalDataSourceImpl.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LocalDataSourceImpl();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Only drops the cached reference, and the next getInstance call builds a new object; stored
     * values are untouched.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    @Override
    public void saveUserName(String userName) {
        SPUtils.getInstance().put("UserName", userName);
    }

    @Override
    public void savePassword(String password) {
        SPUtils.getInstance().put("password", password);
    }

    @Override
    public void saveUserId(String userid) {
        SPUtils.getInstance().put("user_id", userid);
    }

    @Override
    public void saveToken(String token) {
        SPUtils.getInstance().put("user_token", token);
    }

    @Override
    public void saveUserInfo(UserBean userBean) {
        String info = new Gson().toJson(userBean);
        SPUtils.getInstance().put("user_info", info);
    }

    @Override
    public void saveStage(StageBean stage) {
        String info = new Gson().toJson(stage);
        SPUtils.getInstance().put("stage_info", info);
    }

    @Override
    public void saveCurrGrade(GradeBean currGrade) {
        String info = new Gson().toJson(currGrade);
        SPUtils.getInstance().put("curr_grade", info);
    }

    @Override
    public void saveEmail(String userid, String email) {
        // The key is the user id plus a suffix, so id "42" stores under "42_email" and each
        // account keeps its own address.
        SPUtils.getInstance().put(userid + "_email", email);
    }

    @Override
    public void saveUserAdStatus(String userid, int show_ad) {
        SPUtils.getInstance().put(userid + "_ad", show_ad);
    }

    @Override
    public void setMobile(String userid, String mobile) {
        SPUtils.getInstance().put(userid + "_mobile", mobile);
    }

    @Override
    public void saveSearchKey(String userid, List<String> list) {
        String info = new Gson().toJson(list);
        SPUtils.getInstance().put(userid + "_search_key", info);
    }

    @Override
    public List<String> getSearchKey(String userid) {
        String info = SPUtils.getInstance().getString(userid + "_search_key");
        // The anonymous TypeToken subclass keeps the generic element type, which a plain
        // List.class would lose, so Gson builds real String elements.
        List<String> list = new Gson().fromJson(info, new TypeToken<List<String>>() {
        }.getType());
        // Gson yields null when nothing parsable is stored, so callers always receive a list,
        // empty for a user with no saved keys.
        if (list == null) list = new ArrayList<>();
        return list;
    }

    @Override
    public void saveAdList(String userid, List<AdBean> list) {
        String info = new Gson().toJson(list);
        SPUtils.getInstance().put(userid + "_ad", info);
    }

    @Override
    public List<AdBean> readAdList(String userid) {
        String info = SPUtils.getInstance().getString(userid + "_ad");
        // Same pattern as getSearchKey: elements are rebuilt as AdBean objects, and an absent or
        // unparsable value falls back to an empty list.
        List<AdBean> list = new Gson().fromJson(info, new TypeToken<List<AdBean>>() {
        }.getType());
        if (list == null) list = new ArrayList<>();
        return list;
    }

    @Override
    public String getUserName() {
        return SPUtils.getInstance().getString("UserName");
    }

    @Override
    public String getPassword() {
        return SPUtils.getInstance().getString("password");
    }

    @Override
    public String getToken() {
        return SPUtils.getInstance().getString("user_token");
    }

    @Override
    public String getUserId() {
        return SPUtils.getInstance().getString("user_id");
    }

    @Override
    public UserBean getUser() {
        String user = SPUtils.getInstance().getString("user_info");
        // No fallback is applied here, unlike the list readers, so a null from Gson reaches the
        // caller when no profile was saved; getStage and getCurrGrade behave the same way.
        return new Gson().fromJson(user, UserBean.class);
    }

    @Override
    public StageBean getStage() {
        return new Gson().fromJson(SPUtils.getInstance().getString("stage_info"), StageBean.class);
    }

    @Override
    public GradeBean getCurrGrade() {
        return new Gson().fromJson(SPUtils.getInstance().getString("curr_grade"), GradeBean.class);
    }

    @Override
    public String getEmail(String userid) {
        return SPUtils.getInstance().getString(userid + "_email");
    }

    @Override
    public String getMobile(String userid) {
        return SPUtils.getInstance().getString(userid + "_mobile");
    }

    @Override
    public int getUserAdStatus(String userid) {
        return SPUtils.getInstance().getInt(userid + "_ad");
    }

}

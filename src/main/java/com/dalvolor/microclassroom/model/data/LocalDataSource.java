package com.dalvolor.microclassroom.model.data;

import com.dalvolor.microclassroom.bean.AdBean;
import com.dalvolor.microclassroom.bean.GradeBean;
import com.dalvolor.microclassroom.bean.StageBean;
import com.dalvolor.microclassroom.bean.UserBean;

import java.util.List;

/**
 * User and app state kept on the device. Most values are single slots, while ad lists, search
 * keys, email, mobile and ad status are stored under a key.
 */
public interface LocalDataSource {
    String getToken();
    void  saveToken(String token);

    String getUserId();
    void saveUserId(String userId);

    String getPassword();
    void  savePassword(String password);

    /**
     * Read side of saveUserInfo. There is no saveUser.
     */
    UserBean getUser();

    void saveUserInfo(UserBean user);

    StageBean getStage();
    void saveStage(StageBean stage);

    GradeBean getCurrGrade();
    void saveCurrGrade(GradeBean grade);

    /**
     * 保存广告
     * @param type 广告类型
     * @param adList
     */
    void saveAdList(String type, List<AdBean> adList);

    /**
     * 读取广告
     * @param type 广告类型
     * @return
     */
    List<AdBean> readAdList(String type);

    /**
     * 获取搜索历史记录
     * @param bookId
     * @return
     */
    List<String> getSearchKey(String bookId);

    /**
     * 保存搜索历史记录
     * @param bookId
     * @param list
     */
    void saveSearchKey(String bookId, List<String> list);

    String getUserName();

    void saveUserName(String userName);

    /**
     * Keyed by id. saveEmail and setMobile store under a userId, so pass the same id here.
     */
    String getEmail(String id);

    String getMobile(String id);

    /**
     * 保存邮箱
     * @param userId
     * @param email
     */
    void saveEmail(String userId, String email);

    /**
     * 保存手机号
     * @param userId
     * @param mobile
     */
    void setMobile(String userId, String mobile);

    /**
     * 获取用户广告获取状态
     * @param adId
     * @return
     */
    int getUserAdStatus(String adId);

    /**
     * 保存用户广告获取状态
     * @param adId
     */
    void saveUserAdStatus(String adId, int status);
}

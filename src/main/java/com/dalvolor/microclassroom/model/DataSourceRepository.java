/*
 * Combines the network and local data contracts behind one object, so view models hold a single
 * reference. Each method forwards its arguments unchanged and in the same order to one of two
 * delegates. Methods that return an Observable of BaseResponse go to the HTTP delegate, and the
 * plain getters and savers go to the local delegate. The repository adds no operators, caching or
 * error handling, so any Observable comes back exactly as the delegate built it. One process-wide
 * instance is created lazily by getInstance, and destroyInstance clears it so the next call can
 * build a new one.
 */
package com.dalvolor.microclassroom.model;

import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import com.dalvolor.microclassroom.bean.AdBean;
import com.dalvolor.microclassroom.bean.AdStatusBean;
import com.dalvolor.microclassroom.bean.AskQuestionStatusBean;
import com.dalvolor.microclassroom.bean.BannerBean;
import com.dalvolor.microclassroom.bean.BookBean;
import com.dalvolor.microclassroom.bean.BookContentsBean;
import com.dalvolor.microclassroom.bean.BookDetailBean;
import com.dalvolor.microclassroom.bean.BuyRecordBean;
import com.dalvolor.microclassroom.bean.CalligraphyBean;
import com.dalvolor.microclassroom.bean.CalligraphyResultBean;
import com.dalvolor.microclassroom.bean.CalligraphyTypeBean;
import com.dalvolor.microclassroom.bean.CourseDetailBean;
import com.dalvolor.microclassroom.bean.CourseInfoBean;
import com.dalvolor.microclassroom.bean.EnglishCourseBean;
import com.dalvolor.microclassroom.bean.EnglishOneByOneBean;
import com.dalvolor.microclassroom.bean.EnglishOrderBean;
import com.dalvolor.microclassroom.bean.EnglishOrderResultBean;
import com.dalvolor.microclassroom.bean.GradeBean;
import com.dalvolor.microclassroom.bean.MemberBean;
import com.dalvolor.microclassroom.bean.MyCourseBean;
import com.dalvolor.microclassroom.bean.MyCourseLessonResultBean;
import com.dalvolor.microclassroom.bean.MyCourseResultBean;
import com.dalvolor.microclassroom.bean.NewsBean;
import com.dalvolor.microclassroom.bean.NewsTypeBean;
import com.dalvolor.microclassroom.bean.NoticeBean;
import com.dalvolor.microclassroom.bean.OrderQuestionBean;
import com.dalvolor.microclassroom.bean.OrderRefundBean;
import com.dalvolor.microclassroom.bean.PayResultBean;
import com.dalvolor.microclassroom.bean.QuestionDetailBean;
import com.dalvolor.microclassroom.bean.QuestionResultBean;
import com.dalvolor.microclassroom.bean.RechargeConfigBean;
import com.dalvolor.microclassroom.bean.ResultBean;
import com.dalvolor.microclassroom.bean.ResultDataBean;
import com.dalvolor.microclassroom.bean.SfktDetailBean;
import com.dalvolor.microclassroom.bean.SinologyResultBean;
import com.dalvolor.microclassroom.bean.SinologyTypeBean;
import com.dalvolor.microclassroom.bean.StageBean;
import com.dalvolor.microclassroom.bean.SubjectBean;
import com.dalvolor.microclassroom.bean.SubjectResultBean;
import com.dalvolor.microclassroom.bean.SubjectTeacherBean;
import com.dalvolor.microclassroom.bean.TeacherBean;
import com.dalvolor.microclassroom.bean.TestPaperBean;
import com.dalvolor.microclassroom.bean.TestPaperResultBean;
import com.dalvolor.microclassroom.bean.TimeTableBean;
import com.dalvolor.microclassroom.bean.TimeTableResultBean;
import com.dalvolor.microclassroom.bean.TradeRecordResultBean;
import com.dalvolor.microclassroom.bean.UserBean;
import com.dalvolor.microclassroom.bean.UserQuestioinBean;
import com.dalvolor.microclassroom.model.data.HttpDataSource;
import com.dalvolor.microclassroom.model.data.LocalDataSource;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.http.BaseResponse;

import okhttp3.RequestBody;

/**
 * * 数据仓库，用于管理调度网络数据和本地数据
 */
public class DataSourceRepository extends BaseModel implements HttpDataSource, LocalDataSource {
    /**
     * Volatile is what makes the double-checked locking in getInstance correct under the Java
     * memory model. Without it, a thread could see a non-null reference to an object whose final
     * delegate fields are not yet visible.
     */
    private static volatile DataSourceRepository INSTANCE = null;
    /**
     * Target of every method that returns an Observable. It is fixed for the life of this
     * instance.
     */
    private final HttpDataSource mHttpDataSource;
    /**
     * Target of every synchronous save and get call, such as user, token, stage, grade, search
     * keys and ad lists.
     */
    private final LocalDataSource mLocalDataSource;

    // Prevent direct instantiation.
    private DataSourceRepository(@NonNull HttpDataSource httpDataSource, @NonNull LocalDataSource localDataSource) {
        // The NonNull annotations are only checked by lint, and nothing here tests for null. A
        // null delegate is stored as is and fails with a NullPointerException at the first call
        // forwarded to it.
        this.mHttpDataSource = httpDataSource;
        this.mLocalDataSource = localDataSource;
    }

    /**
     * Only the first successful call decides which delegates are used. For example, getInstance(a,
     * b) followed by getInstance(c, d) returns the same repository, still backed by a and b, and c
     * and d are silently ignored.
     */
    public static DataSourceRepository getInstance(HttpDataSource httpDataSource
            , LocalDataSource localDataSource) {
        // This unlocked check lets every call after creation return without taking the class lock.
        if (INSTANCE == null) {
            synchronized (DataSourceRepository.class) {
                // The check is repeated inside the lock because two threads can both pass the
                // outer check. The second thread to get the lock then finds the instance already
                // built and does not create a second one.
                if (INSTANCE == null) {
                    INSTANCE = new DataSourceRepository(httpDataSource, localDataSource);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Clears the reference without taking the class lock. Code that already holds the old instance
     * keeps using its old delegates. The next getInstance builds a fresh repository from whatever
     * delegates it is given.
     */
    @VisibleForTesting
    public static void destroyInstance() {
        INSTANCE = null;
    }

    /**
     * The local-storage half starts here. The storage format, keys and the values returned when
     * nothing was saved are decided entirely by the LocalDataSource implementation.
     */
    @Override
    public void saveUserName(String userName) {
        mLocalDataSource.saveUserName(userName);
    }

    @Override
    public void savePassword(String password) {
        mLocalDataSource.savePassword(password);
    }

    @Override
    public void saveUserId(String userId) {
        mLocalDataSource.saveUserId(userId);
    }

    @Override
    public String getUserName() {
        return mLocalDataSource.getUserName();
    }

    @Override
    public String getPassword() {
        return mLocalDataSource.getPassword();
    }

    @Override
    public void saveToken(String token) {
        mLocalDataSource.saveToken(token);
    }

    @Override
    public void saveUserInfo(UserBean userBean) {
        mLocalDataSource.saveUserInfo(userBean);
    }

    @Override
    public void saveStage(StageBean stageBean) {
        mLocalDataSource.saveStage(stageBean);
    }

    @Override
    public void saveCurrGrade(GradeBean gradeBean) {
        mLocalDataSource.saveCurrGrade(gradeBean);
    }

    /**
     * Both arguments are Strings and are passed on positionally, so swapping them still compiles.
     */
    @Override
    public void saveEmail(String email_userId, String email) {
        mLocalDataSource.saveEmail(email_userId, email);
    }

    /**
     * The int status is stored under the caller-supplied name, and getUserAdStatus reads it back
     * by that same name.
     */
    @Override
    public void saveUserAdStatus(String user_ad_status, int value) {
        mLocalDataSource.saveUserAdStatus(user_ad_status, value);
    }

    /**
     * Named with set rather than save, but it forwards the same way as the save methods.
     */
    @Override
    public void setMobile(String user_mobile, String mobile) {
        mLocalDataSource.setMobile(user_mobile, mobile);
    }

    /**
     * Passes the caller's list reference straight through, and getSearchKey reads by the same key.
     */
    @Override
    public void saveSearchKey(String key, List<String> searchKeyList) {
        mLocalDataSource.saveSearchKey(key, searchKeyList);
    }

    @Override
    public List<String> getSearchKey(String key) {
        return mLocalDataSource.getSearchKey(key);
    }

    /**
     * Ad lists are addressed by a caller-chosen file name, and readAdList must use the same name
     * to get the list back.
     */
    @Override
    public void saveAdList(String fileName, List<AdBean> adList) {
        mLocalDataSource.saveAdList(fileName, adList);
    }

    @Override
    public List<AdBean> readAdList(String fileName) {
        return mLocalDataSource.readAdList(fileName);
    }

    /**
     * The repository never inserts this token into network calls itself. Each network method below
     * that sends the token takes it as an explicit argument, which callers must read and pass.
     */
    @Override
    public String getToken() {
        return mLocalDataSource.getToken();
    }

    @Override
    public String getUserId() {
        return mLocalDataSource.getUserId();
    }

    /**
     * Returns whatever the local delegate has stored for the user; nothing here refreshes it from
     * the network.
     */
    @Override
    public UserBean getUser() {
        return mLocalDataSource.getUser();
    }

    @Override
    public StageBean getStage() {
        return mLocalDataSource.getStage();
    }

    @Override
    public GradeBean getCurrGrade() {
        return mLocalDataSource.getCurrGrade();
    }

    @Override
    public String getEmail(String USER_EMAIL) {
        return mLocalDataSource.getEmail(USER_EMAIL);
    }

    @Override
    public String getMobile(String user_mobile) {
        return mLocalDataSource.getMobile(user_mobile);
    }

    @Override
    public int getUserAdStatus(String user_ad_status) {
        return mLocalDataSource.getUserAdStatus(user_ad_status);
    }

    /**
     * The network half starts here. A successful login does not store anything. To keep the
     * session, callers must pass the returned user and token to saveUserInfo and saveToken
     * themselves.
     */
    @Override
    public Observable<BaseResponse<UserBean>> login(String appSecret, String userMobile, String userPwd) {
        return mHttpDataSource.login(appSecret, userMobile, userPwd);
    }

    /**
     * Differs from login only in that it sends a verification code in place of a password.
     */
    @Override
    public Observable<BaseResponse<UserBean>> loginByCode(String appSecret, String userMobile, String userCode) {
        return mHttpDataSource.loginByCode(appSecret, userMobile, userCode);
    }

    /**
     * The int scene value is passed through unchecked, and no app secret or token is sent with
     * this request.
     */
    @Override
    public Observable<BaseResponse> sendCode(int scene, String tel) {
        return mHttpDataSource.sendCode(scene, tel);
    }

    @Override
    public Observable<BaseResponse<UserBean>> forgetPwd(String appSecret, String userMobile, String userCode) {
        return mHttpDataSource.forgetPwd(appSecret, userMobile, userCode);
    }

    /**
     * Takes the new password and its confirmation separately. Any check that they match is left to
     * the delegate or the server.
     */
    @Override
    public Observable<BaseResponse<UserBean>> forgetSetPwd(String appSecret, String userId, String userPwd, String userConfirmPwd) {
        return mHttpDataSource.forgetSetPwd(appSecret, userId, userPwd, userConfirmPwd);
    }

    /**
     * Requires a token, unlike forgetSetPwd, which takes an app secret.
     */
    @Override
    public Observable<BaseResponse<UserBean>> updateUserPwd(String token, String userId, String userPwd, String userConfirmPwd) {
        return mHttpDataSource.updateUserPwd(token, userId, userPwd, userConfirmPwd);
    }

    @Override
    public Observable<BaseResponse> vaildUserPwdCode(String token, String userId, String tel, String code) {
        return mHttpDataSource.vaildUserPwdCode(token, userId, tel, code);
    }

    @Override
    public Observable<BaseResponse<UserBean>> updateUserInfo(String token, String userId, String type, String data) {
        return mHttpDataSource.updateUserInfo(token, userId, type, data);
    }

    /**
     * The order of userId and token is not consistent across this class. This method and several
     * others take userId first, while many others take token first. Both are Strings, so passing
     * them in the wrong order still compiles.
     */
    @Override
    public Observable<BaseResponse<MemberBean>> getMemberVipList(String userId, String token) {
        return mHttpDataSource.getMemberVipList(userId, token);
    }

    /**
     * Public list calls such as this one send an app secret and no user token.
     */
    @Override
    public Observable<BaseResponse<ArrayList<BannerBean>>> getBannerList(String appSecret) {
        return mHttpDataSource.getBannerList(appSecret);
    }

    @Override
    public Observable<BaseResponse<ArrayList<SubjectBean>>> getAllSubjectList(String appSecret) {
        return mHttpDataSource.getAllSubjectList(appSecret);
    }

    @Override
    public Observable<BaseResponse<ArrayList<SubjectBean>>> getPaperSubjectList(String appSecret, String gradeCode) {
        return mHttpDataSource.getPaperSubjectList(appSecret, gradeCode);
    }

    @Override
    public Observable<BaseResponse<ArrayList<TestPaperBean>>> getPaperList(String appSecret, String gradeCode) {
        return mHttpDataSource.getPaperList(appSecret, gradeCode);
    }

    @Override
    public Observable<BaseResponse<ArrayList<TeacherBean>>> getSubejctTeacher(String appSecret, String subjectCode) {
        return mHttpDataSource.getSubejctTeacher(appSecret, subjectCode);
    }

    /**
     * Paged calls take a page number followed by a page size. The repository does no range checks
     * on either value.
     */
    @Override
    public Observable<BaseResponse<SubjectTeacherBean>> getAllSubjectTeacherList(String token, String userId,  int pager, int size) {
        return mHttpDataSource.getAllSubjectTeacherList(token, userId, pager, size);
    }

    @Override
    public Observable<BaseResponse<BuyRecordBean>> vipOrderList(String userId, String token, int pager, int size) {
        return mHttpDataSource.vipOrderList(userId, token, pager, size);
    }

    @Override
    public Observable<BaseResponse<QuestionDetailBean>> getQuestionDetail(String token, String userId, String questionId) {
        return mHttpDataSource.getQuestionDetail(token, userId, questionId);
    }

    @Override
    public Observable<BaseResponse<UserQuestioinBean>> getMyQuestionList(String token, String userId, int pager, int size) {
        return mHttpDataSource.getMyQuestionList(token, userId, pager, size);
    }

    @Override
    public Observable<BaseResponse<UserQuestioinBean>> getAnswerList(String token, String userId, int pager, int size) {
        return mHttpDataSource.getAnswerList(token, userId, pager, size);
    }

    @Override
    public Observable<BaseResponse<StageBean>> gradeList(String appSecret) {
        return mHttpDataSource.gradeList(appSecret);
    }

    /**
     * The token sits fourth among many String arguments. The RequestBody map carries the multipart
     * parts, such as attachments, and is forwarded untouched.
     */
    @Override
    public Observable<BaseResponse<QuestionResultBean>> addQuestion(String stageId, String gradeId, String subjectId, String token, String pdfId, String pdfTitle, String content, int type, Map<String, RequestBody> map) {
        return mHttpDataSource.addQuestion(stageId, gradeId, subjectId, token, pdfId, pdfTitle, content, type, map);
    }

    @Override
    public Observable<BaseResponse<OrderQuestionBean>> orderQuestionDetail(String questionId, String userId, String token) {
        return mHttpDataSource.orderQuestionDetail(questionId, userId, token);
    }

    @Override
    public Observable<BaseResponse<Boolean>> addFeedBack(String userId, String token, String contact, String content, int type, Map<String, RequestBody> map) {
        // Takes userId before token, and the int type and multipart map go through unchanged.
        return mHttpDataSource.addFeedBack(userId, token, contact, content, type, map);
    }

    /**
     * The int values number and flag, and the payType string, go to the server unchecked.
     */
    @Override
    public Observable<BaseResponse<PayResultBean>> createOrder(String userId, String token, String goodsId, int number, int flag, String payType) {
        return mHttpDataSource.createOrder(userId, token, goodsId, number, flag, payType);
    }

    /**
     * Sends only the grade and no credentials; getSubjectListV2 and getClassList follow the same
     * pattern.
     */
    @Override
    public Observable<BaseResponse<ArrayList<SubjectBean>>> getSubjectList(String grade) {
        return mHttpDataSource.getSubjectList(grade);
    }

    /**
     * Pages with pager and size, and also takes a separate int type filter.
     */
    @Override
    public Observable<BaseResponse<ArrayList<BookBean>>> getBookList(String grade, String subject, int pager, int size, int type) {
        return mHttpDataSource.getBookList(grade, subject, pager, size, type);
    }

    /**
     * bookId comes first and token and userId last, in the order ApiService posts them.
     */
    @Override
    public Observable<BaseResponse<ArrayList<BookContentsBean>>> getBookContents(String bookId, int pager, int size, String token, String userId) {
        return mHttpDataSource.getBookContents(bookId, pager, size, token, userId);
    }

    @Override
    public Observable<BaseResponse<BookDetailBean>> getBookDetail(String token, String userId, String id) {
        return mHttpDataSource.getBookDetail(token, userId, id);
    }

    @Override
    public Observable<BaseResponse<BookDetailBean>> scanCodeDetail(String token, String userId, String code) {
        return mHttpDataSource.scanCodeDetail(token, userId, code);
    }

    /**
     * The caller supplies the endpoint url, so the address is chosen outside the delegate. The
     * same holds for every other method here that takes a url argument.
     */
    @Override
    public Observable<BaseResponse<AskQuestionStatusBean>> getAskQuestionStatus(String url, String token) {
        return mHttpDataSource.getAskQuestionStatus(url, token);
    }

    /**
     * Uses an app secret rather than a token, and pages with pager and size.
     */
    @Override
    public Observable<BaseResponse<TestPaperResultBean>> getSubjectPaperList(String appSecret,String gradeCode,String subjectCode,int pager,int size) {
        return mHttpDataSource.getSubjectPaperList(appSecret,gradeCode,subjectCode,pager,size);
    }


    @Override
    public Observable<BaseResponse<Boolean>> sendEmailPaper(String token, String userId, String paperId, String email) {
        return mHttpDataSource.sendEmailPaper(token, userId, paperId, email);
    }

    /**
     * Needs only a token and userId.
     */
    @Override
    public Observable<BaseResponse<ResultBean>> getNewAnswerCount(String token, String userId) {
        return mHttpDataSource.getNewAnswerCount(token, userId);
    }

    /**
     * All nine values are Strings forwarded positionally. The compiler cannot catch a swap between
     * neighbours such as grade and label.
     */
    @Override
    public Observable<BaseResponse> videoLog(String token, String userId, String bookId, String grade, String label, String page, String subject, String version, String videoId) {
        return mHttpDataSource.videoLog(token, userId, bookId, grade, label, page, subject, version, videoId);
    }

    /**
     * Takes userId before token.
     */
    @Override
    public Observable<BaseResponse<EnglishOneByOneBean>> englishOneByOne(String userId,String token,String courseId) {
        return mHttpDataSource.englishOneByOne(userId,token,courseId);
    }

    /**
     * The balance comes back as a String payload, not as a number.
     */
    @Override
    public Observable<BaseResponse<String>> getUserAccountBalance(String userId, String token) {
        return mHttpDataSource.getUserAccountBalance(userId, token);
    }

    /**
     * This method takes pageSize before page, which is the reverse of the pager, size order used
     * by most other paged calls. Swapping the two ints compiles but asks for the wrong page.
     */
    @Override
    public Observable<BaseResponse<TimeTableResultBean>> getCourseList(String token, String userId, String userMobile, String courseStatus, int pageSize, int page) {
        return mHttpDataSource.getCourseList(token, userId, userMobile, courseStatus, pageSize, page);
    }

    @Override
    public Observable<BaseResponse<TimeTableBean>> getTimeTableDetail(String token, String userId, String scheduleId) {
        return mHttpDataSource.getTimeTableDetail(token, userId, scheduleId);
    }

    /**
     * Takes userId and token first. The final orderId comes after the paging ints and is forwarded
     * like the rest.
     */
    @Override
    public Observable<BaseResponse<EnglishOrderResultBean>> getMyOrderList(String userId, String token, String payStatus, int pager, int size, String orderId) {
        return mHttpDataSource.getMyOrderList(userId, token, payStatus, pager, size, orderId);
    }

    /**
     * Takes an int flag after orderId.
     */
    @Override
    public Observable<BaseResponse<EnglishOrderBean>> getOrderDetail(String userId, String token, String orderId, int flag) {
        return mHttpDataSource.getOrderDetail(userId, token, orderId, flag);
    }

    @Override
    public Observable<BaseResponse<OrderRefundBean>> orderRefund(String userId, String token, String orderId) {
        return mHttpDataSource.orderRefund(userId, token, orderId);
    }

    /**
     * Has no paging parameters; the delegate returns the whole course list in one result.
     */
    @Override
    public Observable<BaseResponse<MyCourseResultBean>> getMyCourseList(String token, String userId) {
        return mHttpDataSource.getMyCourseList(token, userId);
    }

    @Override
    public Observable<BaseResponse<MyCourseBean>> getMyCourseDetail(String token, String userId, String classId) {
        return mHttpDataSource.getMyCourseDetail(token, userId, classId);
    }

    /**
     * Uses the same pageSize, page order as getCourseList.
     */
    @Override
    public Observable<BaseResponse<MyCourseLessonResultBean>> getCourseLesson(String token, String userId, String userMobile, String classId, int pageSize, int page) {
        return mHttpDataSource.getCourseLesson(token, userId, userMobile, classId, pageSize, page);
    }

    /**
     * Takes userId first, then token, pager and size.
     */
    @Override
    public Observable<BaseResponse<TradeRecordResultBean>> getMyTradeRecord(String userId, String token, int pager, int size) {
        return mHttpDataSource.getMyTradeRecord(userId, token, pager, size);
    }

    /**
     * Takes a url and userId but no token.
     */
    @Override
    public Observable<BaseResponse<ArrayList<RechargeConfigBean>>> getRechargeConfig(String url, String userId) {
        return mHttpDataSource.getRechargeConfig(url, userId);
    }

    /**
     * Takes two separate token parameters, token and token2, and forwards both in place.
     */
    @Override
    public Observable<BaseResponse<CourseInfoBean>> getCourseInfo(String courseTimeTabId, String userId, String token, String token2, String stageId) {
        return mHttpDataSource.getCourseInfo(courseTimeTabId, userId, token, token2, stageId);
    }

    /**
     * The String map holds the remaining order fields and is passed through as given.
     */
    @Override
    public Observable<BaseResponse<EnglishOrderBean>> makeOrder(String id,String userId,String token,Map<String,String> map) {
        return mHttpDataSource.makeOrder(id,userId,token,map);
    }

    /**
     * Takes the orderId before the url. The recharge value is a String, not a number.
     */
    @Override
    public Observable<BaseResponse<PayResultBean>> payOrder(String orderId, String url, String payType, String recharge) {
        return mHttpDataSource.payOrder(orderId, url, payType, recharge);
    }

    @Override
    public Observable<BaseResponse<EnglishOrderBean>> getOrderInfo(String orderId, String userId, String token) {
        return mHttpDataSource.getOrderInfo(orderId, userId, token);
    }

    /**
     * Takes eight String arguments in a row, with the url first. refundImage is a String here, not
     * a multipart body.
     */
    @Override
    public Observable<BaseResponse<ResultDataBean>> postOrderRefund(String url, String orderId, String refundReason, String tel, String account, String remark, String refundImage, String refundType) {
        return mHttpDataSource.postOrderRefund(url, orderId, refundReason, tel, account, remark, refundImage, refundType);
    }

    /**
     * The third argument, eq, is forwarded as given.
     */
    @Override
    public Observable<BaseResponse<ResultDataBean>> cancleOrder(String orderId, String url, String eq) {
        return mHttpDataSource.cancleOrder(orderId, url, eq);
    }

    /**
     * Same shape as cancleOrder, but the third argument is a token.
     */
    @Override
    public Observable<BaseResponse<ResultDataBean>> cancleRefund(String orderId, String url, String token) {
        return mHttpDataSource.cancleRefund(orderId, url, token);
    }

    /**
     * Identifies the user by phone plus token, not by userId.
     */
    @Override
    public Observable<BaseResponse<AdStatusBean>> getAdStatus(String url, String phone, String token) {
        return mHttpDataSource.getAdStatus(url, phone, token);
    }

    @Override
    public Observable<BaseResponse<ArrayList<EnglishCourseBean>>> getClassList(String classType) {
        return mHttpDataSource.getClassList(classType);
    }

    @Override
    public Observable<BaseResponse<CourseDetailBean>> getCourseDetail(String token, String userId, String courseId) {
        return mHttpDataSource.getCourseDetail(token, userId, courseId);
    }

    /**
     * Needs only a token.
     */
    @Override
    public Observable<BaseResponse<NoticeBean>> getNotice(String token) {
        return mHttpDataSource.getNotice(token);
    }

    /**
     * Seven String arguments, forwarded in order, with no checks on any of them.
     */
    @Override
    public Observable<BaseResponse> addQuestionBug(String token, String userId, String gradeCode, String subjectCode, String bookId, String analyzeId, String content) {
        return mHttpDataSource.addQuestionBug(token, userId, gradeCode, subjectCode, bookId, analyzeId, content);
    }

    @Override
    public Observable<BaseResponse<SubjectResultBean>> getSubjectListV2(String grade) {
        return mHttpDataSource.getSubjectListV2(grade);
    }

    /**
     * Sends only the login type, with no credentials.
     */
    @Override
    public Observable<BaseResponse> validLoginType(String loginType) {
        return mHttpDataSource.validLoginType(loginType);
    }

    /**
     * Like the other login calls, this stores nothing; the caller must persist the returned user.
     */
    @Override
    public Observable<BaseResponse<UserBean>> loginMobile(String token, String opToken, String operator, String wxtAppSecret) {
        return mHttpDataSource.loginMobile(token, opToken, operator, wxtAppSecret);
    }

    /**
     * Looks the book up by ISBN and user mobile together with the token.
     */
    @Override
    public Observable<BaseResponse<ArrayList<BookBean>>> scanBookIsbn(String token, String bookIsbn, String userMobile) {
        return mHttpDataSource.scanBookIsbn(token, bookIsbn, userMobile);
    }

    @Override
    public Observable<BaseResponse<BookDetailBean>> getAnalyzeDetail(String token, String userId, String analyzeId) {
        return mHttpDataSource.getAnalyzeDetail(token, userId, analyzeId);
    }

    /**
     * Takes grade and subject filters before pager and size.
     */
    @Override
    public Observable<BaseResponse<ArrayList<BookBean>>> getReferenceBook(String token, String userId, String grade, String subject, int pager, int size) {
        return mHttpDataSource.getReferenceBook(token, userId, grade, subject, pager, size);
    }

    /**
     * Takes a url, a userId and a multipart map, with no token. The result payload is a String.
     */
    @Override
    public Observable<BaseResponse<String>> updateUserIcon(String url, String userId, Map<String, RequestBody> map) {
        return mHttpDataSource.updateUserIcon(url, userId, map);
    }

    /**
     * The int type goes straight to the delegate alongside the paper id.
     */
    @Override
    public Observable<BaseResponse<Boolean>> downloadCount(String token, String userId, String paperId, int type) {
        return mHttpDataSource.downloadCount(token, userId, paperId, type);
    }

    @Override
    public Observable<BaseResponse<ArrayList<SinologyTypeBean>>> getStageList(String token, String userId) {
        return mHttpDataSource.getStageList(token, userId);
    }

    /**
     * Takes a page number but no page size, so the size is set by the delegate or the server.
     */
    @Override
    public Observable<BaseResponse<SinologyResultBean>> getSinologyList(String token, String userId, String type, int pager) {
        return mHttpDataSource.getSinologyList(token, userId, type, pager);
    }

    /**
     * Takes pageCount before page, the same size-then-page order as getCourseList.
     */
    @Override
    public Observable<BaseResponse<SinologyResultBean>> searchSinology(String token, String userId, String keyWord, int pageCount, int page) {
        return mHttpDataSource.searchSinology(token, userId, keyWord, pageCount, page);
    }

    /**
     * readTime is an int that the repository passes on without checking its unit or range.
     */
    @Override
    public Observable<BaseResponse<BookBean>> addReadLog(String token, String userId, String sinologyId, String sinologyTitle, int readTime) {
        return mHttpDataSource.addReadLog(token, userId, sinologyId, sinologyTitle, readTime);
    }

    @Override
    public Observable<BaseResponse<ArrayList<AdBean>>> getAdList(String appSecret) {
        return mHttpDataSource.getAdList(appSecret);
    }

    @Override
    public Observable<BaseResponse<UserBean>> getUserInfo(String token, String userId) {
        return mHttpDataSource.getUserInfo(token, userId);
    }

    @Override
    public Observable<BaseResponse<ArrayList<CalligraphyTypeBean>>> getCalligraphyType(String token, String userId) {
        return mHttpDataSource.getCalligraphyType(token, userId);
    }

    /**
     * Filters by a course field id.
     */
    @Override
    public Observable<BaseResponse<ArrayList<CalligraphyBean>>> getCalligraphyList(String token, String userId, String courseFieldId) {
        return mHttpDataSource.getCalligraphyList( token, userId, courseFieldId);
    }

    @Override
    public Observable<BaseResponse<CalligraphyResultBean>> getChaptersList(String token, String userId, String contentCourseId) {
        return mHttpDataSource.getChaptersList(token, userId, contentCourseId);
    }

    @Override
    public Observable<BaseResponse<ArrayList<NewsTypeBean>>> getNewsType(String token, String userId) {
        return mHttpDataSource.getNewsType(token, userId);
    }

    /**
     * Follows the pageSize, page order.
     */
    @Override
    public Observable<BaseResponse<ArrayList<NewsBean>>> getNewsList(String token, String userId, String classifyId, int pageSize, int page) {
        return mHttpDataSource.getNewsList(token, userId, classifyId, pageSize, page);
    }

    @Override
    public Observable<BaseResponse<NewsBean>> getNewsInfo(String token, String userId, String newsId) {
        return mHttpDataSource.getNewsInfo(token, userId, newsId);
    }

    @Override
    public Observable<BaseResponse<SfktDetailBean>> getPdfHtml(String token, String userId, String contentId) {
        return mHttpDataSource.getPdfHtml(token, userId, contentId);
    }

    /**
     * The type string and the int readTime are forwarded unchanged.
     */
    @Override
    public Observable<BaseResponse<Boolean>> addVideoPdfLog(String token, String userId, String type, String contentId, int readTime) {
        return mHttpDataSource.addVideoPdfLog(token, userId, type, contentId, readTime);
    }

}

/*
 * Implements HttpDataSource as a process-wide singleton that hands each request straight to the
 * ApiService it was built with. Each override passes its arguments through unchanged and in the
 * same order, and returns the service's Observable without adding operators, threading or error
 * handling. Nothing here subscribes. The only shared state is the static INSTANCE and its
 * apiService field: getInstance must run first to create the instance, and destroyInstance clears
 * it so the next getInstance call binds whatever service it is given.
 */
package com.dalvolor.microclassroom.model.data.http;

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
import com.dalvolor.microclassroom.model.data.api.ApiService;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Map;

import me.goldze.mvvmhabit.http.BaseResponse;

import okhttp3.RequestBody;

/**
 * 网络数据操作
 */
public class HttpDataSourceImpl implements HttpDataSource {

    /**
     * Volatile so that a thread reading INSTANCE outside the lock in getInstance sees a fully
     * constructed object, not one whose apiService is still unset.
     */
    private static volatile HttpDataSourceImpl INSTANCE;

    /**
     * Assigned once in the constructor and never reassigned, so the service supplied at creation
     * handles every call until destroyInstance drops the instance.
     */
    private ApiService apiService;

    /**
     * Double-checked locking: the unlocked null test keeps later calls lock-free, and the second
     * test inside the lock stops two racing first callers from both constructing. The apiService
     * argument is used only when an instance is created. For example, getInstance(a) followed by
     * getInstance(b) returns the same object bound to a both times.
     */
    public static HttpDataSourceImpl getInstance(ApiService apiService) {
        if (INSTANCE == null) {
            synchronized (HttpDataSourceImpl.class) {
                if (INSTANCE == null) {
                    INSTANCE = new HttpDataSourceImpl(apiService);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Clears only the shared reference. Code still holding the old object keeps calling the old
     * service, while the next getInstance builds a fresh instance from the service passed to it
     * then.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private HttpDataSourceImpl(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * Keyed by appSecret rather than a token, with mobile before password. Since all three are
     * Strings, swapping any two still compiles.
     */
    @Override
    public Observable<BaseResponse<UserBean>> login(String appSecret, String userMobile, String userPwd) {
        return apiService.login(appSecret, userMobile, userPwd);
    }

    /**
     * Same shape as login, but the third String is the code. The order mobile then code is
     * enforced only by this call.
     */
    @Override
    public Observable<BaseResponse<UserBean>> loginByCode(String appSecret, String userMobile, String userCode) {
        return apiService.loginByCode(appSecret, userMobile, userCode);
    }

    /**
     * Returns a raw BaseResponse, so subscribers get no typed data payload. The int type is
     * forwarded without any range check.
     */
    @Override
    public Observable<BaseResponse> sendCode(int type, String phone) {
        return apiService.sendCode(type, phone);
    }

    /**
     * Returns a UserBean. forgetSetPwd, below, takes a userId together with the new password and
     * its confirmation.
     */
    @Override
    public Observable<BaseResponse<UserBean>> forgetPwd(String appSecret, String userMobile, String userCode) {
        return apiService.forgetPwd(appSecret, userMobile, userCode);
    }

    /**
     * Both password strings are forwarded unchecked. Nothing here requires pwd and userConfirmPwd
     * to match.
     */
    @Override
    public Observable<BaseResponse<UserBean>> forgetSetPwd(String appSecret, String userId, String pwd, String userConfirmPwd) {
        return apiService.forgetSetPwd(appSecret, userId, pwd, userConfirmPwd);
    }

    /**
     * Token-authenticated counterpart of forgetSetPwd, ordered token, uid, new password,
     * confirmation.
     */
    @Override
    public Observable<BaseResponse<UserBean>> updateUserPwd(String token, String uid, String userPwd, String userConfirmPwd) {
        return apiService.updateUserPwd(token, uid, userPwd, userConfirmPwd);
    }

    /**
     * Raw BaseResponse like sendCode. The phone argument comes before code.
     */
    @Override
    public Observable<BaseResponse> vaildUserPwdCode(String token, String uid, String phone, String code) {
        return apiService.vaildUserPwdCode(token, uid, phone, code);
    }

    /**
     * Both type and data are forwarded as opaque strings, with no validation or mapping here. The
     * result is whatever UserBean the service returns.
     */
    @Override
    public Observable<BaseResponse<UserBean>> updateUserInfo(String token, String uid, String type, String data) {
        return apiService.updateUserInfo(token, uid, type, data);
    }

    @Override
    public Observable<BaseResponse<MemberBean>> getMemberVipList(String token, String uid) {
        return apiService.getMemberVipList(token, uid);
    }

    /**
     * Takes only appSecret, with no user token or uid.
     */
    @Override
    public Observable<BaseResponse<ArrayList<BannerBean>>> getBannerList(String appSecret) {
        return apiService.getBannerList(appSecret);
    }

    /**
     * Same appSecret-only shape as getBannerList, but the result is a list of SubjectBean.
     */
    @Override
    public Observable<BaseResponse<ArrayList<SubjectBean>>> getAllSubjectList(String appSecret) {
        return apiService.getAllSubjectList(appSecret);
    }

    /**
     * getPaperSubjectList and getPaperList take the same (appSecret, gradeCode) pair and differ
     * only in result type. Calling the wrong one shows up at the subscriber, not at this call.
     */
    @Override
    public Observable<BaseResponse<ArrayList<SubjectBean>>> getPaperSubjectList(String appSecret, String gradeCode) {
        return apiService.getPaperSubjectList(appSecret, gradeCode);
    }

    @Override
    public Observable<BaseResponse<ArrayList<TestPaperBean>>> getPaperList(String appSecret, String gradeCode) {
        return apiService.getPaperList(appSecret, gradeCode);
    }

    /**
     * Keyed by subjectCode with appSecret instead of a token, returning a plain list of
     * TeacherBean.
     */
    @Override
    public Observable<BaseResponse<ArrayList<TeacherBean>>> getSubejctTeacher(String appSecret, String subjectCode) {
        return apiService.getSubejctTeacher(appSecret, subjectCode);
    }

    /**
     * Paged as page then pageSize. Both ints are forwarded without bounds checks, so zero or
     * negative values reach the service as given.
     */
    @Override
    public Observable<BaseResponse<SubjectTeacherBean>> getAllSubjectTeacherList(String token, String userId, int page, int pageSize) {
        return apiService.getAllSubjectTeacherList(token, userId, page, pageSize);
    }

    /**
     * Same token, uid, page, pageSize order as getAllSubjectTeacherList.
     */
    @Override
    public Observable<BaseResponse<BuyRecordBean>> vipOrderList(String token, String uid, int page, int pageSize) {
        return apiService.vipOrderList(token, uid, page, pageSize);
    }

    @Override
    public Observable<BaseResponse<QuestionDetailBean>> getQuestionDetail(String token, String userId, String questionId) {
        return apiService.getQuestionDetail(token, userId, questionId);
    }

    /**
     * getMyQuestionList and getAnswerList share an identical signature and result type, so calling
     * one in place of the other compiles.
     */
    @Override
    public Observable<BaseResponse<UserQuestioinBean>> getMyQuestionList(String token, String uid, int page, int pageSize) {
        return apiService.getMyQuestionList(token, uid, page, pageSize);
    }

    @Override
    public Observable<BaseResponse<UserQuestioinBean>> getAnswerList(String token, String uid, int page, int pageSize) {
        return apiService.getAnswerList(token, uid, page, pageSize);
    }

    @Override
    public Observable<BaseResponse<StageBean>> gradeList(String appSecret) {
        return apiService.gradeList(appSecret);
    }

    /**
     * Nine arguments whose order matters: seven Strings in a row (token, uid, question, title,
     * stageid, gradeId, subjectId), then the int type, then the map of RequestBody parts.
     */
    @Override
    public Observable<BaseResponse<QuestionResultBean>> addQuestion(String token, String uid, String question, String title, String stageid, String gradeId, String subjectId, int type, Map<String, RequestBody> contentList) {
        return apiService.addQuestion(token, uid, question, title, stageid, gradeId, subjectId, type, contentList);
    }

    @Override
    public Observable<BaseResponse<OrderQuestionBean>> orderQuestionDetail(String token, String uid, String id) {
        return apiService.orderQuestionDetail(token, uid, id);
    }

    /**
     * Same pattern as addQuestion: four Strings, an int type, then the RequestBody map. The
     * payload is a Boolean.
     */
    @Override
    public Observable<BaseResponse<Boolean>> addFeedBack(String token, String uid, String content, String phone, int type, Map<String, RequestBody> contentList) {
        return apiService.addFeedBack(token, uid, content, phone, type, contentList);
    }

    /**
     * type and count are adjacent ints, so swapping them compiles; remark is the last argument.
     */
    @Override
    public Observable<BaseResponse<PayResultBean>> createOrder(String token, String uid, String goodsId, int type, int count, String remark) {
        return apiService.createOrder(token, uid, goodsId, type, count, remark);
    }

    /**
     * Sends no token, uid or appSecret; only the grade string reaches the service.
     */
    @Override
    public Observable<BaseResponse<ArrayList<SubjectBean>>> getSubjectList(String grade) {
        return apiService.getSubjectList(grade);
    }

    /**
     * Also sends no credentials. The three adjacent ints p, num and type cannot be told apart by
     * the compiler if reordered.
     */
    @Override
    public Observable<BaseResponse<ArrayList<BookBean>>> getBookList(String grade, String subject, int p, int num, int type) {
        return apiService.getBookList(grade, subject, p, num, type);
    }

    /**
     * Unlike most methods here, token and uid come last, after bookId and the two paging ints.
     */
    @Override
    public Observable<BaseResponse<ArrayList<BookContentsBean>>> getBookContents(String bookId, int page, int pageSize, String token, String uid) {
        return apiService.getBookContents(bookId, page, pageSize, token, uid);
    }

    @Override
    public Observable<BaseResponse<BookDetailBean>> getBookDetail(String token, String uid, String id) {
        return apiService.getBookDetail(token, uid, id);
    }

    /**
     * Returns the same BookDetailBean type as getBookDetail, keyed by code instead of id.
     */
    @Override
    public Observable<BaseResponse<BookDetailBean>> scanCodeDetail(String token, String uid, String code) {
        return apiService.scanCodeDetail(token, uid, code);
    }

    /**
     * Takes only token and uid and returns an AskQuestionStatusBean.
     */
    @Override
    public Observable<BaseResponse<AskQuestionStatusBean>> getAskQuestionStatus(String token, String uid) {
        return apiService.getAskQuestionStatus(token, uid);
    }

    /**
     * appSecret-based and paged as page then limit, after the grade and subject codes.
     */
    @Override
    public Observable<BaseResponse<TestPaperResultBean>> getSubjectPaperList(String appSecret, String gradeCode, String subjectCode, int page, int limit) {
        return apiService.getSubjectPaperList(appSecret, gradeCode, subjectCode, page, limit);
    }

    /**
     * The email string is forwarded without any format check, and the payload is a Boolean.
     */
    @Override
    public Observable<BaseResponse<Boolean>> sendEmailPaper(String token, String uid, String paperId, String email) {
        return apiService.sendEmailPaper(token, uid, paperId, email);
    }

    @Override
    public Observable<BaseResponse<ResultBean>> getNewAnswerCount(String token, String uid) {
        return apiService.getNewAnswerCount(token, uid);
    }

    /**
     * Returns a raw BaseResponse. Here page is a String, not an int as in the paged calls.
     */
    @Override
    public Observable<BaseResponse> videoLog(String token, String userId, String bookId, String grade, String label, String page, String subject, String version, String videoId) {
        // All nine string parameters are forwarded positionally.
        return apiService.videoLog(token, userId, bookId, grade, label, page, subject, version, videoId);
    }

    /**
     * The token comes last, after uid and subjectId.
     */
    @Override
    public Observable<BaseResponse<EnglishOneByOneBean>> englishOneByOne(String uid, String subjectId, String token) {
        return apiService.englishOneByOne(uid, subjectId, token);
    }

    /**
     * The balance arrives as a String payload rather than a number, so any parsing is up to the
     * subscriber.
     */
    @Override
    public Observable<BaseResponse<String>> getUserAccountBalance(String token, String uid) {
        return apiService.getUserAccountBalance(token, uid);
    }

    /**
     * pageSize comes before page here, the reverse of getAllSubjectTeacherList.
     */
    @Override
    public Observable<BaseResponse<TimeTableResultBean>> getCourseList(String token, String uid, String userMobile, String courseStatus, int pageSize, int page) {
        return apiService.getCourseList(token, uid, userMobile, courseStatus, pageSize, page);
    }

    @Override
    public Observable<BaseResponse<TimeTableBean>> getTimeTableDetail(String token, String uid, String scheduleId) {
        return apiService.getTimeTableDetail(token, uid, scheduleId);
    }

    /**
     * page then size, with classId after the paging ints.
     */
    @Override
    public Observable<BaseResponse<EnglishOrderResultBean>> getMyOrderList(String token, String uid, String statusDesc, int page, int size, String classId) {
        return apiService.getMyOrderList(token, uid, statusDesc, page, size, classId);
    }

    /**
     * The trailing int type is forwarded as given, with no range check.
     */
    @Override
    public Observable<BaseResponse<EnglishOrderBean>> getOrderDetail(String token, String uid, String orderId, int type) {
        return apiService.getOrderDetail(token, uid, orderId, type);
    }

    /**
     * The token comes last, as in englishOneByOne. postOrderRefund instead takes the token first,
     * followed by refund details.
     */
    @Override
    public Observable<BaseResponse<OrderRefundBean>> orderRefund(String uid, String orderId, String token) {
        return apiService.orderRefund(uid, orderId, token);
    }

    @Override
    public Observable<BaseResponse<MyCourseResultBean>> getMyCourseList(String token, String uid) {
        return apiService.getMyCourseList(token, uid);
    }

    @Override
    public Observable<BaseResponse<MyCourseBean>> getMyCourseDetail(String token, String uid, String classId) {
        return apiService.getMyCourseDetail(token, uid, classId);
    }

    /**
     * pageSize comes before page, as in getCourseList.
     */
    @Override
    public Observable<BaseResponse<MyCourseLessonResultBean>> getCourseLesson(String token, String uid, String userMobile, String classId, int pageSize, int page) {
        return apiService.getCourseLesson(token, uid, userMobile, classId, pageSize, page);
    }

    /**
     * The paging ints are named p and num, in that order.
     */
    @Override
    public Observable<BaseResponse<TradeRecordResultBean>> getMyTradeRecord(String token, String uid, int p, int num) {
        return apiService.getMyTradeRecord(token, uid, p, num);
    }

    /**
     * Takes only token and uid and returns a list of RechargeConfigBean.
     */
    @Override
    public Observable<BaseResponse<ArrayList<RechargeConfigBean>>> getRechargeConfig(String token, String uid) {
        return apiService.getRechargeConfig(token, uid);
    }

    /**
     * Three trailing Strings (id, types, sendLogo) follow token and uid, and all are forwarded
     * unchanged.
     */
    @Override
    public Observable<BaseResponse<CourseInfoBean>> getCourseInfo(String token, String uid, String id, String types, String sendLogo) {
        return apiService.getCourseInfo(token, uid, id, types, sendLogo);
    }

    /**
     * Extra order fields travel in a String-to-String map that is forwarded as given. The second
     * argument is eid rather than uid.
     */
    @Override
    public Observable<BaseResponse<EnglishOrderBean>> makeOrder(String token, String eid, String id, Map<String, String> map) {
        return apiService.makeOrder(token, eid, id, map);
    }

    /**
     * typeCode is a String code, not an int, and it is the last of four Strings.
     */
    @Override
    public Observable<BaseResponse<PayResultBean>> payOrder(String totken, String uid, String oid, String typeCode) {
        return apiService.payOrder(totken, uid, oid, typeCode);
    }

    @Override
    public Observable<BaseResponse<EnglishOrderBean>> getOrderInfo(String token, String uid, String oid) {
        return apiService.getOrderInfo(token, uid, oid);
    }

    /**
     * Eight Strings in a row, with payMoney also passed as a String. Since none differ in type,
     * the order token, uid, oid, nickname, phone, payMoney, payTo, reason is kept only by this
     * call.
     */
    @Override
    public Observable<BaseResponse<ResultDataBean>> postOrderRefund(String token,
                                                                    String uid,
                                                                    String oid,
                                                                    String nickname,
                                                                    String phone,
                                                                    String payMoney,
                                                                    String payTo,
                                                                    String reason) {
        return apiService.postOrderRefund(token, uid, oid, nickname, phone, payMoney, payTo, reason);
    }

    /**
     * cancleOrder and cancleRefund have identical signatures and result types, so calling the
     * wrong one compiles.
     */
    @Override
    public Observable<BaseResponse<ResultDataBean>> cancleOrder(String token, String uid, String oid) {
        return apiService.cancleOrder(token, uid, oid);
    }

    @Override
    public Observable<BaseResponse<ResultDataBean>> cancleRefund(String token, String uid, String oid) {
        return apiService.cancleRefund(token, uid, oid);
    }

    @Override
    public Observable<BaseResponse<AdStatusBean>> getAdStatus(String token, String uid, String adId) {
        return apiService.getAdStatus(token, uid, adId);
    }

    /**
     * Sends only classType, with no credentials.
     */
    @Override
    public Observable<BaseResponse<ArrayList<EnglishCourseBean>>> getClassList(String classType) {
        return apiService.getClassList(classType);
    }

    /**
     * Keyed by courseId and returns a CourseDetailBean, unlike getCourseInfo's CourseInfoBean.
     */
    @Override
    public Observable<BaseResponse<CourseDetailBean>> getCourseDetail(String token, String uid, String courseId) {
        return apiService.getCourseDetail(token, uid, courseId);
    }

    @Override
    public Observable<BaseResponse<NoticeBean>> getNotice(String token) {
        // Takes only the token, with no uid.
        return apiService.getNotice(token);
    }

    /**
     * Returns a raw BaseResponse. Seven Strings are forwarded in order, ending with analyzeId and
     * content.
     */
    @Override
    public Observable<BaseResponse> addQuestionBug(String token, String userId, String gradeCode, String subjectCode, String bookId, String analyzeId, String content) {
        return apiService.addQuestionBug(token, userId, gradeCode, subjectCode, bookId, analyzeId, content);
    }

    /**
     * Takes the same single grade argument as getSubjectList, but yields a SubjectResultBean
     * instead of an ArrayList of SubjectBean.
     */
    @Override
    public Observable<BaseResponse<SubjectResultBean>> getSubjectListV2(String grade) {

        return apiService.getSubjectListV2(grade);
    }

    /**
     * Returns a raw BaseResponse and sends only type.
     */
    @Override
    public Observable<BaseResponse> validLoginType(String type) {
        return apiService.validLoginType(type);
    }

    @Override
    public Observable<BaseResponse<UserBean>> loginMobile(String token, String opToken, String operator, String wxtAppSecret) {
        // wxtAppSecret is the last argument, after operator.
        return apiService.loginMobile(token, opToken, operator, wxtAppSecret);
    }

    /**
     * The result is a list, so subscribers should handle zero or several entries. userMobile goes
     * last, and no uid is sent.
     */
    @Override
    public Observable<BaseResponse<ArrayList<BookBean>>> scanBookIsbn(String token, String bookIsbn, String userMobile) {
        return apiService.scanBookIsbn(token, bookIsbn, userMobile);
    }

    /**
     * Shares the BookDetailBean result with getBookDetail and scanCodeDetail, keyed here by
     * analyzeId.
     */
    @Override
    public Observable<BaseResponse<BookDetailBean>> getAnalyzeDetail(String token, String uid, String analyzeId) {
        return apiService.getAnalyzeDetail(token, uid, analyzeId);
    }

    /**
     * page as p, then pageSize, after the grade and subject strings.
     */
    @Override
    public Observable<BaseResponse<ArrayList<BookBean>>> getReferenceBook(String token, String uid, String grade, String subject, int p, int pageSize) {
        return apiService.getReferenceBook(token, uid, grade, subject, p, pageSize);
    }

    /**
     * The image travels in the RequestBody map, and the reply payload is a String.
     */
    @Override
    public Observable<BaseResponse<String>> updateUserIcon(String token, String uid, Map<String, RequestBody> map) {
        return apiService.updateUserIcon(token, uid, map);
    }

    /**
     * The trailing int type is forwarded as given, and the payload is a Boolean.
     */
    @Override
    public Observable<BaseResponse<Boolean>> downloadCount(String token, String userId, String paperId, int type) {
        return apiService.downloadCount(token, userId, paperId, type);
    }

    @Override
    public Observable<BaseResponse<ArrayList<SinologyTypeBean>>> getStageList(String token, String uid) {
        return apiService.getStageList(token, uid);
    }

    /**
     * Takes a single page int with no page size.
     */
    @Override
    public Observable<BaseResponse<SinologyResultBean>> getSinologyList(String token, String uid, String type, int page) {
        return apiService.getSinologyList(token, uid, type, page);
    }

    /**
     * pageCount comes before page, after the keyWord string.
     */
    @Override
    public Observable<BaseResponse<SinologyResultBean>> searchSinology(String token, String uid, String keyWord, int pageCount, int page) {
        return apiService.searchSinology(token, uid, keyWord, pageCount, page);
    }

    /**
     * readTime is an int forwarded without checks, and the result is typed as BookBean.
     */
    @Override
    public Observable<BaseResponse<BookBean>> addReadLog(String token, String uid, String sinologyId, String sinologyTitle, int readTime) {
        return apiService.addReadLog(token, uid, sinologyId, sinologyTitle, readTime);
    }

    /**
     * Takes only appSecret, like getBannerList.
     */
    @Override
    public Observable<BaseResponse<ArrayList<AdBean>>> getAdList(String appSecret) {
        return apiService.getAdList(appSecret);
    }

    @Override
    public Observable<BaseResponse<UserBean>> getUserInfo(String token, String uid) {
        return apiService.getUserInfo(token, uid);
    }

    @Override
    public Observable<BaseResponse<ArrayList<CalligraphyTypeBean>>> getCalligraphyType(String token, String uid) {
        return apiService.getCalligraphyType(token, uid);
    }

    /**
     * Keyed by courseFieldId, returning a list of CalligraphyBean.
     */
    @Override
    public Observable<BaseResponse<ArrayList<CalligraphyBean>>> getCalligraphyList(String token, String uid, String courseFieldId) {
        return apiService.getCalligraphyList(token, uid, courseFieldId);
    }

    /**
     * Keyed by contentCourseId and returns a CalligraphyResultBean rather than a list.
     */
    @Override
    public Observable<BaseResponse<CalligraphyResultBean>> getChaptersList(String token, String uid, String contentCourseId) {
        return apiService.getChaptersList(token, uid, contentCourseId);
    }

    @Override
    public Observable<BaseResponse<ArrayList<NewsTypeBean>>> getNewsType(String token, String uid) {
        return apiService.getNewsType(token,uid);
    }

    /**
     * pageSize comes before page, after classifyId.
     */
    @Override
    public Observable<BaseResponse<ArrayList<NewsBean>>> getNewsList(String token, String uid, String classifyId, int pageSize, int page) {
        return apiService.getNewsList(token,uid,classifyId,pageSize,page);
    }

    @Override
    public Observable<BaseResponse<NewsBean>> getNewsInfo(String token, String uid, String id) {
        return apiService.getNewsInfo(token, uid, id);
    }

    /**
     * Keyed by pdfId and returns an SfktDetailBean.
     */
    @Override
    public Observable<BaseResponse<SfktDetailBean>> getPdfHtml(String token, String uid, String pdfId) {
        return apiService.getPdfHtml(token, uid, pdfId);
    }

    /**
     * Here type is a String, unlike the int type used elsewhere. readTime is an int, and the
     * payload is a Boolean.
     */
    @Override
    public Observable<BaseResponse<Boolean>> addVideoPdfLog(String token, String uid, String type, String contentId, int readTime) {
        return apiService.addVideoPdfLog(token, uid, type, contentId, readTime);
    }


}

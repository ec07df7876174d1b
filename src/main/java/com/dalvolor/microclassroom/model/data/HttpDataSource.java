package com.dalvolor.microclassroom.model.data;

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

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Map;

import me.goldze.mvvmhabit.http.BaseResponse;

import okhttp3.RequestBody;

import retrofit2.http.PartMap;

/**
 * Remote calls of the app, each returning an RxJava Observable of the library's BaseResponse
 * envelope. Calls made before login (sendCode, loginByCode, loginMobile, login, forgetPwd,
 * forgetSetPwd, validLoginType) take no user token, though loginMobile takes the one-click login
 * token first. gradeList, getBannerList, getAllSubjectList, getAdList, getSubejctTeacher and the
 * test paper lists take the app secret instead, getSubjectList, getSubjectListV2, getClassList
 * and getBookList take neither, getBookContents takes the token fourth, and every other call
 * takes it first. Argument order is not uniform: createOrder puts subjectId before userId, and
 * getBookContents puts pageIndex and pageSize before userId. Most arguments are Strings, so a
 * swap still compiles. Paging also differs: most lists take pageIndex and pageSize,
 * getNewsList, getCourseList and getCourseLesson take pageSize then page, searchSinology takes
 * pageCount then page, and getSinologyList takes only pageIndex.
 */
public interface HttpDataSource {
    /**
     * 获取验证码
     */
    Observable<BaseResponse> sendCode(int type, String mobile);

    /**
     * 验证码登录
     */
    Observable<BaseResponse<UserBean>> loginByCode(String appSecret, String userMobile, String userCode);

    /**
     * 密码登录
     */
    Observable<BaseResponse<UserBean>> loginMobile(String token, String opToken, String operator, String wxtAppSecret);

    /**
     * 重置密码
     */
    Observable<BaseResponse> vaildUserPwdCode(String token, String userId, String userMobile, String userCode);

    /**
     * 登录
     */
    Observable<BaseResponse<UserBean>> login(String appSecret, String userMobile, String userPwd);

    /**
     * 忘记密码界面，获取验证码，判断是否有该手机号
     */
    Observable<BaseResponse<UserBean>> forgetPwd(String appSecret, String userMobile, String userCode);

    /**
     * 忘记密码
     */
    Observable<BaseResponse<UserBean>> forgetSetPwd(String appSecret, String userId, String password, String userConfirmPwd);

    /**
     * 获取轮播图
     * @param appSecret
     * @return
     */
    Observable<BaseResponse<ArrayList<BannerBean>>> getBannerList(String appSecret);

    /**
     * 获取公告
     * @param token
     * @return
     */
    Observable<BaseResponse<NoticeBean>> getNotice(String token);

    /**
     * 获取科目
     * @param grade
     * @return
     */
    Observable<BaseResponse<ArrayList<SubjectBean>>> getSubjectList(String grade);

    /**
     * Returns a SubjectResultBean wrapper instead of the ArrayList<SubjectBean> of getSubjectList,
     * so callers moving between the two must read the result differently.
     */
    Observable<BaseResponse<SubjectResultBean>> getSubjectListV2(String grade);

    /**
     * 获取全部科目
     * @param appSecret
     * @return
     */
    Observable<BaseResponse<ArrayList<SubjectBean>>> getAllSubjectList(String appSecret);

    /**
     * 获取全部科目老师
     * @param token
     * @return
     */
    Observable<BaseResponse<SubjectTeacherBean>> getAllSubjectTeacherList(String token, String userId, int pageIndex, int pageSize);

    /**
     * 获取老师
     * @param appSecret
     * @return
     */
    Observable<BaseResponse<ArrayList<TeacherBean>>> getSubejctTeacher(String appSecret, String subjectCode);

    /**
     * 获取最新考试列表
     * @param appSecret
     * @return
     */
    Observable<BaseResponse<TestPaperResultBean>> getSubjectPaperList(String appSecret, String gradeCode, String subjectCode, int pageIndex, int pageSize);

    /**
     * 发送试卷到邮箱
     * @param token
     * @return
     */
    Observable<BaseResponse<Boolean>> sendEmailPaper(String token, String userId, String paperId, String email);

    /**
     * 获取用户余额
     * @param token
     * @param userId
     * @return
     */
    Observable<BaseResponse<String>> getUserAccountBalance(String token, String userId);

    /**
     * 获取考试列表科目分类
     * @param appSecret
     * @return
     */
    Observable<BaseResponse<ArrayList<SubjectBean>>> getPaperSubjectList(String appSecret, String gradeCode);

    /**
     * 获取最新考试列表
     * @param appSecret
     * @return
     */
    Observable<BaseResponse<ArrayList<TestPaperBean>>> getPaperList(String appSecret, String gradeCode);

    /**
     * 获取课表详情
     * @param token
     * @param userId
     * @param scheduleId
     * @return
     */
    Observable<BaseResponse<TimeTableBean>> getTimeTableDetail(String token, String userId, String scheduleId);

    /**
     * 获取会员权益
     */
    Observable<BaseResponse<MemberBean>> getMemberVipList(String token, String userId);

    /**
     * 获取我的列表
     * @param token
     * @param userId
     * @return
     */
    Observable<BaseResponse<MyCourseResultBean>> getMyCourseList(String token, String userId);

    /**
     * 获取教材
     */
    Observable<BaseResponse<ArrayList<BookBean>>> getReferenceBook(String token, String userId, String grade,
                                                                   String subject, int pageIndex, int pageSize);

    /**
     * 获取广告列表
     * @param appSecret
     * @return
     */
    Observable<BaseResponse<ArrayList<AdBean>>> getAdList(String appSecret);

    /**
     * 我的课程
     * @param token
     * @param userId
     * @param classId
     * @return
     */
    Observable<BaseResponse<MyCourseBean>> getMyCourseDetail(String token, String userId, String classId);

    /**
     * 课程列表
     * @param token
     * @param userId
     * @param userMobile
     * @param courseStatus
     * @return
     */
    Observable<BaseResponse<TimeTableResultBean>> getCourseList(String token, String userId, String userMobile, String courseStatus, int pageSize, int page);

    /**
     * 课程详情
     * @param token
     * @param userId
     * @param courseId
     * @return
     */
    Observable<BaseResponse<CourseDetailBean>> getCourseDetail(String token, String userId, String courseId);

    /**
     * 创建订单
     * @param token
     * @param userId
     * @param subjectId
     * @param courseId
     * @param type
     * @param teacherId
     * @return
     */
    Observable<BaseResponse<PayResultBean>> createOrder(String token, String subjectId, String userId, int type, int courseId, String teacherId);

    /**
     * 获取我的订单列表
     * @param token
     * @param userId
     * @param pageIndex
     * @param pageSize
     * @return
     */
    Observable<BaseResponse<EnglishOrderResultBean>> getMyOrderList(String token, String userId, String position, int pageIndex, int pageSize, String courseName);

    /**
     * 获取年级
     * @param appSecret
     * @return
     */
    Observable<BaseResponse<StageBean>> gradeList(String appSecret);

    /**
     * 获取我的会员购买记录
     * @param token
     * @param userId
     * @param pageIndex
     * @param pageSize
     * @return
     */
    Observable<BaseResponse<BuyRecordBean>> vipOrderList(String token, String userId, int pageIndex, int pageSize);

    /**
     * 获取用户资料
     * @param token
     * @param userId
     * @return
     */
    Observable<BaseResponse<UserBean>> getUserInfo(String token, String userId);

    /**
     * 更新用户资料
     * @param token
     * @param userId
     * @param type
     * @param data
     * @return
     */
    Observable<BaseResponse<UserBean>> updateUserInfo(String token, String userId, String type, String data);

    /**
     * 更新密码
     * @param token
     * @param userId
     * @param userPwd
     * @param userConfirmPwd
     * @return
     */
    Observable<BaseResponse<UserBean>> updateUserPwd(String token, String userId, String userPwd, String userConfirmPwd);

    /**
     * 上传用户头像
     */
    Observable<BaseResponse<String>> updateUserIcon(String token, String userId, Map<String, RequestBody> params);

    /**
     * 订单详情（支付顾问）
     * @param token
     * @param userId
     * @param orderId
     * @param type
     * @return
     */
    Observable<BaseResponse<EnglishOrderBean>> getOrderDetail(String token, String userId, String orderId, int type);

    /**
     * 订单支付前获取订单信息
     * @param token
     * @param userId
     * @param orderId
     * @return
     */
    Observable<BaseResponse<EnglishOrderBean>> getOrderInfo(String token, String userId, String orderId);

    /**
     * 请求支付
     * @param token
     * @param userId
     * @param orderId
     * @param payType
     * @return
     */
    Observable<BaseResponse<PayResultBean>> payOrder(String token, String userId, String orderId, String payType);

    /**
     * 新的创建订单接口
     * @param token
     * @param userId
     * @param courseId
     * @param params
     * @return
     */
    Observable<BaseResponse<EnglishOrderBean>> makeOrder(String token, String userId, String courseId, Map<String, String> params);

    /**
     * addVideoPdfLog-添加学习记录
     * @param token
     * @param userId
     * @param type
     * @param contentId
     * @param readTime
     * @return
     */
    Observable<BaseResponse<Boolean>> addVideoPdfLog(String token, String userId, String type, String contentId, int readTime);

    /**
     * 添加视频播放记录
     * @param token
     * @param userId
     * @param bookId
     * @param grade
     * @param label
     * @param page
     * @param subject
     * @param version
     * @param videoId
     * @return
     */
    Observable<BaseResponse> videoLog(String token, String userId, String bookId, String grade, String label, String page, String subject, String version, String videoId);

    /**
     * 获取交易记录
     * @param token
     * @param userId
     * @param pageIndex
     * @param pageSize
     * @return
     */
    Observable<BaseResponse<TradeRecordResultBean>> getMyTradeRecord(String token, String userId, int pageIndex, int pageSize);

    /**
     * 获取广告状态
     * @param token
     * @param userId
     * @param courseId
     * @return
     */
    Observable<BaseResponse<AdStatusBean>> getAdStatus(String token, String userId, String courseId);

    /**
     * 获取书本列表
     * @param grade
     * @param subject
     * @param pageIndex
     * @param pageSize
     * @param type
     * @return
     */
    Observable<BaseResponse<ArrayList<BookBean>>> getBookList(String grade, String subject,
                                                              int pageIndex, int pageSize, int type);

    /**
     * 获取学堂类别列表
     * @param token
     * @param userId
     * @return
     */
    Observable<BaseResponse<ArrayList<NewsTypeBean>>> getNewsType(String token, String userId);

    /**
     * 获取学堂列表
     * @param token
     * @param userId
     * @param categoryId
     * @param pageSize
     * @param page
     * @return
     */
    Observable<BaseResponse<ArrayList<NewsBean>>> getNewsList(String token, String userId,
                                                              String categoryId, int pageSize, int page);

    /**
     * 获取学堂详情
     * @param token
     * @param userId
     * @param newsId
     * @return
     */
    Observable<BaseResponse<NewsBean>> getNewsInfo(String token, String userId,
                                                              String newsId);

    /**
     * 获取解析章节
     * @param token
     * @param userId
     * @param analyzeId
     * @return
     */
    Observable<BaseResponse<BookDetailBean>> getAnalyzeDetail(String token, String userId, String analyzeId);

    /**
     * 获取书本详情
     * @param token
     * @param userId
     * @param id
     * @return
     */
    Observable<BaseResponse<BookDetailBean>> getBookDetail(String token, String userId, String id);

    /**
     * 获取书本目录
     * @param bookId
     * @param token
     * @param userId
     * @return
     */
    Observable<BaseResponse<ArrayList<BookContentsBean>>> getBookContents(String bookId, int pageIndex, int pageSize, String token,
                                                                          String userId);

    /**
     * 获取英语课程列表
     * @param classType
     * @return
     */
    Observable<BaseResponse<ArrayList<EnglishCourseBean>>> getClassList(String classType);

    /**
     * 获取游学
     * @param token
     * @param userId
     * @param stageId
     * @param pageIndex
     * @return
     */
    Observable<BaseResponse<SinologyResultBean>> getSinologyList(String token, String userId, String stageId, int pageIndex);

    /**
     * 获取游学分类
     * @param token
     * @param userId
     * @return
     */
    Observable<BaseResponse<ArrayList<SinologyTypeBean>>> getStageList(String token, String userId);

    /**
     * 搜索游学
     * @param token
     * @param userId
     * @param keyword
     * @param pageCount
     * @param page
     * @return
     */
    Observable<BaseResponse<SinologyResultBean>> searchSinology(String token, String userId, String keyword, int pageCount, int page);

    /**
     * 获取卡帕分类
     * @param token
     * @param userId
     * @return
     */
    Observable<BaseResponse<ArrayList<CalligraphyTypeBean>>> getCalligraphyType(String token, String userId);

    /**
     * 获取卡帕列表
     * @param token
     * @param userId
     * @return
     */
    Observable<BaseResponse<ArrayList<CalligraphyBean>>> getCalligraphyList(String token, String userId, String courseFieldId);

    /**
     * 获取卡帕目录
     * @param token
     * @param userId
     * @param contentCourseId
     * @return
     */
    Observable<BaseResponse<CalligraphyResultBean>> getChaptersList(String token, String userId, String contentCourseId);

    /**
     * 扫描ISBN获取书本
     * @param token
     * @param bookIsbn
     * @param userMobile
     * @return
     */
    Observable<BaseResponse<ArrayList<BookBean>>> scanBookIsbn(String token, String bookIsbn, String userMobile);

    /**
     * 扫描二维码获取信息
     * @param token
     * @param userId
     * @param code
     * @return
     */
    Observable<BaseResponse<BookDetailBean>> scanCodeDetail(String token, String userId, String code);


    /**
     * Takes only the login type and no token, so it can run before login. The response has no
     * typed payload.
     */
    Observable<BaseResponse> validLoginType(String loginType);


    /**
     * All seven arguments are Strings. Keep them in the declared order, since the compiler cannot
     * catch a swap between gradeCode, subjectCode, bookId, analyzeId and content.
     */
    Observable<BaseResponse> addQuestionBug(String token, String userId, String gradeCode, String subjectCode, String bookId, String analyzeId, String content);

    /**
     * Returns ResultDataBean, the same result type as cancleRefund and postOrderRefund.
     */
    Observable<BaseResponse<ResultDataBean>> cancleOrder(String token, String userId, String orderId);

    /**
     * Takes no question or order id, so the status returned is per user.
     */
    Observable<BaseResponse<AskQuestionStatusBean>> getAskQuestionStatus(String token, String userId);

    /**
     * Same signature and result type as getMyQuestionList. The compiler cannot tell the two apart,
     * so check which one a screen calls.
     */
    Observable<BaseResponse<UserQuestioinBean>> getAnswerList(String token, String userId, int pageIndex, int pageSize);

    /**
     * The count comes back inside a ResultBean, not as a number.
     */
    Observable<BaseResponse<ResultBean>> getNewAnswerCount(String token, String userId);

    Observable<BaseResponse<UserQuestioinBean>> getMyQuestionList(String token, String userId, int pageIndex, int pageSize);

    Observable<BaseResponse<ArrayList<RechargeConfigBean>>> getRechargeConfig(String token, String userId);

    Observable<BaseResponse<QuestionDetailBean>> getQuestionDetail(String token, String userId, String questionId);

    Observable<BaseResponse<QuestionResultBean>> addQuestion(String token, String userId, String gradeId, String subjectId, String content, String mobile, String email, int fileType, @PartMap Map<String, RequestBody> params);
    /**
     * Returns a BookBean rather than a Boolean, unlike the other logging calls addVideoPdfLog and
     * downloadCount.
     */
    Observable<BaseResponse<BookBean>> addReadLog(String token, String userId, String sinologyId, String sinologyTitle, int readTime);
    /**
     * Eight String arguments follow one another, with contact details and the refund account
     * between reason and remark. Argument order must match the declaration exactly.
     */
    Observable<BaseResponse<ResultDataBean>> postOrderRefund(String token, String userId, String orderId, String mobile, String reason, String email, String account, String remark);

    /**
     * Returns an OrderRefundBean for one order, while postOrderRefund and cancleRefund return
     * ResultDataBean.
     */
    Observable<BaseResponse<OrderRefundBean>> orderRefund(String token, String userId, String orderId);

    Observable<BaseResponse<ResultDataBean>> cancleRefund(String token, String userId, String orderId);

    Observable<BaseResponse<SfktDetailBean>> getPdfHtml(String token, String userId, String contentId);

    Observable<BaseResponse<OrderQuestionBean>> orderQuestionDetail(String token, String userId, String orderId);

    /**
     * type is an int code passed through unchanged. Its values are not defined in this interface.
     */
    Observable<BaseResponse<Boolean>> downloadCount(String token, String userId, String paperId, int type);

    Observable<BaseResponse<Boolean>> addFeedBack(String token, String userId, String content, String title, int fileType, Map<String, RequestBody> params);

    Observable<BaseResponse<EnglishOneByOneBean>> englishOneByOne(String token, String userId, String courseId);

    /**
     * Takes courseId before kaid. Both are Strings, so a swap compiles.
     */
    Observable<BaseResponse<CourseInfoBean>> getCourseInfo(String token, String userId, String courseId, String kaid, String registerType);

    /**
     * Paged by pageSize and page and keyed by both userMobile and classId.
     */
    Observable<BaseResponse<MyCourseLessonResultBean>> getCourseLesson(String token, String userId, String userMobile, String classId, int pageSize, int page);
}

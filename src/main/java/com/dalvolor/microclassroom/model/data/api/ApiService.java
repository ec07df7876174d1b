/*
 * Declares, as a Retrofit interface, the HTTP calls the app makes to its backend, from catalogue
 * lookups and login flows to orders, courses, questions and reading logs. Every method is a POST
 * whose path is resolved against the base URL of the Retrofit instance that creates the interface.
 * All methods but refToken return a deferred RxJava Observable wrapping a BaseResponse, so nothing
 * is sent until a caller subscribes. Credentials travel as body fields, never as headers. Public
 * lookups send app_secret, and account calls send token and user_id, so callers must supply them
 * on every call.
 */
package com.dalvolor.microclassroom.model.data.api;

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
import com.dalvolor.microclassroom.bean.RefTokenBean;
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

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * The interface has no implementation in code; Retrofit.create builds a proxy that turns each
 * method's annotations and arguments into a request. Each Observable method sends nothing until
 * subscribed, and each new subscription issues a fresh request, so resubscribing (for example
 * through a retry operator) repeats the POST and any side effect it has on the server.
 */
public interface ApiService {

    /**
     * FormUrlEncoded makes the body application/x-www-form-urlencoded, with one key per Field
     * parameter. A null String argument is dropped from the body rather than sent as an empty
     * value. Unlike most lookups here, the grade data comes back as a single StageBean, not an
     * ArrayList.
     */
    @POST("Api/Index/gradeList")
    @FormUrlEncoded
    Observable<BaseResponse<StageBean>> gradeList(@Field("app_secret") String app_secret);

    /**
     * Lists subjects keyed only by app_secret, whereas getSubjectList below filters by grade and
     * posts to a different path; both decode their items as SubjectBean.
     */
    @POST("Api/Index/subjectList")
    @FormUrlEncoded
    Observable<BaseResponse<ArrayList<SubjectBean>>> getAllSubjectList(@Field("app_secret") String app_secret);

    /**
     * A public lookup that needs no token, only app_secret, so it can run before any user is
     * logged in.
     */
    @POST("Api/Index/bannerList")
    @FormUrlEncoded
    Observable<BaseResponse<ArrayList<BannerBean>>> getBannerList(@Field("app_secret") String app_secret);

    /**
     * Sends only grade, with no app_secret or token. The path string, with its lowercase api/book,
     * is used exactly as written.
     */
    @POST("api/book/subjectList")
    @FormUrlEncoded
    Observable<BaseResponse<ArrayList<SubjectBean>>> getSubjectList(@Field("grade") String grade);

    /**
     * Paging uses the keys p and num here, not page and limit. For example getBookList("3", "2",
     * 1, 20, 0) posts grade=3&subject=2&p=1&num=20&type=0. The int fields are always present
     * because an int cannot be null.
     */
    @POST("api/book/bookList")
    @FormUrlEncoded
    Observable<BaseResponse<ArrayList<BookBean>>> getBookList(@Field("grade") String grade,
                                                              @Field("subject") String subject,
                                                              @Field("p") int p,
                                                              @Field("num") int num,
                                                              @Field("type") int type);

    /**
     * Sends app_secret and subject_code only. The result is a flat ArrayList of TeacherBean with
     * no paging fields, so the whole list arrives in one response.
     */
    @POST("Api/Index/subjectUserList")
    @FormUrlEncoded
    Observable<BaseResponse<ArrayList<TeacherBean>>> getSubejctTeacher(@Field("app_secret") String app_secret,
                                                                       @Field("subject_code") String subject_code);

    /**
     * Filters by grade_code alone; no subject or paging field is sent, so all papers for that
     * grade arrive in one response.
     */
    @POST("api/Index/partPaperList")
    @FormUrlEncoded
    Observable<BaseResponse<ArrayList<TestPaperBean>>> getPaperList(@Field("app_secret") String app_secret,
                                                                    @Field("grade_code") String grade_code);

    /**
     * Returns the subjects for a grade under the Bookpaper path. getSubjectPaperList takes the
     * same grade_code plus a subject_code.
     */
    @POST("api/Bookpaper/paperSubjectList")
    @FormUrlEncoded
    Observable<BaseResponse<ArrayList<SubjectBean>>> getPaperSubjectList(@Field("app_secret") String app_secret,
                                                                         @Field("grade_code") String grade_code);

    /**
     * Paged with page and limit, and the response is a TestPaperResultBean wrapper rather than a
     * bare list, so any paging data the server returns lives in that bean. For example page=2 and
     * limit=10 post page=2&limit=10.
     */
    @POST("Api/Bookpaper/pagePaperList")
    @FormUrlEncoded
    Observable<BaseResponse<TestPaperResultBean>> getSubjectPaperList(@Field("app_secret") String app_secret,
                                                                      @Field("grade_code") String grade_code,
                                                                      @Field("subject_code") String subject_code,
                                                                      @Field("page") int page,
                                                                      @Field("limit") int limit);

    /**
     * download_type is an int, so it is always in the body. The Boolean payload is whatever the
     * server places in the BaseResponse data.
     */
    @POST("Api/Bookpaper/updatePaperDownload")
    @FormUrlEncoded
    Observable<BaseResponse<Boolean>> downloadCount(@Field("token") String token,
                                                    @Field("user_id") String user_id,
                                                    @Field("paper_id") String paper_id,
                                                    @Field("download_type") int download_type);

    /**
     * Needs token and user_id alongside paper_id and email. A null email is left out of the form
     * rather than sent empty, so the caller has to check the input before calling.
     */
    @POST("Api/Bookpaper/postSendEmail")
    @FormUrlEncoded
    Observable<BaseResponse<Boolean>> sendEmailPaper(@Field("token") String token,
                                                     @Field("user_id") String user_id,
                                                     @Field("paper_id") String paper_id,
                                                     @Field("email") String email);

    /**
     * The path begins with a slash, so Retrofit resolves it from the host root and discards any
     * path segment of the base URL, whereas paths without a slash are appended to it. The raw
     * BaseResponse declares no payload type.
     */
    @POST("/Api/Logintype/validLoginType")
    @FormUrlEncoded
    Observable<BaseResponse> validLoginType(@Field("login_type") String login_type);

    /**
     * code_type is an int and always sent. user_mobile is the only other field, so no app_secret
     * or token goes with this request.
     */
    @POST("Api/User/sendCodeV2")
    @FormUrlEncoded
    Observable<BaseResponse> sendCode(@Field("code_type") int code_type,
                                      @Field("user_mobile") String user_mobile);

    /**
     * Posts the mobile and the code with app_secret and returns a UserBean, the same type login
     * returns, so both login paths can be handled by one consumer.
     */
    @POST("Api/User/codeLogin")
    @FormUrlEncoded
    Observable<BaseResponse<UserBean>> loginByCode(@Field("app_secret") String app_secret,
                                                   @Field("user_mobile") String user_mobile,
                                                   @Field("user_code") String user_code);

    /**
     * The password is put into the form body as given. Nothing in this declaration changes field
     * values beyond URL encoding, so any hashing has to happen in the caller.
     */
    @POST("Api/User/userPwdLogin")
    @FormUrlEncoded
    Observable<BaseResponse<UserBean>> login(@Field("app_secret") String app_secret,
                                             @Field("user_mobile") String user_mobile,
                                             @Field("user_pwd") String user_pwd);

    /**
     * Takes the mobile and verification code but no new password. The separate forgetSetPwd call
     * carries the password and a user_id instead.
     */
    @POST("Api/User/forgetPwd")
    @FormUrlEncoded
    Observable<BaseResponse<UserBean>> forgetPwd(@Field("app_secret") String app_secret,
                                                 @Field("user_mobile") String user_mobile,
                                                 @Field("user_code") String user_code);

    /**
     * user_pwd and user_confirm_pwd are sent as separate fields. Nothing here compares them, so a
     * match check must happen in the caller or on the server.
     */
    @POST("Api/User/forgetSetPwd")
    @FormUrlEncoded
    Observable<BaseResponse<UserBean>> forgetSetPwd(@Field("app_secret") String app_secret,
                                                    @Field("user_id") String user_id,
                                                    @Field("user_pwd") String user_pwd,
                                                    @Field("user_confirm_pwd") String user_confirm_pwd);

    /**
     * Uses the key wxt_app_secret rather than app_secret, plus op_token and operator. The leading
     * slash makes the path resolve from the host root.
     */
    @POST("/Api/Mobtechlogin/login")
    @FormUrlEncoded
    Observable<BaseResponse<UserBean>> loginMobile(@Field("token") String token,
                                                   @Field("op_token") String op_token,
                                                   @Field("operator") String operator,
                                                   @Field("wxt_app_secret") String wxt_app_secret);

    /**
     * Posts token, user_id, mobile and code and declares no payload type. updateUserPwd is the
     * call that posts the new password and its confirmation for a user_id.
     */
    @POST("Api/Usercenter/vaildUserPwdCode")
    @FormUrlEncoded
    Observable<BaseResponse> vaildUserPwdCode(@Field("token") String token,
                                              @Field("user_id") String user_id,
                                              @Field("user_mobile") String user_mobile,
                                              @Field("user_code") String user_code);

    /**
     * Has the same password field pair as forgetSetPwd but is authenticated by token instead of
     * app_secret.
     */
    @POST("Api/Usercenter/updateUserPwd")
    @FormUrlEncoded
    Observable<BaseResponse<UserBean>> updateUserPwd(@Field("token") String token,
                                                     @Field("user_id") String user_id,
                                                     @Field("user_pwd") String user_pwd,
                                                     @Field("user_confirm_pwd") String user_confirm_pwd);

    /**
     * Sends a type and a data string rather than named profile fields, so callers encode whatever
     * they update into those two values.
     */
    @POST("Api/Usercenter/perfectionUserInfo")
    @FormUrlEncoded
    Observable<BaseResponse<UserBean>> updateUserInfo(@Field("token") String token,
                                                      @Field("user_id") String user_id,
                                                      @Field("type") String type,
                                                      @Field("data") String data);

    /**
     * The path is userInfo and the result is a single MemberBean, so callers receive one bean, not
     * a list.
     */
    @POST("Api/Usercenter/userInfo")
    @FormUrlEncoded
    Observable<BaseResponse<MemberBean>> getMemberVipList(@Field("token") String token,
                                                          @Field("user_id") String user_id);

    /**
     * The leading slash makes the path resolve from the host root. It returns a UserBean like the
     * login calls, so one model serves both.
     */
    @POST("/Api/Usercenter/userBaseInfo")
    @FormUrlEncoded
    Observable<BaseResponse<UserBean>> getUserInfo(@Field("token") String token,
                                                   @Field("user_id") String user_id);

    /**
     * The balance comes back as a String payload, not a number, so callers must parse it before
     * doing any arithmetic.
     */
    @POST("Api/Usercenter/userAccountBalance")
    @FormUrlEncoded
    Observable<BaseResponse<String>> getUserAccountBalance(@Field("token") String token,
                                                           @Field("user_id") String user_id);

    /**
     * Needs token and user_id. The list has no paging fields, so all options arrive at once.
     */
    @POST("Api/Usercenter/userRechargeConfig")
    @FormUrlEncoded
    Observable<BaseResponse<ArrayList<RechargeConfigBean>>> getRechargeConfig(@Field("token") String token,
                                                                              @Field("user_id") String user_id);

    /**
     * pay_way and order_classify are ints and always present. Compare payOrder, where pay_way is a
     * String and disappears from the form if null.
     */
    @POST("Api/Order/createOrder")
    @FormUrlEncoded
    Observable<BaseResponse<PayResultBean>> createOrder(@Field("token") String token,
                                                        @Field("user_id") String user_id,
                                                        @Field("mobile") String mobile,
                                                        @Field("pay_way") int pay_way,
                                                        @Field("order_classify") int order_classify,
                                                        @Field("id") String id);

    /**
     * Has a leading slash and a lowercase api. Pages with page_size then page, so getNewsList(t,
     * u, "5", 20, 1) posts classify_id=5&page_size=20&page=1 after the credentials.
     */
    @POST("/api/Dailypaper/dailyList")
    @FormUrlEncoded
    Observable<BaseResponse<ArrayList<NewsBean>>> getNewsList(@Field("token") String token,
                                                              @Field("user_id") String user_id,
                                                              @Field("classify_id") String classify_id,
                                                              @Field("page_size") int page_size,
                                                              @Field("page") int page);

    /**
     * Its items are NewsTypeBean. getNewsList takes a classify_id. The list has no paging fields.
     */
    @POST("/api/Dailypaper/dailyClassifyList")
    @FormUrlEncoded
    Observable<BaseResponse<ArrayList<NewsTypeBean>>> getNewsType(@Field("token") String token,
                                                                  @Field("user_id") String user_id);

    /**
     * Fetches one NewsBean by id, the same bean type used for the items of getNewsList.
     */
    @POST("/api/Dailypaper/dailyDetail")
    @FormUrlEncoded
    Observable<BaseResponse<NewsBean>> getNewsInfo(@Field("token") String token,
                                                   @Field("user_id") String user_id,
                                                   @Field("id") String id);

    /**
     * Paged by page_size then page. Results come wrapped in TradeRecordResultBean rather than as a
     * bare list.
     */
    @POST("Api/Usercenter/userTradeRecord")
    @FormUrlEncoded
    Observable<BaseResponse<TradeRecordResultBean>> getMyTradeRecord(@Field("token") String token,
                                                                     @Field("user_id") String user_id,
                                                                     @Field("page_size") int page_size,
                                                                     @Field("page") int page);

    /**
     * Posts only order_id with the credentials and returns an OrderRefundBean. Unlike
     * postOrderRefund, it sends no reason, amount or explanation.
     */
    @POST("Api/Orderrecode/applyOrderRefund")
    @FormUrlEncoded
    Observable<BaseResponse<OrderRefundBean>> orderRefund(@Field("token") String token,
                                                          @Field("user_id") String user_id,
                                                          @Field("order_id") String order_id);

    /**
     * Every refund detail is a String, including refund_amount and refund_course_number, so the
     * caller formats numbers before the call. A null value drops that key from the form.
     */
    @POST("Api/Orderrecode/postApplyOrderRefund")
    @FormUrlEncoded
    Observable<BaseResponse<ResultDataBean>> postOrderRefund(@Field("token") String token,
                                                      @Field("user_id") String user_id,
                                                      @Field("user_mobile") String user_mobile,
                                                      @Field("order_id") String order_id,
                                                      @Field("refund_reson_type") String refund_reson_type,
                                                      @Field("refund_amount") String refund_amount,
                                                      @Field("refund_course_number") String refund_course_number,
                                                      @Field("refund_explain") String refund_explain);

    /**
     * Has the same fields and result type as cancleOrder. Only the path differs, so swapping the
     * two calls changes which server action runs.
     */
    @POST("Api/Orderrecode/cancleRefund")
    @FormUrlEncoded
    Observable<BaseResponse<ResultDataBean>> cancleRefund(@Field("token") String token,
                                                       @Field("user_id") String user_id,
                                                       @Field("order_id") String order_id);

    /**
     * Has the same shape as cancleRefund: token, user_id and order_id in, ResultDataBean out.
     */
    @POST("Api/Orderrecode/cancleOrder")
    @FormUrlEncoded
    Observable<BaseResponse<ResultDataBean>> cancleOrder(@Field("token") String token,
                                                       @Field("user_id") String user_id,
                                                       @Field("order_id") String order_id);

    /**
     * Sends no paging fields; the course data arrives in one MyCourseResultBean.
     */
    @POST("Api/Course/courseList")
    @FormUrlEncoded
    Observable<BaseResponse<MyCourseResultBean>> getMyCourseList(@Field("token") String token,
                                                        @Field("user_id") String user_id);

    /**
     * class_id selects the course. getCourseLesson fetches lessons with the same class_id key.
     */
    @POST("Api/Course/courseDetail")
    @FormUrlEncoded
    Observable<BaseResponse<MyCourseBean>> getMyCourseDetail(@Field("token") String token,
                                                       @Field("user_id") String user_id,
                                                       @Field("class_id") String class_id);

    /**
     * Adds user_mobile to the usual token and user_id and pages with page_size then page.
     */
    @POST("Api/Course/courseDetailLesson")
    @FormUrlEncoded
    Observable<BaseResponse<MyCourseLessonResultBean>> getCourseLesson(@Field("token") String token,
                                                                       @Field("user_id") String user_id,
                                                                       @Field("user_mobile") String user_mobile,
                                                                       @Field("class_id") String class_id,
                                                                       @Field("page_size") int page_size,
                                                             @Field("page") int page);

    /**
     * course_status is a String passed straight into the form. Paging works the same way as in
     * getCourseLesson, with page_size before page.
     */
    @POST("Api/Courseschedule/courseScheduleList")
    @FormUrlEncoded
    Observable<BaseResponse<TimeTableResultBean>> getCourseList(@Field("token") String token,
                                                                   @Field("user_id") String user_id,
                                                                   @Field("user_mobile") String user_mobile,
                                                                   @Field("course_status") String course_status,
                                                                        @Field("page_size") int page_size,
                                                                        @Field("page") int page);

    /**
     * The leading slash makes the path resolve from the host root. It fetches one TimeTableBean by
     * schedule_id.
     */
    @POST("/Api/Courseschedule/courseDetail")
    @FormUrlEncoded
    Observable<BaseResponse<TimeTableBean>> getTimeTableDetail(@Field("token") String token,
                                                    @Field("user_id") String user_id,
                                                    @Field("schedule_id") String schedule_id);

    /**
     * Mixes paging with an id field. A null id is left out of the form entirely, while the int
     * paging fields are always sent.
     */
    @POST("Api/Orderrecode/orderList")
    @FormUrlEncoded
    Observable<BaseResponse<EnglishOrderResultBean>> getMyOrderList(@Field("token") String token,
                                                                    @Field("user_id") String user_id,
                                                                    @Field("order_type") String order_type,
                                                                    @Field("page_size") int page_size,
                                                                    @Field("page") int page,
                                                                    @Field("id") String id);

    /**
     * pay_status is an int and is always sent with order_id.
     */
    @POST("Api/Orderrecode/orderDetail")
    @FormUrlEncoded
    Observable<BaseResponse<EnglishOrderBean>> getOrderDetail(@Field("token") String token,
                                                              @Field("user_id") String user_id,
                                                              @Field("order_id") String order_id,
                                                              @Field("pay_status") int pay_status);

    /**
     * The path is courseApply, but the result is a CourseInfoBean. Both course_id and
     * course_set_id are sent, and either one is omitted if null.
     */
    @POST("Api/Order/courseApply")
    @FormUrlEncoded
    Observable<BaseResponse<CourseInfoBean>> getCourseInfo(@Field("token") String token,
                                                           @Field("user_id") String user_id,
                                                           @Field("user_mobile") String user_mobile,
                                                           @Field("course_id") String course_id,
                                                           @Field("course_set_id") String course_set_id);

    /**
     * Fixed fields are followed by a FieldMap whose entries become extra form keys. Retrofit
     * throws on a null map, null key or null value instead of skipping it, and a key equal to a
     * fixed field name is sent twice.
     */
    @POST("Api/Order/makeOrder")
    @FormUrlEncoded
    Observable<BaseResponse<EnglishOrderBean>> makeOrder(@Field("token") String token,
                                                         @Field("user_id") String user_id,
                                                         @Field("user_mobile") String user_mobile,
                                                         @FieldMap Map<String, String> map);

    /**
     * The leading slash makes the path resolve from the host root. pay_way is a String here,
     * unlike the int in createOrder, so its value is posted as given.
     */
    @POST("/Api/Order/getPayInfo")
    @FormUrlEncoded
    Observable<BaseResponse<PayResultBean>> payOrder(@Field("token") String token,
                                                     @Field("user_id") String user_id,
                                                     @Field("order_id") String order_id,
                                                     @Field("pay_way") String pay_way);

    /**
     * Sits under Course rather than Order but returns the same EnglishOrderBean as makeOrder and
     * getOrderDetail. The leading slash makes the path resolve from the host root.
     */
    @POST("/Api/Course/getOrderInfo")
    @FormUrlEncoded
    Observable<BaseResponse<EnglishOrderBean>> getOrderInfo(@Field("token") String token,
                                                            @Field("user_id") String user_id,
                                                            @Field("order_id") String order_id);

    /**
     * Returns a Call instead of an Observable, so the caller can run it with execute() on the
     * current thread or enqueue it. Each Call instance runs once and must be cloned to retry. It
     * sends app_secret and user_id, with no token.
     */
    @POST("Api/Auth/getToken")
    @FormUrlEncoded
    public Call<BaseResponse<RefTokenBean>> refToken(@Field("app_secret") String app_secret,
                                                @Field("user_id") String user_id);

    /**
     * code is the only lookup key besides the credentials. It returns the same BookDetailBean as
     * getBookDetail.
     */
    @POST("api/book/analyzeDetailByVideoCode")
    @FormUrlEncoded
    Observable<BaseResponse<BookDetailBean>> scanCodeDetail(@Field("token") String token,
                                                            @Field("user_id") String user_id,
                                                            @Field("code") String code);

    /**
     * Takes nine fields, all of them Strings, including page. Any null argument is omitted, so the
     * server receives only the fields that are set.
     */
    @POST("Api/Book/videoLog")
    @FormUrlEncoded
    Observable<BaseResponse> videoLog(@Field("token") String token,
                                      @Field("user_id") String user_id,
                                      @Field("book_id") String book_id,
                                      @Field("grade") String grade,
                                      @Field("label") String label,
                                      @Field("page") String page,
                                      @Field("subject") String subject,
                                      @Field("version") String version,
                                      @Field("video_id") String video_id);

    /**
     * book_id and the p/num paging fields come before the credentials. Retrofit writes fields in
     * parameter order, so the body follows this order.
     */
    @POST("api/Bookv2/analyzeList")
    @FormUrlEncoded
    Observable<BaseResponse<ArrayList<BookContentsBean>>> getBookContents(@Field("book_id") String book_id,
                                                                          @Field("p") int p,
                                                                          @Field("num") int num,
                                                                          @Field("token") String token,
                                                                          @Field("user_id") String user_id);

    /**
     * Sends grade only, with no credentials. Unlike getSubjectList, it returns a SubjectResultBean
     * wrapper instead of a list.
     */
    @POST("Api/Book/subjectListV2")
    @FormUrlEncoded
    Observable<BaseResponse<SubjectResultBean>> getSubjectListV2(@Field("grade") String grade);

    /**
     * The path has no leading slash and a lowercase api. getAnalyzeDetail further down posts the
     * same three fields to a slash-prefixed, capitalised path and returns the same BookDetailBean.
     */
    @POST("Api/Bookv2/analyzeDetail")
    @FormUrlEncoded
    Observable<BaseResponse<BookDetailBean>> getBookDetail(@Field("token") String token,
                                                           @Field("user_id") String user_id,
                                                           @Field("id") String id);

    //教育信息通知
    @POST("Api/Notice/getNotice")
    @FormUrlEncoded
    Observable<BaseResponse<NoticeBean>> getNotice(@Field("token") String token);

    //上传头像
    @Multipart
    @POST("Api/Usercenter/updateUserAvatar")
    Observable<BaseResponse<String>> updateUserIcon(@Part("token") String token,
                                                    @Part("user_id") String user_id,
                                                    @PartMap Map<String, RequestBody> map);

    //增加问题接口
    @Multipart
    @POST("Api/Question/addQuestion")
    Observable<BaseResponse<QuestionResultBean>> addQuestion(@Part("token") String token,
                                                          @Part("user_id") String user_id,
                                                          @Part("mobile") String mobile,
                                                          @Part("answer_user_id") String answer_user_id,
                                                          @Part("grade") String grade,
                                                          @Part("subject_code") String subject_code,
                                                          @Part("content") String content,
                                                          @Part("content_attach") int content_attach,
                                                          @PartMap Map<String, RequestBody> urls);

    //我的问题接口
    @POST("Api/Question/pageMyQuestion")
    @FormUrlEncoded
    Observable<BaseResponse<UserQuestioinBean>> getMyQuestionList(@Field("token") String token,
                                                            @Field("user_id") String user_id,
                                                            @Field("page") int page,
                                                             @Field("limit") int limit);

    //请求问题详情接口
    @POST("Api/Question/questionDetail")
    @FormUrlEncoded
    Observable<BaseResponse<QuestionDetailBean>> getQuestionDetail(@Field("token") String token,
                                                                  @Field("user_id") String user_id,
                                                                  @Field("question_id") String question_id);
    //请求订单问题详情接口
    @POST("Api/Question/orderQuestionDetail")
    @FormUrlEncoded
    Observable<BaseResponse<OrderQuestionBean>> orderQuestionDetail(@Field("token") String token,
                                                                   @Field("user_id") String user_id,
                                                                   @Field("question_id") String question_id);

    //请求已回答的我的问题接口
    @POST("Api/Question/pageHasAnswerMyQuestion")
    @FormUrlEncoded
    Observable<BaseResponse<UserQuestioinBean>> getAnswerList(@Field("token") String token,
                                                              @Field("user_id") String user_id,
                                                              @Field("page") int page,
                                                              @Field("limit") int limit);

    //新回复数量统计接口
    @POST("Api/Question/statForNewAnswer")
    @FormUrlEncoded
    Observable<BaseResponse<ResultBean>> getNewAnswerCount(@Field("token") String token,
                                                          @Field("user_id") String user_id);

    //检查是否可以提问接口
    @POST("Api/Question/askQuestionStatus")
    @FormUrlEncoded
    Observable<BaseResponse<AskQuestionStatusBean>> getAskQuestionStatus(@Field("token") String token,
                                                              @Field("user_id") String user_id);

    //请求所有学科老师列表
    @POST("Api/Question/subjectList")
    @FormUrlEncoded
    Observable<BaseResponse<SubjectTeacherBean>> getAllSubjectTeacherList(@Field("token") String token,
                                                                 @Field("user_id") String user_id,
                                                                    @Field("page") int page,
                                                                    @Field("limit") int limit);

    //问题反馈
    @Multipart
    @POST("Api/Feedback/postFeedBack")
    Observable<BaseResponse<Boolean>> addFeedBack(@Part("token") String token,
                                      @Part("user_id") String user_id,
                                      @Part("contact_way") String contact_way,
                                      @Part("content") String content,
                                      @Part("content_attach") int content_attach,
                                      @PartMap Map<String, RequestBody> urls);

    //请求广告列表接口
    @POST("/Api/Ad/adList")
    @FormUrlEncoded
    Observable<BaseResponse<ArrayList<AdBean>>> getAdList(@Field("app_secret") String app_secret);

    //检测是否可报名
    @POST("/Api/Usercenter/englishAuditionStatus")
    @FormUrlEncoded
    Observable<BaseResponse<AdStatusBean>> getAdStatus(@Field("token") String token,
                                                       @Field("user_id") String user_id,
                                                       @Field("user_mobile") String user_mobile);

    //请求一对一课程列表
    @POST("/Api/Englishonebyonev2/courseList")
    @FormUrlEncoded
    Observable<BaseResponse<ArrayList<EnglishCourseBean>>> getClassList(@Field("class_type") String class_type);

    //预约外教一对一
    @POST("Api/Englishonebyone/englishOneByOne")
    @FormUrlEncoded
    Observable<BaseResponse<EnglishOneByOneBean>> englishOneByOne(@Field("token") String token,
                                                           @Field("user_id") String user_id,
                                                           @Field("user_mobile") String user_mobile);

    //请求课程详情信息
    @POST("/Api/Coursedetail/courseDetail")
    @FormUrlEncoded
    Observable<BaseResponse<CourseDetailBean>> getCourseDetail(@Field("token") String token,
                                                                 @Field("user_id") String user_id,
                                                                 @Field("course_id") String course_id);

    //扫描图书ISBN码
    @POST("/Api/Book/scanBookIsbn")
    @FormUrlEncoded
    Observable<BaseResponse<ArrayList<BookBean>>> scanBookIsbn(@Field("token") String token,
                                                                    @Field("book_isbn") String book_isbn,
                                                               @Field("user_mobile") String user_mobile);


    //根据类型请求国学列表
    @POST("/Api/Sinologyreadlog/sinologyList")
    @FormUrlEncoded
    Observable<BaseResponse<SinologyResultBean>> getSinologyList(@Field("token") String token,
                                                                    @Field("user_id") String user_id,
                                                                    @Field("type") String type,
                                                                 @Field("page") int page);

    //记录阅读时间
    @POST("/Api/Sinologyreadlog/addSinologyReadLog")
    @FormUrlEncoded
    Observable<BaseResponse<BookBean>> addReadLog(@Field("token") String token,
                                                  @Field("user_id") String user_id,
                                                  @Field("sinology_id") String sinology_id,
                                                  @Field("sinology_title") String sinology_title,
                                                  @Field("read_time") int read_time);

    //请求阶段列表
    @POST("/Api/Sinologyreadlog/stageList")
    @FormUrlEncoded
    Observable<BaseResponse<ArrayList<SinologyTypeBean>>> getStageList(@Field("token") String token,
                                                                @Field("user_id") String user_id);

    //搜索国学课程
    @POST("/Api/Sinologyreadlog/searchSinologyList")
    @FormUrlEncoded
    Observable<BaseResponse<SinologyResultBean>> searchSinology(@Field("token") String token,
                                                                @Field("user_id") String user_id,
                                                                @Field("key_word") String key_word,
                                                                @Field("page_count") int page_count,
                                                                @Field("page") int page);

    //提交问题bug反馈
    @POST("Api/Qtrunkerrorcorrection/addQtrunkFeedback")
    @FormUrlEncoded
    Observable<BaseResponse> addQuestionBug(@Field("token") String token,
                                            @Field("user_id") String user_id,
                                            @Field("grade_code") String grade_code,
                                            @Field("subject_code") String subject_code,
                                            @Field("book_id") String book_id,
                                            @Field("analyze_id") String analyze_id,
                                            @Field("content") String content);

    //书法栏目请求接口
    @POST("/Api/Sfkt/sfktListByClassify")
    @FormUrlEncoded
    Observable<BaseResponse<ArrayList<CalligraphyBean>>> getCalligraphyList(@Field("token") String token,
                                                                    @Field("user_id") String user_id,
                                                                           @Field("course_field_id") String course_field_id);

    //书法列表类型
    @POST("/Api/Sfkt/sfktClassifyList")
    @FormUrlEncoded
    Observable<BaseResponse<ArrayList<CalligraphyTypeBean>>> getCalligraphyType(@Field("token") String token,
                                                                        @Field("user_id") String user_id);

    //章节列表
    @POST("/Api/Sfkt/chaptersList")
    @FormUrlEncoded
    Observable<BaseResponse<CalligraphyResultBean>> getChaptersList(@Field("token") String token,
                                                                    @Field("user_id") String user_id,
                                                                    @Field("content_course_id") String content_course_id);

    //记录视频/PDF阅读时间
    @POST("/api/Sfkt/sfktReadLog")
    @FormUrlEncoded
    Observable<BaseResponse<Boolean>> addVideoPdfLog(@Field("token") String token,
                                           @Field("user_id") String user_id,
                                           @Field("type") String type,
                                           @Field("content_id") String content_id,
                                           @Field("read_time") int read_time);
    //PDF
    @POST("/Api/Sfkt/getHtml")
    @FormUrlEncoded
    Observable<BaseResponse<SfktDetailBean>> getPdfHtml(@Field("token") String token,
                                                                     @Field("user_id") String user_id,
                                                                     @Field("content_id") String content_id);

    //获取参考书列表
    @POST("/Api/Bookv2/bookList")
    @FormUrlEncoded
    Observable<BaseResponse<ArrayList<BookBean>>> getReferenceBook(@Field("token") String token,
                                                     @Field("user_id") String user_id,
                                                     @Field("grade") String grade,
                                                     @Field("subject") String subject,
                                                    @Field("p") int p,
                                                    @Field("num") int num);

    //VIP订单列表
    @POST("Api/Usercenter/vipOrderList")
    @FormUrlEncoded
    Observable<BaseResponse<BuyRecordBean>> vipOrderList(@Field("token") String token,
                                                         @Field("user_id") String user_id,
                                                           @Field("page") int page,
                                                           @Field("limit") int limit);

    //获取分析册详情
    @POST("/Api/Bookv2/analyzeDetail")
    @FormUrlEncoded
    Observable<BaseResponse<BookDetailBean>> getAnalyzeDetail(@Field("token") String token,
                                                           @Field("user_id") String user_id,
                                                           @Field("id") String id);
}

/*
 * Maps this app's Android layout resources to their data-binding classes. getDataBinder(component,
 * view, layoutId) turns an R.layout id into a dense internal id through INTERNAL_LAYOUT_ID_LOOKUP
 * and requires the root view to carry a tag. It then picks one of three switch helpers by the
 * internal id's block of fifty, and that helper either builds the matching binding class or throws
 * when the tag does not fit the layout. getLayoutId runs the reverse path, from a tag string to an
 * R.layout id, and convertBrIdToString turns a small variable index into its name. All tables are
 * static and filled once by static initializers, and collectDependencies returns two library
 * mappers alongside this one.
 */
package com.dalvolor.microclassroom;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.dalvolor.microclassroom.databinding.ActivityAboutBindingImpl;
import com.dalvolor.microclassroom.databinding.ActivityAccountBalanceBindingImpl;
import com.dalvolor.microclassroom.databinding.ActivityAddQuestionBindingImpl;
import com.dalvolor.microclassroom.databinding.ActivityBookDetailBindingImpl;
import com.dalvolor.microclassroom.databinding.ActivityBookTypeListBindingImpl;
import com.dalvolor.microclassroom.databinding.ActivityCalligraphyBindingImpl;
import com.dalvolor.microclassroom.databinding.ActivityCalligraphyDetailBindingImpl;
import com.dalvolor.microclassroom.databinding.ActivityChineseBindingImpl;
import com.dalvolor.microclassroom.databinding.ActivityChooseSubjectTeacherBindingImpl;
import com.dalvolor.microclassroom.databinding.ActivityConfirmOrderBindingImpl;
import com.dalvolor.microclassroom.databinding.ActivityCourseBuySuccessBindingImpl;
import com.dalvolor.microclassroom.databinding.ActivityCourseDetailBindingImpl;
import com.dalvolor.microclassroom.databinding.ActivityCourseInfoBindingImpl;
import com.dalvolor.microclassroom.databinding.ActivityEngLishBindingImpl;
import com.dalvolor.microclassroom.databinding.ActivityFeadBackBindingImpl;
import com.dalvolor.microclassroom.databinding.ActivityForgetPasswordBindingImpl;
import com.dalvolor.microclassroom.databinding.ActivityHomeWorkSubjectBindingImpl;
import com.dalvolor.microclassroom.databinding.ActivityInputCodeBindingImpl;
import com.dalvolor.microclassroom.databinding.ActivityLoginPwdBindingImpl;
import com.dalvolor.microclassroom.databinding.ActivityLoginYzmBindingImpl;
import com.dalvolor.microclassroom.databinding.ActivityMainBindingImpl;
import com.dalvolor.microclassroom.databinding.ActivityMemberBindingImpl;
import com.dalvolor.microclassroom.databinding.ActivityMemberBuyRecordBindingImpl;
import com.dalvolor.microclassroom.databinding.ActivityMistakesCollectionBindingImpl;
import com.dalvolor.microclassroom.databinding.ActivityMobLoginBindingImpl;
import com.dalvolor.microclassroom.databinding.ActivityMoreAppBindingImpl;
import com.dalvolor.microclassroom.databinding.ActivityMyCourseBindingImpl;
import com.dalvolor.microclassroom.databinding.ActivityMyOrderBindingImpl;
import com.dalvolor.microclassroom.databinding.ActivityNewsDetailBindingImpl;
import com.dalvolor.microclassroom.databinding.ActivityOnlineBindingImpl;
import com.dalvolor.microclassroom.databinding.ActivityOrderDetailBindingImpl;
import com.dalvolor.microclassroom.databinding.ActivityPaperBindingImpl;
import com.dalvolor.microclassroom.databinding.ActivityPayOrderBindingImpl;
import com.dalvolor.microclassroom.databinding.ActivityPayQuestionBindingImpl;
import com.dalvolor.microclassroom.databinding.ActivityPdfHtmlBindingImpl;
import com.dalvolor.microclassroom.databinding.ActivityQuestionDetailBindingImpl;
import com.dalvolor.microclassroom.databinding.ActivityRechargeBindingImpl;
import com.dalvolor.microclassroom.databinding.ActivityRefundBindingImpl;
import com.dalvolor.microclassroom.databinding.ActivityScanBindingImpl;
import com.dalvolor.microclassroom.databinding.ActivitySendEmailBindingImpl;
import com.dalvolor.microclassroom.databinding.ActivitySendSmsBindingImpl;
import com.dalvolor.microclassroom.databinding.ActivitySetNickNameBindingImpl;
import com.dalvolor.microclassroom.databinding.ActivitySetPwdBindingImpl;
import com.dalvolor.microclassroom.databinding.ActivitySetUserInfoBindingImpl;
import com.dalvolor.microclassroom.databinding.ActivitySettingBindingImpl;
import com.dalvolor.microclassroom.databinding.ActivitySinologyBindingImpl;
import com.dalvolor.microclassroom.databinding.ActivitySinologySearchBindingImpl;
import com.dalvolor.microclassroom.databinding.ActivitySplashBindingImpl;
import com.dalvolor.microclassroom.databinding.ActivitySubjectBookListBindingImpl;
import com.dalvolor.microclassroom.databinding.ActivitySubjectDetailBindingImpl;
import com.dalvolor.microclassroom.databinding.ActivityTestPaperBindingImpl;
import com.dalvolor.microclassroom.databinding.ActivityTestPaperDetailBindingImpl;
import com.dalvolor.microclassroom.databinding.ActivityTimeTableBindingImpl;
import com.dalvolor.microclassroom.databinding.ActivityTimeTableDetailBindingImpl;
import com.dalvolor.microclassroom.databinding.ActivityTradingRecordBindingImpl;
import com.dalvolor.microclassroom.databinding.ActivityUserAgreementBindingImpl;
import com.dalvolor.microclassroom.databinding.ActivityX5WebViewBindingImpl;
import com.dalvolor.microclassroom.databinding.FragmentBookListBindingImpl;
import com.dalvolor.microclassroom.databinding.FragmentCalligraphyListBindingImpl;
import com.dalvolor.microclassroom.databinding.FragmentCourseIndexBindingImpl;
import com.dalvolor.microclassroom.databinding.FragmentEnglishIndexBindingImpl;
import com.dalvolor.microclassroom.databinding.FragmentHomeIndexBindingImpl;
import com.dalvolor.microclassroom.databinding.FragmentMeIndexBindingImpl;
import com.dalvolor.microclassroom.databinding.FragmentNewsListBindingImpl;
import com.dalvolor.microclassroom.databinding.FragmentOrderListBindingImpl;
import com.dalvolor.microclassroom.databinding.FragmentQuestionAnswerBindingImpl;
import com.dalvolor.microclassroom.databinding.FragmentSinologyListBindingImpl;
import com.dalvolor.microclassroom.databinding.FragmentSubjectBookBindingImpl;
import com.dalvolor.microclassroom.databinding.FragmentSubjectTeacherBindingImpl;
import com.dalvolor.microclassroom.databinding.FragmentSubjectTestPaperBindingImpl;
import com.dalvolor.microclassroom.databinding.FragmentTimeTableListBindingImpl;
import com.dalvolor.microclassroom.databinding.ItemBookDetailBindingImpl;
import com.dalvolor.microclassroom.databinding.ItemBookListBindingImpl;
import com.dalvolor.microclassroom.databinding.ItemCalligraphyListBindingImpl;
import com.dalvolor.microclassroom.databinding.ItemChooseSubjectTeacherBindingImpl;
import com.dalvolor.microclassroom.databinding.ItemCourseDetailListBindingImpl;
import com.dalvolor.microclassroom.databinding.ItemDiscoverBookBindingImpl;
import com.dalvolor.microclassroom.databinding.ItemEnglishSubjectBindingImpl;
import com.dalvolor.microclassroom.databinding.ItemEnglistTeacherBindingImpl;
import com.dalvolor.microclassroom.databinding.ItemHomeMenuBindingImpl;
import com.dalvolor.microclassroom.databinding.ItemHomeworkBookBindingImpl;
import com.dalvolor.microclassroom.databinding.ItemMemberBindingImpl;
import com.dalvolor.microclassroom.databinding.ItemMemberBuyRecordBindingImpl;
import com.dalvolor.microclassroom.databinding.ItemMyCourseListBindingImpl;
import com.dalvolor.microclassroom.databinding.ItemNewsListBindingImpl;
import com.dalvolor.microclassroom.databinding.ItemOrderListBindingImpl;
import com.dalvolor.microclassroom.databinding.ItemPayquestionItemBindingImpl;
import com.dalvolor.microclassroom.databinding.ItemQuestionAnswerBindingImpl;
import com.dalvolor.microclassroom.databinding.ItemQuestionDetailPhotoBindingImpl;
import com.dalvolor.microclassroom.databinding.ItemRechargeListBindingImpl;
import com.dalvolor.microclassroom.databinding.ItemSinoloyListBindingImpl;
import com.dalvolor.microclassroom.databinding.ItemSinoloySearchListBindingImpl;
import com.dalvolor.microclassroom.databinding.ItemSubjectBookBindingImpl;
import com.dalvolor.microclassroom.databinding.ItemSubjectTeacherBindingImpl;
import com.dalvolor.microclassroom.databinding.ItemSubjectUserBindingImpl;
import com.dalvolor.microclassroom.databinding.ItemTestPaperBindingImpl;
import com.dalvolor.microclassroom.databinding.ItemTimeTableDetailBindingImpl;
import com.dalvolor.microclassroom.databinding.ItemTimeTableListBindingImpl;
import com.dalvolor.microclassroom.databinding.ItemTradingRecordListBindingImpl;
import com.dalvolor.microclassroom.databinding.LayoutToolbarBindingImpl;
import com.dalvolor.microclassroom.databinding.LayoutToolbarScanBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A DataBinderMapper with no instance state: every method reads only static tables, so separate
 * instances behave the same. Unknown layouts and tags yield null or 0 instead of throwing. A
 * layout this mapper owns throws when its root view has no tag (RuntimeException) or has a tag
 * naming a different layout (IllegalArgumentException). Adding a layout means keeping four places
 * consistent: a constant here, a put in the static block, a case in the helper whose block holds
 * its id, and an entry in InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal ids run from 1 to 101, one per layout, in sorted order of layout file name:
   * activity_* first, then fragment_*, item_* and layout_*. The value 0 is never assigned because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder accepts only values above 0
   * as found. Only the values matter to the lookups, not declaration order, but each value must
   * stay unique so each layout reaches its own case.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYACCOUNTBALANCE = 2;

  private static final int LAYOUT_ACTIVITYADDQUESTION = 3;

  private static final int LAYOUT_ACTIVITYBOOKDETAIL = 4;

  private static final int LAYOUT_ACTIVITYBOOKTYPELIST = 5;

  private static final int LAYOUT_ACTIVITYCALLIGRAPHY = 6;

  private static final int LAYOUT_ACTIVITYCALLIGRAPHYDETAIL = 7;

  private static final int LAYOUT_ACTIVITYCHINESE = 8;

  private static final int LAYOUT_ACTIVITYCHOOSESUBJECTTEACHER = 9;

  private static final int LAYOUT_ACTIVITYCONFIRMORDER = 10;

  private static final int LAYOUT_ACTIVITYCOURSEBUYSUCCESS = 11;

  private static final int LAYOUT_ACTIVITYCOURSEDETAIL = 12;

  private static final int LAYOUT_ACTIVITYCOURSEINFO = 13;

  private static final int LAYOUT_ACTIVITYENGLISH = 14;

  private static final int LAYOUT_ACTIVITYFEADBACK = 15;

  private static final int LAYOUT_ACTIVITYFORGETPASSWORD = 16;

  private static final int LAYOUT_ACTIVITYHOMEWORKSUBJECT = 17;

  private static final int LAYOUT_ACTIVITYINPUTCODE = 18;

  private static final int LAYOUT_ACTIVITYLOGINPWD = 19;

  private static final int LAYOUT_ACTIVITYLOGINYZM = 20;

  /**
   * Worked example used below: a view inflated from activity_main resolves to 21, and (21 - 1) /
   * 50 = 0 routes it to internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 21;

  private static final int LAYOUT_ACTIVITYMEMBER = 22;

  private static final int LAYOUT_ACTIVITYMEMBERBUYRECORD = 23;

  private static final int LAYOUT_ACTIVITYMISTAKESCOLLECTION = 24;

  private static final int LAYOUT_ACTIVITYMOBLOGIN = 25;

  private static final int LAYOUT_ACTIVITYMOREAPP = 26;

  private static final int LAYOUT_ACTIVITYMYCOURSE = 27;

  private static final int LAYOUT_ACTIVITYMYORDER = 28;

  private static final int LAYOUT_ACTIVITYNEWSDETAIL = 29;

  private static final int LAYOUT_ACTIVITYONLINE = 30;

  private static final int LAYOUT_ACTIVITYORDERDETAIL = 31;

  private static final int LAYOUT_ACTIVITYPAPER = 32;

  private static final int LAYOUT_ACTIVITYPAYORDER = 33;

  private static final int LAYOUT_ACTIVITYPAYQUESTION = 34;

  private static final int LAYOUT_ACTIVITYPDFHTML = 35;

  private static final int LAYOUT_ACTIVITYQUESTIONDETAIL = 36;

  private static final int LAYOUT_ACTIVITYRECHARGE = 37;

  private static final int LAYOUT_ACTIVITYREFUND = 38;

  private static final int LAYOUT_ACTIVITYSCAN = 39;

  private static final int LAYOUT_ACTIVITYSENDEMAIL = 40;

  private static final int LAYOUT_ACTIVITYSENDSMS = 41;

  private static final int LAYOUT_ACTIVITYSETNICKNAME = 42;

  private static final int LAYOUT_ACTIVITYSETPWD = 43;

  /**
   * Declared before LAYOUT_ACTIVITYSETUSERINFO yet numbered after it, because ids follow the
   * underscored layout names. activity_set_user_info sorts before activity_setting since '_' comes
   * before 't', while the constant names without underscores sort the other way. The helper switch
   * and the static block both use the id order, 44 then 45.
   */
  private static final int LAYOUT_ACTIVITYSETTING = 45;

  private static final int LAYOUT_ACTIVITYSETUSERINFO = 44;

  private static final int LAYOUT_ACTIVITYSINOLOGY = 46;

  private static final int LAYOUT_ACTIVITYSINOLOGYSEARCH = 47;

  private static final int LAYOUT_ACTIVITYSPLASH = 48;

  private static final int LAYOUT_ACTIVITYSUBJECTBOOKLIST = 49;

  private static final int LAYOUT_ACTIVITYSUBJECTDETAIL = 50;

  private static final int LAYOUT_ACTIVITYTESTPAPER = 51;

  private static final int LAYOUT_ACTIVITYTESTPAPERDETAIL = 52;

  private static final int LAYOUT_ACTIVITYTIMETABLE = 53;

  private static final int LAYOUT_ACTIVITYTIMETABLEDETAIL = 54;

  private static final int LAYOUT_ACTIVITYTRADINGRECORD = 55;

  private static final int LAYOUT_ACTIVITYUSERAGREEMENT = 56;

  /**
   * Id 57 is the last activity layout. Ids 51 to 57 fall in the second block of fifty, so these
   * final seven activities are handled by internalGetViewDataBinding1 rather than with the other
   * activities.
   */
  private static final int LAYOUT_ACTIVITYX5WEBVIEW = 57;

  /**
   * Fragment layouts take ids 58 to 71, directly after the last activity. All of them lie inside
   * the 51 to 100 block, so every fragment case sits in internalGetViewDataBinding1.
   */
  private static final int LAYOUT_FRAGMENTBOOKLIST = 58;

  private static final int LAYOUT_FRAGMENTCALLIGRAPHYLIST = 59;

  private static final int LAYOUT_FRAGMENTCOURSEINDEX = 60;

  private static final int LAYOUT_FRAGMENTENGLISHINDEX = 61;

  private static final int LAYOUT_FRAGMENTHOMEINDEX = 62;

  private static final int LAYOUT_FRAGMENTMEINDEX = 63;

  private static final int LAYOUT_FRAGMENTNEWSLIST = 64;

  private static final int LAYOUT_FRAGMENTORDERLIST = 65;

  private static final int LAYOUT_FRAGMENTQUESTIONANSWER = 66;

  private static final int LAYOUT_FRAGMENTSINOLOGYLIST = 67;

  private static final int LAYOUT_FRAGMENTSUBJECTBOOK = 68;

  private static final int LAYOUT_FRAGMENTSUBJECTTEACHER = 69;

  private static final int LAYOUT_FRAGMENTSUBJECTTESTPAPER = 70;

  private static final int LAYOUT_FRAGMENTTIMETABLELIST = 71;

  /**
   * Item layouts take ids 72 to 99, again all inside the second block. For example,
   * item_trading_record_list at 99 gives (99 - 1) / 50 = 1.
   */
  private static final int LAYOUT_ITEMBOOKDETAIL = 72;

  private static final int LAYOUT_ITEMBOOKLIST = 73;

  private static final int LAYOUT_ITEMCALLIGRAPHYLIST = 74;

  private static final int LAYOUT_ITEMCHOOSESUBJECTTEACHER = 75;

  private static final int LAYOUT_ITEMCOURSEDETAILLIST = 76;

  private static final int LAYOUT_ITEMDISCOVERBOOK = 77;

  private static final int LAYOUT_ITEMENGLISHSUBJECT = 78;

  private static final int LAYOUT_ITEMENGLISTTEACHER = 79;

  private static final int LAYOUT_ITEMHOMEMENU = 80;

  private static final int LAYOUT_ITEMHOMEWORKBOOK = 81;

  private static final int LAYOUT_ITEMMEMBER = 82;

  private static final int LAYOUT_ITEMMEMBERBUYRECORD = 83;

  private static final int LAYOUT_ITEMMYCOURSELIST = 84;

  private static final int LAYOUT_ITEMNEWSLIST = 85;

  private static final int LAYOUT_ITEMORDERLIST = 86;

  private static final int LAYOUT_ITEMPAYQUESTIONITEM = 87;

  private static final int LAYOUT_ITEMQUESTIONANSWER = 88;

  private static final int LAYOUT_ITEMQUESTIONDETAILPHOTO = 89;

  private static final int LAYOUT_ITEMRECHARGELIST = 90;

  private static final int LAYOUT_ITEMSINOLOYLIST = 91;

  private static final int LAYOUT_ITEMSINOLOYSEARCHLIST = 92;

  private static final int LAYOUT_ITEMSUBJECTBOOK = 93;

  private static final int LAYOUT_ITEMSUBJECTTEACHER = 94;

  private static final int LAYOUT_ITEMSUBJECTUSER = 95;

  private static final int LAYOUT_ITEMTESTPAPER = 96;

  private static final int LAYOUT_ITEMTIMETABLEDETAIL = 97;

  private static final int LAYOUT_ITEMTIMETABLELIST = 98;

  private static final int LAYOUT_ITEMTRADINGRECORDLIST = 99;

  /**
   * Id 100 is the last id of the second block: (100 - 1) / 50 = 1, so layout_toolbar is still
   * handled by internalGetViewDataBinding1.
   */
  private static final int LAYOUT_LAYOUTTOOLBAR = 100;

  /**
   * Id 101 is the only value that computes to block 2, since (101 - 1) / 50 = 2. That makes
   * layout_toolbar_scan the sole case in internalGetViewDataBinding2.
   */
  private static final int LAYOUT_LAYOUTTOOLBARSCAN = 101;

  /**
   * Maps each R.layout resource id to its internal id. The initial capacity of 101 equals the
   * number of puts in the static block below. Any resource id not put here reads back as 0, which
   * getDataBinder treats as a layout this mapper does not own.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(101);

  static {
    // Runs once during class initialization, before any method can read the table. Each put must
    // pair a resource with the constant of the same name. If two pairings were swapped, a view
    // would be routed to the other layout's case, whose tag comparison fails and throws
    // IllegalArgumentException rather than building the wrong binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_balance, LAYOUT_ACTIVITYACCOUNTBALANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_question, LAYOUT_ACTIVITYADDQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_book_detail, LAYOUT_ACTIVITYBOOKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_book_type_list, LAYOUT_ACTIVITYBOOKTYPELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_calligraphy, LAYOUT_ACTIVITYCALLIGRAPHY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_calligraphy_detail, LAYOUT_ACTIVITYCALLIGRAPHYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chinese, LAYOUT_ACTIVITYCHINESE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_subject_teacher, LAYOUT_ACTIVITYCHOOSESUBJECTTEACHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_confirm_order, LAYOUT_ACTIVITYCONFIRMORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_course_buy_success, LAYOUT_ACTIVITYCOURSEBUYSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_course_detail, LAYOUT_ACTIVITYCOURSEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_course_info, LAYOUT_ACTIVITYCOURSEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_eng_lish, LAYOUT_ACTIVITYENGLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fead_back, LAYOUT_ACTIVITYFEADBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forget_password, LAYOUT_ACTIVITYFORGETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_work_subject, LAYOUT_ACTIVITYHOMEWORKSUBJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_input_code, LAYOUT_ACTIVITYINPUTCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_pwd, LAYOUT_ACTIVITYLOGINPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_yzm, LAYOUT_ACTIVITYLOGINYZM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_member, LAYOUT_ACTIVITYMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_member_buy_record, LAYOUT_ACTIVITYMEMBERBUYRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mistakes_collection, LAYOUT_ACTIVITYMISTAKESCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mob_login, LAYOUT_ACTIVITYMOBLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more_app, LAYOUT_ACTIVITYMOREAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_course, LAYOUT_ACTIVITYMYCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_order, LAYOUT_ACTIVITYMYORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_news_detail, LAYOUT_ACTIVITYNEWSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_online, LAYOUT_ACTIVITYONLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_detail, LAYOUT_ACTIVITYORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_paper, LAYOUT_ACTIVITYPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay_order, LAYOUT_ACTIVITYPAYORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay_question, LAYOUT_ACTIVITYPAYQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_html, LAYOUT_ACTIVITYPDFHTML);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_question_detail, LAYOUT_ACTIVITYQUESTIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recharge, LAYOUT_ACTIVITYRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_refund, LAYOUT_ACTIVITYREFUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan, LAYOUT_ACTIVITYSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_send_email, LAYOUT_ACTIVITYSENDEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_send_sms, LAYOUT_ACTIVITYSENDSMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_nick_name, LAYOUT_ACTIVITYSETNICKNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_pwd, LAYOUT_ACTIVITYSETPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_user_info, LAYOUT_ACTIVITYSETUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sinology, LAYOUT_ACTIVITYSINOLOGY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sinology_search, LAYOUT_ACTIVITYSINOLOGYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_subject_book_list, LAYOUT_ACTIVITYSUBJECTBOOKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_subject_detail, LAYOUT_ACTIVITYSUBJECTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test_paper, LAYOUT_ACTIVITYTESTPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test_paper_detail, LAYOUT_ACTIVITYTESTPAPERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_time_table, LAYOUT_ACTIVITYTIMETABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_time_table_detail, LAYOUT_ACTIVITYTIMETABLEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trading_record, LAYOUT_ACTIVITYTRADINGRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_agreement, LAYOUT_ACTIVITYUSERAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_x5_web_view, LAYOUT_ACTIVITYX5WEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_book_list, LAYOUT_FRAGMENTBOOKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calligraphy_list, LAYOUT_FRAGMENTCALLIGRAPHYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_course_index, LAYOUT_FRAGMENTCOURSEINDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_english_index, LAYOUT_FRAGMENTENGLISHINDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_index, LAYOUT_FRAGMENTHOMEINDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_me_index, LAYOUT_FRAGMENTMEINDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_news_list, LAYOUT_FRAGMENTNEWSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_list, LAYOUT_FRAGMENTORDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_question_answer, LAYOUT_FRAGMENTQUESTIONANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sinology_list, LAYOUT_FRAGMENTSINOLOGYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subject_book, LAYOUT_FRAGMENTSUBJECTBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subject_teacher, LAYOUT_FRAGMENTSUBJECTTEACHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subject_test_paper, LAYOUT_FRAGMENTSUBJECTTESTPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_time_table_list, LAYOUT_FRAGMENTTIMETABLELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_book_detail, LAYOUT_ITEMBOOKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_book_list, LAYOUT_ITEMBOOKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_calligraphy_list, LAYOUT_ITEMCALLIGRAPHYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_choose_subject_teacher, LAYOUT_ITEMCHOOSESUBJECTTEACHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_course_detail_list, LAYOUT_ITEMCOURSEDETAILLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_discover_book, LAYOUT_ITEMDISCOVERBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_english_subject, LAYOUT_ITEMENGLISHSUBJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_englist_teacher, LAYOUT_ITEMENGLISTTEACHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_menu, LAYOUT_ITEMHOMEMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_homework_book, LAYOUT_ITEMHOMEWORKBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_member, LAYOUT_ITEMMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_member_buy_record, LAYOUT_ITEMMEMBERBUYRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_course_list, LAYOUT_ITEMMYCOURSELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_news_list, LAYOUT_ITEMNEWSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_list, LAYOUT_ITEMORDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_payquestion_item, LAYOUT_ITEMPAYQUESTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_question_answer, LAYOUT_ITEMQUESTIONANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_question_detail_photo, LAYOUT_ITEMQUESTIONDETAILPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recharge_list, LAYOUT_ITEMRECHARGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sinoloy_list, LAYOUT_ITEMSINOLOYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sinoloy_search_list, LAYOUT_ITEMSINOLOYSEARCHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_subject_book, LAYOUT_ITEMSUBJECTBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_subject_teacher, LAYOUT_ITEMSUBJECTTEACHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_subject_user, LAYOUT_ITEMSUBJECTUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_test_paper, LAYOUT_ITEMTESTPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_time_table_detail, LAYOUT_ITEMTIMETABLEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_time_table_list, LAYOUT_ITEMTIMETABLELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trading_record_list, LAYOUT_ITEMTRADINGRECORDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toolbar, LAYOUT_LAYOUTTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toolbar_scan, LAYOUT_LAYOUTTOOLBARSCAN);
  }

  /**
   * Handles internal ids 1 to 50: the activity layouts from activity_about through
   * activity_subject_detail. The caller has already rejected a null tag. Each case compares the
   * tag with the exact string for its layout and, on a match, builds that layout's binding over
   * the given component and view. On a mismatch it throws, so a view inflated from one layout is
   * never bound with another layout's class.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_ACTIVITYABOUT: {
        // The literal is the receiver of equals, so a tag of any non-String type just fails the
        // comparison and reaches the throw instead of causing a cast error. The whole string must
        // match, including the layout/ prefix and the _0 suffix.
        if ("layout/activity_about_0".equals(tag)) {
          // The binding is built from the component and the root view exactly as received; this
          // mapper keeps no reference to either.
          return new ActivityAboutBindingImpl(component, view);
        }
        // Reached only when the layout id is known but the tag differs. The message includes what
        // arrived: a view tagged "layout/activity_main_0" landing here reports "Received:
        // layout/activity_main_0", which shows which layout the view really came from.
        throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
      }
      // Every case has this same shape, returning a new binding or throwing, so no id between 1
      // and 50 can fall through to the null return at the end.
      case  LAYOUT_ACTIVITYACCOUNTBALANCE: {
        if ("layout/activity_account_balance_0".equals(tag)) {
          return new ActivityAccountBalanceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_balance is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDQUESTION: {
        if ("layout/activity_add_question_0".equals(tag)) {
          return new ActivityAddQuestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_question is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBOOKDETAIL: {
        if ("layout/activity_book_detail_0".equals(tag)) {
          return new ActivityBookDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_book_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBOOKTYPELIST: {
        if ("layout/activity_book_type_list_0".equals(tag)) {
          return new ActivityBookTypeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_book_type_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCALLIGRAPHY: {
        if ("layout/activity_calligraphy_0".equals(tag)) {
          return new ActivityCalligraphyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_calligraphy is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCALLIGRAPHYDETAIL: {
        if ("layout/activity_calligraphy_detail_0".equals(tag)) {
          return new ActivityCalligraphyDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_calligraphy_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHINESE: {
        if ("layout/activity_chinese_0".equals(tag)) {
          return new ActivityChineseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chinese is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHOOSESUBJECTTEACHER: {
        if ("layout/activity_choose_subject_teacher_0".equals(tag)) {
          return new ActivityChooseSubjectTeacherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_choose_subject_teacher is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONFIRMORDER: {
        if ("layout/activity_confirm_order_0".equals(tag)) {
          return new ActivityConfirmOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_confirm_order is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOURSEBUYSUCCESS: {
        if ("layout/activity_course_buy_success_0".equals(tag)) {
          return new ActivityCourseBuySuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_course_buy_success is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOURSEDETAIL: {
        if ("layout/activity_course_detail_0".equals(tag)) {
          return new ActivityCourseDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_course_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOURSEINFO: {
        if ("layout/activity_course_info_0".equals(tag)) {
          return new ActivityCourseInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_course_info is invalid. Received: " + tag);
      }
      // The resource name activity_eng_lish must be spelled identically in this tag literal, in
      // the error text and in InnerLayoutIdLookup. If only one of them changed, getLayoutId and
      // this check would disagree about the same tag.
      case  LAYOUT_ACTIVITYENGLISH: {
        if ("layout/activity_eng_lish_0".equals(tag)) {
          return new ActivityEngLishBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_eng_lish is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEADBACK: {
        if ("layout/activity_fead_back_0".equals(tag)) {
          return new ActivityFeadBackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fead_back is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFORGETPASSWORD: {
        if ("layout/activity_forget_password_0".equals(tag)) {
          return new ActivityForgetPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_forget_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOMEWORKSUBJECT: {
        if ("layout/activity_home_work_subject_0".equals(tag)) {
          return new ActivityHomeWorkSubjectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home_work_subject is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINPUTCODE: {
        if ("layout/activity_input_code_0".equals(tag)) {
          return new ActivityInputCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_input_code is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINPWD: {
        if ("layout/activity_login_pwd_0".equals(tag)) {
          return new ActivityLoginPwdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_pwd is invalid. Received: " + tag);
      }
      // login_yzm and login_pwd share the activity_login_ prefix, but equals compares the full
      // string, so neither tag satisfies the other's case.
      case  LAYOUT_ACTIVITYLOGINYZM: {
        if ("layout/activity_login_yzm_0".equals(tag)) {
          return new ActivityLoginYzmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_yzm is invalid. Received: " + tag);
      }
      // This is the case reached in the id-21 example: "layout/activity_main_0" builds
      // ActivityMainBindingImpl, and any other tag on an activity_main view throws.
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEMBER: {
        if ("layout/activity_member_0".equals(tag)) {
          return new ActivityMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_member is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEMBERBUYRECORD: {
        if ("layout/activity_member_buy_record_0".equals(tag)) {
          return new ActivityMemberBuyRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_member_buy_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMISTAKESCOLLECTION: {
        if ("layout/activity_mistakes_collection_0".equals(tag)) {
          return new ActivityMistakesCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mistakes_collection is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMOBLOGIN: {
        if ("layout/activity_mob_login_0".equals(tag)) {
          return new ActivityMobLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mob_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMOREAPP: {
        if ("layout/activity_more_app_0".equals(tag)) {
          return new ActivityMoreAppBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_more_app is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYCOURSE: {
        if ("layout/activity_my_course_0".equals(tag)) {
          return new ActivityMyCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_course is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYORDER: {
        if ("layout/activity_my_order_0".equals(tag)) {
          return new ActivityMyOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_order is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWSDETAIL: {
        if ("layout/activity_news_detail_0".equals(tag)) {
          return new ActivityNewsDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_news_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONLINE: {
        if ("layout/activity_online_0".equals(tag)) {
          return new ActivityOnlineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_online is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYORDERDETAIL: {
        if ("layout/activity_order_detail_0".equals(tag)) {
          return new ActivityOrderDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPAPER: {
        if ("layout/activity_paper_0".equals(tag)) {
          return new ActivityPaperBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_paper is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPAYORDER: {
        if ("layout/activity_pay_order_0".equals(tag)) {
          return new ActivityPayOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pay_order is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPAYQUESTION: {
        if ("layout/activity_pay_question_0".equals(tag)) {
          return new ActivityPayQuestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pay_question is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPDFHTML: {
        if ("layout/activity_pdf_html_0".equals(tag)) {
          return new ActivityPdfHtmlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pdf_html is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQUESTIONDETAIL: {
        if ("layout/activity_question_detail_0".equals(tag)) {
          return new ActivityQuestionDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_question_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECHARGE: {
        if ("layout/activity_recharge_0".equals(tag)) {
          return new ActivityRechargeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recharge is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREFUND: {
        if ("layout/activity_refund_0".equals(tag)) {
          return new ActivityRefundBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_refund is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCAN: {
        if ("layout/activity_scan_0".equals(tag)) {
          return new ActivityScanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_scan is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSENDEMAIL: {
        if ("layout/activity_send_email_0".equals(tag)) {
          return new ActivitySendEmailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_send_email is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSENDSMS: {
        if ("layout/activity_send_sms_0".equals(tag)) {
          return new ActivitySendSmsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_send_sms is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETNICKNAME: {
        if ("layout/activity_set_nick_name_0".equals(tag)) {
          return new ActivitySetNickNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_set_nick_name is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETPWD: {
        if ("layout/activity_set_pwd_0".equals(tag)) {
          return new ActivitySetPwdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_set_pwd is invalid. Received: " + tag);
      }
      // Internal id 44 comes before the id-45 activity_setting case, following the sorted layout
      // names. The order of cases inside a switch has no effect on which case runs.
      case  LAYOUT_ACTIVITYSETUSERINFO: {
        if ("layout/activity_set_user_info_0".equals(tag)) {
          return new ActivitySetUserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_set_user_info is invalid. Received: " + tag);
      }
      // Id 45, whose constant is declared before LAYOUT_ACTIVITYSETUSERINFO. The tag must be
      // "layout/activity_setting_0", which differs from the id-44 tag right after "activity_set".
      case  LAYOUT_ACTIVITYSETTING: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSINOLOGY: {
        if ("layout/activity_sinology_0".equals(tag)) {
          return new ActivitySinologyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sinology is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSINOLOGYSEARCH: {
        if ("layout/activity_sinology_search_0".equals(tag)) {
          return new ActivitySinologySearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sinology_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSUBJECTBOOKLIST: {
        if ("layout/activity_subject_book_list_0".equals(tag)) {
          return new ActivitySubjectBookListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_subject_book_list is invalid. Received: " + tag);
      }
      // Id 50 is the last id this helper serves: (50 - 1) / 50 = 0. Id 51 gives 1 and goes to
      // internalGetViewDataBinding1.
      case  LAYOUT_ACTIVITYSUBJECTDETAIL: {
        if ("layout/activity_subject_detail_0".equals(tag)) {
          return new ActivitySubjectDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_subject_detail is invalid. Received: " + tag);
      }
    }
    // Reached only for an internal id with no case in this switch. getDataBinder sends only ids 1
    // to 50 here, and each of those cases returns or throws.
    return null;
  }

  /**
   * Handles internal ids 51 to 100: the last seven activity layouts, the fourteen fragment
   * layouts, the twenty-eight item layouts and layout_toolbar, fifty in all. It works like
   * internalGetViewDataBinding0: an exact tag match builds the binding, a mismatch throws
   * IllegalArgumentException, and an id with no case returns null.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // First id of the second block, since (51 - 1) / 50 = 1. That is why activity_test_paper is
      // handled here even though activities up to id 50 are handled by
      // internalGetViewDataBinding0.
      case  LAYOUT_ACTIVITYTESTPAPER: {
        if ("layout/activity_test_paper_0".equals(tag)) {
          return new ActivityTestPaperBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_test_paper is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTESTPAPERDETAIL: {
        if ("layout/activity_test_paper_detail_0".equals(tag)) {
          return new ActivityTestPaperDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_test_paper_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTIMETABLE: {
        if ("layout/activity_time_table_0".equals(tag)) {
          return new ActivityTimeTableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_time_table is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTIMETABLEDETAIL: {
        if ("layout/activity_time_table_detail_0".equals(tag)) {
          return new ActivityTimeTableDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_time_table_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTRADINGRECORD: {
        if ("layout/activity_trading_record_0".equals(tag)) {
          return new ActivityTradingRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_trading_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERAGREEMENT: {
        if ("layout/activity_user_agreement_0".equals(tag)) {
          return new ActivityUserAgreementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_agreement is invalid. Received: " + tag);
      }
      // Id 57 closes the activity range. The fragment cases follow directly in this same switch,
      // starting at 58.
      case  LAYOUT_ACTIVITYX5WEBVIEW: {
        if ("layout/activity_x5_web_view_0".equals(tag)) {
          return new ActivityX5WebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_x5_web_view is invalid. Received: " + tag);
      }
      // fragment_book_list (58) and item_book_list (73) share the book_list part but have separate
      // ids, tags and binding classes. The differing prefix inside the tag string keeps them
      // apart.
      case  LAYOUT_FRAGMENTBOOKLIST: {
        if ("layout/fragment_book_list_0".equals(tag)) {
          return new FragmentBookListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_book_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCALLIGRAPHYLIST: {
        if ("layout/fragment_calligraphy_list_0".equals(tag)) {
          return new FragmentCalligraphyListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_calligraphy_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOURSEINDEX: {
        if ("layout/fragment_course_index_0".equals(tag)) {
          return new FragmentCourseIndexBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_course_index is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTENGLISHINDEX: {
        if ("layout/fragment_english_index_0".equals(tag)) {
          return new FragmentEnglishIndexBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_english_index is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMEINDEX: {
        if ("layout/fragment_home_index_0".equals(tag)) {
          return new FragmentHomeIndexBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_index is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMEINDEX: {
        if ("layout/fragment_me_index_0".equals(tag)) {
          return new FragmentMeIndexBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_me_index is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWSLIST: {
        if ("layout/fragment_news_list_0".equals(tag)) {
          return new FragmentNewsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_news_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTORDERLIST: {
        if ("layout/fragment_order_list_0".equals(tag)) {
          return new FragmentOrderListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQUESTIONANSWER: {
        if ("layout/fragment_question_answer_0".equals(tag)) {
          return new FragmentQuestionAnswerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_question_answer is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSINOLOGYLIST: {
        if ("layout/fragment_sinology_list_0".equals(tag)) {
          return new FragmentSinologyListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sinology_list is invalid. Received: " + tag);
      }
      // fragment_subject_book (68) and item_subject_book (93) likewise differ only by prefix, and
      // each case accepts only its own full tag.
      case  LAYOUT_FRAGMENTSUBJECTBOOK: {
        if ("layout/fragment_subject_book_0".equals(tag)) {
          return new FragmentSubjectBookBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subject_book is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUBJECTTEACHER: {
        if ("layout/fragment_subject_teacher_0".equals(tag)) {
          return new FragmentSubjectTeacherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subject_teacher is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUBJECTTESTPAPER: {
        if ("layout/fragment_subject_test_paper_0".equals(tag)) {
          return new FragmentSubjectTestPaperBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subject_test_paper is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTIMETABLELIST: {
        if ("layout/fragment_time_table_list_0".equals(tag)) {
          return new FragmentTimeTableListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_time_table_list is invalid. Received: " + tag);
      }
      // item_book_detail (72) opens the item range. Its tag differs from activity_book_detail's
      // only in the prefix, and the activity version is handled by internalGetViewDataBinding0
      // under id 4.
      case  LAYOUT_ITEMBOOKDETAIL: {
        if ("layout/item_book_detail_0".equals(tag)) {
          return new ItemBookDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_book_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBOOKLIST: {
        if ("layout/item_book_list_0".equals(tag)) {
          return new ItemBookListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_book_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCALLIGRAPHYLIST: {
        if ("layout/item_calligraphy_list_0".equals(tag)) {
          return new ItemCalligraphyListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_calligraphy_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHOOSESUBJECTTEACHER: {
        if ("layout/item_choose_subject_teacher_0".equals(tag)) {
          return new ItemChooseSubjectTeacherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_choose_subject_teacher is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOURSEDETAILLIST: {
        if ("layout/item_course_detail_list_0".equals(tag)) {
          return new ItemCourseDetailListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_course_detail_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDISCOVERBOOK: {
        if ("layout/item_discover_book_0".equals(tag)) {
          return new ItemDiscoverBookBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_discover_book is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMENGLISHSUBJECT: {
        if ("layout/item_english_subject_0".equals(tag)) {
          return new ItemEnglishSubjectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_english_subject is invalid. Received: " + tag);
      }
      // item_englist_teacher keeps this spelling in the tag, the class name and the resource name.
      // It sorts after item_english_subject because 'h' comes before 't', which is why it is 79
      // and that one is 78.
      case  LAYOUT_ITEMENGLISTTEACHER: {
        if ("layout/item_englist_teacher_0".equals(tag)) {
          return new ItemEnglistTeacherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_englist_teacher is invalid. Received: " + tag);
      }
      // item_home_menu (80) sorts before item_homework_book (81) because '_' comes before 'w' at
      // the first differing position.
      case  LAYOUT_ITEMHOMEMENU: {
        if ("layout/item_home_menu_0".equals(tag)) {
          return new ItemHomeMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMEWORKBOOK: {
        if ("layout/item_homework_book_0".equals(tag)) {
          return new ItemHomeworkBookBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_homework_book is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMEMBER: {
        if ("layout/item_member_0".equals(tag)) {
          return new ItemMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_member is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMEMBERBUYRECORD: {
        if ("layout/item_member_buy_record_0".equals(tag)) {
          return new ItemMemberBuyRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_member_buy_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYCOURSELIST: {
        if ("layout/item_my_course_list_0".equals(tag)) {
          return new ItemMyCourseListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_course_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNEWSLIST: {
        if ("layout/item_news_list_0".equals(tag)) {
          return new ItemNewsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_news_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMORDERLIST: {
        if ("layout/item_order_list_0".equals(tag)) {
          return new ItemOrderListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_order_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPAYQUESTIONITEM: {
        if ("layout/item_payquestion_item_0".equals(tag)) {
          return new ItemPayquestionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_payquestion_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMQUESTIONANSWER: {
        if ("layout/item_question_answer_0".equals(tag)) {
          return new ItemQuestionAnswerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_question_answer is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMQUESTIONDETAILPHOTO: {
        if ("layout/item_question_detail_photo_0".equals(tag)) {
          return new ItemQuestionDetailPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_question_detail_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECHARGELIST: {
        if ("layout/item_recharge_list_0".equals(tag)) {
          return new ItemRechargeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recharge_list is invalid. Received: " + tag);
      }
      // item_sinoloy_list is spelled differently from fragment_sinology_list (67). Each tag must
      // match its own resource name letter for letter, so a view from one cannot pass the other's
      // check.
      case  LAYOUT_ITEMSINOLOYLIST: {
        if ("layout/item_sinoloy_list_0".equals(tag)) {
          return new ItemSinoloyListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sinoloy_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSINOLOYSEARCHLIST: {
        if ("layout/item_sinoloy_search_list_0".equals(tag)) {
          return new ItemSinoloySearchListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sinoloy_search_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUBJECTBOOK: {
        if ("layout/item_subject_book_0".equals(tag)) {
          return new ItemSubjectBookBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_subject_book is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUBJECTTEACHER: {
        if ("layout/item_subject_teacher_0".equals(tag)) {
          return new ItemSubjectTeacherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_subject_teacher is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUBJECTUSER: {
        if ("layout/item_subject_user_0".equals(tag)) {
          return new ItemSubjectUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_subject_user is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTESTPAPER: {
        if ("layout/item_test_paper_0".equals(tag)) {
          return new ItemTestPaperBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_test_paper is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTIMETABLEDETAIL: {
        if ("layout/item_time_table_detail_0".equals(tag)) {
          return new ItemTimeTableDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_time_table_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTIMETABLELIST: {
        if ("layout/item_time_table_list_0".equals(tag)) {
          return new ItemTimeTableListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_time_table_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTRADINGRECORDLIST: {
        if ("layout/item_trading_record_list_0".equals(tag)) {
          return new ItemTradingRecordListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trading_record_list is invalid. Received: " + tag);
      }
      // Id 100 is the last in this block. The next id, 101, computes to (101 - 1) / 50 = 2 and is
      // handled alone by internalGetViewDataBinding2.
      case  LAYOUT_LAYOUTTOOLBAR: {
        if ("layout/layout_toolbar_0".equals(tag)) {
          return new LayoutToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_toolbar is invalid. Received: " + tag);
      }
    }
    // Reached only for an id with no case here. getDataBinder sends ids 51 to 100 to this helper,
    // and each of those has a case that returns or throws.
    return null;
  }

  /**
   * Serves the third block, which currently holds only id 101, layout_toolbar_scan. getDataBinder
   * routes any internal id from 101 to 150 here, so a layout given such an id needs its case in
   * this switch or it gets null.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Same match-or-throw rule as every other case: only "layout/layout_toolbar_scan_0" builds
      // LayoutToolbarScanBindingImpl. A view tagged "layout/layout_toolbar_0" would throw here
      // rather than be bound as the plain toolbar.
      case  LAYOUT_LAYOUTTOOLBARSCAN: {
        if ("layout/layout_toolbar_scan_0".equals(tag)) {
          return new LayoutToolbarScanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_toolbar_scan is invalid. Received: " + tag);
      }
    }
    // Reached only for an id from 102 to 150 with no case.
    return null;
  }

  /**
   * Entry point for one root view. It resolves layoutId to an internal id, requires the view to
   * carry a tag, then dispatches by block of fifty. A layoutId not in INTERNAL_LAYOUT_ID_LOOKUP
   * returns null before the view is touched, so the view is dereferenced only for layouts this
   * mapper owns.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for an absent key, which is why internal ids start at 1 and the
    // next line tests for a value above 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag alone decides, inside the helper, whether the matching binding is
      // built or IllegalArgumentException is thrown.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag fails here with a RuntimeException, so the
      // helpers never receive a null tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each helper handles a block of 50 internal ids
      switch((localizedLayoutId - 1) / 50) {
        // For example, internal id 21 (activity_main) gives (21 - 1) / 50 = 0 and lands here.
        // Subtracting 1 first keeps id 50 in block 0, where 50 / 50 would have sent it to block 1.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // For example, id 62 (fragment_home_index) gives 61 / 50 = 1, and id 100 gives 99 / 50 =
        // 1.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        // Only id 101 currently yields 2. An id above 150 would compute to 3 or more, match no
        // case here and end at return null.
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Null is returned for a layoutId unknown to this mapper; for a known layout, the dispatch
    // above has already returned.
    return null;
  }

  /**
   * Overload taking an array of root views. A null or empty array returns null before any lookup;
   * otherwise, for a layout in INTERNAL_LAYOUT_ID_LOOKUP, it requires only that the first view
   * carry a tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checking for null and length 0 first keeps the views[0] access below in range.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload, where 0 again means the layout is not in the table.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // Only views[0] is examined. An untagged first view of a known layout throws
      // RuntimeException, and the tags of the other array elements are not read.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root-view tag string to its R.layout id through InnerLayoutIdLookup. A
   * null or unknown tag returns 0. The first call initializes the nested class and fills its map
   * once; later calls only read it.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered without touching InnerLayoutIdLookup, so a null tag alone does not
    // trigger that class's initialization.
    if (tag == null) {
      return 0;
    }
    // A boxed Integer lets a missing key, which returns null, be told apart from a stored id. The
    // ternary then unboxes only a non-null value, so a miss yields 0 and cannot cause a
    // NullPointerException. For example, "layout/item_member_0" returns R.layout.item_member,
    // while "layout/item_member" without the suffix returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a variable index into its name through InnerBrLookup. Indices 0 to 9 are filled. Any
   * other, such as 10 or -1, gives null, because SparseArray.get returns null for a missing key
   * and the value is passed back unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns mappers from two libraries, the data binding base adapters and mvvmhabit, each a new
   * instance on every call, in a new list. None of this class's own lookups consult them; they are
   * only handed back to the caller.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new me.goldze.mvvmhabit.DataBinderMapperImpl());
    return result;
  }

  /**
   * The index-to-name table lives in a nested class so it is initialized on first access to sKeys,
   * which happens in convertBrIdToString, rather than when the outer class is initialized.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      // Index 0 maps to "_all"; the other indices map to variable names. Some names differ only by
      // an underscore, such as adapter_1 and adapter1 or adapterN and adapter_n. They are separate
      // keys with separate values, so each index returns one exact spelling.
      sKeys.put(0, "_all");
      sKeys.put(1, "toolbarViewModel");
      sKeys.put(2, "adapter_1");
      sKeys.put(3, "questionAdapter");
      sKeys.put(4, "adapter");
      sKeys.put(5, "answerAdapter");
      sKeys.put(6, "adapter1");
      sKeys.put(7, "adapterN");
      sKeys.put(8, "viewModel");
      sKeys.put(9, "adapter_n");
    }
  }

  /**
   * Maps tag strings to R.layout ids, the opposite direction from INTERNAL_LAYOUT_ID_LOOKUP. It is
   * initialized on the first getLayoutId call with a non-null tag. Keys must equal the literals
   * the helper cases compare against; otherwise getLayoutId could resolve a tag that getDataBinder
   * then rejects with IllegalArgumentException.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(101);

    static {
      // Each key has the form layout/<name>_0 and maps to the resource of that same name. For
      // example, "layout/activity_main_0" gives R.layout.activity_main, which
      // INTERNAL_LAYOUT_ID_LOOKUP turns into internal id 21, which getDataBinder routes to block
      // 0.
      sKeys.put("layout/activity_about_0", com.dalvolor.microclassroom.R.layout.activity_about);
      sKeys.put("layout/activity_account_balance_0", com.dalvolor.microclassroom.R.layout.activity_account_balance);
      sKeys.put("layout/activity_add_question_0", com.dalvolor.microclassroom.R.layout.activity_add_question);
      sKeys.put("layout/activity_book_detail_0", com.dalvolor.microclassroom.R.layout.activity_book_detail);
      sKeys.put("layout/activity_book_type_list_0", com.dalvolor.microclassroom.R.layout.activity_book_type_list);
      sKeys.put("layout/activity_calligraphy_0", com.dalvolor.microclassroom.R.layout.activity_calligraphy);
      sKeys.put("layout/activity_calligraphy_detail_0", com.dalvolor.microclassroom.R.layout.activity_calligraphy_detail);
      sKeys.put("layout/activity_chinese_0", com.dalvolor.microclassroom.R.layout.activity_chinese);
      sKeys.put("layout/activity_choose_subject_teacher_0", com.dalvolor.microclassroom.R.layout.activity_choose_subject_teacher);
      sKeys.put("layout/activity_confirm_order_0", com.dalvolor.microclassroom.R.layout.activity_confirm_order);
      sKeys.put("layout/activity_course_buy_success_0", com.dalvolor.microclassroom.R.layout.activity_course_buy_success);
      sKeys.put("layout/activity_course_detail_0", com.dalvolor.microclassroom.R.layout.activity_course_detail);
      sKeys.put("layout/activity_course_info_0", com.dalvolor.microclassroom.R.layout.activity_course_info);
      // The spelling activity_eng_lish here must match both the resource name and the tag literal
      // in internalGetViewDataBinding0; the three are tied by string equality only.
      sKeys.put("layout/activity_eng_lish_0", com.dalvolor.microclassroom.R.layout.activity_eng_lish);
      sKeys.put("layout/activity_fead_back_0", com.dalvolor.microclassroom.R.layout.activity_fead_back);
      sKeys.put("layout/activity_forget_password_0", com.dalvolor.microclassroom.R.layout.activity_forget_password);
      sKeys.put("layout/activity_home_work_subject_0", com.dalvolor.microclassroom.R.layout.activity_home_work_subject);
      sKeys.put("layout/activity_input_code_0", com.dalvolor.microclassroom.R.layout.activity_input_code);
      sKeys.put("layout/activity_login_pwd_0", com.dalvolor.microclassroom.R.layout.activity_login_pwd);
      sKeys.put("layout/activity_login_yzm_0", com.dalvolor.microclassroom.R.layout.activity_login_yzm);
      sKeys.put("layout/activity_main_0", com.dalvolor.microclassroom.R.layout.activity_main);
      sKeys.put("layout/activity_member_0", com.dalvolor.microclassroom.R.layout.activity_member);
      sKeys.put("layout/activity_member_buy_record_0", com.dalvolor.microclassroom.R.layout.activity_member_buy_record);
      sKeys.put("layout/activity_mistakes_collection_0", com.dalvolor.microclassroom.R.layout.activity_mistakes_collection);
      sKeys.put("layout/activity_mob_login_0", com.dalvolor.microclassroom.R.layout.activity_mob_login);
      sKeys.put("layout/activity_more_app_0", com.dalvolor.microclassroom.R.layout.activity_more_app);
      sKeys.put("layout/activity_my_course_0", com.dalvolor.microclassroom.R.layout.activity_my_course);
      sKeys.put("layout/activity_my_order_0", com.dalvolor.microclassroom.R.layout.activity_my_order);
      sKeys.put("layout/activity_news_detail_0", com.dalvolor.microclassroom.R.layout.activity_news_detail);
      sKeys.put("layout/activity_online_0", com.dalvolor.microclassroom.R.layout.activity_online);
      sKeys.put("layout/activity_order_detail_0", com.dalvolor.microclassroom.R.layout.activity_order_detail);
      sKeys.put("layout/activity_paper_0", com.dalvolor.microclassroom.R.layout.activity_paper);
      sKeys.put("layout/activity_pay_order_0", com.dalvolor.microclassroom.R.layout.activity_pay_order);
      sKeys.put("layout/activity_pay_question_0", com.dalvolor.microclassroom.R.layout.activity_pay_question);
      sKeys.put("layout/activity_pdf_html_0", com.dalvolor.microclassroom.R.layout.activity_pdf_html);
      sKeys.put("layout/activity_question_detail_0", com.dalvolor.microclassroom.R.layout.activity_question_detail);
      sKeys.put("layout/activity_recharge_0", com.dalvolor.microclassroom.R.layout.activity_recharge);
      sKeys.put("layout/activity_refund_0", com.dalvolor.microclassroom.R.layout.activity_refund);
      sKeys.put("layout/activity_scan_0", com.dalvolor.microclassroom.R.layout.activity_scan);
      sKeys.put("layout/activity_send_email_0", com.dalvolor.microclassroom.R.layout.activity_send_email);
      sKeys.put("layout/activity_send_sms_0", com.dalvolor.microclassroom.R.layout.activity_send_sms);
      sKeys.put("layout/activity_set_nick_name_0", com.dalvolor.microclassroom.R.layout.activity_set_nick_name);
      sKeys.put("layout/activity_set_pwd_0", com.dalvolor.microclassroom.R.layout.activity_set_pwd);
      sKeys.put("layout/activity_set_user_info_0", com.dalvolor.microclassroom.R.layout.activity_set_user_info);
      // Put after activity_set_user_info, in the same sorted order as the internal ids. Insertion
      // order has no effect on HashMap lookups, so this order matters only for readability.
      sKeys.put("layout/activity_setting_0", com.dalvolor.microclassroom.R.layout.activity_setting);
      sKeys.put("layout/activity_sinology_0", com.dalvolor.microclassroom.R.layout.activity_sinology);
      sKeys.put("layout/activity_sinology_search_0", com.dalvolor.microclassroom.R.layout.activity_sinology_search);
      sKeys.put("layout/activity_splash_0", com.dalvolor.microclassroom.R.layout.activity_splash);
      sKeys.put("layout/activity_subject_book_list_0", com.dalvolor.microclassroom.R.layout.activity_subject_book_list);
      sKeys.put("layout/activity_subject_detail_0", com.dalvolor.microclassroom.R.layout.activity_subject_detail);
      sKeys.put("layout/activity_test_paper_0", com.dalvolor.microclassroom.R.layout.activity_test_paper);
      sKeys.put("layout/activity_test_paper_detail_0", com.dalvolor.microclassroom.R.layout.activity_test_paper_detail);
      sKeys.put("layout/activity_time_table_0", com.dalvolor.microclassroom.R.layout.activity_time_table);
      sKeys.put("layout/activity_time_table_detail_0", com.dalvolor.microclassroom.R.layout.activity_time_table_detail);
      sKeys.put("layout/activity_trading_record_0", com.dalvolor.microclassroom.R.layout.activity_trading_record);
      sKeys.put("layout/activity_user_agreement_0", com.dalvolor.microclassroom.R.layout.activity_user_agreement);
      sKeys.put("layout/activity_x5_web_view_0", com.dalvolor.microclassroom.R.layout.activity_x5_web_view);
      sKeys.put("layout/fragment_book_list_0", com.dalvolor.microclassroom.R.layout.fragment_book_list);
      sKeys.put("layout/fragment_calligraphy_list_0", com.dalvolor.microclassroom.R.layout.fragment_calligraphy_list);
      sKeys.put("layout/fragment_course_index_0", com.dalvolor.microclassroom.R.layout.fragment_course_index);
      sKeys.put("layout/fragment_english_index_0", com.dalvolor.microclassroom.R.layout.fragment_english_index);
      sKeys.put("layout/fragment_home_index_0", com.dalvolor.microclassroom.R.layout.fragment_home_index);
      sKeys.put("layout/fragment_me_index_0", com.dalvolor.microclassroom.R.layout.fragment_me_index);
      sKeys.put("layout/fragment_news_list_0", com.dalvolor.microclassroom.R.layout.fragment_news_list);
      sKeys.put("layout/fragment_order_list_0", com.dalvolor.microclassroom.R.layout.fragment_order_list);
      sKeys.put("layout/fragment_question_answer_0", com.dalvolor.microclassroom.R.layout.fragment_question_answer);
      sKeys.put("layout/fragment_sinology_list_0", com.dalvolor.microclassroom.R.layout.fragment_sinology_list);
      sKeys.put("layout/fragment_subject_book_0", com.dalvolor.microclassroom.R.layout.fragment_subject_book);
      sKeys.put("layout/fragment_subject_teacher_0", com.dalvolor.microclassroom.R.layout.fragment_subject_teacher);
      sKeys.put("layout/fragment_subject_test_paper_0", com.dalvolor.microclassroom.R.layout.fragment_subject_test_paper);
      sKeys.put("layout/fragment_time_table_list_0", com.dalvolor.microclassroom.R.layout.fragment_time_table_list);
      sKeys.put("layout/item_book_detail_0", com.dalvolor.microclassroom.R.layout.item_book_detail);
      sKeys.put("layout/item_book_list_0", com.dalvolor.microclassroom.R.layout.item_book_list);
      sKeys.put("layout/item_calligraphy_list_0", com.dalvolor.microclassroom.R.layout.item_calligraphy_list);
      sKeys.put("layout/item_choose_subject_teacher_0", com.dalvolor.microclassroom.R.layout.item_choose_subject_teacher);
      sKeys.put("layout/item_course_detail_list_0", com.dalvolor.microclassroom.R.layout.item_course_detail_list);
      sKeys.put("layout/item_discover_book_0", com.dalvolor.microclassroom.R.layout.item_discover_book);
      sKeys.put("layout/item_english_subject_0", com.dalvolor.microclassroom.R.layout.item_english_subject);
      // item_englist_teacher keeps its spelling here as in the resource and tag literal; a key
      // corrected in this map alone would stop matching the tags on views from that layout.
      sKeys.put("layout/item_englist_teacher_0", com.dalvolor.microclassroom.R.layout.item_englist_teacher);
      sKeys.put("layout/item_home_menu_0", com.dalvolor.microclassroom.R.layout.item_home_menu);
      sKeys.put("layout/item_homework_book_0", com.dalvolor.microclassroom.R.layout.item_homework_book);
      sKeys.put("layout/item_member_0", com.dalvolor.microclassroom.R.layout.item_member);
      sKeys.put("layout/item_member_buy_record_0", com.dalvolor.microclassroom.R.layout.item_member_buy_record);
      sKeys.put("layout/item_my_course_list_0", com.dalvolor.microclassroom.R.layout.item_my_course_list);
      sKeys.put("layout/item_news_list_0", com.dalvolor.microclassroom.R.layout.item_news_list);
      sKeys.put("layout/item_order_list_0", com.dalvolor.microclassroom.R.layout.item_order_list);
      sKeys.put("layout/item_payquestion_item_0", com.dalvolor.microclassroom.R.layout.item_payquestion_item);
      sKeys.put("layout/item_question_answer_0", com.dalvolor.microclassroom.R.layout.item_question_answer);
      sKeys.put("layout/item_question_detail_photo_0", com.dalvolor.microclassroom.R.layout.item_question_detail_photo);
      sKeys.put("layout/item_recharge_list_0", com.dalvolor.microclassroom.R.layout.item_recharge_list);
      sKeys.put("layout/item_sinoloy_list_0", com.dalvolor.microclassroom.R.layout.item_sinoloy_list);
      sKeys.put("layout/item_sinoloy_search_list_0", com.dalvolor.microclassroom.R.layout.item_sinoloy_search_list);
      sKeys.put("layout/item_subject_book_0", com.dalvolor.microclassroom.R.layout.item_subject_book);
      sKeys.put("layout/item_subject_teacher_0", com.dalvolor.microclassroom.R.layout.item_subject_teacher);
      sKeys.put("layout/item_subject_user_0", com.dalvolor.microclassroom.R.layout.item_subject_user);
      sKeys.put("layout/item_test_paper_0", com.dalvolor.microclassroom.R.layout.item_test_paper);
      sKeys.put("layout/item_time_table_detail_0", com.dalvolor.microclassroom.R.layout.item_time_table_detail);
      sKeys.put("layout/item_time_table_list_0", com.dalvolor.microclassroom.R.layout.item_time_table_list);
      sKeys.put("layout/item_trading_record_list_0", com.dalvolor.microclassroom.R.layout.item_trading_record_list);
      sKeys.put("layout/layout_toolbar_0", com.dalvolor.microclassroom.R.layout.layout_toolbar);
      // The last key maps to the resource whose internal id is 101, the only layout served by
      // internalGetViewDataBinding2. With this put, the map holds one entry for each of the 101
      // layouts.
      sKeys.put("layout/layout_toolbar_scan_0", com.dalvolor.microclassroom.R.layout.layout_toolbar_scan);
    }
  }
}

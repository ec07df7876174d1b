/*
 * Walks the reading screens opened from the Home tab's menu. Each test logs in by user id, and
 * menu taps an entry and follows the screen it starts. Results are checked twice: on screen
 * through texts, toasts and WebView shadows, and at the server itself, since post and get call it
 * with OkHttp using the stored token and user id. Counts such as browse, read time and downloads
 * are read before and after an action to prove that the action was recorded. installApp registers
 * a package that can receive ACTION_SEND, so sharing can be tested with and without a target app.
 */
package com.dalvolor.microclassroom.ui;

import static com.dalvolor.microclassroom.Screens.bounds;
import static com.dalvolor.microclassroom.Screens.find;
import static com.dalvolor.microclassroom.Screens.follow;
import static com.dalvolor.microclassroom.Screens.idle;
import static com.dalvolor.microclassroom.Screens.logIn;
import static com.dalvolor.microclassroom.Screens.main;
import static com.dalvolor.microclassroom.Screens.newRun;
import static com.dalvolor.microclassroom.Screens.nextActivity;
import static com.dalvolor.microclassroom.Screens.start;
import static com.dalvolor.microclassroom.Screens.started;
import static com.dalvolor.microclassroom.Screens.tap;
import static com.dalvolor.microclassroom.Screens.texts;
import static com.dalvolor.microclassroom.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.bean.ShareDataBean;
import com.dalvolor.microclassroom.config.AppConfig;
import com.dalvolor.microclassroom.model.data.local.LocalDataSourceImpl;
import com.dalvolor.microclassroom.ui.calligraphy.CalligraphyActivity;
import com.dalvolor.microclassroom.ui.calligraphy.CalligraphyDetailActivity;
import com.dalvolor.microclassroom.ui.calligraphy.PdfHtmlActivity;
import com.dalvolor.microclassroom.ui.me.MemberActivity;
import com.dalvolor.microclassroom.ui.news.NewsActivity;
import com.dalvolor.microclassroom.ui.news.NewsDetailActivity;
import com.dalvolor.microclassroom.ui.sinology.ReadActivity;
import com.dalvolor.microclassroom.ui.sinology.SinologyActivity;
import com.dalvolor.microclassroom.ui.sinology.SinologySearchActivity;
import com.dalvolor.microclassroom.ui.testpaper.SendEmailActivity;
import com.dalvolor.microclassroom.ui.testpaper.TestPaperActivity;
import com.dalvolor.microclassroom.ui.testpaper.TestPaperDetailActivity;
import com.google.gson.JsonElement;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Arrays;
import java.util.List;

import me.goldze.mvvmhabit.utils.SPUtils;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The reading jobs from the Home tab's menu: news, sinology, calligraphy and test papers, against
 * the backend stand-in, for a user already logged in on this device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReadingTest {

    @Before
    public void setUp() {
        newRun();
    }

    @Test
    public void newsTabsAndPagesOpenAnItemWhoseReadCountsAndShareFallsBackWithoutTheApps() throws Exception {
        // logIn takes a user id; the test-paper test below uses user 2, and the membership test
        // uses user 1.
        logIn("1");
        Activity news = menu("多多日报", NewsActivity.class);
        List<String> shown = texts(news);
        assertTrue("classifies as tabs: " + shown, shown.containsAll(List.of("时事", "科技", "文化")));
        String title = "防范电信诈骗进校园";
        // The browse count is the text right after the title in the shown list, so if the title
        // sits at index k, the count is parsed from k+1.
        int count = Integer.parseInt(shown.get(shown.indexOf(title) + 1));

        tap(news, title);
        Activity detail = follow(NewsDetailActivity.class);
        String url = detail.getIntent().getStringExtra("info_url");
        WebView page = detail.findViewById(R.id.webView);
        // The detail loads exactly the info_url it was started with, and that page's body contains
        // the title.
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        assertTrue(get(url).contains(title));

        assertTrue("the title bar: " + texts(detail), texts(detail).containsAll(Arrays.asList("返回", "日报")));
        tap(detail, "分享");
        GridView targets = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.gridView);
        // Item 2 of the share grid is the WeChat-friend target.
        assertEquals("微信好友", ((ShareDataBean) targets.getAdapter().getItem(2)).getShare_name());
        // The click is sent with a null view, position 2 and id 2.
        targets.performItemClick(null, 2, 2);
        idle(1);
        // With no such app installed, the share falls back to a toast containing 未安装.
        assertTrue(toast(), toast().contains("未安装"));
        tap(detail, "返回");
        assertTrue(detail.isFinishing());

        shown = texts(menu("多多日报", NewsActivity.class));
        // After one read the browse count grows by one, for example from 12 to 13, seen on a
        // freshly opened list.
        assertEquals("the read shows in the browse count", String.valueOf(count + 1), shown.get(shown.indexOf(title) + 1));
    }

    @Test
    public void newsPulledUpAtItsEndShowsTheNextPageBelowTheFirst() throws Exception {
        logIn("1");
        Activity news = menu("多多日报", NewsActivity.class);
        // Of the shown refresh layouts, the one starting at x = 0 is the current page's.
        TwinklingRefreshLayout pull = find(news.getWindow().getDecorView(), TwinklingRefreshLayout.class,
                v -> v.isShown() && bounds(v).left == 0);
        RecyclerView list = find(pull, RecyclerView.class, v -> true);
        // Scrolling to the last row first makes the upward drag a load-more and not a refresh.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle(1);
        Rect at = bounds(pull);
        long t = SystemClock.uptimeMillis();
        View root = pull.getRootView();
        // The drag starts 20 px above the layout's bottom and makes eight moves 60 px up and 30 ms
        // apart, so the last move lands at bottom minus 500, where the up event is sent at 300 ms.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at.exactCenterX(), at.bottom - 20, 0));
        for (int i = 1; i <= 8; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 30 * i, MotionEvent.ACTION_MOVE, at.exactCenterX(), at.bottom - 20 - 60 * i, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, at.exactCenterX(), at.bottom - 500, 0));
        idle(2);
        // Scrolling again brings the appended rows into view, so their titles are in texts.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle(1);
        List<String> shown = texts(news);
        assertTrue(shown.toString(), shown.contains("教育部发布课后服务新规定") && shown.contains("多地推进校园午餐提质"));
    }

    @Test
    public void sinologyStagesSearchWithSavedKeysAndReadingIsLogged() throws Exception {
        logIn("1");
        Activity sinology = menu("国学", SinologyActivity.class);
        List<String> shown = texts(sinology);
        assertTrue(shown.toString(), shown.containsAll(List.of("启蒙", "小学", "初中", "三字经", "静夜思")));

        tap(sinology, "搜索");
        Activity search = follow(SinologySearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("明月");
        search.findViewById(R.id.img_search).performClick();
        idle(1);
        shown = texts(search);
        assertTrue(shown.toString(), shown.contains("静夜思") && !shown.contains("春晓"));
        // Search keys are stored as a JSON array under "<user id>_search_key", here
        // "1_search_key".
        assertEquals("[\"明月\"]", SPUtils.getInstance().getString("1_search_key"));

        // A new search screen offers the stored key as a tappable entry.
        search = start(SinologySearchActivity.class, null);
        // the saved key is offered again
        tap(search, "明月");
        tap(search, "静夜思");
        Activity read = follow(ReadActivity.class);
        assertEquals(read.getIntent().getStringExtra("url"), shadowOf((WebView) read.findViewById(R.id.webView)).getLastLoadedUrl());
        // The server's own search for the same key, first page of 10, shows the read time logged
        // on the first result.
        JsonObject found = post("/Api/Sinologyreadlog/searchSinologyList", "key_word", "明月", "page_count", "10", "page", "1");
        assertTrue("the read is logged", found.getAsJsonArray("sinolog_list").get(0).getAsJsonObject().get("read_time").getAsInt() >= 1);
    }

    @Test
    public void calligraphyCoursesPlayAVideoChapterAndOpenAHandout() throws Exception {
        logIn("1");
        Activity calligraphy = menu("书法", CalligraphyActivity.class);
        assertTrue(texts(calligraphy).containsAll(List.of("硬笔书法", "毛笔书法", "硬笔楷书入门")));

        tap(calligraphy, "硬笔楷书入门");
        // Building from the started intent keeps the controller, so the screen can be paused and
        // resumed below.
        ActivityController<CalligraphyDetailActivity> course =
                Robolectric.buildActivity(CalligraphyDetailActivity.class, nextActivity(1)).setup();
        Activity detail = course.get();
        idle(2);
        List<String> shown = texts(detail);
        assertTrue("a video course, chapters with their lengths: " + shown, shown.containsAll(List.of("视频教程", "横与竖", "05:20")));
        tap(detail, "撇与捺");
        idle(5);
        // The server's chapter record is read only after the screen is paused.
        course.pause();
        idle(1);
        JsonObject chapters = post("/Api/Sfkt/chaptersList", "content_course_id", "11");
        // 撇与捺 is the second lesson, index 1, under chapter 0's son list.
        JsonObject lesson = chapters.getAsJsonArray("chapters_list").get(0).getAsJsonObject().getAsJsonArray("son").get(1).getAsJsonObject();
        assertEquals("撇与捺", lesson.get("content_title").getAsString());
        assertTrue("the watching time is logged: " + lesson, lesson.get("read_time").getAsInt() >= 5);
        // Resuming puts the screen back in the foreground before its next taps.
        course.resume();

        tap(detail, "笔画练习字帖");
        Activity handout = follow(PdfHtmlActivity.class);
        // The handout is loaded as data with a base URL, not by a URL, so it is checked through
        // getLastLoadDataWithBaseURL.
        assertTrue(shadowOf((WebView) handout.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("笔画练习字帖"));
        assertTrue(texts(handout).contains("笔画练习字帖"));
    }

    @Test
    public void testPapersForTheGradeShareCountsTheDownloadAndEmailChecksTheAddress() throws Exception {
        logIn("2");
        Activity papers = menu("真题试卷", TestPaperActivity.class);
        List<String> shown = texts(papers);
        // The papers are limited to user 2's grade, so 三年级 subjects show and 物理 does not.
        assertTrue(shown.toString(), shown.containsAll(List.of("三年级", "语文", "数学", "英语")) && !shown.contains("物理"));
        String title = "三年级语文上册期中试卷（1）";
        // The download count is read from the server before the share to compare against
        // afterwards.
        int downloads = paper(title).get("download_count").getAsInt();

        tap(papers, title);
        Activity detail = follow(TestPaperDetailActivity.class);
        assertEquals(paper(title).get("pdf_view_url").getAsString(),
                shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl());
        tap(detail, "下载试卷");
        // no QQ on this device
        tap(detail, "QQ");
        assertEquals("未安装QQ", toast());
        // Registering com.tencent.mm with an ACTION_SEND activity lets the WeChat share resolve.
        installApp("com.tencent.mm");
        tap(detail, "下载试卷");
        tap(detail, "微信");
        assertEquals(Intent.ACTION_SEND, shadowOf(detail).getNextStartedActivity().getAction());
        // Only the successful WeChat share is expected to count as a download, raising the count
        // by one.
        assertEquals("the share counts as a download", downloads + 1, paper(title).get("download_count").getAsInt());

        tap(detail, "下载试卷");
        tap(detail, "邮箱");
        Activity email = follow(SendEmailActivity.class);
        View line = email.findViewById(R.id.view_line);
        // The address field has no id used here, so it is taken as the sibling right after
        // view_line in the same parent.
        EditText address = (EditText) ((ViewGroup) line.getParent()).getChildAt(((ViewGroup) line.getParent()).indexOfChild(line) + 1);
        tap(email, "发送");
        // Sending with the field never filled gives 请先填写接收邮箱地址.
        assertEquals("请先填写接收邮箱地址", toast());
        address.setText("xiaohong");
        tap(email, "发送");
        // An address without a domain is rejected as badly formed.
        assertEquals("邮箱地址格式不正确", toast());
        address.setText("");
        tap(email, "发送");
        // A field cleared after editing gives a different message, 请填写接收邮箱地址.
        assertEquals("请填写接收邮箱地址", toast());
        address.setText("xiaohong@example.com");
        tap(email, "发送");
        assertEquals("发送成功", toast());
        assertTrue(email.isFinishing());
        // A valid address sends, closes the screen and is saved under "<user id>_email".
        assertEquals("xiaohong@example.com", SPUtils.getInstance().getString("2_email"));
    }

    @Test
    public void aPaperDownloadByANonMemberLeadsToMembership() throws Exception {
        logIn("1");
        tap(menu("真题试卷", TestPaperActivity.class), "三年级数学上册期中试卷（1）");
        tap(follow(TestPaperDetailActivity.class), "下载试卷");
        // A non-member's download starts MemberActivity with "activity" set to "testPaper".
        assertEquals("testPaper", started(MemberActivity.class).getStringExtra("activity"));
    }

    /** Opens Main on the Home tab and taps the menu entry; the screen it starts. */
    private static <T extends Activity> T menu(String name, Class<T> screen) {
        // main opens Main on the Home tab, where the menu entries are tapped by text.
        tap(main(), name);
        return follow(screen);
    }

    private static void installApp(String pkg) {
        // The activity name is the package plus ".ShareActivity", registered only if no such
        // activity is present.
        ComponentName share = new ComponentName(pkg, pkg + ".ShareActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(share);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            // The MIME type here is a fixed literal, and the checked exception is turned into an
            // AssertionError.
            filter.addDataType("text/plain");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(share, filter);
    }

    private static JsonObject paper(String title) throws Exception {
        // The search covers grade 3, subject 1, first page of 10, so a title outside those ten
        // fails with an AssertionError naming it.
        JsonObject page = post("Api/Bookpaper/pagePaperList", "app_secret", AppConfig.APP_SECRET,
                "grade_code", "3", "subject_code", "1", "page", "1", "limit", "10");
        for (JsonElement e : page.getAsJsonArray("data")) {
            if (e.getAsJsonObject().get("paper_title").getAsString().equals(title)) return e.getAsJsonObject();
        }
        throw new AssertionError(title);
    }

    /** What the server answers now, as the logged-in user (data of the envelope). */
    private static JsonObject post(String path, String... fields) throws Exception {
        LocalDataSourceImpl local = LocalDataSourceImpl.getInstance();
        // The token and user id always go first, then the fields as name-value pairs; an odd count
        // would index past the array.
        FormBody.Builder form = new FormBody.Builder().add("token", local.getToken()).add("user_id", local.getUserId());
        for (int i = 0; i < fields.length; i += 2) form.add(fields[i], fields[i + 1]);
        // One leading slash is stripped, so "/Api/x" and "Api/x" give the same URL with a single
        // slash after the base.
        String body = get(new Request.Builder().url(AppConfig.BASE_SERVER_URL + "/" + path.replaceFirst("^/", "")).post(form.build()));
        // Only the envelope's "data" object is returned.
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
    }

    private static String get(String url) throws Exception {
        return get(new Request.Builder().url(url));
    }

    private static String get(Request.Builder request) throws Exception {
        // Each call uses a new client and runs synchronously, and string reads the whole body.
        return new OkHttpClient().newCall(request.build()).execute().body().string();
    }
}

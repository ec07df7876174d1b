package com.dalvolor.microclassroom.ui;

import com.dalvolor.microclassroom.app.AppViewModelFactory;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.bean.GradeBean;
import com.dalvolor.microclassroom.bean.ShareDataBean;
import com.dalvolor.microclassroom.config.AppConfig;
import com.dalvolor.microclassroom.model.data.api.ApiService;
import com.dalvolor.microclassroom.model.data.api.RetrofitClient;
import com.dalvolor.microclassroom.model.data.local.LocalDataSourceImpl;
import com.dalvolor.microclassroom.ui.calligraphy.CalligraphyActivity;
import com.dalvolor.microclassroom.ui.calligraphy.CalligraphyDetailActivity;
import com.dalvolor.microclassroom.ui.calligraphy.PdfHtmlActivity;
import com.dalvolor.microclassroom.ui.main.MainActivity;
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
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.util.ArrayList;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.WxtServer;

/**
 * The reading jobs from the Home tab's menu: news, sinology, calligraphy and test papers, against
 * the backend stand-in, for a user already logged in on this device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReadingTest {

    private String token;

    @Before
    public void setUp() {
        WxtServer.start();
        AppViewModelFactory.destroyInstance();
        SPUtils.getInstance().put("is_first", 1);
        GradeBean grade = new GradeBean();
        grade.setGrade_code("3");
        grade.setGrade_name("三年级");
        LocalDataSourceImpl.getInstance().saveCurrGrade(grade);
    }

    @Test
    public void newsTabsAndPagesOpenAnItemWhoseReadCountsAndShareFallsBackWithoutTheApps() throws Exception {
        logIn("1");
        Activity news = open(menu("多多日报"), NewsActivity.class);
        List<String> shown = texts(news);
        assertTrue("classifies as tabs: " + shown, shown.containsAll(List.of("时事", "科技", "文化")));
        String title = "防范电信诈骗进校园";
        int count = Integer.parseInt(shown.get(shown.indexOf(title) + 1));

        assertTrue(tap(news.getWindow().getDecorView(), title));
        Intent next = waitForNextActivity(1);
        Activity detail = open(next, NewsDetailActivity.class);
        WebView page = detail.findViewById(R.id.webView);
        assertEquals(next.getStringExtra("info_url"), shadowOf(page).getLastLoadedUrl());
        assertTrue(get(next.getStringExtra("info_url")).contains(title));

        detail.findViewById(R.id.image_share).performClick();
        GridView targets = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.gridView);
        assertEquals("微信好友", ((ShareDataBean) targets.getAdapter().getItem(2)).getShare_name());
        targets.performItemClick(null, 2, 2);
        idle(1);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("未安装"));

        shown = texts(open(menu("多多日报"), NewsActivity.class));
        assertEquals("the read shows in the browse count", String.valueOf(count + 1), shown.get(shown.indexOf(title) + 1));
    }

    @Test
    public void sinologyStagesSearchWithSavedKeysAndReadingIsLogged() throws Exception {
        logIn("1");
        Activity sinology = open(menu("国学"), SinologyActivity.class);
        List<String> shown = texts(sinology);
        assertTrue(shown.toString(), shown.containsAll(List.of("启蒙", "小学", "初中", "三字经", "静夜思")));

        assertTrue(tap(sinology.getWindow().getDecorView(), "搜索"));
        Activity search = open(waitForNextActivity(1), SinologySearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("明月");
        search.findViewById(R.id.img_search).performClick();
        idle(1);
        shown = texts(search);
        assertTrue(shown.toString(), shown.contains("静夜思") && !shown.contains("春晓"));
        assertEquals("[\"明月\"]", SPUtils.getInstance().getString("1_search_key"));

        search = open(new Intent(search, SinologySearchActivity.class), SinologySearchActivity.class);
        assertTrue("the saved key is offered again", tap(search.getWindow().getDecorView(), "明月"));
        idle(1);
        assertTrue(tap(search.getWindow().getDecorView(), "静夜思"));
        Intent next = waitForNextActivity(1);
        Activity read = open(next, ReadActivity.class);
        assertEquals(next.getStringExtra("url"), shadowOf((WebView) read.findViewById(R.id.webView)).getLastLoadedUrl());
        JsonObject found = post("/Api/Sinologyreadlog/searchSinologyList", "key_word", "明月", "page_count", "10", "page", "1");
        assertTrue("the read is logged", found.getAsJsonArray("sinolog_list").get(0).getAsJsonObject().get("read_time").getAsInt() >= 1);
    }

    @Test
    public void calligraphyCoursesPlayAVideoChapterAndOpenAHandout() throws Exception {
        logIn("1");
        Activity calligraphy = open(menu("书法"), CalligraphyActivity.class);
        assertTrue(texts(calligraphy).containsAll(List.of("硬笔书法", "毛笔书法", "硬笔楷书入门")));

        assertTrue(tap(calligraphy.getWindow().getDecorView(), "硬笔楷书入门"));
        ActivityController<CalligraphyDetailActivity> course =
                Robolectric.buildActivity(CalligraphyDetailActivity.class, waitForNextActivity(1)).setup();
        Activity detail = course.get();
        idle(2);
        List<String> shown = texts(detail);
        assertTrue("a video course, chapters with their lengths: " + shown, shown.containsAll(List.of("视频教程", "横与竖", "05:20")));
        assertTrue(tap(detail.getWindow().getDecorView(), "撇与捺"));
        idle(5);
        course.pause();
        idle(1);
        JsonObject chapters = post("/Api/Sfkt/chaptersList", "content_course_id", "11");
        JsonObject lesson = chapters.getAsJsonArray("chapters_list").get(0).getAsJsonObject().getAsJsonArray("son").get(1).getAsJsonObject();
        assertEquals("撇与捺", lesson.get("content_title").getAsString());
        assertTrue("the watching time is logged: " + lesson, lesson.get("read_time").getAsInt() >= 5);
        course.resume();

        assertTrue(tap(detail.getWindow().getDecorView(), "笔画练习字帖"));
        Activity handout = open(waitForNextActivity(1), PdfHtmlActivity.class);
        assertTrue(shadowOf((WebView) handout.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("笔画练习字帖"));
        assertTrue(texts(handout).contains("笔画练习字帖"));
    }

    @Test
    public void testPapersForTheGradeShareCountsTheDownloadAndEmailChecksTheAddress() throws Exception {
        logIn("2");
        Activity papers = open(menu("真题试卷"), TestPaperActivity.class);
        List<String> shown = texts(papers);
        assertTrue(shown.toString(), shown.containsAll(List.of("三年级", "语文", "数学", "英语")) && !shown.contains("物理"));
        String title = "三年级语文上册期中试卷（1）";
        int downloads = paper(title).get("download_count").getAsInt();

        assertTrue(tap(papers.getWindow().getDecorView(), title));
        Activity detail = open(waitForNextActivity(1), TestPaperDetailActivity.class);
        assertEquals(paper(title).get("pdf_view_url").getAsString(),
                shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl());
        assertTrue(tap(detail.getWindow().getDecorView(), "下载试卷"));
        idle(1);
        assertTrue("no QQ on this device", tapInSheet("QQ"));
        assertEquals("未安装QQ", ShadowToast.getTextOfLatestToast());
        installApp("com.tencent.mm");
        assertTrue(tap(detail.getWindow().getDecorView(), "下载试卷"));
        idle(1);
        assertTrue(tapInSheet("微信"));
        idle(1);
        assertEquals(Intent.ACTION_SEND, shadowOf(detail).getNextStartedActivity().getAction());
        assertEquals("the share counts as a download", downloads + 1, paper(title).get("download_count").getAsInt());

        assertTrue(tap(detail.getWindow().getDecorView(), "下载试卷"));
        idle(1);
        assertTrue(tapInSheet("邮箱"));
        Activity email = open(waitForNextActivity(1), SendEmailActivity.class);
        View line = email.findViewById(R.id.view_line);
        EditText address = (EditText) ((ViewGroup) line.getParent()).getChildAt(((ViewGroup) line.getParent()).indexOfChild(line) + 1);
        assertTrue(tap(email.getWindow().getDecorView(), "发送"));
        assertEquals("请先填写接收邮箱地址", ShadowToast.getTextOfLatestToast());
        address.setText("xiaohong");
        assertTrue(tap(email.getWindow().getDecorView(), "发送"));
        idle(1);
        assertEquals("邮箱地址格式不正确", ShadowToast.getTextOfLatestToast());
        address.setText("");
        assertTrue(tap(email.getWindow().getDecorView(), "发送"));
        idle(1);
        assertEquals("请填写接收邮箱地址", ShadowToast.getTextOfLatestToast());
        address.setText("xiaohong@example.com");
        assertTrue(tap(email.getWindow().getDecorView(), "发送"));
        idle(1);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        assertTrue(email.isFinishing());
        assertEquals("xiaohong@example.com", SPUtils.getInstance().getString("2_email"));
    }

    @Test
    public void aPaperDownloadByANonMemberLeadsToMembership() {
        logIn("1");
        Activity papers = open(menu("真题试卷"), TestPaperActivity.class);
        assertTrue(tap(papers.getWindow().getDecorView(), "三年级数学上册期中试卷（1）"));
        Activity detail = open(waitForNextActivity(1), TestPaperDetailActivity.class);
        assertTrue(tap(detail.getWindow().getDecorView(), "下载试卷"));
        Intent next = waitForNextActivity(1);
        assertEquals(MemberActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("testPaper", next.getStringExtra("activity"));
    }

    /** Stores the login as the app does after one, with a token the server issues for the user. */
    private void logIn(String userId) {
        ApiService api = RetrofitClient.getInstance().create(ApiService.class);
        try {
            token = api.refToken(AppConfig.APP_SECRET, userId).execute().body().getData().getToken();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        LocalDataSourceImpl local = LocalDataSourceImpl.getInstance();
        local.saveToken(token);
        local.saveUserId(userId);
        local.saveUserInfo(api.getUserInfo(token, userId).blockingFirst().getData());
    }

    /** Opens Main on the Home tab and taps the menu entry; the screen it starts. */
    private static Intent menu(String name) {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(2);
        assertTrue(tap(main.getWindow().getDecorView(), name));
        return waitForNextActivity(1);
    }

    private static Activity open(Intent intent, Class<? extends Activity> expected) {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(expected, intent).setup().get();
        idle(2);
        return a;
    }

    /** Taps the text in the bottom sheet (the newest shown dialog that holds it). */
    private static boolean tapInSheet(String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && tap(dialogs.get(i).getWindow().getDecorView(), text)) return true;
        }
        return false;
    }

    private static void installApp(String pkg) {
        ComponentName share = new ComponentName(pkg, pkg + ".ShareActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(share);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            filter.addDataType("text/plain");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(share, filter);
    }

    private JsonObject paper(String title) throws Exception {
        JsonObject page = post("Api/Bookpaper/pagePaperList", "app_secret", AppConfig.APP_SECRET,
                "grade_code", "3", "subject_code", "1", "page", "1", "limit", "10");
        for (JsonElement e : page.getAsJsonArray("data")) {
            if (e.getAsJsonObject().get("paper_title").getAsString().equals(title)) return e.getAsJsonObject();
        }
        throw new AssertionError(title);
    }

    /** What the server answers now, as the logged-in user (data of the envelope). */
    private JsonObject post(String path, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder().add("token", token).add("user_id", LocalDataSourceImpl.getInstance().getUserId());
        for (int i = 0; i < fields.length; i += 2) form.add(fields[i], fields[i + 1]);
        String body = get(new Request.Builder().url(AppConfig.BASE_SERVER_URL + "/" + path.replaceFirst("^/", "")).post(form.build()));
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
    }

    private static String get(String url) throws Exception {
        return get(new Request.Builder().url(url));
    }

    private static String get(Request.Builder request) throws Exception {
        return new OkHttpClient().newCall(request.build()).execute().body().string();
    }

    /** Lets the seconds pass on the main looper, giving the server's answers real time to come. */
    private static void idle(int seconds) {
        for (int i = 0; i < seconds * 10; i++) step();
    }

    private static void step() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static Intent waitForNextActivity(int seconds) {
        for (int i = 0; i < seconds * 10; i++) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) return next;
            step();
        }
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (!v.isShown()) return out;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    private static boolean tap(View v, String text) {
        if (!v.isShown()) return false;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            // the tap lands on the text's nearest clickable container, as a finger's would
            while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (tap(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}

/*
 * Robolectric tests of the homework answer screens. answer reads the HTML last loaded into the
 * detail screen's WebView, so each check reflects what the server returned for the current
 * question. User 2 is a member and sees the answers unmasked, pages between questions and opens
 * the video. A logged-out tap on a question leads to login; after logging in as user 1, that
 * answer stays masked and offers membership. User 1 is authorised for the math book and sends an
 * error report, and an empty report is then refused.
 */
package com.dalvolor.microclassroom.ui.homework;

import static com.dalvolor.microclassroom.Screens.follow;
import static com.dalvolor.microclassroom.Screens.idle;
import static com.dalvolor.microclassroom.Screens.logIn;
import static com.dalvolor.microclassroom.Screens.main;
import static com.dalvolor.microclassroom.Screens.newRun;
import static com.dalvolor.microclassroom.Screens.tap;
import static com.dalvolor.microclassroom.Screens.tapBanner;
import static com.dalvolor.microclassroom.Screens.texts;
import static com.dalvolor.microclassroom.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.ui.login.LoginYzmActivity;
import com.dalvolor.microclassroom.ui.me.MemberActivity;
import com.dalvolor.microclassroom.videoplayer.FullScreenVideoPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Homework answers for a book page, and reporting an error in one.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeworkAnswersTest {

    @Before
    public void setUp() {
        newRun();
    }

    @Test
    public void aMemberReadsTheAnswersPageByPageAndPlaysTheVideo() throws Exception {
        logIn("2");
        Activity main = main();
        tapBanner(main, "作业答案");
        Activity subjects = follow(HomeWorkSubjectActivity.class);
        assertTrue(texts(subjects).toString(), texts(subjects).containsAll(java.util.Arrays.asList("人教版", "全部", "英语")));

        tap(subjects, "英语");
        tap(subjects, "英语三年级上册 同步练习");
        Activity book = follow(SubjectBookListActivity.class);
        // The list shows page numbers with the first page expanded into its questions.
        assertTrue("pages 1 and 2, the first open: " + texts(book), texts(book).containsAll(java.util.Arrays.asList("1", "第1题", "第2题", "2")));

        tap(book, "第1题");
        Activity detail = follow(SubjectDetailActivity.class);
        assertTrue(texts(detail).toString(), texts(detail).contains("第01页"));
        assertTrue(answer(detail).contains("Hello! I'm Sarah."));
        // The blur mask over the answer is GONE for a member.
        assertEquals("nothing blurred for a member", View.GONE, detail.findViewById(R.id.fty_mask).getVisibility());

        // 下一步 moves to the next question and 上一页 moves back, each reloading the WebView with that
        // answer.
        tap(detail, "下一步");
        assertTrue(answer(detail).contains("My name's Mike."));
        tap(detail, "上一页");
        assertTrue(answer(detail).contains("Hello! I'm Sarah."));

        tap(detail, "播放视频讲解");
        Activity player = follow(FullScreenVideoPlayerActivity.class);
        // The video's address is passed to the full-screen player as its url extra.
        assertEquals("http://wxt.example/video/analyze_501.mp4", player.getIntent().getStringExtra("url"));
    }

    @Test
    public void anAnswerStaysBlurredForAUserTheServerDoesNotAuthorise() throws Exception {
        Activity main = main();
        tap(main, "英语三年级上册 同步练习");
        Activity book = follow(SubjectBookListActivity.class);
        tap(book, "第1题");
        // Logged out, tapping a question opens login instead of the detail.
        follow(LoginYzmActivity.class);

        logIn("1");
        // The same book screen is reused after logIn, so the question is tapped again there.
        tap(book, "第1题");
        Activity detail = follow(SubjectDetailActivity.class);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.fty_mask).getVisibility());
        // The loaded HTML itself lacks the answer text, so the mask is not merely covering it.
        assertFalse("the server withholds the answer", answer(detail).contains("Hello! I'm Sarah."));
        tap(detail, "开通会员查看完整解析");
        follow(MemberActivity.class);
    }

    @Test
    public void anErrorReportIsSentAndAnEmptyOneRefused() throws Exception {
        logIn("1");
        Activity main = main();
        tap(main, "数学三年级上册 同步练习");
        Activity book = follow(SubjectBookListActivity.class);
        tap(book, "第2题");
        Activity detail = follow(SubjectDetailActivity.class);
        assertTrue("user 1 is authorised for this book", answer(detail).contains("1 分"));

        tap(detail, "纠错");
        EditText comment = detail.findViewById(R.id.et_comment);
        // An alpha of 255 is fully opaque, so the page does not show through the correction panel.
        assertEquals("the panel stays white over the page", 255, ((View) comment.getParent()).getBackground().getAlpha());
        comment.setText("第2题答案应为 60 秒");
        tap(detail, "提交");
        assertEquals("感谢你的反馈，提交成功!", toast());

        tap(detail, "纠错");
        tap(detail, "提交");
        // The second report is submitted with no text typed and is refused.
        assertEquals("请填写纠错内容", toast());
        // idle(1) runs any queued work before the test ends.
        idle(1);
    }

    private static String answer(Activity detail) {
        // Reads the data passed to loadDataWithBaseURL, as recorded by Robolectric's WebView
        // shadow.
        return shadowOf((WebView) detail.findViewById(R.id.webView1)).getLastLoadDataWithBaseURL().data;
    }
}

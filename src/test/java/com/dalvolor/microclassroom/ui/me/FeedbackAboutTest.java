package com.dalvolor.microclassroom.ui.me;

import static com.dalvolor.microclassroom.Screens.follow;
import static com.dalvolor.microclassroom.Screens.idle;
import static com.dalvolor.microclassroom.Screens.logIn;
import static com.dalvolor.microclassroom.Screens.main;
import static com.dalvolor.microclassroom.Screens.newRun;
import static com.dalvolor.microclassroom.Screens.nextActivity;
import static com.dalvolor.microclassroom.Screens.photo;
import static com.dalvolor.microclassroom.Screens.tap;
import static com.dalvolor.microclassroom.Screens.texts;
import static com.dalvolor.microclassroom.Screens.toast;
import static com.dalvolor.microclassroom.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.config.AppConfig;
import com.dalvolor.microclassroom.ui.common.X5WebViewActivity;
import com.dalvolor.microclassroom.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackAboutTest {

    @Before
    public void setUp() throws Exception {
        newRun();
        logIn("1");
    }

    @Test
    public void feedbackWithAPhotoIsSentAndAnEmptyOneRefused() throws Exception {
        // Granted so the photo picker can be opened from the grid.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        Activity feedback = fromMe("意见反馈", FeadBackActivity.class);
        tap(feedback, "提交");
        // The refusal arrives as a toast, so the test waits until one is shown.
        until(() -> toast() != null);
        assertEquals("an empty text is refused", "请输入反馈内容", toast());
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.et_question)).setText("希望增加错题本");
        ((EditText) feedback.findViewById(R.id.et_tel)).setText("13800000001");
        RecyclerView grid = feedback.findViewById(R.id.img_recycler);
        // The first grid cell is the add button, and tapping it starts the device's content
        // picker.
        grid.getChildAt(0).findViewById(R.id.fiv).performClick();
        Intent pick = nextActivity(1);
        assertEquals("the device's picker", Intent.ACTION_GET_CONTENT, pick.getAction());
        // Robolectric delivers the picker's result with a generated PNG's uri, as if the user had
        // chosen it.
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(photo("screen.png", Color.GREEN)));
        idle(1);
        // The counter reads photos chosen out of four slots, so one photo gives 1/4.
        assertEquals("1/4", ((TextView) feedback.findViewById(R.id.tv_number)).getText().toString());
        // The earlier refusal toast is cleared, so the wait below ends only on a new toast.
        ShadowToast.reset();
        tap(feedback, "提交");
        until(() -> toast() != null);
        assertEquals("提交成功", toast());
        assertTrue("the page closes once sent", feedback.isFinishing());
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheAgreementPage() throws Exception {
        Activity about = fromMe("关于我们", AboutActivity.class);
        assertTrue("the app's version: " + texts(about), texts(about).contains("V1.0"));
        tap(about, "《用户服务协议》");
        Activity web = follow(X5WebViewActivity.class);
        assertTrue("its title: " + texts(web), texts(web).contains("用户服务协议"));
        // The agreement screen loads the address held in AppConfig.USE_AGREEMENT.
        assertEquals(AppConfig.USE_AGREEMENT, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());

        // a page handed to the app to open (a notice or banner link) opens the same way
        Bundle page = new Bundle();
        page.putString("url", "http://wxt.example/activity/school");
        page.putString("title", "开学季");
        // MainActivity started with url and title extras forwards them to X5WebViewActivity.
        Robolectric.buildActivity(MainActivity.class, new Intent().putExtras(page)).setup();
        web = follow(X5WebViewActivity.class);
        assertTrue(texts(web).contains("开学季"));
        assertEquals("http://wxt.example/activity/school", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /** Main → 我的 → the entry with this text; the screen it opens. */
    private static <T extends Activity> T fromMe(String entry, Class<T> screen) {
        Activity main = main();
        tap(main, "我的");
        tap(main, entry);
        return follow(screen);
    }
}

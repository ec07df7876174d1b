package com.dalvolor.microclassroom.ui.question;

import static com.dalvolor.microclassroom.ui.question.Screens.dialog;
import static com.dalvolor.microclassroom.ui.question.Screens.idle;
import static com.dalvolor.microclassroom.ui.question.Screens.loggedIn;
import static com.dalvolor.microclassroom.ui.question.Screens.photo;
import static com.dalvolor.microclassroom.ui.question.Screens.tap;
import static com.dalvolor.microclassroom.ui.question.Screens.texts;
import static com.dalvolor.microclassroom.ui.question.Screens.waitForNextActivity;
import static com.dalvolor.microclassroom.ui.question.Screens.waitFor;
import static com.dalvolor.microclassroom.ui.question.Screens.waitForText;
import static com.dalvolor.microclassroom.ui.question.Screens.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.ui.main.MainActivity;
import com.dalvolor.photoview.DoDoPhotoViewActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AskTeacherTest {

    @Before
    public void setUp() {
        Screens.newRun();
    }

    @Test
    public void myQuestionsShowTheNewAnswerCountTheAnswerAndItsPhotos() throws Exception {
        loggedIn("1");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1);
        assertTrue(tap(main.getWindow().getDecorView(), "我的"));
        waitForText(main.getWindow().getDecorView(), "我的问答", 2);
        assertTrue(tap(main.getWindow().getDecorView(), "我的问答"));
        Intent next = waitForNextActivity(2);
        assertEquals(OnLineActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<OnLineActivity> controller = Robolectric.buildActivity(OnLineActivity.class, next).setup();
        View online = controller.get().getWindow().getDecorView();
        waitForText(online, "两位数乘两位数怎么列竖式？", 3);
        List<String> shown = waitForText(online, "1", 3);
        assertTrue("one new answer, both questions, the newest first: " + shown, shown.contains("1")
                && shown.indexOf("“欣欣向荣”是什么意思？") >= 0
                && shown.indexOf("“欣欣向荣”是什么意思？") < shown.indexOf("两位数乘两位数怎么列竖式？"));

        assertTrue(tap(online, "已回答"));
        idle(1);
        shown = waitForText(online, "两位数乘两位数怎么列竖式？", 3);
        assertTrue("answered only: " + shown,
                shown.contains("两位数乘两位数怎么列竖式？") && !shown.contains("“欣欣向荣”是什么意思？"));
        assertTrue(tap(online, "两位数乘两位数怎么列竖式？"));
        next = waitForNextActivity(1);
        assertEquals(QuestionDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(QuestionDetailActivity.class, next).setup().get();
        shown = waitForText(detail.getWindow().getDecorView(), "王老师", 3);
        assertTrue("the teacher's answer: " + shown,
                String.join("", shown).contains("王老师2026年01月03日回答先用第二个因数的个位去乘，再用十位去乘，最后相加。"));

        idle(1);
        ViewGroup photos = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.lyt_question)).getChildAt(1);
        assertEquals(2, photos.getChildCount());
        photos.getChildAt(1).performClick();
        next = waitForNextActivity(1);
        assertEquals(DoDoPhotoViewActivity.class.getName(), next.getComponent().getClassName());
        Activity viewer = Robolectric.buildActivity(DoDoPhotoViewActivity.class, next).setup().get();
        assertTrue("the second photo of two", texts(viewer.getWindow().getDecorView()).contains("2/2"));

        controller.pause().resume();
        shown = waitFor(online, t -> !t.contains("1"), 2);
        assertFalse("the answer has been read, no new answer is counted: " + shown, shown.contains("1"));
    }

    @Test
    public void aMemberAsksWithPhotosForFreeAndTheQuestionIsListed() throws Exception {
        loggedIn("2");
        AddQuestionActivity ask = askTeacher("使用会员特权，剩余：5", "王老师");
        EditText text = ask.findViewById(R.id.et_question);
        text.setText("鸡兔同笼怎么列方程？");
        RecyclerView grid = ask.findViewById(R.id.img_recycler);
        grid.getChildAt(0).findViewById(R.id.fiv).performClick();
        Intent pick = waitForNextActivity(1);
        assertEquals("the device's picker", Intent.ACTION_GET_CONTENT, pick.getAction());
        Intent picked = new Intent();
        ClipData clip = ClipData.newRawUri("", photo("cage.png", Color.RED));
        clip.addItem(new ClipData.Item(photo("rabbits.png", Color.BLUE)));
        picked.setClipData(clip);
        shadowOf(ask).receiveResult(pick, Activity.RESULT_OK, picked);
        idle(1);
        assertEquals("two photos and the add slot", 3, grid.getAdapter().getItemCount());

        assertTrue(tap(ask.getWindow().getDecorView(), "提交问题"));
        Intent next = waitForNextActivity(3);
        assertEquals(OnLineActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("提问成功", ShadowToast.getTextOfLatestToast());
        View online = Robolectric.buildActivity(OnLineActivity.class, next).setup().get().getWindow().getDecorView();
        List<String> shown = waitForText(online, "鸡兔同笼怎么列方程？", 3);
        assertTrue("the new question first, with the grade and the teacher's subject: " + shown,
                shown.indexOf("三年级.数学") == shown.indexOf("鸡兔同笼怎么列方程？") - 1
                        && shown.indexOf("鸡兔同笼怎么列方程？") < shown.indexOf("What time is it 怎么回答？"));
    }

    @Test
    public void aQuestionOfANonMemberWaitsForPaymentWhichStaysUnpaid() throws Exception {
        loggedIn("1");
        AddQuestionActivity ask = askTeacher("开通VIP会员，免费提问", "李老师");
        assertTrue(tap(ask.getWindow().getDecorView(), "下一步"));
        idle(1);
        assertEquals("an empty question is refused", "请输入问题内容", waitForToast());
        assertFalse(ask.isFinishing());

        ((EditText) ask.findViewById(R.id.et_question)).setText("《静夜思》的作者是谁？");
        assertTrue(tap(ask.getWindow().getDecorView(), "下一步"));
        Intent next = waitForNextActivity(3);
        assertEquals(PayQuestionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("请支付后提问", ShadowToast.getTextOfLatestToast());
        PayQuestionActivity pay = Robolectric.buildActivity(PayQuestionActivity.class, next).setup().get();
        List<String> shown = waitForText(pay.getWindow().getDecorView(), "《静夜思》的作者是谁？", 3);
        assertTrue("the question, its teacher and price: " + shown, shown.contains("李老师")
                && String.join(" ", shown).contains("5.00"));

        assertTrue(tap(pay.getWindow().getDecorView(), "立即支付"));
        idle(1);
        View choose = dialog(pay, "BottomDialog");
        assertTrue(tap(choose, "支付宝支付"));
        ShadowToast.reset();
        assertTrue(tap(choose, "确认支付"));
        assertEquals("Alipay answers unpaid", "支付错误:支付宝支付失败", waitForToast());
        assertFalse(pay.isFinishing());

        Activity online = Robolectric.buildActivity(OnLineActivity.class).setup().get();
        shown = waitForText(online.getWindow().getDecorView(), "两位数乘两位数怎么列竖式？", 3);
        assertFalse("an unpaid question is not listed: " + shown, shown.contains("《静夜思》的作者是谁？"));
    }

    /** Main → 我的 → 我的问答 → 我要提问, the teacher's 提问, then the ask sheet's confirm. */
    private static AddQuestionActivity askTeacher(String offer, String teacher) throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1);
        assertTrue(tap(main.getWindow().getDecorView(), "我的"));
        waitForText(main.getWindow().getDecorView(), "我的问答", 2);
        assertTrue(tap(main.getWindow().getDecorView(), "我的问答"));
        Activity online = Robolectric.buildActivity(OnLineActivity.class, waitForNextActivity(2)).setup().get();
        idle(1);
        assertTrue(tap(online.getWindow().getDecorView(), "我要提问"));
        Intent next = waitForNextActivity(1);
        assertEquals(ChooseSubjectTeacherActivity.class.getName(), next.getComponent().getClassName());
        ChooseSubjectTeacherActivity choose = Robolectric.buildActivity(ChooseSubjectTeacherActivity.class, next).setup().get();
        List<String> shown = waitForText(choose.getWindow().getDecorView(), teacher, 3);
        assertTrue("teachers by subject: " + shown, shown.containsAll(Arrays.asList("王老师", "数学", "李老师", "语文")));
        RecyclerView list = choose.findViewById(R.id.rc_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(teacher)) tap(list.getChildAt(i), "提问");
        }
        View sheet = null;
        for (int i = 0; i < 20 && sheet == null; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sheet = dialog(choose, "BottomDialog");
        }
        shown = waitForText(sheet, offer, 1);
        assertTrue("the ask sheet: " + shown, shown.contains(offer) && shown.contains("5.00元提问"));
        assertTrue(tap(sheet, "5.00元提问"));
        next = waitForNextActivity(1);
        assertEquals(AddQuestionActivity.class.getName(), next.getComponent().getClassName());
        // the user has let the app use the camera and storage before
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        AddQuestionActivity ask = Robolectric.buildActivity(AddQuestionActivity.class, next).setup().get();
        idle(1);
        assertTrue(texts(ask.getWindow().getDecorView()).contains("向" + teacher + "提问"));
        return ask;
    }
}

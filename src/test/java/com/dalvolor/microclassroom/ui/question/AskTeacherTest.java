package com.dalvolor.microclassroom.ui.question;

import static com.dalvolor.microclassroom.ui.question.Screens.idle;
import static com.dalvolor.microclassroom.ui.question.Screens.loggedIn;
import static com.dalvolor.microclassroom.ui.question.Screens.tap;
import static com.dalvolor.microclassroom.ui.question.Screens.texts;
import static com.dalvolor.microclassroom.ui.question.Screens.waitForNextActivity;
import static com.dalvolor.microclassroom.ui.question.Screens.waitFor;
import static com.dalvolor.microclassroom.ui.question.Screens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import android.view.View;
import android.view.ViewGroup;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.ui.main.MainActivity;
import com.dalvolor.photoview.DoDoPhotoViewActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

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
        List<String> shown = waitForText(online, "两位数乘两位数怎么列竖式？", 3);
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
}

/*
 * Covers the question-and-answer screens. It lists a user's questions with a count of new answers,
 * shows an answer and its photos, and lets a user ask a teacher, either free as a member or
 * through payment as a non-member. askTeacher walks from the Me tab through choosing a teacher to
 * the ask sheet, and returns the started AddQuestionActivity. dialog finds a bottom sheet's view
 * by fragment tag, and gives null while the sheet is not yet showing. As the sheets' texts assert,
 * user "1" pays per question, while user "2" is a member with five free questions left. An unpaid
 * question must stay off the list.
 */
package com.dalvolor.microclassroom.ui.question;

import static com.dalvolor.microclassroom.Screens.bounds;
import static com.dalvolor.microclassroom.Screens.follow;
import static com.dalvolor.microclassroom.Screens.idle;
import static com.dalvolor.microclassroom.Screens.logIn;
import static com.dalvolor.microclassroom.Screens.main;
import static com.dalvolor.microclassroom.Screens.newRun;
import static com.dalvolor.microclassroom.Screens.nextActivity;
import static com.dalvolor.microclassroom.Screens.photo;
import static com.dalvolor.microclassroom.Screens.start;
import static com.dalvolor.microclassroom.Screens.started;
import static com.dalvolor.microclassroom.Screens.tap;
import static com.dalvolor.microclassroom.Screens.tapInRow;
import static com.dalvolor.microclassroom.Screens.texts;
import static com.dalvolor.microclassroom.Screens.toast;
import static com.dalvolor.microclassroom.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dalvolor.microclassroom.R;
import com.dalvolor.photoview.DoDoPhotoViewActivity;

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
        newRun();
    }

    @Test
    public void myQuestionsShowTheNewAnswerCountTheAnswerAndItsPhotos() throws Exception {
        logIn("1");
        // as a phone would, a start of a screen not in the manifest fails
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Activity main = main();
        tap(main, "我的");
        tap(main, "我的问答");
        // The list screen is built from the intent Main started, and its controller is kept so the
        // screen can be paused and resumed at the end of the test.
        ActivityController<OnLineActivity> controller = Robolectric.buildActivity(OnLineActivity.class, started(OnLineActivity.class)).setup();
        Activity online = controller.get();
        // The wait ends only when both the questions and the new-answer count of 1 have loaded.
        until(() -> texts(online).contains("两位数乘两位数怎么列竖式？") && texts(online).contains("1"));
        List<String> shown = texts(online);
        // The question asked later is listed first, so its index must be lower.
        assertTrue("one new answer, both questions, the newest first: " + shown, shown.contains("1")
                && shown.indexOf("“欣欣向荣”是什么意思？") >= 0
                && shown.indexOf("“欣欣向荣”是什么意思？") < shown.indexOf("两位数乘两位数怎么列竖式？"));
        // The tab group must start at or below the bottom of the title bar, so the two do not
        // overlap.
        assertTrue("the tabs under the title bar", bounds(online.findViewById(R.id.rgp_question)).top >= bounds(online.findViewById(R.id.include)).bottom);
        tap(online, "1");

        tap(online, "已回答");
        until(() -> texts(online).contains("两位数乘两位数怎么列竖式？"));
        shown = texts(online);
        // The answered tab filters out the unanswered question.
        assertTrue("answered only: " + shown,
                shown.contains("两位数乘两位数怎么列竖式？") && !shown.contains("“欣欣向荣”是什么意思？"));
        tap(online, "两位数乘两位数怎么列竖式？");
        Activity detail = follow(QuestionDetailActivity.class);
        until(() -> texts(detail).contains("王老师"));
        shown = texts(detail);
        // The texts are joined with no separator because the teacher, date and answer sit in
        // separate views.
        assertTrue("the teacher's answer: " + shown,
                String.join("", shown).contains("王老师2026年01月03日回答先用第二个因数的个位去乘，再用十位去乘，最后相加。"));

        // The second child of the question layout holds the photo thumbnails; clicking the second
        // thumbnail opens the viewer on it.
        ViewGroup photos = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.lyt_question)).getChildAt(1);
        assertEquals(2, photos.getChildCount());
        photos.getChildAt(1).performClick();
        Activity viewer = follow(DoDoPhotoViewActivity.class);
        // The viewer's position reads 2/2, so it opened on the photo tapped and not on the first.
        assertTrue("the second photo of two", texts(viewer).contains("2/2"));

        // Pausing and resuming the list makes it reload, and after the answer has been read the
        // count of 1 must be gone.
        controller.pause().resume();
        until(() -> !texts(online).contains("1"));
        assertFalse("the answer has been read, no new answer is counted: " + texts(online), texts(online).contains("1"));
    }

    @Test
    public void aMemberAsksWithPhotosForFreeAndTheQuestionIsListed() throws Exception {
        logIn("2");
        AddQuestionActivity ask = askTeacher("使用会员特权，剩余：5", "王老师");
        EditText text = ask.findViewById(R.id.et_question);
        text.setText("鸡兔同笼怎么列方程？");
        RecyclerView grid = ask.findViewById(R.id.img_recycler);
        // The grid's first cell is the add slot; clicking it starts the picker.
        grid.getChildAt(0).findViewById(R.id.fiv).performClick();
        Intent pick = nextActivity(1);
        assertEquals("the device's picker", Intent.ACTION_GET_CONTENT, pick.getAction());
        Intent picked = new Intent();
        // Two photos come back in one ClipData, the way a multi-select picker returns them; the
        // first item needs a label, given as empty.
        ClipData clip = ClipData.newRawUri("", photo("cage.png", Color.RED));
        clip.addItem(new ClipData.Item(photo("rabbits.png", Color.BLUE)));
        picked.setClipData(clip);
        shadowOf(ask).receiveResult(pick, Activity.RESULT_OK, picked);
        idle(1);
        // Two photos plus the add slot make 3 items.
        assertEquals("two photos and the add slot", 3, grid.getAdapter().getItemCount());

        tap(ask, "提交问题");
        // Submitting starts the list screen; it is then started by hand from that intent to check
        // what it shows.
        Intent next = started(OnLineActivity.class);
        assertEquals("提问成功", toast());
        Activity online = start(OnLineActivity.class, next);
        until(() -> texts(online).contains("鸡兔同笼怎么列方程？"));
        List<String> shown = texts(online);
        assertTrue("the new question first, with the grade and the teacher's subject: " + shown,
                shown.indexOf("三年级.数学") == shown.indexOf("鸡兔同笼怎么列方程？") - 1
                        && shown.indexOf("鸡兔同笼怎么列方程？") < shown.indexOf("What time is it 怎么回答？"));
    }

    @Test
    public void aQuestionOfANonMemberWaitsForPaymentWhichStaysUnpaid() throws Exception {
        logIn("1");
        AddQuestionActivity ask = askTeacher("开通VIP会员，免费提问", "李老师");
        tap(ask, "下一步");
        until(() -> toast() != null);
        // The first 下一步, with an empty text box, is refused and the screen stays.
        assertEquals("an empty question is refused", "请输入问题内容", toast());
        assertFalse(ask.isFinishing());

        ((EditText) ask.findViewById(R.id.et_question)).setText("《静夜思》的作者是谁？");
        tap(ask, "下一步");
        // With text entered, a non-member is sent on to payment rather than having the question
        // posted.
        Intent next = started(PayQuestionActivity.class);
        assertEquals("请支付后提问", toast());
        PayQuestionActivity pay = start(PayQuestionActivity.class, next);
        until(() -> texts(pay).contains("《静夜思》的作者是谁？"));
        List<String> shown = texts(pay);
        assertTrue("the question, its teacher and price: " + shown, shown.contains("李老师")
                && String.join(" ", shown).contains("5.00"));

        tap(pay, "立即支付");
        View choose = dialog(pay, "BottomDialog");
        assertTrue(tap(choose, "支付宝支付"));
        // This clears the earlier toast, so the wait below ends on the payment's own toast and not
        // on an old one.
        ShadowToast.reset();
        // The tap's result is asserted, so a missing button fails here and not later in the wait.
        assertTrue(tap(choose, "确认支付"));
        until(() -> toast() != null);
        assertEquals("Alipay answers unpaid", "支付错误:支付宝支付失败", toast());
        assertFalse(pay.isFinishing());

        // A fresh list screen reads the server again, so an unpaid question would show if the
        // server had posted it.
        Activity online = Robolectric.buildActivity(OnLineActivity.class).setup().get();
        until(() -> texts(online).contains("两位数乘两位数怎么列竖式？"));
        assertFalse("an unpaid question is not listed: " + texts(online), texts(online).contains("《静夜思》的作者是谁？"));
    }

    /** Main → 我的 → 我的问答 → 我要提问, the teacher's 提问, then the ask sheet's confirm. */
    private static AddQuestionActivity askTeacher(String offer, String teacher) {
        Activity main = main();
        tap(main, "我的");
        tap(main, "我的问答");
        tap(follow(OnLineActivity.class), "我要提问");
        ChooseSubjectTeacherActivity choose = follow(ChooseSubjectTeacherActivity.class);
        until(() -> texts(choose).contains(teacher));
        List<String> shown = texts(choose);
        assertTrue("teachers by subject: " + shown, shown.containsAll(Arrays.asList("王老师", "数学", "李老师", "语文")));
        // 提问 is tapped in the chosen teacher's row, so the sheet offers that teacher.
        tapInRow(choose, teacher, "提问");
        // A one-element array lets the lambda keep the sheet it found, since a lambda cannot
        // assign to a local variable.
        View[] sheet = new View[1];
        // The wait keeps polling while dialog returns null, then until the sheet's offer line has
        // loaded.
        until(() -> (sheet[0] = dialog(choose, "BottomDialog")) != null && texts(sheet[0]).contains(offer));
        shown = texts(sheet[0]);
        assertTrue("the ask sheet: " + shown, shown.contains(offer) && shown.contains("5.00元提问"));
        assertTrue(tap(sheet[0], "5.00元提问"));
        Intent next = started(AddQuestionActivity.class);
        // the user has let the app use the camera and storage before
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        // The ask screen is started only after the permissions are granted, so it opens with
        // camera and storage allowed.
        AddQuestionActivity ask = start(AddQuestionActivity.class, next);
        // The title names the teacher chosen, which shows the choice carried through.
        assertTrue(texts(ask).contains("向" + teacher + "提问"));
        return ask;
    }

    /** The window of the dialog fragment shown under this tag. */
    private static View dialog(FragmentActivity activity, String tag) {
        DialogFragment f = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        // Null covers both a fragment not yet added and one whose dialog is not yet made, so
        // callers can poll safely.
        return f == null || f.getDialog() == null ? null : f.getDialog().getWindow().getDecorView();
    }
}

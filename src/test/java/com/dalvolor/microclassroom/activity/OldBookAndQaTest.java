/*
 * Drives the book-collection and question-and-answer screens of the MainTabActivity that oldHome
 * opens, through Robolectric. Taps find views by their visible text, follow picks up the activity
 * a tap started, and the tests check the texts and toasts that result, calling idle after steps
 * whose results appear later. A vote or a collection is checked by rebuilding the screen from its
 * own intent, so the result must have been stored and not just redrawn. Two shared steps serve the
 * asking and answering screens: pick sets the wheel in the latest popup, and takePhoto answers the
 * camera and crop requests with PNG files that writePicture creates.
 */
package com.dalvolor.microclassroom.activity;

import static com.dalvolor.microclassroom.Screens.find;
import static com.dalvolor.microclassroom.Screens.follow;
import static com.dalvolor.microclassroom.Screens.idle;
import static com.dalvolor.microclassroom.Screens.newRun;
import static com.dalvolor.microclassroom.Screens.nextActivity;
import static com.dalvolor.microclassroom.Screens.oldHome;
import static com.dalvolor.microclassroom.Screens.oldLogIn;
import static com.dalvolor.microclassroom.Screens.start;
import static com.dalvolor.microclassroom.Screens.tap;
import static com.dalvolor.microclassroom.Screens.texts;
import static com.dalvolor.microclassroom.Screens.toast;
import static com.dalvolor.microclassroom.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalvolor.microclassroom.R;
import com.weigan.loopview.LoopView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The older version's books (collect, uncollect) and its public questions (filter, ask and answer
 * with a photo, a question's answers and votes).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OldBookAndQaTest {

    @Before
    public void setUp() {
        // Runs before each test; the counts asserted below, such as two votes on the first answer,
        // are those newRun leaves in place.
        newRun();
    }

    @Test
    public void aCollectedBookShowsItsVideosAndCanBeUncollectedAndCollectedAgain() {
        Activity home = oldHome().get();
        // Collections belong to a user, so the 收藏 tab is only useful after a login.
        oldLogIn(home, "xs2016001", "123456");
        tap(home, "收藏");
        // The collected list fills only after this idle, and the book row cannot be tapped before
        // then.
        idle(2);
        tap(home, "数学三年级上册");
        Activity book = follow(BookInfoActivity.class);
        idle(2);
        List<String> shown = texts(book);
        // Because the book is already collected, its screen offers 取消收藏 along with its video
        // titles.
        assertTrue(shown.toString(), shown.contains("两位数乘一位数") && shown.contains("认识周长") && shown.contains("取消收藏"));

        tap(book, "取消收藏");
        idle(2);
        assertEquals("取消收藏成功", toast());
        // A fresh screen built from the same intent shows whether the uncollect was stored, not
        // just whether the button text changed in place.
        Activity reopened = Robolectric.buildActivity(BookInfoActivity.class, book.getIntent()).setup().get();
        idle(2);
        assertTrue(texts(reopened).toString(), texts(reopened).contains("收藏本书"));

        tap(reopened, "收藏本书");
        idle(2);
        assertEquals("收藏成功", toast());
        // Collecting again turns the button back into 取消收藏 on the same screen, without a rebuild.
        assertTrue(texts(reopened).toString(), texts(reopened).contains("取消收藏"));
    }

    @Test
    public void theQuestionFilterShowsOnlyTheChosenGradeAndSubject() {
        Activity home = oldHome().get();
        tap(home, "问答");
        idle(2);
        List<String> shown = texts(home);
        // With no login and no filter, questions from both subjects are listed.
        assertTrue(shown.toString(), shown.contains("23乘4怎么进位？") && shown.contains("Hello 怎么读？"));

        tap(home, "筛选");
        Activity filter = follow(QuestionConditionActivity.class);
        filter.findViewById(R.id.lyt_grade).performClick();
        pick(2);
        // The grade choice settles before the subject picker opens, and this order is kept in
        // every picker sequence in this class.
        idle(2);
        filter.findViewById(R.id.lyt_subject).performClick();
        pick(2);
        assertTrue(texts(filter).toString(), texts(filter).contains("三年级") && texts(filter).contains("英语"));
        tap(filter, "确定");
        idle(2);
        shown = texts(home);
        assertTrue(shown.toString(), shown.contains("Hello 怎么读？"));
        // After 确定, the home list keeps only the English question, so the math question must be
        // gone.
        assertFalse(shown.toString(), shown.contains("23乘4怎么进位？"));
    }

    /** Turns the shown picker to the row and confirms. */
    private static void pick(int row) {
        // The popup the application saw last is the picker that the preceding performClick opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((LoopView) popup.getContentView().findViewById(R.id.loopView)).setCurrentPosition(row);
        // tap reports whether it found the text, and a popup without 确定 fails here rather than
        // later.
        assertTrue(tap(popup.getContentView(), "确定"));
    }

    @Test
    public void aQuestionShowsItsAnswersAndCountsTheReadersAgreeOnce() {
        Activity home = oldHome().get();
        oldLogIn(home, "xs2016001", "123456");
        tap(home, "问答");
        idle(2);
        tap(home, "23乘4怎么进位？");
        Activity detail = follow(QuestionDetailActivity.class);
        List<String> shown = texts(detail);
        // The detail shows the question's book, its answer and that answer's vote count, 2.
        assertTrue(shown.toString(), shown.contains("数学三年级上册") && shown.contains("先算3乘4得12，写2进1。") && shown.contains("2"));

        tap(detail, "赞同");
        idle(2);
        // Reopening from the detail's intent reads the vote back, and the single 赞同 raises the
        // count from 2 to 3.
        Activity again = start(QuestionDetailActivity.class, detail.getIntent());
        assertTrue(texts(again).toString(), texts(again).contains("3"));
        tap(again, "赞同");
        idle(2);
        // A second 赞同 by the same reader withdraws the vote, bringing the count from 3 back to 2,
        // so a reader counts only once.
        assertTrue("taken back: " + texts(again), texts(again).contains("2"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aStudentAsksAboutABookWithAPhotoAndTheQuestionShowsWithItsPageAndNumber() throws Exception {
        Activity home = oldHome().get();
        oldLogIn(home, "xs2016001", "123456");
        // nothing in the older version opens this screen; it is started as its caller would
        Activity ask = start(PublishQuestionActivity.class, null);
        // The picks are row 2 for grade, row 1 for subject, and row 0 for assistant type and for
        // book; each picker is opened by clicking its row layout.
        ask.findViewById(R.id.lyt_grade).performClick();
        pick(2);
        idle(2);
        ask.findViewById(R.id.lyt_subject).performClick();
        pick(1);
        ask.findViewById(R.id.lyt_assistant_type).performClick();
        pick(0);
        idle(2);
        ask.findViewById(R.id.lyt_book_name).performClick();
        pick(0);
        // type fills the field shown with the hint 页码, and the same applies to 题号 and 请输入描述.
        type(ask, "页码", "15");
        type(ask, "题号", "4");
        type(ask, "请输入描述", "这道题怎么列式？");
        takePhoto(ask);
        tap(ask, "发布");
        idle(3);
        // The publish screen finishing is the test's sign that the post succeeded.
        assertTrue(texts(ask).toString(), ask.isFinishing());

        tap(home, "问答");
        tap(home, "我的问题");
        idle(2);
        List<String> shown = texts(home);
        // Page 15 and question 4 appear in one line as "第15页  第4题  ", each part followed by two
        // spaces.
        assertTrue(shown.toString(), shown.contains("这道题怎么列式？") && shown.contains("第15页  第4题  "));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aTeacherAnswersWithAPhotoAndFindsItUnderMyAnswers() throws Exception {
        Activity home = oldHome().get();
        // This is a teacher account, so the answer screen is reachable from the question list.
        oldLogIn(home, "js2016001", "654321");
        tap(home, "问答");
        idle(2);
        tap(home, "我来回答");
        Activity answer = follow(AnswerActivity.class);
        type(answer, "请输入描述", "Hello 读作 [həˈləʊ]。");
        takePhoto(answer);

        tap(answer, "提交");
        idle(3);
        assertTrue(answer.isFinishing());

        tap(home, "我的回答");
        idle(2);
        // The answer's text is found on a shown TextView inside the 我的回答 list.
        View row = find(home.getWindow().getDecorView(), TextView.class, t -> t.isShown() && "Hello 读作 [həˈləʊ]。".contentEquals(t.getText()));
        assertTrue(texts(home).toString(), row != null);
        while (!(row.getParent() instanceof AdapterView)) row = (View) row.getParent();
        assertEquals("the answer's photo", View.VISIBLE, row.findViewById(R.id.img_content).getVisibility());
    }

    /** Taps 添加图片; the camera (the host) takes a picture and the crop screen hands it back. */
    private static void takePhoto(Activity screen) throws Exception {
        // Both permissions are granted beforehand so the tap goes straight to the camera request
        // instead of a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // The screen registers the camera's file path with the media authority before starting the
        // camera, so a provider must answer there.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        tap(screen, "添加图片");
        Intent camera = nextActivity(1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The picture is written to the exact path the screen named in EXTRA_OUTPUT, because the
        // result below carries no data.
        writePicture(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        // RESULT_OK with null data tells the screen to use the file it asked for, and the crop
        // request then follows.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = nextActivity(1);
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writePicture(new File(cropped.getPath()));
        // The crop result returns the same Uri the screen requested, and by this point that file
        // holds a PNG.
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, cropped));
    }

    /**
     * The device's media provider, as far as the host needs it here: a camera intent's file
     * address is registered with it before the camera starts; it answers with the same address.
     */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Every method name and set of extras gets the same answer: the file Uri of the path
            // given as arg, under Intent.EXTRA_STREAM.
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded; it has no state to set up.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Queries and the other data operations below are never answered with data: they
            // return null or 0.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private static void writePicture(File file) throws Exception {
        // The target directory may not exist yet, and mkdirs creates it; its boolean result is
        // ignored.
        file.getParentFile().mkdirs();
        // The bitmap is a small 40 by 30 ARGB picture, enough for the screen to decode.
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so quality 100 has no effect, and try-with-resources closes the
            // stream before the file is handed back.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

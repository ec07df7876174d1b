/*
 * Exercises video screens reached from the MainTabActivity that oldHome opens: finding a video by
 * a twelve-character code, the watch history, rating, comments and the ranking tabs. typeCode
 * writes one character into each box listed in CODE_BOXES, and filling the boxes alone starts the
 * lookup; follow then returns the VideoPlayer or the tests check a toast. tapSized asserts that a
 * control is laid out with a nonzero size before tapping it. Stored results, such as a rating, are
 * read back from a player rebuilt with the first player's intent.
 */
package com.dalvolor.microclassroom.activity;

import static com.dalvolor.microclassroom.Screens.find;
import static com.dalvolor.microclassroom.Screens.follow;
import static com.dalvolor.microclassroom.Screens.idle;
import static com.dalvolor.microclassroom.Screens.newRun;
import static com.dalvolor.microclassroom.Screens.oldHome;
import static com.dalvolor.microclassroom.Screens.oldLogIn;
import static com.dalvolor.microclassroom.Screens.tap;
import static com.dalvolor.microclassroom.Screens.texts;
import static com.dalvolor.microclassroom.Screens.toast;
import static com.dalvolor.microclassroom.Screens.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.view.VideoPlayer;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The older version's videos: find one by its code, watch history, rating, comments, ranking. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OldVideoTest {

    /**
     * Box i receives character i of the code, so a code longer than twelve characters would run
     * past this array.
     */
    private static final int[] CODE_BOXES = {R.id.code_1, R.id.code_2, R.id.code_3, R.id.code_4, R.id.code_5, R.id.code_6,
            R.id.code_7, R.id.code_8, R.id.code_9, R.id.code_10, R.id.code_11, R.id.code_12};

    @Before
    public void setUp() {
        newRun();
    }

    /** Taps the text where it shows with a size, as a finger can. */
    private static void tapSized(Activity screen, String text) {
        // Only the first shown TextView with exactly this text is measured, and a zero width or
        // height fails the test before the tap.
        TextView v = find(screen.getWindow().getDecorView(), TextView.class, t -> t.isShown() && text.contentEquals(t.getText()));
        assertTrue(text + " shows with a size", v != null && v.getWidth() > 0 && v.getHeight() > 0);
        tap(screen, text);
    }

    private static void typeCode(Activity home, String code) {
        for (int i = 0; i < code.length(); i++) {
            ((EditText) home.findViewById(CODE_BOXES[i])).setText(code.substring(i, i + 1));
        }
        // No submit tap follows, because the filled boxes start the lookup, and the idle lets its
        // result arrive.
        idle(3);
    }

    @Test
    public void aVideoFoundByItsCodePlaysAndGoesIntoTheWatchHistory() {
        Activity home = oldHome().get();
        typeCode(home, "A1B2C3D4E5F6");
        Activity player = follow(VideoPlayer.class);
        idle(2);
        List<String> shown = texts(player);
        // The player titles the video and shows its book with the subject in parentheses.
        assertTrue(shown.toString(), shown.contains("两位数乘一位数") && shown.contains("数学三年级上册(数学)"));

        // An unmatched code opens no player and only shows the toast.
        typeCode(home, "ZZZZZZZZZZZZ");
        assertEquals("微视码不存在", toast());

        // The history opened by right_imgbtn already lists the video played at the start of this
        // test.
        home.findViewById(R.id.right_imgbtn).performClick();
        shown = texts(follow(History1Activity.class));
        assertTrue(shown.toString(), shown.contains("两位数乘一位数"));
    }

    @Test
    public void aRatingIsStoredAndShownAsTheVideosScore() {
        ActivityController<MainTabActivity> home = oldHome();
        oldLogIn(home.get(), "xs2016001", "123456");
        // Codes are typed on the 搜索 tab after login, as the rating must be tied to the user.
        tap(home.get(), "搜索");
        typeCode(home.get(), "G7H8J9K0L1M2");
        Activity player = follow(VideoPlayer.class);
        idle(2);
        tapSized(player, "评分");
        Activity rating = follow(RatingDialogActivity.class);
        ((RatingBar) rating.findViewById(R.id.rb_dialog_score)).setRating(3f);
        tap(rating, "确定");
        idle(2);
        assertEquals("评分成功", toast());

        Activity again = org.robolectric.Robolectric.buildActivity(VideoPlayer.class, player.getIntent()).setup().get();
        idle(2);
        List<String> shown = texts(again);
        // One three-star rating shows as the score "6.0", with one rater counted.
        assertTrue(shown.toString(), shown.contains("6.0") && shown.contains("1人已评分"));
    }

    @Test
    public void aVideoPlayedFromTheRankingShowsInTheWatchHistoryWhichItsBackArrowCloses() {
        ActivityController<MainTabActivity> home = oldHome();
        tap(home.get(), "排行");
        idle(2);
        tap(home.get(), "两位数乘一位数");
        follow(VideoPlayer.class);
        tap(home.get(), "我的");
        tap(home.get(), "观看历史");
        Activity history = follow(History1Activity.class);
        // The history labels its entry as book-subject, unlike the book(subject) form on the
        // player.
        assertTrue(texts(history).toString(), texts(history).contains("数学三年级上册-数学"));

        ImageView back = history.findViewById(R.id.backbtn);
        assertNotNull("the back arrow shows", back.getDrawable());
        // touch sends a real touch to the arrow, and the drawable check before it makes sure the
        // arrow has something to show.
        touch(back);
        assertTrue(history.isFinishing());
    }

    @Test
    public void anEmptyWatchHistoryTakesATapOnEdit() {
        ActivityController<MainTabActivity> home = oldHome();
        tap(home.get(), "我的");
        tap(home.get(), "观看历史");
        Activity history = follow(History1Activity.class);
        tap(history, "编辑");
        // With no entries, 编辑 still leaves the history screen open.
        assertFalse(history.isFinishing());
    }

    @Test
    public void aCommentIsPostedUnderTheVideo() {
        ActivityController<MainTabActivity> home = oldHome();
        oldLogIn(home.get(), "xs2016001", "123456");
        tap(home.get(), "搜索");
        typeCode(home.get(), "A1B2C3D4E5F6");
        Activity player = follow(VideoPlayer.class);
        tap(player, "评论");
        // 发表 is tapped only once it has a size, and it opens the dialog that holds
        // et_comment_info.
        tapSized(player, "发表");
        Dialog comment = ShadowDialog.getLatestDialog();
        ((EditText) comment.findViewById(R.id.et_comment_info)).setText("讲得很清楚");
        // Once 发送 is tapped, the comment text shows in the player's list.
        tap(player, "发送");
        idle(2);
        assertTrue(texts(player).toString(), texts(player).contains("讲得很清楚"));
    }

    @Test
    public void rankingListsTheMostWatchedVideosOfEachPeriod() {
        Activity home = oldHome().get();
        tap(home, "排行");
        idle(2);
        List<String> shown = texts(home);
        assertTrue(shown.toString(), shown.contains("两位数乘一位数"));
        // The default ranking period excludes a video not watched this week, and 总榜 then includes
        // it.
        assertFalse("not watched this week: " + shown, shown.contains("Unit 1 Hello"));
        tap(home, "总榜");
        idle(2);
        assertTrue(texts(home).toString(), texts(home).contains("Unit 1 Hello"));
    }
}

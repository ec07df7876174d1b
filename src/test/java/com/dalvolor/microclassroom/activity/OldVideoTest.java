package com.dalvolor.microclassroom.activity;

import static com.dalvolor.microclassroom.activity.OldScreens.follow;
import static com.dalvolor.microclassroom.activity.OldScreens.idle;
import static com.dalvolor.microclassroom.activity.OldScreens.logIn;
import static com.dalvolor.microclassroom.activity.OldScreens.openHome;
import static com.dalvolor.microclassroom.activity.OldScreens.press;
import static com.dalvolor.microclassroom.activity.OldScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.RatingBar;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.view.VideoPlayer;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.server.WxtServer;

/** The older version's videos: find one by its code, watch history, rating, ranking. */
@RunWith(RobolectricTestRunner.class)
public class OldVideoTest {

    private static final int[] CODE_BOXES = {R.id.code_1, R.id.code_2, R.id.code_3, R.id.code_4, R.id.code_5, R.id.code_6,
            R.id.code_7, R.id.code_8, R.id.code_9, R.id.code_10, R.id.code_11, R.id.code_12};

    @Before
    public void setUp() {
        WxtServer.start();
    }

    private static void typeCode(Activity home, String code) {
        for (int i = 0; i < code.length(); i++) {
            ((EditText) home.findViewById(CODE_BOXES[i])).setText(code.substring(i, i + 1));
        }
        idle(3);
    }

    @Test
    public void aVideoFoundByItsCodePlaysAndGoesIntoTheWatchHistory() {
        Activity home = openHome().get();
        typeCode(home, "A1B2C3D4E5F6");
        Activity player = follow(VideoPlayer.class).get();
        idle(2);
        List<String> shown = texts(player);
        assertTrue(shown.toString(), shown.contains("两位数乘一位数") && shown.contains("数学三年级上册(数学)"));

        typeCode(home, "ZZZZZZZZZZZZ");
        assertEquals("微视码不存在", ShadowToast.getTextOfLatestToast());

        home.findViewById(R.id.right_imgbtn).performClick();
        shown = texts(follow(History1Activity.class).get());
        assertTrue(shown.toString(), shown.contains("两位数乘一位数"));
    }

    @Test
    public void aRatingIsStoredAndShownAsTheVideosScore() {
        ActivityController<MainTabActivity> home = openHome();
        logIn(home.get(), "xs2016001", "123456");
        press(home.get(), "搜索");
        typeCode(home.get(), "G7H8J9K0L1M2");
        ActivityController<VideoPlayer> player = follow(VideoPlayer.class);
        idle(2);
        press(player.get(), "评分");
        Activity rating = follow(RatingDialogActivity.class).get();
        ((RatingBar) rating.findViewById(R.id.rb_dialog_score)).setRating(3f);
        press(rating, "确定");
        idle(2);
        assertEquals("评分成功", ShadowToast.getTextOfLatestToast());

        Activity again = org.robolectric.Robolectric.buildActivity(VideoPlayer.class, player.getIntent()).setup().get();
        idle(2);
        List<String> shown = texts(again);
        assertTrue(shown.toString(), shown.contains("6.0") && shown.contains("1人已评分"));
    }

    @Test
    public void rankingListsTheMostWatchedVideosOfEachPeriod() {
        Activity home = openHome().get();
        press(home, "排行");
        idle(2);
        List<String> shown = texts(home);
        assertTrue(shown.toString(), shown.contains("两位数乘一位数"));
        assertFalse("not watched this week: " + shown, shown.contains("Unit 1 Hello"));
        press(home, "总榜");
        idle(2);
        assertTrue(texts(home).toString(), texts(home).contains("Unit 1 Hello"));
    }
}

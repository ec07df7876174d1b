package com.dalvolor.microclassroom.ui.main;

import static com.dalvolor.microclassroom.ui.question.Screens.texts;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.dalvolor.microclassroom.bean.GradeBean;
import com.dalvolor.microclassroom.model.data.local.LocalDataSourceImpl;
import com.dalvolor.microclassroom.ui.question.Screens;

import java.time.Duration;
import java.util.List;

import me.goldze.mvvmhabit.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    @Before
    public void setUp() {
        Screens.newRun();
        SPUtils.getInstance().put("is_first", 1);
        GradeBean grade = new GradeBean();
        grade.setGrade_code("3");
        grade.setGrade_name("三年级");
        LocalDataSourceImpl.getInstance().saveCurrGrade(grade);
    }

    @Test
    public void aNewerVersionOnTheServerIsOffered() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog offer = waitForOffer();
        assertNotNull("the update offer", offer);
        List<String> shown = texts(offer.getWindow().getDecorView());
        assertTrue("the server's version and what it brings: " + shown, shown.contains("V1.1.0")
                && String.join("", shown).contains("在线答疑支持上传图片") && shown.contains("立即更新"));
    }

    @Test
    public void theSameVersionAsTheServersIsNotOffered() throws Exception {
        PackageInfo installed = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        installed.versionCode = 2;
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull("no offer", waitForOffer());
    }

    /** The update offer (the dialog with 立即更新) shown within a few seconds, or null. */
    private static Dialog waitForOffer() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && texts(d.getWindow().getDecorView()).contains("立即更新")) return d;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        return null;
    }
}

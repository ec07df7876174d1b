/*
 * Robolectric tests of the update offer that Main shows when the server has a newer version. offer
 * opens Main, idles for two seconds and returns every text shown, including any dialog over it.
 * The second test sets the installed package's versionCode to 2 before opening Main, and no 立即更新
 * offer then appears.
 */
package com.dalvolor.microclassroom.ui.main;

import static com.dalvolor.microclassroom.Screens.idle;
import static com.dalvolor.microclassroom.Screens.main;
import static com.dalvolor.microclassroom.Screens.newRun;
import static com.dalvolor.microclassroom.Screens.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    @Before
    public void setUp() {
        newRun();
    }

    @Test
    public void aNewerVersionOnTheServerIsOffered() {
        List<String> shown = offer();
        // The release notes are joined into one string because they may be split over several text
        // views.
        assertTrue("the server's version and what it brings: " + shown, shown.contains("V1.1.0")
                && String.join("", shown).contains("在线答疑支持上传图片") && shown.contains("立即更新"));
    }

    @Test
    public void theSameVersionAsTheServersIsNotOffered() {
        PackageInfo installed = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // Changed before Main starts, so the version check compares against versionCode 2.
        installed.versionCode = 2;
        assertFalse("no offer", offer().contains("立即更新"));
    }

    /** What Main and the dialogs over it (the update offer) show within a few seconds. */
    private static List<String> offer() {
        Activity main = main();
        idle(2);
        return texts(main);
    }
}

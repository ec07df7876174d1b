package com.dalvolor.microclassroom;

import static com.dalvolor.microclassroom.Screens.find;
import static com.dalvolor.microclassroom.Screens.tap;
import static com.dalvolor.microclassroom.Screens.texts;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubs.server.RoomServer;
import stubs.server.WxtServer;

/**
 * The host's part of a start, as a launcher and a phone would do it: starts the server stand-ins,
 * the Application (Robolectric does) and the manifest's launcher activity, lets time pass, follows
 * every activity that gets started, prints each screen's visible texts and writes a PNG of it under
 * target/screens, and the toasts shown. -Dlaunch.taps=A,B,... taps, a second apart, the first shown view whose text is A,
 * then B, as a user would; an item "hint=text" types text into the field showing that hint.
 * Not a test: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {

    @Test
    public void start() throws Exception {
        WxtServer.start();
        RoomServer.start();
        Application app = RuntimeEnvironment.getApplication();
        List<String> taps = new ArrayList<>(Arrays.asList(System.getProperty("launch.taps", "").split(",")));
        taps.remove("");
        // the user allowed the app's permissions at an earlier start
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        Deque<Activity> stack = new ArrayDeque<>();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        int screen = 0;
        boolean changed = false;
        Toast toast = null;
        // runs until nothing has happened for 6 seconds, like a phone left alone
        for (int quiet = 0; quiet < 6 && screen < 40; quiet++) {
            if (intent != null && intent.getComponent() == null) {
                ComponentName target = intent.resolveActivity(app.getPackageManager());
                if (target == null) System.out.println("(outside the app: " + intent + ")");
                intent.setComponent(target);
            }
            if (intent != null && intent.getComponent() != null) {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                stack.push(Robolectric.buildActivity(type, intent).setup().get());
                changed = true;
            }
            // a second passes on the phone: the main thread's clock, and real time for the network
            for (int tenth = 0; tenth < 10; tenth++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
            }
            if (ShadowToast.getLatestToast() != toast) {
                toast = ShadowToast.getLatestToast();
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            while (!stack.isEmpty() && stack.peek().isFinishing()) {
                stack.pop();
                changed = true;
            }
            if (stack.isEmpty()) break;
            if (changed) {
                show(stack.peek(), ++screen);
                quiet = 0;
            }
            changed = !taps.isEmpty() && act(stack.peek().getWindow().getDecorView(), taps.get(0));
            if (changed) taps.remove(0);
            intent = shadowOf(app).getNextStartedActivity();
        }
    }

    private static void show(Activity activity, int n) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== screen " + n + ": " + activity.getClass().getSimpleName());
        System.out.println(String.join(" | ", texts(root)));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("screens.outputDir", "target/screens"));
        dir.mkdirs();
        File png = new File(dir, n + "_" + activity.getClass().getSimpleName() + ".png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("-> " + png);
    }

    /** Taps the first shown view whose text is the item, or for "hint=text" types into the shown field with that hint. */
    private static boolean act(View root, String item) {
        String[] typed = item.split("=", 2);
        EditText field = typed.length < 2 ? null
                : find(root, EditText.class, f -> f.isShown() && f.getHint() != null && typed[0].contentEquals(f.getHint()));
        if (field != null) {
            System.out.println("type: " + item);
            field.setText(typed[1]);
            return true;
        }
        if (!tap(root, item)) return false;
        System.out.println("tap: " + item);
        return true;
    }
}

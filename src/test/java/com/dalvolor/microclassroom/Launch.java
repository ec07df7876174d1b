package com.dalvolor.microclassroom;

import static com.dalvolor.microclassroom.Screens.find;
import static com.dalvolor.microclassroom.Screens.tap;
import static com.dalvolor.microclassroom.Screens.texts;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewRootImpl;

import stubs.server.RoomServer;
import stubs.server.WxtServer;

/**
 * The host's part of a start, as a launcher and a phone would do it: starts the server stand-ins,
 * the Application (Robolectric does) and the manifest's launcher activity, lets time pass, follows
 * every activity that gets started, prints each screen's visible texts (with the dialogs and the
 * popup over it) and writes a PNG of it under target/screens, and the toasts shown. As a phone, it
 * pauses and stops the screen a new one covers, destroys a screen that finishes and resumes the one
 * under it, and shows a screen whose manifest entry says landscape in landscape.
 * -Dlaunch.activity=name starts that declared activity in place of the launcher one, as
 * "am start -n" does. -Dlaunch.taps=A,B,... taps, a second apart, the first shown view whose text
 * (or, with no text, hint) is A, then B, as a user would, in the popup, dialogs or screen shown; an
 * item "hint=text" types text into the field showing that hint; the item "swipe" drags a finger
 * across the shown pager to its next page.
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
        Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
        String named = System.getProperty("launch.activity");
        Intent intent = named == null ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent(Intent.ACTION_MAIN).setClassName(app, named);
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
                if (!stack.isEmpty()) stack.peek().pause().stop();
                turn(intent.getComponent());
                stack.push(Robolectric.buildActivity(type, intent).setup());
                changed = true;
            }
            second();
            if (ShadowToast.getLatestToast() != toast) {
                toast = ShadowToast.getLatestToast();
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            // a finished screen is paused, stopped and destroyed; the one it uncovers is restarted and resumed
            ActivityController<? extends Activity> top = stack.peek();
            for (Iterator<ActivityController<? extends Activity>> it = stack.iterator(); it.hasNext(); ) {
                ActivityController<? extends Activity> finished = it.next();
                if (!finished.get().isFinishing()) continue;
                if (finished == top) finished.pause().stop();
                finished.destroy();
                it.remove();
                changed = true;
            }
            if (stack.isEmpty()) break;
            if (stack.peek() != top) {
                // it comes back with the display turned its way, its window resized to the display as the window manager does
                turn(stack.peek().get().getComponentName());
                View window = stack.peek().restart().resume().get().getWindow().getDecorView();
                ((ShadowViewRootImpl) Shadow.extract(window.getViewRootImpl())).callDispatchResized();
                second();
            }
            if (changed) {
                show(stack.peek().get(), ++screen);
                quiet = 0;
            }
            changed = !taps.isEmpty() && act(stack.peek().get(), taps.get(0));
            if (changed) taps.remove(0);
            intent = shadowOf(app).getNextStartedActivity();
        }
    }

    /** A second passes on the phone: the main thread's clock, and real time for the network. */
    private static void second() throws InterruptedException {
        for (int tenth = 0; tenth < 10; tenth++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /** Turns the display to landscape for a screen whose manifest entry says landscape, else to portrait. */
    private static void turn(ComponentName screen) throws Exception {
        boolean land = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(screen, 0).screenOrientation
                == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        if (land != RuntimeEnvironment.getQualifiers().contains("-land-")) RuntimeEnvironment.setQualifiers(land ? "+land" : "+port");
    }

    private static void show(Activity activity, int n) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== screen " + n + ": " + activity.getClass().getSimpleName());
        List<View> windows = windows(activity);
        List<String> texts = new ArrayList<>();
        for (View window : windows) texts.addAll(texts(window));
        System.out.println(String.join(" | ", texts));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // the screen, then each window over it where the window manager places it
        for (int i = windows.size() - 1; i >= 0; i--) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) windows.get(i).getLayoutParams();
            Rect at = new Rect();
            Gravity.apply(params.gravity, windows.get(i).getWidth(), windows.get(i).getHeight(),
                    new Rect(0, 0, root.getWidth(), root.getHeight()), params.x, params.y, at);
            canvas.save();
            canvas.translate(at.left, at.top);
            windows.get(i).draw(canvas);
            canvas.restore();
        }
        File dir = new File(System.getProperty("screens.outputDir", "target/screens"));
        dir.mkdirs();
        File png = new File(dir, n + "_" + activity.getClass().getSimpleName() + ".png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("-> " + png);
    }

    /**
     * Taps the first shown view whose text (or hint) is the item, or for "hint=text" types into the shown field with
     * that hint, or for "swipe" drags across the shown pager; in the shown popup, then the dialogs, then the screen.
     */
    private static boolean act(Activity activity, String item) {
        for (View window : windows(activity)) {
            if (act(window, item)) return true;
        }
        return false;
    }

    /** The shown popup, the dialogs shown over the activity and its own window: what the user sees, the topmost first. */
    private static List<View> windows(Activity activity) {
        List<View> windows = Screens.roots(activity);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) windows.add(0, popup.getContentView().getRootView());
        return windows;
    }

    private static boolean act(View root, String item) {
        String[] typed = item.split("=", 2);
        EditText field = typed.length < 2 ? null
                : find(root, EditText.class, f -> f.isShown() && f.getHint() != null && typed[0].contentEquals(f.getHint()));
        if (field != null) {
            System.out.println("type: " + item);
            field.setText(typed[1]);
            return true;
        }
        ViewPager pager = item.equals("swipe") ? find(root, ViewPager.class, View::isShown) : null;
        if (pager != null) {
            // a finger put down near the pager's right edge and moved to near its left edge over a third of a second
            Rect at = Screens.bounds(pager);
            long t = SystemClock.uptimeMillis();
            for (int step = 0; step <= 10; step++) {
                int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                float x = at.right - at.width() * (0.1f + 0.08f * step);
                root.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 30 * step, action, x, at.exactCenterY(), 0));
            }
            System.out.println("swipe: to page " + (pager.getCurrentItem() + 1));
            return true;
        }
        if (!tap(root, item)) return false;
        System.out.println("tap: " + item);
        return true;
    }
}

package com.luck.picture.lib.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.subjects.ReplaySubject;

/**
 * Stand-in for PictureSelector 2.2's RxPermissions: request emits one Boolean, true when every
 * permission asked for is granted. Those not granted yet are asked of the user through a
 * headless fragment added to the activity, and the answer is emitted when the user has given it.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissionsStandIn";

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        boolean allGranted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        if (allGranted || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return Observable.just(true);
        }
        FragmentManager manager = activity.getFragmentManager();
        PermissionFragment fragment = (PermissionFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        ReplaySubject<Boolean> answer = ReplaySubject.create();
        fragment.ask(permissions, answer);
        return answer;
    }

    /** Headless fragment that asks for permissions and passes the user's answer on. */
    public static class PermissionFragment extends Fragment {
        private static final int REQUEST_CODE = 42;
        private ReplaySubject<Boolean> answer;

        void ask(String[] permissions, ReplaySubject<Boolean> answer) {
            this.answer = answer;
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || answer == null) {
                return;
            }
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            ReplaySubject<Boolean> subject = answer;
            answer = null;
            subject.onNext(granted);
            subject.onComplete();
        }
    }
}

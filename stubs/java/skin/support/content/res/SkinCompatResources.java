package skin.support.content.res;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * Stand-in for skin-support's resource lookup: a colour or drawable from the loaded skin, or the
 * app's own when no skin is loaded (always, in this app).
 */
public class SkinCompatResources {
    private SkinCompatResources() {
    }

    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}

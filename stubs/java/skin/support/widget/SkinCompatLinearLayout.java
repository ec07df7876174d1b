package skin.support.widget;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Stand-in for skin-support's LinearLayout whose background follows the skin; with no skin
 * loaded it is a plain LinearLayout.
 */
public class SkinCompatLinearLayout extends LinearLayout {
    public SkinCompatLinearLayout(Context context) {
        super(context);
    }
}

package skin.support;

import android.app.Application;
import android.util.SparseArray;

/**
 * Stand-in for skin-support's SkinCompatManager: the app's skin settings. Skins come from loader
 * strategies; loadSkin() with no name puts back the skin last saved, and none is ever saved in
 * this app, so the app's own resources stay in force.
 */
public class SkinCompatManager {
    private final SparseArray<SkinLoaderStrategy> strategies = new SparseArray<>();
    private boolean skinStatusBarColorEnable = true;
    private boolean skinWindowBackgroundEnable = true;

    /** Sets up skinning of the basic widgets without hooking into activities. */
    public static SkinCompatManager withoutActivity(Application application) {
        return new SkinCompatManager();
    }

    public SkinCompatManager addStrategy(SkinLoaderStrategy strategy) {
        strategies.put(strategy.getType(), strategy);
        return this;
    }

    public SkinCompatManager setSkinStatusBarColorEnable(boolean enable) {
        skinStatusBarColorEnable = enable;
        return this;
    }

    public SkinCompatManager setSkinWindowBackgroundEnable(boolean enable) {
        skinWindowBackgroundEnable = enable;
        return this;
    }

    /** Loads the saved skin; with none saved (always, here) the app's own resources stay. */
    public void loadSkin() {
    }

    /** Where a skin's resources come from (a file, an installed package, ...). */
    public interface SkinLoaderStrategy {
        int getType();
    }
}

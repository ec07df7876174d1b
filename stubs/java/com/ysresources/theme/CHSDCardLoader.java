package com.ysresources.theme;

import skin.support.SkinCompatManager;

/**
 * Stand-in for the classroom SDK's skin loader (com.ysresources.theme), the strategy that loads a
 * skin package from the SD card. No skin package exists here and none is ever chosen.
 */
public class CHSDCardLoader implements SkinCompatManager.SkinLoaderStrategy {
    /** The strategy type of skins loaded from the SD card. */
    public static final int SKIN_LOADER_STRATEGY_SDCARD = Integer.MAX_VALUE;

    @Override
    public int getType() {
        return SKIN_LOADER_STRATEGY_SDCARD;
    }
}

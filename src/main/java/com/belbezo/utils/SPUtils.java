package com.belbezo.utils;

import com.quavero.utils.YSSPUtils;

/**
 * SharedPreferences by file name for the whiteboard, kept as the room SDK keeps them: a value is
 * read back with the type of the default given to get.
 */
public class SPUtils extends YSSPUtils {
}

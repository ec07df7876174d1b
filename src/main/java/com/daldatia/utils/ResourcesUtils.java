package com.daldatia.utils;

/** Strings of the app's resources, as the whiteboard's ResourcesUtils gives them. */
public class ResourcesUtils extends com.belbezo.tools.ResourcesUtils {
}

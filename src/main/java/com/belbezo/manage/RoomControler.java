package com.belbezo.manage;

/**
 * The room's company switches: the "chairmancontrol" string of the room, one '0'/'1' per switch.
 * The index of each switch is given by its method; 102 is the one the room SDK itself reads
 * (wait for the whiteboard before connecting).
 */
public class RoomControler {
    public static String chairmanControl = "";

    private static boolean isOn(int index) {
        return chairmanControl != null && chairmanControl.length() > index && chairmanControl.charAt(index) == '1';
    }

    /** Own video mirrored for everybody. */
    public static boolean forceMirrorOrNot() {
        return isOn(110);
    }

    /** The whiteboard configures the room before the SDK connects. */
    public static boolean isChairmanConfigure() {
        return isOn(102);
    }

    /** PPT pages have speaker notes. */
    public static boolean isHasCoursewareNotes() {
        return isOn(111);
    }

    /** Several document windows at once (ExtendShowPage) instead of one board (ShowPage). */
    public static boolean isMultiWhiteboard() {
        return isOn(112);
    }

    /** Users stay in the room after the class is dismissed. */
    public static boolean isNotLeaveAfterClass() {
        return isOn(113);
    }

    /** Eye-care reminders during class (RemindUtils). */
    public static boolean isRemindEye() {
        return isOn(115);
    }

    /** Users leave the room before class begins (released). */
    public static boolean isReleasedBeforeClass() {
        return isOn(114);
    }

    /** The drawer's name shows next to what they draw. */
    public static boolean isShowWriteUpTheName() {
        return isOn(116);
    }

    /** Students may turn pages themselves. */
    public static boolean isStudentCanTurnPage() {
        return isOn(117);
    }
}

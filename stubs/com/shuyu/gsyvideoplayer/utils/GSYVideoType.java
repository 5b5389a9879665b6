// Stand-in for GSYVideoPlayer's GSYVideoType (library not served): the global picture scaling type the screens set.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    /** Picture at its own aspect ratio. */
    public static final int SCREEN_TYPE_DEFAULT = 0;
    /** Picture cropped to fill the view. */
    public static final int SCREEN_TYPE_FULL = 4;

    private static int showType = SCREEN_TYPE_DEFAULT;

    public static void setShowType(int type) {
        showType = type;
    }

    public static int getShowType() {
        return showType;
    }
}

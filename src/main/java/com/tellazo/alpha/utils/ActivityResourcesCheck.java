package com.tellazo.alpha.utils;

import com.tellazo.alpha.R;

/**
 * The page colours of a course category: 1 入门篇 (green), 2 基础篇 (teal), 3 强化篇 (pink),
 * 4 进阶篇 (orange), 12 生字同步练 (blue); any other category (free writing etc.) gets the
 * neutral page.
 */
public class ActivityResourcesCheck {

    /**
     * The page background colour, as "#RRGGBB" for Color.parseColor.
     */
    public static String checkActivityBgColor(int category) {
        // Categories 5 to 11, and any other number, get the neutral page.
        switch (category) {
            case 1:
                return "#F3F9E6";
            case 2:
                return "#E5F7F6";
            case 3:
                return "#FDEEF6";
            case 4:
                return "#FFF6EC";
            case 12:
                return "#EEF4FA";
            default:
                return "#F7F3EC";
        }
    }

    /**
     * The back button icon in the category's colour.
     */
    public static int checkBackIcon(int category) {
        // Keep these cases in step with checkActivityBgColor so the icon matches the page colour.
        switch (category) {
            case 1:
                return R.mipmap.ic_back_1;
            case 2:
                return R.mipmap.ic_back_2;
            case 3:
                return R.mipmap.ic_back_3;
            case 4:
                return R.mipmap.ic_back_4;
            case 12:
                return R.mipmap.ic_back_12;
            default:
                return R.mipmap.ic_back;
        }
    }
}

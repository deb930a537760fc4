package com.lanratra.musicservice.utils;

/**
 * Guards click handlers against double taps. Callers return at once when isFastClick is true.
 */
public class OneClickUtils {

    private static final int MIN_CLICK_DELAY_TIME = 500;

    /**
     * Time of the last click that was let through; one value for the whole process, so a tap on
     * one screen also guards the next screen's first tap.
     */
    private static long lastClickTime;

    /**
     * True when less than 500 ms have passed since the last click that was let through. A click
     * that is let through (false) becomes the new reference; a dropped one does not.
     */
    public static boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        if (curClickTime - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = curClickTime;
        return false;
    }
}

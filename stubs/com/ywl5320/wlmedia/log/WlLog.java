/*
 * A stand-in for the wlmedia library's logger (com.ywl5320.wlmedia.log.WlLog), written from the
 * app's calls WlLog.d(String) and WlLog.e(String) in utils/music/WlmediaListener.
 */
package com.ywl5320.wlmedia.log;

import android.util.Log;

/**
 * Writes to the Android log under one tag.
 */
public class WlLog {
    private static final String TAG = "wlmedia";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}

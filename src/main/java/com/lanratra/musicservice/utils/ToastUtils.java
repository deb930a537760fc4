/*
 * Shows short or long toasts from text or a string resource id; each call builds and shows a new
 * toast without cancelling earlier ones.
 */
package com.lanratra.musicservice.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * One-line toasts.
 */
public class ToastUtils {

    /**
     * An int argument selects the resource-id overload instead, so a number must be passed as a
     * String to be shown as text.
     */
    public static void showShort(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * message is a string resource id.
     */
    public static void showShort(Context context, int message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}

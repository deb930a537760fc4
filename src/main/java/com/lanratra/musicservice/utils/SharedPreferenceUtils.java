package com.lanratra.musicservice.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanratra.musicservice.application.MyApplication;

/**
 * Key-value storage in one private preferences file of the application. The type of a key is
 * picked from the value: String, Integer or Boolean. Reading a key with a default of another type
 * than the stored one throws ClassCastException.
 */
public class SharedPreferenceUtils {

    private static final String FILE_NAME = "musicservice_sp";

    private static SharedPreferences getSp() {
        return MyApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns defaultValue when the key was never stored.
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defaultValue) {
        SharedPreferences sp = getSp();
        Object value;
        if (defaultValue instanceof Integer) {
            value = sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            value = sp.getBoolean(key, (Boolean) defaultValue);
        } else {
            value = sp.getString(key, (String) defaultValue);
        }
        return (T) value;
    }

    /**
     * Written with apply: readers in this process see it at once, the file follows. Throws
     * IllegalArgumentException for a value that is not a String, Integer or Boolean.
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = getSp().edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            throw new IllegalArgumentException("unsupported preference value for " + key + ": " + value);
        }
        editor.apply();
    }
}

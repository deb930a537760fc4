package com.lanratra.musicservice.dao;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanratra.musicservice.application.MyApplication;

/**
 * Local store of the play records, one SharedPreferences entry per symbol id. SharedPreferences
 * has no double, so the progress is kept as its String form.
 */
public class LocalCacheManage {

    private static final String PLAY_RECORD = "play_record";

    private LocalCacheManage() {
    }

    private static SharedPreferences getPreferences() {
        return MyApplication.getInstance().getSharedPreferences(PLAY_RECORD, Context.MODE_PRIVATE);
    }

    /**
     * The record saved for symbolId, or null when there is none.
     */
    public static PlayRecord queryPLayRecord(Long symbolId) {
        String progress = getPreferences().getString(String.valueOf(symbolId), null);
        if (progress == null) {
            return null;
        }
        PlayRecord record = new PlayRecord();
        record.setStart_symbolId(symbolId);
        record.setProgress(Double.parseDouble(progress));
        return record;
    }

    public static void insertPlayRecord(PlayRecord record) {
        save(record);
    }

    public static void updatePlayRecord(PlayRecord record) {
        save(record);
    }

    private static void save(PlayRecord record) {
        getPreferences().edit()
                .putString(String.valueOf(record.getStart_symbolId()), String.valueOf(record.getProgress()))
                .apply();
    }
}

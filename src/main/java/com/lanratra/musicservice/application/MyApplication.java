package com.lanratra.musicservice.application;

import android.app.Application;

import com.lanratra.musicservice.constant.MusicPlayState;
import com.lanratra.musicservice.constant.UserState;

/**
 * The process-wide Application. getInstance gives its context to code that has none of its own,
 * and the two state holders are reached through it.
 */
public class MyApplication extends Application {

    /**
     * Set in onCreate, before any Activity starts, so every caller after that sees it.
     */
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * The user's profile and token, loaded from SharedPreferences on first use.
     */
    public UserState getUserStatu() {
        return UserState.getInstance();
    }

    /**
     * The playback state, loaded from SharedPreferences on first use.
     */
    public MusicPlayState getMusicPlayState() {
        return MusicPlayState.getInstance();
    }
}

/*
 * A stand-in for the wlmedia library's player listener (com.ywl5320.wlmedia.listener.WlOnMediaInfoListener),
 * written from the app's implementations in utils/music/MediaUtil and utils/music/WlmediaListener.
 */
package com.ywl5320.wlmedia.listener;

import com.ywl5320.wlmedia.enums.WlComplete;

/**
 * Player callbacks, all called on the main thread by {@link com.ywl5320.wlmedia.WlMedia}.
 */
public interface WlOnMediaInfoListener {

    /** The source is open and its duration known; start() may be called. */
    void onPrepared();

    /** The source could not be played. */
    void onError(int code, String msg);

    /** Playback reached the end of the source. */
    void onComplete(WlComplete type, String msg);

    /** A clock tick while playing: the time now and the duration, both in seconds. */
    void onTimeInfo(double currentTime, double totalTime);

    /** A seek has been applied. */
    void onSeekFinish();

    /** Loop play restarted the source; the argument counts the loops so far. */
    void onLoopPlay(int loopCount);

    /** Decrypts a buffer of an encrypted source (the stand-in plays no encrypted source). */
    byte[] decryptBuffer(byte[] bytes);

    /** true when playback pauses, false when it resumes. */
    void onPause(boolean pause);

    /** true while the source is loading, false when loading ends. */
    void onLoad(boolean loading);

    /** Supplies bytes for a buffer-fed source (the stand-in plays no buffer-fed source). */
    byte[] readBuffer(int size);
}

/*
 * A stand-in for the wlmedia library's player (com.ywl5320.wlmedia.WlMedia), written from the
 * app's calls in utils/music/MediaUtil, utils/music/WlmediaListener, exchange/ExChangeActivity,
 * main/fragment/MainFragment and base/BaseActivity.
 *
 * It is a plain player device without a decoder: it keeps the player's state (source, prepared,
 * playing, paused, time now, duration, loop, time-out) and its clock, and calls its listener as a
 * player would, always on the main thread (a Handler on the main Looper, so Robolectric's main
 * looper drives it):
 * - prepared(): onLoad(true), then onLoad(false) and onPrepared() once the duration is known, or
 *   onError(...) when the source can't be read.
 * - The duration is read off the main thread from the media at the source's address: the length
 *   of what is served and the bitrate in its first MPEG audio (Layer III) frame header, as for a
 *   constant-bitrate stream.
 * - start(): the clock runs; every second onTimeInfo(now, duration).
 * - pause()/resume(): the clock stops/runs again; onPause(true)/onPause(false).
 * - seekStart(): no time ticks are reported while the user drags; seek(seconds) moves the clock and
 *   calls onSeekFinish(); seekEnd() ends a drag without seeking.
 * - At the source's end: with loop play, onLoopPlay(count) and it plays again from 0; without it,
 *   playback stops and onComplete(WL_COMPLETE_EOF, ...).
 * - stop() stops and unloads the source (prepared() is needed again); release() also forgets the
 *   source. The listener and the settings stay, so the same player can be given a new source.
 * The time-out bounds the reading of the source; the play model, SoundTouch and clear-last-picture
 * settings change nothing here, since nothing is decoded or drawn.
 */
package com.ywl5320.wlmedia;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ywl5320.wlmedia.enums.WlComplete;
import com.ywl5320.wlmedia.enums.WlPlayModel;
import com.ywl5320.wlmedia.listener.WlOnMediaInfoListener;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class WlMedia {
    private static final int ERROR_OPEN_SOURCE = 1001;
    private static final long TICK_MS = 1000;
    /** kbit/s by a Layer III frame header's bitrate index: MPEG-1, then MPEG-2 and 2.5. */
    private static final int[] MPEG1_KBPS = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
    private static final int[] MPEG2_KBPS = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};

    private final Handler handler = new Handler(Looper.getMainLooper());
    private WlOnMediaInfoListener onMediaInfoListener;

    private boolean loopPlay;
    private int timeOut;

    private String source;
    private boolean prepared;
    private boolean playing;
    private boolean paused;
    private boolean seeking;
    private double nowTime;
    private double duration;
    private int loopCount;
    /** Counts resets, so that the reading of a source that was since stopped is dropped. */
    private int opening;

    /**
     * One second of the clock. The next tick is posted before the listener is called, so a
     * pause() or stop() from inside the listener cancels it.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing || paused) {
                return;
            }
            nowTime = Math.min(nowTime + TICK_MS / 1000d, duration);
            boolean atEnd = nowTime >= duration;
            if (!atEnd) {
                handler.postDelayed(this, TICK_MS);
            }
            if (!seeking && onMediaInfoListener != null) {
                onMediaInfoListener.onTimeInfo(nowTime, duration);
            }
            // The listener may have paused, stopped or moved the clock.
            if (!atEnd || !playing || paused || nowTime < duration) {
                return;
            }
            handler.removeCallbacks(this);
            if (loopPlay) {
                loopCount++;
                nowTime = 0;
                handler.postDelayed(this, TICK_MS);
                if (onMediaInfoListener != null) {
                    onMediaInfoListener.onLoopPlay(loopCount);
                }
            } else {
                playing = false;
                if (onMediaInfoListener != null) {
                    onMediaInfoListener.onComplete(WlComplete.WL_COMPLETE_EOF, "play complete");
                }
            }
        }
    };

    private final Runnable seekFinish = new Runnable() {
        @Override
        public void run() {
            if (onMediaInfoListener != null) {
                onMediaInfoListener.onSeekFinish();
            }
        }
    };

    public void setOnMediaInfoListener(WlOnMediaInfoListener onMediaInfoListener) {
        this.onMediaInfoListener = onMediaInfoListener;
    }

    /** Nothing is decoded or drawn, so the play model, SoundTouch and last picture change nothing. */
    public void setPlayModel(WlPlayModel playModel) {
    }

    public void setUseSoundTouch(boolean useSoundTouch) {
    }

    public void setClearLastPicture(boolean clearLastPicture) {
    }

    public void setLoopPlay(boolean loopPlay) {
        this.loopPlay = loopPlay;
    }

    /** Seconds the source may take to connect and to answer each read; 0 waits without end. */
    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Opens the source. Whatever was playing stops first; the result comes on the main thread.
     */
    public void prepared() {
        reset();
        final String openSource = source;
        final int open = opening;
        final int openTimeOut = timeOut;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onMediaInfoListener != null) {
                    onMediaInfoListener.onLoad(true);
                }
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                final double sourceDuration = readDuration(openSource, openTimeOut);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (open == opening) {
                            opened(openSource, sourceDuration);
                        }
                    }
                });
            }
        }).start();
    }

    private void opened(String openSource, double sourceDuration) {
        if (onMediaInfoListener != null) {
            onMediaInfoListener.onLoad(false);
        }
        if (sourceDuration <= 0) {
            if (onMediaInfoListener != null) {
                onMediaInfoListener.onError(ERROR_OPEN_SOURCE, "can not open source: " + openSource);
            }
            return;
        }
        duration = sourceDuration;
        prepared = true;
        if (onMediaInfoListener != null) {
            onMediaInfoListener.onPrepared();
        }
    }

    /**
     * Starts the clock of a prepared source; from the start again when it had completed.
     */
    public void start() {
        if (!prepared || playing) {
            return;
        }
        if (nowTime >= duration) {
            nowTime = 0;
        }
        playing = true;
        paused = false;
        handler.postDelayed(tick, TICK_MS);
    }

    public void pause() {
        if (!playing || paused) {
            return;
        }
        paused = true;
        handler.removeCallbacks(tick);
        if (onMediaInfoListener != null) {
            onMediaInfoListener.onPause(true);
        }
    }

    /**
     * Runs a paused clock again; does nothing while playing.
     */
    public void resume() {
        if (!playing || !paused) {
            return;
        }
        paused = false;
        handler.postDelayed(tick, TICK_MS);
        if (onMediaInfoListener != null) {
            onMediaInfoListener.onPause(false);
        }
    }

    public void stop() {
        reset();
    }

    public void release() {
        reset();
        source = null;
    }

    public boolean isPlaying() {
        return playing && !paused;
    }

    /** Seconds; 0 until the source is prepared. */
    public double getDuration() {
        return duration;
    }

    /** Seconds played so far. */
    public double getNowTime() {
        return nowTime;
    }

    /** The user started dragging: time ticks are not reported until seek or seekEnd. */
    public void seekStart() {
        seeking = true;
    }

    /**
     * Moves the clock to the given second (kept within 0..duration) and reports onSeekFinish.
     */
    public void seek(double seconds) {
        seeking = false;
        double time = Math.max(0, seconds);
        if (duration > 0) {
            time = Math.min(time, duration);
        }
        nowTime = time;
        if (playing && !paused) {
            // The next second is counted from the seek.
            handler.removeCallbacks(tick);
            handler.postDelayed(tick, TICK_MS);
        }
        handler.post(seekFinish);
    }

    /** The drag ended without a seek. */
    public void seekEnd() {
        seeking = false;
    }

    private void reset() {
        handler.removeCallbacksAndMessages(null);
        opening++;
        prepared = false;
        playing = false;
        paused = false;
        seeking = false;
        nowTime = 0;
        duration = 0;
        loopCount = 0;
    }

    /**
     * Seconds of the source: the bytes served, over the bitrate of the first frame header. 0 when
     * it can't be read or holds no MPEG Layer III frame.
     */
    private static double readDuration(String source, int timeOutSeconds) {
        if (TextUtils.isEmpty(source)) {
            return 0;
        }
        byte[] header = new byte[4];
        long length = 0;
        try {
            URLConnection connection = new URL(source).openConnection();
            connection.setConnectTimeout(timeOutSeconds * 1000);
            connection.setReadTimeout(timeOutSeconds * 1000);
            try (InputStream in = connection.getInputStream()) {
                for (int n; length < header.length && (n = in.read(header, (int) length, header.length - (int) length)) > 0; ) {
                    length += n;
                }
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    length += n;
                }
            }
        } catch (IOException e) {
            return 0;
        }
        int version = (header[1] >> 3) & 3;
        int index = (header[2] >> 4) & 15;
        if ((header[0] & 0xff) != 0xff || (header[1] & 0xe0) != 0xe0 || ((header[1] >> 1) & 3) != 1
                || version == 1 || index == 0 || index == 15) {
            return 0;
        }
        int kbps = (version == 3 ? MPEG1_KBPS : MPEG2_KBPS)[index];
        return length * 8d / (kbps * 1000);
    }
}

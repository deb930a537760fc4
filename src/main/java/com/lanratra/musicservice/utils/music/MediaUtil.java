/*
 * Keeps one shared WlMedia audio player for the app and relays its callbacks to any number of
 * observers. getInstance returns a single MediaUtil built lazily through a holder class. init must
 * run once before getWlMedia returns a player. It sets up audio-only, looping playback with
 * SoundTouch and installs one listener. That listener relays prepare, error, complete, time, seek,
 * loop and load events to each observer added through registerObserver, in registration order.
 */
package com.lanratra.musicservice.utils.music;

import com.ywl5320.wlmedia.WlMedia;
import com.ywl5320.wlmedia.enums.WlComplete;
import com.ywl5320.wlmedia.enums.WlPlayModel;
import com.ywl5320.wlmedia.listener.WlOnMediaInfoListener;

import java.util.ArrayList;
import java.util.List;

public class MediaUtil {
    /**
     * Stays null until the first registerObserver call, which is why every relayed callback checks
     * it first.
     */
    private List<Observer>observers;
    private WlMedia wlMedia;
    /**
     * -1 before init, and set to 0 once init has built the player.
     */
    private int state=-1;

    /**
     * Private, so the only instance is the one held by MediaUtilHandle.
     */
    private MediaUtil() {
    }

    public void init() {
        // Later calls keep the first player and its listener, so settings changed on the player
        // afterwards are not reset here.
        if (wlMedia != null) {
            return;
        }
        wlMedia = new WlMedia();
        wlMedia.setPlayModel(WlPlayModel.PLAYMODEL_ONLY_AUDIO);
        wlMedia.setUseSoundTouch(true);

        wlMedia.setClearLastPicture(true);
        wlMedia.setLoopPlay(true);
        wlMedia.setTimeOut(30);

        wlMedia.setOnMediaInfoListener(new WlOnMediaInfoListener() {
            @Override
            public void onPrepared() {
                if (observers == null) {
                    return;
                }
                for (Observer observer : observers) {
                    observer.onPrepared();
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (observers == null) {
                    return;
                }
                for (Observer observer : observers) {
                    observer.onError(code, msg);
                }
            }

            @Override
            public void onComplete(WlComplete type, String msg) {
                if (observers == null) {
                    return;
                }
                for (Observer observer : observers) {
                    observer.onComplete(type, msg);
                }
            }

            @Override
            public void onTimeInfo(double currentTime, double totalTime) {
                if (observers == null) {
                    return;
                }
                for (Observer observer : observers) {
                    observer.onTimeInfo(currentTime, totalTime);
                }
            }

            @Override
            public void onSeekFinish() {
                if (observers == null) {
                    return;
                }
                for (Observer observer : observers) {
                    observer.onSeekFinish();
                }
            }

            @Override
            public void onLoopPlay(int loopCount) {
                if (observers == null) {
                    return;
                }
                for (Observer observer : observers) {
                    observer.onLoopPlay(loopCount);
                }
            }

            @Override
            public byte[] decryptBuffer(byte[] bytes) {
                return new byte[0];
            }

            // Pause changes stop here and are not relayed to observers.
            @Override
            public void onPause(boolean pause) {

            }
            @Override
            public void onLoad(boolean loading) {
                if (observers == null) {
                    return;
                }
                for (Observer observer : observers) {
                    observer.onLoad(loading);
                }
            }

            @Override
            public byte[] readBuffer(int size) {
                return new byte[0];
            }
        });
        state=0;
    }

    public WlMedia getWlMedia() {
        return wlMedia;
    }

    /**
     * The JVM initialises this nested class on the first getInstance call, so the instance is
     * created once and only when first needed.
     */
    private static class MediaUtilHandle {
        private static MediaUtil instance = new MediaUtil();
    }

    public static MediaUtil getInstance() {
        return MediaUtilHandle.instance;
    }
    public void registerObserver(Observer observer){
        if (observers==null){
            observers=new ArrayList<>();
        }
        // Duplicates, judged by equals, are ignored, so a registered observer is notified once per
        // event however often it registers.
        if (observers.contains(observer)){
            return;
        }
        observers.add(observer);
    }
    public void removeObserver(Observer observer){
        if (observers==null){
            return;
        }
        // Removing an observer that was never registered leaves the list unchanged.
        observers.remove(observer);
    }
    /**
     * Adds no methods, so every observer must implement all WlOnMediaInfoListener callbacks, as
     * WlmediaListener does with empty bodies.
     */
    public interface Observer extends WlOnMediaInfoListener{}
}

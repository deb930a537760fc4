/*
 * Base MediaUtil observer that starts playback once the source is prepared. On each time tick it
 * enforces a playback limit and, when the duration is known, pushes progress to a seek bar, two
 * text views and the app's shared play state. When isPower is false, a now-time of 20 or more
 * pauses the player, records the timeout and calls the subclass's onTimeOut. When isPower is true,
 * each tick resumes the player instead.
 */
package com.lanratra.musicservice.utils.music;

import android.widget.TextView;

import com.lanratra.musicservice.application.MyApplication;
import com.lanratra.musicservice.utils.CommonUtils;
import com.ywl5320.wlmedia.WlMedia;
import com.ywl5320.wlmedia.enums.WlComplete;
import com.ywl5320.wlmedia.log.WlLog;
import com.ywl5320.wlmedia.widget.WlCircleLoadView;
import com.ywl5320.wlmedia.widget.WlSeekBar;

public abstract class WlmediaListener implements MediaUtil.Observer {
    private WlMedia wlMedia;
    private WlSeekBar wlSeekBar;
    private TextView tvOldTime;
    private TextView tvTotalTime;
    private WlCircleLoadView wlCircleLoadView;
    private boolean isTimeOut;
    private boolean isPower;

    public boolean isPower() {
        return isPower;
    }

    public void setPower(boolean power) {
        isPower = power;
    }

    /**
     * Reports false while isPower is true, even if a timeout was recorded earlier.
     */
    public boolean isTimeOut() {
        if (isPower){
            return false;
        }
        return isTimeOut;
    }

    public void setTimeOut(boolean timeOut) {
        isTimeOut = timeOut;
    }

    public WlmediaListener(boolean isPower,WlMedia wlMedia, WlSeekBar wlSeekBar, TextView tvOldTime, TextView tvTotalTime) {
        this.wlMedia = wlMedia;
        this.wlSeekBar = wlSeekBar;
        this.tvOldTime = tvOldTime;
        this.tvTotalTime = tvTotalTime;
        this.isPower=isPower;
    }

    @Override
    public void onPrepared() {
        // Starts as soon as the source is prepared, so any observer built on this class begins
        // playback automatically.
        wlMedia.start();
    }

    @Override
    public void onError(int code, String msg) {
        WlLog.d("onError " + msg);
    }

    @Override
    public void onComplete(WlComplete type, String msg) {

    }
    public abstract void onTimeOut();
    @Override
    public void onTimeInfo(double currentTime, double totalTime) {
        // The check repeats on every tick, so once past the limit, pause and onTimeOut run again
        // on each later tick.
        if (!isPower) {
            if (wlMedia.getNowTime() >= 20) {
                wlMedia.pause();
                isTimeOut=true;
                onTimeOut();
            }
        }else {
            wlMedia.resume();
        }
        if (wlMedia.getDuration() > 0) {
            // Progress is a fraction of the duration. currentTime 30 with duration 120 gives 0.25,
            // and totalTime 60 gives a second value of 0.5, stored as "0.25/0.5".
            double progress=currentTime / wlMedia.getDuration();
            MyApplication.getInstance().getMusicPlayState().setMusic_progreee(progress+"/"+totalTime / wlMedia.getDuration());
            MyApplication.getInstance().getMusicPlayState().setMusic_old_time(""+ CommonUtils.timeConversion((int) wlMedia.getNowTime()));
            wlSeekBar.setProgress(progress, totalTime / wlMedia.getDuration());
            tvOldTime.setText("" + CommonUtils.timeConversion((int) wlMedia.getNowTime()));
            tvTotalTime.setText("" + CommonUtils.timeConversion((int) wlMedia.getDuration()));
        } else {
            // Without a known duration, the bar is set to the middle.
            wlSeekBar.setProgress(0.5);
        }
        WlLog.e("onTimeInfo 2 " + currentTime + " " + totalTime);
    }

    @Override
    public void onLoad(boolean loading) {

    }

    @Override
    public void onLoopPlay(int loopCount) {

    }

    @Override
    public void onSeekFinish() {

    }

    @Override
    public byte[] decryptBuffer(byte[] bytes) {
        return new byte[0];
    }

    @Override
    public void onPause(boolean pause) {

    }

    @Override
    public byte[] readBuffer(int size) {
        return new byte[0];
    }
}

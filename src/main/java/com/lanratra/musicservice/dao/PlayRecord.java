package com.lanratra.musicservice.dao;

/**
 * How far one item's music was played: progress is a fraction of the track, from 0 to 1, kept
 * under the item's symbol id.
 */
public class PlayRecord {

    private Long start_symbolId;
    private double progress;

    public Long getStart_symbolId() {
        return start_symbolId;
    }

    public void setStart_symbolId(Long start_symbolId) {
        this.start_symbolId = start_symbolId;
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }
}

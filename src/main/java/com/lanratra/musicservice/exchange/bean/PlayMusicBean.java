/*
 * Holds the parsed reply to a play request: code and message give the outcome and data carries one
 * int, playType. Accessors only store and return values.
 */
package com.lanratra.musicservice.exchange.bean;

/**
 * Server response envelope for a play request.
 */
public class PlayMusicBean {

    private String code;

    private String message;

    /**
     * Null until set or parsed, so reading playType needs a null check on data first.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * 1 means full playback; any other value keeps the preview limit.
         */
        private int playType;

        public int getPlayType() {
            return playType;
        }

        public void setPlayType(int playType) {
            this.playType = playType;
        }
    }
}

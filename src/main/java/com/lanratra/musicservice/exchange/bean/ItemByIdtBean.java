/*
 * Holds the parsed reply for one music item: code and message give the outcome, and data carries
 * the item's display text, its numbers and the address of its music. Each accessor stores or
 * returns its value as is; nothing here derives a value or looks at code.
 */
package com.lanratra.musicservice.exchange.bean;

/**
 * Server response envelope for one music item looked up by its symbolId.
 */
public class ItemByIdtBean {

    private String code;

    private String message;

    /**
     * Null until set or parsed, so a caller reading the item must allow for a reply without data.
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

        private String itemName;

        private String authorName;

        /**
         * A primitive long, so a missing value reads as 0, whereas symbolId is a Long and reads as
         * null.
         */
        private long playCount;

        private Long symbolId;

        /**
         * A double that defaults to 0.0 when absent, so a zero here cannot be told apart from a
         * missing value.
         */
        private double auditionPrice;

        /**
         * Length of the song in seconds.
         */
        private double itemSecond;

        /**
         * Kept as the text received; nothing here checks that it is a usable address.
         */
        private String musicUrl;

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getAuthorName() {
            return authorName;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public long getPlayCount() {
            return playCount;
        }

        public void setPlayCount(long playCount) {
            this.playCount = playCount;
        }

        public Long getSymbolId() {
            return symbolId;
        }

        public void setSymbolId(Long symbolId) {
            this.symbolId = symbolId;
        }

        public double getAuditionPrice() {
            return auditionPrice;
        }

        public void setAuditionPrice(double auditionPrice) {
            this.auditionPrice = auditionPrice;
        }

        public double getItemSecond() {
            return itemSecond;
        }

        public void setItemSecond(double itemSecond) {
            this.itemSecond = itemSecond;
        }

        public String getMusicUrl() {
            return musicUrl;
        }

        public void setMusicUrl(String musicUrl) {
            this.musicUrl = musicUrl;
        }
    }
}

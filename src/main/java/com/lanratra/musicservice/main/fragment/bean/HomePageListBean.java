/*
 * Holds the parsed reply for the home tab's music list: code and message give the outcome, and
 * data holds one DataBean per song row. Each row carries ids, display text, image addresses and a
 * price with its percent change. All accessors store and return values unchanged, so parsing
 * changepercent or formatting the price is left to the caller.
 */
package com.lanratra.musicservice.main.fragment.bean;

import java.util.List;

/**
 * Server response envelope for the selected music list on the home tab.
 */
public class HomePageListBean {

    private String code;

    private String message;

    /**
     * Null until set or parsed, so readers must allow for a reply that carries no rows.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One song row.
     */
    public static class DataBean {

        /**
         * A separate id from symbolId; both are Long, so either one is null when the reply leaves
         * it out.
         */
        private Long itemId;

        /**
         * Matched against the quotation socket's symbolId to update the row in place.
         */
        private Long symbolId;

        private String itemName;

        private String authorName;

        private String avatarUrl;

        private String musicUrl;

        /**
         * A primitive double: a missing price reads 0.0, which cannot be told apart from a real
         * zero.
         */
        private double realTimePrice;

        /**
         * Kept as text; a leading '-' marks a fall. It must parse as a double.
         */
        private String changepercent;

        /**
         * getImages returns this same list object, so a change made through it shows up in the
         * row.
         */
        private List<String> images;

        public Long getItemId() {
            return itemId;
        }

        public void setItemId(Long itemId) {
            this.itemId = itemId;
        }

        public Long getSymbolId() {
            return symbolId;
        }

        public void setSymbolId(Long symbolId) {
            this.symbolId = symbolId;
        }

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

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getMusicUrl() {
            return musicUrl;
        }

        public void setMusicUrl(String musicUrl) {
            this.musicUrl = musicUrl;
        }

        public double getRealTimePrice() {
            return realTimePrice;
        }

        public void setRealTimePrice(double realTimePrice) {
            this.realTimePrice = realTimePrice;
        }

        public String getChangepercent() {
            return changepercent;
        }

        public void setChangepercent(String changepercent) {
            this.changepercent = changepercent;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }
    }
}

/*
 * Mirrors the reply listing the music items the user holds, one entry per item with a picture
 * address, names, two amounts as text, and one flag that only the app sets.
 */
package com.lanratra.musicservice.music.bean;

import java.util.List;

/**
 * Server response envelope for the music items that the user holds.
 */
public class UserInfoByUserIdTopBean {

    private String code;

    private String message;

    /**
     * Null until set; an empty list means the user holds nothing.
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

    public static class DataBean {

        /**
         * Stored as sent; nothing checks that it is a valid address.
         */
        private String avatarUrl;

        private String itemName;

        private String authorName;

        /**
         * This amount and the next are text, so any arithmetic needs a parse, and text that is not
         * a number throws NumberFormatException.
         */
        private String holdTotalAmount;

        private String balanceAvaiable;

        /**
         * Not sent by the server: the list row keeps here whether its bottom panel is open.
         */
        private boolean isvisibility;

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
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

        public String getHoldTotalAmount() {
            return holdTotalAmount;
        }

        public void setHoldTotalAmount(String holdTotalAmount) {
            this.holdTotalAmount = holdTotalAmount;
        }

        public String getBalanceAvaiable() {
            return balanceAvaiable;
        }

        public void setBalanceAvaiable(String balanceAvaiable) {
            this.balanceAvaiable = balanceAvaiable;
        }

        /**
         * Starts false, so every item parsed from a new reply begins closed; toggling it changes
         * only this object.
         */
        public boolean isIsvisibility() {
            return isvisibility;
        }

        public void setIsvisibility(boolean isvisibility) {
            this.isvisibility = isvisibility;
        }
    }
}

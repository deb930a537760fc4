/*
 * Holds one response with a code, a message and a list of DataBean entries, each entry describing
 * one item through ids, amounts, time stamps, text fields and image addresses. The setters store
 * values as given and the getters return them; nothing here validates, converts or computes, so
 * any parsing of the string fields must happen in the caller.
 */
package com.lanratra.musicservice.main.fragment.bean;

import java.io.Serializable;
import java.util.List;

/**
 * code and message are kept as strings, so any status check on them must compare text rather than
 * numbers.
 */
public class CFHomePageListBean {

    private String code;
    private String message;
    /**
     * setData keeps the list reference it is given and getData returns that same list, so a
     * caller's later changes to it show up here; it is null until set.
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
     * DataBean implements Serializable so an entry can go through Java serialization; that only
     * succeeds if the list stored in images is itself a serializable implementation.
     */
    public static class DataBean implements Serializable{

        /**
         * The ids are boxed Longs and stay null when never set, whereas the double and int fields
         * fall back to 0.0 and 0, so an unset double cannot be told apart from a real zero.
         */
        private Long itemCfId;

        private Long itemId;

        private Long currencyId;

        private double amountTotal;

        /**
         * amountLeft is a string while amountTotal is a double, so any arithmetic between them
         * needs a parse first, which fails on a null or non-numeric value.
         */
        private String amountLeft;

        private double maxAmountPerPerson;

        private double minAmountPerPerson;



        private String maxParticipants;

        private String deleted;

        private String pause;

        private String visible;

        /**
         * Time stamps are plain strings with no format enforced here; comparing them as text
         * orders them correctly only if every value shares one fixed-width format.
         */
        private String datetimeVisible;

        private String datetimeStart;

        private String datetimeEnd;

        private String datetimeCreated;

        private String datetimeUpdated;

        /**
         * cfPrice is a double, so fractional amounts carry binary rounding, e.g. 0.1 + 0.2 gives
         * 0.30000000000000004; round before showing or comparing.
         */
        private double cfPrice;

        private String itemName;

        private String authorName;

        private String avatarUrl;

        private String itemJson;

        private String lyric;

        private String content;

        /**
         * cfStatus is a primitive int, so an entry whose status was never set reads as 0.
         */
        private int cfStatus;

        private String cfRule;

        public Long getItemCfId() {
            return itemCfId;
        }

        public void setItemCfId(Long itemCfId) {
            this.itemCfId = itemCfId;
        }

        public Long getItemId() {
            return itemId;
        }

        public void setItemId(Long itemId) {
            this.itemId = itemId;
        }

        public Long getCurrencyId() {
            return currencyId;
        }

        public void setCurrencyId(Long currencyId) {
            this.currencyId = currencyId;
        }


        public double getAmountTotal() {
            return amountTotal;
        }

        public void setAmountTotal(double amountTotal) {
            this.amountTotal = amountTotal;
        }

        public Object getAmountLeft() {
            return amountLeft;
        }

        public void setAmountLeft(String amountLeft) {
            this.amountLeft = amountLeft;
        }


        public double getMaxAmountPerPerson() {
            return maxAmountPerPerson;
        }

        public void setMaxAmountPerPerson(double maxAmountPerPerson) {
            this.maxAmountPerPerson = maxAmountPerPerson;
        }

        public double getMinAmountPerPerson() {
            return minAmountPerPerson;
        }

        public void setMinAmountPerPerson(double minAmountPerPerson) {
            this.minAmountPerPerson = minAmountPerPerson;
        }

        public Object getMaxParticipants() {
            return maxParticipants;
        }

        public void setMaxParticipants(String maxParticipants) {
            this.maxParticipants = maxParticipants;
        }

        public Object getDeleted() {
            return deleted;
        }

        public void setDeleted(String deleted) {
            this.deleted = deleted;
        }

        public Object getPause() {
            return pause;
        }

        public void setPause(String pause) {
            this.pause = pause;
        }

        public Object getVisible() {
            return visible;
        }

        public void setVisible(String visible) {
            this.visible = visible;
        }

        public Object getDatetimeVisible() {
            return datetimeVisible;
        }

        public void setDatetimeVisible(String datetimeVisible) {
            this.datetimeVisible = datetimeVisible;
        }

        public String getDatetimeStart() {
            return datetimeStart;
        }

        public void setDatetimeStart(String datetimeStart) {
            this.datetimeStart = datetimeStart;
        }

        public String getDatetimeEnd() {
            return datetimeEnd;
        }

        public void setDatetimeEnd(String datetimeEnd) {
            this.datetimeEnd = datetimeEnd;
        }

        public Object getDatetimeCreated() {
            return datetimeCreated;
        }

        public void setDatetimeCreated(String datetimeCreated) {
            this.datetimeCreated = datetimeCreated;
        }

        public Object getDatetimeUpdated() {
            return datetimeUpdated;
        }

        public void setDatetimeUpdated(String datetimeUpdated) {
            this.datetimeUpdated = datetimeUpdated;
        }

        public double getCfPrice() {
            return cfPrice;
        }

        public void setCfPrice(double cfPrice) {
            this.cfPrice = cfPrice;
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

        public String getItemJson() {
            return itemJson;
        }

        public void setItemJson(String itemJson) {
            this.itemJson = itemJson;
        }

        public String getLyric() {
            return lyric;
        }

        public void setLyric(String lyric) {
            this.lyric = lyric;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getCfStatus() {
            return cfStatus;
        }

        public void setCfStatus(int cfStatus) {
            this.cfStatus = cfStatus;
        }

        public String getCfRule() {
            return cfRule;
        }

        public void setCfRule(String cfRule) {
            this.cfRule = cfRule;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        /**
         * images is declared after the accessors but is an ordinary DataBean field; setImages
         * stores the given reference and getImages returns it, null until set.
         */
        private List<String> images;

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }
    }
}

/*
 * Mirrors the reply to a WeChat payment request: a code, a message and one object of seven string
 * fields that Gson fills by matching JSON keys to field names.
 */
package com.lanratra.musicservice.mine.recharge.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Server response envelope for a WeChat payment: the signed fields of the pay request.
 */
public class WeChatPayBean {

    private String code;

    private String message;

    /**
     * A reply without data leaves this null, so getData must be checked before its fields are
     * read.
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

        private String appid;

        private String partnerid;

        private String prepayid;

        private String noncestr;

        /**
         * Text, not a number, stored exactly as sent.
         */
        private String timestamp;

        /**
         * The JSON key is "package", a Java keyword.
         */
        @SerializedName("package")
        private String packageX;

        /**
         * Stored as received; nothing in this class checks it against the other fields.
         */
        private String sign;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        /**
         * The accessor keeps the Java name packageX; only the annotation ties the field to the
         * JSON key, and dropping it would leave this returning null.
         */
        public String getPackageX() {
            return packageX;
        }

        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}

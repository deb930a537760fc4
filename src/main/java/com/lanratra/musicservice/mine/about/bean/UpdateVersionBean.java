/*
 * Holds the parsed update-check reply: code and message give the outcome and data carries the
 * update flags, the latest version text and the download address. The accessors only store and
 * return values.
 */
package com.lanratra.musicservice.mine.about.bean;

/**
 * Server response envelope for the update check.
 */
public class UpdateVersionBean {

    private String code;

    private String message;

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
         * Primitive booleans, so a reply that omits needUpdate or forceUpdate reads as false for
         * each.
         */
        private boolean needUpdate;

        private boolean forceUpdate;

        private String appUrl;

        /**
         * Kept as text; nothing here compares it with the installed version.
         */
        private String versionLatest;

        public boolean isNeedUpdate() {
            return needUpdate;
        }

        public void setNeedUpdate(boolean needUpdate) {
            this.needUpdate = needUpdate;
        }

        public boolean isForceUpdate() {
            return forceUpdate;
        }

        public void setForceUpdate(boolean forceUpdate) {
            this.forceUpdate = forceUpdate;
        }

        public String getAppUrl() {
            return appUrl;
        }

        public void setAppUrl(String appUrl) {
            this.appUrl = appUrl;
        }

        public String getVersionLatest() {
            return versionLatest;
        }

        public void setVersionLatest(String versionLatest) {
            this.versionLatest = versionLatest;
        }
    }
}

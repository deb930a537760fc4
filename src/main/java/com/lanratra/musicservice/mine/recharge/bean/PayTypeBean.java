/*
 * Mirrors a reply listing the offered methods as a list of entries, each holding only a numeric
 * id.
 */
package com.lanratra.musicservice.mine.recharge.bean;

import java.util.List;

/**
 * Server response envelope for the payment or withdrawal methods offered.
 */
public class PayTypeBean {

    private String code;

    private String message;

    /**
     * Null until set, and an empty list holds no method, so callers iterating it must handle both
     * cases.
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
         * 1 Alipay, 2 WeChat, 3 bank card.
         */
        private int id;

        /**
         * Returns 0 when unset, which matches none of the listed ids 1 to 3.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}

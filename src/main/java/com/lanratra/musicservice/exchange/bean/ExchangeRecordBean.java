/*
 * Holds the parsed reply that lists exchange records: code and message give the outcome and data
 * carries the records, one DataBean each. Every field is filled through its setter or by the JSON
 * parser and returned unchanged; nothing here checks code or converts a value.
 */
package com.lanratra.musicservice.exchange.bean;

import java.util.List;

/**
 * Server response envelope for the exchange records of one item.
 */
public class ExchangeRecordBean {

    private String code;

    private String message;

    /**
     * Stays null until setData is called or the parser fills it, so readers must allow for a reply
     * with no list.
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
     * One record; every value is text because it goes straight to a TextView.
     */
    public static class DataBean {

        /**
         * Held as text like every field of the record, so any number formatting happens before it
         * is set.
         */
        private String amountTotal;

        private String date;

        private String amountItem;

        private String amountCurrency;

        public String getAmountTotal() {
            return amountTotal;
        }

        public void setAmountTotal(String amountTotal) {
            this.amountTotal = amountTotal;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getAmountItem() {
            return amountItem;
        }

        public void setAmountItem(String amountItem) {
            this.amountItem = amountItem;
        }

        public String getAmountCurrency() {
            return amountCurrency;
        }

        public void setAmountCurrency(String amountCurrency) {
            this.amountCurrency = amountCurrency;
        }
    }
}

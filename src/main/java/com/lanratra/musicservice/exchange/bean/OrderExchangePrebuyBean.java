/*
 * Holds the parsed buy-quote reply: code and message give the outcome, and data carries one quote
 * for one symbol id. OrderExchangePresellBean inherits every field and accessor from this class,
 * so a change here changes the sell quote too.
 */
package com.lanratra.musicservice.exchange.bean;

/**
 * Server response envelope for a buy quote: x is the money paid, y the quantity got and
 * minAmount the least quantity accepted.
 */
public class OrderExchangePrebuyBean {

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
         * A Long, so it is null when the quote names no symbol id, while the three amounts are
         * doubles and read 0.0 instead.
         */
        private Long symbolId;

        private double x;

        private double y;

        private double minAmount;

        public Long getSymbolId() {
            return symbolId;
        }

        public void setSymbolId(Long symbolId) {
            this.symbolId = symbolId;
        }

        public double getX() {
            return x;
        }

        public void setX(double x) {
            this.x = x;
        }

        public double getY() {
            return y;
        }

        public void setY(double y) {
            this.y = y;
        }

        public double getMinAmount() {
            return minAmount;
        }

        public void setMinAmount(double minAmount) {
            this.minAmount = minAmount;
        }
    }
}

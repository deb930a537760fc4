/*
 * Mirrors one balance reply as a code, a message and the balance; the accessors only store and
 * return.
 */
package com.lanratra.musicservice.mine.index.bean;

/**
 * Server response envelope whose data is the user's balance.
 */
public class UserBalanceBean {

    private String code;

    private String message;

    /**
     * A primitive double: until set it holds 0.0, so an absent balance reads the same as a zero
     * one.
     */
    private double data;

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

    public double getData() {
        return data;
    }

    public void setData(double data) {
        this.data = data;
    }
}

/*
 * Mirrors the reply listing the user's withdrawal accounts: each entry pairs an id and a type with
 * an account number, bank, holder name, a default flag and a fee.
 */
package com.lanratra.musicservice.mine.recharge.bean;

import java.util.List;

/**
 * Server response envelope for the user's withdrawal accounts.
 */
public class WithDrawalTypeBean {

    private String code;

    private String message;

    /**
     * Null until set; it may hold several entries, and the default one is marked by isDefault, not
     * by its position.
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
         * Boxed, so an absent id stays null, and unboxing a null into a long throws
         * NullPointerException.
         */
        private Long accountId;

        /**
         * 1 Alipay, 2 WeChat, 3 bank card.
         */
        private int accountType;

        /**
         * 1 for the default account, 0 otherwise.
         */
        private int isDefault;

        /**
         * Kept as text, so leading zeros and long digit runs survive, which a numeric type would
         * lose.
         */
        private String accountNo;

        /**
         * The bank name, with the branch address in the next field; both are stored as sent and
         * are null when absent.
         */
        private String openBank;

        private String openBankAddr;

        private String realName;

        /**
         * A binary double, so money sums drift: 0.1 + 0.2 gives 0.30000000000000004, and shown
         * amounts need rounding, e.g. to two places.
         */
        private double withdrawFee;

        public Long getAccountId() {
            return accountId;
        }

        public void setAccountId(Long accountId) {
            this.accountId = accountId;
        }

        public int getAccountType() {
            return accountType;
        }

        public void setAccountType(int accountType) {
            this.accountType = accountType;
        }

        /**
         * Returns the raw int; test it with == 1, since an unset field reads 0, like a non-default
         * one.
         */
        public int getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }

        public String getAccountNo() {
            return accountNo;
        }

        public void setAccountNo(String accountNo) {
            this.accountNo = accountNo;
        }

        public String getOpenBank() {
            return openBank;
        }

        public void setOpenBank(String openBank) {
            this.openBank = openBank;
        }

        public String getOpenBankAddr() {
            return openBankAddr;
        }

        public void setOpenBankAddr(String openBankAddr) {
            this.openBankAddr = openBankAddr;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public double getWithdrawFee() {
            return withdrawFee;
        }

        public void setWithdrawFee(double withdrawFee) {
            this.withdrawFee = withdrawFee;
        }
    }
}

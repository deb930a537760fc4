/*
 * Mirrors one page of the bill list: the envelope's data holds a list, and each entry is one bill
 * with amount, time, description, type and id.
 */
package com.lanratra.musicservice.mine.recharge.bean;

import java.util.List;

/**
 * Server response envelope for one page of the bill list.
 */
public class UserBalanceDetailBean {

    private String code;

    private String message;

    /**
     * Reaching a bill takes two steps, getData().getDatas().get(i), and either level is null until
     * set.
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

        /**
         * Null until set; an empty list is a page with no bills.
         */
        private List<DatasBean> datas;

        public List<DatasBean> getDatas() {
            return datas;
        }

        public void setDatas(List<DatasBean> datas) {
            this.datas = datas;
        }

        /**
         * One bill.
         */
        public static class DatasBean {

            /**
             * Signed text, e.g. "-12.5" for money spent.
             */
            private String amount;

            /**
             * Kept as text; nothing here parses or checks its format.
             */
            private String createTime;

            private String bizDesc;

            /**
             * Picks the bill's kind; RecharDetailInfoTwoActivity labels 3, 4 and 6, and an unset
             * value reads as 0.
             */
            private int bizType;

            /**
             * Boxed, so an absent id stays null rather than 0.
             */
            private Long bizId;

            /**
             * Returns the text unchanged; any sum or comparison needs a parse first, and text that
             * is not a number makes Double.parseDouble throw NumberFormatException.
             */
            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getBizDesc() {
                return bizDesc;
            }

            public void setBizDesc(String bizDesc) {
                this.bizDesc = bizDesc;
            }

            public int getBizType() {
                return bizType;
            }

            public void setBizType(int bizType) {
                this.bizType = bizType;
            }

            public Long getBizId() {
                return bizId;
            }

            public void setBizId(Long bizId) {
                this.bizId = bizId;
            }
        }
    }
}

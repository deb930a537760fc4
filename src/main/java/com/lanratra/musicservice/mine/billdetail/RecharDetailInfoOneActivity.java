package com.lanratra.musicservice.mine.billdetail;

/**
 * 卖出详情: the bill detail of bizType 5 (卖出).
 */
public class RecharDetailInfoOneActivity extends RecharDetailInfoActivity {

    @Override
    protected String title() {
        return "卖出详情";
    }

    @Override
    protected String typeText(int bizType) {
        return "卖出";
    }
}

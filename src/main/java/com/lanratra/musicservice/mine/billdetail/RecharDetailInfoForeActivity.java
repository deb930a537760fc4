package com.lanratra.musicservice.mine.billdetail;

/**
 * 提现详情: the bill detail of bizType 2 (提现).
 */
public class RecharDetailInfoForeActivity extends RecharDetailInfoActivity {

    @Override
    protected String title() {
        return "提现详情";
    }

    @Override
    protected String typeText(int bizType) {
        return "提现";
    }
}

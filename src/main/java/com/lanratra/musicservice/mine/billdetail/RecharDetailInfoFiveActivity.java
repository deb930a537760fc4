package com.lanratra.musicservice.mine.billdetail;

/**
 * 佣金详情: the bill detail of bizTypes 7 and 8 (佣金).
 */
public class RecharDetailInfoFiveActivity extends RecharDetailInfoActivity {

    @Override
    protected String title() {
        return "佣金详情";
    }

    @Override
    protected String typeText(int bizType) {
        return "佣金";
    }
}

package com.lanratra.musicservice.mine.billdetail;

/**
 * 充值详情: the bill detail of bizType 1 (充值).
 */
public class RecharDetailInfoThreeActivity extends RecharDetailInfoActivity {

    @Override
    protected String title() {
        return "充值详情";
    }

    @Override
    protected String typeText(int bizType) {
        return "充值";
    }
}

/*
 * Fixes the spending bill detail's title and maps the bill's bizType to its type word.
 */
package com.lanratra.musicservice.mine.billdetail;

/**
 * 消费详情: the bill detail of bizTypes 3 (试听), 4 (买入) and 6 (众筹).
 */
public class RecharDetailInfoTwoActivity extends RecharDetailInfoActivity {

    @Override
    protected String title() {
        return "消费详情";
    }

    @Override
    protected String typeText(int bizType) {
        // Any other bizType, e.g. 5, falls to default and gets an empty string, never null.
        switch (bizType) {
            case 3:
                return "试听";
            case 4:
                return "买入";
            case 6:
                return "众筹";
            default:
                return "";
        }
    }
}

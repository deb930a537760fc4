/*
 * Model for the Alipay request, passing params, lifecycle provider and observer straight to
 * HttpHelper's aliPayResult.
 */
package com.lanratra.musicservice.mine.recharge.model;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.mine.recharge.contact.AliPayContract;
import com.lanratra.musicservice.network.HttpHelper;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

public class AliPayModel implements AliPayContract.IAliPayModel {
    @Override
    public void getAliPayData(String params, LifecycleProvider provider, MyDataObsever<String> mObserver) {
        // The caller's observer receives the response; this class keeps no state.
        HttpHelper.getInstance().aliPayResult(params, provider, mObserver);
    }
}

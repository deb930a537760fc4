/*
 * Model for the WeChat Pay request, passing params, lifecycle provider and observer unchanged to
 * HttpHelper's wechatPayResult.
 */
package com.lanratra.musicservice.mine.recharge.model;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.mine.recharge.contact.WeChatPayContract;
import com.lanratra.musicservice.network.HttpHelper;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

public class WeChatPayModel implements WeChatPayContract.IWeChatPayModel {
    @Override
    public void getWeChatPayData(String params, LifecycleProvider provider, MyDataObsever<String> mObserver) {
        // The response string reaches mObserver later; this method returns nothing.
        HttpHelper.getInstance().wechatPayResult(params, provider, mObserver);
    }
}

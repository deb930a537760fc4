/*
 * Adds an account by forwarding the JSON parameters, lifecycle provider and observer unchanged to
 * accountSaveResult on HttpHelper.getInstance(). Nothing is returned, so any result or error
 * reaches the caller only through the observer.
 */
package com.lanratra.musicservice.mine.recharge.choose.model;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.mine.recharge.choose.contact.AddTypeAlipayContract;
import com.lanratra.musicservice.network.HttpHelper;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

public class AddTypeAlipayModel implements AddTypeAlipayContract.IAddTypeAlipayModel {
    @Override
    public void getAddTypeAlipayData(String params, LifecycleProvider lifecycleProvider, MyDataObsever<String> obsever) {
        HttpHelper.getInstance().accountSaveResult(params, lifecycleProvider, obsever);

    }
}

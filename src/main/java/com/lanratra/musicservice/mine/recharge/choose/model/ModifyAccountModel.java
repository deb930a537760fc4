/*
 * Updates an account by passing the JSON parameters, lifecycle provider and observer straight to
 * accountUpdateResult on HttpHelper.getInstance(). The reply is delivered only through the
 * observer.
 */
package com.lanratra.musicservice.mine.recharge.choose.model;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.mine.recharge.choose.contact.ModifyAccountContract;
import com.lanratra.musicservice.network.HttpHelper;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

public class ModifyAccountModel implements ModifyAccountContract.IModifyAccountModel {
    @Override
    public void getModifyAccountData(String params, LifecycleProvider lifecycleProvider, MyDataObsever<String> obsever) {
        HttpHelper.getInstance().accountUpdateResult(params, lifecycleProvider, obsever);

    }
}

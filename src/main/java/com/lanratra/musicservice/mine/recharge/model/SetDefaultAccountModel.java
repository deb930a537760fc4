/*
 * Model for setting the default account, forwarding params, lifecycle provider and observer to
 * HttpHelper's setDefaultAccountResult.
 */
package com.lanratra.musicservice.mine.recharge.model;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.mine.recharge.contact.SetDefaultAccountContract;
import com.lanratra.musicservice.network.HttpHelper;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

public class SetDefaultAccountModel implements SetDefaultAccountContract.IsetDefaultAccountModel {
    @Override
    public void getsetDefaultAccountData(String params, LifecycleProvider provider, MyDataObsever<String> mObserver) {
        // params is not checked here and reaches the helper exactly as given.
        HttpHelper.getInstance().setDefaultAccountResult(params, provider, mObserver);
    }
}

/*
 * Forwards a withdrawal application to the network layer: the params string, lifecycle provider
 * and observer go unchanged to accountApplyWithdrawResult on HttpHelper.
 */
package com.lanratra.musicservice.mine.recharge.model;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.mine.recharge.contact.AccountApplyWithdrawContract;
import com.lanratra.musicservice.network.HttpHelper;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

public class AccountApplyWithdrawModel implements AccountApplyWithdrawContract.IAccountApplyWithdrawModel {
    @Override
    public void getAccountApplyWithdrawData(String params, LifecycleProvider provider, MyDataObsever<String> mObserver) {
        // Nothing is returned here; results reach mObserver asynchronously.
        HttpHelper.getInstance().accountApplyWithdrawResult(params, provider, mObserver);
    }
}

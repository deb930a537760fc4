/*
 * Model for balance details, forwarding params, lifecycle provider and observer to HttpHelper's
 * getUserBalanceDetailsResult.
 */
package com.lanratra.musicservice.mine.recharge.model;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.mine.recharge.contact.UserBalanceDetailContract;
import com.lanratra.musicservice.network.HttpHelper;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

public class UserBalanceDetailModel implements UserBalanceDetailContract.IUserBalanceDetailModel {
    @Override
    public void getUserBalanceDetailData(String params, LifecycleProvider provider, MyDataObsever<String> mObserver) {
        // Holds no state; the observer supplied by the presenter gets the outcome.
        HttpHelper.getInstance().getUserBalanceDetailsResult(params, provider, mObserver);
    }
}

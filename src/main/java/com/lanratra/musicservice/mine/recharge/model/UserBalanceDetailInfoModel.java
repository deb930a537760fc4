/*
 * Model for balance detail info: the params string, lifecycle provider and observer go unchanged
 * to HttpHelper's userBalanceDetailInfoResult.
 */
package com.lanratra.musicservice.mine.recharge.model;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.mine.recharge.contact.UserBalanceDetailInfoContract;
import com.lanratra.musicservice.network.HttpHelper;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

public class UserBalanceDetailInfoModel implements UserBalanceDetailInfoContract.IUserBalanceDetailInfoModel {
    @Override
    public void getUserBalanceDetailInfoData(String params, LifecycleProvider provider, MyDataObsever<String> mObserver) {
        // The call returns at once; the response is delivered later to mObserver.
        HttpHelper.getInstance().userBalanceDetailInfoResult(params, provider, mObserver);
    }
}

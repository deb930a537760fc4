/*
 * Implements the user-balance model as a single pass-through. The LifecycleProvider and observer
 * go unchanged to getUserBalanceResult on HttpHelper.getInstance(), so all request building and
 * result delivery happen there.
 */
package com.lanratra.musicservice.mine.index.model;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.mine.index.contact.UserBalanceContract;
import com.lanratra.musicservice.network.HttpHelper;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

public class UserBalanceModel implements UserBalanceContract.IUserBalanceModel {
    @Override
    public void getUserBalanceData(LifecycleProvider provider, MyDataObsever<String> obsever) {
        HttpHelper.getInstance().getUserBalanceResult(provider, obsever);
    }
}

/*
 * Implements the user-balance-item model by delegating the request to HttpHelper's
 * userBalanceItemResult without other work.
 */
package com.lanratra.musicservice.exchange.model;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.exchange.contact.UserBalanceItemContract;
import com.lanratra.musicservice.network.HttpHelper;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

public class UserBalanceItemModel implements UserBalanceItemContract.IUserBalanceItemModel {
    @Override
    public void getUserBalanceItemData(String params, LifecycleProvider provider, MyDataObsever<String> obsever) {

        // The method returns nothing, so the balance data reaches the caller only through the
        // callbacks on obsever.
        HttpHelper.getInstance().userBalanceItemResult(params, provider, obsever);
    }
}

/*
 * Implements the order-buy model contract by forwarding the request to HttpHelper's
 * orderBuyResult.
 */
package com.lanratra.musicservice.exchange.model;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.exchange.contact.OrderBuyContract;
import com.lanratra.musicservice.network.HttpHelper;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

public class OrderBuyModel implements OrderBuyContract.IOrderBuyModel {
    @Override
    public void getOrderBuyData(String params, LifecycleProvider provider, MyDataObsever<String> obsever) {

        // The method is void, so the outcome of the purchase request reaches the caller only
        // through obsever's callbacks.
        HttpHelper.getInstance().orderBuyResult(params, provider, obsever);
    }
}

/*
 * Implements the pre-sell exchange order model by forwarding each request to HttpHelper's
 * orderExchangePresellResult and nothing more.
 */
package com.lanratra.musicservice.exchange.model;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.exchange.contact.OrderExchangePresellContract;
import com.lanratra.musicservice.network.HttpHelper;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

public class OrderExchangePresellModel implements OrderExchangePresellContract.IOrderExchangePresellModel {
    @Override
    public void getOrderExchangePresellData(String params, LifecycleProvider provider, MyDataObsever<String> obsever) {

        // The method is void, so whatever the request yields comes back through the callbacks on
        // obsever.
        HttpHelper.getInstance().orderExchangePresellResult(params, provider, obsever);
    }
}

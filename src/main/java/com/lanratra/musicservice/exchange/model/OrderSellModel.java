/*
 * Implements the order-sell model contract by passing the request straight to HttpHelper's
 * orderSellResult.
 */
package com.lanratra.musicservice.exchange.model;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.exchange.contact.OrderSellContract;
import com.lanratra.musicservice.network.HttpHelper;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

public class OrderSellModel implements OrderSellContract.IOrderSellModel {
    @Override
    public void getOrderSellData(String params, LifecycleProvider provider, MyDataObsever<String> obsever) {

        // Nothing is returned; the caller sees the outcome only when HttpHelper drives obsever's
        // callbacks.
        HttpHelper.getInstance().orderSellResult(params, provider, obsever);
    }
}

/*
 * Implements the pre-buy exchange order model; its single method delegates the request to
 * HttpHelper's orderExchangePrebuyResult.
 */
package com.lanratra.musicservice.exchange.model;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.exchange.contact.OrderExchangePrebuyContract;
import com.lanratra.musicservice.network.HttpHelper;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

public class OrderExchangePrebuyModel implements OrderExchangePrebuyContract.IOrderExchangePrebuyModel {
    @Override
    public void getOrderExchangePrebuyData(String params, LifecycleProvider provider, MyDataObsever<String> obsever) {

        // params and provider go through unchanged, and the only way the caller sees the outcome
        // is through obsever.
        HttpHelper.getInstance().orderExchangePrebuyResult(params, provider, obsever);
    }
}

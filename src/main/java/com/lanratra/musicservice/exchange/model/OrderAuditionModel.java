/*
 * Implements the order-audition model by delegating the request to HttpHelper without inspecting
 * params or results.
 */
package com.lanratra.musicservice.exchange.model;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.exchange.contact.OrderAuditionContract;
import com.lanratra.musicservice.network.HttpHelper;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

public class OrderAuditionModel implements OrderAuditionContract.IOrderAuditionModel {
    @Override
    public void getOrderAuditionData(String params, LifecycleProvider provider, MyDataObsever<String> obsever) {

        // The provider is passed through untouched, and the result arrives through obsever rather
        // than as a return value.
        HttpHelper.getInstance().orderAuditionResult(params, provider, obsever);
    }
}

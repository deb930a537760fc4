/*
 * Implements the exchange-record model by handing the request to HttpHelper and doing no other
 * work.
 */
package com.lanratra.musicservice.exchange.model;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.exchange.contact.ExchangeRecordContract;
import com.lanratra.musicservice.network.HttpHelper;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

public class ExchangeRecordModel implements ExchangeRecordContract.IExchangeRecordModel {
    @Override
    public void getExchangeRecordData(String params, LifecycleProvider provider, MyDataObsever<String> obsever) {

        // params, provider and obsever pass through unchanged; the method returns nothing, so
        // every outcome reaches the caller through obsever.
        HttpHelper.getInstance().exchangeRecordResult(params, provider, obsever);
    }
}

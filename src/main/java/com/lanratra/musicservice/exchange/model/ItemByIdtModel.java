/*
 * Implements the item-by-id model contract by passing each request straight to HttpHelper's
 * getItemByIdtResult.
 */
package com.lanratra.musicservice.exchange.model;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.exchange.contact.ItemByIdtContract;
import com.lanratra.musicservice.network.HttpHelper;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

public class ItemByIdtModel implements ItemByIdtContract.IItemByIdtModel {
    @Override
    public void getItemByIdtData(String params, LifecycleProvider provider, MyDataObsever<String> obsever) {

        // Nothing is returned here; the caller learns the result only through the callbacks on
        // obsever.
        HttpHelper.getInstance().getItemByIdtResult(params, provider, obsever);
    }
}

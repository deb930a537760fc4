/*
 * Model for the payment-type request; it takes no params and forwards the lifecycle provider and
 * observer to HttpHelper's getPayTypeResult.
 */
package com.lanratra.musicservice.mine.recharge.model;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.mine.recharge.contact.PayTypeContract;
import com.lanratra.musicservice.network.HttpHelper;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

public class PayTypeModel implements PayTypeContract.IPayTypeModel {
    @Override
    public void getPayTypeData(LifecycleProvider provider, MyDataObsever<String> mObserver) {
        // Results arrive later through mObserver.
        HttpHelper.getInstance().getPayTypeResult(provider, mObserver);
    }
}

/*
 * Model for withdrawal types, backed by HttpHelper's accountListResult; it sends no params, only
 * the lifecycle provider and observer.
 */
package com.lanratra.musicservice.mine.recharge.model;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.mine.recharge.contact.WithDrawalTypeContract;
import com.lanratra.musicservice.network.HttpHelper;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

public class WithDrawalTypeModel implements WithDrawalTypeContract.IWithDrawalTypeModel {
    @Override
    public void getWithDrawalTypeData(LifecycleProvider provider, MyDataObsever<String> mObserver) {
        // The observer receives the response as a String.
        HttpHelper.getInstance().accountListResult(provider, mObserver);
    }
}

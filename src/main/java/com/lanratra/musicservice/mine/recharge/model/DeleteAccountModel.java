/*
 * Model for deleting an account: hands params, the lifecycle provider and the observer to
 * HttpHelper's accountDeleteResult without changing them.
 */
package com.lanratra.musicservice.mine.recharge.model;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.mine.recharge.contact.DeleteAccountContract;
import com.lanratra.musicservice.network.HttpHelper;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

public class DeleteAccountModel implements DeleteAccountContract.IDeleteAccountModel {
    @Override
    public void getDeleteAccountData(String params, LifecycleProvider provider, MyDataObsever<String> mObserver) {
        // Stateless; any number of calls may share one instance.
        HttpHelper.getInstance().accountDeleteResult(params, provider, mObserver);
    }
}

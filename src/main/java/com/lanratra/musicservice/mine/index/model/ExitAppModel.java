/*
 * Implements the exit-app model by passing the LifecycleProvider and observer unchanged to
 * exitAppResult on the instance from HttpHelper.getInstance(). It adds no state, parameters or
 * result handling of its own.
 */
package com.lanratra.musicservice.mine.index.model;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.mine.index.contact.ExitAppContract;
import com.lanratra.musicservice.network.HttpHelper;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

public class ExitAppModel implements ExitAppContract.IExitAppModel {
    @Override
    public void getExitAppData(LifecycleProvider provider, MyDataObsever<String> obsever) {
        HttpHelper.getInstance().exitAppResult(provider, obsever);
    }
}

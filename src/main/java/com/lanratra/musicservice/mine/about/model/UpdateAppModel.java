/*
 * Passes the update check straight to HttpHelper.updateAppResult, handing on unchanged the JSON
 * params text (deviceType and versionCurrent), the lifecycle provider and the caller's observer.
 */
package com.lanratra.musicservice.mine.about.model;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.mine.about.contact.UpdateAppContract;
import com.lanratra.musicservice.network.HttpHelper;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

public class UpdateAppModel implements UpdateAppContract.IUpdateAppModel {
    @Override
    public void getUpdateAppData(String params, LifecycleProvider provider, MyDataObsever<String> obsever) {
        HttpHelper.getInstance().updateAppResult(params, provider, obsever);
    }
}

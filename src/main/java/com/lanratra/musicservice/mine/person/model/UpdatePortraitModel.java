/*
 * Fulfils the portrait model by passing the portrait string, lifecycle provider and observer to
 * HttpHelper's shared instance; the method returns nothing and the class keeps no state.
 */
package com.lanratra.musicservice.mine.person.model;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.mine.person.contact.UpdatePortraitContract;
import com.lanratra.musicservice.network.HttpHelper;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

/**
 * 头像更新
 */

public class UpdatePortraitModel implements UpdatePortraitContract.IUpdatePortraitModel {
    @Override
    public void getUpdatePortraitData(String portrait, LifecycleProvider lifecycleProvider,
                                      MyDataObsever<String> observer) {
        HttpHelper.getInstance().updatePortraitResult(portrait, lifecycleProvider, observer);
    }
}

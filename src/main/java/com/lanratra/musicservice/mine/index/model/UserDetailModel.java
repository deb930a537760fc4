/*
 * Implements the user-detail model by forwarding the LifecycleProvider and observer unchanged to
 * getUserDetailResult on HttpHelper.getInstance(). It keeps no state and adds no handling of its
 * own.
 */
package com.lanratra.musicservice.mine.index.model;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.mine.index.contact.UserDetailContract;
import com.lanratra.musicservice.network.HttpHelper;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

public class UserDetailModel implements UserDetailContract.IUserDetailModel {
    @Override
    public void getUserDetailData(LifecycleProvider provider, MyDataObsever<String> obsever) {
        HttpHelper.getInstance().getUserDetailResult(provider, obsever);
    }
}

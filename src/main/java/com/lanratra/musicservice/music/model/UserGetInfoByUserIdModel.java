/*
 * Model that hands the user-info-by-id request straight to the shared HttpHelper instance. The
 * caller's provider and observer are passed through unchanged.
 */
package com.lanratra.musicservice.music.model;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.music.contact.UserGetInfoByUserIdContract;
import com.lanratra.musicservice.network.HttpHelper;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

public class UserGetInfoByUserIdModel implements UserGetInfoByUserIdContract.IUserGetInfoByUserIdModel {

    @Override
    public void getUserGetInfoByUserIdData(LifecycleProvider provider, MyDataObsever<String> obsever) {
        HttpHelper.getInstance().getUserGetInfoByUserIdResult(provider,  obsever);
    }
}

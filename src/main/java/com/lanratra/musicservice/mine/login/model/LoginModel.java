/*
 * Fills the login model role by passing the parameters, lifecycle provider and observer straight
 * to the shared HttpHelper instance, and keeps no state of its own.
 */
package com.lanratra.musicservice.mine.login.model;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.mine.login.contract.LoginContract;
import com.lanratra.musicservice.network.HttpHelper;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

public class LoginModel implements LoginContract.IGetLoginModel {


    @Override
    public void getLoginData(String params, LifecycleProvider lifecycleProvider, MyDataObsever<String> observer) {
        HttpHelper.getInstance().loginResult(params,lifecycleProvider, observer);
    }
}

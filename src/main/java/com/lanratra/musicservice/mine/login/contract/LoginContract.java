/*
 * Defines the login screen's model, view and presenter roles: the presenter takes request
 * parameters and a lifecycle provider and asks the model to fetch. The model reports through a
 * MyDataObsever, whose string result the view shows.
 */
package com.lanratra.musicservice.mine.login.contract;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.base.mvp.IBaseModel;
import com.lanratra.musicservice.base.mvp.IBasePresenter;
import com.lanratra.musicservice.base.mvp.IBaseView;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

public interface LoginContract {
    interface IGetLoginModel extends IBaseModel {

        void getLoginData(String params, LifecycleProvider lifecycleProvider, MyDataObsever<String> observer);
    }

    interface IGetLoginView extends IBaseView {

        void showLogin(String data);
    }

    interface IGetLoginPresenter extends IBasePresenter {

        void getLoginFromNet(String params, LifecycleProvider lifecycleProvider);
    }
}

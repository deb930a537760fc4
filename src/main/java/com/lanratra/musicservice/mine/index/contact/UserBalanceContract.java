/*
 * Declares the three interfaces for the user-balance request. The presenter method needs only a
 * LifecycleProvider. The model method also takes a MyDataObsever of String. The view receives the
 * resulting String in showUserBalance, and failures through what it inherits from IBaseView.
 */
package com.lanratra.musicservice.mine.index.contact;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.base.mvp.IBaseModel;
import com.lanratra.musicservice.base.mvp.IBasePresenter;
import com.lanratra.musicservice.base.mvp.IBaseView;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

public interface UserBalanceContract {

    interface IUserBalanceModel extends IBaseModel {
        void getUserBalanceData(LifecycleProvider provider, MyDataObsever<String> obsever);
    }

    interface IUserBalanceView extends IBaseView {
        void showUserBalance(String data);
    }

    interface IUserBalancePresenter extends IBasePresenter {
        void getUserBalanceFromNet(LifecycleProvider provider);
    }
}

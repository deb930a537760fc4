/*
 * Groups the view, model and presenter interfaces for setting a default account. The presenter
 * method is named setDefaultAccountFromNet, while the model method is named
 * getsetDefaultAccountData. Both take a JSON string and a lifecycle provider.
 */
package com.lanratra.musicservice.mine.recharge.contact;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.base.mvp.IBaseModel;
import com.lanratra.musicservice.base.mvp.IBasePresenter;
import com.lanratra.musicservice.base.mvp.IBaseView;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

public interface SetDefaultAccountContract {
    interface IsetDefaultAccountView extends IBaseView{
        /**
         * The reply reaches the view as one raw string.
         */
        void showsetDefaultAccount(String result);
    }
    interface IsetDefaultAccountModel extends IBaseModel{
        void getsetDefaultAccountData(String json, LifecycleProvider lifecycleProvider, MyDataObsever<String> myDataObsever);
    }
    interface IsetDefaultAccountPresenter extends IBasePresenter{
        void setDefaultAccountFromNet(String json, LifecycleProvider lifecycleProvider);
    }
}

/*
 * Groups the view, model and presenter interfaces for deleting an account. The presenter passes a
 * JSON string and a lifecycle provider to the model, which reports back through a
 * MyDataObsever<String>.
 */
package com.lanratra.musicservice.mine.recharge.contact;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.base.mvp.IBaseModel;
import com.lanratra.musicservice.base.mvp.IBasePresenter;
import com.lanratra.musicservice.base.mvp.IBaseView;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

public interface DeleteAccountContract {
    interface IDeleteAccountView extends IBaseView{
        /**
         * The deletion reply arrives here as one raw string.
         */
        void showDeleteAccount(String result);
    }
    interface IDeleteAccountModel extends IBaseModel{
        void getDeleteAccountData(String json, LifecycleProvider lifecycleProvider, MyDataObsever<String> myDataObsever);
    }
    interface IDeleteAccountPresenter extends IBasePresenter{
        void getDeleteAccountFromNet(String json, LifecycleProvider lifecycleProvider);
    }
}

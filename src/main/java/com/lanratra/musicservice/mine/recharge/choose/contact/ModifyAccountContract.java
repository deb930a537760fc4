/*
 * Declares the roles for updating an account. ModifyCardActivity implements the view and calls the
 * presenter with a JSON string and itself as the lifecycle provider. The model receives an
 * observer for the reply, which reaches showModifyAccount as a raw string.
 */
package com.lanratra.musicservice.mine.recharge.choose.contact;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.base.mvp.IBaseModel;
import com.lanratra.musicservice.base.mvp.IBasePresenter;
import com.lanratra.musicservice.base.mvp.IBaseView;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

public interface ModifyAccountContract {
    interface IModifyAccountModel extends IBaseModel {
        void getModifyAccountData(String params, LifecycleProvider lifecycleProvider, MyDataObsever<String> obsever);

    }

    interface IModifyAccountPresenter extends IBasePresenter {
        void getModifyAccountFromNet(String params, LifecycleProvider lifecycleProvider);

    }


    interface IModifyAccountView extends IBaseView {
        void showModifyAccount(String result);

    }
}

/*
 * Groups the view, model and presenter interfaces for a withdrawal application. The presenter
 * takes a JSON string and a lifecycle provider, and the model also takes a MyDataObsever<String>.
 */
package com.lanratra.musicservice.mine.recharge.contact;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.base.mvp.IBaseModel;
import com.lanratra.musicservice.base.mvp.IBasePresenter;
import com.lanratra.musicservice.base.mvp.IBaseView;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

public interface AccountApplyWithdrawContract {
    interface IAccountApplyWithdrawView extends IBaseView{
        /**
         * The view receives the reply as one raw string and parses it itself.
         */
        void showAccountApplyWithdrawAccount(String result);
    }
    interface IAccountApplyWithdrawModel extends IBaseModel{
        void getAccountApplyWithdrawData(String json, LifecycleProvider lifecycleProvider, MyDataObsever<String> myDataObsever);
    }
    interface IAccountApplyWithdrawPresenter extends IBasePresenter{
        void setAccountApplyWithdrawFromNet(String json, LifecycleProvider lifecycleProvider);
    }
}

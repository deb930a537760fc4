/*
 * Groups the view, model and presenter interfaces for the AliPay flow. The presenter gets a JSON
 * string and a lifecycle provider. The model gets the same two values plus a
 * MyDataObsever<String>.
 */
package com.lanratra.musicservice.mine.recharge.contact;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.base.mvp.IBaseModel;
import com.lanratra.musicservice.base.mvp.IBasePresenter;
import com.lanratra.musicservice.base.mvp.IBaseView;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

public interface AliPayContract {
    interface IAliPayView extends IBaseView{
        /**
         * The reply comes back unparsed through this single method.
         */
        void showAliPay(String str);
    }
    interface IAliPayModel extends IBaseModel{
        void getAliPayData(String json, LifecycleProvider lifecycleProvider, MyDataObsever<String> myDataObsever);
    }
    interface IAliPayPresenter extends IBasePresenter{
        void getAliPayFromNet(String json, LifecycleProvider lifecycleProvider);
    }
}

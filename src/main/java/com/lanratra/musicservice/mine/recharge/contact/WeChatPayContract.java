/*
 * Groups the view, model and presenter interfaces for the WeChat pay flow. The presenter takes a
 * JSON string and a lifecycle provider, and the model also takes a MyDataObsever<String>.
 */
package com.lanratra.musicservice.mine.recharge.contact;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.base.mvp.IBaseModel;
import com.lanratra.musicservice.base.mvp.IBasePresenter;
import com.lanratra.musicservice.base.mvp.IBaseView;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

public interface WeChatPayContract {
    interface IWeChatPayView extends IBaseView{
        /**
         * The model's reply arrives here unparsed.
         */
        void showWeChatPay(String str);
    }
    interface IWeChatPayModel extends IBaseModel{
        void getWeChatPayData(String json, LifecycleProvider lifecycleProvider, MyDataObsever<String> myDataObsever);
    }
    interface IWeChatPayPresenter extends IBasePresenter{
        void getWeChatPayFromNet(String json, LifecycleProvider lifecycleProvider);
    }
}

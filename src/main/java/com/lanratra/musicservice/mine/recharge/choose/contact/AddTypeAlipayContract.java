/*
 * Declares the model, presenter and view roles for adding an account. The presenter takes a JSON
 * parameter string and a lifecycle provider, and the model takes those plus an observer. The view
 * receives the raw result string.
 */
package com.lanratra.musicservice.mine.recharge.choose.contact;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.base.mvp.IBaseModel;
import com.lanratra.musicservice.base.mvp.IBasePresenter;
import com.lanratra.musicservice.base.mvp.IBaseView;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

public interface AddTypeAlipayContract  {
    interface IAddTypeAlipayModel extends IBaseModel {
        //添加账户
        void getAddTypeAlipayData(String params, LifecycleProvider lifecycleProvider, MyDataObsever<String> obsever);

    }

    interface IAddTypeAlipayPresenter extends IBasePresenter {
        void getAddTypeAlipayFromNet(String params, LifecycleProvider lifecycleProvider);

    }


    interface IAddTypeAlipayView extends IBaseView {
        void showAddTypeAlipay(String result);

    }
}

package com.lanratra.musicservice.exchange.contact;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.base.mvp.IBaseModel;
import com.lanratra.musicservice.base.mvp.IBasePresenter;
import com.lanratra.musicservice.base.mvp.IBaseView;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

/**
 * Order audition roles: presenter and model take the same params and lifecycle provider, and the
 * view receives a raw String message.
 */
public interface OrderAuditionContract {

    interface IOrderAuditionModel extends IBaseModel {
        void getOrderAuditionData(String params, LifecycleProvider provider, MyDataObsever<String> result);
    }

    interface IOrderAuditionView extends IBaseView {
        void showOrderAudition(String msg);
    }

    interface IOrderAuditionPresenter extends IBasePresenter{
        void getOrderAuditionFromNet(String params, LifecycleProvider provider);
    }
}

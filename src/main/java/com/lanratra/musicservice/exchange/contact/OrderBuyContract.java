package com.lanratra.musicservice.exchange.contact;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.base.mvp.IBaseModel;
import com.lanratra.musicservice.base.mvp.IBasePresenter;
import com.lanratra.musicservice.base.mvp.IBaseView;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

/**
 * Order buy roles: the params and a LifecycleProvider go in, and the view gets back a single String.
 */
public interface OrderBuyContract {

    interface IOrderBuyModel extends IBaseModel {
        void getOrderBuyData(String params, LifecycleProvider provider, MyDataObsever<String> result);
    }

    interface IOrderBuyView extends IBaseView {
        void showOrderBuy(String msg);
    }

    interface IOrderBuyPresenter extends IBasePresenter{
        void getOrderBuyFromNet(String params, LifecycleProvider provider);
    }
}

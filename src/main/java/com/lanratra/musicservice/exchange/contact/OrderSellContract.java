package com.lanratra.musicservice.exchange.contact;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.base.mvp.IBaseModel;
import com.lanratra.musicservice.base.mvp.IBasePresenter;
import com.lanratra.musicservice.base.mvp.IBaseView;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

/**
 * Order sell roles: the params and a LifecycleProvider go in, and the view gets back a single String.
 */
public interface OrderSellContract {

    interface IOrderSellModel extends IBaseModel {
        void getOrderSellData(String params, LifecycleProvider provider, MyDataObsever<String> result);
    }

    interface IOrderSellView extends IBaseView {
        void showOrderSell(String msg);
    }

    interface IOrderSellPresenter extends IBasePresenter{
        void getOrderSellFromNet(String params, LifecycleProvider provider);

    }
}

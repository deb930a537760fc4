package com.lanratra.musicservice.exchange.contact;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.base.mvp.IBaseModel;
import com.lanratra.musicservice.base.mvp.IBasePresenter;
import com.lanratra.musicservice.base.mvp.IBaseView;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

/**
 * Presell exchange roles: presenter and model both need the params and a LifecycleProvider, and the
 * view handles one String message.
 */
public interface OrderExchangePresellContract {

    interface IOrderExchangePresellModel extends IBaseModel {
        void getOrderExchangePresellData(String params, LifecycleProvider provider, MyDataObsever<String> result);
    }

    interface IOrderExchangePresellView extends IBaseView {
        void showOrderExchangePresell(String msg);
    }

    interface IOrderExchangePresellPresenter extends IBasePresenter{
        void getOrderExchangePresellFromNet(String params, LifecycleProvider provider);
    }
}

package com.lanratra.musicservice.exchange.contact;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.base.mvp.IBaseModel;
import com.lanratra.musicservice.base.mvp.IBasePresenter;
import com.lanratra.musicservice.base.mvp.IBaseView;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

/**
 * Prebuy exchange roles: presenter and model both need the params and a LifecycleProvider, and the
 * view handles one String message.
 */
public interface OrderExchangePrebuyContract {

    interface IOrderExchangePrebuyModel extends IBaseModel {
        void getOrderExchangePrebuyData(String params, LifecycleProvider provider, MyDataObsever<String> result);
    }

    interface IOrderExchangePrebuyView extends IBaseView {
        void showOrderExchangePrebuy(String msg);
    }

    interface IOrderExchangePrebuyPresenter extends IBasePresenter{
        void getOrderExchangePrebuyFromNet(String params, LifecycleProvider provider);
    }
}

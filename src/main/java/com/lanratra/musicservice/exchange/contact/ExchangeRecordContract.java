/*
 * Defines the exchange record roles. The presenter's getExchangeRecordFromNet takes request params
 * and a LifecycleProvider, the model returns its result through a MyDataObsever<String>, and the
 * view receives the outcome as one String.
 */
package com.lanratra.musicservice.exchange.contact;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.base.mvp.IBaseModel;
import com.lanratra.musicservice.base.mvp.IBasePresenter;
import com.lanratra.musicservice.base.mvp.IBaseView;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

public interface ExchangeRecordContract {

    interface IExchangeRecordModel extends IBaseModel {
        void getExchangeRecordData(String params, LifecycleProvider provider, MyDataObsever<String> result);
    }

    interface IExchangeRecordView extends IBaseView {
        void showExchangeRecord(String msg);
    }

    interface IExchangeRecordPresenter extends IBasePresenter{
        void getExchangeRecordFromNet(String params, LifecycleProvider provider);
    }
}

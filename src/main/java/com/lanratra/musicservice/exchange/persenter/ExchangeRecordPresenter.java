/*
 * Connects an exchange-record view to its model: getExchangeRecordFromNet asks ExchangeRecordModel
 * for data and sends onSuccess results to showExchangeRecord, while onResult and onError both end
 * in showNetError.
 */
package com.lanratra.musicservice.exchange.persenter;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.exchange.contact.ExchangeRecordContract;
import com.lanratra.musicservice.exchange.model.ExchangeRecordModel;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

import io.reactivex.disposables.Disposable;

public class ExchangeRecordPresenter implements ExchangeRecordContract.IExchangeRecordPresenter {
    private ExchangeRecordContract.IExchangeRecordView mView;
    private ExchangeRecordContract.IExchangeRecordModel mModel;

    /**
     * The model is created here, not injected, so each presenter has its own ExchangeRecordModel;
     * mView is stored without a null check.
     */
    public ExchangeRecordPresenter(ExchangeRecordContract.IExchangeRecordView mView) {

        this.mView = mView;
        mModel = new ExchangeRecordModel();
    }

    @Override
    public void getExchangeRecordFromNet(String params, LifecycleProvider provider) {
        mModel.getExchangeRecordData(params, provider, new MyDataObsever<String>() {
            @Override
            public void onSuccess(String result) {
                mView.showExchangeRecord(result);
            }

            @Override
            public void onResult(String result) {
                mView.showNetError(result);
            }

            @Override
            public void onError(Throwable e) {
                // getMessage can return null when a throwable carries no message, so showNetError
                // may receive null.
                mView.showNetError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            // The Disposable is not stored, so this presenter holds no handle to cancel the
            // request.
            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }
}

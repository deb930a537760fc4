/*
 * Connects a pre-sell exchange view to OrderExchangePresellModel: getOrderExchangePresellFromNet
 * starts the request and sends onSuccess results to showOrderExchangePresell; onResult and onError
 * are both passed to showNetError.
 */
package com.lanratra.musicservice.exchange.persenter;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.exchange.contact.OrderExchangePresellContract;
import com.lanratra.musicservice.exchange.model.OrderExchangePresellModel;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

import io.reactivex.disposables.Disposable;

public class OrderExchangePresellPresenter implements OrderExchangePresellContract.IOrderExchangePresellPresenter {
    private OrderExchangePresellContract.IOrderExchangePresellView mView;
    private OrderExchangePresellContract.IOrderExchangePresellModel mModel;

    /**
     * OrderExchangePresellModel is built here for this presenter alone; mView is kept without a
     * null check, so a null view fails only when a callback fires.
     */
    public OrderExchangePresellPresenter(OrderExchangePresellContract.IOrderExchangePresellView mView) {

        this.mView = mView;
        mModel = new OrderExchangePresellModel();
    }

    @Override
    public void getOrderExchangePresellFromNet(String params, LifecycleProvider provider) {
        mModel.getOrderExchangePresellData(params, provider, new MyDataObsever<String>() {
            @Override
            public void onSuccess(String result) {
                mView.showOrderExchangePresell(result);
            }

            @Override
            public void onResult(String result) {
                mView.showNetError(result);
            }

            @Override
            public void onError(Throwable e) {
                // getMessage can be null for a throwable without a message, and that null is
                // passed to the view unchanged.
                mView.showNetError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            // The Disposable is dropped, so this presenter holds no handle to cancel the call.
            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }
}

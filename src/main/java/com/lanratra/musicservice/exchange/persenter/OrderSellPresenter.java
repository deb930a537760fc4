/*
 * Connects an order-sell view to OrderSellModel: getOrderSellFromNet starts the request and sends
 * onSuccess results to showOrderSell, while onResult and onError go to showNetError.
 */
package com.lanratra.musicservice.exchange.persenter;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.exchange.contact.OrderSellContract;
import com.lanratra.musicservice.exchange.model.OrderSellModel;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

import io.reactivex.disposables.Disposable;

public class OrderSellPresenter implements OrderSellContract.IOrderSellPresenter {
    private OrderSellContract.IOrderSellView mView;
    private OrderSellContract.IOrderSellModel mModel;

    /**
     * OrderSellModel is created here for this presenter; mView is stored with no null check.
     */
    public OrderSellPresenter(OrderSellContract.IOrderSellView mView) {

        this.mView = mView;
        mModel = new OrderSellModel();
    }

    @Override
    public void getOrderSellFromNet(String params, LifecycleProvider provider) {
        mModel.getOrderSellData(params, provider, new MyDataObsever<String>() {
            @Override
            public void onSuccess(String result) {
                mView.showOrderSell(result);
            }

            @Override
            public void onResult(String result) {
                // Only this path adds a fixed prefix, with no separator: a result of "fail" is
                // shown as "OrderSellfail".
                mView.showNetError("OrderSell"+result);
            }

            @Override
            public void onError(Throwable e) {
                // The throwable's message is forwarded without a prefix and can be null.
                mView.showNetError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            // The Disposable is not kept, so the presenter cannot cancel the request.
            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }
}

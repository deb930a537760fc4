/*
 * Connects an order-buy view to OrderBuyModel: getOrderBuyFromNet starts the request and sends
 * onSuccess results to showOrderBuy, while onResult and onError go to showNetError.
 */
package com.lanratra.musicservice.exchange.persenter;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.exchange.contact.OrderBuyContract;
import com.lanratra.musicservice.exchange.model.OrderBuyModel;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

import io.reactivex.disposables.Disposable;

public class OrderBuyPresenter implements OrderBuyContract.IOrderBuyPresenter {
    private OrderBuyContract.IOrderBuyView mView;
    private OrderBuyContract.IOrderBuyModel mModel;

    /**
     * OrderBuyModel is created here for this presenter; mView is stored with no null check.
     */
    public OrderBuyPresenter(OrderBuyContract.IOrderBuyView mView) {

        this.mView = mView;
        mModel = new OrderBuyModel();
    }

    @Override
    public void getOrderBuyFromNet(String params, LifecycleProvider provider) {
        mModel.getOrderBuyData(params, provider, new MyDataObsever<String>() {
            @Override
            public void onSuccess(String result) {
                mView.showOrderBuy(result);
            }

            @Override
            public void onResult(String result) {
                // Unlike onError, this message gets a fixed prefix with no separator: a result of
                // "fail" is shown as "OrderBuyfail".
                mView.showNetError("OrderBuy"+result);
            }

            @Override
            public void onError(Throwable e) {
                // The throwable's message goes through unprefixed, and it may be null.
                mView.showNetError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }
}

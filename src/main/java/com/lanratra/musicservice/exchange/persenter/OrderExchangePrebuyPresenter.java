/*
 * Connects a pre-buy exchange view to OrderExchangePrebuyModel: getOrderExchangePrebuyFromNet
 * starts the request and sends onSuccess results to showOrderExchangePrebuy, while onResult and
 * onError both report through showNetError.
 */
package com.lanratra.musicservice.exchange.persenter;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.exchange.contact.OrderExchangePrebuyContract;
import com.lanratra.musicservice.exchange.model.OrderExchangePrebuyModel;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

import io.reactivex.disposables.Disposable;

public class OrderExchangePrebuyPresenter implements OrderExchangePrebuyContract.IOrderExchangePrebuyPresenter {
    private OrderExchangePrebuyContract.IOrderExchangePrebuyView mView;
    private OrderExchangePrebuyContract.IOrderExchangePrebuyModel mModel;

    /**
     * The model is constructed here, so each presenter owns its own OrderExchangePrebuyModel; the
     * view reference is stored unchecked.
     */
    public OrderExchangePrebuyPresenter(OrderExchangePrebuyContract.IOrderExchangePrebuyView mView) {

        this.mView = mView;
        mModel = new OrderExchangePrebuyModel();
    }

    @Override
    public void getOrderExchangePrebuyFromNet(String params, LifecycleProvider provider) {
        mModel.getOrderExchangePrebuyData(params, provider, new MyDataObsever<String>() {
            @Override
            public void onSuccess(String result) {
                mView.showOrderExchangePrebuy(result);
            }

            @Override
            public void onResult(String result) {
                mView.showNetError(result);
            }

            @Override
            public void onError(Throwable e) {
                // A throwable created without a message yields null from getMessage, and the view
                // receives that null.
                mView.showNetError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            // The Disposable is not stored, so the presenter cannot cancel this request itself.
            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }
}

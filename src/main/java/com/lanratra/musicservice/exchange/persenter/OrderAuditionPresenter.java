/*
 * Connects an order-audition view to OrderAuditionModel: getOrderAuditionFromNet starts the
 * request and sends onSuccess results to showOrderAudition; onResult and onError both report
 * through showNetError.
 */
package com.lanratra.musicservice.exchange.persenter;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.exchange.contact.OrderAuditionContract;
import com.lanratra.musicservice.exchange.model.OrderAuditionModel;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

import io.reactivex.disposables.Disposable;

public class OrderAuditionPresenter implements OrderAuditionContract.IOrderAuditionPresenter {
    private OrderAuditionContract.IOrderAuditionView mView;
    private OrderAuditionContract.IOrderAuditionModel mModel;

    /**
     * The model is made here, so each presenter instance has its own OrderAuditionModel; the view
     * reference is stored unchecked.
     */
    public OrderAuditionPresenter(OrderAuditionContract.IOrderAuditionView mView) {

        this.mView = mView;
        mModel = new OrderAuditionModel();
    }

    @Override
    public void getOrderAuditionFromNet(String params, LifecycleProvider provider) {
        mModel.getOrderAuditionData(params, provider, new MyDataObsever<String>() {
            @Override
            public void onSuccess(String result) {
                mView.showOrderAudition(result);
            }

            @Override
            public void onResult(String result) {
                mView.showNetError(result);
            }

            @Override
            public void onError(Throwable e) {
                // getMessage returns null for a throwable built without a message, so the view can
                // be handed null.
                mView.showNetError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            // The Disposable is not kept, so this presenter has no handle to cancel the request.
            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }
}

/*
 * Connects a crowd-funding order view to OrderCrowdFundingModel: getOrderCrowdFundingFromNet
 * starts the request and sends onSuccess results to showOrderCrowdFunding; onResult and onError
 * both end in showNetError.
 */
package com.lanratra.musicservice.exchange.persenter;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.exchange.contact.OrderCrowdFundingContract;
import com.lanratra.musicservice.exchange.model.OrderCrowdFundingModel;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

import io.reactivex.disposables.Disposable;

public class OrderCrowdFundingPresenter implements OrderCrowdFundingContract.IOrderCrowdFundingPresenter {
    private OrderCrowdFundingContract.IOrderCrowdFundingView mView;
    private OrderCrowdFundingContract.IOrderCrowdFundingModel mModel;

    /**
     * Each presenter creates its own OrderCrowdFundingModel here rather than receiving one; mView
     * is stored without a null check.
     */
    public OrderCrowdFundingPresenter(OrderCrowdFundingContract.IOrderCrowdFundingView mView) {

        this.mView = mView;
        mModel = new OrderCrowdFundingModel();
    }

    @Override
    public void getOrderCrowdFundingFromNet(String params, LifecycleProvider provider) {
        mModel.getOrderCrowdFundingData(params, provider, new MyDataObsever<String>() {
            @Override
            public void onSuccess(String result) {
                mView.showOrderCrowdFunding(result);
            }

            @Override
            public void onResult(String result) {
                mView.showNetError(result);
            }

            @Override
            public void onError(Throwable e) {
                // getMessage may return null when the throwable has no message, so showNetError
                // may get null.
                mView.showNetError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            // The Disposable is ignored, so this presenter keeps no handle to cancel the request.
            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }
}

/*
 * Presenter that fetches the available payment types: getPayTypeFromNet takes only a lifecycle
 * provider, since PayTypeModel sends no params, and the observer gives the result string to
 * showPayType or error text to showNetError.
 */
package com.lanratra.musicservice.mine.recharge.persenter;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.mine.recharge.contact.PayTypeContract;
import com.lanratra.musicservice.mine.recharge.model.PayTypeModel;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

import io.reactivex.disposables.Disposable;

public class PayTypePresenter implements PayTypeContract.IPayTypePresenter {
    private PayTypeContract.IPayTypeView mView;
    private PayTypeContract.IPayTypeModel mModel;

    public PayTypePresenter(PayTypeContract.IPayTypeView mView) {
        this.mView = mView;
        mModel = new PayTypeModel();
    }

    @Override
    public void getPayTypeFromNet(LifecycleProvider provider) {
        mModel.getPayTypeData(provider, new MyDataObsever<String>() {
            // The Disposable is dropped, so the request cannot be cancelled from here.
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(String result) {
                mView.showPayType(result);
            }

            @Override
            public void onResult(String msg) {
                //接口请求成功之后，后台设置的错误返回
                mView.showNetError(msg);
            }

            // A network-level failure and a backend error both end in showNetError, so the view
            // cannot tell them apart by callback.
            @Override
            public void onError(Throwable e) {
                //接口请求失败
                mView.showNetError(e.getMessage());
            }

            @Override
            public void onComplete() {
            }

        });
    }
}

/*
 * Presenter that loads the withdrawal types: getWithDrawalTypeFromNet needs only a lifecycle
 * provider, WithDrawalTypeModel makes the request, and the observer gives the result string to
 * showWithDrawalType or error text to showNetError.
 */
package com.lanratra.musicservice.mine.recharge.persenter;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.mine.recharge.contact.WithDrawalTypeContract;
import com.lanratra.musicservice.mine.recharge.model.WithDrawalTypeModel;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

import io.reactivex.disposables.Disposable;

public class WithDrawalTypePresenter implements WithDrawalTypeContract.IWithDrawalTypePresenter {
    private WithDrawalTypeContract.IWithDrawalTypeView mView;
    private WithDrawalTypeContract.IWithDrawalTypeModel mModel;

    public WithDrawalTypePresenter(WithDrawalTypeContract.IWithDrawalTypeView mView) {
        this.mView = mView;
        mModel = new WithDrawalTypeModel();
    }

    @Override
    public void getWithDrawalTypeFromNet(LifecycleProvider provider) {
        // No params are sent; the request depends only on the provider and this observer.
        mModel.getWithDrawalTypeData(provider, new MyDataObsever<String>() {
            // Nothing happens on subscribe or completion, so the view shows no loading state for
            // this call.
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(String result) {
                mView.showWithDrawalType(result);
            }

            @Override
            public void onResult(String msg) {
                //接口请求成功之后，后台设置的错误返回
                mView.showNetError(msg);
            }

            // Null messages from getMessage() reach the view unchanged.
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

/*
 * Presenter for the Alipay request: getAliPayFromNet passes params and the lifecycle provider to
 * AliPayModel, and the anonymous observer hands the result string to showAliPay or any error text
 * to showNetError.
 */
package com.lanratra.musicservice.mine.recharge.persenter;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.mine.recharge.contact.AliPayContract;
import com.lanratra.musicservice.mine.recharge.model.AliPayModel;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

import io.reactivex.disposables.Disposable;

public class AlipayPresenter implements AliPayContract.IAliPayPresenter {
    private AliPayContract.IAliPayView mView;
    private AliPayContract.IAliPayModel mModel;

    public AlipayPresenter(AliPayContract.IAliPayView mView) {
        this.mView = mView;
        mModel = new AliPayModel();
    }

    @Override
    public void getAliPayFromNet(String params, LifecycleProvider provider) {
        mModel.getAliPayData(params, provider, new MyDataObsever<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(String baseBean) {
                // The parameter is named baseBean but is the plain String the model's observer
                // produces, passed to the view without parsing.
                mView.showAliPay(baseBean);
            }

            @Override
            public void onResult(String msg) {
                //接口请求成功之后，后台设置的错误返回
                mView.showNetError(msg);
            }

            @Override
            public void onError(Throwable e) {
                //接口请求失败
                mView.showNetError(e.getMessage());
            }

            // Nothing happens on completion; no loading indicator is shown or hidden by this
            // presenter.
            @Override
            public void onComplete() {
            }

        });
    }
}

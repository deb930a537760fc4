/*
 * Presenter for the WeChat Pay request: getWeChatPayFromNet passes params and the lifecycle
 * provider to WeChatPayModel, and the observer sends the returned string to showWeChatPay or an
 * error message to showNetError.
 */
package com.lanratra.musicservice.mine.recharge.persenter;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.mine.recharge.contact.WeChatPayContract;
import com.lanratra.musicservice.mine.recharge.model.WeChatPayModel;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

import io.reactivex.disposables.Disposable;

public class WeChatPayPresenter implements WeChatPayContract.IWeChatPayPresenter {
    private WeChatPayContract.IWeChatPayView mView;
    private WeChatPayContract.IWeChatPayModel mModel;

    public WeChatPayPresenter(WeChatPayContract.IWeChatPayView mView) {
        this.mView = mView;
        mModel = new WeChatPayModel();
    }

    @Override
    public void getWeChatPayFromNet(String params, LifecycleProvider provider) {
        // A new anonymous observer is created on each call, so repeated calls run independent
        // requests that each report to the same view.
        mModel.getWeChatPayData(params, provider, new MyDataObsever<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(String baseBean) {
                // Despite the name, baseBean is the raw String result, forwarded unparsed.
                mView.showWeChatPay(baseBean);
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

            // Completion is ignored.
            @Override
            public void onComplete() {
            }

        });
    }
}

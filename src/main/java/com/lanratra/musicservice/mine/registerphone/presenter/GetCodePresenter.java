/*
 * Presenter for the verification-code request. It creates its own GetCodeModel, starts the request
 * through it, and turns each observer callback into a call on the view it was constructed with.
 */
package com.lanratra.musicservice.mine.registerphone.presenter;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.mine.registerphone.contract.GetCodeContract;
import com.lanratra.musicservice.mine.registerphone.model.GetCodeModel;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

import io.reactivex.disposables.Disposable;

/**
 * 获取验证码的MVP 的 Presenter
 */

public class GetCodePresenter implements GetCodeContract.IGetCodePresenter {
    private GetCodeContract.IGetCodeModel mModel;
    private GetCodeContract.IGetCodeView mView;

    public GetCodePresenter(GetCodeContract.IGetCodeView view) {
        this.mView = view;
        mModel = new GetCodeModel();
    }

    @Override
    public void getCodeFromNet(String params,LifecycleProvider lifecycle) {
        // Subscribing shows loading, onSuccess hands the code text to showCode, and onResult sends
        // its text to showNetError as a message.
        mModel.getCodeData(params,lifecycle, new MyDataObsever<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.showLoading();
            }

            @Override
            public void onSuccess(String result) {
                mView.showCode(result);
            }

            @Override
            public void onResult(String result) {
                mView.showNetError(result);
            }

            @Override
            public void onError(Throwable e) {
                // Loading is hidden before the error is shown, so the failure path also clears
                // what onSubscribe showed. getMessage() may be null for some throwables.
                mView.hideLoading();
                mView.showNetError(e.getMessage());
            }

            @Override
            public void onComplete() {
                mView.hideLoading();
            }
        });
    }


}

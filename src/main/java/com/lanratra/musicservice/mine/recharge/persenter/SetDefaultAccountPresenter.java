/*
 * Presenter that marks an account as default: setDefaultAccountFromNet sends params through
 * SetDefaultAccountModel, and the observer routes the response to showsetDefaultAccount on success
 * or to showNetError on a backend or network error.
 */
package com.lanratra.musicservice.mine.recharge.persenter;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.mine.recharge.contact.SetDefaultAccountContract;
import com.lanratra.musicservice.mine.recharge.model.SetDefaultAccountModel;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

import io.reactivex.disposables.Disposable;

public class SetDefaultAccountPresenter implements SetDefaultAccountContract.IsetDefaultAccountPresenter {
    private SetDefaultAccountContract.IsetDefaultAccountView mView;
    private SetDefaultAccountContract.IsetDefaultAccountModel mModel;

    public SetDefaultAccountPresenter(SetDefaultAccountContract.IsetDefaultAccountView mView) {
        this.mView = mView;
        // The model is built here, so the view only has to supply itself when creating the
        // presenter.
        mModel = new SetDefaultAccountModel();
    }

    @Override
    public void setDefaultAccountFromNet(String params, LifecycleProvider provider) {
        mModel.getsetDefaultAccountData(params, provider, new MyDataObsever<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(String result) {
                // The server's response string is passed on unparsed; the view decides what it
                // means.
                mView.showsetDefaultAccount(result);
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

            // Completion needs no handling here since no loading state was started.
            @Override
            public void onComplete() {
            }

        });
    }
}

/*
 * Presenter that asks DeleteAccountModel to delete an account and drives the view around that
 * request: it shows a loading indicator on subscribe, forwards the result to showDeleteAccount,
 * and reports failures through showNetError.
 */
package com.lanratra.musicservice.mine.recharge.persenter;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.mine.recharge.contact.DeleteAccountContract;
import com.lanratra.musicservice.mine.recharge.model.DeleteAccountModel;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

import io.reactivex.disposables.Disposable;

public class DeleteAccountPresenter implements DeleteAccountContract.IDeleteAccountPresenter {
    private DeleteAccountContract.IDeleteAccountView mView;
    private DeleteAccountContract.IDeleteAccountModel mModel;

    public DeleteAccountPresenter(DeleteAccountContract.IDeleteAccountView mView) {
        this.mView = mView;
        mModel = new DeleteAccountModel();
    }

    @Override
    public void getDeleteAccountFromNet(String params, LifecycleProvider provider) {
        mModel.getDeleteAccountData(params, provider, new MyDataObsever<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Loading starts as soon as the request is subscribed, before any callback below.
                mView.showLoading();
            }

            @Override
            public void onSuccess(String result) {
                mView.showDeleteAccount(result);
            }

            // This path does not hide the loading indicator, so hiding depends on onComplete or
            // onError being delivered afterwards.
            @Override
            public void onResult(String msg) {
                //接口请求成功之后，后台设置的错误返回
                mView.showNetError(msg);
            }

            @Override
            public void onError(Throwable e) {
                // Hidden here because, under RxJava's observer contract, onComplete does not
                // follow an error.
                mView.hideLoading();
                //接口请求失败
                mView.showNetError(e.getMessage());
            }

            @Override
            public void onComplete() {
                mView.hideLoading();
            }

        });
    }
}

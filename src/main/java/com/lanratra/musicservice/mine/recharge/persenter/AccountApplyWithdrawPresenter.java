/*
 * Presenter that sends a withdrawal application through AccountApplyWithdrawModel and routes the
 * outcome back to the view: the raw result string goes to showAccountApplyWithdrawAccount, while
 * both backend-reported errors and transport failures go to showNetError.
 */
package com.lanratra.musicservice.mine.recharge.persenter;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.mine.recharge.contact.AccountApplyWithdrawContract;
import com.lanratra.musicservice.mine.recharge.model.AccountApplyWithdrawModel;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

import io.reactivex.disposables.Disposable;

public class AccountApplyWithdrawPresenter implements AccountApplyWithdrawContract.IAccountApplyWithdrawPresenter {
    private AccountApplyWithdrawContract.IAccountApplyWithdrawView mView;
    /**
     * Created in the constructor rather than injected, so every presenter instance always uses
     * AccountApplyWithdrawModel.
     */
    private AccountApplyWithdrawContract.IAccountApplyWithdrawModel mModel;

    public AccountApplyWithdrawPresenter(AccountApplyWithdrawContract.IAccountApplyWithdrawView mView) {
        this.mView = mView;
        mModel = new AccountApplyWithdrawModel();
    }

    @Override
    public void setAccountApplyWithdrawFromNet(String params, LifecycleProvider provider) {
        mModel.getAccountApplyWithdrawData(params, provider, new MyDataObsever<String>() {
            // The Disposable is not stored, so this presenter cannot cancel the request itself.
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(String result) {
                mView.showAccountApplyWithdrawAccount(result);
            }

            @Override
            public void onResult(String msg) {
                //接口请求成功之后，后台设置的错误返回
                mView.showNetError(msg);
            }

            // getMessage() may be null for exceptions without a message, in which case
            // showNetError receives null.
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

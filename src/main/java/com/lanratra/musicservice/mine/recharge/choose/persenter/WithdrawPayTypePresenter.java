/*
 * Requests withdrawal pay-type data from the presenter's own WithdrawPayTypeModel and passes the
 * result string to showWithdrawPayType. A message from onResult, or the message of any Throwable
 * in onError, goes to showNetError. onSubscribe and onComplete are empty, so no loading state is
 * shown or cleared.
 */
package com.lanratra.musicservice.mine.recharge.choose.persenter;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.mine.recharge.choose.contact.WithdrawPayTypeContract;
import com.lanratra.musicservice.mine.recharge.choose.model.WithdrawPayTypeModel;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

import io.reactivex.disposables.Disposable;

public class WithdrawPayTypePresenter implements WithdrawPayTypeContract.IWithdrawPayTypePresenter {
    private WithdrawPayTypeContract.IWithdrawPayTypeView mView;
    private WithdrawPayTypeContract.IWithdrawPayTypeModel mModel;

    public WithdrawPayTypePresenter(WithdrawPayTypeContract.IWithdrawPayTypeView mView) {
        this.mView = mView;
        mModel = new WithdrawPayTypeModel();
    }

    @Override
    public void getWithdrawPayTypeFromNet(LifecycleProvider lifecycleProvider) {
        // Unlike the add and modify presenters, this call sends no JSON body. It passes only the
        // lifecycle provider and the observer to the model.
        mModel.getWithdrawPayTypeData(lifecycleProvider, new MyDataObsever<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(String s) {
                mView.showWithdrawPayType(s);
            }

            @Override
            public void onResult(String message) {
                mView.showNetError(message);
            }

            @Override
            public void onError(Throwable e) {
                mView.showNetError(e.getMessage());

            }

            @Override
            public void onComplete() {

            }
        });
    }
}

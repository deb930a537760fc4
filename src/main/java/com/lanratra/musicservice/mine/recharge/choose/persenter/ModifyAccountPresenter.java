/*
 * Sends a JSON string through the presenter's own ModifyAccountModel and reports the outcome to
 * the view. The view shows a loading state while the call runs. A successful result string goes to
 * showModifyAccount. Messages from onResult and from a Throwable in onError both go to
 * showNetError.
 */
package com.lanratra.musicservice.mine.recharge.choose.persenter;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.mine.recharge.choose.contact.ModifyAccountContract;
import com.lanratra.musicservice.mine.recharge.choose.model.ModifyAccountModel;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

import io.reactivex.disposables.Disposable;

public class ModifyAccountPresenter implements ModifyAccountContract.IModifyAccountPresenter {
    private ModifyAccountContract.IModifyAccountView mView;
    private ModifyAccountContract.IModifyAccountModel mModel;

    public ModifyAccountPresenter(ModifyAccountContract.IModifyAccountView mView) {
        this.mView = mView;
        mModel = new ModifyAccountModel();

    }

    @Override
    public void getModifyAccountFromNet(String json, LifecycleProvider lifecycleProvider) {
        mModel.getModifyAccountData(json, lifecycleProvider, new MyDataObsever<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                // This runs when the subscription starts, before any result arrives, so loading
                // stays visible for the whole call.
                mView.showLoading();
            }

            @Override
            public void onSuccess(String s) {
                mView.showModifyAccount(s);
            }

            @Override
            public void onResult(String message) {
                mView.showNetError(message);
            }

            @Override
            public void onError(Throwable e) {
                // Loading is cleared here first, so the error text is not shown under a loading
                // indicator. This branch and onComplete are the only two places that call
                // hideLoading.
                mView.hideLoading();
                mView.showNetError(e.getMessage());
            }

            @Override
            public void onComplete() {
                // This clears loading after a normal finish. The onSuccess or onResult callback
                // has already updated the view by this point.
                mView.hideLoading();

            }
        });
    }
}

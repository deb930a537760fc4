/*
 * Presenter that loads the user's balance details: getUserBalanceDetailFromNet sends params
 * through UserBalanceDetailModel, and the observer delivers the result string to
 * showUserBalanceDetail or an error message to showNetError.
 */
package com.lanratra.musicservice.mine.recharge.persenter;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.mine.recharge.contact.UserBalanceDetailContract;
import com.lanratra.musicservice.mine.recharge.model.UserBalanceDetailModel;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

import io.reactivex.disposables.Disposable;

public class UserBalanceDetailPresenter implements UserBalanceDetailContract.IUserBalanceDetailPresenter {
    /**
     * Set once by the constructor; the presenter never replaces its view.
     */
    private UserBalanceDetailContract.IUserBalanceDetailView mView;
    private UserBalanceDetailContract.IUserBalanceDetailModel mModel;

    public UserBalanceDetailPresenter(UserBalanceDetailContract.IUserBalanceDetailView mView) {
        this.mView = mView;
        mModel = new UserBalanceDetailModel();
    }

    @Override
    public void getUserBalanceDetailFromNet(String params, LifecycleProvider provider) {
        // Returns at once; the view is updated later from the observer callbacks below.
        mModel.getUserBalanceDetailData(params, provider, new MyDataObsever<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(String result) {
                mView.showUserBalanceDetail(result);
            }

            @Override
            public void onResult(String msg) {
                //接口请求成功之后，后台设置的错误返回
                mView.showNetError(msg);
            }

            // Transport failures reuse showNetError, the same method the backend error path above
            // calls.
            @Override
            public void onError(Throwable e) {
                //接口请求失败
                mView.showNetError(e.getMessage());
            }

            // No work on completion.
            @Override
            public void onComplete() {
            }

        });
    }
}

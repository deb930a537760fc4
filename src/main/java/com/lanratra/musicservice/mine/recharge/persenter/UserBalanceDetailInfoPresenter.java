/*
 * Presenter that loads balance detail info through UserBalanceDetailInfoModel:
 * getUserBalanceDetailInfoFromNet forwards params and the lifecycle provider, then the observer
 * passes the returned string to showUserBalanceDetailInfo or any error text to showNetError.
 */
package com.lanratra.musicservice.mine.recharge.persenter;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.mine.recharge.contact.UserBalanceDetailInfoContract;
import com.lanratra.musicservice.mine.recharge.model.UserBalanceDetailInfoModel;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

import io.reactivex.disposables.Disposable;

public class UserBalanceDetailInfoPresenter implements UserBalanceDetailInfoContract.IUserBalanceDetailInfoPresenter{
    private UserBalanceDetailInfoContract.IUserBalanceDetailInfoView mView;
    /**
     * Always a UserBalanceDetailInfoModel, assigned once in the constructor.
     */
    private UserBalanceDetailInfoContract.IUserBalanceDetailInfoModel mModel;

    public UserBalanceDetailInfoPresenter(UserBalanceDetailInfoContract.IUserBalanceDetailInfoView mView) {
        this.mView = mView;
        mModel = new UserBalanceDetailInfoModel();
    }

    @Override
    public void getUserBalanceDetailInfoFromNet(String params, LifecycleProvider provider) {
        mModel.getUserBalanceDetailInfoData(params, provider, new MyDataObsever<String>() {
            // The Disposable is not kept, so this presenter has no way to cancel an in-flight
            // request.
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(String result) {
                // The view receives the raw response string.
                mView.showUserBalanceDetailInfo(result);
            }

            @Override
            public void onResult(String msg) {
                //接口请求成功之后，后台设置的错误返回
                mView.showNetError(msg);
            }

            // getMessage() may be null, and that null is passed straight to showNetError.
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

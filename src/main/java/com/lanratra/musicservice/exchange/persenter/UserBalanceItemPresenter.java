/*
 * Connects a user-balance-item view to UserBalanceItemModel: getUserBalanceItemFromNet starts the
 * request and sends onSuccess results to showUserBalanceItemt, while onResult and onError both
 * report through showNetError.
 */
package com.lanratra.musicservice.exchange.persenter;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.exchange.contact.UserBalanceItemContract;
import com.lanratra.musicservice.exchange.model.UserBalanceItemModel;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

import io.reactivex.disposables.Disposable;

public class UserBalanceItemPresenter implements UserBalanceItemContract.IUserBalanceItemPresenter {
    private UserBalanceItemContract.IUserBalanceItemView mView;
    private UserBalanceItemContract.IUserBalanceItemModel mModel;

    /**
     * Each presenter builds its own UserBalanceItemModel here rather than receiving one; the view
     * is stored as given, with no null check.
     */
    public UserBalanceItemPresenter(UserBalanceItemContract.IUserBalanceItemView mView) {

        this.mView = mView;
        mModel = new UserBalanceItemModel();
    }

    @Override
    public void getUserBalanceItemFromNet(String params, LifecycleProvider provider) {
        mModel.getUserBalanceItemData(params, provider, new MyDataObsever<String>() {
            @Override
            public void onSuccess(String result) {
                mView.showUserBalanceItemt(result);
            }

            @Override
            public void onResult(String result) {
                mView.showNetError(result);
            }

            @Override
            public void onError(Throwable e) {
                // A throwable without a message gives null from getMessage, so showNetError can
                // receive null here.
                mView.showNetError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            // The Disposable is not stored, so this presenter keeps no handle to cancel the
            // balance request.
            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }
}

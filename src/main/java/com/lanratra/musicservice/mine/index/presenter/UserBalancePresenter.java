/*
 * Connects an IUserBalanceView to its own UserBalanceModel. getUserBalanceFromNet passes the
 * LifecycleProvider along with an anonymous observer. The observer forwards a success String to
 * showUserBalance and both failure callbacks to showNetError. Only the view and model references
 * are held between calls.
 */
package com.lanratra.musicservice.mine.index.presenter;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.mine.index.contact.UserBalanceContract;
import com.lanratra.musicservice.mine.index.model.UserBalanceModel;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

import io.reactivex.disposables.Disposable;

public class UserBalancePresenter implements UserBalanceContract.IUserBalancePresenter {

    private UserBalanceContract.IUserBalanceView mView;
    private UserBalanceContract.IUserBalanceModel mModel;

    /**
     * Each presenter builds its own UserBalanceModel, so the view supplies nothing but itself.
     */
    public UserBalancePresenter(UserBalanceContract.IUserBalanceView view) {
        mView = view;
        mModel = new UserBalanceModel();
    }

    @Override
    public void getUserBalanceFromNet(LifecycleProvider provider) {
        mModel.getUserBalanceData(provider, new MyDataObsever<String>() {
            // The subscription handle is discarded, so nothing here can cancel an in-flight
            // balance request.
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(String data) {
                mView.showUserBalance(data);
            }

            // Both onResult and onError end in showNetError, so the view sees one failure path
            // whichever callback fires.
            @Override
            public void onResult(String errorMsg) {
                mView.showNetError(errorMsg);
            }

            @Override
            public void onError(Throwable e) {
                // getMessage() can be null for exceptions created without a message, and it is
                // forwarded as is.
                mView.showNetError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}

/*
 * Presenter that starts the user-info-by-id request through its model and routes the outcome to
 * its view. Success data goes to showUserGetInfoByUserId. Both a reported error string and a
 * thrown error go to showNetError.
 */
package com.lanratra.musicservice.music.presenter;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.music.contact.UserGetInfoByUserIdContract;
import com.lanratra.musicservice.music.model.UserGetInfoByUserIdModel;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

import io.reactivex.disposables.Disposable;

public class UserGetInfoByUserIdPresenter implements UserGetInfoByUserIdContract.IUserGetInfoByUserIdPresenter {
    private UserGetInfoByUserIdContract.IUserGetInfoByUserIdModel mModel;
    private UserGetInfoByUserIdContract.IUserGetInfoByUserIdView mView;

    public UserGetInfoByUserIdPresenter(UserGetInfoByUserIdContract.IUserGetInfoByUserIdView mView) {
        this.mView = mView;
        // The model is created here, not injected, so every presenter uses
        // UserGetInfoByUserIdModel.
        this.mModel = new UserGetInfoByUserIdModel();
    }

    @Override
    public void getUserGetInfoByUserIdFromNet(LifecycleProvider provider) {
        // A new observer is built per call, so each request reports back to this presenter's view
        // independently.
        mModel.getUserGetInfoByUserIdData(provider,new MyDataObsever<String>(){

            @Override
            public void onSuccess(String data) {
                mView.showUserGetInfoByUserId(data);
            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onResult(String error) {
                // An error reported as a String in onResult is shown the same way as a thrown
                // error.
                mView.showNetError(error);
            }

            @Override
            public void onError(Throwable e) {
                // The view receives only the throwable's message, which may be null.
                mView.showNetError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}

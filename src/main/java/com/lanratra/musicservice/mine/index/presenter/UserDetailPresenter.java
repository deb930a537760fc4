/*
 * Connects an IUserDetailView to a new UserDetailModel. getUserDetailFromNet passes the caller's
 * LifecycleProvider and an anonymous observer to the model. A successful String goes to
 * showUserDetail, and either failure callback goes to showNetError. The presenter keeps no state
 * beyond its view and model.
 */
package com.lanratra.musicservice.mine.index.presenter;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.mine.index.contact.UserDetailContract;
import com.lanratra.musicservice.mine.index.model.UserDetailModel;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

import io.reactivex.disposables.Disposable;

public class UserDetailPresenter implements UserDetailContract.IUserDetailPresenter {

    private UserDetailContract.IUserDetailView mView;
    private UserDetailContract.IUserDetailModel mModel;

    /**
     * The model is constructed here, so every presenter instance gets its own UserDetailModel.
     */
    public UserDetailPresenter(UserDetailContract.IUserDetailView view) {
        mView = view;
        mModel = new UserDetailModel();
    }

    @Override
    public void getUserDetailFromNet(LifecycleProvider provider) {
        mModel.getUserDetailData(provider, new MyDataObsever<String>() {
            // onSubscribe drops the Disposable, so this presenter cannot cancel the request on its
            // own.
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(String data) {
                mView.showUserDetail(data);
            }

            // onResult's errorMsg and onError's message both go to showNetError, which merges the
            // two failure kinds for the view.
            @Override
            public void onResult(String errorMsg) {
                mView.showNetError(errorMsg);
            }

            @Override
            public void onError(Throwable e) {
                // A Throwable without a message yields null here, and that null is passed on.
                mView.showNetError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}

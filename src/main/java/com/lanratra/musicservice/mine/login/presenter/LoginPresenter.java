/*
 * Links a login view to a LoginModel that it creates itself, and turns each observer callback into
 * a view call. Loading shows on subscribe and hides on error or completion; success data and error
 * text go to the view.
 */
package com.lanratra.musicservice.mine.login.presenter;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.mine.login.contract.LoginContract;
import com.lanratra.musicservice.mine.login.model.LoginModel;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

import io.reactivex.disposables.Disposable;

public class LoginPresenter implements LoginContract.IGetLoginPresenter {

    private LoginContract.IGetLoginView mView;
    private LoginContract.IGetLoginModel mModel;

    public LoginPresenter(LoginContract.IGetLoginView view){
        mView = view;
        mModel = new LoginModel();
    }

    @Override
    public void getLoginFromNet(String params, LifecycleProvider lifecycleProvider) {

        // Each call builds a fresh observer, and every observer reports to the same mView.
        mModel.getLoginData(params, lifecycleProvider, new MyDataObsever<String>() {

            @Override
            public void onSubscribe(Disposable d) {
                mView.showLoading();
            }

            @Override
            public void onSuccess(String data) {
                mView.showLogin(data);
            }

            @Override
            public void onResult(String error) {
                // An error string from the observer is shown the same way as a thrown error's
                // message.
                mView.showNetError(error);
            }

            @Override
            public void onError(Throwable throwable) {
                // Loading is hidden before the message is shown, so the error does not appear
                // under the spinner.
                mView.hideLoading();
                mView.showNetError(throwable.getMessage());
            }

            @Override
            public void onComplete() {
                mView.hideLoading();
            }
        });

    }
}

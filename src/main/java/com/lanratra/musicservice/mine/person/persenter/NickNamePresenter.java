/*
 * Carries a nickname change from the view to the server and back: getNickNameFromNet hands the
 * name and lifecycle provider to a NickNameModel with an anonymous observer, and that observer
 * maps each callback onto the view.
 */
package com.lanratra.musicservice.mine.person.persenter;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.mine.person.contact.NickNameContract;
import com.lanratra.musicservice.mine.person.model.NickNameModel;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

import io.reactivex.disposables.Disposable;

/**
 * 修改昵称
 */

public class NickNamePresenter implements NickNameContract.INickNamePresenter {
    private NickNameContract.INickNameView mView;
    private NickNameContract.INickNameModel mModel;


    public NickNamePresenter(NickNameContract.INickNameView view) {
        this.mView = view;
        // The model is always a NickNameModel built here; it cannot be supplied from outside.
        mModel=new NickNameModel();
    }

    @Override
    public void getNickNameFromNet(String nickName, LifecycleProvider lifecycleProvider) {
        mModel.getNickNameData(nickName, lifecycleProvider, new MyDataObsever<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.showLoading();
            }

            @Override
            public void onSuccess(String data) {
                mView.showNickNameResult(data);
            }

            @Override
            public void onResult(String response) {
                // A response that arrives through onResult goes to the error display, not to
                // showNickNameResult.
                mView.showNetError(response);
            }

            @Override
            public void onError(Throwable e) {
                // Loading is hidden in both onError and onComplete because an Rx stream ends with
                // only one of the two.
                mView.hideLoading();
                mView.showNetError(e.getMessage());
            }

            @Override
            public void onComplete() {
                mView.hideLoading();
            }
        });
    }
}

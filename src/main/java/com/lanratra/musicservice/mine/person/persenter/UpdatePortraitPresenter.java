/*
 * Sends a new portrait value through an UpdatePortraitModel and reports back to the view: success
 * data goes to showUpdatePortraitResult, while onResult responses and thrown errors both go to
 * showNetError. No loading indicator is used, so the subscribe and complete callbacks are empty.
 */
package com.lanratra.musicservice.mine.person.persenter;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.mine.person.contact.UpdatePortraitContract;
import com.lanratra.musicservice.mine.person.model.UpdatePortraitModel;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

import io.reactivex.disposables.Disposable;

/**
 * 头像更新
 */

public class UpdatePortraitPresenter implements UpdatePortraitContract.IUpdatePortraitPresenter {

    private UpdatePortraitContract.IUpdatePortraitView mView;
    private UpdatePortraitContract.IUpdatePortraitModel mModel;


    public UpdatePortraitPresenter(UpdatePortraitContract.IUpdatePortraitView view) {
        this.mView = view;
        // Each presenter builds and owns its own UpdatePortraitModel.
        this.mModel = new UpdatePortraitModel();
    }


    @Override
    public void getUpdatePortraitFromNet(String portrait, LifecycleProvider lifecycleProvider) {
        mModel.getUpdatePortraitData(portrait, lifecycleProvider, new MyDataObsever<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(String data) {
                mView.showUpdatePortraitResult(data);
            }

            @Override
            public void onResult(String response) {
                // A response delivered through onResult is shown as an error.
                mView.showNetError(response);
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

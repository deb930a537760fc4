/*
 * Runs the update check for one view: getUpdateAppFromNet asks the model, an UpdateAppModel made
 * in the constructor, and an observer made for that call routes the reply back. A reply with code
 * "200" reaches showUpdateAppResult; a failed reply or a request error reaches showNetError.
 */
package com.lanratra.musicservice.mine.about.persenter;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.mine.about.contact.UpdateAppContract;
import com.lanratra.musicservice.mine.about.model.UpdateAppModel;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

import io.reactivex.disposables.Disposable;

public class UpdateAppPresenter implements UpdateAppContract.IUpdateAppPresenter {
    private UpdateAppContract.IUpdateAppView mView;
    private UpdateAppContract.IUpdateAppModel mModel;

    public UpdateAppPresenter(UpdateAppContract.IUpdateAppView mView) {
        this.mView = mView;
        mModel = new UpdateAppModel();
    }

    @Override
    public void getUpdateAppFromNet(String params, LifecycleProvider provider) {
        mModel.getUpdateAppData(params, provider, new MyDataObsever<String>() {
            @Override
            public void onSuccess(String result) {
                // result is the whole raw envelope, not just its data field, so the view parses it
                // itself.
                mView.showUpdateAppResult(result);
            }

            // Any onResult text goes to the error display, not to showUpdateAppResult.
            @Override
            public void onResult(String result) {
                mView.showNetError(result);
            }

            @Override
            public void onError(Throwable e) {
                // The error's message can be null, as a Throwable's message may be.
                mView.showNetError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }
}

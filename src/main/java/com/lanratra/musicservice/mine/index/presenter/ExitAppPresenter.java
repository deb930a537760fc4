/*
 * Connects an IExitAppView to a new ExitAppModel. getExitAppFromNet hands the caller's
 * LifecycleProvider and an anonymous observer to the model. That observer sends a successful
 * String to showExitApp and both kinds of failure to showNetError. The presenter holds only these
 * two references and keeps no request state.
 */
package com.lanratra.musicservice.mine.index.presenter;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.mine.index.contact.ExitAppContract;
import com.lanratra.musicservice.mine.index.model.ExitAppModel;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

import io.reactivex.disposables.Disposable;

public class ExitAppPresenter implements ExitAppContract.IExitAppPresenter {

    private ExitAppContract.IExitAppView mView;
    private ExitAppContract.IExitAppModel mModel;

    /**
     * The model is created here rather than passed in, so each presenter instance uses its own
     * ExitAppModel.
     */
    public ExitAppPresenter(ExitAppContract.IExitAppView view) {
        mView = view;
        mModel = new ExitAppModel();
    }

    @Override
    public void getExitAppFromNet(LifecycleProvider provider) {
        mModel.getExitAppData(provider, new MyDataObsever<String>() {
            // The Disposable is not stored, so this presenter has no handle to cancel the request;
            // any tie to the screen's lifecycle comes from the provider given to the model.
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(String data) {
                mView.showExitApp(data);
            }

            // onResult's errorMsg is shown the same way as a thrown error, so the view cannot tell
            // the two failure paths apart.
            @Override
            public void onResult(String errorMsg) {
                mView.showNetError(errorMsg);
            }

            @Override
            public void onError(Throwable e) {
                // Throwable.getMessage() may return null, and that null reaches showNetError
                // unchanged.
                mView.showNetError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}

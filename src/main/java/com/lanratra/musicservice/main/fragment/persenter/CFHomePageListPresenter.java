/*
 * Connects the CF home page list view to its model: getCFHomePageListFromNet asks the model for
 * data and routes each callback to the view, onSuccess to showCFHomePageListDetail and both
 * onResult and onError to showNetError. The view is fixed at construction and the model is created
 * in the constructor, so the presenter is ready to use right after new.
 */
package com.lanratra.musicservice.main.fragment.persenter;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.main.fragment.contact.CFHomePageListContract;
import com.lanratra.musicservice.main.fragment.model.CFHomePageListModel;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

import io.reactivex.disposables.Disposable;

public class CFHomePageListPresenter implements CFHomePageListContract.ICFHomePageListPresenter {

    private CFHomePageListContract.ICFHomePageListView mView;
    private CFHomePageListContract.ICFHomePageListModel mModel;

    public CFHomePageListPresenter(CFHomePageListContract.ICFHomePageListView view) {
        mView = view;
        mModel = new CFHomePageListModel();
    }

    @Override
    public void getCFHomePageListFromNet(LifecycleProvider lifecycle) {
        mModel.getCFHomePageListData(lifecycle, new MyDataObsever<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(String s) {
               mView.showCFHomePageListDetail(s);
            }

            @Override
            public void onResult(String s) {
                // The string given to onResult goes to the error display, so the view presents it
                // the same way as a failure.
                mView.showNetError(s);
            }

            @Override
            public void onError(Throwable e) {
                // getMessage() is null for exceptions built without a message, so showNetError
                // must accept a null text.
                mView.showNetError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}

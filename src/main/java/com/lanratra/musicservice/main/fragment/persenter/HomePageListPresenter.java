/*
 * Connects the home page list view to its model: getHomePageListFromNet asks the model for data
 * and routes each callback to the view, onSuccess to showHomePageListDetail and both onResult and
 * onError to showNetError. The view is fixed at construction and the model is created in the
 * constructor, so the presenter is ready to use right after new.
 */
package com.lanratra.musicservice.main.fragment.persenter;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.main.fragment.contact.HomePageListContract;
import com.lanratra.musicservice.main.fragment.model.HomePageListModel;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

import io.reactivex.disposables.Disposable;

public class HomePageListPresenter implements HomePageListContract.IHomePageListPresenter {

    private HomePageListContract.IHomePageListView mView;
    private HomePageListContract.IHomePageListModel mModel;

    public HomePageListPresenter(HomePageListContract.IHomePageListView view) {
        mView = view;
        mModel = new HomePageListModel();
    }

    @Override
    public void getHomePageListFromNet(LifecycleProvider lifecycle) {
        mModel.getHomePageListData(lifecycle, new MyDataObsever<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(String s) {
               mView.showHomePageListDetail(s);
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

/*
 * Forwards a JSON string and a lifecycle provider to the presenter's own AddTypeAlipayModel, and
 * sends the model's callbacks on to the view. The constructor stores the view and creates the
 * model, so each presenter has exactly one model. On success, the string goes to
 * showAddTypeAlipay. A message from onResult, or the message of the Throwable passed to onError,
 * goes to showNetError.
 */
package com.lanratra.musicservice.mine.recharge.choose.persenter;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.mine.recharge.choose.contact.AddTypeAlipayContract;
import com.lanratra.musicservice.mine.recharge.choose.model.AddTypeAlipayModel;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

import io.reactivex.disposables.Disposable;

public class AddTypeAlipayPresenter implements AddTypeAlipayContract.IAddTypeAlipayPresenter {
    private AddTypeAlipayContract.IAddTypeAlipayView mView;
    private AddTypeAlipayContract.IAddTypeAlipayModel mModel;

    public AddTypeAlipayPresenter(AddTypeAlipayContract.IAddTypeAlipayView mView) {
        this.mView = mView;
        mModel = new AddTypeAlipayModel();
    }

    @Override
    public void getAddTypeAlipayFromNet(String json, LifecycleProvider lifecycleProvider) {
        // onSubscribe and onComplete are empty, so this call never shows or clears a loading
        // state. If an exception was built without a message, e.getMessage() returns null, and
        // that null is passed on to showNetError unchanged.
        mModel.getAddTypeAlipayData(json, lifecycleProvider, new MyDataObsever<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(String s) {
                mView.showAddTypeAlipay(s);
            }

            @Override
            public void onResult(String message) {
                mView.showNetError(message);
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

/*
 * Connects an item-by-id view to ItemByIdtModel: getItemByIdtFromNet starts the request and sends
 * onSuccess results to showItemByIdt, while onResult and onError go to showNetError.
 */
package com.lanratra.musicservice.exchange.persenter;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.exchange.contact.ItemByIdtContract;
import com.lanratra.musicservice.exchange.model.ItemByIdtModel;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

import io.reactivex.disposables.Disposable;

public class ItemByIdtPresenter implements ItemByIdtContract.IItemByIdtPresenter {
    private ItemByIdtContract.IItemByIdtView mView;
    private ItemByIdtContract.IItemByIdtModel mModel;

    /**
     * ItemByIdtModel is constructed here for this presenter alone; mView is kept as given without
     * a null check.
     */
    public ItemByIdtPresenter(ItemByIdtContract.IItemByIdtView mView) {

        this.mView = mView;
        mModel = new ItemByIdtModel();
    }

    @Override
    public void getItemByIdtFromNet(String params, LifecycleProvider provider) {
        mModel.getItemByIdtData(params, provider, new MyDataObsever<String>() {
            @Override
            public void onSuccess(String result) {
                mView.showItemByIdt(result);
            }

            @Override
            public void onResult(String result) {
                mView.showNetError(result);
            }

            @Override
            public void onError(Throwable e) {
                // A throwable without a message gives null from getMessage, and that null goes to
                // the view unchanged.
                mView.showNetError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            // The Disposable is dropped, so the presenter cannot cancel the call itself.
            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }
}

/*
 * Connects a play-music view to PlayMusicModel: getPlayMusicFromNet starts the request and sends
 * onSuccess results to showPlayMusic; onResult and onError both go to showNetError.
 */
package com.lanratra.musicservice.exchange.persenter;

import android.util.Log;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.exchange.contact.PlayMusicContract;
import com.lanratra.musicservice.exchange.model.PlayMusicModel;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

import io.reactivex.disposables.Disposable;

public class PlayMusicPresenter implements PlayMusicContract.IPlayMusicPresenter {
    private PlayMusicContract.IPlayMusicView mView;
    private PlayMusicContract.IPlayMusicModel mModel;

    /**
     * The model is created here, so each presenter has its own PlayMusicModel; mView is stored
     * without a null check.
     */
    public PlayMusicPresenter(PlayMusicContract.IPlayMusicView mView) {

        this.mView = mView;
        mModel = new PlayMusicModel();
    }

    @Override
    public void getPlayMusicFromNet(String params, LifecycleProvider provider) {
        mModel.getPlayMusicData(params, provider, new MyDataObsever<String>() {
            @Override
            public void onSuccess(String result) {
                mView.showPlayMusic(result);
            }

            @Override
            public void onResult(String result) {
                // This logs at info level with a fixed message that omits result, then forwards
                // result to the view.
                Log.i("awefawe", "onResult: ");
                mView.showNetError(result);
            }

            @Override
            public void onError(Throwable e) {
                // getMessage returns null for a throwable with no message, so the view may be
                // handed null.
                mView.showNetError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            // The Disposable is ignored, leaving the presenter no handle to cancel the request.
            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }
}

/*
 * Defines the play-music roles. The presenter's getPlayMusicFromNet takes request params and a
 * LifecycleProvider, the model returns its result through a MyDataObsever<String>, and the view
 * receives the outcome through showPlayMusic as one String.
 */
package com.lanratra.musicservice.exchange.contact;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.base.mvp.IBaseModel;
import com.lanratra.musicservice.base.mvp.IBasePresenter;
import com.lanratra.musicservice.base.mvp.IBaseView;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

/**
 * @ClassName PlayMusicContract
 */
public interface PlayMusicContract {

    interface IPlayMusicModel extends IBaseModel {
        void getPlayMusicData(String params, LifecycleProvider provider, MyDataObsever<String> result);
    }

    interface IPlayMusicView extends IBaseView {
        void showPlayMusic(String msg);
    }

    interface IPlayMusicPresenter extends IBasePresenter{
        void getPlayMusicFromNet(String params, LifecycleProvider provider);
    }
}

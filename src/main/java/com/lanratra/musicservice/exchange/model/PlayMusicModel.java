/*
 * Implements the play-music model by forwarding the request to HttpHelper, where the method is
 * named getMusicPlayResult.
 */
package com.lanratra.musicservice.exchange.model;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.exchange.contact.PlayMusicContract;
import com.lanratra.musicservice.network.HttpHelper;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

public class PlayMusicModel implements PlayMusicContract.IPlayMusicModel {
    @Override
    public void getPlayMusicData(String params, LifecycleProvider provider, MyDataObsever<String> obsever) {

        // The two method names differ, so a search for getPlayMusicData will not find this
        // HttpHelper call.
        HttpHelper.getInstance().getMusicPlayResult(params, provider, obsever);
    }
}

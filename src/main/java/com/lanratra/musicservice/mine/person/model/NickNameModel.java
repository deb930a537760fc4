/*
 * Fulfils the nickname model by passing the name, lifecycle provider and the presenter's observer
 * unchanged to HttpHelper's shared instance; it holds no state, so repeated requests can use one
 * instance.
 */
package com.lanratra.musicservice.mine.person.model;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.mine.person.contact.NickNameContract;
import com.lanratra.musicservice.network.HttpHelper;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

/**
 *  修改昵称
 */

public class NickNameModel implements NickNameContract.INickNameModel{

    @Override
    public void getNickNameData(String nickName, LifecycleProvider lifecycleProvider,
                                MyDataObsever<String> observer) {
        HttpHelper.getInstance().editNickNameResult(nickName,lifecycleProvider,observer);
    }
}

/*
 * Declares the three roles for changing a nickname: the view shows a result string, the presenter
 * starts the request from a name and a lifecycle provider, and the model carries it out and
 * reports to a String observer.
 */
package com.lanratra.musicservice.mine.person.contact;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.base.mvp.IBaseModel;
import com.lanratra.musicservice.base.mvp.IBasePresenter;
import com.lanratra.musicservice.base.mvp.IBaseView;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

/**
 * 修改昵称
 */

public interface NickNameContract {
    interface INickNameView extends IBaseView{
        void showNickNameResult(String  resultStr);
    }

    interface INickNamePresenter extends IBasePresenter{
        /**
         * 获取服务器数据
         */
        void getNickNameFromNet(String nickName, LifecycleProvider lifecycleProvider);
    }

    interface INickNameModel extends IBaseModel{
        void getNickNameData(String nickName, LifecycleProvider lifecycleProvider, MyDataObsever<String> observer);
    }

}

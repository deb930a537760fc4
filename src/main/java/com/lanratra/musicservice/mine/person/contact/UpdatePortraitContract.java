/*
 * Declares the roles for updating the user's portrait: the presenter takes a portrait string and a
 * lifecycle provider, the model sends the request and reports to a String observer, and the view
 * shows the returned string.
 */
package com.lanratra.musicservice.mine.person.contact;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.base.mvp.IBaseModel;
import com.lanratra.musicservice.base.mvp.IBasePresenter;
import com.lanratra.musicservice.base.mvp.IBaseView;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

/**
 * 头像更新
 */

public interface UpdatePortraitContract {

    interface IUpdatePortraitView extends IBaseView{
        void showUpdatePortraitResult(String portrait);
    }

    interface IUpdatePortraitPresenter extends IBasePresenter{
        void getUpdatePortraitFromNet(String portrait, LifecycleProvider lifecycleProvider);
    }


    interface IUpdatePortraitModel extends IBaseModel{
        void getUpdatePortraitData(String portrait, LifecycleProvider lifecycleProvider, MyDataObsever<String> observer);
    }
}

package com.lanratra.musicservice.mine.about.contact;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.base.mvp.IBaseModel;
import com.lanratra.musicservice.base.mvp.IBasePresenter;
import com.lanratra.musicservice.base.mvp.IBaseView;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

/**
 * Contract for the update check. The request body is the JSON text of deviceType and
 * versionCurrent, and the view receives the reply as an unparsed String.
 */
public interface UpdateAppContract {

    interface IUpdateAppModel extends IBaseModel {
        void getUpdateAppData(String params, LifecycleProvider provider, MyDataObsever<String> obsever);
    }

    interface IUpdateAppView extends IBaseView {
        void showUpdateAppResult(String result);
    }

    interface IUpdateAppPresenter extends IBasePresenter {
        void getUpdateAppFromNet(String params, LifecycleProvider provider);
    }
}

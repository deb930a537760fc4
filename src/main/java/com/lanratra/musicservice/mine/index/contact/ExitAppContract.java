/*
 * Declares the three interfaces for the exit-app request. The presenter side takes only a
 * LifecycleProvider. The model side also takes the observer that receives the String result. The
 * view gets that String through showExitApp, or an error through its inherited methods.
 */
package com.lanratra.musicservice.mine.index.contact;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.base.mvp.IBaseModel;
import com.lanratra.musicservice.base.mvp.IBasePresenter;
import com.lanratra.musicservice.base.mvp.IBaseView;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

public interface ExitAppContract {

    interface IExitAppModel extends IBaseModel {
        void getExitAppData(LifecycleProvider provider, MyDataObsever<String> obsever);
    }

    interface IExitAppView extends IBaseView {
        void showExitApp(String data);
    }

    interface IExitAppPresenter extends IBasePresenter {
        void getExitAppFromNet(LifecycleProvider provider);
    }
}

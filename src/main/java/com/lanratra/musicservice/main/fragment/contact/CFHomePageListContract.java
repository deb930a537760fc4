/*
 * Declares the three roles for loading the CF home page list: the model fetches it and reports to
 * a MyDataObsever, the presenter starts that fetch, and the view receives the result as a raw
 * string.
 */
package com.lanratra.musicservice.main.fragment.contact;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.base.mvp.IBaseModel;
import com.lanratra.musicservice.base.mvp.IBasePresenter;
import com.lanratra.musicservice.base.mvp.IBaseView;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

public interface CFHomePageListContract {

    /**
     * modle
     */
    interface ICFHomePageListModel extends IBaseModel{
        /**
         * The LifecycleProvider is passed down so the request can be bound to the caller's
         * lifecycle; the outcome arrives through the listener, not a return value.
         */
        void getCFHomePageListData(LifecycleProvider lifecycle, MyDataObsever<String> mListener);
    }

    /**
     * view
     */
    interface ICFHomePageListView extends IBaseView{
        void showCFHomePageListDetail(String data);
    }

    /**
     * presenter
     */
    interface ICFHomePageListPresenter extends IBasePresenter{
        void getCFHomePageListFromNet(LifecycleProvider lifecycle);
    }
}

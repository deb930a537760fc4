/*
 * Declares the three roles for loading the banner list: the model fetches it and reports to a
 * MyDataObsever, the presenter starts that fetch, and the view receives the result as a raw
 * string.
 */
package com.lanratra.musicservice.main.fragment.contact;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.base.mvp.IBaseModel;
import com.lanratra.musicservice.base.mvp.IBasePresenter;
import com.lanratra.musicservice.base.mvp.IBaseView;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

public interface BannerListContract {

    /**
     * modle
     */
    interface IBannerListModel extends IBaseModel{
        /**
         * The LifecycleProvider is passed down so the request can be bound to the caller's
         * lifecycle; the outcome arrives through the listener, not a return value.
         */
        void getBannerListData(LifecycleProvider lifecycle, MyDataObsever<String> mListener);
    }

    /**
     * view
     */
    interface IBannerListView extends IBaseView{
        void showBannerListDetail(String data);
    }

    /**
     * presenter
     */
    interface IBannerListPresenter extends IBasePresenter{
        void getBannerListFromNet(LifecycleProvider lifecycle);
    }
}

/*
 * Declares the three interfaces for the user-detail request. The presenter is called with a
 * LifecycleProvider. The model is handed that provider plus an observer of String. The view is
 * given the resulting String through showUserDetail, while errors go through the methods it
 * inherits from IBaseView.
 */
package com.lanratra.musicservice.mine.index.contact;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.base.mvp.IBaseModel;
import com.lanratra.musicservice.base.mvp.IBasePresenter;
import com.lanratra.musicservice.base.mvp.IBaseView;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

public interface UserDetailContract {
    interface IUserDetailModel extends IBaseModel {
        void getUserDetailData(LifecycleProvider provider, MyDataObsever<String> obsever);
    }

    interface IUserDetailView extends IBaseView {
        void showUserDetail(String data);
    }

    interface IUserDetailPresenter extends IBasePresenter {
        void getUserDetailFromNet(LifecycleProvider provider);
    }
}

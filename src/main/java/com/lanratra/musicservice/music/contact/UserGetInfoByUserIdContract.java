/*
 * Groups the view, model and presenter interfaces for fetching a user's info by id. The presenter
 * takes a lifecycle provider, and the model fetches the data as a String through a MyDataObsever.
 * The view receives the result in showUserGetInfoByUserId.
 */
package com.lanratra.musicservice.music.contact;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.base.mvp.IBaseModel;
import com.lanratra.musicservice.base.mvp.IBasePresenter;
import com.lanratra.musicservice.base.mvp.IBaseView;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

public interface UserGetInfoByUserIdContract {
    interface IUserGetInfoByUserIdView extends IBaseView {
        void showUserGetInfoByUserId(String data);
    }

    interface IUserGetInfoByUserIdModel extends IBaseModel {
        /**
         * The provider is passed through to the request so it can be tied to the caller's
         * lifecycle.
         */
        void getUserGetInfoByUserIdData(LifecycleProvider provider, MyDataObsever<String> obsever);
    }

    interface IUserGetInfoByUserIdPresenter extends IBasePresenter {
        void getUserGetInfoByUserIdFromNet(LifecycleProvider provider);
    }

}

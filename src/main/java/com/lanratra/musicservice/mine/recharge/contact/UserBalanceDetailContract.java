/*
 * Groups the view, model and presenter interfaces for balance detail. A JSON string and a
 * lifecycle provider go from the presenter to the model, and the model answers through a
 * MyDataObsever<String>.
 */
package com.lanratra.musicservice.mine.recharge.contact;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.base.mvp.IBaseModel;
import com.lanratra.musicservice.base.mvp.IBasePresenter;
import com.lanratra.musicservice.base.mvp.IBaseView;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

public interface UserBalanceDetailContract {
    interface IUserBalanceDetailView extends IBaseView{
        /**
         * The whole detail reply is handed over as one string, not as a parsed object.
         */
        void showUserBalanceDetail(String userBalanceDetail);
    }
    interface IUserBalanceDetailModel extends IBaseModel{
        void getUserBalanceDetailData(String json, LifecycleProvider lifecycleProvider, MyDataObsever<String> myDataObsever);
    }
    interface IUserBalanceDetailPresenter extends IBasePresenter{
        void getUserBalanceDetailFromNet(String json, LifecycleProvider lifecycleProvider);
    }
}

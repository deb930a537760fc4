/*
 * Groups the view, model and presenter interfaces for a single balance-detail entry. This is
 * separate from UserBalanceDetailContract, though it has the same call shape: a JSON string and a
 * lifecycle provider.
 */
package com.lanratra.musicservice.mine.recharge.contact;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.base.mvp.IBaseModel;
import com.lanratra.musicservice.base.mvp.IBasePresenter;
import com.lanratra.musicservice.base.mvp.IBaseView;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

public interface UserBalanceDetailInfoContract {
    interface IUserBalanceDetailInfoView extends IBaseView{
        /**
         * The view gets the entry's data as one raw string.
         */
        void showUserBalanceDetailInfo(String info);
    }
    interface IUserBalanceDetailInfoModel extends IBaseModel{
        void getUserBalanceDetailInfoData(String json, LifecycleProvider lifecycleProvider, MyDataObsever<String> myDataObsever);
    }
    interface IUserBalanceDetailInfoPresenter extends IBasePresenter{
        void getUserBalanceDetailInfoFromNet(String json, LifecycleProvider lifecycleProvider);
    }
}

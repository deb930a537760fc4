/*
 * Declares the roles for fetching withdrawal pay types. Unlike the add and modify contracts, no
 * parameter string is passed, only the lifecycle provider, and the view gets the unparsed response
 * through showWithdrawPayType.
 */
package com.lanratra.musicservice.mine.recharge.choose.contact;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.base.mvp.IBaseModel;
import com.lanratra.musicservice.base.mvp.IBasePresenter;
import com.lanratra.musicservice.base.mvp.IBaseView;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

public interface WithdrawPayTypeContract {
    interface IWithdrawPayTypeModel extends IBaseModel {
        void getWithdrawPayTypeData(LifecycleProvider lifecycleProvider, MyDataObsever<String> obsever);

    }

    interface IWithdrawPayTypePresenter extends IBasePresenter {
        void getWithdrawPayTypeFromNet(LifecycleProvider lifecycleProvider);

    }


    interface IWithdrawPayTypeView extends IBaseView {
        void showWithdrawPayType(String result);

    }
}

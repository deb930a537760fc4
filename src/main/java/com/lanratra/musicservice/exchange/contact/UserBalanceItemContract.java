/*
 * Defines the user balance item roles. The presenter's getUserBalanceItemFromNet takes request
 * params and a LifecycleProvider, the model returns its result through a MyDataObsever<String>,
 * and the view receives it through showUserBalanceItemt as one String.
 */
package com.lanratra.musicservice.exchange.contact;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.base.mvp.IBaseModel;
import com.lanratra.musicservice.base.mvp.IBasePresenter;
import com.lanratra.musicservice.base.mvp.IBaseView;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

public interface UserBalanceItemContract {

    interface IUserBalanceItemModel extends IBaseModel {
        void getUserBalanceItemData(String params, LifecycleProvider provider, MyDataObsever<String> result);
    }

    interface IUserBalanceItemView extends IBaseView {
        void showUserBalanceItemt(String msg);
    }

    interface IUserBalanceItemPresenter extends IBasePresenter{
        void getUserBalanceItemFromNet(String params, LifecycleProvider provider);

    }
}

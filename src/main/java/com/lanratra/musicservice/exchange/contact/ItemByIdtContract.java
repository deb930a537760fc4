package com.lanratra.musicservice.exchange.contact;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.base.mvp.IBaseModel;
import com.lanratra.musicservice.base.mvp.IBasePresenter;
import com.lanratra.musicservice.base.mvp.IBaseView;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

/**
 * ItemByIdt roles: every request carries the params and a LifecycleProvider, and the view receives
 * the result only as a String.
 */
public interface ItemByIdtContract {

    interface IItemByIdtModel extends IBaseModel {
        void getItemByIdtData(String params, LifecycleProvider provider, MyDataObsever<String> result);
    }

    interface IItemByIdtView extends IBaseView {
        void showItemByIdt(String msg);
    }

    interface IItemByIdtPresenter extends IBasePresenter{
        void getItemByIdtFromNet(String params, LifecycleProvider provider);

    }
}

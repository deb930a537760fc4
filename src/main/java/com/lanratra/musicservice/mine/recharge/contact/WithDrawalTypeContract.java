package com.lanratra.musicservice.mine.recharge.contact;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.base.mvp.IBaseModel;
import com.lanratra.musicservice.base.mvp.IBasePresenter;
import com.lanratra.musicservice.base.mvp.IBaseView;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

/**
 * Contract linking view, model and presenter for WithDrawalType. It needs no JSON, and the view
 * gets a single raw string.
 */
public interface WithDrawalTypeContract {
    interface IWithDrawalTypeView extends IBaseView{
        void showWithDrawalType(String result);
    }
    interface IWithDrawalTypeModel extends IBaseModel{
        void getWithDrawalTypeData(LifecycleProvider lifecycleProvider, MyDataObsever<String> myDataObsever);
    }
    interface IWithDrawalTypePresenter extends IBasePresenter{
        void getWithDrawalTypeFromNet(LifecycleProvider lifecycleProvider);
    }
}

/*
 * Groups the view, model and presenter interfaces for loading pay types. No call takes JSON: both
 * the presenter and the model need only the lifecycle provider.
 */
package com.lanratra.musicservice.mine.recharge.contact;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.base.mvp.IBaseModel;
import com.lanratra.musicservice.base.mvp.IBasePresenter;
import com.lanratra.musicservice.base.mvp.IBaseView;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

public interface PayTypeContract {
    interface IPayTypeView extends IBaseView{
    void showPayType(String payType);
    }
    interface IPayTypeModel extends IBaseModel{
        /**
         * The model's reply is delivered through the MyDataObsever<String>, not returned.
         */
        void getPayTypeData(LifecycleProvider lifecycleProvider, MyDataObsever<String> myDataObsever);
    }
    interface IPayTypePresenter extends IBasePresenter{
        void getPayTypeFromNet(LifecycleProvider lifecycleProvider);
    }
}

/*
 * Defines the crowdfunding order roles. The presenter's getOrderCrowdFundingFromNet takes request
 * params and a LifecycleProvider, the model returns its result through a MyDataObsever<String>,
 * and the view receives the outcome as one String.
 */
package com.lanratra.musicservice.exchange.contact;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.base.mvp.IBaseModel;
import com.lanratra.musicservice.base.mvp.IBasePresenter;
import com.lanratra.musicservice.base.mvp.IBaseView;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

public interface OrderCrowdFundingContract {

    interface IOrderCrowdFundingModel extends IBaseModel {
        void getOrderCrowdFundingData(String params, LifecycleProvider provider, MyDataObsever<String> result);
    }

    interface IOrderCrowdFundingView extends IBaseView {
        void showOrderCrowdFunding(String msg);
    }

    interface IOrderCrowdFundingPresenter extends IBasePresenter{
        void getOrderCrowdFundingFromNet(String params, LifecycleProvider provider);
    }
}

/*
 * Groups the model, view and presenter roles for requesting a verification code. The model
 * delivers its result as a String through a MyDataObsever. The presenter takes a request body plus
 * a lifecycle provider. The view receives the outcome through showCode.
 */
package com.lanratra.musicservice.mine.registerphone.contract;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.base.mvp.IBaseModel;
import com.lanratra.musicservice.base.mvp.IBasePresenter;
import com.lanratra.musicservice.base.mvp.IBaseView;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

/**
 *获取验证码
 */
public interface GetCodeContract {
    interface IGetCodeModel extends IBaseModel{
        void getCodeData(String params, LifecycleProvider provider, MyDataObsever<String> myDataObsever);
    }
    interface IGetCodeView extends IBaseView{
        void showCode(String code);
    }
    interface IGetCodePresenter extends IBasePresenter{
        /**
         * The activity passes a JSON body string in params and passes itself as the provider.
         */
        void  getCodeFromNet(String params,LifecycleProvider provider);
    }
}

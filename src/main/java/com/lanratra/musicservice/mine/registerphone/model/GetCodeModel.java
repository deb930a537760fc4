/*
 * Model for the verification-code request: it passes the parameters, the lifecycle provider and
 * the caller's observer unchanged to the shared HttpHelper instance and adds no logic of its own.
 */
package com.lanratra.musicservice.mine.registerphone.model;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.mine.registerphone.contract.GetCodeContract;
import com.lanratra.musicservice.network.HttpHelper;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

/**
 * 获取验证码MVP 的Model
 */

public class GetCodeModel implements GetCodeContract.IGetCodeModel {


    @Override
    public void getCodeData(String params, LifecycleProvider lifecycle, final MyDataObsever<String> myObsever) {
        HttpHelper.getInstance().getCodeResult(params,lifecycle, myObsever);

    }

}

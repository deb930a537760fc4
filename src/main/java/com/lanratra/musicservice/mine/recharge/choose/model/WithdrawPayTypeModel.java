/*
 * Requests the withdrawal pay types through withdrawPayResult on HttpHelper.getInstance(), passing
 * just the lifecycle provider and observer because this call takes no parameters. The response
 * arrives through the observer.
 */
package com.lanratra.musicservice.mine.recharge.choose.model;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.mine.recharge.choose.contact.WithdrawPayTypeContract;
import com.lanratra.musicservice.network.HttpHelper;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

public class WithdrawPayTypeModel implements WithdrawPayTypeContract.IWithdrawPayTypeModel {
    @Override
    public void getWithdrawPayTypeData(LifecycleProvider lifecycleProvider, MyDataObsever<String> obsever) {
        HttpHelper.getInstance().withdrawPayResult(lifecycleProvider, obsever);
    }
}

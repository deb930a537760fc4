/*
 * Fulfils the CF home page list model by handing the lifecycle and listener straight to the shared
 * HttpHelper instance. It keeps no state, and the method returns nothing, so every outcome comes
 * back through the listener.
 */
package com.lanratra.musicservice.main.fragment.model;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.main.fragment.contact.CFHomePageListContract;
import com.lanratra.musicservice.network.HttpHelper;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

/**
 * 模块名:获取CFHomePageList<br/>
 */

public class CFHomePageListModel implements CFHomePageListContract.ICFHomePageListModel {
    @Override
    public void getCFHomePageListData(LifecycleProvider lifecycle, MyDataObsever<String> mListener) {
        HttpHelper.getInstance().getCfHomeListPageResult(lifecycle, mListener);
    }
}

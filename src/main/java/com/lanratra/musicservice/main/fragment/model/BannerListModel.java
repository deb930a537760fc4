/*
 * Fulfils the banner-list model by handing the lifecycle and listener straight to the shared
 * HttpHelper instance. It keeps no state, and the method returns nothing, so every outcome comes
 * back through the listener.
 */
package com.lanratra.musicservice.main.fragment.model;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.main.fragment.contact.BannerListContract;
import com.lanratra.musicservice.network.HttpHelper;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

/**
 * 模块名:获取BannerList<br/>
 */

public class BannerListModel implements BannerListContract.IBannerListModel {
    @Override
    public void getBannerListData(LifecycleProvider lifecycle, MyDataObsever<String> mListener) {
        HttpHelper.getInstance().bannerListResult(lifecycle, mListener);
    }
}

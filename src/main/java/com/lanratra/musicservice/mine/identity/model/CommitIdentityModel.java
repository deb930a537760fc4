/*
 * Holds no state and only hands the image URL, lifecycle provider and caller's observer to the
 * HttpHelper singleton, so every callback reaches whatever observer the presenter supplied.
 */
package com.lanratra.musicservice.mine.identity.model;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.mine.identity.contact.CommitIdentityContract;
import com.lanratra.musicservice.network.HttpHelper;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

public class CommitIdentityModel implements CommitIdentityContract.ICommitIdentityModel {
    @Override
    public void getCommitIdentityData(
            String imgUrl,
            LifecycleProvider lifecycleProvider,
            MyDataObsever<String> myDataObsever) {
        HttpHelper.getInstance().commitIdentityResult(
                imgUrl,
                lifecycleProvider,
                myDataObsever
        );
    }
}

/*
 * Declares the three roles of the identity-submission flow. The view receives the server's result
 * string, the presenter starts the request from an image URL and a lifecycle provider, and the
 * model performs it. The model reports back through a MyDataObsever of String.
 */
package com.lanratra.musicservice.mine.identity.contact;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.base.mvp.IBaseModel;
import com.lanratra.musicservice.base.mvp.IBasePresenter;
import com.lanratra.musicservice.base.mvp.IBaseView;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

public interface CommitIdentityContract {
    interface ICommitIdentityView extends IBaseView {
        void showCommitIdentityResult(String data);

    }
    interface ICommitIdentityPresenter extends IBasePresenter {
        void getCommitIdentityFromNet(String imgUrl, LifecycleProvider lifecycleProvider);
    }
    interface ICommitIdentityModel extends IBaseModel {
        void getCommitIdentityData(
                String imgUrl,
                LifecycleProvider lifecycleProvider,
                MyDataObsever<String> myDataObsever);
    }
}

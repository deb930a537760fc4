/*
 * Each call to getCommitIdentityFromNet asks the CommitIdentityModel built in the constructor to
 * send the image URL, with a fresh observer per request that turns the callbacks into view calls.
 * Loading is shown on subscribe and hidden on error or completion. On success the raw server
 * string goes unchanged to showCommitIdentityResult.
 */
package com.lanratra.musicservice.mine.identity.persenter;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.mine.identity.contact.CommitIdentityContract;
import com.lanratra.musicservice.mine.identity.model.CommitIdentityModel;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

import io.reactivex.disposables.Disposable;

public class CommitIdentityPresenter implements CommitIdentityContract.ICommitIdentityPresenter {
    private CommitIdentityContract.ICommitIdentityView mView;
    private CommitIdentityContract.ICommitIdentityModel mModel;

    public CommitIdentityPresenter(CommitIdentityContract.ICommitIdentityView mView) {
        this.mView = mView;
        this.mModel = new CommitIdentityModel();
    }

    @Override
    public void getCommitIdentityFromNet(String imgUrl, LifecycleProvider lifecycleProvider) {
        mModel.getCommitIdentityData(
                imgUrl,
                lifecycleProvider,
                new MyDataObsever<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onSuccess(String data) {
                        mView.showCommitIdentityResult(data);
                    }

                    @Override
                    public void onResult(String errMsg) {
                        // Messages get a "CommitIdentity/" prefix, e.g. errMsg "expired" is shown
                        // as "CommitIdentity/expired".
                        mView.showNetError("CommitIdentity/" + errMsg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Hides loading before reporting, because in RxJava onComplete does not
                        // follow onError; a null e.getMessage() is shown as "CommitIdentity/null".
                        mView.hideLoading();
                        mView.showNetError("CommitIdentity/" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                }
        );
    }
}

/*
 * Passes the upload's form fields and file part to an UpLoadFileModel with an anonymous observer,
 * then shows either the returned string or an error message on the view. No loading state is
 * shown, so the onSubscribe and onComplete callbacks do nothing.
 */
package com.lanratra.musicservice.mine.person.persenter;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.mine.person.contact.UpLoadFileContract;
import com.lanratra.musicservice.mine.person.model.UpLoadFileModel;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UpLoadFilePresenter implements UpLoadFileContract.IUpLoadFilePresenter {
    /**
     * Package-private fields: the constructor supplies the view, and the model is always a new
     * UpLoadFileModel.
     */
    UpLoadFileContract.IUpLoadFileView mView;
    UpLoadFileContract.IUpLoadFileModel mModel;
    public UpLoadFilePresenter(UpLoadFileContract.IUpLoadFileView mView) {
        this.mView = mView;
        mModel=new UpLoadFileModel();
    }


    @Override
    public void getDataFromNet(Map<String, RequestBody> bodyParams, MultipartBody.Part part,
                               LifecycleProvider lifecycleProvider) {
        mModel.getServerData(bodyParams, part, lifecycleProvider, new MyDataObsever<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(String data) {
                mView.showUpLoadFileData(data);
            }

            @Override
            public void onResult(String response) {
                // onResult is sent to the error display rather than to showUpLoadFileData.
                mView.showNetError(response);
            }

            @Override
            public void onError(Throwable e) {
                // The Throwable's message goes to the view unchanged, and getMessage may return
                // null.
                mView.showNetError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}

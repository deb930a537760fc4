/*
 * Declares the roles for a multipart upload: the presenter takes a map of named RequestBody
 * fields, one MultipartBody.Part and a lifecycle provider, the model sends the request and reports
 * to a String observer, and the view gets the result string.
 */
package com.lanratra.musicservice.mine.person.contact;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.base.mvp.IBaseModel;
import com.lanratra.musicservice.base.mvp.IBasePresenter;
import com.lanratra.musicservice.base.mvp.IBaseView;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 上传文件
 */

public interface UpLoadFileContract {
    interface IUpLoadFileView extends IBaseView{
        void showUpLoadFileData(String data);
    }

    interface IUpLoadFilePresenter extends IBasePresenter{
        void getDataFromNet(Map<String, RequestBody> bodyParams, MultipartBody.Part part,
                            LifecycleProvider lifecycleProvider);
    }

    interface IUpLoadFileModel extends IBaseModel{
        /**
         * The model takes the presenter's arguments plus the observer that receives the outcome.
         */
        void getServerData(Map<String, RequestBody> bodyParams, MultipartBody.Part part,
                           LifecycleProvider lifecycleProvider, MyDataObsever<String> observer);
    }
}

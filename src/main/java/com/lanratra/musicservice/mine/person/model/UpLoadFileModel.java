/*
 * Fulfils the upload model by passing the form-field map, file part, lifecycle provider and
 * observer unchanged to HttpHelper's shared instance, which makes the request; the class holds no
 * state of its own.
 */
package com.lanratra.musicservice.mine.person.model;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.mine.person.contact.UpLoadFileContract;
import com.lanratra.musicservice.network.HttpHelper;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UpLoadFileModel implements UpLoadFileContract.IUpLoadFileModel {
    @Override
    public void getServerData(Map<String, RequestBody> bodyParams, MultipartBody.Part part, LifecycleProvider lifecycleProvider, MyDataObsever<String> observer) {
        HttpHelper.getInstance().getUpLoadFileResult( bodyParams,  part,  lifecycleProvider,observer);
    }
}

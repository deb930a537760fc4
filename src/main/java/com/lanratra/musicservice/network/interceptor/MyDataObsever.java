package com.lanratra.musicservice.network.interceptor;

import io.reactivex.Observer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Observer for one request. Every reply is an envelope {"code": String, "message": String,
 * "data": ...}: code "200" hands the whole raw reply to onSuccess, where the view parses it into
 * its bean; any other code hands the envelope's message to onResult. Subclasses also implement
 * onSubscribe, onError and onComplete.
 */
public abstract class MyDataObsever<T> implements Observer<T> {

    /**
     * The envelope code of a successful reply.
     */
    public static final String SUCCESS_CODE = "200";

    @Override
    public void onNext(T t) {
        String code;
        String message;
        try {
            JSONObject envelope = new JSONObject(String.valueOf(t));
            code = envelope.optString("code");
            message = envelope.optString("message");
        } catch (JSONException e) {
            // Not an envelope: reported like a failed reply.
            onResult("数据解析失败");
            return;
        }
        if (SUCCESS_CODE.equals(code)) {
            onSuccess(t);
        } else {
            onResult(message);
        }
    }

    /**
     * The reply's code is the success code; t is the raw reply.
     */
    public abstract void onSuccess(T t);

    /**
     * The reply's code is any other; message is the envelope's message.
     */
    public abstract void onResult(String message);
}

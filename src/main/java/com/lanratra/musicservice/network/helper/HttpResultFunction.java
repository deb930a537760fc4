/*
 * Turns any error of a request into one Exception whose message is a short Chinese text chosen by
 * error type, and keeps the original error as the cause.
 */
package com.lanratra.musicservice.network.helper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Used with onErrorResumeNext: a failed request ends in onError with an exception whose message
 * can be shown to the user as it is.
 */
public class HttpResultFunction<T> implements Function<Throwable, ObservableSource<T>> {

    @Override
    public ObservableSource<T> apply(Throwable throwable) {
        return Observable.error(new Exception(getMessage(throwable), throwable));
    }

    private String getMessage(Throwable throwable) {
        if (throwable instanceof HttpException) {
            // The status code goes into the text, e.g. an HTTP 500 gives 服务器错误（500）.
            return "服务器错误（" + ((HttpException) throwable).code() + "）";
        }
        // Order matters: SocketTimeoutException, ConnectException and UnknownHostException all
        // extend IOException, so the general IOException test must stay last or it would catch
        // them first.
        if (throwable instanceof SocketTimeoutException) {
            return "连接超时，请稍后重试";
        }
        if (throwable instanceof ConnectException || throwable instanceof UnknownHostException) {
            return "网络连接失败，请检查网络";
        }
        if (throwable instanceof IOException) {
            return "网络异常，请稍后重试";
        }
        // Any other error keeps its own message, or a generic one when that message is null.
        return throwable.getMessage() == null ? "请求失败" : throwable.getMessage();
    }
}

package com.lanratra.musicservice.network.factory;

import android.text.TextUtils;

import com.lanratra.musicservice.application.MyApplication;
import com.lanratra.musicservice.network.HostSetting;
import com.lanratra.musicservice.network.HttpInterface;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Holds the one Retrofit that every request goes through. The enum constant is created on first
 * use, once, by the class loader.
 */
public enum RetrofitClient {
    INSTANCE;

    private final Retrofit retrofit;

    RetrofitClient() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor())
                .build();
        // Scalars: bodies go out and replies come back as plain Strings. RxJava2: each call is an
        // Observable<String>.
        retrofit = new Retrofit.Builder()
                .baseUrl(HttpInterface.BASE_URL)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * Adds the user's token and fixes the address of every request. The ApiService paths are
     * BASE_URL + "/banner/list" and the like, and BASE_URL already ends with "/", so the path
     * arrives as "//banner/list"; repeated slashes are collapsed to one. The address then goes
     * through HostSetting, the one reader of the musicservice.host setting.
     */
    private static class HeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            HttpUrl url = request.url();
            String path = url.encodedPath().replaceAll("/{2,}", "/");
            String normal = url.newBuilder().encodedPath(path).build().toString();

            Request.Builder builder = request.newBuilder().url(HostSetting.apply(normal));
            // Logged out, the token is empty and no header is sent.
            String token = MyApplication.getInstance().getUserStatu().getToken();
            if (!TextUtils.isEmpty(token)) {
                builder.header(HttpInterface.ParamKeys.token, token);
            }
            return chain.proceed(builder.build());
        }
    }
}

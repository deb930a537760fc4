/*
 * Wraps calls to ApiService in one fixed RxJava pipeline, so callers only pass their arguments, a
 * lifecycle provider and an observer. Every public request method first asks getApiService, which
 * checks connectivity. When online it builds a Retrofit proxy from the shared RetrofitClient; when
 * offline it shows a network-error toast and returns null, and the request is then skipped.
 * Otherwise the stream is bound to the caller's lifecycle, errors go through HttpResultFunction,
 * the call runs on the IO scheduler, and results reach the observer on the Android main thread.
 * The instance keeps no fields, so its methods can be called in any order.
 */
package com.lanratra.musicservice.network;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.lanratra.musicservice.R;
import com.lanratra.musicservice.application.MyApplication;
import com.lanratra.musicservice.network.api.ApiService;
import com.lanratra.musicservice.network.factory.RetrofitClient;
import com.lanratra.musicservice.network.helper.HttpResultFunction;
import com.lanratra.musicservice.network.interceptor.MyDataObsever;
import com.lanratra.musicservice.utils.NetWorkUtils;
import com.lanratra.musicservice.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Retrofit;

/**
 * Http用于完成接口的多参数实现
 */

public class HttpHelper {
    /**
     * getInstance reads this without the lock. volatile ensures that a thread seeing a non-null
     * value also sees the finished constructor, which double-checked locking needs under the Java
     * memory model.
     */
    private static volatile HttpHelper singleton;

    /**
     * Private, so getInstance is the only way to obtain the object.
     */
    private HttpHelper() {

    }

    /**
     * Creates the instance lazily on first use; concurrent first calls still end up sharing one
     * instance.
     */
    public static HttpHelper getInstance() {
        // Fast path: once the instance exists, callers return without taking the class lock.
        if (singleton == null) {
            synchronized (HttpHelper.class) {
                // Checked again under the lock because another thread may have created the
                // instance while this one waited; without this check two instances could be built.
                if (singleton == null) {
                    singleton = new HttpHelper();
                }
            }
        }
        return singleton;
    }

    /**
     * Builds a new ApiService proxy on every call, or returns null when offline, so callers must
     * null-check. Each request method below calls this twice, once in its guard and once to build
     * the call. When online, each request therefore runs the connectivity test twice and creates
     * two proxies. When offline only the guard call runs, so one toast appears per request.
     */
    public ApiService getApiService() {
        if (NetWorkUtils.isNetworkAvailable()) {
            // Retrofit.create returns a dynamic proxy implementing the ApiService interface,
            // backed by the shared Retrofit instance.
            return getRetrofit().create(ApiService.class);
        } else {
            // Uses the application instance as the context, so the toast does not depend on any
            // activity being alive.
            ToastUtils.showShort(MyApplication.getInstance(), R.string.error_network);
            return null;
        }
    }


    /**
     * Every proxy is built from the Retrofit held by RetrofitClient.INSTANCE; nothing is cached in
     * this class.
     */
    private Retrofit getRetrofit() {
        return RetrofitClient.INSTANCE.getRetrofit();
    }


    /**
     * 1.轮播图列表
     *
     */
    public void bannerListResult(LifecycleProvider lifecycleProvider, MyDataObsever<String> obsever) {
        // Offline case: getApiService has already shown the toast and returned null, so the method
        // returns without subscribing and obsever receives no callback at all, not even an error.
        if (getApiService() != null) {
            // Pipeline shared by every request method. bindToLifecycle disposes the subscription
            // when lifecycleProvider ends its lifecycle, so no result reaches a finished screen.
            // onErrorResumeNext passes any upstream error to HttpResultFunction, which supplies
            // the replacement stream. subscribeOn(io) keeps the HTTP work off the main thread, and
            // observeOn(mainThread) comes last so results reach obsever on the Android main
            // thread, including those from the error replacement. The subscribe call is what
            // actually starts the request.
            getApiService().
                    bannerListResult().
                    compose(lifecycleProvider.bindToLifecycle()).
                    onErrorResumeNext(new HttpResultFunction()).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(obsever);
        }
    }

    /**
     * 2.请求验证码
     *
     */
    public void getCodeResult(String content, LifecycleProvider lifecycleProvider, MyDataObsever<String> obsever) {
        if (getApiService() != null) {
            // content is handed to ApiService.getCodeResult unchanged; no validation or trimming
            // happens at this level.
            getApiService().
                    getCodeResult(content).
                    compose(lifecycleProvider.bindToLifecycle()).
                    onErrorResumeNext(new HttpResultFunction()).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(obsever);
        }
    }

    /**
     * 3.登录接口
     *
     */
    public void loginResult(String content, LifecycleProvider lifecycleProvider, MyDataObsever<String> obsever) {
        if (getApiService() != null) {
            // Same single-string pattern as getCodeResult, forwarding content to loginResult.
            getApiService().
                    loginResult(content).
                    compose(lifecycleProvider.bindToLifecycle()).
                    onErrorResumeNext(new HttpResultFunction()).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(obsever);
        }
    }

    /**
     * 4.修改昵称
     *
     */
    public void editNickNameResult( String params, LifecycleProvider lifecycleProvider, MyDataObsever<String> obsever) {
        if (getApiService() != null) {
            // params is forwarded as the only argument. The ApiService method is spelled
            // editNicknameResult, with a lower-case n, unlike this method.
            getApiService().
                    editNicknameResult(params).
                    compose(lifecycleProvider.bindToLifecycle()).
                    onErrorResumeNext(new HttpResultFunction()).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(obsever);
        }
    }

    /**
     * 5.上传文件
     *
     */
    public void getUpLoadFileResult(Map<String, RequestBody> args,
                                    MultipartBody.Part part,
                                    LifecycleProvider lifecycleProvider,
                                    MyDataObsever<String> obsever) {
        // The guard runs before the parts are used, so when offline the map and part are never
        // sent.
        if (getApiService() != null) {
            // The only request here with more than one argument: the RequestBody map and the
            // MultipartBody.Part go to ApiService in that order, unchanged.
            getApiService().
                    getUpLoadFileResult(args, part).
                    compose(lifecycleProvider.bindToLifecycle()).
                    onErrorResumeNext(new HttpResultFunction()).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(obsever);
        }
    }

    /**
     * 6.更新头像
     *
     */
    public void updatePortraitResult( String param,
                                               LifecycleProvider lifecycleProvider,
                                               MyDataObsever<String> obsever) {
        if (getApiService() != null) {
            // Forwards param unchanged. Like every method here it returns void, so the caller
            // learns the outcome only through obsever.
            getApiService().
                    updatePortraitResult(param).
                    compose(lifecycleProvider.bindToLifecycle()).
                    onErrorResumeNext(new HttpResultFunction()).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(obsever);
        }
    }

    /**
     * 7.提交身份信息
     *
     */
    public void commitIdentityResult(String param,
                                                 LifecycleProvider lifecycleProvider,
                                                 MyDataObsever<String> obsever) {
        // lifecycleProvider must be non-null, because bindToLifecycle is called on it directly
        // once the guard passes.
        if (getApiService() != null) {
            // Same single-string forwarding as updatePortraitResult, here to commitIdentityResult.
            getApiService().
                    commitIdentityResult(param).
                    compose(lifecycleProvider.bindToLifecycle()).
                    onErrorResumeNext(new HttpResultFunction()).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(obsever);
        }
    }

    /**
     * 8.获得用户信息
     *
     */
    public void getUserDetailResult(LifecycleProvider lifecycleProvider,
                                           MyDataObsever<String> obsever) {
        if (getApiService() != null) {
            // Takes no request argument; only lifecycleProvider and obsever are used.
            getApiService().
                    getUserDetailResult().
                    compose(lifecycleProvider.bindToLifecycle()).
                    onErrorResumeNext(new HttpResultFunction()).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(obsever);
        }
    }
    /**
     * 9.获得用户金额变动请求
     *
     */
    public void getUserBalanceDetailsResult(String params,
                                                LifecycleProvider lifecycleProvider,
                                                MyDataObsever<String> obsever) {
        if (getApiService() != null) {
            // params goes unchanged to getUserBalanceDetailsResult.
            getApiService().
                    getUserBalanceDetailsResult(params).
                    compose(lifecycleProvider.bindToLifecycle()).
                    onErrorResumeNext(new HttpResultFunction()).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(obsever);
        }
    }

    /**
     * 10.众筹首页列表数据
     *
     */
    public void getCfHomeListPageResult(
            LifecycleProvider lifecycleProvider,
            MyDataObsever<String> obsever) {
        // The numbers in these Javadoc headers match the numbered endpoint constants in
        // HttpInterface, 1 to 36.
        if (getApiService() != null) {
            // Parameterless request, built the same way as getUserDetailResult.
            getApiService().
                    getCfHomeListPageResult().
                    compose(lifecycleProvider.bindToLifecycle()).
                    onErrorResumeNext(new HttpResultFunction()).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(obsever);
        }
    }

    /**
     * 11.首页列表showList数据
     *
     */
    public void getHomeListPageResult(
            LifecycleProvider lifecycleProvider,
            MyDataObsever<String> obsever
                                             ) {
        if (getApiService() != null) {
            // Parameterless request to getHomeListPageResult; the result arrives as a String.
            getApiService().
                    getHomeListPageResult().
                    compose(lifecycleProvider.bindToLifecycle()).
                    onErrorResumeNext(new HttpResultFunction()).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(obsever);
        }
    }


    /**
     * 12.查询音乐
     *
     */
    public void getItemByIdtResult(String params,
                                         LifecycleProvider lifecycleProvider,
                                         MyDataObsever<String> obsever) {
        if (getApiService() != null) {
            // params is forwarded unchanged to getItemByIdtResult, whose name is used as it
            // stands.
            getApiService().
                    getItemByIdtResult(params).
                    compose(lifecycleProvider.bindToLifecycle()).
                    onErrorResumeNext(new HttpResultFunction()).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(obsever);
        }
    }

    /**
     * 13.查询用户信息与当前用户
     *
     */
    public void getUserGetInfoByUserIdResult( LifecycleProvider lifecycleProvider,
                                                    MyDataObsever<String> obsever) {
        if (getApiService() != null) {
            // No argument is passed to getUserGetInfoByUserIdResult; only the lifecycle binding
            // and observer come from the caller.
            getApiService().
                    getUserGetInfoByUserIdResult().
                    compose(lifecycleProvider.bindToLifecycle()).
                    onErrorResumeNext(new HttpResultFunction()).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(obsever);
        }
    }

    /**
     * 14.获取用户余额
     *
     */
    public void getUserBalanceResult(LifecycleProvider lifecycleProvider,
                                                    MyDataObsever<String> obsever) {
        if (getApiService() != null) {
            // Parameterless request; the balance arrives through obsever as a String.
            getApiService().
                    getUserBalanceResult().
                    compose(lifecycleProvider.bindToLifecycle()).
                    onErrorResumeNext(new HttpResultFunction()).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(obsever);
        }
    }


    /**
     * 15.获取充值币种请求
     *
     */
    public void getPayTypeResult(LifecycleProvider lifecycleProvider,
                                           MyDataObsever<String> obsever) {
        if (getApiService() != null) {
            // Parameterless request to getPayTypeResult.
            getApiService().
                    getPayTypeResult().
                    compose(lifecycleProvider.bindToLifecycle()).
                    onErrorResumeNext(new HttpResultFunction()).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(obsever);
        }
    }


    /**
     * 16.支付宝支付
     *
     */
    public void aliPayResult(String content,
                                 LifecycleProvider lifecycleProvider,
                                 MyDataObsever<String> obsever) {
        if (getApiService() != null) {
            // content is forwarded unchanged to aliPayResult. The String emitted to obsever is
            // whatever that call produces, after HttpResultFunction has handled any error.
            getApiService().
                    aliPayResult(content).
                    compose(lifecycleProvider.bindToLifecycle()).
                    onErrorResumeNext(new HttpResultFunction()).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(obsever);
        }
    }

    /**
     * 17.微信支付
     *
     */
    public void wechatPayResult(String content, LifecycleProvider lifecycleProvider, MyDataObsever<String> obsever) {
        if (getApiService() != null) {
            // Same shape as aliPayResult, forwarding content to wechatPayResult.
            getApiService().
                    wechatPayResult(content).
                    compose(lifecycleProvider.bindToLifecycle()).
                    onErrorResumeNext(new HttpResultFunction()).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(obsever);
        }
    }


    /**
     * 18.提现address connect
     *
     */

    public void withdrawPayResult(LifecycleProvider lifecycleProvider,
                                        MyDataObsever<String> obsever
    ) {
        if (getApiService() != null) {
            // Parameterless request to withdrawPayResult.
            getApiService().
                    withdrawPayResult().
                    compose(lifecycleProvider.bindToLifecycle()).
                    onErrorResumeNext(new HttpResultFunction()).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(obsever);
        }
    }


    /**
     * 19.银行卡接口
     *
     */
    public void accountListResult(LifecycleProvider lifecycleProvider, MyDataObsever<String> obsever) {
        if (getApiService() != null) {
            // Parameterless request to accountListResult.
            getApiService().
                    accountListResult().
                    compose(lifecycleProvider.bindToLifecycle()).
                    onErrorResumeNext(new HttpResultFunction()).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(obsever);
        }
    }

    /**
     * 20.银行卡添加接口
     *
     */
    public void accountSaveResult(String content,
                                            LifecycleProvider lifecycleProvider,
                                            MyDataObsever<String> obsever) {
        if (getApiService() != null) {
            // content goes unchanged to accountSaveResult.
            getApiService().
                    accountSaveResult(content).
                    compose(lifecycleProvider.bindToLifecycle()).
                    onErrorResumeNext(new HttpResultFunction()).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(obsever);
        }
    }

    /**
     * 21.银行卡更新接口
     *
     */
    public void accountUpdateResult(String content,
                                              LifecycleProvider lifecycleProvider,
                                              MyDataObsever<String> obsever) {
        if (getApiService() != null) {
            // content goes unchanged to accountUpdateResult, in the same shape as
            // accountSaveResult.
            getApiService().
                    accountUpdateResult(content).
                    compose(lifecycleProvider.bindToLifecycle()).
                    onErrorResumeNext(new HttpResultFunction()).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(obsever);
        }
    }


    /**
     * 22.银行卡删除接口
     *
     */
    public void accountDeleteResult(String params,
                                           LifecycleProvider lifecycleProvider,
                                           MyDataObsever<String> obsever) {
        if (getApiService() != null) {
            // params goes unchanged to accountDeleteResult.
            getApiService().
                    accountDeleteResult(params).
                    compose(lifecycleProvider.bindToLifecycle()).
                    onErrorResumeNext(new HttpResultFunction()).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(obsever);
        }
    }

    /**
     * 23.设为默认银行卡
     *
     */
    public void setDefaultAccountResult(String params,
                                               LifecycleProvider lifecycleProvider,
                                               MyDataObsever<String> obsever) {
        if (getApiService() != null) {
            // params goes unchanged to setDefaultAccountResult.
            getApiService().
                    setDefaultAccountResult(params).
                    compose(lifecycleProvider.bindToLifecycle()).
                    onErrorResumeNext(new HttpResultFunction()).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(obsever);
        }
    }

    /**
     * 24.提取现金请求
     *
     */
    public void accountApplyWithdrawResult(String params,
                                                 LifecycleProvider lifecycleProvider,
                                                 MyDataObsever<String> obsever) {
        if (getApiService() != null) {
            // params goes unchanged to accountApplyWithdrawResult.
            getApiService().
                    accountApplyWithdrawResult(params).
                    compose(lifecycleProvider.bindToLifecycle()).
                    onErrorResumeNext(new HttpResultFunction()).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(obsever);
        }
    }

    /**
     * 25. 查询明细数据详情
     *
     */
    public void userBalanceDetailInfoResult(String params,
                                                  LifecycleProvider lifecycleProvider,
                                                  MyDataObsever<String> obsever) {
        if (getApiService() != null) {
            // params goes unchanged to userBalanceDetailInfoResult.
            getApiService().
                    userBalanceDetailInfoResult(params).
                    compose(lifecycleProvider.bindToLifecycle()).
                    onErrorResumeNext(new HttpResultFunction()).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(obsever);
        }
    }

    /**
     * 26.退出app
     *
     */
    public void exitAppResult(LifecycleProvider lifecycleProvider, MyDataObsever<String> obsever) {
        if (getApiService() != null) {
            // The subscription is tied to lifecycleProvider. If the screen ends right after
            // calling this, the response is dropped before obsever sees it, though the request may
            // already have been sent.
            getApiService().
                    exitAppResult().
                    compose(lifecycleProvider.bindToLifecycle()).
                    onErrorResumeNext(new HttpResultFunction()).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(obsever);
        }
    }


    /**
     * 27.版本更新
     *
     */
    public void updateAppResult(String params,
                                      LifecycleProvider lifecycleProvider,
                                      MyDataObsever<String> obsever) {
        if (getApiService() != null) {
            // params goes unchanged to updateAppResult.
            getApiService().
                    updateAppResult(params).
                    compose(lifecycleProvider.bindToLifecycle()).
                    onErrorResumeNext(new HttpResultFunction()).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(obsever);
        }
    }


    /**
     * 28.个人收益
     *
     */
    public void userBalanceItemResult(String params,
                                      LifecycleProvider lifecycleProvider,
                                      MyDataObsever<String> obsever) {
        if (getApiService() != null) {
            // params goes unchanged to userBalanceItemResult.
            getApiService().
                    userBalanceItemResult(params).
                    compose(lifecycleProvider.bindToLifecycle()).
                    onErrorResumeNext(new HttpResultFunction()).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(obsever);
        }
    }

    /**
     * 29.报名请求
     *
     */
    public void orderCrowdFundingResult(String params,
                                            LifecycleProvider lifecycleProvider,
                                            MyDataObsever<String> obsever) {
        if (getApiService() != null) {
            // params goes unchanged to orderCrowdFundingResult.
            getApiService().
                    orderCrowdFundingResult(params).
                    compose(lifecycleProvider.bindToLifecycle()).
                    onErrorResumeNext(new HttpResultFunction()).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(obsever);
        }
    }


    /**
     * 30.买入
     *
     */
    public void orderBuyResult(String params,
                                    LifecycleProvider lifecycleProvider,
                                    MyDataObsever<String> obsever) {
        if (getApiService() != null) {
            // params goes unchanged to orderBuyResult.
            getApiService().
                    orderBuyResult(params).
                    compose(lifecycleProvider.bindToLifecycle()).
                    onErrorResumeNext(new HttpResultFunction()).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(obsever);
        }
    }

    /**
     * 31.卖出
     *
     */
    public void orderSellResult(String params,
                                    LifecycleProvider lifecycleProvider,
                                    MyDataObsever<String> obsever) {
        if (getApiService() != null) {
            // params goes unchanged to orderSellResult, in the same shape as orderBuyResult.
            getApiService().
                    orderSellResult(params).
                    compose(lifecycleProvider.bindToLifecycle()).
                    onErrorResumeNext(new HttpResultFunction()).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(obsever);
        }
    }


    /**
     * 32.兑换预买
     *
     */
    public void orderExchangePrebuyResult(String params,
                                            LifecycleProvider lifecycleProvider,
                                            MyDataObsever<String> obsever) {
        if (getApiService() != null) {
            // params goes unchanged to orderExchangePrebuyResult.
            getApiService().
                    orderExchangePrebuyResult(params).
                    compose(lifecycleProvider.bindToLifecycle()).
                    onErrorResumeNext(new HttpResultFunction()).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(obsever);
        }
    }

    /**
     * 33.兑换预卖
     *
     */
    public void orderExchangePresellResult(String params,
                                                LifecycleProvider lifecycleProvider,
                                                MyDataObsever<String> obsever) {
        if (getApiService() != null) {
            // params goes unchanged to orderExchangePresellResult.
            getApiService().
                    orderExchangePresellResult(params).
                    compose(lifecycleProvider.bindToLifecycle()).
                    onErrorResumeNext(new HttpResultFunction()).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(obsever);
        }
    }


    /**
     * 34.听一听
     *
     */
    public void orderAuditionResult(String params,
                                              LifecycleProvider lifecycleProvider,
                                              MyDataObsever<String> obsever) {
        if (getApiService() != null) {
            // params goes unchanged to orderAuditionResult.
            getApiService().
                    orderAuditionResult(params).
                    compose(lifecycleProvider.bindToLifecycle()).
                    onErrorResumeNext(new HttpResultFunction()).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(obsever);
        }
    }



    /**
     * 35.兑换记录
     *
     */
    public void exchangeRecordResult(String params,
                                        LifecycleProvider lifecycleProvider,
                                        MyDataObsever<String> obsever) {
        if (getApiService() != null) {
            // params goes unchanged to exchangeRecordResult.
            getApiService().
                    exchangeRecordResult(params).
                    compose(lifecycleProvider.bindToLifecycle()).
                    onErrorResumeNext(new HttpResultFunction()).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(obsever);
        }
    }


    /**
     * 36.音乐播放
     *
     */
    public void getMusicPlayResult(String params,
                                         LifecycleProvider lifecycleProvider,
                                         MyDataObsever<String> obsever) {
        if (getApiService() != null) {
            // params goes unchanged to getMusicPlayResult, the last of the numbered requests.
            getApiService().
                    getMusicPlayResult(params).
                    compose(lifecycleProvider.bindToLifecycle()).
                    onErrorResumeNext(new HttpResultFunction()).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(obsever);
        }
    }
}

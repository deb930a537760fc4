package com.lanratra.musicservice.network.api;

import com.lanratra.musicservice.network.HttpInterface;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * Retrofit interface, one method per numbered request of HttpHelper and HttpInterface. Every
 * request is a POST. A String parameter is the JSON text that the caller built with
 * new JSONObject(map).toString(); the scalars converter sends it as it is and the Content-Type
 * header marks it as JSON. The reply comes back unparsed as a String. The TOKEN header is added
 * for every request by the interceptor in RetrofitClient.
 */
public interface ApiService {
    /**
     * 1.轮播图列表
     */
    @POST(HttpInterface.MineApi.BANNER_LIST)
    Observable<String> bannerListResult();

    /**
     * 2.请求验证码
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST(HttpInterface.MineApi.GET_CODE)
    Observable<String> getCodeResult(@Body String params);

    /**
     * 3.登录接口
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST(HttpInterface.MineApi.LOGIN)
    Observable<String> loginResult(@Body String params);

    /**
     * 4.修改昵称
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST(HttpInterface.MineApi.EDIT_NICKNAME)
    Observable<String> editNicknameResult(@Body String params);

    /**
     * 5.上传文件
     */
    @Multipart
    @POST(HttpInterface.MineApi.UPLOAD_URL)
    Observable<String> getUpLoadFileResult(@PartMap Map<String, RequestBody> args, @Part MultipartBody.Part part);

    /**
     * 6.更新头像
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST(HttpInterface.MineApi.UPDATE_PORTRAIT)
    Observable<String> updatePortraitResult(@Body String params);

    /**
     * 7.提交身份信息
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST(HttpInterface.MineApi.USER_COMMITIDENTITY)
    Observable<String> commitIdentityResult(@Body String params);

    /**
     * 8.获得用户信息
     */
    @POST(HttpInterface.MineApi.USER_GETUSERBYID)
    Observable<String> getUserDetailResult();

    /**
     * 9.获得用户金额变动请求
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST(HttpInterface.MineApi.BALANCE_DETAILS)
    Observable<String> getUserBalanceDetailsResult(@Body String params);

    /**
     * 10.众筹首页列表数据
     */
    @POST(HttpInterface.MineApi.CF_HOME_PAGE_LIST)
    Observable<String> getCfHomeListPageResult();

    /**
     * 11.首页列表showList数据
     */
    @POST(HttpInterface.MineApi.HOME_PAGE_LIST)
    Observable<String> getHomeListPageResult();

    /**
     * 12.查询音乐
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST(HttpInterface.MineApi.ITEM_BYIDT)
    Observable<String> getItemByIdtResult(@Body String params);

    /**
     * 13.查询用户信息与当前用户
     */
    @POST(HttpInterface.MineApi.USER_GETITEM_BYUSERID)
    Observable<String> getUserGetInfoByUserIdResult();

    /**
     * 14.获取用户余额
     */
    @POST(HttpInterface.MineApi.USER_BALANCE)
    Observable<String> getUserBalanceResult();

    /**
     * 15.获取充值币种请求
     */
    @POST(HttpInterface.MineApi.PAY_PAYMENT)
    Observable<String> getPayTypeResult();

    /**
     * 16.支付宝支付
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST(HttpInterface.MineApi.ALIPAY)
    Observable<String> aliPayResult(@Body String params);

    /**
     * 17.微信支付
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST(HttpInterface.MineApi.WECHATPAY)
    Observable<String> wechatPayResult(@Body String params);

    /**
     * 18.提现方式
     */
    @POST(HttpInterface.MineApi.WITHDRAWMODE_PAYMENT)
    Observable<String> withdrawPayResult();

    /**
     * 19.银行卡接口
     */
    @POST(HttpInterface.MineApi.USER_ACCOUNT_LIST)
    Observable<String> accountListResult();

    /**
     * 20.银行卡添加接口
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST(HttpInterface.MineApi.USER_ACCOUNT_SAVE)
    Observable<String> accountSaveResult(@Body String params);

    /**
     * 21.银行卡更新接口
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST(HttpInterface.MineApi.USER_ACCOUNT_UPDATE)
    Observable<String> accountUpdateResult(@Body String params);

    /**
     * 22.银行卡删除接口
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST(HttpInterface.MineApi.USER_ACCOUNT_DELETE)
    Observable<String> accountDeleteResult(@Body String params);

    /**
     * 23.设为默认银行卡
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST(HttpInterface.MineApi.SET_DEFAULT_ACCOUNT)
    Observable<String> setDefaultAccountResult(@Body String params);

    /**
     * 24.提取现金请求
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST(HttpInterface.MineApi.ACCOUNT_APPLY_WITHDRAW)
    Observable<String> accountApplyWithdrawResult(@Body String params);

    /**
     * 25.查询明细数据详情
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST(HttpInterface.MineApi.USER_BALANCE_DETAIL)
    Observable<String> userBalanceDetailInfoResult(@Body String params);

    /**
     * 26.退出app
     */
    @POST(HttpInterface.MineApi.EXIT_APP)
    Observable<String> exitAppResult();

    /**
     * 27.版本更新
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST(HttpInterface.MineApi.UPDATE_APP)
    Observable<String> updateAppResult(@Body String params);

    /**
     * 28.个人收益
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST(HttpInterface.OrderApi.USER_BALANCE_ITEM)
    Observable<String> userBalanceItemResult(@Body String params);

    /**
     * 29.报名请求
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST(HttpInterface.OrderApi.ORDER_CROWD_FUNDING)
    Observable<String> orderCrowdFundingResult(@Body String params);

    /**
     * 30.买入
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST(HttpInterface.OrderApi.ORDER_BUY)
    Observable<String> orderBuyResult(@Body String params);

    /**
     * 31.卖出
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST(HttpInterface.OrderApi.ORDER_SELL)
    Observable<String> orderSellResult(@Body String params);

    /**
     * 32.兑换预买
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST(HttpInterface.OrderApi.ORDER_EXCHANGE_PREBUY)
    Observable<String> orderExchangePrebuyResult(@Body String params);

    /**
     * 33.兑换预卖
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST(HttpInterface.OrderApi.EXCHANGE_PRESELL)
    Observable<String> orderExchangePresellResult(@Body String params);

    /**
     * 34.听一听
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST(HttpInterface.OrderApi.ORDER_AUDITION)
    Observable<String> orderAuditionResult(@Body String params);

    /**
     * 35.兑换记录
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST(HttpInterface.OrderApi.EXCHANGE_RECORD)
    Observable<String> exchangeRecordResult(@Body String params);

    /**
     * 36.音乐播放
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST(HttpInterface.OrderApi.ORDER_MUSIC_PLAY)
    Observable<String> getMusicPlayResult(@Body String params);
}

/*
 * Holds the string constants the network layer uses: server addresses, endpoint URLs, request
 * parameter names and a separate set of value keys. Each endpoint constant is BASE_URL followed by
 * a path. Because BASE_URL is a final literal, each such concatenation is a compile-time constant,
 * and changing BASE_URL moves every endpoint together. The endpoint constants carry the same
 * numbering, 1 to 36, as the request methods in HttpHelper, split between MineApi (1 to 27) and
 * OrderApi (28 to 36).
 */
package com.lanratra.musicservice.network;

public class HttpInterface {
    /**
     * Root of every MineApi and OrderApi URL; the H5 address below shares its scheme, host and
     * port.
     */
    public static final String BASE_URL = "https://server.example:9000/";
    public static final String BASE_H5_URL = "https://server.example:9000/h5/index.html#/";
    /**
     * The wss addresses use a different port from BASE_URL and are written out in full rather than
     * built from it.
     */
    public static final String QUOTATION_URL = "wss://server.example:9200/ws/marketInfo";
    /**
     * Not final, unlike the other addresses, so it can be reassigned at runtime. Every reader sees
     * the current value because it is not a compile-time constant.
     */
    public static String USER_URL = "wss://server.example:9200/ws/userInfo/";


    /**
     * Interface fields are implicitly public static final, so these are read as
     * HttpInterface.MineApi.NAME. Numbers 1 to 27 cover the user, upload, balance, home list,
     * payment, account and app endpoints.
     */
    public interface MineApi{
        /**
         * 1.轮播图
         */
        String BANNER_LIST = BASE_URL + "/banner/list";
        /**
         * 2.请求验证码
         */
        String GET_CODE = BASE_URL + "/user/loginSmsCode";

        /**
         * 3.登录接口
         */
        String LOGIN = BASE_URL + "/user/login";
        /**
         * 4.修改昵称
         */
        String EDIT_NICKNAME = BASE_URL + "/user/updateNickname";
        /**
         * 5.上传文件
         */
        String UPLOAD_URL = BASE_URL + "/user/imageUpload";
        /**
         * 6.更新头像
         */
        String UPDATE_PORTRAIT = BASE_URL + "/user/updatePortrait";
        /**
         * 7.提交身份信息
         */
        String USER_COMMITIDENTITY = BASE_URL + "/user/commitIdentity";

        /*
          8.获得用户信息
         */
        String USER_GETUSERBYID = BASE_URL + "/user/getUserById";


        /**
         * 9.获得用户金额变动请求
         */

        String BALANCE_DETAILS = BASE_URL + "/userBalance/balanceList";


        /**
         * 10.众筹首页列表数据
         */
        String CF_HOME_PAGE_LIST = BASE_URL + "/itemCf/homepageList";


        /**
         * 11.首页列表showList数据
         */
        String HOME_PAGE_LIST = BASE_URL + "/item/homepageList";


        /**
         * 12.查询音乐
         */

        String ITEM_BYIDT = BASE_URL + "/item/queryBySymbolId";

        /**
         * 13.查询用户信息与当前用户
         */
        String USER_GETITEM_BYUSERID = BASE_URL + "/item/getItemsByUserId";

        /**
         * 14.获取用户余额
         */
        String USER_BALANCE = BASE_URL + "/userBalance/account";

        /**
         * 15.获取充值币种请求
         */
        String PAY_PAYMENT = BASE_URL + "/pay/payment";

        /**
         * 16.支付宝支付
         */
        String ALIPAY = BASE_URL + "/pay/alipayRequest";

        /**
         * 17.微信支付
         */
        String WECHATPAY = BASE_URL + "/pay/wechatRequest";

        /**
         * 18.提现address connect
         */
        String WITHDRAWMODE_PAYMENT = BASE_URL + "/userAccount/withdrawMode";


        /**
         * 19.银行卡接口
         */
        String USER_ACCOUNT_LIST=BASE_URL+"/userAccount/list";

        /**
         * 20.银行卡添加接口
         */

        String USER_ACCOUNT_SAVE=BASE_URL+"/userAccount/save";
        /**
         * 21.银行卡更新接口
         */

        String USER_ACCOUNT_UPDATE=BASE_URL+"/userAccount/update";

        /**
         * 22.银行卡删除接口
         */
        String USER_ACCOUNT_DELETE=BASE_URL+"/userAccount/delete";


        /**
         * 23.设为默认银行卡
         */

        String SET_DEFAULT_ACCOUNT=BASE_URL+"/userAccount/setDefaultAccount";

        /**
         * 24.提取现金请求
         */
        String ACCOUNT_APPLY_WITHDRAW=BASE_URL+"/userAccount/applyWithdraw";


        /**
         * 25. 查询明细数据详情
         */
        String USER_BALANCE_DETAIL=BASE_URL+"/userBalance/detail";


        /**
         * 26.退出app
         */

        String EXIT_APP=BASE_URL+"/user/logout";


        /**
         * 27.版本更新
         */
        String UPDATE_APP=BASE_URL+"/app/getUpdateInfo";
    }

    /**
     * Continues the MineApi numbering with 28 to 36; its paths sit under /userBalance, /order,
     * /exchange and /music.
     */
    public interface OrderApi{

        /**
         * 28.个人收益
         */
        String USER_BALANCE_ITEM=BASE_URL+"/userBalance/item";



         /**
          * 29.报名请求
          */

        String ORDER_CROWD_FUNDING=BASE_URL+"/order/crowdFunding";


        /**
         * 30.买入
         */
        String ORDER_BUY=BASE_URL+"/order/buy";

        /**
         * 31.卖出
         */
        String ORDER_SELL=BASE_URL+"/order/sell";



        /**
         * 32.兑换预买
         */
        String ORDER_EXCHANGE_PREBUY=BASE_URL+"/exchange/preBuy";


        /**
         * 33.兑换预卖
         */
        String EXCHANGE_PRESELL=BASE_URL+"/exchange/preSell";

        /**
         * 34.听一听
         */
        String ORDER_AUDITION=BASE_URL+"/order/audition";



        /**
         * 35.兑换记录
         */
        String EXCHANGE_RECORD=BASE_URL+"/exchange/record2";

        /**
         * 36.音乐播放
         */
        String ORDER_MUSIC_PLAY=BASE_URL+"/music/play";
    }

    /**
     * Request parameter names. The string value, not the field name, identifies a parameter, so
     * constants with equal values are interchangeable.
     */
    public interface ParamKeys {
        /**
         * The only value here written fully in upper case.
         */
        String token = "TOKEN";
        String x="x";//预览图坐标x
        String y="y";//预览图坐标y
        String desc="desc";//描述
        String code="code";//验证码
        String phone="phone";//电话号码
        String accountType="accountType";//类别 0银行卡 1支付宝 2微信
        String nickname="nickname";//昵称
        String portrait="portrait";//头像
        String urlPic1="urlPic1";
        String urlPic2="urlPic2";
        String urlPic3="urlPic3";
        String realName="realName";//真实姓名
        String idNumber="idNumber";//身份证号
        String imageUpload="imageUpload";//上传文件
        String bizType="bizType";//类别：USER头像 BANK银行卡 LICENCE执照
        String imageType="imageType";//类别：USER头像 BANK银行卡 LICENCE执照
        String currentPage="currentPage";//当前页
        String pageSize="pageSize";//每页条数
        String amount="amount";//金额
        String accountId="accountId";
        String itemId="itemId";
        String accountNo="accountNo";
        String openBank="openBank";
        String openBankAddr="openBankAddr";
        String versionCurrent="versionCurrent";//当前版本号
        String bizId="bizId";

        String symbolId="symbolId";

        String price="price";//价格

        String feeRate="feeRate";//比例
        String itemCfId="itemCfId";


        /**
         * Holds the same string as amount, so both name one parameter, yet editing one constant
         * does not change the other.
         */
        String order_amount="amount";
        String expected="expected";//期望
        String deviceType="deviceType";//IOS  iOS端Android Android端





    }
    /**
     * Keys kept apart from ParamKeys. Several reuse the same strings, such as accountNo, openBank,
     * openBankAddr, accountType, itemCfId, itemId and phone. symbolid here is all lower case and
     * does not equal ParamKeys.symbolId.
     */
    public interface BundleKeys {
        String identitynumber = "identitynumber";
        String accountNo = "accountNo";
        String openBank = "openBank";
        String openBankAddr = "openBankAddr";
        String name = "name";
        String url = "url";
        String symbolid = "symbolid";
        String avatar_url = "avatar_url";
        String title = "title";
        String pop_show = "pop_show";
        String biz_type = "biz_type";
        String min_num = "min_num";
        /**
         * Underscore form, so it does not match ParamKeys.realName, whose value is realName.
         */
        String real_name = "real_name";
        String cfstatus = "cfstatus";
        String start_time = "start_time";
        String real_time_price = "real_time_price";
        String changepercent="changepercent";
        String cfPrice="cfPrice";
        String account_id="account_id";
        String accountType="accountType";
        String amountTotal="amountTotal";
        String activity_type="activity_type";
        String itemCfId="itemCfId";
        String itemId="itemId";
        String phone="phone";//电话号码

        String music_play_type="music_play_type";
        String music_url="music_url";
        String music_songer="music_songer";

        String music_song_title="music_song_title";
        String music_background_images="music_background_images";
        String balance_detail_info="balance_detail_info";




    }
}

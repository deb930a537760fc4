/*
 * Recharge screen where the user picks Alipay, WeChat or bank card, enters an amount and starts a
 * payment. onCreate asks the pay-type presenter which methods are enabled, and showPayType later
 * hides the rows for methods the server did not list. onClick keeps MONEY_TYPE in step with the
 * selected row. The submit button checks the amount and, for type 1 or 2, sends it to the matching
 * presenter. That presenter's callback (showAliPay or showWeChatPay) passes the server's order
 * data to the Alipay SDK on a worker thread, or to the WeChat SDK. Alipay results return to the
 * main thread through mHandler, which shows a toast and closes the activity.
 */
package com.lanratra.musicservice.mine.recharge;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lanratra.musicservice.R;
import com.lanratra.musicservice.base.BaseActivity;
import com.lanratra.musicservice.mine.recharge.bean.AliPayBean;
import com.lanratra.musicservice.mine.recharge.bean.PayTypeBean;
import com.lanratra.musicservice.mine.recharge.bean.WeChatPayBean;
import com.lanratra.musicservice.mine.recharge.contact.AliPayContract;
import com.lanratra.musicservice.mine.recharge.contact.PayTypeContract;
import com.lanratra.musicservice.mine.recharge.contact.WeChatPayContract;
import com.lanratra.musicservice.mine.recharge.persenter.AlipayPresenter;
import com.lanratra.musicservice.mine.recharge.persenter.PayTypePresenter;
import com.lanratra.musicservice.mine.recharge.persenter.WeChatPayPresenter;
import com.lanratra.musicservice.utils.JsonUtils;
import com.lanratra.musicservice.utils.OneClickUtils;
import com.lanratra.musicservice.utils.ToastUtils;
import com.lanratra.musicservice.utils.alipay.PayResult;
import com.lanratra.musicservice.utils.view.HWEditText;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RechargeInfoActivity extends BaseActivity implements
        WeChatPayContract.IWeChatPayView, PayTypeContract.IPayTypeView, AliPayContract.IAliPayView, View.OnClickListener {
    //充值方式布局
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_cardpay)
    RelativeLayout rlCardpay;
    @BindView(R.id.iv_cardpay)
    ImageView ivCardpay;
    @BindView(R.id.tv_cardpay)
    TextView tvCardpay;
    @BindView(R.id.iv_cardpay_choose)
    ImageView ivCardpayChoose;
    @BindView(R.id.view_wcharpay)
    View viewWcharpay;
    @BindView(R.id.rl_wcharpay)
    RelativeLayout rlWcharpay;
    @BindView(R.id.iv_wcharpay)
    ImageView ivWcharpay;
    @BindView(R.id.tv_wcharpay)
    TextView tvWcharpay;
    @BindView(R.id.iv_wcharpay_choose)
    ImageView ivWcharpayChoose;
    @BindView(R.id.view_alipay)
    View viewAlipay;
    @BindView(R.id.rl_alipay)
    RelativeLayout rlAlipay;
    @BindView(R.id.iv_alipay)
    ImageView ivAlipay;
    @BindView(R.id.tv_alipay)
    TextView tvAlipay;
    @BindView(R.id.iv_alipay_choose)
    ImageView ivAlipayChoose;
    @BindView(R.id.iv_icon_get_money_info)
    ImageView ivIconGetMoneyInfo;
    @BindView(R.id.et_input)
    HWEditText etInput;
    @BindView(R.id.tv_success)
    TextView tvSuccess;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.view_seat)
    View viewSeat;
    @BindView(R.id.tv_recharge_type)
    TextView tvRechargeType;
    @BindView(R.id.rl_recharge_type)
    RelativeLayout rlRechargeType;
    @BindView(R.id.rl_get_money)
    RelativeLayout rlGetMoney;
    //卡信息
    @BindView(R.id.tv_get_money)
    TextView tvGetMoney;
    @BindView(R.id.rl_card_info)
    RelativeLayout rlCardInfo;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.tv_card_name)
    TextView tvCardName;
    @BindView(R.id.tv_card_number)
    TextView tvCardNumber;
    @BindView(R.id.iv_icon_copy)
    ImageView ivIconCopy;
    @BindView(R.id.tv_remarks)
    TextView tvRemarks;
    /**
     * Selected method: 1 Alipay, 2 WeChat, 3 card. It starts at 1, so pressing submit before
     * tapping any row takes the Alipay path.
     */
    private int MONEY_TYPE = 1;
    /**
     * These three flags are only ever set from false to true, by showPayType.
     */
    private boolean alipay_yn = false;
    private boolean wchatpay_yn = false;
    private boolean cardpay_yn = false;

    @Override
    protected  void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_info);
        // Starts the request for enabled pay methods; the answer arrives later in showPayType.
        getPayType();
        String html = "备注<br/>" +
               "1. 大额充值不限额度;<br/>" +
               "2. 线下打款时请核实收款人信息，以免造成不必要的损失;<br/>" +
               "3. 打款完成后预计1-2个小时内到账;<br/>" +
               "4. 如遇到问题请联系官方客服: <font color=\"#FECD01\">DemoSupport</font>;";
        // Html.fromHtml turns the br tags into line breaks and the font tag into coloured text.
        // onClick shows these remarks only while the card row is selected.
        tvRemarks.setText(Html.fromHtml(html));
    }

    @Override
    public void initToolBar() {
        setMusitPlay(false, false);
        // 金额输入：最多两位小数，补全前导0，去掉多余的前导0
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Limits the amount to two decimals. For "12.345", the dot is at index 2 and 6-1-2
                // = 3 > 2, so the text is cut to subSequence(0, 5) = "12.34" and the caret moves
                // to the end.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        // setText runs this watcher again. The corrected text no longer matches
                        // the condition, so the nested call changes nothing and the chain stops.
                        etInput.setText(s);
                        etInput.setSelection(s.length());
                    }
                }
                // substring(0) is the whole trimmed text, so this matches only a lone ".". That
                // becomes "0." with the caret at index 2, just after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    etInput.setText(s);
                    etInput.setSelection(2);
                }

                // A leading zero may only be followed by a dot. "05" is cut back to "0", so the
                // new digit is dropped, while "0.5" is kept.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etInput.setText(s.subSequence(0, 1));
                        etInput.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void setListener() {
        // All six clickable views share the single onClick below, which dispatches on the view id.
        rlAlipay.setOnClickListener(this);
        rlWcharpay.setOnClickListener(this);
        rlCardpay.setOnClickListener(this);
        tvSuccess.setOnClickListener(this);
        rlBack.setOnClickListener(this);
        ivIconCopy.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View view) {
        // Clicks that OneClickUtils reports as too fast are dropped before any branch runs.
        if (OneClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_alipay:
                //支付宝
                ivAlipayChoose.setImageResource(R.mipmap.icon_choose_on);
                ivWcharpayChoose.setImageResource(R.mipmap.icon_choose_off);
                ivCardpayChoose.setImageResource(R.mipmap.icon_choose_off);
                rlGetMoney.setVisibility(View.VISIBLE);
                tvSuccess.setVisibility(View.VISIBLE);
                rlCardInfo.setVisibility(View.GONE);
                tvRemarks.setVisibility(View.GONE);
                MONEY_TYPE = 1;
                break;
            case R.id.rl_wcharpay:
                //微信充值
                ivAlipayChoose.setImageResource(R.mipmap.icon_choose_off);
                ivWcharpayChoose.setImageResource(R.mipmap.icon_choose_on);
                ivCardpayChoose.setImageResource(R.mipmap.icon_choose_off);
                rlGetMoney.setVisibility(View.VISIBLE);
                tvSuccess.setVisibility(View.VISIBLE);
                rlCardInfo.setVisibility(View.GONE);
                tvRemarks.setVisibility(View.GONE);
                MONEY_TYPE = 2;
                break;
            case R.id.rl_cardpay:
                //卡充值
                ivAlipayChoose.setImageResource(R.mipmap.icon_choose_off);
                ivWcharpayChoose.setImageResource(R.mipmap.icon_choose_off);
                ivCardpayChoose.setImageResource(R.mipmap.icon_choose_on);
                // Card payment hides the amount input and submit button, so nothing is sent from
                // this screen. Only the card details, copy icon and remarks stay visible.
                rlGetMoney.setVisibility(View.GONE);
                tvSuccess.setVisibility(View.GONE);
                rlCardInfo.setVisibility(View.VISIBLE);
                tvRemarks.setVisibility(View.VISIBLE);
                MONEY_TYPE = 3;
                break;
            case R.id.tv_success:
                // Empty input only shows a toast. An amount above 20000 is refused ("20000"
                // passes, "20000.01" does not). MONEY_TYPE 3 matches neither branch, so no request
                // is made for cards.
                String moneyIn = etInput.getText().toString();
                if (TextUtils.isEmpty(moneyIn)) {
                    ToastUtils.showShort(this, "请输入金额");
                } else if (Double.parseDouble(moneyIn) > 20000) {
                    ToastUtils.showShort(this, "限额20000");
                } else {
                    if (MONEY_TYPE == 1) {
                        //支付宝
                        getAliPay(moneyIn);
                    } else if (MONEY_TYPE == 2) {
                        //微信
                        getWeChatPay(moneyIn);
                    }
                }
                break;
            case R.id.iv_icon_copy:
                //复制卡号
                ClipboardManager m = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                m.setText(tvCardNumber.getText());
                ToastUtils.showShort(this, "已复制");
                break;
        }
    }

//-------------------------------------------------------------支付宝充值---------------------------------------------------------
    //支付宝网络请求
    private AliPayContract.IAliPayPresenter aliPayPresenter;
    private Map<String, Object> aliPayparams;
    //支付宝充值
    private void getAliPay(String amount) {
        // The presenter and the parameter map are created on the first submit and reused after
        // that.
        if (aliPayPresenter == null) {
            aliPayPresenter = new AlipayPresenter(this);
        }
        if (aliPayparams == null) {
            aliPayparams = new HashMap<>();
        }
        // The map is cleared each time, so only "amount" is sent. The value stays a string, for
        // example {"amount":"12.5"}.
        aliPayparams.clear();
        aliPayparams.put("amount", amount);
        aliPayPresenter.getAliPayFromNet(new JSONObject(aliPayparams).toString(), this);
    }
    @Override
    public void showAliPay(String response) {
        // The data field of the parsed response is the order string that payMoney hands to the
        // Alipay SDK.
        AliPayBean aliPayBean = JsonUtils.getResponseObject(response, AliPayBean.class);
        payMoney(aliPayBean.getData());
    }

    /*
     * 支付宝
     */
    private static final int SDK_PAY_FLAG = 1;

    private static final int SDK_CHECK_FLAG = 2;

    /**
     * A Handler built without a Looper binds to the thread that constructs it. A field initializer
     * runs while the activity is being created, so messages from the pay thread are handled on the
     * main thread. Every branch finishes the activity.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showShort(RechargeInfoActivity.this, "支付成功");
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // 判断resultStatus 为"8000"则代表支付结果确认中
                        ToastUtils.showShort(RechargeInfoActivity.this, "支付结果确认中");
                    } else {
                        // Any status other than 9000 or 8000, including null, is reported as a
                        // failure.
                        ToastUtils.showShort(RechargeInfoActivity.this, "支付失败");
                    }
                    finish();
                    break;
                }
                // Shows msg.obj as text, then closes the screen like the other branches.
                case SDK_CHECK_FLAG: {
                    Toast.makeText(RechargeInfoActivity.this, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                }
                default:
                    finish();
                    break;
            }
        }
    };

    /**
     * payV2 blocks until the user leaves the Alipay flow, so it runs on a new thread. Its second
     * argument asks the SDK to show its loading view.
     */
    private void payMoney(final String orderInfo) {
        /**
         * 完整的符合支付宝参数规范的订单信息
         */
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(RechargeInfoActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result map travels back as msg.obj, so the toast and finish() run on the
                // handler's thread, not on this worker thread.
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

//-------------------------------------------------------------微信充值---------------------------------------------------------
    //微信充值网络请求
    private WeChatPayContract.IWeChatPayPresenter weChatPayPresenter;
    private Map<String, Object> weChatPayparams;
    //微信充值
    private void getWeChatPay(String amount) {
        // Same lazy setup as getAliPay; the map is cleared so the request body holds only the
        // amount as a string.
        if (weChatPayPresenter == null) {
            weChatPayPresenter = new WeChatPayPresenter(this);
        }
        if (weChatPayparams == null) {
            weChatPayparams = new HashMap<>();
        }
        weChatPayparams.clear();
        weChatPayparams.put("amount", amount);
        weChatPayPresenter.getWeChatPayFromNet(new JSONObject(weChatPayparams).toString(), this);
    }
    @Override
    public void showWeChatPay(String response) {
        // Passes the signed prepay fields from the server response on to sendWeiChatPay.
        WeChatPayBean weChatPayBean = JsonUtils.getResponseObject(response, WeChatPayBean.class);
        sendWeiChatPay(weChatPayBean.getData().getAppid(),
                weChatPayBean.getData().getPartnerid(),
                weChatPayBean.getData().getPrepayid(),
                weChatPayBean.getData().getNoncestr(),
                weChatPayBean.getData().getTimestamp(),
                weChatPayBean.getData().getPackageX(),
                weChatPayBean.getData().getSign()
                );
    }

    private void sendWeiChatPay(String appid, String partnerid, String prepayid, String noncestr, String timestamp, String packageX, String sign) {
        // Creates the WeChat API client and registers the app id before building the request.
        // sendReq only hands the request to WeChat; this method gets no payment result back.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");

        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = partnerid;
        request.prepayId = prepayid;
        request.nonceStr = noncestr;
        request.timeStamp = timestamp;
        request.packageValue = packageX;
        request.sign = sign;
        api.sendReq(request);
    }

//-------------------------------------------------------------对应充值---------------------------------------------------------
    //对应充值方式网络请求
    private PayTypeContract.IPayTypePresenter payTypePresenter;

    //显示对应充值方式
    private void getPayType() {
        // Created on first use; later calls reuse the same presenter.
        if (payTypePresenter == null) {
            payTypePresenter = new PayTypePresenter(this);
        }
        payTypePresenter.getPayTypeFromNet(this);
    }

    @Override
    public void showPayType(String response) {
        // Each returned entry with id 1, 2 or 3 switches on Alipay, WeChat or card. Other ids are
        // ignored, and repeated ids change nothing.
        PayTypeBean payTypeBean = JsonUtils.getResponseObject(response, PayTypeBean.class);
        List<PayTypeBean.DataBean> list = payTypeBean.getData();
        for (int i = 0; i < list.size(); i++) {
            //支付宝
            if (list.get(i).getId() == 1) {
                alipay_yn = true;
            }
            //微信
            if (list.get(i).getId() == 2) {
                wchatpay_yn = true;
            }
            //卡
            if (list.get(i).getId() == 3) {
                cardpay_yn = true;
            }
        }

        // Rows are hidden for methods missing from the list. For ids [1, 3], the WeChat row and
        // its divider view are hidden. Card has no divider to hide. The flags are never reset, so
        // a later response can add methods but never remove them.
        if (alipay_yn) {
            rlAlipay.setVisibility(View.VISIBLE);
        } else {
            rlAlipay.setVisibility(View.GONE);
            viewAlipay.setVisibility(View.GONE);
        }
        if (wchatpay_yn) {
            rlWcharpay.setVisibility(View.VISIBLE);
        } else {
            rlWcharpay.setVisibility(View.GONE);
            viewWcharpay.setVisibility(View.GONE);
        }
        if (cardpay_yn) {
            rlCardpay.setVisibility(View.VISIBLE);
        } else {
            rlCardpay.setVisibility(View.GONE);
        }
    }
}

/*
 * Shows a crowdfunding page in a WebView, with a bottom button that follows the cfstatus extra and
 * a purchase popup that places an order. initToolBar reads the intent extras, works out the order
 * total and builds both popups, and initData configures and loads the WebView. onResume fetches
 * the balance, and showUserBalance stores it and relabels the popup. The popup's confirm button
 * opens registration or recharge, or sends the order; showOrderCrowdFunding then reloads the page,
 * refreshes the balance and shows the success popup.
 */
package com.lanratra.musicservice.webview;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratra.musicservice.R;
import com.lanratra.musicservice.application.MyApplication;
import com.lanratra.musicservice.base.BaseActivity;
import com.lanratra.musicservice.dialog.PopupWindowCrwodFundingCreator;
import com.lanratra.musicservice.dialog.PopupWindowCrwodFundingSuccessCreator;
import com.lanratra.musicservice.exchange.bean.OrderCrowdFundingBean;
import com.lanratra.musicservice.exchange.contact.OrderCrowdFundingContract;
import com.lanratra.musicservice.exchange.persenter.OrderCrowdFundingPresenter;
import com.lanratra.musicservice.mine.index.bean.UserBalanceBean;
import com.lanratra.musicservice.mine.index.contact.UserBalanceContract;
import com.lanratra.musicservice.mine.index.presenter.UserBalancePresenter;
import com.lanratra.musicservice.mine.recharge.RechargeInfoActivity;
import com.lanratra.musicservice.mine.registerphone.RegisterPhoneActivity;
import com.lanratra.musicservice.network.HostSetting;
import com.lanratra.musicservice.utils.JsonUtils;
import com.lanratra.musicservice.utils.ToastUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Serves as the view for two presenters: balance results come back in showUserBalance, and order
 * results come back in showOrderCrowdFunding.
 */
public class CrwodFundingWebviewActivity extends BaseActivity implements UserBalanceContract.IUserBalanceView, OrderCrowdFundingContract.IOrderCrowdFundingView, View.OnClickListener {
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_success)
    TextView tvSuccess;
    private String url;

    private PopupWindowCrwodFundingCreator crwod_funding_popWindow;
    private View crwod_funding_popView;
    /**
     * Crowdfunding item id from the intent, set to 1 when the extra is missing. It is sent with
     * the order and placed in the order page address.
     */
    private Long itemCfId;
    private UserBalanceContract.IUserBalancePresenter userBalancePresenter;
    /**
     * Minimum quantity and unit price from the intent, both 0 when missing; their product is the
     * order total.
     */
    private double min_num;
    private double cfPrice;
    /**
     * Last balance reported by showUserBalance. It stays 0 until the first response arrives, so
     * before then any positive total counts as more than the balance.
     */
    private double user_balance;

    private PopupWindowCrwodFundingSuccessCreator crwod_funding_success_popWindow;
    private View crwod_funding_success_popView;
    private OrderCrowdFundingContract.IOrderCrowdFundingPresenter orderCrowdFundingPresenter;
    private Map<String, Object> orderCrowdFundingparams;

    private int cfstatus;
    /**
     * Order total rounded to three decimals. It is compared with user_balance to choose between
     * recharging and ordering.
     */
    private double finish_money = 0;
    private ImageView crwod_funding_iv_icon_balance_less_tips;
    TextView crwod_funding_tv_login_success;
    private RelativeLayout crwod_funding_rl_top;
    private TextView crwod_funding_tv_crwod_info;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crwod_funding_webview);
        ButterKnife.bind(this);
    }

    /**
     * Both popups share this listener: whichever one closes, the dimmed window returns to full
     * opacity and the bottom button's text is centred again.
     */
    private PopupWindow.OnDismissListener mDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            setBackgroundAlpha(1f);
            tvSuccess.setGravity(Gravity.CENTER);
        }
    };
    /**
     * True when the intent asks for the purchase popup to open by itself once the window gains
     * focus.
     */
    private boolean pop_show;

    @Override
    public void initToolBar() {
        pop_show = getIntent().getBooleanExtra("pop_show", false);
        itemCfId = getIntent().getLongExtra("itemCfId", 1);
        min_num = getIntent().getDoubleExtra("min_num", 0);
        cfPrice = getIntent().getDoubleExtra("cfPrice", 0);
        cfstatus = getIntent().getIntExtra("cfstatus", 0);
        // Only status 2 enables the button; 1 and 3 disable it with the pale background, and any
        // other value leaves the button as the layout defines it.
        if (cfstatus == 2) {
            tvSuccess.setText("立即支持");
            tvSuccess.setGravity(Gravity.CENTER);
            tvSuccess.setBackgroundResource(R.drawable.login_yellow_change_rectangle_12);
            tvSuccess.setEnabled(true);
        } else if (cfstatus == 1) {
            tvSuccess.setText("即将开始");
            tvSuccess.setGravity(Gravity.CENTER);
            tvSuccess.setBackgroundResource(R.drawable.register_ffeb99_rectangle_12);
            tvSuccess.setEnabled(false);
        } else if (cfstatus == 3) {
            tvSuccess.setGravity(Gravity.CENTER);
            tvSuccess.setText("众筹结束");
            tvSuccess.setBackgroundResource(R.drawable.register_ffeb99_rectangle_12);
            tvSuccess.setEnabled(false);
        }

        crwod_funding_popWindow = new PopupWindowCrwodFundingCreator(this);
        crwod_funding_popView = View.inflate(this, R.layout.pop_crwod_funding, null);
        crwod_funding_popWindow.setPopView(crwod_funding_popView, (int) getResources().getDimension(R.dimen.dimens_450_dp));
        // Neither popup closes on an outside touch or takes focus, so they are closed through
        // their buttons or from code.
        crwod_funding_popWindow.setOutsideTouchable(false);
        crwod_funding_popWindow.setFocusable(false);
        crwod_funding_popWindow.setOnDismissListener(mDismissListener);

        TextView tvPrice = crwod_funding_popView.findViewById(R.id.tv_price);
        TextView tvNumber = crwod_funding_popView.findViewById(R.id.tv_number);
        TextView tvMoney = crwod_funding_popView.findViewById(R.id.tv_money);
        crwod_funding_iv_icon_balance_less_tips = crwod_funding_popView.findViewById(R.id.iv_icon_balance_less_tips);
        crwod_funding_tv_crwod_info = crwod_funding_popView.findViewById(R.id.tv_crwod_info);
        crwod_funding_rl_top = crwod_funding_popView.findViewById(R.id.rl_top);

        tvPrice.setText("¥" + cfPrice);
        tvNumber.setText("" + String.format(Locale.ENGLISH, "%.4f", min_num));
        // Formatting with "%.3f" and parsing back keeps finish_money equal to the amount shown.
        // For example, min_num 3 and cfPrice 0.3333 give 0.9999, which is shown as 1.000 and
        // stored as 1.0. Locale.ENGLISH keeps the decimal separator a dot, so parseDouble accepts
        // the text.
        finish_money = Double.parseDouble(String.format(Locale.ENGLISH, "%.3f", min_num * cfPrice));
        tvMoney.setText("¥" + String.format(Locale.ENGLISH, "%.3f", min_num * cfPrice));

        ImageView iv_close_buy_music_pop = crwod_funding_popView.findViewById(R.id.iv_close_buy_music_pop);
        iv_close_buy_music_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBackgroundAlpha(1f);
                crwod_funding_popWindow.dismiss();
            }
        });


        crwod_funding_tv_login_success = crwod_funding_popView.findViewById(R.id.tv_login_success);
        crwod_funding_tv_login_success.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty token sends the user to registration. Otherwise a total above the
                // cached balance leads to recharge, and only a total the balance covers places the
                // order.
                if (!TextUtils.isEmpty(MyApplication.getInstance().getUserStatu().getToken())) {

                    if (finish_money > user_balance) {
                        startActivity(RechargeInfoActivity.class);
                    } else {
                        getOrderCrowdFunding(itemCfId);
                    }

                } else {
                    startActivity(RegisterPhoneActivity.class);
                }

            }
        });

        //众筹成功
        crwod_funding_success_popWindow = new PopupWindowCrwodFundingSuccessCreator(this);
        crwod_funding_success_popView = View.inflate(this, R.layout.pop_crwod_funding_success, null);
        crwod_funding_success_popWindow.setPopView(crwod_funding_success_popView, (int) getResources().getDimension(R.dimen.dimens_450_dp));
        crwod_funding_success_popWindow.setOutsideTouchable(false);
        crwod_funding_success_popWindow.setFocusable(false);
        crwod_funding_success_popWindow.setOnDismissListener(mDismissListener);

        //关闭众筹成功pop的逻辑
        ImageView iv_close_support_success_pop = crwod_funding_success_popView.findViewById(R.id.iv_close_buy_music_pop);
        // Closing the success popup also closes the purchase popup beneath it if it is still
        // showing, and only then restores the background.
        iv_close_support_success_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crwod_funding_success_popWindow.dismiss();

                if (crwod_funding_popWindow.isShowing()) {
                    crwod_funding_popWindow.dismiss();
                }

                setBackgroundAlpha(1f);
            }
        });

        //查看订单
        TextView tv_see_collect_account = crwod_funding_success_popView.findViewById(R.id.tv_exchange_success);
        // Closes both popups and opens the order page in WebviewActivity, with the current login
        // token and itemCfId as query parameters.
        tv_see_collect_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crwod_funding_success_popWindow.dismiss();

                if (crwod_funding_popWindow.isShowing()) {
                    crwod_funding_popWindow.dismiss();
                }

                final String url = "https://h5.example:9000/h5/index.html#/order?token=" + MyApplication.getInstance().getUserStatu().getToken() + "&itemCfId=" + String.valueOf(itemCfId) + "&app=1";
                setBackgroundAlpha(1f);
                Bundle bundle = new Bundle();
                bundle.putString("title", "认购订单");
                bundle.putString("url", url);
                startActivity(WebviewActivity.class, bundle);
            }
        });

    }

    @Override
    public void initData() {
        setMusitPlay(false, false);
        ivBack.setOnClickListener(this);
        // JavaScript must be on for the page to call the android interface added below.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        WebSettings webSetting = webview.getSettings();
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setSupportZoom(true);
        webSetting.setAllowFileAccess(true);
        // Mixed content mode exists only from Lollipop; on those versions the page may load http
        // resources inside an https page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        // initweb passes the url extra through HostSetting.apply before loading it.
        initweb(url);
        tvSuccess.setOnClickListener(this);
        // Exposes JsInteration to page scripts as window.android, so a page can call
        // android.hideView().
        webview.addJavascriptInterface(new  JsInteration(), "android");
    }


    private void initweb(String url) {
        webview.loadUrl(HostSetting.apply(url));
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding.
                handler.cancel();
            }

            @Override
            public void onFormResubmission(WebView view, Message dontResend, Message resend) {

                // Form data is sent again on reload without asking the user.
                resend.sendToTarget();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true consumes every link navigation inside the page, so clicked links
                // do not load in this WebView.
                return true;
            }

        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

            }


        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The balance is fetched again each time the screen resumes, for example after the
        // recharge screen, so user_balance and the popup label stay current.
        getUserBalance();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Dims the page and opens the purchase popup. Clicks arrive only while the button is
            // enabled, and cfstatus 1 and 3 turn it off.
            case R.id.tv_success:
                setBackgroundAlpha(0.6f);
                crwod_funding_popWindow.show();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 让WebView能够返回前一个页面
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();                   //goBack()表示返回webView的上一页面
            // The bottom button is made visible again, since the page may have hidden it through
            // hideView.
            tvSuccess.setVisibility(View.VISIBLE);

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean isShow = false;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // isShow limits the automatic popup to the first time the window gains focus, and waiting
        // for focus means the window is already on screen.
        if (pop_show && hasFocus && !isShow) {
            isShow = true;
            crwod_funding_popWindow.show();
            setBackgroundAlpha(0.6f);
        }

    }

    @Override
    public void showNetError(String msg) {
        super.showNetError(msg);
        ToastUtils.showShort(this, msg);

    }

    private void getUserBalance() {
        // The presenter is created on first use and reused on later refreshes.
        if (userBalancePresenter == null) {
            userBalancePresenter = new UserBalancePresenter(this);
        }
        userBalancePresenter.getUserBalanceFromNet(this);
    }

    @Override
    public void showUserBalance(String response) {
        // getData is the balance. A total above it switches the popup to the recharge label and
        // low-balance tip; otherwise the popup shows the support label. For example, a total of
        // 1.0 against a balance of 0.5 shows the low-balance tip. The top row is made visible in
        // both branches.
        UserBalanceBean bean = JsonUtils.getResponseObject(response, UserBalanceBean.class);
        user_balance = bean.getData();
        if (finish_money > bean.getData()) {
            crwod_funding_rl_top.setVisibility(View.VISIBLE);
            crwod_funding_tv_login_success.setText("充值并兑换");
            crwod_funding_iv_icon_balance_less_tips.setImageResource(R.mipmap.icon_balance_less_tips);
            crwod_funding_tv_crwod_info.setText("当前账户余额不足");
        } else {
            crwod_funding_rl_top.setVisibility(View.VISIBLE);
            crwod_funding_tv_login_success.setText("立即支持");
            crwod_funding_iv_icon_balance_less_tips.setImageResource(R.mipmap.icon_balance_less_yellow_tips);
            crwod_funding_tv_crwod_info.setText("下单后不支持取消");
        }
    }


    private void getOrderCrowdFunding(Long itemCfId) {
        if (orderCrowdFundingPresenter == null) {
            orderCrowdFundingPresenter = new OrderCrowdFundingPresenter(this);
        }

        if (orderCrowdFundingparams == null) {
            orderCrowdFundingparams = new HashMap<>();
        }
        // The map is reused, so clearing it keeps the request body to the single itemCfId key, for
        // example {"itemCfId":5}.
        orderCrowdFundingparams.clear();
        orderCrowdFundingparams.put("itemCfId", itemCfId);
        orderCrowdFundingPresenter.getOrderCrowdFundingFromNet(new JSONObject(orderCrowdFundingparams).toString(), this);
    }

    @Override
    public void showOrderCrowdFunding(String response) {
        // Reloads the page and fetches the balance again so both reflect the new order, then shows
        // the success popup over the purchase popup with the screen dimmed.
        webview.reload();
        getUserBalance();
        final OrderCrowdFundingBean bean = JsonUtils.getResponseObject(response, OrderCrowdFundingBean.class);
        crwod_funding_success_popWindow.show();
        setBackgroundAlpha(0.6f);
    }


    /**
     * Dims the whole activity window. The value 1f clears FLAG_DIM_BEHIND and restores full
     * opacity; any other value, such as 0.6f, sets the flag with that alpha. The exact float
     * comparison works because callers pass the literal 1f.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1f) {
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        this.getWindow().setAttributes(lp);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void setListener() {

    }

    public class JsInteration {
        @JavascriptInterface
        public void hideView() {
            // The page calls this on the WebView's JavaScript thread; views change on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvSuccess.setVisibility(View.GONE);
                }
            });
        }
    }
}

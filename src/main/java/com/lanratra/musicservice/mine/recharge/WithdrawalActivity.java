/*
 * Lets a user withdraw balance to a default payout account. onResume fetches the account list and
 * the balance through two presenters, and their callbacks fill account_id, withdraw_fee,
 * withdrawal_state and user_balance. The amount watcher and the fill-all button compute a fee of
 * 1% with a 2.00 floor through getServicePrice and show it in tvGetMoney. The confirm button
 * checks identity status from MyApplication, then that an account exists, that the amount is not
 * below 10 and that a default account id is set, before commitAccountApplyWithdraw posts the
 * request as JSON. A successful submit or any network error finishes the activity.
 */
package com.lanratra.musicservice.mine.recharge;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanratra.musicservice.R;
import com.lanratra.musicservice.application.MyApplication;
import com.lanratra.musicservice.base.BaseActivity;
import com.lanratra.musicservice.dialog.DialogFragmentHelper;
import com.lanratra.musicservice.dialog.IDialogResultListener;
import com.lanratra.musicservice.dialog.PopupWindowCreator;
import com.lanratra.musicservice.mine.identity.IdentityNameActivity;
import com.lanratra.musicservice.mine.index.bean.UserBalanceBean;
import com.lanratra.musicservice.mine.index.contact.UserBalanceContract;
import com.lanratra.musicservice.mine.index.presenter.UserBalancePresenter;
import com.lanratra.musicservice.mine.recharge.bean.WithDrawalTypeBean;
import com.lanratra.musicservice.mine.recharge.contact.AccountApplyWithdrawContract;
import com.lanratra.musicservice.mine.recharge.contact.WithDrawalTypeContract;
import com.lanratra.musicservice.mine.recharge.persenter.AccountApplyWithdrawPresenter;
import com.lanratra.musicservice.mine.recharge.persenter.WithDrawalTypePresenter;
import com.lanratra.musicservice.utils.DoubleUtils;
import com.lanratra.musicservice.utils.JsonUtils;
import com.lanratra.musicservice.utils.OneClickUtils;
import com.lanratra.musicservice.utils.ToastUtils;
import com.lanratra.musicservice.utils.view.HWEditText;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as the view for three presenters: showUserBalance, showWithDrawalType and
 * showAccountApplyWithdrawAccount run when their requests return, and showNetError runs on
 * failure. Fields those callbacks set, such as user_balance and account_id, stay unset until the
 * replies arrive.
 */
public class WithdrawalActivity extends BaseActivity implements UserBalanceContract.IUserBalanceView, AccountApplyWithdrawContract.IAccountApplyWithdrawView, WithDrawalTypeContract.IWithDrawalTypeView, View.OnClickListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_explain)
    ImageView ivExplain;
    @BindView(R.id.edit_input_money)
    HWEditText editInputMoney;
    @BindView(R.id.tv_input_money_sign)
    TextView tvInputMoneySign;
    @BindView(R.id.tv_money_number_info)
    TextView tvMoneyNumberInfo;
    @BindView(R.id.tv_input_money)
    TextView tvInputMoney;
    @BindView(R.id.tv_input_money_info)
    TextView tvInputMoneyInfo;
    @BindView(R.id.tv_get_money)
    TextView tvGetMoney;
    @BindView(R.id.tv_success)
    TextView tvSuccess;
    @BindView(R.id.tv_bill_name)
    TextView tvBillName;
    @BindView(R.id.rl_bill_name)
    RelativeLayout rlBillName;
    @BindView(R.id.tv_choose_name)
    TextView tvChooseName;
    @BindView(R.id.iv_choose_yn)
    ImageView ivChooseYn;
    @BindView(R.id.view_seat)
    View viewSeat;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.rl_center)
    RelativeLayout rlCenter;
    /**
     * Fee reported on the default account. It stays 0.00 until showWithDrawalType finds one, and
     * while it is 0.00 the amount watcher shows no fee.
     */
    private double withdraw_fee=0.00;
    private double service_fee;//手续费
    private String user_balance;//用户余额
    private PopupWindowCreator pop;
    private View pop_view;
    private UserBalanceContract.IUserBalancePresenter mPresenter;
    /**
     * Holds the field's content as it was before the current edit, captured in beforeTextChanged;
     * afterTextChanged reads its length and value.
     */
    private CharSequence temp;
    /**
     * Id of the default account taken from showWithDrawalType. It is null until one is found, and
     * onClick refuses to submit while it is null or 0.
     */
    private Long account_id;
    private WithDrawalTypeBean bean;
    private int withdrawal_state=0;//0为没有提现账户，1为有提现账户
    private AccountApplyWithdrawContract.IAccountApplyWithdrawPresenter accountApplyWithdrawPresenter;
    /**
     * Request body map, created once and cleared before each submit so that no key from an earlier
     * call remains.
     */
    private Map<String, Object> accountApplyWithdrawparams;
    private WithDrawalTypeContract.IWithDrawalTypePresenter withDrawalTypePresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal);
    }

    @Override
    public void initToolBar() {
        setMusitPlay(false, false);
    }

    @Override
    public void setListener() {
        // All five clickable views route to onClick, which switches on the view id.
        tvSuccess.setOnClickListener(this);
        ivExplain.setOnClickListener(this);
        rlBillName.setOnClickListener(this);
        rlBack.setOnClickListener(this);
        tvInputMoneySign.setOnClickListener(this);

    }

    @Override
    public void initData() {
        // Initial label; showUserBalance overwrites it once the balance arrives.
        tvInputMoneyInfo.setText(Html.fromHtml("可提现金额：<font color='#111111'>281.50</font>"));

        // The explain popup is built once and reused. iv_explain shows it, and both its cancel
        // icon and the dismiss listener set the window alpha back to 1.0.
        pop = new PopupWindowCreator(this);
        pop_view = View.inflate(this, R.layout.pop_get_money_info, null);
        pop.setPopView(pop_view);
        //不可触及弹窗外
        pop.setOutsideTouchable(false);
        //可获得焦点
        pop.setFocusable(true);
        pop.setOnDismissListener(mDismissListener);
        pop_view.findViewById(R.id.iv_cancle) .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBackgroundAlpha(1.0f);
                pop.dismiss();
            }
        });

        //输入金额监听
        editInputMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp=s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A lone "." becomes "0.", as on the recharge screen, so it parses as a number.
                if (s.toString().equals(".")) s.insert(0, "0");
                // The button colour tracks whether temp is non-empty. The fee is recomputed only
                // after a default account has set withdraw_fee, and always with the fixed 0.01
                // rate. For example, temp "150" gives 1.50, raised to the 2.0 floor and shown as
                // "2.0 元".
                if(temp.length()>0){
                    tvSuccess.setBackgroundResource(R.drawable.exchange_yellow_change_rectangle_12);
                    if (withdraw_fee!=0.00){
                        service_fee=getServicePrice(Double.parseDouble(temp.toString()),0.01);
                        tvGetMoney.setText(service_fee+" 元");
                    }
                }else {
                    tvSuccess.setBackgroundResource(R.drawable.register_ffeb99_rectangle_12);
                }
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes back, so an account picked in WithDrawalTypeActivity and
        // the current balance are fetched again; both replies arrive through the show callbacks.
        getwithDrawalType();
        getUserBalance();
    }

    @Override
    public void onClick(View view) {
        // A tap within OneClickUtils' debounce window is dropped for every clickable view here.
        if (OneClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_explain://弹出提示
                pop.show();
                setBackgroundAlpha(0.6f);
                break;
            case R.id.rl_back://返回
                finish();
                break;
            case R.id.tv_success://确定提现
                // Identity status is checked in order. Status 1 or 4 leads to the verification
                // prompt and 2 to a waiting toast. Only then is the presence of any payout account
                // checked, before the nested switch below runs.
                if(MyApplication.getInstance().getUserStatu().getStatusIdentity()==1||MyApplication.getInstance().getUserStatu().getStatusIdentity()==4){
                    DialogFragmentHelper.showBillRemindDialog("认证后可进行提现?", "前往认证", getSupportFragmentManager(), new IDialogResultListener<String>() {
                        @Override
                        public void onDataResult(String result) {
                            if(result.equals("confirm")){
                                startActivity(IdentityNameActivity.class);
                            }
                        }
                    }, true);
                    break;
                }else if(MyApplication.getInstance().getUserStatu().getStatusIdentity()==2){
                    ToastUtils.showShort(WithdrawalActivity.this,"认证审核中，请耐心等待");
                    break;
                }
                if(withdrawal_state==0){
                    ToastUtils.showShort(WithdrawalActivity.this,"请您添加提现账户");
                    break;
                }
                //用户类型，1还未认证提现提示也认证，2为认证中请等待弹出toast,3可通过审核，4未能通过审核，请重新认证:
                int statusIdentity = MyApplication.getInstance().getUserStatu().getStatusIdentity();
                // Status is read again here. Case 3 validates and submits, 1 and 4 show the
                // verification prompt, and any other value shows the pending toast.
                switch (statusIdentity) {
                    case 3:
                        //判断金额是否大于10
                        if (TextUtils.isEmpty(editInputMoney.getText().toString())){
                            ToastUtils.showShort(WithdrawalActivity.this,"请输入金额");
                            break;
                        }
                        // The text is parsed as a plain double. For example, "9.99" is rejected
                        // below, while "10" passes because the test is money<10.
                        double money = Double.parseDouble(editInputMoney.getText().toString());
                        if (money<10){
                            ToastUtils.showShort(WithdrawalActivity.this,"单笔提现金额需大于10元");
                            break;
                        }else {
                            // null: none of the accounts is marked default.
                            if (account_id==null||account_id==0){
                                DialogFragmentHelper.showBillRemindDialog("认证后可进行提现", "前往认证", getSupportFragmentManager(), new IDialogResultListener<String>() {
                                    @Override
                                    public void onDataResult(String result) {
                                        if(result.equals("confirm")){
                                            startActivity(IdentityNameActivity.class);
                                        }
                                    }
                                }, true);
                                break;
                            }else {
                                //提现网络请求
                                commitAccountApplyWithdraw(account_id,money,service_fee);
                            }
                        }
                        break;
                    case 4://未能通过审核，请重新认证
                    case 1://提现弹出框
                        DialogFragmentHelper.showBillRemindDialog("认证后可进行提现?", "前往认证", getSupportFragmentManager(), new IDialogResultListener<String>() {
                            @Override
                            public void onDataResult(String result) {
                                if(result.equals("confirm")){
                                    startActivity(IdentityNameActivity.class);
                                }
                            }
                        }, true);
                        break;
                    default:
                        ToastUtils.showShort(WithdrawalActivity.this,"审核中，请耐心等待");
                        break;
                }

                    // The breaks at the status and account checks above leave the outer switch
                    // directly, while those inside the inner switch only leave the inner switch,
                    // so this break ends the tv_success case.
                    break;
            case R.id.tv_input_money_sign:
                // Nothing to fill in before showUserBalance has the balance.
                if (user_balance==null){
                    break;
                }
                // Fills the field with the balance at two decimals; Locale.ENGLISH keeps a dot so
                // the text parses back as a double. The fee is then computed from the balance
                // whether or not withdraw_fee is set. For example, 281.5 × 0.01 = 2.815, rounded
                // up to 2.82.
                editInputMoney.setText(String.format(Locale.ENGLISH, "%.2f", Double.parseDouble(user_balance)));
                service_fee=getServicePrice(Double.parseDouble(user_balance),0.01);
                tvGetMoney.setText(service_fee+" 元");
                break;
            case R.id.rl_bill_name:
                //认证后可以进入该界面
                if(MyApplication.getInstance().getUserStatu().getStatusIdentity()!=3){
                    DialogFragmentHelper.showBillRemindDialog("认证后可进行提现", "前往认证", getSupportFragmentManager(), new IDialogResultListener<String>() {
                        @Override
                        public void onDataResult(String result) {
                            if(result.equals("confirm")){
                                startActivity(IdentityNameActivity.class);
                            }
                        }
                    }, true);
                    break;
                }
                    startActivity(WithDrawalTypeActivity.class);
                    break;
        }

    }
    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Alpha applies to the whole activity window. Values other than 1 also set FLAG_DIM_BEHIND
        // and exactly 1 clears it, so each 0.6 call on show needs a matching 1.0 on dismiss.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0 - 1.0
        if (bgAlpha == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }
    /**
     * Restores full window opacity whenever the popup reports a dismissal, so the dim is cleared
     * even when the popup closes without the iv_cancle handler.
     */
    private PopupWindow.OnDismissListener mDismissListener = new PopupWindow.OnDismissListener() {

        @Override
        public void onDismiss() {
            setBackgroundAlpha(1f);
            pop.dismiss();
        }
    };
    @Override
    public void loadData() {

    }
    /**
     * Computes the fee as amount × rate in BigDecimal, with a floor of 2.0, rounded up to two
     * decimals. For example, 150 × 0.01 = 1.5 becomes 2.0, and 250.55 × 0.01 = 2.5055 becomes
     * 2.51.
     */
    private double getServicePrice(Double amount, Double rate) {
        double multiply = BigDecimal.valueOf(amount).multiply(BigDecimal.valueOf(rate)).doubleValue();
        //双精度浮点型不精确，所以采用BigDecimal
        if (multiply<2.0){
            multiply=2.0;
        }
        // RoundingMode.UP raises any nonzero digit past the second place. valueOf takes the
        // product's decimal digits, not its binary value, so 2.01 stays 2.01.
        return BigDecimal.valueOf(multiply).setScale(2, RoundingMode.UP).doubleValue();
    }



    /**
     * Creates the presenter on first use and reuses it on later onResume calls; the reply comes
     * back through showWithDrawalType.
     */
    private void getwithDrawalType() {
        if (withDrawalTypePresenter == null) {
            withDrawalTypePresenter = new WithDrawalTypePresenter(this);
        }
        withDrawalTypePresenter.getWithDrawalTypeFromNet(this);
    }

    @Override
    public void showWithDrawalType(String response) {
        bean = JsonUtils.getResponseObject(response, WithDrawalTypeBean.class);
        // withdrawal_state records only whether any account exists. The default-account details
        // below come only from list entry 0, so later entries are never read.
        if (bean.getData()==null||bean.getData().size()==0){
            withdrawal_state=0;
            ivChooseYn.setVisibility(View.GONE);
            tvChooseName.setVisibility(View.GONE);
            tvBillName.setVisibility(View.VISIBLE);
        }else {
            withdrawal_state=1;
        }
        // When entry 0 is not marked default, account_id, withdraw_fee and the shown account keep
        // their previous values.
        if (bean.getData()!=null&&bean.getData().size()!=0&&bean.getData().get(0).getIsDefault()==1) {
            account_id=bean.getData().get(0).getAccountId();
            withdraw_fee=bean.getData().get(0).getWithdrawFee();
            ivChooseYn.setVisibility(View.VISIBLE);
            tvChooseName.setVisibility(View.VISIBLE);
            tvBillName.setVisibility(View.GONE);
            // accountType 1, 2 or 3 picks the label and icon; any other value leaves the previous
            // text and image in place.
            switch (bean.getData().get(0).getAccountType()){
                case 1:
                    tvChooseName.setText("支付宝");
                    ivChooseYn.setImageResource(R.mipmap.icon_collection_alipay);
                    break;
                case 2:
                    tvChooseName.setText("微信");
                    ivChooseYn.setImageResource(R.mipmap.icon_wchat_pay);
                    break;
                case 3:
                    tvChooseName.setText("银行卡");
                    ivChooseYn.setImageResource(R.mipmap.icon_card_pay);
            }
        }
    }

    /**
     * The third argument receives the computed fee from onClick and is sent under the key feeRate.
     * The map is serialized through org.json into the string the presenter posts.
     */
    private void commitAccountApplyWithdraw(Long accountId, double amount, double feeRate) {
        if (accountApplyWithdrawPresenter == null) {
            accountApplyWithdrawPresenter = new AccountApplyWithdrawPresenter(this);
        }
        if (accountApplyWithdrawparams == null) {
            accountApplyWithdrawparams = new HashMap<>();
        }
        accountApplyWithdrawparams.clear();
        accountApplyWithdrawparams.put("accountId",accountId);
        accountApplyWithdrawparams.put("amount",amount);
        accountApplyWithdrawparams.put("feeRate",feeRate);

        accountApplyWithdrawPresenter.setAccountApplyWithdrawFromNet(new JSONObject(accountApplyWithdrawparams).toString(), WithdrawalActivity.this);
    }
    @Override
    public void showAccountApplyWithdrawAccount(String response) {
        // Asks for a fresh balance, confirms with a toast and closes the screen.
        getUserBalance();
        ToastUtils.showShort(WithdrawalActivity.this,"提现申请已提交");
        finish();
    }
                                    //获取余额

    private void getUserBalance() {
        // Created on first use and shared by onResume and the submit callback.
        if (mPresenter == null) {
            mPresenter = new UserBalancePresenter(this);
        }
        mPresenter.getUserBalanceFromNet(this);
    }

    @Override
    public void showUserBalance(String response) {
        UserBalanceBean userBalanceBean = JsonUtils.getResponseObject(response, UserBalanceBean.class);
        // user_balance keeps the string form of DoubleUtils.changeTwoFloorSpot's result for the
        // fill-all button, which does nothing while it is still null.
        user_balance = DoubleUtils.changeTwoFloorSpot(userBalanceBean.getData())+"";
        // Locale.ENGLISH forces a dot as the decimal separator regardless of the device locale.
        tvInputMoneyInfo.setText("可提现金额："+String.format(Locale.ENGLISH, "%.2f", userBalanceBean.getData()));
    }

    @Override
    public void showNetError(String error) {
        // Any presenter failure, including the balance and account-list fetches started in
        // onResume, shows the message and closes the screen.
        super.showNetError(error);
        ToastUtils.showShort(WithdrawalActivity.this,error);
        finish();
    }
}

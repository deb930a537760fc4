/*
 * Offers the withdrawal account types the server allows, then opens the matching add screen.
 * initData asks the presenter for the allowed types; showWithdrawPayType receives the JSON, sets
 * one flag per known id, and shows or hides the Alipay, WeChat and card rows. Taps go through a
 * fast-click guard, and each row starts its add screen with an accountType extra of 1, 2 or 3.
 */
package com.lanratra.musicservice.mine.recharge.choose;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.lanratra.musicservice.R;
import com.lanratra.musicservice.base.BaseActivity;
import com.lanratra.musicservice.mine.recharge.bean.PayTypeBean;
import com.lanratra.musicservice.mine.recharge.choose.contact.WithdrawPayTypeContract;
import com.lanratra.musicservice.mine.recharge.choose.persenter.WithdrawPayTypePresenter;
import com.lanratra.musicservice.utils.JsonUtils;
import com.lanratra.musicservice.utils.OneClickUtils;

import java.util.List;

public class AddTypeActivity extends BaseActivity implements WithdrawPayTypeContract.IWithdrawPayTypeView, View.OnClickListener {
    @BindView(R.id.view_seat)
    View viewSeat;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.iv_collection_alipay)
    ImageView ivCollectionAlipay;
    @BindView(R.id.iv_wchat_pay)
    ImageView ivWchatPay;
    @BindView(R.id.iv_card_pay)
    ImageView ivCardPay;
    @BindView(R.id.rl_alipay)
    RelativeLayout rlAlipay;
    @BindView(R.id.rl_wchat_pay)
    RelativeLayout rlWchatPay;
    @BindView(R.id.rl_card_pay)
    RelativeLayout rlCardPay;
    @BindView(R.id.view_alipay)
    View viewAlipay;
    @BindView(R.id.view_wchat_pay)
    View viewWchatPay;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    private WithdrawPayTypeContract.IWithdrawPayTypePresenter withdrawPayTypePresenter;
    /**
     * These flags only ever go from false to true, in showWithdrawPayType, and they decide which
     * rows stay visible.
     */
    private boolean alipay_yn = false;
    private boolean wchatpay_yn = false;
    private boolean cardpay_yn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_type);
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void setListener() {
        rlAlipay.setOnClickListener(this);
        rlWchatPay.setOnClickListener(this);
        rlCardPay.setOnClickListener(this);
        rlBack.setOnClickListener(this);
    }


    @Override
    public void loadData() {

    }

    @Override
    public void initData() {
        getPayType();
    }

    @Override
    public void onClick(View view) {
        // Drops any tap for which OneClickUtils.isFastClick returns true, so a double tap does not
        // open two add screens.
        if (OneClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            // Alipay (1) and WeChat (2) share AddTypeAlipayActivity, which reads accountType to
            // tell them apart; bank card (3) uses AddTypeCardActivity.
            case R.id.rl_alipay:
                Bundle bundle = new Bundle();
                bundle.putInt("accountType", 1);
                startActivity(AddTypeAlipayActivity.class, bundle);
                break;
            case R.id.rl_wchat_pay:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("accountType", 2);
                startActivity(AddTypeAlipayActivity.class, bundle1);
                break;
            case R.id.rl_card_pay:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("accountType", 3);
                startActivity(AddTypeCardActivity.class, bundle2);
                break;
            case R.id.rl_back:
                finish();
                break;
        }
    }

    private void getPayType() {
        // The presenter is made on first use and reused on later calls.
        if (withdrawPayTypePresenter == null) {
            withdrawPayTypePresenter = new WithdrawPayTypePresenter(this);
        }
        withdrawPayTypePresenter.getWithdrawPayTypeFromNet(this);
    }

    @Override
    public void showWithdrawPayType(String result) {
        // Each entry's id selects a type: 1 Alipay, 2 WeChat, 3 card; other ids are ignored. If
        // data holds ids 1 and 3, the WeChat row and viewWchatPay are hidden while Alipay and card
        // stay visible. An empty data list hides all three rows.
        PayTypeBean payTypeBean = JsonUtils.getResponseObject(result, PayTypeBean.class);
        List<PayTypeBean.DataBean> data = payTypeBean.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId() == 1) {
                alipay_yn = true;
            }
            if (data.get(i).getId() == 2) {
                wchatpay_yn = true;
            }
            if (data.get(i).getId() == 3) {
                cardpay_yn = true;
            }
        }
        if (alipay_yn) {
            rlAlipay.setVisibility(View.VISIBLE);
        } else {
            rlAlipay.setVisibility(View.GONE);
            viewAlipay.setVisibility(View.GONE);
        }
        if (wchatpay_yn) {
            rlWchatPay.setVisibility(View.VISIBLE);
        } else {
            rlWchatPay.setVisibility(View.GONE);
            viewWchatPay.setVisibility(View.GONE);
        }
        // The card row has no extra view to hide alongside it.
        if (cardpay_yn) {
            rlCardPay.setVisibility(View.VISIBLE);
        } else {
            rlCardPay.setVisibility(View.GONE);
        }
    }
}

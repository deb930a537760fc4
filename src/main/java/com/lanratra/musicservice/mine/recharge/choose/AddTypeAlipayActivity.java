/*
 * Adds an Alipay or WeChat withdrawal account. The name field is filled from the current user's
 * real name and locked, initData reads accountType to pick the title, and save validates the
 * inputs before the presenter sends them as JSON. A successful callback opens
 * WithDrawalTypeActivity and closes this screen; a network error is shown as a toast.
 */
package com.lanratra.musicservice.mine.recharge.choose;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanratra.musicservice.R;
import com.lanratra.musicservice.application.MyApplication;
import com.lanratra.musicservice.base.BaseActivity;
import com.lanratra.musicservice.mine.recharge.WithDrawalTypeActivity;
import com.lanratra.musicservice.mine.recharge.choose.contact.AddTypeAlipayContract;
import com.lanratra.musicservice.mine.recharge.choose.persenter.AddTypeAlipayPresenter;
import com.lanratra.musicservice.utils.OneClickUtils;
import com.lanratra.musicservice.utils.ToastUtils;
import com.lanratra.musicservice.utils.view.HWEditText;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AddTypeAlipayActivity extends BaseActivity implements AddTypeAlipayContract.IAddTypeAlipayView, View.OnClickListener {
    @BindView(R.id.view_seat)
    View viewSeat;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.tv_tltle)
    TextView tvTltle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.edit_input_name)
    HWEditText editInputName;
    @BindView(R.id.rl_input_name)
    RelativeLayout rlInputName;
    @BindView(R.id.tv_account_number)
    TextView tvAccountNumber;
    @BindView(R.id.edit_input_account_number)
    HWEditText editInputAccountNumber;
    @BindView(R.id.rl_input_account_number)
    RelativeLayout rlInputAccountNumber;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    private int account_type;//1,支付宝；2,微信；
    private AddTypeAlipayContract.IAddTypeAlipayPresenter addTypeAlipayPresenter;
    /**
     * Reused across saves; it is cleared before each request so no key from an earlier attempt
     * remains.
     */
    private Map<String, Object> addTypeAlipayparams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_alipay);
    }

    @Override
    public void initToolBar() {
        // The user cannot edit the name; it always comes from MyApplication's user status.
        editInputName.setEnabled(false);
        editInputName.setText(MyApplication.getInstance().getUserStatu().getRealName());
    }

    @Override
    public void setListener() {
        tvSave.setOnClickListener(this);
        rlBack.setOnClickListener(this);

    }

    @Override
    public void loadData() {

    }

    @Override
    public void initData() {
        // A missing extra defaults to 1. Any value other than 1 gets the WeChat title, but the
        // number itself is sent unchanged as accountType.
        account_type = getIntent().getIntExtra("accountType", 1);
        if (account_type == 1) {
            tvTltle.setText("添加支付宝");
        } else {
            tvTltle.setText("添加微信");
        }
    }

    @Override
    public void onClick(View view) {
        if (OneClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_save:
                String name = editInputName.getText().toString();
                String accountNumber = editInputAccountNumber.getText().toString();
                // Checks run in order and stop at the first failure: empty name, name length
                // outside 2 to 10 characters, then empty account. A one-character name such as "A"
                // gets the incorrect-name toast; the account field is not checked for format.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShort(this, "请输入姓名");
                    return;
                }
                if (name.length() < 2 || name.length() > 10) {
                    ToastUtils.showShort(this, "您输入的姓名不正确");
                    return;
                }
                if (TextUtils.isEmpty(accountNumber)) {
                    ToastUtils.showShort(this, "请输入账号");
                    return;
                }
                addAccount(accountNumber, name, account_type);
                break;
            case R.id.rl_back:
                finish();
                break;
        }
    }

    private void addAccount(String accountNumber, String name, int accountType) {
        // The presenter and the map are created on the first save and reused afterwards.
        if (addTypeAlipayPresenter == null) {
            addTypeAlipayPresenter = new AddTypeAlipayPresenter(this);
        }
        if (addTypeAlipayparams == null) {
            addTypeAlipayparams = new HashMap<>();
        }
        addTypeAlipayparams.clear();
        addTypeAlipayparams.put("accountNo", accountNumber);
        addTypeAlipayparams.put("realName", name);
        addTypeAlipayparams.put("accountType", accountType);//支付宝：1，微信：2，银行卡：3
        // Bank name and bank address are sent as empty strings for these account types.
        addTypeAlipayparams.put("openBank", "");
        addTypeAlipayparams.put("openBankAddr", "");//开户行地址
        // The map is turned into a JSON object string, with accountType as a number and the other
        // values as strings.
        addTypeAlipayPresenter.getAddTypeAlipayFromNet(new JSONObject(addTypeAlipayparams).toString(), this);
    }

    @Override
    public void showAddTypeAlipay(String result) {
        ToastUtils.showShort(this, "添加成功");
        startActivity(WithDrawalTypeActivity.class);
        finish();
    }

    @Override
    public void showNetError(String error) {
        // The base handling runs first, then the error text is also shown as a short toast.
        super.showNetError(error);
        ToastUtils.showShort(this, error);

    }
}

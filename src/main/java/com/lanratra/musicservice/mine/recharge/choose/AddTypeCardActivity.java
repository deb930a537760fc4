/*
 * Screen for adding a bank-card payout account. The name field is prefilled from the current user
 * and locked, while the card number, bank and bank address are typed in. On save, the four texts
 * are checked in a fixed order and the first failure is shown as a toast. If all pass, they go
 * with the account type from the launching intent into a reused map, are serialised to JSON and
 * handed to an AddTypeAlipayPresenter. The presenter answers through showAddTypeAlipay on success,
 * which opens WithDrawalTypeActivity and closes this screen, or through showNetError, which shows
 * the message.
 */
package com.lanratra.musicservice.mine.recharge.choose;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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

public class AddTypeCardActivity extends BaseActivity implements AddTypeAlipayContract.IAddTypeAlipayView,View.OnClickListener {

    @BindView(R.id.view_seat)
    View viewSeat;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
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
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.edit_bank)
    HWEditText editBank;
    @BindView(R.id.rl_bank)
    RelativeLayout rlBank;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.edit_address)
    HWEditText editAddress;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;

    /**
     * Created lazily on the first save and reused for later saves on this screen.
     */
    private AddTypeAlipayContract.IAddTypeAlipayPresenter addTypeAlipayPresenter;
    /**
     * Request map reused across saves. It is cleared before each fill so that no key from an
     * earlier attempt leaks into the JSON.
     */
    private  Map<String, Object> addTypeAlipayparams;
    /**
     * Account type sent with the request, read from the intent in initData.
     */
    private int account_type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_card);
        ButterKnife.bind(this);
    

    }

    @Override
    public void initToolBar() {
        // Disabled because the name always comes from the logged-in user's real name, not from
        // typing.
        editInputName.setEnabled(false);
        editInputName.setText(MyApplication.getInstance().getUserStatu().getRealName());


    }

    @Override
    public void setListener() {
        rlBack.setOnClickListener(this);
        tvSave.setOnClickListener(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initData() {
        // Falls back to 1 when the launching intent carries no "accountType" extra.
        account_type = getIntent().getIntExtra("accountType",1);
    }

    @Override
    public void onClick(View v) {
        // Clicks that OneClickUtils reports as too fast are dropped entirely, so a quick double
        // tap on save cannot send two add requests.
        if (OneClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()){

            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_save:{
                String account_name = editInputName.getText().toString();
                String account_number = editInputAccountNumber.getText().toString();
                String account_bank = editBank.getText().toString();
                String account_address = editAddress.getText().toString();
                // Checks stop at the first failure and show only that toast, in this order: name
                // empty, name length, card number, bank, address. Only fields that are blank or
                // empty count as missing; whitespace-only text passes.
                if (TextUtils.isEmpty(account_name)) {
                    ToastUtils.showShort(this,"请输入姓名");
                    return;
                } else if (account_name.length() < 2 || account_name.length() > 10) {
                    ToastUtils.showShort(this,"您输入的姓名不正确");
                    return;
                } else if (TextUtils.isEmpty(account_number)) {
                    ToastUtils.showShort(this,"请输入卡号");
                    return;
                }else if (TextUtils.isEmpty(account_bank)) {
                    ToastUtils.showShort(this,"请输入银行");
                    return;
                }else if (TextUtils.isEmpty(account_address)) {
                    ToastUtils.showShort(this,"请输入地址");
                    return;
                }
                addAccount(account_number,account_name,account_type,account_bank,account_address);
            }
            break;
        }
    }

    /**
     * Map keys become the JSON field names the presenter sends. accountType is stored as an int,
     * so it serialises as a JSON number, e.g. {"accountType":1,...}.
     */
    private void addAccount(String accountNo,String realName,int accountType,String openBank,String openBankAddr) {
        if (addTypeAlipayPresenter == null) {
            addTypeAlipayPresenter = new AddTypeAlipayPresenter(this);
        }
        if (addTypeAlipayparams == null) {
            addTypeAlipayparams = new HashMap<>();
        }
        addTypeAlipayparams.clear();

        addTypeAlipayparams.put("accountNo", accountNo);
        addTypeAlipayparams.put("realName", realName);
        addTypeAlipayparams.put("accountType", accountType);
        addTypeAlipayparams.put("openBank", openBank);
        addTypeAlipayparams.put("openBankAddr", openBankAddr);
        addTypeAlipayPresenter.getAddTypeAlipayFromNet(new JSONObject(addTypeAlipayparams).toString(), this);
    }

    @Override
    public void showAddTypeAlipay(String result) {
        // Reached only through the presenter's success callback. After the toast, it opens the
        // withdrawal-type list and finishes this screen so that back does not return to the form.
        ToastUtils.showShort(this,"添加成功");
        startActivity(WithDrawalTypeActivity.class);
        finish();
    }

    @Override
    public void showNetError(String msg) {
        // Runs the base class handling first, then also shows the error text as a short toast.
        super.showNetError(msg);
        ToastUtils.showShort(this,msg);
    }
}

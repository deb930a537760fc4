/*
 * Edits or deletes one withdrawal account. initData fills the form from Intent extras, and tapping
 * save or the tv_modify view sends a JSON request through a presenter that is built on first use.
 * On save, the account number, bank and address are read back from the edit fields, while
 * real_name and accountType go out as they arrived. Success callbacks show a toast and close the
 * screen. Network errors only show a toast and leave the form open.
 */
package com.lanratra.musicservice.mine.recharge.choose;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratra.musicservice.R;
import com.lanratra.musicservice.base.BaseActivity;
import com.lanratra.musicservice.mine.recharge.choose.contact.ModifyAccountContract;
import com.lanratra.musicservice.mine.recharge.choose.persenter.ModifyAccountPresenter;
import com.lanratra.musicservice.mine.recharge.contact.DeleteAccountContract;
import com.lanratra.musicservice.mine.recharge.persenter.DeleteAccountPresenter;
import com.lanratra.musicservice.utils.OneClickUtils;
import com.lanratra.musicservice.utils.ToastUtils;
import com.lanratra.musicservice.utils.view.HWEditText;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ModifyCardActivity extends BaseActivity implements ModifyAccountContract.IModifyAccountView,
        DeleteAccountContract.IDeleteAccountView, View.OnClickListener {


    @BindView(R.id.view_seat)
    View viewSeat;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_modify)
    TextView tvModify;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_input_name)
    TextView tvInputName;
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
    @BindView(R.id.edit_bank)
    EditText editBank;
    @BindView(R.id.edit_address)
    EditText editAddress;


    //修改账户
    private ModifyAccountContract.IModifyAccountPresenter modifyAccountPresenter;
    /**
     * Reused across saves and cleared before each fill, so only the six keys of the current
     * request are sent.
     */
    private Map<String, Object> modifyAccountparams;

    //删除账户
    private DeleteAccountContract.IDeleteAccountPresenter deleteAccountPresenter;
    private Map<String, Object> deleteAccountparams;

    /**
     * Boxed from getLongExtra, so a missing extra becomes 0 rather than null; this value is what
     * both requests send as accountId.
     */
    private Long account_id;
    private int accountType;
    private String accountNo;//提现账号
    private String real_name;
    private String open_bank;//银行名称
    private String bank_address;//银行地址


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because the binder looks up every annotated view
        // in the window's decor view and throws if one is absent.
        setContentView(R.layout.activity_modify_card);

        ButterKnife.bind(this);

    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void setListener() {
        rlBack.setOnClickListener(this);
        tvModify.setOnClickListener(this);
        tvSave.setOnClickListener(this);
    }

    @Override
    public void initData() {

        // Missing extras fall back to 0 for the id and type, and getStringExtra gives null for a
        // missing key.
        account_id = getIntent().getLongExtra("account_id", 0);
        accountType = getIntent().getIntExtra("accountType", 0);
        accountNo = getIntent().getStringExtra("accountNo");
        open_bank = getIntent().getStringExtra("openBank");
        bank_address = getIntent().getStringExtra("openBankAddr");
        real_name = getIntent().getStringExtra("real_name");


        // The name is shown in a plain TextView, so it cannot be edited here and is sent unchanged
        // on save.
        tvInputName.setText(real_name);
        editInputAccountNumber.setText(accountNo);
        editBank.setText(open_bank);
        editAddress.setText(bank_address);

    }


    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        // A tap for which OneClickUtils.isFastClick() returns true is dropped before any branch
        // runs, so back, delete and save are all guarded the same way.
        if (OneClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;

            case R.id.tv_modify:
                // The tv_modify view triggers deletion, not editing, and only the stored id is
                // sent.
                deleteAccount(account_id);
                break;

            case R.id.tv_save:
                // The fields are read at tap time and overwrite the values loaded from the Intent,
                // so the request carries whatever the user left in the form.
                accountNo = editInputAccountNumber.getText().toString();
                open_bank = editBank.getText().toString();
                bank_address = editAddress.getText().toString();
                modifyAccount(account_id, accountNo, accountType, real_name, open_bank, bank_address);
                break;
        }
    }


    /**
     * Builds the presenter on first use, then refills the shared map and serialises it. For
     * example, id 12, type 1 and number "6222" plus name, bank and address strings become one JSON
     * object with keys accountId, accountNo, accountType, realName, openBank and openBankAddr, in
     * unspecified HashMap order. The activity itself is passed as the LifecycleProvider.
     */
    private void modifyAccount(Long accountId, String accountNo, int accountType, String realName, String openBank, String openBankAddr) {
        if (modifyAccountPresenter == null) {
            modifyAccountPresenter = new ModifyAccountPresenter(this);
        }

        if (modifyAccountparams == null) {
            modifyAccountparams = new HashMap<>();
        }

        modifyAccountparams.clear();
        modifyAccountparams.put("accountId", accountId);
        modifyAccountparams.put("accountNo", accountNo);
        modifyAccountparams.put("accountType", accountType);
        modifyAccountparams.put("realName", realName);
        modifyAccountparams.put("openBank", openBank);
        modifyAccountparams.put("openBankAddr", openBankAddr);

        modifyAccountPresenter.getModifyAccountFromNet(new JSONObject(modifyAccountparams).toString(), this);

    }

    /**
     * @param result
     * @desc 修改账户信息
     */
    @Override
    public void showModifyAccount(String result) {
        // The result string is ignored, so any success callback shows the toast and finishes the
        // activity.
        ToastUtils.showShort(this, "修改成功");
        finish();

    }

    /**
     * Follows the same first-use presenter and reused-map pattern as modifyAccount, but the JSON
     * carries only accountId, e.g. {"accountId":12}.
     */
    private void deleteAccount(Long accountId) {
        if (deleteAccountPresenter == null) {
            deleteAccountPresenter = new DeleteAccountPresenter(this);
        }

        if (deleteAccountparams == null) {
            deleteAccountparams = new HashMap<>();
        }

        deleteAccountparams.clear();
        deleteAccountparams.put("accountId", accountId);

        deleteAccountPresenter.getDeleteAccountFromNet(new JSONObject(deleteAccountparams).toString(), this);
    }

    /**
     * @param result
     * @desc 删除账户信息
     */
    @Override
    public void showDeleteAccount(String result) {
        ToastUtils.showShort(this, "删除成功");
        finish();

    }

    @Override
    public void showNetError(String message) {
        // Base handling runs first and then the message is shown as a toast; the activity is not
        // finished, so the user can retry.
        super.showNetError(message);
        ToastUtils.showShort(this, message);
    }
}

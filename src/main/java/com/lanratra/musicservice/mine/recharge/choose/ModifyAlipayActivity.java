/*
 * Screen for editing or deleting an existing payout account whose id, type, number and holder name
 * arrive as intent extras. The holder name is shown read-only, and only the account number can be
 * edited. Save sends the id, the edited number, the type and the name as JSON to a
 * ModifyAccountPresenter. Delete first asks for confirmation in a dialog, then sends only the id
 * to a DeleteAccountPresenter. Each presenter is created on first use and owns its own reused
 * request map. Both success callbacks toast and close the screen, and errors from either one
 * arrive through showNetError.
 */
package com.lanratra.musicservice.mine.recharge.choose;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratra.musicservice.R;
import com.lanratra.musicservice.base.BaseActivity;
import com.lanratra.musicservice.dialog.DialogFragmentHelper;
import com.lanratra.musicservice.dialog.IDialogResultListener;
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

public class ModifyAlipayActivity extends BaseActivity implements ModifyAccountContract.IModifyAccountView,
        DeleteAccountContract.IDeleteAccountView,View.OnClickListener {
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
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Boxed Long filled from a primitive extra. It becomes 0 when the intent has no "account_id",
     * and that 0 is then sent as the id.
     */
    private Long account_id;
    private int account_type;
    private String real_name;
    private String account_no;

    /**
     * Modify and delete each have a separate lazily created presenter and parameter map, so one
     * request never shares a map with the other.
     */
    private ModifyAccountContract.IModifyAccountPresenter modifyAccountPresenter;
    private Map<String, Object> modifyAccountparams;
    private DeleteAccountContract.IDeleteAccountPresenter deleteAccountPresenter;
    private Map<String, Object> deleteAccountparams;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_alipay);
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
    public void loadData() {
        // These extras must be present for the form to be meaningful. Missing numeric ones default
        // to 0, and missing strings become null.
        account_id  = getIntent().getLongExtra("account_id",0L);
        account_type  = getIntent().getIntExtra("accountType",0);
        account_no = getIntent().getStringExtra("accountNo");
        real_name = getIntent().getStringExtra("real_name");
        // Only type 1 gets the first title. Every other value, including the default 0 when the
        // extra is missing, gets the second.
        if (account_type==1) {
            tvTitle.setText("修改支付宝");
        }else {
            tvTitle.setText("修改微信");
        }
        tvInputName.setText(real_name);
        editInputAccountNumber.setText(account_no);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        if (OneClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_modify:
                // The dialog's listener deletes only when it returns exactly "confirm". Any other
                // result just closes the dialog and keeps the account.
                DialogFragmentHelper.showBillRemindDialog("确认删除收款方式?", "确认", getSupportFragmentManager(), new IDialogResultListener<String>() {
                    @Override
                    public void onDataResult(String result) {
                        if (result.equals("confirm")) {
                            deleteAccount(account_id);
                        }
                    }
                }, true);
                break;
            case R.id.tv_save:{
                // The number is sent as typed. The name and type are the values read from the
                // intent, not anything edited here.
                String account_number = editInputAccountNumber.getText().toString();
                modifyAccount(account_id,account_number,account_type,real_name);
            }
                break;


        }
    }
    /**
     * openBank and openBankAddr are always sent as empty strings, because this form has no bank
     * fields. Example:
     * {"accountId":5,"accountNo":"...","accountType":1,"realName":"...","openBank":"","openBankAddr":""}.
     */
    private void modifyAccount(Long accountId,String accountNo,int accountType,String realName) {
        if (modifyAccountPresenter == null) {
            modifyAccountPresenter = new ModifyAccountPresenter(this);
        }
        if (modifyAccountparams == null) {
            modifyAccountparams = new HashMap<>();
        }
        // Cleared before every fill so the map never carries keys from an earlier save.
        modifyAccountparams.clear();

        modifyAccountparams.put("accountId", accountId);
        modifyAccountparams.put("accountNo", accountNo);
        modifyAccountparams.put("accountType", accountType);
        modifyAccountparams.put("realName", realName);
        modifyAccountparams.put("openBank", "");
        modifyAccountparams.put("openBankAddr", "");
        modifyAccountPresenter.getModifyAccountFromNet(new JSONObject(modifyAccountparams).toString(), this);
    }

    @Override
    public void showModifyAccount(String result) {
        ToastUtils.showShort(this,"修改成功");
        finish();
    }
    /**
     * The delete request body carries only the id, e.g. {"accountId":5}.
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

    @Override
    public void showDeleteAccount(String result) {
        ToastUtils.showShort(this,"删除成功");
        finish();
    }


    @Override
    public void showNetError(String msg) {
        // Shared by both presenters, so a failed modify and a failed delete look the same to the
        // user.
        super.showNetError(msg);
        ToastUtils.showShort(this,msg);
    }
}

/*
 * Lists the user's withdrawal accounts and lets them edit one, delete one or mark one as default,
 * fetching the list from the network on every resume. onResume calls getwithDrawalType, and the
 * presenter answers through showWithDrawalType with a JSON string. That method parses the string
 * into bean, builds a new adapter and installs row handlers that read from that same bean. A
 * delete goes out through deleteAccount, and its reply reloads the list; a default change goes out
 * through setDefaultAccount, and its reply closes the screen. Presenters and request maps are
 * created on first use and reused after that.
 */
package com.lanratra.musicservice.mine.recharge;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratra.musicservice.R;
import com.lanratra.musicservice.base.BaseActivity;
import com.lanratra.musicservice.dialog.IDialogResultListener;
import com.lanratra.musicservice.mine.recharge.adapter.WithDrawalTypeAdapter;
import com.lanratra.musicservice.mine.recharge.bean.WithDrawalTypeBean;
import com.lanratra.musicservice.mine.recharge.choose.AddTypeActivity;
import com.lanratra.musicservice.mine.recharge.choose.ModifyAlipayActivity;
import com.lanratra.musicservice.mine.recharge.choose.ModifyCardActivity;
import com.lanratra.musicservice.mine.recharge.contact.DeleteAccountContract;
import com.lanratra.musicservice.mine.recharge.contact.SetDefaultAccountContract;
import com.lanratra.musicservice.mine.recharge.contact.WithDrawalTypeContract;
import com.lanratra.musicservice.mine.recharge.persenter.DeleteAccountPresenter;
import com.lanratra.musicservice.mine.recharge.persenter.SetDefaultAccountPresenter;
import com.lanratra.musicservice.mine.recharge.persenter.WithDrawalTypePresenter;
import com.lanratra.musicservice.mine.recharge.tools.MyItemRecyclerOnItemClickListener;
import com.lanratra.musicservice.utils.JsonUtils;
import com.lanratra.musicservice.utils.OneClickUtils;
import com.lanratra.musicservice.utils.SpacesItemDecoration;
import com.lanratra.musicservice.utils.ToastUtils;
import com.lanratra.musicservice.utils.view.ItemRemoveRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 提现方式
 */
public class WithDrawalTypeActivity extends BaseActivity implements SetDefaultAccountContract.IsetDefaultAccountView, WithDrawalTypeContract.IWithDrawalTypeView,DeleteAccountContract.IDeleteAccountView,View.OnClickListener {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and stay null until then.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.view_seat)
    View viewSeat;
    @BindView(R.id.rv_get_money)
    ItemRemoveRecyclerView rvGetMoney;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    private ArrayList<String> mList;
    private WithDrawalTypeAdapter adapter;
    private SetDefaultAccountContract.IsetDefaultAccountPresenter setDefaultAccountPresenter;
    /**
     * A reused request map, cleared before each call so that only the current accountId is sent.
     */
    private Map<String, Object> setDefaultAccountparams;
    private WithDrawalTypeContract.IWithDrawalTypePresenter withDrawalTypePresenter;
    private DeleteAccountContract.IDeleteAccountPresenter deleteAccountPresenter;
    private Map<String, Object> deleteAccountparams;
    // Added only once, the list is reloaded on every resume
    private SpacesItemDecoration itemDecoration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal_type);
        // Binding must come after setContentView, because the lookups search the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initToolBar() {
        setMusitPlay(false, false);
    }


    @Override
    public void setListener() {
        // Only the add button and the back area use this activity's onClick. List rows get their
        // own listener in showWithDrawalType.
        tvAdd.setOnClickListener(this);
        rlBack.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume means edits made in AddTypeActivity or the modify screens show
        // up when the user returns, with no result callback.
        getwithDrawalType();
    }

    @Override
    public void loadData() {

    }


    @Override
    public void onClick(View v) {
        // Taps that OneClickUtils reports as too fast are dropped, so a double tap cannot open
        // AddTypeActivity twice.
        if (OneClickUtils.isFastClick()) {
            return;
        }

        switch (v.getId()) {

            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_add:
                startActivity(AddTypeActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * The position of the row whose delete control was last pressed.
     */
    private int choose_position = 0;
    /**
     * The last parsed response. The row handlers index bean.getData() by position, which matches
     * the adapter because both are replaced together in showWithDrawalType.
     */
    private WithDrawalTypeBean bean;
    private long account_id;
    private int account_type;
    private String account_no;
    private String open_bank;
    private String bank_address;
    private String real_name;
    private void getwithDrawalType() {
        if (withDrawalTypePresenter == null) {
            withDrawalTypePresenter = new WithDrawalTypePresenter(this);
        }
        withDrawalTypePresenter.getWithDrawalTypeFromNet(this);
    }

    @Override
    public void showWithDrawalType(String data) {
        // Each response replaces bean and gets a new adapter built over its data list.
        bean = JsonUtils.getResponseObject(data, WithDrawalTypeBean.class);
        adapter = new WithDrawalTypeAdapter(this, bean.getData());
        if (itemDecoration == null) {
            itemDecoration = new SpacesItemDecoration((int) getResources().getDimension(R.dimen.dimens_12_dp));
            rvGetMoney.addItemDecoration(itemDecoration);
        }
        rvGetMoney.setLayoutManager(new LinearLayoutManager(this));
        rvGetMoney.setAdapter(adapter);
        rvGetMoney.setOnItemClickListener(new MyItemRecyclerOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Copies the clicked row's fields into activity fields, then passes them on as
                // Bundle extras.
                account_id=bean.getData().get(position).getAccountId();
                account_type=bean.getData().get(position).getAccountType();
                account_no=bean.getData().get(position).getAccountNo();
                open_bank=bean.getData().get(position).getOpenBank();
                bank_address=bean.getData().get(position).getOpenBankAddr();
                real_name=bean.getData().get(position).getRealName();

                // Types 1 and 2 open ModifyAlipayActivity with four extras. Any other type, for
                // example 3, opens ModifyCardActivity with those four plus openBank and
                // openBankAddr.
                if(account_type==1||account_type==2){
                    Bundle bundle = new Bundle();
                    bundle.putLong("account_id", account_id);
                    bundle.putInt("accountType", account_type);
                    bundle.putString("accountNo", account_no);
                    bundle.putString("real_name", real_name);
                    startActivity(ModifyAlipayActivity.class,bundle);
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putLong("account_id", account_id);
                    bundle.putInt("accountType", account_type);
                    bundle.putString("accountNo", account_no);
                    bundle.putString("openBank", open_bank);
                    bundle.putString("openBankAddr", bank_address);
                    bundle.putString("real_name", real_name);
                    startActivity(ModifyCardActivity.class,bundle);
                }

            }

            @Override
            public void onDeleteClick(int position) {
                choose_position = position;
                // Deletes by the row's server-side account id, not by its list position.
                deleteAccount(bean.getData().get(position).getAccountId());
            }
        });
        // The adapter reports a chosen row through this listener, and that row's accountId is sent
        // as the new default.
        adapter.setItemClick(new IDialogResultListener<WithDrawalTypeBean.DataBean>() {
            @Override
            public void onDataResult(WithDrawalTypeBean.DataBean dataBean) {
                setDefaultAccount(dataBean.getAccountId());

            }
        });
    }

    /**
     * Sends a one-key JSON body; an id of 42 becomes {"accountId":42}.
     */
    private void deleteAccount(Long accountId) {
        if (deleteAccountPresenter == null) {
            deleteAccountPresenter = new DeleteAccountPresenter(this);
        }
        if (deleteAccountparams == null) {
            deleteAccountparams = new HashMap<>();
        }
        // Clearing keeps the reused map from carrying keys left over from an earlier call.
        deleteAccountparams.clear();
        deleteAccountparams.put("accountId", accountId);
        deleteAccountPresenter.getDeleteAccountFromNet(new JSONObject(deleteAccountparams).toString(), this);
    }

    @Override
    public void showDeleteAccount(String data) {
        // After a delete reply the whole list is fetched again instead of removing the row
        // locally, so the screen follows the server's state.
        getwithDrawalType();
    }

    /**
     * Builds its request the same way as deleteAccount, with its own lazily created presenter and
     * map.
     */
    private void setDefaultAccount(Long accountId) {
        if (setDefaultAccountPresenter == null) {
            setDefaultAccountPresenter = new SetDefaultAccountPresenter(this);
        }
        if (setDefaultAccountparams == null) {
            setDefaultAccountparams = new HashMap<>();
        }
        setDefaultAccountparams.clear();
        setDefaultAccountparams.put("accountId", accountId);
        setDefaultAccountPresenter.setDefaultAccountFromNet(new JSONObject(setDefaultAccountparams).toString(), this);
    }

    @Override
    public void showsetDefaultAccount(String data) {
        // A successful default change closes this screen and shows a short toast.
        finish();
        ToastUtils.showShort(WithDrawalTypeActivity.this, "设置成功");
    }
}

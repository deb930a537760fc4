/*
 * Collects a person's name and identity number on the activity_identity_name screen, checks them,
 * and hands them to IdentityPhotoActivity. The paired binding class fills the view fields. tvNext
 * gets its click listener in initToolBar and rlBack gets its listener in setListener, and both
 * clicks go to onClick. A valid submission passes the two strings in a Bundle and then finishes
 * this activity, so it is not left under the photo step.
 */
package com.lanratra.musicservice.mine.identity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanratra.musicservice.R;
import com.lanratra.musicservice.base.BaseActivity;
import com.lanratra.musicservice.utils.CommonUtils;
import com.lanratra.musicservice.utils.OneClickUtils;
import com.lanratra.musicservice.utils.ToastUtils;
import com.lanratra.musicservice.utils.view.HWEditText;

/**
* @desc 个人认证
*/
public class IdentityNameActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Each field is filled by the binding class under the listed id, so a renamed field or id must
     * be changed in both places.
     */
    @BindView(R.id.view_seat)
    View viewSeat;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.tv_identity_info)
    TextView tvIdentityInfo;
    @BindView(R.id.tv_identity_info_details)
    TextView tvIdentityInfoDetails;
    @BindView(R.id.tv_all_country)
    TextView tvAllCountry;
    @BindView(R.id.tv_choose_country)
    TextView tvChooseCountry;
    @BindView(R.id.rl_choose_country)
    RelativeLayout rlChooseCountry;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.edit_name)
    HWEditText editName;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.tv_identity_number)
    TextView tvIdentityNumber;
    @BindView(R.id.edit_identity_number)
    HWEditText editIdentityNumber;
    @BindView(R.id.rl_identity_number)
    RelativeLayout rlIdentityNumber;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity_name);
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void initToolBar() {
        // This activity is the listener for tvNext here and for rlBack in setListener, so onClick
        // has to handle both ids.
        tvNext.setOnClickListener(this);
        setMusitPlay(false, false);
    }

    @Override
    public void setListener() {
        rlBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // When isFastClick returns true the click is ignored entirely, before the id switch is
        // reached.
        if (OneClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_next:
                // The checks run in order and stop at the first failure with a toast: empty name,
                // then a name longer than 10 characters (10 passes, 11 fails), then an empty
                // number, then the isIDCard test.
                String username = editName.getText().toString();
                if (TextUtils.isEmpty(username)) {
                    ToastUtils.showShort(this, "请输入姓名");
                    return;
                }
                // length counts UTF-16 chars, so each of the usual Chinese characters counts as
                // one.
                if (username.length() > 10) {
                    ToastUtils.showShort(this,"姓名不能太长");
                    return;
                }
                String identitynumber = editIdentityNumber.getText().toString();
                if (TextUtils.isEmpty(identitynumber)) {
                    ToastUtils.showShort(this, "身份证件");
                    return;
                }
                if (!CommonUtils.isIDCard(identitynumber)) {
                    ToastUtils.showShort(this, "身份证件有误，请重新输入");
                    return;
                }
                // The next screen receives both values under the keys name and identitynumber, so
                // renaming a key changes what it receives.
                Bundle bundle = new Bundle();
                bundle.putString("name", username);
                bundle.putString("identitynumber", identitynumber);
                startActivity(IdentityPhotoActivity.class, bundle);
                // Finishing right after starting the next screen removes this one from the back
                // stack.
                finish();
                break;
            case R.id.rl_back:
                finish();
                break;

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}

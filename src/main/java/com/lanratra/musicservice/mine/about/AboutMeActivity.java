/*
 * Shows the app version screen, opens the privacy policy and user agreement pages in
 * WebviewActivity, and offers an update. Each onResume sends the current version name through
 * UpdateAppPresenter. The reply arrives in showUpdateAppResult, which stores it in
 * updateVersionBean and enables the version row only when the versions differ. Tapping that row
 * then hands the download address and the forced flag to UpdateManager.
 */
package com.lanratra.musicservice.mine.about;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratra.musicservice.R;
import com.lanratra.musicservice.base.BaseActivity;
import com.lanratra.musicservice.manager.UpdateManager;
import com.lanratra.musicservice.mine.about.bean.UpdateVersionBean;
import com.lanratra.musicservice.mine.about.contact.UpdateAppContract;
import com.lanratra.musicservice.mine.about.persenter.UpdateAppPresenter;
import com.lanratra.musicservice.utils.CommonUtils;
import com.lanratra.musicservice.utils.JsonUtils;
import com.lanratra.musicservice.webview.WebviewActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 关于我们页面
 */
public class AboutMeActivity extends BaseActivity implements UpdateAppContract.IUpdateAppView, View.OnClickListener {
    @BindView(R.id.view_seat)
    View viewSeat;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_about_me)
    TextView tvAboutMe;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.iv_version)
    ImageView ivVersion;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_now_version)
    TextView tvNowVersion;
    @BindView(R.id.rl_version)
    RelativeLayout rlVersion;
    @BindView(R.id.view_version)
    View viewVersion;
    @BindView(R.id.rl_privacy_policy)
    RelativeLayout rlPrivacyPolicy;
    @BindView(R.id.view_privacy_policy)
    View viewPrivacyPolicy;
    @BindView(R.id.rl_user_agreement)
    RelativeLayout rlUserAgreement;
    @BindView(R.id.view_user_agreement)
    View viewUserAgreement;


    private UpdateAppContract.IUpdateAppPresenter updateAppPresenter;
    private Map<String, Object> updateAppparams;


    /**
     * Null until the first reply arrives.
     */
    private UpdateVersionBean updateVersionBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_me);
        // Binds the @BindView fields, and must run after setContentView so the views exist.
        ButterKnife.bind(this);
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initData() {
    }

    @Override
    public void setListener() {
        ivBack.setOnClickListener(this);
        rlVersion.setOnClickListener(this);
        rlPrivacyPolicy.setOnClickListener(this);
        rlUserAgreement.setOnClickListener(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View view) {
        // b stays null for the back and version cases, which need no extras.
        Bundle b = null;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_privacy_policy:
                b = new Bundle();
                b.putString("title", "隐私政策");
                b.putString("url", "https://app.example:9000/h5/index.html#/privacy");
                // The title and url reach WebviewActivity as Bundle extras under the keys title
                // and url.
                startActivity(WebviewActivity.class, b);
                break;
            case R.id.rl_user_agreement:
                 b = new Bundle();
                b.putString("title", "用户协议");
                b.putString("url", "https://app.example:9000/h5/index.html#/use");
                startActivity(WebviewActivity.class, b);
                break;
            case R.id.rl_version:
                UpdateManager updateManager = new UpdateManager(this);
                // Returns before any dialog while no reply has arrived yet.
                if (updateVersionBean == null) {
                    return;
                }
                // Only the reply's needUpdate flag decides whether anything happens; forceUpdate
                // only chooses whether the notice dialog can be dismissed.
                if (updateVersionBean.getData().isNeedUpdate()) {
                    if (updateVersionBean.getData().isForceUpdate()) {
                        // UpdateManager compares this first argument as text with the installed
                        // version name, and a mismatch opens the update notice.
                        updateManager.checkUpdate("!)!)!", updateVersionBean.getData().getAppUrl(), true);
                    } else {
                        updateManager.checkUpdate("!)!)!", updateVersionBean.getData().getAppUrl(), false);
                    }
                }

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen requests fresh update information
        // each time.
        tvVersion.setText("版本号：" + CommonUtils.getVersionName(this));
        updateAppResult("android", CommonUtils.getVersionName(this));
    }

    /**
     * 检查更新
     */
    private void updateAppResult(String deviceType, String versionCurrent) {

        if (updateAppPresenter == null) {
            updateAppPresenter = new UpdateAppPresenter(this);
        }

        if (updateAppparams == null) {
            updateAppparams = new HashMap<>();
        }
        // The map is reused, so clearing it first leaves exactly these two keys in the JSON body.
        updateAppparams.clear();
        updateAppparams.put("deviceType", deviceType);
        updateAppparams.put("versionCurrent", versionCurrent);
        // JSONObject turns the map into a JSON string; the activity itself is passed as the second
        // argument.
        updateAppPresenter.getUpdateAppFromNet(new JSONObject(updateAppparams).toString(), this);
    }

    @Override
    public void showUpdateAppResult(String response) {


        updateVersionBean = JsonUtils.getResponseObject(response, UpdateVersionBean.class);

        // Compares the latest version name with the installed one as plain text. If they are equal
        // the app is up to date, and the row is disabled so it cannot be tapped.
        if (updateVersionBean.getData().getVersionLatest().equals(CommonUtils.getVersionName(this))) {
            tvNowVersion.setText("已是最新版本");
            rlVersion.setEnabled(false);
        } else {
            tvNowVersion.setText("v" + updateVersionBean.getData().getVersionLatest());
            rlVersion.setEnabled(true);
        }
    }


}

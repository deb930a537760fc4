/*
 * Shows the personal tab, choosing between a logged-out header and a logged-in header with
 * balance, identity and exit rows according to whether the token in MyApplication's shared user
 * state is empty. onResume (only when logged in) and becoming visible again fetch the user detail
 * and balance through lazily created presenters. Their callbacks, showUserDetail and
 * showUserBalance, parse the JSON and refresh both the screen and the stored user state. Clicks
 * are dispatched by view id, and gated rows send logged-out users to RegisterPhoneActivity.
 * Confirming the exit dialog calls the logout presenter, whose result clears the token and opens
 * registration.
 */
package com.lanratra.musicservice.mine.index;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanratra.musicservice.R;
import com.lanratra.musicservice.application.MyApplication;
import com.lanratra.musicservice.base.BaseFragment;
import com.lanratra.musicservice.dialog.DialogFragmentHelper;
import com.lanratra.musicservice.dialog.IDialogResultListener;
import com.lanratra.musicservice.manager.ActivityStackManager;
import com.lanratra.musicservice.mine.about.AboutMeActivity;
import com.lanratra.musicservice.mine.identity.IdentityNameActivity;
import com.lanratra.musicservice.mine.index.bean.UserBalanceBean;
import com.lanratra.musicservice.mine.index.contact.ExitAppContract;
import com.lanratra.musicservice.mine.index.contact.UserBalanceContract;
import com.lanratra.musicservice.mine.index.contact.UserDetailContract;
import com.lanratra.musicservice.mine.index.presenter.ExitAppPresenter;
import com.lanratra.musicservice.mine.index.presenter.UserBalancePresenter;
import com.lanratra.musicservice.mine.index.presenter.UserDetailPresenter;
import com.lanratra.musicservice.mine.login.bean.LoginBean;
import com.lanratra.musicservice.mine.person.PersonInfoActivity;
import com.lanratra.musicservice.mine.recharge.RechargeActivity;
import com.lanratra.musicservice.mine.registerphone.RegisterPhoneActivity;
import com.lanratra.musicservice.utils.GlideUtils;
import com.lanratra.musicservice.utils.JsonUtils;
import com.lanratra.musicservice.utils.view.RoundImageView;
import com.lanratra.musicservice.webview.WebviewActivity;

import java.util.Locale;

/**
 * Serves as the view for the balance, exit and detail presenters and as the click listener for its
 * own rows.
 */
public class MineFragment extends BaseFragment implements UserBalanceContract.IUserBalanceView, ExitAppContract.IExitAppView, UserDetailContract.IUserDetailView, View.OnClickListener {
    @BindView(R.id.tv_logout_hello)
    TextView tvLogoutHello;
    @BindView(R.id.tv_logout_click)
    TextView tvLogoutClick;
    @BindView(R.id.rl_head_logout_mine)
    RelativeLayout rlHeadLogoutMine;
    @BindView(R.id.iv_head_portrait)
    RoundImageView ivHeadPortrait;
    @BindView(R.id.tv_nickname_mine)
    TextView tvNicknameMine;
    @BindView(R.id.tv_accompany_day_num)
    TextView tvAccompanyDayNum;
    @BindView(R.id.rl_head_login_in_mine)
    RelativeLayout rlHeadLoginInMine;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.iv_balance_mine)
    ImageView ivBalanceMine;
    @BindView(R.id.tv_balance_mine)
    TextView tvBalanceMine;
    @BindView(R.id.tv_balance_info_mine)
    TextView tvBalanceInfoMine;
    @BindView(R.id.iv_mine_icon_right_balance)
    ImageView ivMineIconRightBalance;
    @BindView(R.id.rl_balance_mine)
    RelativeLayout rlBalanceMine;
    @BindView(R.id.iv_identity_mine)
    ImageView ivIdentityMine;
    @BindView(R.id.tv_identity_mine)
    TextView tvIdentityMine;
    @BindView(R.id.tv_identity_info_mine)
    TextView tvIdentityInfoMine;
    @BindView(R.id.iv_mine_icon_right_identity)
    ImageView ivMineIconRightIdentity;
    @BindView(R.id.rl_identity_mine)
    RelativeLayout rlIdentityMine;
    @BindView(R.id.iv_about_me_mine)
    ImageView ivAboutMeMine;
    @BindView(R.id.tv_about_me_mine)
    TextView tvAboutMeMine;
    @BindView(R.id.rl_about_me_mine)
    RelativeLayout rlAboutMeMine;
    @BindView(R.id.iv_music_sign_mine)
    ImageView ivMusicSignMine;
    @BindView(R.id.tv_music_sign_mine)
    TextView tvMusicSignMine;
    @BindView(R.id.rl_music_sign_mine)
    RelativeLayout rlMusicSignMine;
    @BindView(R.id.iv_share_app_mine)
    ImageView ivShareAppMine;
    @BindView(R.id.tv_share_app_mine)
    TextView tvShareAppMine;
    @BindView(R.id.rl_share_app_mine)
    RelativeLayout rlShareAppMine;
    @BindView(R.id.iv_exit_app_mine)
    ImageView ivExitAppMine;
    @BindView(R.id.tv_exit_app_mine)
    TextView tvExitAppMine;
    @BindView(R.id.rl_exit_app_mine)
    RelativeLayout rlExitAppMine;
    /**
     * The three presenters are each created on first use, with this fragment as their view, then
     * reused for later requests.
     */
    private ExitAppContract.IExitAppPresenter exitAppPresenter;
    private UserBalanceContract.IUserBalancePresenter userBalancePresenter;
    private UserDetailContract.IUserDetailPresenter userDetailPresenter;

    @Override
    public void setListener() {
        tvLogoutClick.setOnClickListener(this);
        rlExitAppMine.setOnClickListener(this);
        rlBalanceMine.setOnClickListener(this);
        rlIdentityMine.setOnClickListener(this);
        rlHeadLoginInMine.setOnClickListener(this);
        rlAboutMeMine.setOnClickListener(this);
        rlShareAppMine.setOnClickListener(this);
        rlMusicSignMine.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // TextUtils.isEmpty treats both null and "" as logged out: only the logged-out header is
        // shown and no request is made. Otherwise the cached nickname appears at once, and the
        // detail and balance requests update the screen when they answer.
        if (TextUtils.isEmpty(MyApplication.getInstance().getUserStatu().getToken())) {
            rlHeadLogoutMine.setVisibility(View.VISIBLE);
            rlHeadLoginInMine.setVisibility(View.GONE);
            rlBalanceMine.setVisibility(View.GONE);
            rlIdentityMine.setVisibility(View.GONE);
            rlExitAppMine.setVisibility(View.GONE);
        } else {
            rlHeadLogoutMine.setVisibility(View.GONE);
            rlHeadLoginInMine.setVisibility(View.VISIBLE);
            tvNicknameMine.setText(MyApplication.getInstance().getUserStatu().getNickname());
            rlBalanceMine.setVisibility(View.VISIBLE);
            rlIdentityMine.setVisibility(View.VISIBLE);
            rlExitAppMine.setVisibility(View.VISIBLE);
            getUserInfo();
            getUserBalance();
        }

    }

    @Override
    public void onClick(View v) {
        // Gated rows re-check the token on every click instead of relying on their visibility,
        // falling back to RegisterPhoneActivity when it is empty.
        switch (v.getId()) {
            case R.id.tv_logout_click:
                startActivity(RegisterPhoneActivity.class);
                break;
            case R.id.rl_exit_app_mine:
                if (!TextUtils.isEmpty(MyApplication.getInstance().getUserStatu().getToken())) {
                    DialogFragmentHelper.showAppExitDialog(
                            getFragmentManager(),
                            new IDialogResultListener<String>() {
                                @Override
                                public void onDataResult(String result) {
                                    // Only the exact result "confirm" starts logout; any other
                                    // result leaves the session as it is.
                                    if (result.equals("confirm")) {
                                        exitAppResult();
                                    }
                                }
                            }, true);
                }
                else {
                    startActivity(RegisterPhoneActivity.class);
                }
                break;
            case R.id.rl_balance_mine:
                if (!TextUtils.isEmpty(MyApplication.getInstance().getUserStatu().getToken())) {
                    startActivity(RechargeActivity.class);
                }
                else {
                    startActivity(RegisterPhoneActivity.class);
                }
                break;
            case R.id.rl_identity_mine:
                if (!TextUtils.isEmpty(MyApplication.getInstance().getUserStatu().getToken())) {
                    startActivity(IdentityNameActivity.class);
                }
                else {
                    startActivity(RegisterPhoneActivity.class);
                }
                break;
            case R.id.rl_head_login_in_mine:
                if (!TextUtils.isEmpty(MyApplication.getInstance().getUserStatu().getToken())) {
                    startActivity(PersonInfoActivity.class);
                }
                else {
                    startActivity(RegisterPhoneActivity.class);
                }
                break;
            case R.id.rl_about_me_mine:
                startActivity(AboutMeActivity.class);
                break;
            case R.id.rl_music_sign_mine:
                // WebviewActivity receives the page title and address under the "title" and "url"
                // bundle keys.
                Bundle bundle = new Bundle();
                bundle.putString("title", "示例应用");
                bundle.putString("url", "https://music-app.example:9000/h5/index.html#/about");
                startActivity(WebviewActivity.class, bundle);
                break;
            case R.id.rl_share_app_mine:
                // share the bundled launcher image resource
                Uri uri = Uri.parse("android.resource://" +
                        MyApplication.getInstance().getApplicationContext().getPackageName()
                        + "/" + R.mipmap.icon_app);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/png");
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                // The chooser lets the system list the apps that accept an image/png ACTION_SEND;
                // its title is empty.
                startActivity(Intent.createChooser(shareIntent, ""));
                break;
            default:
                break;
        }
    }

    /**
     * One ExitAppPresenter is reused across confirmations; its answer arrives in showExitApp.
     */
    private void exitAppResult() {
        if(exitAppPresenter == null) {
            exitAppPresenter = new ExitAppPresenter(this);
        }
        exitAppPresenter.getExitAppFromNet(this);
    }

    @Override
    public void showExitApp(String data) {
        // Opens registration from the activity on top of ActivityStackManager's stack, then clears
        // the token, so this fragment's next onResume renders the logged-out layout.
        startActivity(new Intent(ActivityStackManager.getAppManager().currentActivity(), RegisterPhoneActivity.class));
        MyApplication.getInstance().getUserStatu().cleanAuthToken();
    }

    /**
     * Left empty; the screen is filled from onResume and onHiddenChanged.
     */
    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void loadData() {

    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden){
        }else {
            if (TextUtils.isEmpty(MyApplication.getInstance().getUserStatu().getToken())) {
                rlHeadLogoutMine.setVisibility(View.VISIBLE);
                rlHeadLoginInMine.setVisibility(View.GONE);
            } else {
                rlHeadLogoutMine.setVisibility(View.GONE);
                rlHeadLoginInMine.setVisibility(View.VISIBLE);
                tvNicknameMine.setText(MyApplication.getInstance().getUserStatu().getNickname());
            }
            getUserInfo();
            getUserBalance();
        }
    }
    /** ============================================== 获取用户信息  start =================================*/
    private void getUserInfo() {
        // The presenter is built once with this fragment as its view; the server's answer is
        // handled in showUserDetail.
        if(userDetailPresenter == null){
            userDetailPresenter = new UserDetailPresenter(this);
        }
        userDetailPresenter.getUserDetailFromNet(this);
    }

    @Override
    public void showUserDetail(String data) {
        // Parses the full response and then reads its data block; the user id is turned into a
        // string with + "", e.g. 42 becomes "42".
        LoginBean loginBean = JsonUtils.getResponseObject(data, LoginBean.class);
        LoginBean.DataBean userInfoData = loginBean.getData();

        GlideUtils.loadRoundImage(getActivity(),userInfoData.getPortrait(),ivHeadPortrait);
        // No token is among these arguments. The nickname stored here is what onResume and
        // onHiddenChanged show the next time they run.
        MyApplication.getInstance().getUserStatu().updateUserNoTokenState(
                userInfoData.getUserId() + "",
                userInfoData.getPortrait(),
                userInfoData.getNickname(),
                userInfoData.getRealname(),
                userInfoData.getSex(),
                userInfoData.getPhone(),
                userInfoData.getEmail(),
                userInfoData.getUsername(),
                userInfoData.getStatusIdentity(),
                userInfoData.getStatusIdentityStr(),
                userInfoData.getIdentityReason()
        );
        // Identity status 2 or 3 makes the row unclickable and disabled, so onClick can no longer
        // open IdentityNameActivity; any other value enables it again. Both branches show the
        // server's status text.
        if(userInfoData.getStatusIdentity() == 2 || userInfoData.getStatusIdentity() == 3){
            rlIdentityMine.setClickable(false);
            rlIdentityMine.setEnabled(false);
            tvIdentityInfoMine.setText(userInfoData.getStatusIdentityStr());
        }else {
            rlIdentityMine.setClickable(true);
            rlIdentityMine.setEnabled(true);
            tvIdentityInfoMine.setText(userInfoData.getStatusIdentityStr());
        }
    }
    /** ============================================== 获取用户信息  end =================================*/

    /** ============================================== 获取用户余额  start =================================*/
    private void getUserBalance() {
        // Created once and reused; the server's answer is handled in showUserBalance.
        if(userBalancePresenter == null) {
            userBalancePresenter = new UserBalancePresenter(this);
        }
        userBalancePresenter.getUserBalanceFromNet(this);
    }

    @Override
    public void showUserBalance(String data) {
        UserBalanceBean balanceBean=JsonUtils.getResponseObject(data,UserBalanceBean.class);
        // Two decimals with Locale.ENGLISH keep a dot as the separator on every device, e.g. 12.5
        // shows as "12.50" and 3.456 as "3.46".
        tvBalanceInfoMine.setText(String.format(Locale.ENGLISH,"%.2f",balanceBean.getData()));
    }
    /** ============================================== 获取用户余额  end =================================*/
}

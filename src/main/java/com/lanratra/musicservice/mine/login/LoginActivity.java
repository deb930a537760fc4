/*
 * Second step of phone login, where the user enters a verification code for the number passed in
 * as the "phone" extra. A 60-second CountDownTimer starts in initData. While it runs tvGetCode
 * shows the remaining seconds, and when it ends the rlHintInfoMessage row appears; clicking
 * tvHintInfoRightMessage then requests a new code through getCode, and showCode hides the row and
 * restarts the timer. Login goes through LoginPresenter, either automatically when the code view
 * reports completion or from tvLoginSuccess after a six-character check. showLogin stores the
 * returned user fields in the application's user state and opens MainActivity.
 */
package com.lanratra.musicservice.mine.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wuyanhua.verificationcodeview.VerificationCodeView;
import com.lanratra.musicservice.R;
import com.lanratra.musicservice.application.MyApplication;
import com.lanratra.musicservice.base.BaseActivity;
import com.lanratra.musicservice.main.MainActivity;
import com.lanratra.musicservice.mine.login.bean.LoginBean;
import com.lanratra.musicservice.mine.login.contract.LoginContract;
import com.lanratra.musicservice.mine.login.presenter.LoginPresenter;
import com.lanratra.musicservice.mine.registerphone.contract.GetCodeContract;
import com.lanratra.musicservice.mine.registerphone.presenter.GetCodePresenter;
import com.lanratra.musicservice.utils.JsonUtils;
import com.lanratra.musicservice.utils.OneClickUtils;
import com.lanratra.musicservice.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 验证码登录界面
 */
public class LoginActivity extends BaseActivity implements GetCodeContract.IGetCodeView, LoginContract.IGetLoginView, View.OnClickListener {

    /**
     * Presenters and request maps are created on first use in getCode and getLogin, then reused;
     * each map is cleared before filling so no earlier key is sent again.
     */
    private GetCodeContract.IGetCodePresenter getCodePresenter;
    private Map<String, Object> getcodeparams;
    private LoginContract.IGetLoginPresenter getLoginPresenter;
    private Map<String, Object> getLoginparams;

    @BindView(R.id.iv_icon_back)
    ImageView ivIconBack;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_hint_info_left)
    TextView tvHintInfoLeft;
    @BindView(R.id.tv_hint_info_right)
    TextView tvHintInfoRight;
    @BindView(R.id.rl_hint)
    RelativeLayout rlHint;
    @BindView(R.id.verificationCodeView)
    VerificationCodeView verificationCodeView;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_hint_info_left_message)
    TextView tvHintInfoLeftMessage;
    @BindView(R.id.tv_hint_info_right_message)
    TextView tvHintInfoRightMessage;
    @BindView(R.id.rl_hint_info_message)
    RelativeLayout rlHintInfoMessage;
    @BindView(R.id.tv_login_success)
    TextView tvLoginSuccess;

    /**
     * phone is read once in initData and used for both the code request and the login.
     */
    private String phone;
    private String vcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_code);
        // The annotated fields stay null until ButterKnife.bind assigns them. setListener,
        // initData and the timer callbacks all dereference them, so binding must come first.
        ButterKnife.bind(this);
    }

    @Override
    public void setListener() {
        ivIconBack.setOnClickListener(this);
        tvHintInfoRightMessage.setOnClickListener(this);
        tvLoginSuccess.setOnClickListener(this);
    }

    @Override
    public void initData() {
        phone = getIntent().getStringExtra("phone");
        // If the extra is absent, phone is null and string concatenation shows the word null after
        // the prefix.
        tvHintInfoRight.setText("+086 " + phone);
        // The countdown starts here without calling getCode, so the resend option stays hidden for
        // the first 60 seconds after the screen opens.
        timerStart();
        // 验证码输入完整后自动登录
        verificationCodeView.setOnVerificationCodeCompleteListener(new VerificationCodeView.OnVerificationCodeCompleteListener() {
            @Override
            public void verificationCodeIncomplete(String code) {
                vcode = code;
            }

            @Override
            public void verificationCodeComplete(String code) {
                // vcode follows every change of the code view; null until its first.
                vcode = code;
                // This path skips both the fast-click guard and the length check in onClick, so
                // whatever the view reports as complete is submitted at once.
                getLogin(vcode);
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void onClick(View v) {
        // When OneClickUtils.isFastClick() returns true, the click is dropped before any branch,
        // so back, resend and login are all throttled alike.
        if (OneClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_icon_back:
                finish();
                break;
            case R.id.tv_hint_info_right_message:
                // Resend uses the same phone from the intent; on success showCode swaps the row
                // back and restarts the countdown.
                getCode(phone);
                break;
            case R.id.tv_login_success:
                // Login needs exactly six characters. A null vcode means the code view never
                // reported a change.
                if (vcode == null || vcode.length() != 6) {
                    ToastUtils.showShort(this, "请输入完整的验证码");
                } else {
                    getLogin(vcode);
                }
                break;
        }
    }

    /**
     * The timer is built with the activity object, before any view is bound, but it touches views
     * only from its callbacks, which run after start(). A total of 60000 ms at a 1000 ms interval
     * gives about one tick per second.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // The remaining milliseconds become whole seconds, e.g. 45300 gives 45, so the label
            // reads 45s.
            tvGetCode.setText(formatTime(millisUntilFinished) + "s");
        }

        @Override
        public void onFinish() {
            tvGetCode.setText("");
            tvGetCode.setVisibility(View.GONE);
            rlHintInfoMessage.setVisibility(View.VISIBLE);
        }
    };

    /**
     * 格式化倒计时的时间格式
     */
    public String formatTime(long ms) {
        // ss is milliseconds per second and mi milliseconds per minute; min counts whole minutes
        // and SS the seconds left within the current minute.
        long ss = 1000;
        long mi = ss * 60;
        long min = ms / mi;
        long SS = (ms % mi) / ss;
        String strMin = null;
        String strSS = null;
        if (min < 10) {
            if (SS < 10) {
                strMin = ("" + SS);
                strSS = ("" + SS);
            } else {
                strMin = ("" + SS);
                strSS = ("" + SS);
            }
        } else {
            if (SS < 10) {
                strMin = ("" + SS);
                strSS = ("" + SS);
            } else {
                strMin = ("" + SS);
                strSS = ("" + SS);
            }
        }
        // Only the seconds within the minute are returned, without padding: 45300 ms gives "45",
        // 9000 gives "9" and 61000 gives "1".
        return strSS;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks, so no callback updates the views of a destroyed
        // activity.
        timerCancel();
    }

    // 开始计时
    public void timerStart() {
        timer.start();
    }

    // 清除倒计时
    public void timerCancel() {
        timer.cancel();
    }

    private void getCode(String phone) {
        if (getCodePresenter == null) {
            getCodePresenter = new GetCodePresenter(this);
        }
        if (getcodeparams == null) {
            getcodeparams = new HashMap<>();
        }
        getcodeparams.clear();
        getcodeparams.put("phone", phone);
        // The map is serialized by org.json into a JSON object string with a single phone key, and
        // this activity is passed as the second argument.
        getCodePresenter.getCodeFromNet(new JSONObject(getcodeparams).toString(), this);
    }

    @Override
    public void showNetError(String errorMsg) {
        // This one method serves the error callbacks of both the code view and the login view, so
        // failures of either request show the same toast after the base handling.
        super.showNetError(errorMsg);
        ToastUtils.showShort(this, errorMsg);
    }

    @Override
    public void showCode(String data) {
        // A newly sent code hides the resend row, shows the countdown label again and restarts the
        // 60-second timer; data itself is not read.
        tvGetCode.setVisibility(View.VISIBLE);
        rlHintInfoMessage.setVisibility(View.GONE);
        timerStart();
    }

    private void getLogin(String code) {
        if (getLoginPresenter == null) {
            getLoginPresenter = new LoginPresenter(this);
        }
        if (getLoginparams == null) {
            getLoginparams = new HashMap<>();
        }
        getLoginparams.clear();
        getLoginparams.put("phone", phone);
        getLoginparams.put("code", code);
        // The body is a JSON object with phone and code keys; HashMap gives no key order, so their
        // order in the string is not fixed.
        getLoginPresenter.getLoginFromNet(new JSONObject(getLoginparams).toString(), this);
    }

    @Override
    public void showLogin(String data) {
        Log.i("aw42424fea", "showLogin");
        // 将用户数据保存到本地
        LoginBean.DataBean dataBean = JsonUtils.getResponseObject(data, LoginBean.class).getData();
        // userId becomes a String by concatenation with "". The state is written before
        // MainActivity starts, and this activity does not call finish afterwards.
        MyApplication.getInstance().getUserStatu().updateUserState(dataBean.getUserId() + "", dataBean.getPortrait(), dataBean.getNickname(),
                dataBean.getRealname(), dataBean.getSex(), dataBean.getPhone(), dataBean.getEmail(), dataBean.getToken(), dataBean.getUsername()
                , dataBean.getStatusIdentity(), dataBean.getStatusIdentityStr(), dataBean.getIdentityReason());
        // 返回主界面
        startActivity(MainActivity.class);
    }
}

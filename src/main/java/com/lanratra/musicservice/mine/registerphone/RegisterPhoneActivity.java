/*
 * Phone-number entry screen that requests a verification code and then opens the login screen. As
 * the user types, the submit button's background and text color change depending on whether
 * PhoneUtil accepts the text as a mobile number. Tapping submit checks, in order, for empty input,
 * a valid number, an available network and the agreement checkbox before getCode sends the number
 * through GetCodePresenter. The presenter's showCode callback then starts LoginActivity with the
 * stored number. The checkbox state lives only in the parity of agreementClicks, and a second back
 * press within two seconds finishes every tracked activity.
 */
package com.lanratra.musicservice.mine.registerphone;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.lanratra.musicservice.R;
import com.lanratra.musicservice.base.BaseActivity;
import com.lanratra.musicservice.manager.ActivityStackManager;
import com.lanratra.musicservice.mine.login.LoginActivity;
import com.lanratra.musicservice.mine.registerphone.contract.GetCodeContract;
import com.lanratra.musicservice.mine.registerphone.presenter.GetCodePresenter;
import com.lanratra.musicservice.utils.NetWorkUtils;
import com.lanratra.musicservice.utils.OneClickUtils;
import com.lanratra.musicservice.utils.PhoneUtil;
import com.lanratra.musicservice.utils.ToastUtils;
import com.lanratra.musicservice.utils.view.HWEditText;
import com.lanratra.musicservice.webview.WebviewActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 注册登录页面
 */
public class RegisterPhoneActivity extends BaseActivity implements GetCodeContract.IGetCodeView, View.OnClickListener {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.edit_login_phone)
    HWEditText editLoginPhone;
    @BindView(R.id.tv_success)
    TextView tvSuccess;
    @BindView(R.id.iv_icon_choose_on)
    ImageView ivIconChooseOn;
    @BindView(R.id.tv_describe2)
    TextView tvDescribe2;
    @BindView(R.id.tv_describe4)
    TextView tvDescribe4;
    @BindView(R.id.rl_icon_choose_on)
    RelativeLayout rlIconChooseOn;
    /**
     * Agreement checkbox state, kept by parity: even means checked (icon_choose_on) and odd means
     * unchecked. Starting at 0, the box begins checked; one tap makes it 1 (unchecked) and another
     * makes it 2 (checked again).
     */
    private int agreementClicks = 0;

    private GetCodeContract.IGetCodePresenter getCodePresenter;
    /**
     * Request parameters reused across submits; getCode clears the map before each request so that
     * only the current phone key is sent.
     */
    private Map<String, Object> getcodeparams;

    private CharSequence temp;
    /**
     * Number read on the last submit; showCode forwards this value to LoginActivity, not whatever
     * the field holds by then.
     */
    private String phone;
    /**
     * Time in ms of the last back press that showed the exit toast. It is 0 until then, so the
     * first press never exits.
     */
    private long mBackPressed;
    /**
     * Window in ms within which a second back press exits.
     */
    private static final int TIME_EXIT = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_phone);

    }

    @Override
    public void initToolBar() {

        setMusitPlay(false,false);
    }

    @Override
    public void setListener() {

        tvDescribe2.setOnClickListener(this);
        tvDescribe4.setOnClickListener(this);
        tvSuccess.setOnClickListener(this);
        ivIconChooseOn.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        rlIconChooseOn.setOnClickListener(this);
    }

    @Override
    public void initData() {

        //给用户协议和隐私政策设置下划线
        tvDescribe2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvDescribe4.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public void loadData() {

        editLoginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }
            // Runs after every edit and only restyles the submit button: a pale background and
            // muted text while PhoneUtil rejects the text, a highlighted background and dark text
            // once it accepts it. Submit still validates the number on its own.
            @Override
            public void afterTextChanged(Editable s) {
                if (!PhoneUtil.isMobile(s.toString())) {
                    tvSuccess.setBackgroundResource(R.drawable.register_ffeb99_rectangle_12);
                    tvSuccess.setTextColor(getResources().getColor(R.color.COLOR_YELLOW_A09463C));
                }else {
                    tvSuccess.setBackgroundResource(R.drawable.exchange_yellow_change_rectangle_12);
                    tvSuccess.setTextColor(getResources().getColor(R.color.COLOR_BLACK_111111));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

        // Drops taps that OneClickUtils treats as too soon after the previous one, so a double tap
        // cannot, for example, send two code requests.
        if (OneClickUtils.isFastClick()) {
            return;
        }

        Bundle bundle = new Bundle();
        switch (v.getId()){

            case R.id.iv_close:
                finish();
                break;

            // The icon and its surrounding layout toggle the same counter, so a tap on either
            // flips the checkbox.
            case R.id.iv_icon_choose_on:
            case R.id.rl_icon_choose_on:
                agreementClicks = agreementClicks + 1;
                if (agreementClicks%2 != 0){
                    ivIconChooseOn.setImageResource(R.mipmap.icon_choose_off);
                }else{
                    ivIconChooseOn.setImageResource(R.mipmap.icon_choose_on);
                }
                break;

            // Opens WebviewActivity with title and url extras. This link uses the no-animation
            // variant, while the privacy link below uses the normal startActivity.
            case R.id.tv_describe2:
                bundle.putString("title","用户协议");
                bundle.putString("url","https://h5.musicservice.example:9000/h5/index.html#/use");
                startActivityNoAnimation(WebviewActivity.class,bundle);
                break;

            case R.id.tv_describe4:
                bundle.putString("title","隐私政策");
                bundle.putString("url","https://h5.musicservice.example:9000/h5/index.html#/privacy");
                startActivity(WebviewActivity.class,bundle);
                break;

            case R.id.tv_success:
                phone = editLoginPhone.getText().toString();
                    // Checks run in order: empty input, number format, network, then agreement.
                    // Each failure shows a toast and returns without making a request.
                    if (phone == null || phone.equals("")) {
                        ToastUtils.showLong(this, "请输入手机号码");
                    } else {
                        if (PhoneUtil.isMobile(phone)) {
                            tvSuccess.setBackgroundResource(R.drawable.exchange_yellow_change_rectangle_12);
                            //判断网络
                            if (NetWorkUtils.isNetworkAvailable()){
                                //请求接口
                                if (agreementClicks%2 ==0){
                                    getCode(phone);
                                }else{
                                    ToastUtils.showShort(this,"请勾选同意用户协议、隐私政策后登录");
                                }
                            }else {
                                ToastUtils.showShort(this,"网络状态不佳，请检查您的网络");
                            }

                        } else {
                            tvSuccess.setBackgroundResource(R.drawable.register_ffeb99_rectangle_12);
                            ToastUtils.showLong(this, "手机号码不正确，请重新输入");
                        }
                    }
                break;
        }
    }


    /**
     * 显示网络异常提示
     */
    @Override
    public void showNetError(String msg) {

        super.showNetError(msg);
    }

    /**
     * 获取验证码
     */
    private void getCode(String phone) {
        // The presenter and the map are created on first use and kept for later submits.
        if (getCodePresenter == null) {
            getCodePresenter = new GetCodePresenter(this);
        }
        if (getcodeparams == null) {
            getcodeparams = new HashMap<>();
        }
        getcodeparams.clear();
        getcodeparams.put("phone", phone);
        // Sends the map as a JSON body of the form {"phone":"<number>"} and passes this activity
        // as the lifecycle provider.
        getCodePresenter.getCodeFromNet(new JSONObject(getcodeparams).toString(), this);
    }

    /**
     * 获取验证码后进入登录页面
     */
    @Override
    public void showCode(String code) {

            // The code argument is not read; only the stored phone is passed to the login screen.
            Bundle mBundle = new Bundle();
            mBundle.putString("phone",phone);
            startActivity(LoginActivity.class,mBundle);
    }


    /**
     * 双击返回键退出
     */
    @Override
    public void onBackPressed() {
        // Example: a press at time t shows the toast and records t. A second press at t+1500
        // passes the check (t+2000 > t+1500) and exits. A press at t+2500 fails it, shows the
        // toast again and restarts the window.
        if (mBackPressed + TIME_EXIT > System.currentTimeMillis()) {
            super.onBackPressed();
            // After the default back handling, ActivityStackManager finishes its remaining
            // activities, so the app does not return to an earlier screen.
            ActivityStackManager.getAppManager().finishAllActivity();
        } else {
            Toast.makeText(this, "再点击一次返回退出程序", Toast.LENGTH_SHORT).show();
            mBackPressed = System.currentTimeMillis();
        }
    }

}

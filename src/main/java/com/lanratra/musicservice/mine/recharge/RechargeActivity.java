/*
 * Drives the balance screen. It shows the user's balance and a paged bill list, and tapping a bill
 * opens a detail page chosen by the bill's type. Each onResume fetches the balance again and
 * restarts the list at page 1. Releasing a touch at the bottom of the scroll view waits 1.5
 * seconds on a worker thread, after which the main-thread handler requests the next page. The list
 * response replaces or extends the adapter depending on correntPage, and the tapped bill's type is
 * held in biz_type until its detail response arrives.
 */
package com.lanratra.musicservice.mine.recharge;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratra.musicservice.R;
import com.lanratra.musicservice.base.BaseActivity;
import com.lanratra.musicservice.dialog.IDialogResultListener;
import com.lanratra.musicservice.mine.billdetail.RecharDetailInfoFiveActivity;
import com.lanratra.musicservice.mine.billdetail.RecharDetailInfoForeActivity;
import com.lanratra.musicservice.mine.billdetail.RecharDetailInfoOneActivity;
import com.lanratra.musicservice.mine.billdetail.RecharDetailInfoThreeActivity;
import com.lanratra.musicservice.mine.billdetail.RecharDetailInfoTwoActivity;
import com.lanratra.musicservice.mine.index.bean.UserBalanceBean;
import com.lanratra.musicservice.mine.index.contact.UserBalanceContract;
import com.lanratra.musicservice.mine.index.presenter.UserBalancePresenter;
import com.lanratra.musicservice.mine.recharge.adapter.RechargeAdapter;
import com.lanratra.musicservice.mine.recharge.bean.UserBalanceDetailBean;
import com.lanratra.musicservice.mine.recharge.contact.UserBalanceDetailContract;
import com.lanratra.musicservice.mine.recharge.contact.UserBalanceDetailInfoContract;
import com.lanratra.musicservice.mine.recharge.persenter.UserBalanceDetailInfoPresenter;
import com.lanratra.musicservice.mine.recharge.persenter.UserBalanceDetailPresenter;
import com.lanratra.musicservice.utils.JsonUtils;
import com.lanratra.musicservice.utils.OneClickUtils;
import com.lanratra.musicservice.utils.SpacesItemDecoration;
import com.lanratra.musicservice.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * 我的余额页面
 */

public class RechargeActivity extends BaseActivity implements UserBalanceContract.IUserBalanceView, UserBalanceDetailContract.IUserBalanceDetailView, UserBalanceDetailInfoContract.IUserBalanceDetailInfoView, View.OnClickListener {

    /**
     * Each presenter is created on its first request and reused after that.
     */
    private UserBalanceContract.IUserBalancePresenter userBalancePresenter;
    private UserBalanceDetailContract.IUserBalanceDetailPresenter userBalanceDetailPresenter;
    private UserBalanceDetailInfoContract.IUserBalanceDetailInfoPresenter userBalanceDetailInfoPresenter;
    private RechargeAdapter adapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Least measured content height, in pixels, that the scroll view's child must reach before a
     * release at the bottom loads another page; shorter content never pages.
     */
    private int height = 640;

    private int ScrollUnm = 0;
    /**
     * Type of the bill tapped last, saved before the detail request so showUserBalanceDetailInfo
     * can choose the page; it is -1 until a bill is tapped, and -1 matches no case there.
     */
    private int biz_type = -1;
    /**
     * Page being requested, starting at 1: onResume resets it, the handler advances it, and
     * showUserBalanceDetail reads it to choose between replacing and appending rows.
     */
    private int correntPage = 1;
    /**
     * Rows asked for per page; a response with fewer rows than this marks the last page.
     */
    private int pageSize = 10;
    /**
     * The request maps are kept and cleared before each use instead of being rebuilt.
     */
    private Map<String, Object> userBalanceDetailparams;
    private Map<String, Object> userBalanceDetailInfoparams;

    @BindView(R.id.iv_icon_recharge_money)
    ImageView ivIconRechargeMoney;
    @BindView(R.id.tv_money_info)
    TextView tvMoneyInfo;
    @BindView(R.id.rl_recharge_money)
    RelativeLayout rlRechargeMoney;
    @BindView(R.id.iv_icon_get_money)
    ImageView ivIconGetMoney;
    @BindView(R.id.rl_get_money)
    RelativeLayout rlGetMoney;
    @BindView(R.id.ll_center)
    LinearLayout llCenter;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_bill)
    TextView tvBill;
    @BindView(R.id.rv_bill)
    RecyclerView rvBill;
    @BindView(R.id.pull_to_refresh_loadmore_text)
    TextView pullToRefreshLoadmoreText;
    @BindView(R.id.rela_yn_visible)
    RelativeLayout relaYnVisible;
    @BindView(R.id.view_tran)
    View viewTran;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.rl_center)
    RelativeLayout rlCenter;
    @BindView(R.id.view_center)
    View viewCenter;

    @BindView(R.id.vp_refresh)
    androidx.core.widget.NestedScrollView vpRefresh;

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        // The @BindView fields stay null until ButterKnife.bind runs after the layout is set.
        ButterKnife.bind(this);
    }

    @Override
    public void initToolBar() {
        setMusitPlay(false, false);
    }

    @Override
    public void setListener() {
        rlRechargeMoney.setOnClickListener(this);
        rlGetMoney.setOnClickListener(this);
        rlBack.setOnClickListener(this);
    }

    @Override
    public void initData() {
        initLoadMore();

        // The header starts transparent, and the scroll listener below recolours it.
        viewTran.setBackgroundResource(R.color.transparent);
        rlTitle.setBackgroundResource(R.color.transparent);
        vpRefresh.setOnScrollChangeListener(new androidx.core.widget.NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(androidx.core.widget.NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The header fades in with the previous scroll position: below 150 px it is
                // transparent, from 150 to 650 it is white at 0.6 alpha, and above that it is
                // fully opaque; for example, oldScrollY 400 gives white at 0.6.
                if (oldScrollY >= 150) {
                    viewTran.setBackgroundResource(R.color.COLOR_WHITE_FFFFFF);
                    rlTitle.setBackgroundResource(R.color.COLOR_WHITE_FFFFFF);
                    if (oldScrollY <= 650) {
                        viewTran.setAlpha(0.6f);
                        rlTitle.setAlpha(0.6f);
                    } else {
                        viewTran.setAlpha(1);
                        rlTitle.setAlpha(1);
                    }

                } else {
                    viewTran.setBackgroundResource(R.color.transparent);
                    rlTitle.setBackgroundResource(R.color.transparent);
                }

            }
        });


        // The list sits inside the NestedScrollView, so its own nested scrolling is switched off
        // and the outer view does all the scrolling, which the load-more check depends on.
        rvBill.setNestedScrollingEnabled(false);
        rvBill.setHasFixedSize(true); // 有助于提高 RecyclerView 的性能
        mLayoutManager = new LinearLayoutManager(this);
        rvBill.addItemDecoration(new SpacesItemDecoration((int) getResources().getDimension(R.dimen.dimens_15_dp)));
        rvBill.setLayoutManager(mLayoutManager);
        adapter = new RechargeAdapter(this);
        rvBill.setAdapter(adapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paging disables this view and shows the no-more text on the last page; both are reset
        // because the list restarts at page 1.
        vpRefresh.setEnabled(true);
        pullToRefreshLoadmoreText.setText("正在加载…");
        correntPage = 1; //防止下滑到最下面, 返回刷新
        getUserBalance();
        getUserBalanceDetail(correntPage);
    }

    /**
     * 滑到底部松手时, 延时加载下一页
     */

    private void initLoadMore() {
        vpRefresh.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // The bottom counts as reached when content height is at most scrollY plus
                    // viewport height. For example, content 2000, scrollY 1400 and viewport 600
                    // give 2000 <= 2000, and 2000 >= 640, so the next page is scheduled.
                    if (vpRefresh.getChildAt(0).getMeasuredHeight() <= vpRefresh.getScrollY() + vpRefresh.getHeight()
                            && vpRefresh.getChildAt(0).getMeasuredHeight() >= height) {
                        // The delay runs on a plain thread so the touch callback returns at once;
                        // the page request comes back through myHandler, which also changes view
                        // visibility.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(1500);
                                    Message message = Message.obtain();
                                    message.what = 1;
                                    myHandler.sendMessage(message);
                                } catch (Exception e) {
                                }
                            }
                        }).start();


                        // The loading row stays visible until the handler hides it when the
                        // delayed message arrives.
                        relaYnVisible.setVisibility(View.VISIBLE);

                    } else {
                        relaYnVisible.setVisibility(View.GONE);
                    }
                }
                // Returning false leaves the event to the scroll view, so normal scrolling still
                // works.
                return false;
            }
        });
    }

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that builds the
     * activity, the main thread, so handleMessage runs there.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if(relaYnVisible != null){
                    relaYnVisible.setVisibility(View.GONE);
                }
                // Each delayed message advances one page; for example, after page 1 is shown, a
                // release at the bottom requests page 2.
                correntPage = correntPage + 1;
                getUserBalanceDetail(correntPage);
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void loadData() {
        if(myHandler != null){
            // Removes any load-more message still queued, so it is not delivered after this call.
            myHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onClick(View view) {

        // Taps that OneClickUtils reports as too fast are dropped before any navigation.
        if (OneClickUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_recharge_money:
                //充值
                startActivity(RechargeInfoActivity.class);
                break;

            case R.id.rl_get_money:
                //提现
                startActivity(WithdrawalActivity.class);
                break;
        }
    }

    /**
     * 获取用户余额
     */

    private void getUserBalance() {
        if (userBalancePresenter == null) {
            userBalancePresenter = new UserBalancePresenter(this);
        }
        userBalancePresenter.getUserBalanceFromNet(this);
    }

    @Override
    public void showUserBalance(String data) {
        UserBalanceBean object = JsonUtils.getResponseObject(data, UserBalanceBean.class);
        // The balance is formatted with two decimals and a dot separator whatever the device
        // locale; for example, 12.5 becomes "￥ 12.50".
        tvMoneyInfo.setText("￥ " + String.format(Locale.ENGLISH, "%.2f", object.getData()));
    }

    /**
     * 获取 账单列表
     *
     * @param currentPage
     */
    private void getUserBalanceDetail(int currentPage) {

        if (userBalanceDetailPresenter == null) {
            userBalanceDetailPresenter = new UserBalanceDetailPresenter(this);
        }

        if (userBalanceDetailparams == null) {
            userBalanceDetailparams = new HashMap<>();
        }

        // Clearing before the puts leaves the reused map holding just these two keys.
        userBalanceDetailparams.clear();
        userBalanceDetailparams.put("currentPage", currentPage);
        userBalanceDetailparams.put("pageSize", pageSize);
        Log.i("awfewaf", "发送：: " + new JSONObject(userBalanceDetailparams).toString());
        // The map is sent as a JSON string with currentPage and pageSize, for example currentPage
        // 2 and pageSize 10.
        userBalanceDetailPresenter.getUserBalanceDetailFromNet(new JSONObject(userBalanceDetailparams).toString(), this);
    }


    @Override
    public void showUserBalanceDetail(String data) {
        UserBalanceDetailBean object = JsonUtils.getResponseObject(data, UserBalanceDetailBean.class);
        List<UserBalanceDetailBean.DataBean.DatasBean> list = object.getData().getDatas();
        // Page 1 means a fresh load from onResume, so old rows are removed first; later pages are
        // appended.
        if (correntPage == 1) {
            adapter.remove();
        }
        adapter.addAll(list);

        // A short page ends paging: for example, 7 rows against pageSize 10 shows the no-more text
        // and disables the scroll view until onResume enables it again. A last page of exactly 10
        // rows needs one more, empty request before this happens.
        if (list.size() < pageSize) {
            pullToRefreshLoadmoreText.setText("没有更多数据了");
            vpRefresh.setEnabled(false);
        }

        // The click listener is set again on every page load. Each tap records the bill type, then
        // requests that bill's detail using its id, type, amount and description.
        adapter.setItemClick(new IDialogResultListener<UserBalanceDetailBean.DataBean.DatasBean>() {
            @Override
            public void onDataResult(UserBalanceDetailBean.DataBean.DatasBean item) {
                biz_type = item.getBizType();
                getUserBalanceInfoDetail(item.getBizId(), item.getBizType(), item.getAmount(), item.getBizDesc());
            }
        });
    }

    /**
     * 获取 账单详情
     *
     * @param bizId
     */
    private void getUserBalanceInfoDetail(Long bizId, int bizType, String amount, String bizDesc) {

        if (userBalanceDetailInfoPresenter == null) {
            userBalanceDetailInfoPresenter = new UserBalanceDetailInfoPresenter(this);
        }

        if (userBalanceDetailInfoparams == null) {
            userBalanceDetailInfoparams = new HashMap<>();
        }
        // The detail request carries bizId, bizType, amount and desc, with desc taken from the
        // item's bizDesc.
        userBalanceDetailInfoparams.clear();
        userBalanceDetailInfoparams.put("bizId", bizId);
        userBalanceDetailInfoparams.put("bizType", bizType);
        userBalanceDetailInfoparams.put("amount", amount);
        userBalanceDetailInfoparams.put("desc", bizDesc);

        userBalanceDetailInfoPresenter.getUserBalanceDetailInfoFromNet(new JSONObject(userBalanceDetailInfoparams).toString()
                , this);
    }


    @Override
    public void showUserBalanceDetailInfo(String data) {
        Bundle bundle = new Bundle();
        bundle.putString("balance_detail_info", data);
        bundle.putInt("biz_type", biz_type);
        // 按账单类型跳转不同的详情页
        switch (biz_type) {
            case 1:
                startActivity(RecharDetailInfoThreeActivity.class, bundle);
                break;
            case 2:
                startActivity(RecharDetailInfoForeActivity.class, bundle);
                break;
            case 3:
                startActivity(RecharDetailInfoTwoActivity.class, bundle);
                break;
            case 4:
                startActivity(RecharDetailInfoTwoActivity.class, bundle);
                break;
            case 5:
                startActivity(RecharDetailInfoOneActivity.class, bundle);
                break;
            case 6:
                startActivity(RecharDetailInfoTwoActivity.class, bundle);
                break;
            case 7:
                startActivity(RecharDetailInfoFiveActivity.class, bundle);
                break;
            case 8:
                startActivity(RecharDetailInfoFiveActivity.class, bundle);
                break;
        }
    }

    /**
     * 各个页面的  错误返回 处理
     */
    @Override
    public void showNetError(String error) {
        // After the base handling, the error text is also shown as a short toast; this path serves
        // the errors of all three presenters.
        super.showNetError(error);
        ToastUtils.showShort(this, error);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
       finish();
    }
}

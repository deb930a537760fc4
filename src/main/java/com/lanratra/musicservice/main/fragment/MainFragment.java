/*
 * Runs the home screen. It requests a banner list, a crowdfunding list, a project list and the
 * user balance through presenters. Each presenter answers through a show... callback that parses
 * the JSON and fills the banner or one of two RecyclerView adapters. loadData also builds a
 * purchase popup and a success popup. The fields itemCfId, min_num, cfPrice, finish_money and
 * user_balance are shared by the item click handler, the balance callback and the popup buttons.
 * So the popup's labels and its action depend on whichever of these last wrote them.
 */
package com.lanratra.musicservice.main.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lanratra.musicservice.R;
import com.lanratra.musicservice.application.MyApplication;
import com.lanratra.musicservice.base.BaseActivity;
import com.lanratra.musicservice.base.BaseFragment;
import com.lanratra.musicservice.base.socket.QuotationBean;
import com.lanratra.musicservice.dialog.IDialogResultListener;
import com.lanratra.musicservice.dialog.PopupWindowCrwodFundingCreator;
import com.lanratra.musicservice.dialog.PopupWindowCrwodFundingSuccessCreator;
import com.lanratra.musicservice.exchange.ExChangeActivity;
import com.lanratra.musicservice.exchange.bean.OrderCrowdFundingBean;
import com.lanratra.musicservice.exchange.contact.OrderCrowdFundingContract;
import com.lanratra.musicservice.exchange.persenter.OrderCrowdFundingPresenter;
import com.lanratra.musicservice.main.MainActivity;
import com.lanratra.musicservice.main.fragment.adapter.ImageTitleHolder;
import com.lanratra.musicservice.main.fragment.adapter.MainRechargeAdapter;
import com.lanratra.musicservice.main.fragment.adapter.MainSelectedAdapter;
import com.lanratra.musicservice.main.fragment.bean.BannerBean;
import com.lanratra.musicservice.main.fragment.bean.CFHomePageListBean;
import com.lanratra.musicservice.main.fragment.bean.HomePageListBean;
import com.lanratra.musicservice.main.fragment.contact.BannerListContract;
import com.lanratra.musicservice.main.fragment.contact.CFHomePageListContract;
import com.lanratra.musicservice.main.fragment.contact.HomePageListContract;
import com.lanratra.musicservice.main.fragment.persenter.BannerListPresenter;
import com.lanratra.musicservice.main.fragment.persenter.CFHomePageListPresenter;
import com.lanratra.musicservice.main.fragment.persenter.HomePageListPresenter;
import com.lanratra.musicservice.mine.index.bean.UserBalanceBean;
import com.lanratra.musicservice.mine.index.contact.UserBalanceContract;
import com.lanratra.musicservice.mine.index.presenter.UserBalancePresenter;
import com.lanratra.musicservice.mine.recharge.RechargeInfoActivity;
import com.lanratra.musicservice.mine.registerphone.RegisterPhoneActivity;
import com.lanratra.musicservice.utils.GlideUtils;
import com.lanratra.musicservice.utils.JsonUtils;
import com.lanratra.musicservice.utils.NetWorkUtils;
import com.lanratra.musicservice.utils.SpacesItemDecoration;
import com.lanratra.musicservice.utils.ToastUtils;
import com.lanratra.musicservice.utils.music.MediaUtil;
import com.lanratra.musicservice.webview.CrwodFundingWebviewActivity;
import com.lanratra.musicservice.webview.WebviewActivity;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.listener.OnBannerListener;
import com.ywl5320.wlmedia.WlMedia;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Serves as the view for five presenter contracts. Each getX method creates its presenter on first
 * use and reuses it on every later call, passing this fragment as the callback target.
 */
public class MainFragment extends BaseFragment implements BannerListContract.IBannerListView, CFHomePageListContract.ICFHomePageListView, HomePageListContract.IHomePageListView, UserBalanceContract.IUserBalanceView, OrderCrowdFundingContract.IOrderCrowdFundingView {

    @BindView(R.id.iv_banner2)
    Banner ivBanner2;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.tv_copyright_main)
    TextView tvCopyrightMain;
    @BindView(R.id.rv_main_recharge)
    RecyclerView rvMainRecharge;
    @BindView(R.id.tv_recommend_main)
    TextView tvRecommendMain;
    @BindView(R.id.rv_main_selected)
    RecyclerView rvMainSelected;
    @BindView(R.id.vp_refresh)
    NestedScrollView vpRefresh;

    /**
     * Reassigned in initData for the second list, so afterwards it refers to the selected list's
     * manager. Each RecyclerView keeps its own LayoutManager instance.
     */
    private LinearLayoutManager mLayoutManager;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public void initData() {
        // With nested scrolling off, the list does not scroll by itself and moves with the
        // enclosing NestedScrollView.
        rvMainRecharge.setNestedScrollingEnabled(false);
        rvMainRecharge.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        // getDimension returns pixels as a float, and the cast truncates it to whole pixels for
        // the spacing decoration.
        rvMainRecharge.addItemDecoration(new SpacesItemDecoration((int) getResources().getDimension(R.dimen.dimens_15_dp)));
        rvMainRecharge.setLayoutManager(mLayoutManager);
        // The adapters must exist before any list callback or quotation message arrives, because
        // those write into them directly.
        rechargeAdapter = new MainRechargeAdapter(getActivity());
        rvMainRecharge.setAdapter(rechargeAdapter);

        rvMainSelected.setNestedScrollingEnabled(false);
        rvMainSelected.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        rvMainSelected.addItemDecoration(new SpacesItemDecoration((int) getResources().getDimension(R.dimen.dimens_15_dp)));
        rvMainSelected.setLayoutManager(mLayoutManager);
        selectedadapter = new MainSelectedAdapter(getActivity());
        rvMainSelected.setAdapter(selectedadapter);
        // Registered only after selectedadapter is created, because every quotation message is
        // passed straight to selectedadapter.refresh.
        getQuotationRegisterResult();

        // The shared player is kept so that choosing a different project can release it before the
        // exchange screen opens.
        mediaUtil = MediaUtil.getInstance();
        mediaUtil.init();
        wlMedia = mediaUtil.getWlMedia();
    }


    @Override
    public void loadData() {
        // Starts four independent requests. Their results come back through the matching show...
        // callbacks, and this method does not fix their order.
        getBannerListDetail();
        getCFHomeListDetail();
        getHomeListDetail();
        getUserBalance();
        // The popup is built once per loadData call and reused for every item. Its text views are
        // kept in fields so the click handler and showUserBalance can update them later.
        crwod_funding_popWindow = new PopupWindowCrwodFundingCreator(getActivity());
        crwod_funding_popView = View.inflate(getActivity(), R.layout.pop_crwod_funding, null);
        crwod_funding_popWindow.setPopView(crwod_funding_popView, (int) getResources().getDimension(R.dimen.dimens_450_dp));
        crwod_funding_popWindow.setOutsideTouchable(false);
        crwod_funding_popWindow.setFocusable(false);
        crwod_funding_popWindow.setOnDismissListener(mDismissListener);
        crwod_funding_tv_price = crwod_funding_popView.findViewById(R.id.tv_price);
        crwod_funding_tv_number = crwod_funding_popView.findViewById(R.id.tv_number);
        crwod_funding_tv_money = crwod_funding_popView.findViewById(R.id.tv_money);
        crwod_funding_iv_icon_balance_less_tips = crwod_funding_popView.findViewById(R.id.iv_icon_balance_less_tips);
        crwod_funding_tv_crwod_info = crwod_funding_popView.findViewById(R.id.tv_crwod_info);
        crwod_funding_rl_top = crwod_funding_popView.findViewById(R.id.rl_top);
        // On the first fill cfPrice and min_num still hold their default 0, so the popup shows
        // zero amounts until an item click refills it.
        crwod_funding_tv_price.setText("¥" + cfPrice);
        crwod_funding_tv_number.setText("" + String.format(Locale.ENGLISH, "%.4f", min_num));
        // The total is rounded to three decimals by formatting and parsing back. For example,
        // price 3.0 and minimum 0.1234 give 0.3702, then "0.370", then 0.37. Locale.ENGLISH keeps
        // a dot as the decimal separator so parseDouble accepts the text.
        finish_money = Double.parseDouble(String.format(Locale.ENGLISH, "%.3f", cfPrice * min_num));
        crwod_funding_tv_money.setText("¥" + String.format(Locale.ENGLISH, "%.3f", cfPrice * min_num));
        ImageView crwod_funding_iv_close = crwod_funding_popView.findViewById(R.id.iv_close_buy_music_pop);
        crwod_funding_iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores full opacity before closing; the shared dismiss listener does the same
                // on any dismissal.
                MainFragment.this.setBackgroundAlpha(1.0f);
                crwod_funding_popWindow.dismiss();
            }
        });
        crwod_funding_tv_login_success = crwod_funding_popView.findViewById(R.id.tv_login_success);
        crwod_funding_tv_login_success.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action button decides in order. Without a token it opens registration. If
                // the total is above the cached user_balance it opens recharge. Otherwise it
                // places an order for itemCfId, or shows a network error toast when offline. The
                // comparison is strict, so a total equal to the balance goes to the order path.
                if (!TextUtils.isEmpty(MyApplication.getInstance().getUserStatu().getToken())) {
                    if (finish_money > user_balance) {
                        startActivity(RechargeInfoActivity.class);
                    } else {
                        if (NetWorkUtils.isNetworkAvailable()) {
                            getOrderCrowdFunding(itemCfId);
                        } else {
                            ToastUtils.showShort(MyApplication.getInstance(), R.string.error_network);
                        }
                    }
                } else {
                    startActivity(RegisterPhoneActivity.class);
                }

            }
        });


        // The success popup shares mDismissListener, so closing it by any route restores the
        // window's opacity.
        crwod_funding_success_popWindow = new PopupWindowCrwodFundingSuccessCreator(getActivity());
        crwod_funding_success_popView = View.inflate(getActivity(), R.layout.pop_crwod_funding_success, null);
        crwod_funding_success_popWindow.setPopView(crwod_funding_success_popView, (int) getResources().getDimension(R.dimen.dimens_450_dp));
        crwod_funding_success_popWindow.setOutsideTouchable(false);
        crwod_funding_success_popWindow.setFocusable(false);
        crwod_funding_success_popWindow.setOnDismissListener(mDismissListener);

        ImageView crwod_funding_success_iv_close = crwod_funding_success_popView.findViewById(R.id.iv_close_buy_music_pop);
        crwod_funding_success_iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes both popups and clears the dim, returning the screen to its normal state.
                crwod_funding_success_popWindow.dismiss();
                crwod_funding_popWindow.dismiss();
                MainFragment.this.setBackgroundAlpha(1.0f);
            }
        });
        TextView crwod_funding_success_tv_exchange_success = crwod_funding_success_popView.findViewById(R.id.tv_exchange_success);
        crwod_funding_success_tv_exchange_success.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crwod_funding_success_popWindow.dismiss();
                // The purchase popup is normally closed already by showOrderCrowdFunding, so it is
                // dismissed only if still showing.
                if (crwod_funding_popWindow.isShowing()) {
                    crwod_funding_popWindow.dismiss();
                }
                // The order page address carries the current token and itemCfId as query values.
                // It is opened in WebviewActivity along with a fixed title.
                String url = "https://prod.music.example:9000/h5/index.html#/order?token=" + MyApplication.getInstance().getUserStatu().getToken() + "&itemCfId=" + itemCfId + "&app=1";
                MainFragment.this.setBackgroundAlpha(1.0f);
                Bundle bundle = new Bundle();
                bundle.putString("title", "认购订单");
                bundle.putString("url", url);
                MainFragment.this.startActivity(WebviewActivity.class, bundle);
            }
        });

    }

    @Override
    public void setListener() {

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) // 不在最前端界面显示
        {

        } else {
            // On becoming visible again, the two lists and the balance are fetched anew, so data
            // changed elsewhere shows up. The banner is not refetched.
            getHomeListDetail();
            getCFHomeListDetail();
            getUserBalance();
        }
    }

    /*************************************************************
     * 获取项目众筹首页列表
     ****************************************************************/
    private void getCFHomeListDetail() {
        // The presenter is created lazily on the first request and reused afterwards.
        if (cfHomePageListPresenter == null) {
            cfHomePageListPresenter = new CFHomePageListPresenter(this);
        }
        cfHomePageListPresenter.getCFHomePageListFromNet(this);
    }


    @Override
    public void showCFHomePageListDetail(final String json) {
        // Calling remove before addAll replaces the list instead of appending, so repeated
        // refreshes from onHiddenChanged do not duplicate rows.
        CFHomePageListBean cfHomePageListBean = JsonUtils.getResponseObject(json, CFHomePageListBean.class);
        rechargeAdapter.remove();
        rechargeAdapter.addAll(cfHomePageListBean.getData());
        if (cfHomePageListBean.getData() == null || cfHomePageListBean.getData().size() == 0) {
            tvCopyrightMain.setVisibility(View.GONE);
        } else {
            tvCopyrightMain.setVisibility(View.VISIBLE);
        }
        // The listeners are set again on every refresh, and each call replaces the previous one.
        rechargeAdapter.setItemClick(new IDialogResultListener<CFHomePageListBean.DataBean>() {
            @Override
            public void onDataResult(CFHomePageListBean.DataBean cfHomePageListBean) {
                // A logged-out user is sent to registration. Otherwise the item's id, minimum
                // amount, price and status are copied into fields that the popup button and the
                // order request read later.
                if (TextUtils.isEmpty(MyApplication.getInstance().getUserStatu().getToken())) {
                    startActivity(RegisterPhoneActivity.class);
                } else {
                    itemCfId = cfHomePageListBean.getItemCfId();
                    min_num = cfHomePageListBean.getMinAmountPerPerson();
                    cfPrice = cfHomePageListBean.getCfPrice();
                    cfstatus = cfHomePageListBean.getCfStatus();
                    // 0.6 dims the window behind the popup; setBackgroundAlpha adds the dim flag
                    // for any value other than 1.
                    MainFragment.this.setBackgroundAlpha(0.6f);
                    crwod_funding_popWindow.show();
                    crwod_funding_tv_price.setText("¥" + cfPrice);
                    crwod_funding_tv_number.setText("" + String.format(Locale.ENGLISH, "%.4f", min_num));
                    // finish_money is recomputed for the new item, and the balance is fetched again
                    // so that showUserBalance sets the button label and balance tip for this cost.
                    finish_money = Double.parseDouble(String.format(Locale.ENGLISH, "%.3f", cfPrice * min_num));
                    crwod_funding_tv_money.setText("¥" + String.format(Locale.ENGLISH, "%.3f", cfPrice * min_num));
                    getUserBalance();
                }
            }

        });

        // The whole-item click skips the popup and opens CrwodFundingWebviewActivity. It passes
        // the item's values, a page address built from the token and itemCfId, and pop_show set to
        // false.
        rechargeAdapter.setOnAllClickListener(new MainRechargeAdapter.OnAllClickListener() {
            @Override
            public void OnItemAllClickListener(CFHomePageListBean.DataBean cfHomePageListBean) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("pop_show", false);
                bundle.putLong("itemCfId", cfHomePageListBean.getItemCfId());
                bundle.putDouble("min_num", cfHomePageListBean.getMinAmountPerPerson());
                bundle.putDouble("cfPrice", cfHomePageListBean.getCfPrice());
                bundle.putInt("cfstatus", cfHomePageListBean.getCfStatus());
                bundle.putString("url", "https://prod.music.example:9000/h5/index.html#/?token=" + MyApplication.getInstance().getUserStatu().getToken() + "&itemCfId=" + cfHomePageListBean.getItemCfId() + "&app=1");
                MainFragment.this.startActivity(CrwodFundingWebviewActivity.class, bundle);
            }
        });

    }

    /**
     * Total cost for the chosen item, rounded to three decimals. Compared with user_balance to
     * choose between the recharge path and the order path.
     */
    private double finish_money = 0;

    /*************************************************************
     * 获取用户余额
     ****************************************************************/
    private void getUserBalance() {
        // Called from loadData, onHiddenChanged, the item click and after an order, so the cached
        // balance is refreshed often.
        if (userBalancePresenter == null) {
            userBalancePresenter = new UserBalancePresenter(this);
        }
        userBalancePresenter.getUserBalanceFromNet(this);
    }

    /**
     * The last balance the server returned; it is 0 until the first response arrives.
     */
    private double user_balance;

    @Override
    public void showUserBalance(String json) {
        // Storing the balance first lets the action button, which compares against user_balance,
        // use this new value.
        UserBalanceBean userBalanceBean = JsonUtils.getResponseObject(json, UserBalanceBean.class);
        user_balance = userBalanceBean.getData();
        // The popup is restyled against the current finish_money. For example, a total of 0.37
        // against a balance of 0.2 takes the first branch, with the low-balance icon and the
        // recharge label. A balance of 0.37 or more takes the second branch, with the yellow icon
        // and the no-cancel notice.
        if (finish_money > userBalanceBean.getData()) {
            crwod_funding_rl_top.setVisibility(View.VISIBLE);
            crwod_funding_tv_login_success.setText("充值并兑换");
            crwod_funding_iv_icon_balance_less_tips.setImageResource(R.mipmap.icon_balance_less_tips);
            crwod_funding_tv_crwod_info.setText("当前账户余额不足");
        } else {
            crwod_funding_rl_top.setVisibility(View.VISIBLE);
            crwod_funding_tv_login_success.setText("立即支持");
            crwod_funding_iv_icon_balance_less_tips.setImageResource(R.mipmap.icon_balance_less_yellow_tips);
            crwod_funding_tv_crwod_info.setText("下单后不支持取消");
        }
    }


    /*************************************************************
     * 获取众筹购买详情
     ****************************************************************/
    private void getOrderCrowdFunding(Long itemCfId) {
        // The presenter and the parameter map are created once. The map is cleared on every call
        // so that only itemCfId is sent, serialised as a JSON object string such as
        // {"itemCfId":42}.
        if (orderCrowdFundingPresenter == null) {
            orderCrowdFundingPresenter = new OrderCrowdFundingPresenter(this);
        }
        if (orderCrowdFundingparams == null) {
            orderCrowdFundingparams = new HashMap<>();
        }
        orderCrowdFundingparams.clear();
        orderCrowdFundingparams.put("itemCfId", itemCfId);
        orderCrowdFundingPresenter.getOrderCrowdFundingFromNet(new JSONObject(orderCrowdFundingparams).toString(), MainFragment.this);
    }

    @Override
    public void showOrderCrowdFunding(String json) {
        // Fetching the balance again after an order updates user_balance and the popup labels to
        // the server's latest value.
        getUserBalance();
        OrderCrowdFundingBean orderCrowdFundingBean = JsonUtils.getResponseObject(json, OrderCrowdFundingBean.class);
        // Closing the purchase popup triggers the dismiss listener, which resets the alpha. The
        // alpha is set back to 0.6 after the success popup is shown.
        crwod_funding_popWindow.dismiss();
        crwod_funding_success_popWindow.show();
        MainFragment.this.setBackgroundAlpha(0.6f);
    }

    /*************************************************************
     * 获取项目首页列表
     ****************************************************************/
    private void getHomeListDetail() {
        // The presenter is created on first use and reused for refreshes from onHiddenChanged.
        if (homePageListPresenter == null) {
            homePageListPresenter = new HomePageListPresenter(this);
        }
        homePageListPresenter.getHomePageListFromNet(this);
    }

    @Override
    public void showHomePageListDetail(String json) {
        HomePageListBean homePageListBean = JsonUtils.getResponseObject(json, HomePageListBean.class);
        // This replaces the project list. Later quotation messages update these rows through
        // refresh.
        selectedadapter.remove();
        selectedadapter.addAll(homePageListBean.getData());
        selectedadapter.setOnSelectedClickListener(new MainSelectedAdapter.OnSelectedClickListener() {
            @Override
            public void OnItemSelectedClickListener(List<HomePageListBean.DataBean> dataBeans, int position) {
                // The check compares only the list position with the stored play position. If they
                // match, the same song is flagged so playback carries on. Otherwise the player is
                // released and progress is reset to "0" before the new position is stored.
                if (MyApplication.getInstance().getMusicPlayState().getMusic_position() == position) {
                    MyApplication.getInstance().getMusicPlayState().setSame_song_name(true);
                } else {
                    wlMedia.release();
                    MyApplication.getInstance().getMusicPlayState().setSame_song_name(false);
                    MyApplication.getInstance().getMusicPlayState().setMusic_progreee("0");
                }
                MyApplication.getInstance().getMusicPlayState().setMusic_position(position);
                Bundle bundle = new Bundle();
                // The image list is passed as a JSON string made by Gson, because the Bundle holds
                // it as plain text. The other item fields go in as primitives.
                bundle.putString("music_background_images", new Gson().toJson(dataBeans.get(position).getImages()));
                bundle.putString("music_play_type", dataBeans.get(position).getMusicUrl());
                bundle.putLong("symbolid", dataBeans.get(position).getSymbolId());
                bundle.putString("avatar_url", dataBeans.get(position).getAvatarUrl());
                bundle.putLong("itemId", dataBeans.get(position).getItemId());
                bundle.putString("music_song_title", dataBeans.get(position).getItemName());
                bundle.putString("music_songer", dataBeans.get(position).getAuthorName());
                bundle.putDouble("real_time_price", dataBeans.get(position).getRealTimePrice());
                bundle.putString("changepercent", dataBeans.get(position).getChangepercent());
                MainFragment.this.startActivity(ExChangeActivity.class, bundle);
            }

        });

    }

    /*************************************************************
     * 获取首页轮播
     ****************************************************************/
    private void getBannerListDetail() {
        if (bannerListPresenter == null) {
            bannerListPresenter = new BannerListPresenter(this);
        }
        bannerListPresenter.getBannerListFromNet(this);
    }

    @Override
    public void showBannerListDetail(final String json) {
        // Each banner response installs a new adapter, and addBannerLifecycleObserver ties the
        // banner to this fragment's lifecycle.
        BannerBean bannerBean = JsonUtils.getResponseObject(json, BannerBean.class);
        ivBanner2.setAdapter(new ImageTitleAdapter(bannerBean.getData())).addBannerLifecycleObserver(this);
        ivBanner2.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {

            }

        });
    }

    /**
     * The host activity is cast to MainActivity, so the fragment must be attached to a
     * MainActivity or this throws ClassCastException. The listener set here replaces any earlier
     * one.
     */
    private void getQuotationRegisterResult() {
        ((MainActivity) getActivity()).quotationReciver.setQuotationMessageEvent(new BaseActivity.OnQuotationMessageListeners() {
            @Override
            public void onQuotationMessageEvent(String json) {
                // Each quotation message is parsed and handed to the selected adapter to update
                // its rows.
                QuotationBean quotationBean = JsonUtils.getResponseObject(json, QuotationBean.class);
                selectedadapter.refresh(quotationBean);
            }

        });
    }

    private BannerListContract.IBannerListPresenter bannerListPresenter;
    //banner使用
    public class ImageTitleAdapter extends BannerAdapter<BannerBean.DataBean, ImageTitleHolder> {
        public ImageTitleAdapter(List<BannerBean.DataBean> datas) {
            super(datas);
        }


        @Override
        public ImageTitleHolder onCreateHolder(ViewGroup parent, int viewType) {
            // Each banner page inflates banner_image_title without attaching it, because the
            // banner attaches the view itself.
            return new ImageTitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_image_title, parent, false));
        }

        @Override
        public void onBindView(ImageTitleHolder holder, BannerBean.DataBean data, int position, int size) {
            // Loads the item's picture URL into the holder's image view through GlideUtils, using
            // the activity as the context.
            GlideUtils.LoadDefaultImage(getActivity(), data.getUrlPic(), holder.imageView);
        }
    }

    /**
     * Shared by both popups, so any dismissal, including one done in code, brings the window back
     * to full opacity.
     */
    private PopupWindow.OnDismissListener mDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            MainFragment.this.setBackgroundAlpha(1.0f);

        }
    };

    /*******************************************
     * @param bgAlpha 透明度 0 黑 1 透明
     *******************************************/
    public void setBackgroundAlpha(float bgAlpha) {
        // The value is written to the window's alpha. Exactly 1 clears FLAG_DIM_BEHIND and any
        // other value sets it. The attributes only take effect once setAttributes runs, and
        // getActivity must not be null when this is called.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1f) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); // 移除遮盖层
        } else {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); // 设置遮盖层
        }
        getActivity().getWindow().setAttributes(lp);
    }

    private MainRechargeAdapter rechargeAdapter;
    private MainSelectedAdapter selectedadapter;
    private UserBalanceContract.IUserBalancePresenter userBalancePresenter;
    private OrderCrowdFundingContract.IOrderCrowdFundingPresenter orderCrowdFundingPresenter;
    private HomePageListContract.IHomePageListPresenter homePageListPresenter;
    private Map<String, Object> orderCrowdFundingparams;
    /**
     * Minimum amount per person for the last clicked crowdfunding item; shown to four decimals in
     * the popup.
     */
    private double min_num;
    private CFHomePageListContract.ICFHomePageListPresenter cfHomePageListPresenter;
    /**
     * The id of the last clicked crowdfunding item. Both the order request and the order page
     * address read it.
     */
    private Long itemCfId;
    private double cfPrice;
    private View crwod_funding_popView;
    private View crwod_funding_success_popView;
    private TextView crwod_funding_tv_price;
    private TextView crwod_funding_tv_number;
    private TextView crwod_funding_tv_money;
    TextView crwod_funding_tv_login_success;
    private TextView crwod_funding_tv_crwod_info;
    private PopupWindowCrwodFundingCreator crwod_funding_popWindow;
    private PopupWindowCrwodFundingSuccessCreator crwod_funding_success_popWindow;
    private ImageView crwod_funding_iv_icon_balance_less_tips;
    private RelativeLayout crwod_funding_rl_top;
    private int cfstatus;
    private MediaUtil mediaUtil;
    private WlMedia wlMedia;
}

/*
 * Shows one tradable music item and lets a signed-in user buy an audition of it or trade its
 * shares. The screen has an image banner, the live price and change ratio, a list of trade records
 * and an audition player. The item request is answered in showItemByIdt, which sets the player
 * source, builds the WlmediaListener and asks for the trade records; onResume refreshes the cash
 * balance and the user's holding. The exchange popup has two modes chosen by the parity of
 * click_position_transformation: even means paying money, odd means entering shares to sell. Each
 * edit asks the server for a quote, the finish_* fields keep it, and the confirmation popup sends
 * it as a buy or sell order whose answer opens the success or fail popup. Quotations pushed
 * through quotationReciver update the price, and onDestroy saves the play position to a
 * PlayRecord.
 */
package com.lanratra.musicservice.exchange;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanratra.musicservice.R;
import com.lanratra.musicservice.application.MyApplication;
import com.lanratra.musicservice.base.BaseActivity;
import com.lanratra.musicservice.base.socket.QuotationBean;
import com.lanratra.musicservice.dao.LocalCacheManage;
import com.lanratra.musicservice.dao.PlayRecord;
import com.lanratra.musicservice.dialog.PopupWindowCreator;
import com.lanratra.musicservice.dialog.PopupWindowExChangeCreator;
import com.lanratra.musicservice.dialog.PopupWindowExChangeReallyCreator;
import com.lanratra.musicservice.dialog.PopupWindowExchangeFailCreator;
import com.lanratra.musicservice.dialog.PopupWindowExchangeSuccessCreator;
import com.lanratra.musicservice.event.EventCode;
import com.lanratra.musicservice.event.EventMessage;
import com.lanratra.musicservice.exchange.adapter.ExChangeAdapter;
import com.lanratra.musicservice.exchange.bean.ExchangeRecordBean;
import com.lanratra.musicservice.exchange.bean.ItemByIdtBean;
import com.lanratra.musicservice.exchange.bean.OrderExchangePrebuyBean;
import com.lanratra.musicservice.exchange.bean.OrderExchangePresellBean;
import com.lanratra.musicservice.exchange.bean.PlayMusicBean;
import com.lanratra.musicservice.exchange.bean.UserBalanceItemBean;
import com.lanratra.musicservice.exchange.contact.ExchangeRecordContract;
import com.lanratra.musicservice.exchange.contact.ItemByIdtContract;
import com.lanratra.musicservice.exchange.contact.OrderAuditionContract;
import com.lanratra.musicservice.exchange.contact.OrderBuyContract;
import com.lanratra.musicservice.exchange.contact.OrderExchangePrebuyContract;
import com.lanratra.musicservice.exchange.contact.OrderExchangePresellContract;
import com.lanratra.musicservice.exchange.contact.OrderSellContract;
import com.lanratra.musicservice.exchange.contact.PlayMusicContract;
import com.lanratra.musicservice.exchange.contact.UserBalanceItemContract;
import com.lanratra.musicservice.exchange.persenter.ExchangeRecordPresenter;
import com.lanratra.musicservice.exchange.persenter.ItemByIdtPresenter;
import com.lanratra.musicservice.exchange.persenter.OrderAuditionPresenter;
import com.lanratra.musicservice.exchange.persenter.OrderBuyPresenter;
import com.lanratra.musicservice.exchange.persenter.OrderExchangePrebuyPresenter;
import com.lanratra.musicservice.exchange.persenter.OrderExchangePresellPresenter;
import com.lanratra.musicservice.exchange.persenter.OrderSellPresenter;
import com.lanratra.musicservice.exchange.persenter.PlayMusicPresenter;
import com.lanratra.musicservice.exchange.persenter.UserBalanceItemPresenter;
import com.lanratra.musicservice.main.MainActivity;
import com.lanratra.musicservice.main.fragment.adapter.ImageTitleHolder;
import com.lanratra.musicservice.mine.index.bean.UserBalanceBean;
import com.lanratra.musicservice.mine.index.contact.UserBalanceContract;
import com.lanratra.musicservice.mine.index.presenter.UserBalancePresenter;
import com.lanratra.musicservice.mine.recharge.RechargeInfoActivity;
import com.lanratra.musicservice.mine.registerphone.RegisterPhoneActivity;
import com.lanratra.musicservice.network.HttpInterface;
import com.lanratra.musicservice.utils.CommonUtils;
import com.lanratra.musicservice.utils.DoubleUtils;
import com.lanratra.musicservice.utils.GlideUtils;
import com.lanratra.musicservice.utils.JsonUtils;
import com.lanratra.musicservice.utils.NetWorkUtils;
import com.lanratra.musicservice.utils.OneClickUtils;
import com.lanratra.musicservice.utils.SpacesItemDecoration;
import com.lanratra.musicservice.utils.ToastUtils;
import com.lanratra.musicservice.utils.music.MediaUtil;
import com.lanratra.musicservice.utils.music.WlmediaListener;
import com.lanratra.musicservice.utils.view.HWEditText;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.listener.OnBannerListener;
import com.ywl5320.wlmedia.WlMedia;
import com.ywl5320.wlmedia.widget.WlSeekBar;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements the view side of ten presenter contracts, each show* callback receiving the raw JSON
 * answer to one request. It is also the single click listener for the five controls wired in
 * setListener.
 */
@SuppressLint("ResourceAsColor")
public class ExChangeActivity extends BaseActivity implements ItemByIdtContract.IItemByIdtView, UserBalanceItemContract.IUserBalanceItemView,
        UserBalanceContract.IUserBalanceView, OrderBuyContract.IOrderBuyView, OrderSellContract.IOrderSellView, OrderExchangePrebuyContract.IOrderExchangePrebuyView,
        OrderExchangePresellContract.IOrderExchangePresellView, OrderAuditionContract.IOrderAuditionView, ExchangeRecordContract.IExchangeRecordView,
        PlayMusicContract.IPlayMusicView,View.OnClickListener{

    @BindView(R.id.iv_banner)
    Banner ivBanner;
    @BindView(R.id.tv_old_time)
    TextView tvOldTime;
    @BindView(R.id.tv_total_time)
    TextView tvTotalTime;
    @BindView(R.id.tv_song_name)
    TextView tvSongName;
    @BindView(R.id.tv_songer)
    TextView tvSonger;
    @BindView(R.id.tv_play_num)
    TextView tvPlayNum;
    @BindView(R.id.rl_audition)
    RelativeLayout rlAudition;
    @BindView(R.id.tv_audition_type)
    TextView tvAuditionType;
    @BindView(R.id.iv_icon_audition_type2)
    ImageView ivIconAuditionType2;
    @BindView(R.id.rl_exchange)
    RelativeLayout rlExchange;
    @BindView(R.id.tv_exchange)
    TextView tvExchange;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_ratio)
    TextView tvRatio;
    @BindView(R.id.iv_icon_up_yn)
    ImageView ivIconUpYn;
    @BindView(R.id.tv_exchange_record)
    TextView tvExchangeRecord;
    @BindView(R.id.rv_exchange_song_info)
    RecyclerView rvExchangeSongInfo;
    /**
     * Passed to WlmediaListener's constructor; showItemByIdt also gives it a change listener that
     * seeks the player when a drag ends.
     */
    @BindView(R.id.sb_music_play)
    WlSeekBar wlSeekBar;
    /**
     * ivAuditionPlay1 and ivAuditionPause occupy one slot; playing() keeps exactly one of them
     * visible.
     */
    @BindView(R.id.iv_audition_play1)
    ImageView ivAuditionPlay1;
    @BindView(R.id.iv_audition_pause)
    ImageView ivAuditionPause;
    @BindView(R.id.rl_music_play)
    RelativeLayout rlMusicPlay;
    @BindView(R.id.rl_center)
    RelativeLayout rlCenter;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_exchange)
    ImageView ivExchange;
    @BindView(R.id.rl_percentage)
    RelativeLayout rlPercentage;

    /**
     * Five popups are each built once in initData together with their inflated views: audition
     * purchase, exchange input, exchange confirmation, success and failure.
     */
    private View buy_music_popView;
    private PopupWindowCreator buy_music_popWindow;
    private PopupWindowExChangeCreator ex_change_popWindow;
    private View ex_change_popView;
    private PopupWindowExChangeReallyCreator ex_change_really_popWindow;
    private View ex_change_really_popView;
    private PopupWindowExchangeSuccessCreator exchange_success_popWindow;
    private View exchange_success_ex_change_popView;
    private PopupWindowExchangeFailCreator exchange_fail_popWindow;
    private View exchange_fail_ex_change_popView;

    private ItemByIdtContract.IItemByIdtPresenter itemByIdtPresenter;
    private Map<String, Object> itemByIdtLoginparams;
    /**
     * Read from the "itemId" extra, defaulting to 0; used for the holding request and for
     * play-rights requests.
     */
    private Long itemId;
    private String avatar_url, changepercent, music_song_title, music_songer;
    private ExChangeAdapter adapter;
    private LinearLayoutManager mLayoutManager;
    private boolean can_music = false;
    /**
     * Starts as the "symbolid" extra and is replaced by the server's symbolId in showItemByIdt.
     * Quote, order-record and audition requests use it, and incoming quotations are matched
     * against it.
     */
    private Long start_symbolId;
    /**
     * real_time_price comes from the intent and only feeds the initial labels. audition_price
     * stays 0 until showItemByIdt fills it, and the purchase button sends nothing while it is 0.
     */
    private double real_time_price, audition_price;

    private UserBalanceContract.IUserBalancePresenter userBalancePresenter;
    private TextView buy_music_tv_money_buy_music_pop, buy_music_tv_money_tv_money_info;
    /**
     * user_balance holds the cash balance from showUserBalance. playProgress is the fraction of
     * the duration reached, from 0 to 1, and onDestroy saves it into the PlayRecord.
     */
    private double user_balance, playProgress;
    private TextView tv_success_get_copyright_pop;
    private TextView ex_change_tv_input_show, ex_change_tv_get_copyright_show;
    private TextView ex_change_tv_title_info_exchange_music_pop, ex_change_really_tv_money_info, ex_change_tv_less_portion_show, ex_change_tv_exchange_copyright;
    private UserBalanceItemContract.IUserBalanceItemPresenter userBalanceItemPresenter;
    private Map<String, Object> userBalanceItemparams;
    /**
     * The user's holding of this item, taken from showUserBalanceItemt; it gates selling and, at
     * 1.0 or more, full playback.
     */
    private double copyright_num;

    private OrderExchangePrebuyContract.IOrderExchangePrebuyPresenter qrderExchangePrebuyPresenter;
    private Map<String, Object> qrderExchangePrebuyparams;

    private OrderExchangePresellContract.IOrderExchangePresellPresenter qrderExchangePresellPresenter;
    private Map<String, Object> qrderExchangePresellparams;

    private OrderBuyContract.IOrderBuyPresenter orderBuyPresenter;
    private Map<String, Object> orderBuyparams;

    private OrderSellContract.IOrderSellPresenter orderSellPresenter;
    private Map<String, Object> orderSellparams;

    private OrderAuditionContract.IOrderAuditionPresenter qrderAuditionPresenter;
    private Map<String, Object> qrderAuditionPresellparams;
    /**
     * Incremented on each tap of the mode toggle; only its parity is read. Even (the start) means
     * money to spend, odd means shares to sell. Example: after three taps it is 3, so the popup is
     * in sell mode.
     */
    private int click_position_transformation = 0;
    private HWEditText ex_change_edit_exchange_money;
    /**
     * Holds the CharSequence passed to beforeTextChanged; afterTextChanged reads its length to
     * decide between quoting and clearing the result.
     */
    private CharSequence temp_top;

    //交易所推荐合适的最少份数
    private double finish_expectede;
    /**
     * finish_price (the quote's x, money) and finish_amount (the quote's y, shares) come from
     * whichever prebuy or presell answer arrived last. The confirmation popup and the final order
     * both read them.
     */
    private double finish_amount, finish_price;
    /**
     * Symbol id echoed by the last quote and sent with the order, instead of start_symbolId.
     */
    private Long finish_symbolId;
    private ExchangeRecordContract.IExchangeRecordPresenter exchangeRecordPresenter;
    private Map<String, Object> exchangeRecordparams;
    private String music_background_images;
    private String music_url;

    /**
     * When equal to 1, leaving through the back icon or the fail popup calls setPower(false) on
     * the listener first.
     */
    private int music_play_type;
    /**
     * Set to -1 in onResume and to 0 when the success popup closes.
     */
    private int music_type_play = -1;
    /**
     * Saved play position for this symbol, loaded in onCreate. onPrepared seeks to it,
     * showPlayMusic zeroes it for non-full play, and onDestroy writes it back.
     */
    private PlayRecord record;
    /**
     * True until the first showPlayMusic answer. The first play tap fetches play rights and
     * prepares the player; later taps only resume it.
     */
    private boolean is_play_first = true;
    private int buy_music_type = 0;
    private PlayMusicContract.IPlayMusicPresenter playMusicPresenter;
    private Map<String, Object> playMusicparams;
    private MediaUtil mediaUtil;
    private WlmediaListener wlmediaListener;
    private WlMedia wlMedia;
    /**
     * Set on the first onTimeInfo tick so that the loading dialog is hidden only once.
     */
    private boolean isStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Storage permissions are requested at runtime only on API 23 and above, with request code
        // 101.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    101);
        }
        // The content view must be set before the bound views are touched below, for example
        // tvMoney and ivBanner.
        setContentView(R.layout.activity_exchange);
        // Attaches listeners to receivers inherited from BaseActivity: quotations update the
        // price, and user messages are ignored.
        getQuotationRegisterResult();
        setMusitPlay(false,false);
        getRegisterResult();
        // Both ids default to 0 when the extra is missing.
        itemId = getIntent().getLongExtra("itemId", 0);
        start_symbolId = getIntent().getLongExtra("symbolid", 0);
        // wlMedia comes from the MediaUtil singleton after init(). It must be set before the item
        // answer arrives, because showItemByIdt calls setSource on it.
        mediaUtil=MediaUtil.getInstance();
        mediaUtil.init();
        wlMedia=mediaUtil.getWlMedia();
        // Uses the intent's symbol id. The PlayRecord lookup below also uses it, before the
        // server's id can replace it.
        getitemIdInfo(start_symbolId);
        record=LocalCacheManage.queryPLayRecord(start_symbolId);
        avatar_url = getIntent().getStringExtra("avatar_url");
        real_time_price = getIntent().getDoubleExtra("real_time_price", 0);
        changepercent = getIntent().getStringExtra("changepercent");
        music_song_title = getIntent().getStringExtra("music_song_title");
        music_songer = getIntent().getStringExtra("music_songer");
        // Copies the avatar, title and singer into the application-wide play state so that other
        // screens can show the current song.
        MyApplication.getInstance().getMusicPlayState().setSonger_url(avatar_url);
        MyApplication.getInstance().getMusicPlayState().setSong_name(music_song_title);
        MyApplication.getInstance().getMusicPlayState().setSingler(music_songer);
        // Locale.ENGLISH fixes '.' as the decimal separator. Five decimals are shown, so 1.2
        // becomes "￥1.20000".
        tvMoney.setText("￥" + String.format(Locale.ENGLISH, "%.5f", real_time_price));
        // Direction is taken from a '-' in the string itself. Negative values show green with a
        // down arrow; others show red with an up arrow and an explicit "+". The extra must be
        // present and parseable by Double.parseDouble.
        if (changepercent.contains("-")) {
            tvRatio.setTextColor(getResources().getColor(R.color.COLOR_GREEN_45D94D));
            ivIconUpYn.setImageResource(R.mipmap.icon_down);
            tvRatio.setText(String.format(Locale.ENGLISH, "%.3f", DoubleUtils.changeTwoHalfUpSpot(Double.parseDouble(changepercent))) + "%");
        } else {
            tvRatio.setTextColor(getResources().getColor(R.color.COLOR_RED_FF5050));
            ivIconUpYn.setImageResource(R.mipmap.icon_up);
            tvRatio.setText("+" + String.format(Locale.ENGLISH, "%.3f", DoubleUtils.changeTwoHalfUpSpot(Double.parseDouble(changepercent))) + "%");
        }

        music_background_images = getIntent().getStringExtra("music_background_images");
        // The extra is a JSON array of image URLs, which Gson turns into a List<String> for the
        // banner adapter.
        Gson gs = new Gson();
        List<String> imgList = gs.fromJson(music_background_images, new TypeToken<List<String>>() {
        }.getType());
        tvSongName.setText(music_song_title);
        tvSonger.setText(music_songer);
        // setAdapter returns the banner, so the lifecycle observer is chained on; auto-loop is
        // then turned off and clicks do nothing.
        ivBanner.setAdapter(new ImageTitleAdapter(imgList))
                .addBannerLifecycleObserver(this);
        ivBanner.isAutoLoop(false);
        ivBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {

            }
        });
    }

    @Override
    public void setListener() {
        // All five controls go to onClick(View), which switches on the view id.
        ivAuditionPlay1.setOnClickListener(this);
        ivAuditionPause.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        rlAudition.setOnClickListener(this);
        rlExchange.setOnClickListener(this);
    }

    @Override
    public void initData() {

        // The title is read again here because it is embedded in the audition popup's heading
        // below.
        music_song_title = getIntent().getStringExtra("music_song_title");
        rvExchangeSongInfo.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        // The records list gets a 16dp spacing decoration and a vertical LinearLayoutManager;
        // ExChangeAdapter is filled later by showExchangeRecord.
        rvExchangeSongInfo.addItemDecoration(new SpacesItemDecoration((int) getResources().getDimension(R.dimen.dimens_16_dp)));
        rvExchangeSongInfo.setLayoutManager(mLayoutManager);
        adapter = new ExChangeAdapter(this);
        rvExchangeSongInfo.setAdapter(adapter);

        // Audition purchase popup. Its dismiss listener, like every popup's here, restores the
        // window alpha to 1.
        buy_music_popWindow = new PopupWindowCreator(this);
        buy_music_popView = View.inflate(this, R.layout.pop_buy_music, null);
        buy_music_popWindow.setPopView(buy_music_popView);
        buy_music_popWindow.setOutsideTouchable(false);
        buy_music_popWindow.setFocusable(true);
        buy_music_popWindow.setOnDismissListener(mDismissListener);
        ImageView iv_close_buy_music_pop = buy_music_popView.findViewById(R.id.iv_close_buy_music_pop);
        TextView tv_title_info_buy_music_pop = buy_music_popView.findViewById(R.id.tv_title_info_buy_music_pop);
        buy_music_tv_money_buy_music_pop = buy_music_popView.findViewById(R.id.tv_money_buy_music_pop);
        buy_music_tv_money_tv_money_info = buy_music_popView.findViewById(R.id.tv_money_info);
        TextView tv_success_buy_music_pop = buy_music_popView.findViewById(R.id.tv_success_buy_music_pop);
        // The heading is built as HTML with the title inside a dark font tag, so the title text is
        // inserted into the markup as is.
        tv_title_info_buy_music_pop.setText(Html.fromHtml("当前正在购买 <font color='#111111'>" + music_song_title + " </font> 的试听"));

        iv_close_buy_music_pop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                buy_music_popWindow.dismiss();
                setBackgroundAlpha(1.0f);
            }
        });

        tv_success_buy_music_pop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The purchase is sent only once showItemByIdt has set a positive audition_price;
                // the popup closes in either case.
                if (audition_price>0) {
                    getOrderAuditionItem(start_symbolId, audition_price);
                }
                buy_music_popWindow.dismiss();
                setBackgroundAlpha(1.0f);
            }
        });

        // Price and popup wiring for the exchange input popup; the heading shows the intent price
        // until quotations replace it.
        real_time_price = getIntent().getDoubleExtra("real_time_price", 0);
        ex_change_popWindow = new PopupWindowExChangeCreator(this);
        ex_change_popView = View.inflate(this, R.layout.pop_exchange_music, null);
        ex_change_popWindow.setPopView(ex_change_popView);
        ex_change_popWindow.setOutsideTouchable(false);
        ex_change_popWindow.setFocusable(true);
        ex_change_popWindow.setOnDismissListener(mDismissListener);
        ex_change_tv_title_info_exchange_music_pop = ex_change_popView.findViewById(R.id.tv_title_info_exchange_music_pop);
        ex_change_tv_title_info_exchange_music_pop.setText("当前价格：¥" + DoubleUtils.changeThreeFloorSpot(real_time_price) + "/份");
        RelativeLayout rl_click_change_big = ex_change_popView.findViewById(R.id.rl_click_change_big);
        ImageView iv_input_money = ex_change_popView.findViewById(R.id.iv_input_money);
        TextView ex_change_tv_input = ex_change_popView.findViewById(R.id.tv_input);
        ex_change_tv_input_show = ex_change_popView.findViewById(R.id.tv_input_show);
        ex_change_tv_get_copyright_show = ex_change_popView.findViewById(R.id.tv_get_copyright_show);
        TextView ex_change_tv_money_sign = ex_change_popView.findViewById(R.id.tv_money_sign);
        ImageView ex_change_iv_icon_money_sign = ex_change_popView.findViewById(R.id.iv_icon_money_sign);
        TextView ex_change_tv_portion = ex_change_popView.findViewById(R.id.tv_portion);
        ex_change_edit_exchange_money = ex_change_popView.findViewById(R.id.edit_exchange_money);
        TextView ex_change_tv_less_portion = ex_change_popView.findViewById(R.id.tv_less_portion);
        ex_change_tv_less_portion_show = ex_change_popView.findViewById(R.id.tv_less_portion_show);
        TextView ex_change_tv_get_copyright = ex_change_popView.findViewById(R.id.tv_get_copyright);
        TextView ex_change_tv_get_copyright_sign = ex_change_popView.findViewById(R.id.tv_get_copyright_sign);
        ImageView ex_change_iv_icon_get_copyright_sign = ex_change_popView.findViewById(R.id.iv_icon_get_copyright_sign);
        TextView ex_change_tv_get_copyright_portion = ex_change_popView.findViewById(R.id.tv_get_copyright_portion);
        ex_change_tv_exchange_copyright = ex_change_popView.findViewById(R.id.tv_exchange_copyright);
        // onTextChanged limits the decimals: 3 in money mode, 4 in share mode. afterTextChanged
        // then sets the confirm button label and requests a quote.
        ex_change_edit_exchange_money.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // Stored for afterTextChanged, which checks its length.
                temp_top = s;
            }

            @SuppressLint("ResourceAsColor")
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Even parity means money mode. Here at most three decimals are kept: "1.2345" has
                // 4 digits after the '.' at index 1 (6 - 1 - 1 = 4 > 3), so it is cut to
                // subSequence(0, 5) = "1.234". The setText re-runs the watcher on the shortened
                // text.
                if (click_position_transformation % 2 == 0) {
                    if (s.toString().contains(".")) {
                        if (s.length() - 1 - s.toString().indexOf(".") > 3) {
                            s = s.toString().subSequence(0,
                                    s.toString().indexOf(".") + 3 + 1);
                            ex_change_edit_exchange_money.setText(s);
                            ex_change_edit_exchange_money.setSelection(s.length());
                        }
                    }
                    // A lone "." (trim().substring(0) is the whole trimmed text) becomes "0.".
                    if (s.toString().trim().substring(0).equals(".")) {
                        s = "0" + s;
                        ex_change_edit_exchange_money.setText(s);
                        ex_change_edit_exchange_money.setSelection(s.length());
                    }
                    // A leading zero may only be followed by '.'. "05" is cut back to "0" with the
                    // cursor after it and the pass stops; "0.5" passes.
                    if (s.toString().startsWith("0")
                            && s.toString().trim().length() > 1) {
                        if (!s.toString().substring(1, 2).equals(".")) {
                            ex_change_edit_exchange_money.setText(s.subSequence(0, 1));
                            ex_change_edit_exchange_money.setSelection(1);
                            return;
                        }
                    }
                } else {
                    // Share mode repeats the same rules with four decimals: "1.23456" gives 7 - 1
                    // - 1 = 5 > 4 and is cut to subSequence(0, 6) = "1.2345".
                    if (s.toString().contains(".")) {
                        if (s.length() - 1 - s.toString().indexOf(".") > 4) {
                            s = s.toString().subSequence(0,
                                    s.toString().indexOf(".") + 4 + 1);
                            ex_change_edit_exchange_money.setText(s);
                            ex_change_edit_exchange_money.setSelection(s.length());
                        }
                    }
                    if (s.toString().trim().substring(0).equals(".")) {
                        s = "0" + s;
                        ex_change_edit_exchange_money.setText(s);
                        ex_change_edit_exchange_money.setSelection(s.length());
                    }
                    if (s.toString().startsWith("0")
                            && s.toString().trim().length() > 1) {
                        if (!s.toString().substring(1, 2).equals(".")) {
                            ex_change_edit_exchange_money.setText(s.subSequence(0, 1));
                            ex_change_edit_exchange_money.setSelection(1);
                            return;
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A pass whose text onTextChanged has since replaced with setText sends no quote:
                // the inner pass already handled the field's current text.
                if (!s.toString().equals(ex_change_edit_exchange_money.getText().toString())) {
                    return;
                }

                // setEnabled(true) first undoes a disable left by an earlier over-holding check.
                // The label and quote are then updated only when CommonUtils.isMoney accepts the
                // text; otherwise the button keeps its last state.
                if (temp_top.length() > 0) {
                    tv_success_get_copyright_pop.setEnabled(true);
                    if (CommonUtils.isMoney(s.toString())) {
                        if (click_position_transformation % 2 != 0) {
                            if (temp_top.length() <= 0) {
                                tv_success_get_copyright_pop.setBackgroundResource(R.drawable.register_ffeb99_rectangle_12);
                                tv_success_get_copyright_pop.setTextColor(getResources().getColor(R.color.COLOR_YELLOW_A09463C));
                                tv_success_get_copyright_pop.setText("输入持有量");
                                ex_change_tv_exchange_copyright.setText("");
                            } else {
                                if (copyright_num < Double.parseDouble(s.toString())) {
                                    tv_success_get_copyright_pop.setBackgroundResource(R.drawable.exchange_yellow_change_rectangle_12);
                                    tv_success_get_copyright_pop.setTextColor(getResources().getColor(R.color.COLOR_BLACK_111111));
                                    tv_success_get_copyright_pop.setEnabled(false);
                                    tv_success_get_copyright_pop.setText("持有量不足");
                                } else {
                                    tv_success_get_copyright_pop.setBackgroundResource(R.drawable.exchange_yellow_change_rectangle_12);
                                    tv_success_get_copyright_pop.setTextColor(getResources().getColor(R.color.COLOR_BLACK_111111));
                                    tv_success_get_copyright_pop.setText("兑换");
                                }
                                // Presell quote: the server is given y shares and answers in
                                // showOrderExchangePresell.
                                getOrderExchangePresell(start_symbolId, Double.parseDouble(s.toString()));
                            }

                        } else {
                            if (temp_top.length() <= 0) {
                                tv_success_get_copyright_pop.setBackgroundResource(R.drawable.register_ffeb99_rectangle_12);
                                tv_success_get_copyright_pop.setTextColor(getResources().getColor(R.color.COLOR_YELLOW_A09463C));
                                tv_success_get_copyright_pop.setText("输入金额");
                                ex_change_tv_exchange_copyright.setText("");
                            } else {
                                // Buy mode: an amount above the balance only relabels the button
                                // as recharge-and-exchange and keeps it enabled. The confirm
                                // handler then sends the user to the recharge screen when the
                                // quoted price exceeds the balance.
                                if (user_balance < Double.parseDouble(s.toString())) {
                                    tv_success_get_copyright_pop.setBackgroundResource(R.drawable.exchange_yellow_change_rectangle_12);
                                    tv_success_get_copyright_pop.setTextColor(getResources().getColor(R.color.COLOR_BLACK_111111));
                                    tv_success_get_copyright_pop.setText("充值并兑换");
                                } else {
                                    tv_success_get_copyright_pop.setBackgroundResource(R.drawable.exchange_yellow_change_rectangle_12);
                                    tv_success_get_copyright_pop.setTextColor(getResources().getColor(R.color.COLOR_BLACK_111111));
                                    tv_success_get_copyright_pop.setText("兑换");
                                }
                                // Prebuy quote: the server is given x money and answers in
                                // showOrderExchangePrebuy.
                                getOrderExchangePrebuy(start_symbolId, Double.parseDouble(s.toString()));
                            }

                        }
                    }
                } else {
                    // No prior text: only the displayed result is cleared. The finish_* fields
                    // keep the last quote.
                    ex_change_tv_exchange_copyright.setText("");
                }
            }
        });

        // The money-sign tap fills the field with the whole holding (sell mode, 4 decimals) or the
        // whole balance (buy mode, 3 decimals) and requests a quote for it directly. The setText
        // also runs the TextWatcher on the new text.
        ex_change_tv_money_sign.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (click_position_transformation % 2 != 0) {
                    ex_change_edit_exchange_money.setText(String.format(Locale.ENGLISH, "%.4f", DoubleUtils.changeForeFloorSpot(copyright_num)));
                    getOrderExchangePresell(start_symbolId, DoubleUtils.changeForeFloorSpot(copyright_num));
                } else {
                    ex_change_edit_exchange_money.setText(String.format(Locale.ENGLISH, "%.3f", DoubleUtils.changeThreeFloorSpot(user_balance)));
                    getOrderExchangePrebuy(start_symbolId, DoubleUtils.changeThreeFloorSpot(user_balance));
                }
            }
        });
        // Switches the mode by bumping the counter and swapping labels, icons and the balance and
        // holding captions. The minimum-portion row is visible only in buy mode. Clearing the
        // field afterwards means no value typed for one mode is quoted in the other.
        rl_click_change_big.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                click_position_transformation++;
                if (click_position_transformation % 2 != 0) {
                    ex_change_tv_input.setText("输入版权数量");
                    ex_change_tv_get_copyright.setText("获得金额");
                    ex_change_tv_input_show.setText("持有" + String.format(Locale.ENGLISH, "%.4f", copyright_num));
                    ex_change_tv_get_copyright_show.setText("余额" + String.format(Locale.ENGLISH, "%.3f", user_balance));
                    ex_change_tv_less_portion.setVisibility(View.GONE);
                    ex_change_tv_less_portion_show.setVisibility(View.GONE);
                    ex_change_tv_money_sign.setVisibility(View.VISIBLE);
                    ex_change_iv_icon_money_sign.setVisibility(View.GONE);
                    ex_change_tv_portion.setVisibility(View.VISIBLE);
                    ex_change_tv_get_copyright_sign.setVisibility(View.GONE);
                    ex_change_iv_icon_get_copyright_sign.setVisibility(View.VISIBLE);
                    ex_change_tv_get_copyright_portion.setVisibility(View.GONE);
                    ex_change_edit_exchange_money.requestFocus();
                    ex_change_edit_exchange_money.setText("");
                    ex_change_tv_exchange_copyright.setText("");
                } else {
                    ex_change_tv_input.setText("支付金额");
                    ex_change_tv_get_copyright.setText("获得版权");
                    ex_change_tv_input_show.setText("余额" + String.format(Locale.ENGLISH, "%.3f", user_balance));
                    ex_change_tv_get_copyright_show.setText("持有" + String.format(Locale.ENGLISH, "%.4f", copyright_num));
                    ex_change_tv_less_portion.setVisibility(View.VISIBLE);
                    ex_change_tv_less_portion_show.setVisibility(View.VISIBLE);
                    ex_change_tv_money_sign.setVisibility(View.VISIBLE);
                    ex_change_iv_icon_money_sign.setVisibility(View.VISIBLE);
                    ex_change_tv_portion.setVisibility(View.GONE);
                    ex_change_tv_get_copyright_sign.setVisibility(View.GONE);
                    ex_change_iv_icon_get_copyright_sign.setVisibility(View.GONE);
                    ex_change_tv_get_copyright_portion.setVisibility(View.VISIBLE);
                    ex_change_edit_exchange_money.requestFocus();
                    ex_change_edit_exchange_money.setText("");
                    ex_change_tv_exchange_copyright.setText("");
                }
            }
        });

        ImageView iv_close_exchange_copyright_pop = ex_change_popView.findViewById(R.id.iv_close_exchange_copyright_pop);
        // Assigned after the TextWatcher that uses it was attached; the watcher only fires on
        // edits made once initData has finished.
        tv_success_get_copyright_pop = ex_change_popView.findViewById(R.id.tv_success_get_copyright_pop);

        iv_close_exchange_copyright_pop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ex_change_popWindow.dismiss();
                setBackgroundAlpha(1.0f);
            }
        });

        // Confirm button. An empty field only relabels the button as a prompt. Otherwise the
        // confirmation popup is filled from the last quote. ex_change_really_popView is created
        // further down in initData, before any click can reach here.
        tv_success_get_copyright_pop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(ex_change_edit_exchange_money.getText().toString())) {
                    tv_success_get_copyright_pop.setText("请输入数量");
                } else {
                    TextView tv_top_sign = ex_change_really_popView.findViewById(R.id.tv_top_sign);
                    TextView tv_buttom_sign = ex_change_really_popView.findViewById(R.id.tv_buttom_sign);
                    TextView tv_icon_money_sign = ex_change_really_popView.findViewById(R.id.tv_icon_money_sign);
                    TextView tv_icon_division_sign = ex_change_really_popView.findViewById(R.id.tv_icon_division_sign);
                    TextView tv_single_money_show = ex_change_really_popView.findViewById(R.id.tv_single_money_show);
                    TextView tv_single_money_division = ex_change_really_popView.findViewById(R.id.tv_single_money_division);
                    ImageView iv_icon_money_sign = ex_change_really_popView.findViewById(R.id.iv_icon_money_sign);
                    ImageView iv_icon_division_sign = ex_change_really_popView.findViewById(R.id.iv_icon_division_sign);

                    // Sell mode: a quoted share amount above the holding stops with a toast. The
                    // popup then shows shares above money, and the minimum money to be received
                    // below.
                    if (click_position_transformation % 2 != 0) {//持有量
                        if (finish_amount > copyright_num) {
                            ToastUtils.showShort(ExChangeActivity.this, "版权数量不足");
                            return;
                        }
                        tv_icon_money_sign.setText(String.format(Locale.ENGLISH, "%.4f", DoubleUtils.changeForeFloorSpot(finish_amount)));
                        tv_icon_division_sign.setText(String.format(Locale.ENGLISH, "%.3f", DoubleUtils.changeThreeFloorSpot(finish_price)));
                        // The unit price is finish_price divided by finish_amount; a quote of 3.0
                        // for 1.5 shares gives 2.0, printed as "2.00000￥/份".
                        tv_single_money_show.setText(String.format(Locale.ENGLISH, "%.5f", DoubleUtils.changeFiveFloorSpot(finish_price / finish_amount)) + "￥/份");
                        tv_single_money_division.setText(String.format(Locale.ENGLISH, "%.3f", DoubleUtils.changeThreeFloorSpot(finish_expectede)) + "元");
                        iv_icon_money_sign.setImageResource(R.mipmap.icon_copyright);
                        iv_icon_division_sign.setImageResource(R.mipmap.icon_money_sign);
                        // finish_expectede is the minimum in the quote. The text tells the user
                        // they receive at least this much, otherwise the trade rolls back.
                        ex_change_really_tv_money_info.setText("得到的值是预估的，您至少收到￥" + String.format(Locale.ENGLISH, "%.3f", DoubleUtils.changeThreeFloorSpot(finish_expectede)) + "否则交易将会回滚.");
                        tv_top_sign.setText("份");
                        tv_buttom_sign.setText("CNY");
                    } else {//余额
                        // Buy mode: when the quoted price exceeds the balance, the user goes to
                        // RechargeInfoActivity and this screen finishes.
                        if (finish_price > user_balance) {
                            startActivity(RechargeInfoActivity.class);
                            finish();
                            return;
                        }
                        tv_icon_money_sign.setText(String.format(Locale.ENGLISH, "%.3f", DoubleUtils.changeThreeFloorSpot(finish_price)));
                        tv_icon_division_sign.setText(String.format(Locale.ENGLISH, "%.4f", DoubleUtils.changeForeFloorSpot(finish_amount)));
                        tv_single_money_show.setText(String.format(Locale.ENGLISH, "%.5f", DoubleUtils.changeFiveFloorSpot(finish_price / finish_amount)) + "￥/份");
                        tv_single_money_division.setText(String.format(Locale.ENGLISH, "%.4f", DoubleUtils.changeForeFloorSpot(finish_expectede)) + "份");
                        iv_icon_money_sign.setImageResource(R.mipmap.icon_money_sign);
                        iv_icon_division_sign.setImageResource(R.mipmap.icon_copyright);
                        ex_change_really_tv_money_info.setText("得到的数量是预估的，您至少收到" + String.format(Locale.ENGLISH, "%.4f", DoubleUtils.changeForeFloorSpot(finish_expectede)) + "份，否则交易将会回滚.");
                        tv_top_sign.setText("CNY");
                        tv_buttom_sign.setText("份");
                    }

                    // The confirmation opens over a dimmed window, and the soft keyboard raised by
                    // the input field is hidden.
                    setBackgroundAlpha(0.6f);
                    ex_change_really_popWindow.show();
                    hideSoft(ex_change_popView);
                }
            }
        });

        // Screen height in pixels. The confirmation, success and fail popups are each sized to it
        // minus 100.
        int height = getWindowManager().getDefaultDisplay().getHeight();

        ex_change_really_popWindow = new PopupWindowExChangeReallyCreator(this);
        ex_change_really_popView = View.inflate(this, R.layout.pop_exchange_music_really, null);
        ex_change_really_popWindow.setPopView(ex_change_really_popView, height - 100);
        ImageView iv_pop_really_back1 = ex_change_really_popView.findViewById(R.id.iv_pop_really_back);
        iv_pop_really_back1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ex_change_really_popWindow.dismiss();
            }
        });
        ex_change_really_popWindow.setOutsideTouchable(false);
        ex_change_really_popWindow.setFocusable(true);
        ex_change_really_popWindow.setOnDismissListener(mDismissListener);
        ImageView iv_pop_really_back = ex_change_really_popView.findViewById(R.id.iv_pop_really_back);
        ex_change_really_tv_money_info = ex_change_really_popView.findViewById(R.id.tv_money_info);

        TextView tv_pop_really_success = ex_change_really_popView.findViewById(R.id.tv_pop_really_success);
        // Final confirm: odd parity sends a sell order and even parity a buy order, both built
        // from the stored quote. The answers arrive in showOrderSell, showOrderBuy or
        // showNetError.
        tv_pop_really_success.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (click_position_transformation % 2 != 0) {
                    getUserSellItem(finish_symbolId, finish_price, finish_amount, finish_expectede);
                } else {
                    getUserOrderItem(finish_symbolId, finish_price, finish_amount, finish_expectede);
                }
            }
        });


        // Success popup, shown by showOrderBuy and showOrderSell.
        exchange_success_popWindow = new PopupWindowExchangeSuccessCreator(this);
        exchange_success_ex_change_popView = View.inflate(this, R.layout.pop_exchange_music_success, null);
        exchange_success_popWindow.setPopView(exchange_success_ex_change_popView, height - 100);

        exchange_success_popWindow.setOutsideTouchable(false);
        exchange_success_popWindow.setFocusable(true);
        exchange_success_popWindow.setOnDismissListener(mDismissListener);
        ImageView iv_icon_close = exchange_success_ex_change_popView.findViewById(R.id.iv_icon_close);
        TextView tv_select_exchange = exchange_success_ex_change_popView.findViewById(R.id.tv_select_exchange);
        // Closing it dismisses all three stacked popups and restores the alpha. It then requests
        // the holding again, which grants full play once it reaches one share.
        iv_icon_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ex_change_popWindow.dismiss();
                ex_change_really_popWindow.dismiss();
                exchange_success_popWindow.dismiss();
                setBackgroundAlpha(1.0f);
                music_type_play = 0;
                getUserBalanceItem(itemId);
            }
        });
        // This exit clears the saved progress string in the global play state and opens
        // MainActivity with activity_type "one" before finishing.
        tv_select_exchange.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ex_change_popWindow.dismiss();
                ex_change_really_popWindow.dismiss();
                exchange_success_popWindow.dismiss();
                setBackgroundAlpha(1.0f);
                MyApplication.getInstance().getMusicPlayState().setMusic_progreee("");
                Bundle bundle = new Bundle();
                bundle.putString("activity_type", "one");
                startActivity(MainActivity.class, bundle);
                finish();
            }
        });


        // Fail popup, shown by showNetError when the error text names an order call.
        exchange_fail_popWindow = new PopupWindowExchangeFailCreator(this);
        exchange_fail_ex_change_popView = View.inflate(this, R.layout.pop_exchange_fail, null);
        exchange_fail_popWindow.setPopView(exchange_fail_ex_change_popView, height - 100);
        exchange_fail_popWindow.setOutsideTouchable(false);
        exchange_fail_popWindow.setFocusable(true);
        exchange_fail_popWindow.setOnDismissListener(mDismissListener);
        ImageView iv_fail_icon_close = exchange_fail_ex_change_popView.findViewById(R.id.iv_fail_icon_close);
        TextView tv_fail_exchange = exchange_fail_ex_change_popView.findViewById(R.id.tv_fail_exchange);
        iv_fail_icon_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ex_change_popWindow.dismiss();
                ex_change_really_popWindow.dismiss();
                exchange_fail_popWindow.dismiss();
                setBackgroundAlpha(1.0f);
            }
        });
        // Leaving from the fail popup revokes full play when music_play_type is 1, then goes to
        // MainActivity like the success exit.
        tv_fail_exchange.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ex_change_popWindow.dismiss();
                ex_change_really_popWindow.dismiss();
                exchange_fail_popWindow.dismiss();
                setBackgroundAlpha(1.0f);
                if(music_play_type==1){
                    wlmediaListener.setPower(false);
                }
                Bundle bundle = new Bundle();
                bundle.putString("activity_type", "one");
                startActivity(MainActivity.class,bundle);
                finish();
            }
        });

    }

    /**
     * Worked example of the URL rewrite: a URL ending "/ws/old" with token "t1" ends "/ws/t1". If
     * the URL had no '/', lastIndexOf gives -1 and the whole URL would become the token.
     */
    @Override
    protected boolean isRegisterUserClient() {
        // Puts the current token after the static USER_URL's last '/', in place of an earlier one.
        // Returning true registers this screen for the user client.
        HttpInterface.USER_URL = HttpInterface.USER_URL.substring(0, HttpInterface.USER_URL.lastIndexOf('/') + 1) + MyApplication.getInstance().getUserStatu().getToken();
        return true;
    }

    /**
     * Installs an empty listener, so user messages reaching userReciver are accepted and dropped
     * on this screen.
     */
    private void getRegisterResult() {
        userReciver.setUserMessageEvent(new OnUserMessageListeners() {
            @Override
            public void onUserMessageEvent(String userinfo) {

            }
        });
    }

    /**
     * Runs on every return to the screen, for instance after recharging. It syncs the play and
     * pause buttons with the player and refreshes the balance and the holding.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setMusitPlay(false,false);
        if(wlMedia!=null){
            // wlMedia is null only after onDestroy has released it.
            playing(wlMedia.isPlaying());
        }
        getUserBalance();
        music_type_play = -1;
        getUserBalanceItem(itemId);
    }

    private void playing(boolean isPlaying){
        // Playing shows the pause button; stopped shows the play button.
        ivAuditionPlay1.setVisibility(isPlaying?View.GONE:View.VISIBLE);
        ivAuditionPause.setVisibility(isPlaying?View.VISIBLE:View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View view) {
        // Taps that OneClickUtils counts as too fast are dropped.
        if (OneClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {

            case R.id.rl_audition:
                // Each action first needs a network and a stored token; without a token the phone
                // registration screen opens instead.
                if (!NetWorkUtils.isNetworkAvailable()) {
                    ToastUtils.showShort(MyApplication.getInstance(), R.string.error_network);
                    return;
                }
                if (TextUtils.isEmpty(MyApplication.getInstance().getUserStatu().getToken())) {
                    startActivity(RegisterPhoneActivity.class);
                    return;
                }
                buy_music_popWindow.show();
                setBackgroundAlpha(0.6f);
                break;
            case R.id.rl_exchange:
                if (!NetWorkUtils.isNetworkAvailable()) {
                    ToastUtils.showShort(MyApplication.getInstance(), R.string.error_network);
                    return;
                }
                if (TextUtils.isEmpty(MyApplication.getInstance().getUserStatu().getToken())) {
                    startActivity(RegisterPhoneActivity.class);
                    return;
                }

                // The field and the result are cleared each time the exchange popup opens, so a
                // stale amount is not shown.
                ex_change_popWindow.show();
                setBackgroundAlpha(0.6f);
                ex_change_edit_exchange_money.setText("");
                ex_change_tv_exchange_copyright.setText("");
                break;
            case R.id.iv_audition_play1:
                if (!NetWorkUtils.isNetworkAvailable()) {
                    ToastUtils.showShort(MyApplication.getInstance(), R.string.error_network);
                    return;
                }
                if (TextUtils.isEmpty(MyApplication.getInstance().getUserStatu().getToken())) {
                    startActivity(RegisterPhoneActivity.class);
                    return;
                }
                // The first play tap shows a loading dialog and requests play rights, and
                // showPlayMusic prepares the player. Later taps resume, unless the listener has
                // timed out (trial over or after a seek drag), in which case a toast asks the user
                // to buy or exchange.
                if(is_play_first){
                    showDialog("",false);
                    getplayMusic(itemId);
                }else {
                    if(wlmediaListener.isTimeOut()){
                        ToastUtils.showShort(this,"请购买试听或兑换后在继续播放");
                        return;
                    }
                    playing(true);
                    wlMedia.resume();
                    setMusitPlay(false,false);
                }
                break;
            case R.id.iv_audition_pause:
                if (!NetWorkUtils.isNetworkAvailable()) {
                    ToastUtils.showShort(MyApplication.getInstance(), R.string.error_network);
                    return;
                }
                if (TextUtils.isEmpty(MyApplication.getInstance().getUserStatu().getToken())) {
                    startActivity(RegisterPhoneActivity.class);
                    return;
                }
                // Pause only changes the buttons and the player; playProgress keeps its last value
                // for onDestroy.
                playing(false);
                wlMedia.pause();
                break;
            case R.id.iv_back:
                // The back icon revokes full play when music_play_type is 1 before finishing.
                if (music_play_type == 1) {
                    wlmediaListener.setPower(false);
                }
                finish();
                break;
        }
    }

    @Override
    public void onReceiveEvent(EventMessage event) {
        // Progress events carry the elapsed-time text, which replaces the left time label.
        if (event != null) {
            if (event.getCode() == EventCode.EVENT_CURRENT_PROGREEE) {
                tvOldTime.setText(""+event.getData());
            }
        }
    }


    /**
     * Banner adapter over the image URL list. It is an inner class so that GlideUtils can load
     * each URL with this activity as context.
     */
    public class ImageTitleAdapter extends BannerAdapter<String, ImageTitleHolder> {

        public ImageTitleAdapter(List<String> mDatas) {
            super(mDatas);
        }

        @Override
        public ImageTitleHolder onCreateHolder(ViewGroup parent, int viewType) {
            return new ImageTitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_exchange_image_title, parent,false));
        }

        @Override
        public void onBindView(ImageTitleHolder holder, String data, int position, int size) {
            GlideUtils.LoadDefaultImage(ExChangeActivity.this,data,holder.imageView);
        }
    }


    /**
     * 设置添加屏幕的背景透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Dims the whole activity window while a popup is open: any value other than exactly 1
        // adds FLAG_DIM_BEHIND, and 1 clears it. Callers use 0.6f to open and 1.0f to close.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        this.getWindow().setAttributes(lp);
    }

    /**
     * popwindow消失监听
     **/

    private PopupWindow.OnDismissListener mDismissListener = new PopupWindow.OnDismissListener() {

        @Override
        public void onDismiss() {
            // Every popup registers this listener, so a dismissal by any route, the back key
            // included, restores full brightness.
            setBackgroundAlpha(1f);
        }
    };

    /**
     * The request pattern shared by the get* methods below: a lazily created presenter and a
     * reused map, cleared on each call and sent as a JSON body. Example: symbol 7 sends
     * {"symbolId":7}. The answer goes to showItemByIdt.
     */
    private void getitemIdInfo(Long start_symbolId) {
        showDialog("",false);
        if (itemByIdtPresenter == null) {
            itemByIdtPresenter = new ItemByIdtPresenter(this);
        }
        if (itemByIdtLoginparams == null)
            itemByIdtLoginparams = new HashMap<String, Object>();
        itemByIdtLoginparams.clear();
        itemByIdtLoginparams.put("symbolId", start_symbolId);
        itemByIdtPresenter.getItemByIdtFromNet(new JSONObject(itemByIdtLoginparams).toString(), ExChangeActivity.this);
    }

    /**
     * Fills the labels from the item answer and adopts the server's symbolId, which later requests
     * and quotation matching use. It then sets the player source, attaches seek handling, creates
     * and registers a new WlmediaListener, and asks for the trade records.
     */
    @Override
    public void showItemByIdt(String json) {
        ItemByIdtBean itembeanBean = JsonUtils.getResponseObject(json, ItemByIdtBean.class);
        tvSongName.setText(itembeanBean.getData().getItemName());
        tvSonger.setText(itembeanBean.getData().getAuthorName());
        tvPlayNum.setText("累计播放:" + itembeanBean.getData().getPlayCount());
        start_symbolId = itembeanBean.getData().getSymbolId();
        audition_price = itembeanBean.getData().getAuditionPrice();
        tvOldTime.setText("00:00");
        // The item length in seconds is cast to int before CommonUtils.timeConversion formats it
        // for the total-time label.
        tvTotalTime.setText("" + CommonUtils.timeConversion((int)itembeanBean.getData().getItemSecond() ));
        music_url=itembeanBean.getData().getMusicUrl();
        buy_music_tv_money_buy_music_pop.setText("￥" + audition_price);
        getExchangeRecordItem(start_symbolId);

        wlMedia.setSource(music_url);

        // When a drag ends, the player seeks to fraction × duration, or calls seekEnd while the
        // duration is unknown. Full play is then revoked and the listener marked timed out, so a
        // later play tap is refused until showPlayMusic (play type 1) or a holding of one share
        // clears it.
        wlSeekBar.setOnWlSeekBarChangeListener(new WlSeekBar.OnWlSeekBarChangeListener() {
            @Override
            public void onStart(float donePro) {
                wlMedia.seekStart();
            }

            @Override
            public void onMove(float donePro) {
                Log.e("TAG", "onMove:" + donePro);
            }

            @Override
            public void onEnd(float donePro) {
                if(wlMedia.getDuration()>0){
                    // Example: a drag released at 0.25 on a 200-unit track seeks to 50.
                    wlMedia.seek(donePro * wlMedia.getDuration());
                }else{
                    wlMedia.seekEnd();
                }
                playing(false);
                wlmediaListener.setPower(false);
                wlmediaListener.setTimeOut(true);
            }
        });

        // Each call here builds a new listener and registers it with MediaUtil; onDestroy removes
        // only the one in this field.
        wlmediaListener=new WlmediaListener(false,wlMedia,wlSeekBar,tvOldTime,tvTotalTime) {
            @Override
            public void onTimeOut() {
                // At the end of a trial the play button shows and playProgress drops to 0, so
                // onDestroy saves the start position.
                playing(false);
                playProgress=0;
            }

            @Override
            public void onTimeInfo(double currentTime, double duration) {
                super.onTimeInfo(currentTime, duration);
                // The first time tick means playback really began, so the loading dialog from the
                // play tap is hidden only then.
                if(!isStart){
                    isStart=true;
                    hideDialog();
                }
                if(wlMedia!=null){
                    if(wlMedia.getDuration()>0){
                        // Kept only while the duration is known: 30 into 120 gives 0.25, the value
                        // onDestroy saves.
                        playProgress=currentTime/wlMedia.getDuration();
                    }
                }
            }

            @Override
            public void onPrepared() {
                super.onPrepared();
                // Restores the saved position. A progress of 0.25 on a 200-unit track seeks to 50
                // and sets the label from int 50 (intValue truncates).
                if(record!=null){
                    tvOldTime.setText(CommonUtils.timeConversion(Double.valueOf(record.getProgress()*wlMedia.getDuration()).intValue()));
                    wlMedia.seek(record.getProgress()*wlMedia.getDuration());
                    wlSeekBar.setProgress(record.getProgress());
                }
            }
        };
        mediaUtil.registerObserver(wlmediaListener);

        hideDialog();
    }


    /**
     * The balance answer goes to showUserBalance; onResume calls this on every return.
     */
    private void getUserBalance() {
        if (userBalancePresenter == null) {
            userBalancePresenter = new UserBalancePresenter(ExChangeActivity.this);
        }
        userBalancePresenter.getUserBalanceFromNet(ExChangeActivity.this);
    }

    @Override
    public void showUserBalance(String json) {
        UserBalanceBean bean = JsonUtils.getResponseObject(json, UserBalanceBean.class);
        // The balance label is written to whichever side holds it in the current mode: the right
        // caption in sell mode, the left one in buy mode, matching the toggle.
        user_balance = DoubleUtils.changeThreeFloorSpot(bean.getData());
        if (click_position_transformation % 2 != 0) {
            ex_change_tv_get_copyright_show.setText("余额" + String.format(Locale.ENGLISH, "%.3f", user_balance));
        } else {
            ex_change_tv_input_show.setText("余额" + String.format(Locale.ENGLISH, "%.3f", user_balance));
        }

    }

    /**
     * Sends {"itemId": itemId}; the answer is the user's share holding of this item.
     */
    private void getUserBalanceItem(Long itemId) {
        if (userBalanceItemPresenter == null) {
            userBalanceItemPresenter = new UserBalanceItemPresenter(ExChangeActivity.this);
        }
        if (userBalanceItemparams == null)
            userBalanceItemparams = new HashMap<String, Object>();
        userBalanceItemparams.clear();
        userBalanceItemparams.put("itemId", itemId);
        userBalanceItemPresenter.getUserBalanceItemFromNet(new JSONObject(userBalanceItemparams).toString(), ExChangeActivity.this);
    }

    @Override
    public void showUserBalanceItemt(String json) {
        UserBalanceItemBean userBalanceItemBean = JsonUtils.getResponseObject(json, UserBalanceItemBean.class);
        // As with the balance, the holding label goes to the left caption in sell mode and to the
        // right one in buy mode.
        copyright_num = DoubleUtils.changeForeFloorSpot(userBalanceItemBean.getData());
        // Holding at least one full share grants full playback and clears the timeout.
        // wlmediaListener is created in showItemByIdt, which may answer later; /music/play then
        // grants the holder full play.
        if(copyright_num>=1.0 && wlmediaListener!=null){
            wlmediaListener.setPower(true);
            wlmediaListener.setTimeOut(false);
        }

        if (click_position_transformation % 2 != 0) {
            ex_change_tv_input_show.setText("持有" + String.format(Locale.ENGLISH, "%.4f", copyright_num));
        } else {
            ex_change_tv_get_copyright_show.setText("持有" + String.format(Locale.ENGLISH, "%.4f", copyright_num));
        }
    }

    /**
     * Any network error closes the purchase, confirmation and success popups after a toast. The
     * fail popup appears only when the error text contains "OrderBuy" or "OrderSell", so order
     * failures are told apart by message text alone.
     */
    @Override
    public void showNetError(String error) {
        super.showNetError(error);
        ToastUtils.showShort(this, error);
        buy_music_popWindow.dismiss();
        ex_change_really_popWindow.dismiss();
        exchange_success_popWindow.dismiss();
        if (error.contains("OrderBuy") || error.contains("OrderSell")) {
            exchange_fail_popWindow.show();
        }
    }

    /**
     * Sends {"symbolId": id, "x": money}; the server answers with the shares the money buys.
     */
    private void getOrderExchangePrebuy(Long start_symbolId, double input_money) {
        if (qrderExchangePrebuyPresenter == null) {
            qrderExchangePrebuyPresenter = new OrderExchangePrebuyPresenter(ExChangeActivity.this);
        }
        if (qrderExchangePrebuyparams == null)
            qrderExchangePrebuyparams = new HashMap<String, Object>();
        qrderExchangePrebuyparams.clear();
        qrderExchangePrebuyparams.put("symbolId", start_symbolId);
        qrderExchangePrebuyparams.put("x", input_money);
        qrderExchangePrebuyPresenter.getOrderExchangePrebuyFromNet(new JSONObject(qrderExchangePrebuyparams).toString(), ExChangeActivity.this);
    }

    @Override
    public void showOrderExchangePrebuy(String json) {
        OrderExchangePrebuyBean orderExchangePrebuyBean = JsonUtils.getResponseObject(json, OrderExchangePrebuyBean.class);
        // The shares are rounded to four decimals by String.format (1.23456 gives "1.2346"),
        // parsed again and passed through changeForeFloorSpot for display. The stored
        // finish_amount keeps the raw y.
        String change_copyright = String.format(Locale.ENGLISH, "%.4f", (orderExchangePrebuyBean.getData().getY()));
        ex_change_tv_exchange_copyright.setText("" + DoubleUtils.changeForeFloorSpot(Double.parseDouble(change_copyright)));
        finish_symbolId = orderExchangePrebuyBean.getData().getSymbolId();
        finish_price = orderExchangePrebuyBean.getData().getX();
        finish_amount = orderExchangePrebuyBean.getData().getY();
        // minAmount becomes the minimum-portion label and the expected value sent with the order.
        finish_expectede = orderExchangePrebuyBean.getData().getMinAmount();
        ex_change_tv_less_portion_show.setText(DoubleUtils.changeForeFloorSpot(Double.parseDouble("" + finish_expectede)) + "份");
    }


    //输入版权量
    private void getOrderExchangePresell(Long start_symbolId, double input_money) {
        if (qrderExchangePresellPresenter == null) {
            qrderExchangePresellPresenter = new OrderExchangePresellPresenter(ExChangeActivity.this);
        }
        if (qrderExchangePresellparams == null)
            qrderExchangePresellparams = new HashMap<String, Object>();
        qrderExchangePresellparams.clear();
        qrderExchangePresellparams.put("symbolId", start_symbolId);
        qrderExchangePresellparams.put("y", input_money);
        qrderExchangePresellPresenter.getOrderExchangePresellFromNet(new JSONObject(qrderExchangePresellparams).toString(), ExChangeActivity.this);
    }

    @Override
    public void showOrderExchangePresell(String json) {
        OrderExchangePresellBean orderExchangePresellBean = JsonUtils.getResponseObject(json, OrderExchangePresellBean.class);
        // The result field shows money (x) here, while the prebuy answer shows shares (y). The
        // stored fields are the same four in both cases.
        ex_change_tv_exchange_copyright.setText("" + DoubleUtils.changeThreeFloorSpot(orderExchangePresellBean.getData().getX()));
        finish_symbolId = orderExchangePresellBean.getData().getSymbolId();
        finish_price = orderExchangePresellBean.getData().getX();
        finish_amount = orderExchangePresellBean.getData().getY();
        finish_expectede = orderExchangePresellBean.getData().getMinAmount();
    }

    /**
     * Buy order body: symbolId, price, amount and expected, all taken from the last quote.
     */
    private void getUserOrderItem(Long finish_symbolId, double finish_price, double finish_amount, double finish_expectede) {
        if (orderBuyPresenter == null) {
            orderBuyPresenter = new OrderBuyPresenter(ExChangeActivity.this);
        }
        if (orderBuyparams == null)
            orderBuyparams = new HashMap<String, Object>();
        orderBuyparams.clear();
        orderBuyparams.put("symbolId", finish_symbolId);
        orderBuyparams.put("price", finish_price);
        orderBuyparams.put("amount", finish_amount);
        orderBuyparams.put("expected", finish_expectede);
        orderBuyPresenter.getOrderBuyFromNet(new JSONObject(orderBuyparams).toString(), ExChangeActivity.this);
    }

    @Override
    public void showOrderBuy(String json) {
        // After a successful buy the success popup opens and the records list reloads.
        exchange_success_popWindow.show();
        getExchangeRecordItem(start_symbolId);
    }


    /**
     * Sell order body, with the same four quote fields as the buy order.
     */
    private void getUserSellItem(Long finish_symbolId, double finish_price, double finish_amount, double finish_expectede) {
        if (orderSellPresenter == null) {
            orderSellPresenter = new OrderSellPresenter(ExChangeActivity.this);
        }
        if (orderSellparams == null)
            orderSellparams = new HashMap<String, Object>();
        orderSellparams.clear();
        orderSellparams.put("symbolId", finish_symbolId);
        orderSellparams.put("price", finish_price);
        orderSellparams.put("amount", finish_amount);
        orderSellparams.put("expected", finish_expectede);
        orderSellPresenter.getOrderSellFromNet(new JSONObject(orderSellparams).toString(), ExChangeActivity.this);
    }

    @Override
    public void showOrderSell(String json) {
        exchange_success_popWindow.show();
        getExchangeRecordItem(start_symbolId);
    }


    /**
     * Sends {"symbolId": id, "price": audition_price}.
     */
    private void getOrderAuditionItem(Long start_symbolId, double input_money) {
        if (qrderAuditionPresenter == null) {
            qrderAuditionPresenter = new OrderAuditionPresenter(ExChangeActivity.this);
        }
        if (qrderAuditionPresellparams == null)
            qrderAuditionPresellparams = new HashMap<String, Object>();
        qrderAuditionPresellparams.clear();
        qrderAuditionPresellparams.put("symbolId", start_symbolId);
        qrderAuditionPresellparams.put("price", input_money);
        qrderAuditionPresenter.getOrderAuditionFromNet(new JSONObject(qrderAuditionPresellparams).toString(), ExChangeActivity.this);
    }

    @Override
    public void showOrderAudition(String json) {
        // After paying for the audition, play rights are requested again so that the listener
        // picks up the new play type, and the records list reloads.
        ToastUtils.showShort(this,"支付成功");
        buy_music_type=1;
        getplayMusic(itemId);
        getExchangeRecordItem(start_symbolId);
    }


    private void getExchangeRecordItem(Long start_symbolId) {
        if (exchangeRecordPresenter == null) {
            exchangeRecordPresenter = new ExchangeRecordPresenter(ExChangeActivity.this);
        }
        if (exchangeRecordparams == null)
            exchangeRecordparams = new HashMap<String, Object>();
        exchangeRecordparams.clear();
        exchangeRecordparams.put("symbolId", start_symbolId);
        exchangeRecordPresenter.getExchangeRecordFromNet(new JSONObject(exchangeRecordparams).toString(), ExChangeActivity.this);
    }

    @Override
    public void showExchangeRecord(String json) {
        Log.i("awfe23432","showEx///"+json);
        ExchangeRecordBean exchangeRecordBean = JsonUtils.getResponseObject(json, ExchangeRecordBean.class);
        // The adapter is emptied and refilled, so the list always mirrors the latest answer.
        adapter.remove();
        adapter.addAll(exchangeRecordBean.getData());
    }


    private void getplayMusic(Long itemId) {
        if (playMusicPresenter == null) {
            playMusicPresenter = new PlayMusicPresenter(ExChangeActivity.this);
        }
        if (playMusicparams == null)
            playMusicparams = new HashMap<String, Object>();
        playMusicparams.clear();
        playMusicparams.put("itemId", itemId);
        playMusicPresenter.getPlayMusicFromNet(new JSONObject(playMusicparams).toString(), ExChangeActivity.this);
    }

    @Override
    public void showPlayMusic(String json) {
        // playType is stored globally. Type 1 grants full play and clears the timeout; any other
        // type zeroes the saved progress so the trial starts from the beginning.
        PlayMusicBean playMusicBean = JsonUtils.getResponseObject(json, PlayMusicBean.class);
        MyApplication.getInstance().getMusicPlayState().setMusic_hear_state(playMusicBean.getData().getPlayType());
        wlmediaListener.setPower(playMusicBean.getData().getPlayType()==1);
        if(playMusicBean.getData().getPlayType()==1){
            wlmediaListener.setTimeOut(false);
        }else {
            if(record!=null){
                record.setProgress(0);
            }
        }
        // Only the first answer prepares the player and shows the pause button; onTimeInfo hides
        // the dialog once ticks arrive. Later answers, for instance after an audition purchase,
        // only hide the dialog.
        if(is_play_first){
            if(wlMedia!=null){
                wlMedia.prepared();
                playing(true);
            }else {
                hideDialog();
            }
            is_play_first=false;
        }else {
            hideDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The observer is removed first, then the position is saved. A new PlayRecord is inserted
        // when none exists, otherwise the existing one is updated. The player is then stopped,
        // released and set to null, which onResume checks.
        MediaUtil.getInstance().removeObserver(wlmediaListener);
        if(wlMedia!=null){
            if(record==null){
                record=new PlayRecord();
                record.setProgress(playProgress);
                record.setStart_symbolId(start_symbolId);
                LocalCacheManage.insertPlayRecord(record);
            }else {
                record.setProgress(playProgress);
                LocalCacheManage.updatePlayRecord(record);
            }
            wlMedia.stop();
            wlMedia.release();
            wlMedia=null;
        }
    }

    @Override
    protected boolean isRegisteredEventBus() {
        // Returning true opts this screen into the events delivered to onReceiveEvent.
        return true;
    }

    private void getQuotationRegisterResult() {
        quotationReciver.setQuotationMessageEvent(new OnQuotationMessageListeners() {
            @Override
            public void onQuotationMessageEvent(String json) {
                QuotationBean quotationBean = JsonUtils.getResponseObject(json, QuotationBean.class);
                // Only quotations for the current symbol are applied; start_symbolId is never null
                // because it is boxed from getLongExtra's primitive.
                if (start_symbolId.longValue() == quotationBean.getSymbolId().longValue()) {
                    // A price of 0 is skipped. Otherwise both the header and the popup heading
                    // show five decimals, so 0.123456 becomes "￥0.12346".
                    if (quotationBean.getPrice() != 0.00) {
                        tvMoney.setText("￥" + String.format(Locale.ENGLISH, "%.5f", quotationBean.getPrice()));
                        ex_change_tv_title_info_exchange_music_pop.setText("当前价格：¥" + String.format(Locale.ENGLISH, "%.5f", quotationBean.getPrice()) + "/份");
                    }
                    // The sign is read from the plain string form. A negative index is shown in green
                    // with a down arrow. A zero index leaves the ratio untouched, whatever its
                    // sign text.
                    if (BigDecimal.valueOf(quotationBean.getIndex()).toPlainString().contains("-")) {
                        if (quotationBean.getIndex() != 0.00) {
                            tvRatio.setTextColor(getResources().getColor(R.color.COLOR_GREEN_45D94D));
                            ivIconUpYn.setImageResource(R.mipmap.icon_down);
                            tvRatio.setText(String.format(Locale.ENGLISH, "%.2f", DoubleUtils.changeTwoHalfUpSpot(quotationBean.getIndex())) + "%");
                        }
                    } else {
                        if (quotationBean.getIndex() != 0.00) {
                            tvRatio.setTextColor(getResources().getColor(R.color.COLOR_RED_FF5050));
                            ivIconUpYn.setImageResource(R.mipmap.icon_up);
                            tvRatio.setText("+" + String.format(Locale.ENGLISH, "%.2f", DoubleUtils.changeTwoHalfUpSpot(quotationBean.getIndex())) + "%");
                        }
                    }
                }
            }
        });
    }

    /**
     * 隐藏虚拟键盘
     */
    private void hideSoft(View view) {
        // Hides the keyboard for the window that holds the given view; the confirm handler passes
        // the exchange popup's view.
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 显示虚拟键盘
     */
    private void showSoft(View view) {
        // Asks for the keyboard with SHOW_FORCED on the given view.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Left empty: the screen sets up no toolbar.
     */
    @Override
    public void initToolBar() {

    }

    /**
     * Left empty: loading is driven from onCreate and onResume instead.
     */
    @Override
    public void loadData() {

    }

}

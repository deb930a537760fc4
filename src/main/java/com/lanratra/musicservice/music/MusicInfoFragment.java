/*
 * Shows the signed-in user's music info list and a popup with a pie chart. On loadData, and
 * whenever the fragment becomes visible again, a lazily created presenter fetches the user's info.
 * The answer comes back through showUserGetInfoByUserId, which parses the JSON, refills the
 * adapter and switches between the list and the empty-state layout. An empty stored token shows
 * the empty state at once, although the request is still sent. initData builds the list and the
 * popup once, and onResume refills the chart with fixed sample slices.
 */
package com.lanratra.musicservice.music;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.MPPointF;
import com.lanratra.musicservice.R;
import com.lanratra.musicservice.application.MyApplication;
import com.lanratra.musicservice.base.BaseFragment;
import com.lanratra.musicservice.dialog.PopupWindowAssetsStatisticsCreator;
import com.lanratra.musicservice.music.adapter.MusicInfoAdapter;
import com.lanratra.musicservice.music.bean.UserInfoByUserIdTopBean;
import com.lanratra.musicservice.music.contact.UserGetInfoByUserIdContract;
import com.lanratra.musicservice.music.presenter.UserGetInfoByUserIdPresenter;
import com.lanratra.musicservice.utils.JsonUtils;
import com.lanratra.musicservice.utils.SpacesItemDecoration;

import java.util.ArrayList;

/**
 * 音乐
 */

public class MusicInfoFragment extends BaseFragment implements UserGetInfoByUserIdContract.IUserGetInfoByUserIdView, View.OnClickListener {
    @BindView(R.id.tv_copyright)
    TextView tvCopyright;
    @BindView(R.id.iv_null_copyright)
    ImageView ivNullCopyright;
    @BindView(R.id.tv_null_info_top)
    TextView tvNullInfoTop;
    @BindView(R.id.tv_null_info_center)
    TextView tvNullInfoCenter;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rl_null_info)
    RelativeLayout rlNullInfo;
    @BindView(R.id.rv_fragment_top)
    RecyclerView rvFragmentTop;
    @BindView(R.id.vp_refresh)
    NestedScrollView vpRefresh;
    @BindView(R.id.rl_assets_statistics)
    RelativeLayout rlAssetsStatistics;

    /**
     * Created once in initData and reused for every show and dismiss, together with its inflated
     * view.
     */
    private PopupWindowAssetsStatisticsCreator assets_statistics_popWindow;
    private View assets_statistics_popView;

    private ArrayList<PieEntry> entries = new ArrayList<>();
    /**
     * Found inside the popup view, not the fragment layout. initPieChart styles it once and
     * setData refills it on every resume.
     */
    private PieChart mChart;
    private LinearLayoutManager mLayoutManager;
    /**
     * Built on the first request and reused afterwards, so repeated refreshes on show do not
     * create new presenters.
     */
    private UserGetInfoByUserIdContract.IUserGetInfoByUserIdPresenter userGetInfoByUserIdPresenter;
    private MusicInfoAdapter musicInfoTopAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_music_info;
    }

    @Override
    public void setListener() {
        rlAssetsStatistics.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // With nested scrolling off, the RecyclerView does not dispatch nested scroll events to a
        // scrolling parent.
        rvFragmentTop.setNestedScrollingEnabled(false);
        rvFragmentTop.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        // getDimension returns pixels as a float, and the cast truncates it to whole pixels of
        // spacing between items.
        rvFragmentTop.addItemDecoration(new SpacesItemDecoration((int) getResources().getDimension(R.dimen.dimens_15_dp)));
        rvFragmentTop.setLayoutManager(mLayoutManager);
        musicInfoTopAdapter = new MusicInfoAdapter(getActivity());
        rvFragmentTop.setAdapter(musicInfoTopAdapter);


        //权益统计
        assets_statistics_popWindow = new PopupWindowAssetsStatisticsCreator(getActivity());
        assets_statistics_popView = View.inflate(getActivity(), R.layout.pop_assets_statistics,null);
        mChart = assets_statistics_popView.findViewById(R.id.chart);
        assets_statistics_popWindow.setPopView(assets_statistics_popView);
        // Outside touches do not close the popup and it takes no focus, so it closes through the
        // close icon or an explicit dismiss.
        assets_statistics_popWindow.setOutsideTouchable(false);
        assets_statistics_popWindow.setFocusable(false);
        // Closing the popup in any way runs mDismissListener, which restores full window opacity.
        assets_statistics_popWindow.setOnDismissListener(mDismissListener);

        ImageView iv_icon_pop_assets_close = assets_statistics_popView.findViewById(R.id.iv_icon_pop_assets_close);
        iv_icon_pop_assets_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                assets_statistics_popWindow.dismiss();
                setBackgroundAlpha(1);
            }
        });

        // Only styling happens here. The data is attached separately by setData in onResume.
        initPieChart(mChart);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume builds a new PieData from the same three values, so the slices never
        // accumulate.
        setData(mChart);
    }

    @Override
    public void loadData() {
        //获取音乐信息登录后信息
        getInfoByUserIdResult();

        // The request has already been sent. A blank token shows the empty state now, and a later
        // response with data switches the list back on.
        if (TextUtils.isEmpty(MyApplication.getInstance().getUserStatu().getToken())){
            rlNullInfo.setVisibility(View.VISIBLE);
            vpRefresh.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The hidden branch does nothing. Only becoming visible again under hide/show transactions
        // triggers a refresh and the token check.
        if (hidden) {

        } else {
            //获取音乐信息登录后信息
            getInfoByUserIdResult();
            if (TextUtils.isEmpty(MyApplication.getInstance().getUserStatu().getToken())){
                rlNullInfo.setVisibility(View.VISIBLE);
                vpRefresh.setVisibility(View.GONE);
            }
        }
    }

    private void getInfoByUserIdResult() {
        if (userGetInfoByUserIdPresenter == null){
            userGetInfoByUserIdPresenter = new UserGetInfoByUserIdPresenter(this);
        }
        userGetInfoByUserIdPresenter.getUserGetInfoByUserIdFromNet(this);
    }

    @Override
    public void showUserGetInfoByUserId(String result) {
        UserInfoByUserIdTopBean userInfoByUserIdTopBean = JsonUtils.getResponseObject(result, UserInfoByUserIdTopBean.class);
        musicInfoTopAdapter.remove();
        musicInfoTopAdapter.addAll(userInfoByUserIdTopBean.getData());

        // Null or empty data shows the empty-state layout and hides the scroll view. Any entries
        // do the opposite, which also undoes an empty state set by the token check.
        if (userInfoByUserIdTopBean.getData() == null || userInfoByUserIdTopBean.getData().size() == 0){
            rlNullInfo.setVisibility(View.VISIBLE);
            vpRefresh.setVisibility(View.GONE);
        }else {
            rlNullInfo.setVisibility(View.GONE);
            vpRefresh.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        // Only rlAssetsStatistics is registered in setListener, so that is the only case handled.
        switch (v.getId()) {

            case R.id.rl_assets_statistics:
                assets_statistics_popWindow.show();
                // 0.6 is not 1, so setBackgroundAlpha also adds FLAG_DIM_BEHIND to darken the
                // window behind the popup.
                setBackgroundAlpha(0.6f);
                break;
        }
    }

    private void initPieChart(PieChart chart) {
        // Raw values are kept. Percent signs come from the PercentFormatter that setData installs.
        chart.setUsePercentValues(false);// 设置是否使用百分比表示
        chart.getDescription().setEnabled(false);// 设置描述
        chart.setExtraOffsets(5, 5, 5, 5);//设置饼状图距离上下左右的偏移量

        chart.setDragDecelerationFrictionCoef(0.95f);

        //饼图设置
        chart.setDrawHoleEnabled(false);//是否拥有圆洞
        chart.setHoleColor(Color.WHITE); //设置实心颜色
        chart.setDrawCenterText(true);//是否允许绘制中间文字
        chart.setRotationAngle(0); //开始旋转角度 // initial rotation angle
        //触摸旋转
        chart.setRotationEnabled(false);//设置能否手势旋转
        chart.setHighlightPerTapEnabled(false);//设置点击分区每个区是否拉伸

        //初始化动画
        chart.animateY(1400, Easing.EaseInOutQuad);

        //不显示图例
        Legend legend = chart.getLegend();
        legend.setEnabled(false);

        chart.setEntryLabelColor(Color.WHITE);//显示字体颜色
        chart.setEntryLabelTextSize(16f); //文字大小
    }

    private void setData(PieChart chart) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        entries.clear();
        //饼图数据
        entries.add(new PieEntry(60, "", ""));
        entries.add(new PieEntry(30, "", ""));
        entries.add(new PieEntry(10, "", ""));

        PieDataSet dataSet = new PieDataSet(entries, "");

        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(3f); //区之间的间隙
        dataSet.setIconsOffset(new MPPointF(0, 40)); //标头显示的图表 icon
        dataSet.setSelectionShift(5f);

        ArrayList<Integer> colors = new ArrayList<>();
        // One colour per slice in entry order: the 60 slice is yellow, the 30 slice violet and the
        // 10 slice red.
        int[] COLORFULL_COLORS = {
                Color.rgb(255, 216, 0), Color.rgb(126, 107, 248), Color.rgb(251, 89, 110)
        };

        for (int c : COLORFULL_COLORS)
            colors.add(c);

        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        // PercentFormatter prints the raw value with a percent sign, so the labels read 60 %, 30 %
        // and 10 %. The values are not converted because usePercentValues is false.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        // After the data is set, highlights are cleared and invalidate forces a redraw, so a
        // refill on resume shows at once.
        chart.setData(data);

        // undo all highlights
        chart.highlightValues(null);
        //刷新图表
        chart.invalidate();
    }

    /**
     * Created with the fragment, before initData attaches it to the popup.
     */
    private PopupWindow.OnDismissListener mDismissListener = new PopupWindow.OnDismissListener() {

        @Override
        public void onDismiss() {
            setBackgroundAlpha(1.0f);
        }

    };

    /**
     * Alpha applies to the whole activity window. Exactly 1 clears FLAG_DIM_BEHIND and any other
     * value adds it. setAttributes is needed because changes to the fetched params take effect
     * only once they are set back.
     */
    public void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        if (alpha == 1) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getActivity().getWindow().setAttributes(lp);
    }

}

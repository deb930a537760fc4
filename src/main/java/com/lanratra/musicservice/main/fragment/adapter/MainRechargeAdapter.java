/*
 * Shows crowdfunding items in a RecyclerView. Each row has a cover image, title, author, price,
 * raised total and a status button. The list is owned by the adapter and changed only through
 * remove and addAll, which redraw the whole list. Rows report taps through two optional callbacks.
 * A tap on the button goes to the IDialogResultListener set with setItemClick. A tap on the row
 * goes to the OnAllClickListener set with setOnAllClickListener.
 */
package com.lanratra.musicservice.main.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratra.musicservice.R;
import com.lanratra.musicservice.dialog.IDialogResultListener;
import com.lanratra.musicservice.main.fragment.bean.CFHomePageListBean;
import com.lanratra.musicservice.utils.GlideUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MainRechargeAdapter extends RecyclerView.Adapter<MainRechargeAdapter.MainRechargeViewHolder> {

    private LayoutInflater mInflater = null;
    private List<CFHomePageListBean.DataBean> data;
    private Context context;

    public MainRechargeAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        data = new ArrayList<>();
    }

    /**
     * Optional; when unset, taps on the status button do nothing.
     */
    private IDialogResultListener<CFHomePageListBean.DataBean> resultListener;

    public void setItemClick(IDialogResultListener<CFHomePageListBean.DataBean> resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public int getItemCount() {
        // The list is created in the constructor, so the null branch only matters if that
        // assignment changes.
        return data == null ? 0 : data.size();
    }

    @Override
    public MainRechargeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching gives the row its layout params;
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_main_recharge, parent, false);
        return new MainRechargeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MainRechargeViewHolder holder, final int position) {
        GlideUtils.LoadDefaultImage(context, data.get(position).getAvatarUrl(), holder.iv_song_icon_main);
        holder.tv_new_song_name_main.setText(data.get(position).getItemName());
        holder.tv_new_songer_main.setText(data.get(position).getAuthorName());
        // Locale.ENGLISH keeps a dot as the decimal mark on any device; a price of 12.5 shows as
        // "￥12.500".
        holder.tv_money.setText("￥" + String.format(Locale.ENGLISH, "%.3f", data.get(position).getCfPrice()));
        // Status 1 and 3 show a disabled button on the pale background, and only status 2 enables
        // it. Any other value leaves the text, state and background the recycled holder last had.
        switch (data.get(position).getCfStatus()) {
            case 1:
                holder.tv_now_buy_main.setText("即将开始");
                holder.tv_now_buy_main.setEnabled(false);
                holder.tv_now_buy_main.setBackgroundResource(R.drawable.register_ffeb99_rectangle_12);
                break;
            case 2:
                holder.tv_now_buy_main.setText("立即支持");
                holder.tv_now_buy_main.setEnabled(true);
                holder.tv_now_buy_main.setBackgroundResource(R.drawable.login_yellow_change_rectangle_12);
                break;
            case 3:
                holder.tv_now_buy_main.setText("众筹结束");
                holder.tv_now_buy_main.setEnabled(false);
                holder.tv_now_buy_main.setBackgroundResource(R.drawable.register_ffeb99_rectangle_12);
                break;
            default:
                break;
        }
        NumberFormat formatter = NumberFormat.getInstance();
        // The total is shown in units of ten thousand, grouped and rounded by the device locale's
        // default format. In an English locale, 123456 becomes 12.3456 and shows as "12.346万".
        holder.tv_new_buy_no_show_main.setText(formatter.format((data.get(position).getAmountTotal()/10000.00))+"万");


        // The click reports the item at the position captured when the row was bound; every list
        // change calls notifyDataSetChanged, which rebinds the row.
        holder.tv_now_buy_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (resultListener != null) {
                    resultListener.onDataResult(data.get(position));
                }
            }
        });

        holder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnAllClickListener != null) {
                    mOnAllClickListener.OnItemAllClickListener(data.get(position));
                }
            }
        });

    }


    class MainRechargeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_song_icon_main)
        ImageView iv_song_icon_main;
        @BindView(R.id.tv_new_song_name_main)
        TextView tv_new_song_name_main;
        @BindView(R.id.tv_new_songer_main)
        TextView tv_new_songer_main;
        @BindView(R.id.tv_new_buy_no_show_main)
        TextView tv_new_buy_no_show_main;
        @BindView(R.id.tv_money)
        TextView tv_money;
        @BindView(R.id.rl_item)
        RelativeLayout rl_item;
        @BindView(R.id.tv_now_buy_main)
        TextView tv_now_buy_main;

        public MainRechargeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    //删除数据
    public void remove() {
        // Empties the list and redraws only when there is something to remove.
        if (data != null && data.size() > 0) {
            data.removeAll(data);
            notifyDataSetChanged();
        }
    }

    //添加数据
    public void addAll(List<CFHomePageListBean.DataBean> list) {
        // Appends rather than replaces, so a refresh must call remove first; a null list is
        // ignored.
        if (list != null) {
            data.addAll(list);
            notifyDataSetChanged();
        }
    }

    //列表点击事件
    public interface OnAllClickListener {
        void OnItemAllClickListener(CFHomePageListBean.DataBean dataBean);
    }

    /**
     * Optional; when unset, row taps are ignored.
     */
    private OnAllClickListener mOnAllClickListener;

    //自定义方法，设置全部监听
    public void setOnAllClickListener(OnAllClickListener onAllClickListener) {
        this.mOnAllClickListener = onAllClickListener;
    }


}

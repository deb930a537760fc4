/*
 * Shows a list of balance entries in a RecyclerView, one item_recharge row per entry with a signed
 * amount, time, description and type icon. Entries arrive through addAll, which appends, and
 * remove empties the list; both refresh the whole list. Tapping a row passes that entry to the
 * listener set by setItemClick, if there is one.
 */
package com.lanratra.musicservice.mine.recharge.adapter;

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
import com.lanratra.musicservice.mine.recharge.bean.UserBalanceDetailBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RechargeAdapter extends RecyclerView.Adapter<RechargeAdapter.RechargeViewHolder> {

    private LayoutInflater mInflater = null;
    private Context context;
    /**
     * Starts empty from the constructor and is only changed by addAll and remove; getItemCount
     * reads its size.
     */
    private List<UserBalanceDetailBean.DataBean.DatasBean> data;
    private IDialogResultListener<UserBalanceDetailBean.DataBean.DatasBean> resultListener;

    public RechargeAdapter(Context mContext) {

        this.mInflater = LayoutInflater.from(mContext);
        this.context = mContext;
        data = new ArrayList<>();
    }

    public void setItemClick(IDialogResultListener<UserBalanceDetailBean.DataBean.DatasBean> resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public RechargeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent for layout params but does not attach, since RecyclerView adds
        // the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_recharge, parent, false);//放入适配器
        return new RechargeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RechargeViewHolder holder, final int position) {
        // A minus sign anywhere in the amount string keeps the parsed value's own sign; otherwise
        // a plus is prepended. For example "-12.5" shows "-12.50" and "12.5" shows "+12.50". A
        // non-numeric amount makes parseDouble throw. Locale.ENGLISH keeps the decimal point a dot
        // whatever the device locale.
        if (data.get(position).getAmount().contains("-")) {
            holder.tv_price.setText(String.format(Locale.ENGLISH, "%.2f", Double.parseDouble(data.get(position).getAmount())));
        } else {
            holder.tv_price.setText("+" + String.format(Locale.ENGLISH, "%.2f", Double.parseDouble(data.get(position).getAmount())));
        }
        holder.tv_time.setText(data.get(position).getCreateTime());
        holder.tv_type.setText(data.get(position).getBizDesc());
        // bizType only picks the icon; 4 and 5 share one image, as do 7 and 8. Any other value
        // clears it, so a recycled holder does not keep the icon of the row it showed before.
        switch (data.get(position).getBizType()) {
            case 1:
                holder.iv_icon_copyright.setImageResource(R.mipmap.icon_recharge_green);
                break;
            case 2:
                holder.iv_icon_copyright.setImageResource(R.mipmap.icon_spend_money);
                break;
            case 3:
                holder.iv_icon_copyright.setImageResource(R.mipmap.icon_learn_music);
                break;
            case 4:
                holder.iv_icon_copyright.setImageResource(R.mipmap.icon_copyright);
                break;
            case 5:
                holder.iv_icon_copyright.setImageResource(R.mipmap.icon_copyright);
                break;
            case 6:
                holder.iv_icon_copyright.setImageResource(R.mipmap.icon_crowd_funding);
                break;
            case 7:
                holder.iv_icon_copyright.setImageResource(R.mipmap.icon_commission);
                break;
            case 8:
                holder.iv_icon_copyright.setImageResource(R.mipmap.icon_commission);
                break;
            default:
                holder.iv_icon_copyright.setImageDrawable(null);
                break;
        }
        // The listener captures the position this row was bound with, so it reports the entry at
        // that index in data when the tap happens.
        holder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resultListener != null) {
                    resultListener.onDataResult(data.get(position));
                }
            }
        });
    }

    /**
     * Empties the list only when it has entries, so calling it on an empty list triggers no
     * refresh.
     */
    public void remove() {
        if (data != null && data.size() > 0) {
            data.removeAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends to the current entries rather than replacing them; a null list is ignored without a
     * refresh.
     */
    public void addAll(List<UserBalanceDetailBean.DataBean.DatasBean> list) {
        if (list != null) {
            this.data.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Fields are package-visible so the binding class can assign them; bind runs once for each
     * created holder.
     */
    class RechargeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon_copyright)
        ImageView iv_icon_copyright;
        @BindView(R.id.tv_type)
        TextView tv_type;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.rl_item)
        RelativeLayout rl_item;

        public RechargeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}

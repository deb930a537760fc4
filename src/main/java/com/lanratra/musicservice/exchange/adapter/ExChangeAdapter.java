/*
 * Feeds a RecyclerView with exchange record rows. Callers append pages of
 * ExchangeRecordBean.DataBean through addAll or empty the list through remove, and each change
 * triggers a full refresh. onCreateViewHolder inflates item_exchange, and the holder binds its
 * widgets through ButterKnife. onBindViewHolder then copies four fields of the record at that
 * position into text views.
 */
package com.lanratra.musicservice.exchange.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanratra.musicservice.R;
import com.lanratra.musicservice.dialog.IDialogResultListener;
import com.lanratra.musicservice.exchange.bean.ExchangeRecordBean;
import com.lanratra.musicservice.utils.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class ExChangeAdapter extends RecyclerView.Adapter<ExChangeAdapter.ExChangeViewHolder> {

    private Context context;

    /**
     * 存储集合
     */
    private List<ExchangeRecordBean.DataBean> data;

    /**
     * @param context 上下文
     */
    public ExChangeAdapter(Context context) {
        mInflater = LayoutInflater.from(context);

        this.context = context;
        // Starts empty, so getItemCount returns 0 and addAll can append without checking the list
        // for null.
        data = new ArrayList<>();
    }

    /**
     * 声明布局显示器对象
     */
    private LayoutInflater mInflater = null;

    private IDialogResultListener<String> resultListener;

    public void setItemClick(IDialogResultListener<String> resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public ExChangeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        View heartView = LayoutInflater.from(context).inflate(R.layout.item_exchange, parent, false);
        return new ExChangeViewHolder(heartView);
    }

    @Override
    public void onBindViewHolder(ExChangeViewHolder holder, final int position) {
        //价格
        holder.tv_songer.setText(data.get(position).getAmountTotal());
        //兑换时间
        holder.tv_time.setText(data.get(position).getDate());
        //积分兑换数
        holder.tv_icon_exchange_num.setText(data.get(position).getAmountItem());
        //兑付金额
        holder.tv_money.setText(data.get(position).getAmountCurrency());
    }

    public void remove() {
        if (data != null && data.size() > 0) {
            // Empties the list in place so the reference created in the constructor stays the
            // same. If the list is already empty, nothing happens, not even a refresh.
            data.removeAll(data);
            notifyDataSetChanged();
        }
    }

    public void addAll(List<ExchangeRecordBean.DataBean> data) {
        // A null list is ignored. Entries are appended after existing ones, so earlier pages stay
        // visible, and duplicates are not filtered out.
        if (data != null) {
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }

    class ExChangeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head_portrait)
        RoundImageView iv_head_portrait;
        @BindView(R.id.tv_songer)
        TextView tv_songer;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_icon_exchange_num)
        TextView tv_icon_exchange_num;
        @BindView(R.id.tv_money)
        TextView tv_money;

        /**
         * 构造
         *
         * @param itemView
         */
        public ExChangeViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields by resource id from the row view; onBindViewHolder relies
            // on this having run.
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Shows a list of priced items with their live change percentage and refreshes single rows when
 * socket quotes arrive. The adapter owns the list and changes it through remove and addAll, which
 * redraw everything. refresh edits matching items in place and redraws only their rows. Row taps
 * go, with the whole list and the position, to an optional OnSelectedClickListener.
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
import com.lanratra.musicservice.base.socket.QuotationBean;
import com.lanratra.musicservice.main.fragment.bean.HomePageListBean;
import com.lanratra.musicservice.utils.DoubleUtils;
import com.lanratra.musicservice.utils.GlideUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MainSelectedAdapter extends RecyclerView.Adapter<MainSelectedAdapter.MainSelectedViewHolder> {

    private LayoutInflater mInflater = null;
    private List<HomePageListBean.DataBean> data;
    private Context context;

    public MainSelectedAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        data = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public MainSelectedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row gets its layout params from the parent, but RecyclerView adds it to the parent
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_main_selected, parent, false);
        return new MainSelectedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MainSelectedViewHolder holder, final int position) {
        holder.tv_song_name_main_item.setText(data.get(position).getItemName());
        holder.tv_songer_main_item.setText(data.get(position).getAuthorName());
        // Five decimals with Locale.ENGLISH: a price of 0.123 shows as "￥0.12300" with a dot on
        // every device.
        holder.tv_money_main_item.setText("￥"+ String.format(Locale.ENGLISH, "%.5f", data.get(position).getRealTimePrice()));
        // The direction is read from the text: any "-" gives the down icon in green, otherwise the
        // up icon in red with an explicit "+". The percentage must be a non-null numeric string,
        // or parsing throws while binding.
        if (data.get(position).getChangepercent().contains("-")){
            holder.tv_percentage_main_item.setText(DoubleUtils.changeTwoHalfUpSpot(Double.parseDouble(data.get(position).getChangepercent()))+"%");
            holder.iv_icon_up_yn_main_item.setImageResource(R.mipmap.icon_down);
            holder.tv_percentage_main_item.setTextColor(context.getResources().getColor(R.color.COLOR_GREEN_45D94D));
        }else{
            holder.tv_percentage_main_item.setTextColor(context.getResources().getColor(R.color.COLOR_RED_FF5050));
            holder.iv_icon_up_yn_main_item.setImageResource(R.mipmap.icon_up);
            holder.tv_percentage_main_item.setText("+"+DoubleUtils.changeTwoHalfUpSpot(Double.parseDouble(data.get(position).getChangepercent()))+"%");
        }
        GlideUtils.LoadDefaultImage(context,data.get(position).getAvatarUrl(),holder.iv_icon_song_main_item);
        holder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnSelectedClickListener != null) {
                    // The listener gets the adapter's own list rather than a copy, together with
                    // the index bound for this row.
                    mOnSelectedClickListener.OnItemSelectedClickListener(data,position);
                }
            }
        });
    }


    /**
     * The fields are filled by ButterKnife.bind, so each id must exist in item_main_selected.
     */
    class MainSelectedViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon_song_main_item)
        ImageView iv_icon_song_main_item;
        @BindView(R.id.tv_song_name_main_item)
        TextView tv_song_name_main_item;
        @BindView(R.id.tv_songer_main_item)
        TextView tv_songer_main_item;
        @BindView(R.id.tv_money_main_item)
        TextView tv_money_main_item;
        @BindView(R.id.iv_icon_up_yn_main_item)
        ImageView iv_icon_up_yn_main_item;
        @BindView(R.id.tv_percentage_main_item)
        TextView tv_percentage_main_item;
        @BindView(R.id.rl_item)
        RelativeLayout rl_item;
        public MainSelectedViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    //删除数据
    public void remove() {
        // Clears the list and redraws only when it holds items.
        if (data != null && data.size() > 0) {
            data.removeAll(data);
            notifyDataSetChanged();
        }
    }

    //添加数据
    public void addAll(List<HomePageListBean.DataBean> list) {
        // Adds to the end of the current items; call remove first to replace them. A null list is
        // ignored.
        if (list != null) {
            data.addAll(list);
            notifyDataSetChanged();
        }
    }

    //刷新socket推送数据
    public void refresh(QuotationBean quotationBean) {
        // Every item with the pushed symbol id is updated and redrawn. The ids are compared as
        // long values, not as object references.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getSymbolId().longValue() == quotationBean.getSymbolId().longValue()) {
                // Zero is treated as "no value", so the old percentage or price stays, but the row
                // is still redrawn.
                if (quotationBean.getIndex()!=0){
                    // toPlainString writes no exponent, so the stored text can't hold an
                    // exponent's minus sign that the bind step would read as a fall.
                    data.get(i).setChangepercent(BigDecimal.valueOf(quotationBean.getIndex()).toPlainString());
                }
                if (quotationBean.getPrice()!=0){
                    data.get(i).setRealTimePrice(quotationBean.getPrice());
                }
                notifyItemChanged(i);
            }
        }
    }

    //列表点击事件
    public interface OnSelectedClickListener {
        void OnItemSelectedClickListener(List<HomePageListBean.DataBean> list, int position);
    }

    /**
     * Optional; when unset, row taps are ignored.
     */
    private OnSelectedClickListener mOnSelectedClickListener;

    //自定义方法，设置全部监听
    public void setOnSelectedClickListener(OnSelectedClickListener onSelectedClickListener) {
        this.mOnSelectedClickListener = onSelectedClickListener;
    }


}

/*
 * Shows a list of song beans in a RecyclerView, one row per bean, with cover art, song name,
 * author and an expandable panel of amounts. Callers fill the list through addAll and empty it
 * through remove; each call triggers a full redraw. Whether a row's panel is open is kept in the
 * bean, not in the row view. Tapping the more icon flips that flag, so a recycled row shows the
 * state of the bean it currently displays.
 */
package com.lanratra.musicservice.music.adapter;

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
import com.lanratra.musicservice.music.bean.UserInfoByUserIdTopBean;
import com.lanratra.musicservice.utils.DoubleUtils;
import com.lanratra.musicservice.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MusicInfoAdapter extends RecyclerView.Adapter<MusicInfoAdapter.MainRechargeViewHolder> {

    private LayoutInflater mInflater = null;
    private Context context;
    /**
     * Created empty in the constructor and never replaced, so it is non-null in the code shown.
     */
    private List<UserInfoByUserIdTopBean.DataBean> data;
    private IDialogResultListener<String> resultListener;

    public MusicInfoAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        data = new ArrayList<>();
    }

    public void setItemClick(IDialogResultListener<String> resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public MainRechargeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView while RecyclerView itself attaches it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_music_info, parent, false);
        return new MainRechargeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MainRechargeViewHolder holder, final int position) {
        // The cover image is applied as the background of rl_singer, not loaded into iv_singer.
        GlideUtils.loadBackgroundView(context, data.get(position).getAvatarUrl(), holder.rl_singer);
        holder.tv_song_name.setText(data.get(position).getItemName());
        holder.tv_singer.setText(data.get(position).getAuthorName());
        // A reused row shows its own bean's panel state, not that of the row it showed before.
        holder.rl_bottom.setVisibility(data.get(position).isIsvisibility() ? View.VISIBLE : View.GONE);
        // The listener reads and writes the bean at the position captured at bind time, and
        // updates rl_bottom directly so the panel opens or closes without a rebind.
        holder.iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isvisibility = data.get(position).isIsvisibility();
                isvisibility = !isvisibility;
                data.get(position).setIsvisibility(isvisibility);
                if (isvisibility){
                    holder.rl_bottom.setVisibility(View.VISIBLE);
                }else {
                    holder.rl_bottom.setVisibility(View.GONE);
                }
            }
        });
        // Double.parseDouble throws on a null or non-numeric amount string, which would fail the
        // bind. The result is printed with four decimals in the English locale, so the separator
        // is always a dot. For example, a value of 2.5 prints as "2.5000".
        holder.tv_cy_money.setText(String.format(Locale.ENGLISH,"%.4f", DoubleUtils.changeForeFloorSpot(Double.parseDouble(data.get(position).getHoldTotalAmount()))));
        holder.tv_kz_money.setText(String.format(Locale.ENGLISH,"%.4f", DoubleUtils.changeForeFloorSpot(Double.parseDouble(data.get(position).getBalanceAvaiable()))));
        // These four fields are blanked on every bind, so a recycled row never keeps text left
        // over from another bean.
        holder.tv_xj_money.setText("");
        holder.tv_cb_money.setText("");
        holder.tv_yk_money.setText("");
        holder.tv_syl_money.setText("");

    }

    /**
     * removeAll(data) empties the list in place. When the list is already empty, nothing changes
     * and no redraw is requested.
     */
    public void remove() {
        if (data != null && data.size() > 0) {
            data.removeAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends after any existing beans rather than replacing them, so callers that want a fresh
     * list call remove() first. A null list is ignored.
     */
    public void addAll(List<UserInfoByUserIdTopBean.DataBean> list) {
        if (list != null) {
            data.addAll(list);
            notifyDataSetChanged();
        }
    }

    class MainRechargeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_singer)
        ImageView iv_singer;
        @BindView(R.id.tv_song_name)
        TextView tv_song_name;
        @BindView(R.id.tv_singer)
        TextView tv_singer;
        @BindView(R.id.iv_more)
        ImageView iv_more;
        @BindView(R.id.rl_bottom)
        RelativeLayout rl_bottom;

        @BindView(R.id.tv_cy_money)
        TextView tv_cy_money;
        @BindView(R.id.tv_kz_money)
        TextView tv_kz_money;
        @BindView(R.id.tv_xj_money)
        TextView tv_xj_money;
        @BindView(R.id.tv_cb_money)
        TextView tv_cb_money;
        @BindView(R.id.tv_yk_money)
        TextView tv_yk_money;
        @BindView(R.id.tv_syl_money)
        TextView tv_syl_money;
        @BindView(R.id.rl_singer)
        RelativeLayout rl_singer;

        public MainRechargeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

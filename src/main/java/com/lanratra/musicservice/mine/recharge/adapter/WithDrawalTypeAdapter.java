/*
 * Lists withdrawal accounts in a RecyclerView using MyItemRecyclerViewHolder rows that show the
 * bank, name, account number, an account-type icon and a default marker. Tapping the marker passes
 * that account to the listener from setItemClick; removeItem drops an entry and redraws all rows.
 */
package com.lanratra.musicservice.mine.recharge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanratra.musicservice.R;
import com.lanratra.musicservice.dialog.IDialogResultListener;
import com.lanratra.musicservice.mine.recharge.bean.WithDrawalTypeBean;
import com.lanratra.musicservice.mine.recharge.tools.MyItemRecyclerViewHolder;

import java.util.List;

public class WithDrawalTypeAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<WithDrawalTypeBean.DataBean> mList;
    private IDialogResultListener<WithDrawalTypeBean.DataBean> resultListener;

    public WithDrawalTypeAdapter(Context context, List<WithDrawalTypeBean.DataBean> list) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        // The caller's list is kept by reference, so removeItem changes that same list, and a null
        // list simply shows no rows.
        this.mList = list;
    }

    //自定义接口，用于回调条目中的内容
    public void setItemClick(IDialogResultListener<WithDrawalTypeBean.DataBean> resultListener) {
        this.resultListener = resultListener;
    }

    //重写onCreate、onBind、getItemCount三个方法
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyItemRecyclerViewHolder(mInflater.inflate(R.layout.item_recyclerview_and_delete, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyItemRecyclerViewHolder myHolder = (MyItemRecyclerViewHolder) holder;
        myHolder.tv_collection_type_name.setText(mList.get(position).getOpenBank());
        myHolder.tv_name.setText(mList.get(position).getRealName());
        myHolder.tv_phone.setText(mList.get(position).getAccountNo());
        // Types 1 to 3 pick the icon; any other type leaves whatever image the view already had.
        switch (mList.get(position).getAccountType()) {
            case 1:
                myHolder.iv_collection_type.setImageResource(R.mipmap.icon_collection_alipay);
                break;
            case 2:
                myHolder.iv_collection_type.setImageResource(R.mipmap.icon_wchat_pay);
                break;
            case 3:
                myHolder.iv_collection_type.setImageResource(R.mipmap.icon_card_pay);
                break;
        }
        //开关
        if (mList.get(position).getIsDefault() == 0) {
            myHolder.iv_choose_yn.setImageResource(R.mipmap.icon_choose_off);
        } else {
            myHolder.iv_choose_yn.setImageResource(R.mipmap.icon_choose_on);
        }
        // Only the marker is clickable, and it reports the entry at the position captured at bind
        // time.
        myHolder.iv_choose_yn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (resultListener != null) {
                    resultListener.onDataResult(mList.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    //删除指定位置的数据
    public void removeItem(int position) {
        // An index outside the list throws IndexOutOfBoundsException; otherwise a full
        // notifyDataSetChanged redraws every row.
        mList.remove(position);
        notifyDataSetChanged();
    }

}

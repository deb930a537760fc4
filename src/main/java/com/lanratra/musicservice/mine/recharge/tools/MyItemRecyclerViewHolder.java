/*
 * Holds one list row's views, looked up once by id in the constructor, so that binding code can
 * set the two images, three text views and the row layout without calling findViewById again.
 */
package com.lanratra.musicservice.mine.recharge.tools;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanratra.musicservice.R;

public class MyItemRecyclerViewHolder extends RecyclerView.ViewHolder {

    public ImageView iv_collection_type,iv_choose_yn;

    public TextView tv_collection_type_name,tv_name;

    public TextView tv_phone;

    public LinearLayout layout;

    public MyItemRecyclerViewHolder(View itemView) {

        super(itemView);

        iv_collection_type = itemView.findViewById(R.id.iv_collection_type);
        tv_collection_type_name =itemView.findViewById(R.id.tv_collection_type_name);
        iv_choose_yn = itemView.findViewById(R.id.iv_choose_yn);
        tv_name =itemView.findViewById(R.id.tv_name);
        tv_phone =itemView.findViewById(R.id.tv_phone);
        // The row container is found under the item_layout id, which differs from the field name.
        layout = itemView.findViewById(R.id.item_layout);
    }
}

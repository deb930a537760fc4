/*
 * Holds the image view found by its id in a row view, so an adapter binding that row can set its
 * picture without searching the view tree again.
 */
package com.lanratra.musicservice.main.fragment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanratra.musicservice.R;

public class ImageTitleHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;
    public TextView title;

    public ImageTitleHolder(View view) {
        super(view);
        imageView = view.findViewById(R.id.image);
    }

}

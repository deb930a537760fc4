package com.lanratra.musicservice.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Image loading with Glide. Every load is tied to the given context's lifecycle, so a context of
 * a destroyed Activity makes Glide throw. A failed load leaves the view as it was.
 */
public class GlideUtils {

    /**
     * Corner radius of the rounded ("fillet") loads, in dp.
     */
    private static final int FILLET_RADIUS_DP = 8;

    private static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Centre-cropped to the view with rounded corners.
     */
    public static void LoadDefaultImage(Context context, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(dp2px(context, FILLET_RADIUS_DP)));
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * Centre-cropped to the view with square corners.
     */
    public static void LoadADefaultNoFilletImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.centerCropTransform()).into(imageView);
    }

    /**
     * Cropped to a circle. An empty address (a user without a portrait) leaves the view's image.
     */
    public static void loadRoundImage(Context context, String url, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * Sets the loaded image, centre-cropped to the view's size, as the view's background. When
     * Glide clears the request (e.g. the view gets a new load) the background goes back to the
     * request's placeholder, none here, so a recycled bitmap is never drawn.
     */
    public static void loadBackgroundView(Context context, String url, View view) {
        Glide.with(context).load(url).apply(RequestOptions.centerCropTransform()).into(new CustomViewTarget<View, Drawable>(view) {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                getView().setBackground(resource);
            }

            @Override
            protected void onResourceCleared(Drawable placeholder) {
                getView().setBackground(placeholder);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
            }
        });
    }
}

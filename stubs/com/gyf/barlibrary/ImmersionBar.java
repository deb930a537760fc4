/*
 * A stand-in for the ImmersionBar library (com.gyf.barlibrary.ImmersionBar), written from the
 * app's calls in base/BaseActivity: with(Activity), transparentStatusBar(), statusBarColor(int),
 * statusBarDarkFont(boolean), statusBarColorTransform(int), navigationBarAlpha(float), init() and
 * destroy().
 */
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Sets an activity's system bars through its Window. with(activity) gives the same builder for
 * the same activity until destroy(), so a later init() applies the same settings again.
 *
 * init() draws the content under a transparent status bar when transparentStatusBar() was asked
 * for, paints the status bar in statusBarColor, makes its icons dark with statusBarDarkFont(true),
 * and paints the navigation bar black at navigationBarAlpha. Dark status bar icons exist from
 * Android 6 (API 23); below that the status bar gets the statusBarColorTransform colour instead,
 * so the light icons stay readable.
 */
public class ImmersionBar {
    private static final Map<Activity, ImmersionBar> BARS = new WeakHashMap<>();

    private final Activity activity;
    private boolean transparentStatusBar;
    private int statusBarColor = Color.TRANSPARENT;
    private boolean statusBarDarkFont;
    private int statusBarColorTransform = Color.BLACK;
    private float navigationBarAlpha;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        ImmersionBar bar = BARS.get(activity);
        if (bar == null) {
            bar = new ImmersionBar(activity);
            BARS.put(activity, bar);
        }
        return bar;
    }

    /** The content is laid out under a transparent status bar. */
    public ImmersionBar transparentStatusBar() {
        transparentStatusBar = true;
        statusBarColor = Color.TRANSPARENT;
        return this;
    }

    /** @param colorRes a colour resource */
    public ImmersionBar statusBarColor(int colorRes) {
        statusBarColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        statusBarDarkFont = darkFont;
        return this;
    }

    /** @param colorRes a colour resource, used where dark status bar icons can't be shown */
    public ImmersionBar statusBarColorTransform(int colorRes) {
        statusBarColorTransform = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    /** 0 is a transparent navigation bar, 1 an opaque black one. */
    public ImmersionBar navigationBarAlpha(float alpha) {
        navigationBarAlpha = Math.max(0f, Math.min(1f, alpha));
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (transparentStatusBar) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        int color = statusBarColor;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (statusBarDarkFont) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        } else if (statusBarDarkFont) {
            color = statusBarColorTransform;
        }
        decorView.setSystemUiVisibility(flags);
        window.setStatusBarColor(color);
        window.setNavigationBarColor(Color.argb(Math.round(navigationBarAlpha * 255), 0, 0, 0));
    }

    /** Forgets this activity's settings. */
    public void destroy() {
        BARS.remove(activity);
    }
}

/*
 * Shows a screen whose only behaviour is to start the Lottie animation, found by id, as soon as
 * the layout is set. The four BaseActivity hooks are left empty.
 */
package com.lanratra.musicservice.websocket;

import android.os.Bundle;

import com.airbnb.lottie.LottieAnimationView;
import com.lanratra.musicservice.R;
import com.lanratra.musicservice.base.BaseActivity;

public class Txt1Activity extends BaseActivity {
    private LottieAnimationView likeanim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_txt1);
        likeanim = findViewById(R.id.lottie_likeanim);
        // The view is looked up after setContentView, because findViewById finds nothing before
        // the layout is set.
        likeanim.playAnimation();
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void loadData() {

    }
}

package com.lanratra.musicservice.webview;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanratra.musicservice.R;
import com.lanratra.musicservice.base.BaseActivity;
import com.lanratra.musicservice.network.HostSetting;

/**
 * H5页面: shows the page of the "url" extra under the "title" extra (agreements, order page,
 * about). The address goes through HostSetting like every other address the app opens.
 */
public class WebviewActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.view_title)
    View viewTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.rl_background)
    RelativeLayout rlBackground;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.iv_share)
    ImageView ivShare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base class binds the views and then runs the hooks below.
        setContentView(R.layout.activity_webview);
    }

    @Override
    public void initToolBar() {
        tvTitle.setText(getIntent().getStringExtra("title"));
    }

    @Override
    public void setListener() {
        ivBack.setOnClickListener(this);
    }

    @Override
    public void initData() {
        WebSettings webSetting = webview.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);

        // Links open inside this page rather than in a browser.
        webview.setWebViewClient(new WebViewClient());
        // The bar follows the loading progress and goes away once the page is in.
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressbar.setProgress(newProgress);
                progressbar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }
        });

        String url = getIntent().getStringExtra("url");
        webview.loadUrl(HostSetting.apply(url));
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}

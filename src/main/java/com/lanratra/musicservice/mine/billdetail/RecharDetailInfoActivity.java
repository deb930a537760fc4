package com.lanratra.musicservice.mine.billdetail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanratra.musicservice.R;
import com.lanratra.musicservice.base.BaseActivity;

import java.util.Locale;

import org.json.JSONObject;

/**
 * A bill's detail, opened by RechargeActivity with the raw /userBalance/detail reply in
 * "balance_detail_info" and the bill's type in "biz_type". Shows the amount, the type, the
 * description (bizDesc) and the time (createTime) of the reply's data; each subclass names its
 * title and the type's text.
 */
public abstract class RecharDetailInfoActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvAmount;
    private TextView tvType;
    private TextView tvDesc;
    private TextView tvTime;

    /**
     * The screen's title.
     */
    protected abstract String title();

    /**
     * The text of the bill's type.
     */
    protected abstract String typeText(int bizType);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rechar_detail_info);
    }

    @Override
    public void initToolBar() {
        // No ViewBinding class exists for this screen, so the views are looked up here.
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        tvAmount = findViewById(R.id.tv_amount);
        tvType = findViewById(R.id.tv_type);
        tvDesc = findViewById(R.id.tv_desc);
        tvTime = findViewById(R.id.tv_time);
        tvTitle.setText(title());
    }

    @Override
    public void setListener() {
        ivBack.setOnClickListener(this);
    }

    @Override
    public void initData() {
        tvType.setText(typeText(getIntent().getIntExtra("biz_type", -1)));
        try {
            JSONObject data = new JSONObject(getIntent().getStringExtra("balance_detail_info")).getJSONObject("data");
            // Shown as in the bill list: a negative amount as it is, any other with "+", two decimals.
            String amount = data.getString("amount");
            if (amount.contains("-")) {
                tvAmount.setText(String.format(Locale.ENGLISH, "%.2f", Double.parseDouble(amount)));
            } else {
                tvAmount.setText("+" + String.format(Locale.ENGLISH, "%.2f", Double.parseDouble(amount)));
            }
            tvDesc.setText(data.optString("bizDesc"));
            tvTime.setText(data.optString("createTime"));
        } catch (Exception e) {
            e.printStackTrace();
        }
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

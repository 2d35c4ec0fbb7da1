/*
 * Displays a text page whose title, subtitle, body and date visibility all come from the starting
 * Intent's extras, so one screen can serve several documents. The caller puts pageTitle, subTitle
 * and content as strings and isShowDate as a boolean before starting it.
 */
package com.daltano.jzb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.daltano.jzb.foundation.BaseActivity;
import com.daltano.jzb.utils.StatusBarUtils;
import com.zcjizhang.zccm.R;

/**
 * 展示文案
 */
public class ShowTextActivity extends BaseActivity {


    private TextView mTxtSubTitle;
    private TextView mTxtContent;
    private TextView mTxtCompany;
    private TextView mTxtDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addMidView(R.layout.activity_show_text);
        StatusBarUtils.setLightStatusBar(this, true);

        mTxtSubTitle = findViewById(R.id.txt_sub_title);
        mTxtContent = findViewById(R.id.txt_content);
        mTxtCompany = findViewById(R.id.txt_company_name);
        mTxtDate = findViewById(R.id.txt_date);

        Intent intent = getIntent();
        // A missing pageTitle extra yields null here, and the same holds for subTitle and content
        // below.
        setTopTitle(intent.getStringExtra("pageTitle"));
        setTopStyle(true);
        showTopLeftLayout(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String subTitle = intent.getStringExtra("subTitle");
        mTxtSubTitle.setText(subTitle);

        String content = intent.getStringExtra("content");
        mTxtContent.setText(content);

        // Without the isShowDate extra the date view is GONE and takes no layout space.
        boolean isShowDate = intent.getBooleanExtra("isShowDate", false);
        mTxtDate.setVisibility(isShowDate ? View.VISIBLE : View.GONE);

    }
}

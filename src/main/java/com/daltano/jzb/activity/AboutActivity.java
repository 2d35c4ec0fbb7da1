/*
 * Shows the static about-us page inside the BaseActivity frame, with a top bar whose left button
 * closes the screen.
 */
package com.daltano.jzb.activity;

import android.os.Bundle;
import android.view.View;

import com.daltano.jzb.foundation.BaseActivity;
import com.daltano.jzb.utils.StatusBarUtils;
import com.zcjizhang.zccm.R;

/**
 * 关于我们。
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addMidView(R.layout.activity_about);

        StatusBarUtils.setStatusBarColor(this, R.color.theme_yellow_color);
        // Light status bar mode is set after the yellow color so the system icons draw dark and
        // stay readable on it.
        StatusBarUtils.setLightStatusBar(this, true);

        setTopTitle("关于我们");
        setTopStyle(true);
        showTopLeftLayout(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

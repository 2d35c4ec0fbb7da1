/*
 * Shows the static contact-us page from activity_connect_ous within the BaseActivity frame, under
 * a yellow status bar and a titled top bar.
 */
package com.daltano.jzb.activity;

import android.os.Bundle;
import android.view.View;

import com.daltano.jzb.foundation.BaseActivity;
import com.daltano.jzb.utils.StatusBarUtils;
import com.zcjizhang.zccm.R;

/**
 * 联系我们。
 */
public class ConnectOusActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addMidView(R.layout.activity_connect_ous);

        StatusBarUtils.setStatusBarColor(this, R.color.theme_yellow_color);
        StatusBarUtils.setLightStatusBar(this, true);

        setTopTitle("联系我们");
        setTopStyle(true);
        // Clicking the top bar's left area finishes the activity and returns to whichever screen
        // started it.
        showTopLeftLayout(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

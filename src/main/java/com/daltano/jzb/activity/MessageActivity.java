/*
 * Shows the message-notification page, the lly_mine_message layout inside the BaseActivity frame,
 * under a yellow status bar and a top bar titled 消息通知.
 */
package com.daltano.jzb.activity;

import android.os.Bundle;
import android.view.View;

import com.daltano.jzb.foundation.BaseActivity;
import com.daltano.jzb.utils.StatusBarUtils;
import com.zcjizhang.zccm.R;

/**
 * 消息通知
 */
public class MessageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addMidView(R.layout.lly_mine_message);

        StatusBarUtils.setStatusBarColor(this, R.color.theme_yellow_color);
        StatusBarUtils.setLightStatusBar(this, true);

        setTopTitle("消息通知");
        setTopStyle(true);
        // Pressing the top bar's left area ends the activity; no state is kept here, so nothing
        // needs saving first.
        showTopLeftLayout(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

/*
 * Collects feedback text: the commit button trims the field, rejects blank input with a toast, and
 * otherwise shows a success toast and closes the page.
 */
package com.daltano.jzb.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.daltano.jzb.foundation.BaseActivity;
import com.daltano.jzb.utils.StatusBarUtils;
import com.daltano.jzb.utils.ViewUtils;
import com.zcjizhang.zccm.R;

/**
 * 意见反馈
 */
public class SuggestActivity extends BaseActivity {
    private EditText mEdtSuggest;
    private TextView mTxtCommit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addMidView(R.layout.lly_mine_suggest);

        StatusBarUtils.setStatusBarColor(this, R.color.theme_yellow_color);
        StatusBarUtils.setLightStatusBar(this, true);

        setTopTitle("意见反馈");
        setTopStyle(true);
        showTopLeftLayout(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Views are looked up only after addMidView has inserted the layout; before that,
        // findViewById would return null.
        mEdtSuggest = findViewById(R.id.edt_suggest);
        mTxtCommit = findViewById(R.id.txt_suggest_commit);

        mTxtCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means input of only spaces or newlines counts as empty, e.g. "  "
                // becomes "" and is rejected.
                String text = mEdtSuggest.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    ViewUtils.showToast("请输入有效字符，再提交。");
                    // Returning here keeps the page open so the user can correct the text.
                    return;
                }

                ViewUtils.showToast("提交成功");
                finish();
            }
        });
    }
}

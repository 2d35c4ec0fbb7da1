/*
 * Picks the first screen from a stored agreement flag. Once the flag equals "1", the start
 * fragment is shown directly. Otherwise an agreement dialog that cannot be dismissed appears:
 * accepting saves the flag and shows the guide pages, and declining closes the activity. Both
 * paths put their fragment into the same content container through showFragment.
 */
package com.daltano.jzb;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.daltano.jzb.foundation.BaseActivity;
import com.daltano.jzb.fragment.GuidePageFragment;
import com.daltano.jzb.fragment.StartFragment;
import com.daltano.jzb.utils.SpUtil;
import com.daltano.jzb.widget.AgreementDialogFragment;
import com.zcjizhang.zccm.R;

/**
 * 启动页：首次启动先同意协议再看引导页，之后直接显示转圈的启动页。
 */
public class SplashActivity extends BaseActivity {

    private static final String KEY_AGREEMENT = "isAgreeAgreement";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideTopLayout();

        // Any stored value other than "1", including none, counts as not yet agreed.
        if ("1".equals(SpUtil.getInstance().getString(KEY_AGREEMENT, null))) {
            showFragment(new StartFragment());
            return;
        }

        AgreementDialogFragment dialog = new AgreementDialogFragment();
        dialog.setCancelable(false);
        dialog.setOnViewClickListener(new AgreementDialogFragment.OnViewClickListener() {
            @Override
            public void onClickCancel() {
                finish();
            }

            @Override
            public void onClickOK() {
                SpUtil.getInstance().putString(KEY_AGREEMENT, "1");
                showFragment(new GuidePageFragment());
            }
        });
        dialog.show(getSupportFragmentManager(), "agreement");
    }

    /**
     * commitAllowingStateLoss lets the swap go through even after the activity state was saved,
     * instead of throwing.
     */
    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.lly_mid_content, fragment)
                .commitAllowingStateLoss();
    }
}

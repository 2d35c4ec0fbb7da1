/*
 * Covers starts made after the agreement was accepted. SplashActivity waits two seconds, then
 * starts TabActivity and finishes itself. The main screen's bottom bar has four named tabs, and
 * the Mine tab shows a nickname and ID. A splash destroyed before the delay ends must not start
 * the main screen, and recreating the main screen must not throw.
 */
package com.daltano.jzb;

import static com.daltano.jzb.TestSupport.clickTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.daltano.jzb.utils.SpUtil;
import com.daltano.jzb.widget.TabBottomView;
import com.zcjizhang.zccm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * 启动应用：同意过协议后，启动页 2 秒后进入主界面，点"我的"显示昵称和 ID。
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startsThroughSplashToMinePage() {
        // Stores the agreement flag first so the splash skips the dialog and takes the timed path.
        SpUtil.getInstance().putString("isAgreeAgreement", "1");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.getApplication() instanceof JZBApplication);

        // idleFor advances the clock by the splash delay so the pending start runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(TabActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The main screen is built from the captured intent.
        TabActivity tab = Robolectric.buildActivity(TabActivity.class, next).setup().get();
        TabBottomView bottom = tab.findViewById(R.id.view_tab_bottom);
        // Bottom bar children in order; clickTab indexes them the same way, 0 to 3.
        String[] names = {"明细", "图表", "记账", "我的"};
        for (int i = 0; i < names.length; i++) {
            TextView name = bottom.getChildAt(i).findViewById(R.id.txt_tab_name);
            assertEquals(names[i], name.getText().toString());
        }

        clickTab(tab, 3);
        TextView userName = tab.findViewById(R.id.txt_mine_username);
        TextView userNo = tab.findViewById(R.id.txt_mine_user_no);
        assertTrue(userName.isShown());
        assertTrue(userName.getText().length() > 0);
        assertTrue(userNo.getText().toString().matches("ID：6325\\d{4}"));
    }

    @Test
    public void leavingStartPageOrRotatingMainScreenDoesNotCrash() {
        SpUtil.getInstance().putString("isAgreeAgreement", "1");
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash is destroyed before its two seconds pass; idling afterwards must start
        // nothing.
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());

        // The only checks are that recreating the main screen does not throw and that the activity
        // then reports finishing.
        ActivityController<TabActivity> tab = Robolectric.buildActivity(TabActivity.class).setup().recreate();
        assertTrue(tab.get().isFinishing());
    }
}

/*
 * Covers the first launch, before the agreement flag is stored. SplashActivity shows a
 * DialogFragment tagged "agreement" whose text contains two links that open ShowTextActivity.
 * Accepting stores "1" under isAgreeAgreement in SpUtil, shows the three-page guide, and tapping
 * the last guide page starts TabActivity and finishes the splash. Refusing finishes the splash,
 * stores nothing and starts nothing, so the next start asks again.
 */
package com.daltano.jzb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.daltano.jzb.activity.ShowTextActivity;
import com.daltano.jzb.fragment.GuidePageFragment;
import com.daltano.jzb.utils.SpUtil;
import com.zcjizhang.zccm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 首次启动：协议对话框，同意后看引导页再进主界面；不同意则退出。
 */
@RunWith(RobolectricTestRunner.class)
public class FirstStartTest {

    private SplashActivity startSplash() {
        // The main looper is idled after setup so the dialog fragment's pending transaction has
        // run before tests look it up.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    private DialogFragment agreementDialog(SplashActivity splash) {
        // Returns null when no agreement dialog is showing, which the repeat-start checks rely on.
        return (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("agreement");
    }

    @Test
    public void acceptOpensGuideThenMainScreen() {
        SplashActivity splash = startSplash();
        TextView content = agreementDialog(splash).getDialog().findViewById(R.id.txt_agreement_content);
        assertTrue(content.getText().toString().startsWith(splash.getString(R.string.agreement_string_one)));

        // The spans are taken in text order: user agreement first, then privacy policy, each
        // passing its title as pageTitle.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        String[] titles = {"用户协议", "隐私政策"};
        for (int i = 0; i < titles.length; i++) {
            links[i].onClick(content);
            Intent intent = shadowOf(splash).getNextStartedActivity();
            assertEquals(ShowTextActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(titles[i], intent.getStringExtra("pageTitle"));
        }

        agreementDialog(splash).getDialog().findViewById(R.id.txt_agreement_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The stored "1" is what later starts skip the dialog on.
        assertEquals("1", SpUtil.getInstance().getString("isAgreeAgreement", null));
        assertTrue(splash.getSupportFragmentManager().findFragmentById(R.id.lly_mid_content) instanceof GuidePageFragment);

        ViewPager2 guide = splash.findViewById(R.id.viewpager2_guide_page);
        assertEquals(3, guide.getAdapter().getItemCount());
        // Jumps to the last page without animation; idling lets the RecyclerView lay out page 2
        // before its view holder is requested.
        guide.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView pages = (RecyclerView) guide.getChildAt(0);
        pages.findViewHolderForAdapterPosition(2).itemView.performClick();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(TabActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // A second start in the same test sees the stored flag, so no agreement dialog is added.
        SplashActivity again = startSplash();
        assertNull(agreementDialog(again));
    }

    @Test
    public void refuseClosesAndAsksAgain() {
        SplashActivity splash = startSplash();
        agreementDialog(splash).getDialog().findViewById(R.id.txt_agreement_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        assertNull(SpUtil.getInstance().getString("isAgreeAgreement", null));
        // Refusal must not start any activity.
        assertNull(shadowOf(splash).getNextStartedActivity());

        assertNotNull(agreementDialog(startSplash()));
    }
}

/*
 * Shared helpers for the screen tests. freshDatabase resets the static database helper, and idle
 * runs the main looper's pending work. The other helpers start and steer screens: switching bottom
 * tabs, reading list rows and text, opening the bookkeeping editor, saving from it, and picking a
 * calendar day. Every helper that triggers fragment work idles afterwards, so callers can read
 * views right away.
 */
package com.daltano.jzb;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.daltano.jzb.activity.ChargeEditActivity;
import com.daltano.jzb.database.ManagerDBHelper;
import com.daltano.jzb.widget.TabBottomView;
import com.zcjizhang.zccm.R;

import org.robolectric.Robolectric;

/**
 * 测试共用：新数据库、主线程执行、底部 tab 点击、列表行读取、记账编辑页、日历选日
 */
class TestSupport {

    /**
     * 静态的 ManagerDBHelper 会留在上一个测试的数据库上，换成本测试应用的数据库
     */
    static void freshDatabase() {
        // Closing before calling getInstance is what makes the next call open a helper again, as
        // RulesTest also relies on.
        ManagerDBHelper.getInstance().closeDB();
        ManagerDBHelper.getInstance();
    }

    static void idle() {
        // Runs tasks already due on the main looper, such as fragment transactions, without
        // advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static TabActivity startTabs() {
        // setup takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(TabActivity.class).setup().get();
    }

    static void clickTab(TabActivity tab, int position) {
        ((TabBottomView) tab.findViewById(R.id.view_tab_bottom)).getChildAt(position).performClick();
        idle();
    }

    static View row(RecyclerView list, int position) {
        // Only laid-out positions have view holders; any other position gives null here and a
        // NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static ChargeEditActivity openEditor(Intent intent) {
        return Robolectric.buildActivity(ChargeEditActivity.class, intent).setup().get();
    }

    static void save(ChargeEditActivity editor, String amount, String desc) {
        ((EditText) editor.findViewById(R.id.edt_charge_edit_amount)).setText(amount);
        ((EditText) editor.findViewById(R.id.edt_charge_edit_desc)).setText(desc);
        // No idle follows, so callers read the toast and finishing state that the click sets
        // synchronously.
        editor.findViewById(R.id.btn_charge_edit_commit).performClick();
    }

    /**
     * 点 opener 打开日历，点 tag 为 "年.月.日" 的那天，再点确定或取消
     */
    static void pickDay(FragmentActivity activity, int openerId, String tag, int okOrCancel) {
        // Idling after the opener click lets the dialog fragment attach before it is looked up by
        // tag.
        activity.findViewById(openerId).performClick();
        idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SelectDayDialogFragment");
        dialog.getDialog().findViewById(R.id.view_days).findViewWithTag(tag).performClick();
        dialog.getDialog().findViewById(okOrCancel).performClick();
        // Idling after OK or cancel lets the dialog's result reach the activity's views.
        idle();
    }
}

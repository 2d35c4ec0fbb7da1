/*
 * Collects small UI helpers. Toasts and dp conversion use the application Context held by
 * JZBApplication, while the date dialog and the text page need the caller's activity. The date
 * dialog gets its starting year, month and day as string arguments under fixed keys. The text page
 * gets a title, subtitle, content and a date-visibility flag as intent extras.
 */
package com.daltano.jzb.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.daltano.jzb.JZBApplication;
import com.daltano.jzb.activity.ShowTextActivity;
import com.daltano.jzb.widget.SelectDayDialogFragment;
import com.zcjizhang.zccm.R;

/**
 * 界面相关工具
 */
public class ViewUtils {

    public static void showToast(String msg) {
        Toast.makeText(JZBApplication.mApplication, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 弹出选择日期的对话框
     */
    public static void showSelectDayDialog(FragmentActivity activity, String year, String month, String day,
                                           SelectDayDialogFragment.OnSelectDayCallback callback) {
        Bundle args = new Bundle();
        args.putString("year", year);
        args.putString("month", month);
        args.putString("day", day);
        SelectDayDialogFragment dialog = new SelectDayDialogFragment();
        dialog.setArguments(args);
        dialog.setOnSelectDayCallback(callback);
        dialog.show(activity.getSupportFragmentManager(), "SelectDayDialogFragment");
    }

    /**
     * 打开用户协议或隐私政策页面
     *
     * @param isAgreement true 用户协议，false 隐私政策
     */
    public static void showTextActivity(Activity activity, boolean isAgreement) {
        Intent intent = new Intent(activity, ShowTextActivity.class);
        // One flag picks all three texts, so the title, subtitle and content always belong to the
        // same page.
        intent.putExtra("pageTitle", isAgreement ? "用户协议" : "隐私政策");
        intent.putExtra("subTitle", isAgreement ? "记账本用户服务协议" : "记账本隐私政策");
        intent.putExtra("content", activity.getString(isAgreement ? R.string.user_agreement_content : R.string.privacy_policy_content));
        intent.putExtra("isShowDate", false);
        activity.startActivity(intent);
    }

    public static int dip2px(float dpValue) {
        float scale = JZBApplication.mApplication.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 10dp at density
        // 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static void defaultLog(String msg) {
        Log.d("jzb", msg);
    }

    /**
     * 设置 TextView 四周的图标，0 表示不显示
     */
    public static void setTextDrawableIcon(TextView textView, int left, int top, int right, int bottom) {
        // Each resource id is drawn at its intrinsic size, and 0 leaves that side empty.
        textView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }
}

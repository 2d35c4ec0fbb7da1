package com.daltano.jzb;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltano.jzb.database.ManagerDBHelper;
import com.daltano.jzb.widget.TabBottomView;
import com.zcjizhang.zccm.R;

import org.robolectric.Robolectric;

/**
 * 测试共用：新数据库、主线程执行、底部 tab 点击、列表行读取
 */
class TestSupport {

    /**
     * 静态的 ManagerDBHelper 会留在上一个测试的数据库上，换成本测试应用的数据库
     */
    static void freshDatabase() {
        ManagerDBHelper.getInstance().closeDB();
        ManagerDBHelper.mManagerDBHelper = null;
        ManagerDBHelper.getInstance();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static TabActivity startTabs() {
        return Robolectric.buildActivity(TabActivity.class).setup().get();
    }

    static void clickTab(TabActivity tab, int position) {
        ((TabBottomView) tab.findViewById(R.id.view_tab_bottom)).getChildAt(position).performClick();
        idle();
    }

    static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}

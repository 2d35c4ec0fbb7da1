/*
 * Checks the detail tab, which shows one day's date with weekday, its income and expense totals
 * and a list of rows per category. setUp seeds five records today and one on another day of this
 * month. assertDay checks every label on a page and, for each row, its name, signed amount, colour
 * and icon. The test reads today, picks the other day through the calendar dialog, then adds an
 * expense through the bookkeeping tab and confirms that returning to the detail tab shows today's
 * updated totals.
 */
package com.daltano.jzb;

import static com.daltano.jzb.TestSupport.clickTab;
import static com.daltano.jzb.TestSupport.freshDatabase;
import static com.daltano.jzb.TestSupport.openEditor;
import static com.daltano.jzb.TestSupport.pickDay;
import static com.daltano.jzb.TestSupport.row;
import static com.daltano.jzb.TestSupport.save;
import static com.daltano.jzb.TestSupport.startTabs;
import static com.daltano.jzb.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltano.jzb.database.ManagerDBHelper;
import com.daltano.jzb.utils.DataUtils;
import com.zcjizhang.zccm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Locale;

/**
 * 明细：某一天的收支合计和按分类的记录，日历切换日期，记账后回来刷新。
 */
@RunWith(RobolectricTestRunner.class)
public class DetailTabTest {

    private final LocalDate mToday = LocalDate.now();
    /**
     * Another day in the same month, the 1st or the 2nd, so it can be picked from the calendar's
     * current month.
     */
    private final LocalDate mOtherDay = mToday.withDayOfMonth(mToday.getDayOfMonth() == 1 ? 2 : 1);

    @Before
    public void setUp() {
        freshDatabase();
        add(mToday, "get", "1", "工资", 100f);
        add(mToday, "get", "2", "奖金", 200f);
        add(mToday, "use", "1", "餐饮", 8f);
        // Two 餐饮 records on one day must merge into a single row: 8 + 4.5 = 12.50.
        add(mToday, "use", "1", "餐饮", 4.5f);
        add(mToday, "use", "3", "交通", 20f);
        add(mOtherDay, "use", "2", "购物", 50f);
    }

    private static void add(LocalDate date, String type, String typeId, String name, float amount) {
        ManagerDBHelper.mManagerDBHelper.addRecord(typeId, type, name, amount, "", String.valueOf(date.getYear()),
                String.valueOf(date.getMonthValue()), String.valueOf(date.getDayOfMonth()));
    }

    private static void assertDay(View page, LocalDate date, String get, String use, String[][] rows) {
        // The header is "m月d日", two spaces, then the full Chinese weekday name.
        String week = date.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.CHINA);
        assertEquals(date.getMonthValue() + "月" + date.getDayOfMonth() + "日  " + week, text(page, R.id.txt_detail_tab_date));
        assertEquals(get, text(page, R.id.txt_detail_tab_get_money));
        assertEquals(use, text(page, R.id.txt_detail_tab_use_money));
        RecyclerView list = page.findViewById(R.id.rcv_detail_tab);
        assertEquals(rows.length, list.getAdapter().getItemCount());
        for (int i = 0; i < rows.length; i++) {
            View row = row(list, i);
            assertEquals(rows[i][0], text(row, R.id.txt_bill_detail_name));
            TextView amount = row.findViewById(R.id.txt_bill_detail_amount);
            assertEquals(rows[i][1], amount.getText().toString());
            // The sign decides both the colour (blue for income, deep red for expense) and which
            // type is used for the icon lookup.
            boolean isGet = rows[i][1].startsWith("+");
            assertEquals(page.getResources().getColor(isGet ? R.color.blue_color : R.color.deep_red_color), amount.getCurrentTextColor());
            ImageView icon = row.findViewById(R.id.img_bill_detail_icon);
            // The icon is compared by the resource id its drawable was created from, as recorded
            // by the Robolectric shadow.
            assertEquals(DataUtils.getBillTypeIconId(isGet ? "get" : "use", rows[i][2]),
                    shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void showsDayTotalsAndRowsThenPickedDayThenNewRecord() {
        TabActivity tab = startTabs();
        View page = tab.getWindow().getDecorView();
        // Expected order puts income before expense with larger amounts first; expense totals 8 +
        // 4.5 + 20 = 32.50.
        assertDay(page, mToday, "300.00", "32.50", new String[][]{
                {"奖金", "+200.00", "2"}, {"工资", "+100.00", "1"}, {"交通", "-20.00", "3"}, {"餐饮", "-12.50", "1"}});

        // Calendar day tags are "year.month.day" without padding, matching the tags pickDay looks
        // for.
        pickDay(tab, R.id.lly_detail_tab_change,
                mOtherDay.getYear() + "." + mOtherDay.getMonthValue() + "." + mOtherDay.getDayOfMonth(), R.id.txt_ok);
        // A day without income shows "0.00" for income.
        assertDay(page, mOtherDay, "0.00", "50.00", new String[][]{{"购物", "-50.00", "2"}});

        clickTab(tab, 2);
        // Grid position 2 is the category whose expense is expected later as 交通, typeId 3.
        row((RecyclerView) tab.findViewById(R.id.rcv_bill_type), 2).performClick();
        // The editor defaults to today, so this 30 is added to today's records with an empty note.
        save(openEditor(shadowOf(tab).getNextStartedActivity()), "30", "");

        clickTab(tab, 0);
        // The page is read again after returning: the date is back to today and 交通 grows from 20
        // to 50, total 32.50 + 30 = 62.50.
        assertDay(tab.getWindow().getDecorView(), mToday, "300.00", "62.50", new String[][]{
                {"奖金", "+200.00", "2"}, {"工资", "+100.00", "1"}, {"交通", "-50.00", "3"}, {"餐饮", "-12.50", "1"}});
    }
}

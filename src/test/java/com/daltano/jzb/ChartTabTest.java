/*
 * Checks the chart tab, where a TabLayout and a ViewPager2 page through periods. Each page shows
 * income and expense totals, two proportional bars and per-category rows. setUp seeds records in
 * this month, in another month of this year and two years back, so the month view, this year and
 * an older year each show different data. assertPage reads the page currently shown and converts
 * the expected bar widths from dp to pixels. assertTabs checks the titles and that the last,
 * newest tab is selected. The test switches between the month and year buttons and confirms that
 * titles, button colours and pages follow.
 */
package com.daltano.jzb;

import static com.daltano.jzb.TestSupport.clickTab;
import static com.daltano.jzb.TestSupport.freshDatabase;
import static com.daltano.jzb.TestSupport.idle;
import static com.daltano.jzb.TestSupport.row;
import static com.daltano.jzb.TestSupport.startTabs;
import static com.daltano.jzb.TestSupport.text;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.daltano.jzb.database.ManagerDBHelper;
import com.google.android.material.tabs.TabLayout;
import com.zcjizhang.zccm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/**
 * 图表：按月、按年的收支合计、占比条和分类记录。
 */
@RunWith(RobolectricTestRunner.class)
public class ChartTabTest {

    /**
     * Calendar months are 0-based, so one is added to get the 1-based month used in records and
     * titles.
     */
    private final int mYear = Calendar.getInstance().get(Calendar.YEAR);
    private final int mMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;

    @Before
    public void setUp() {
        freshDatabase();
        // Another month of the same year, 1 or 2, keeps the 购物 record out of this month's page
        // while still counting it in this year's totals.
        int otherMonth = mMonth == 1 ? 2 : 1;
        add(mYear, mMonth, "get", "1", "工资", 300f);
        add(mYear, mMonth, "use", "1", "餐饮", 100f);
        add(mYear, mMonth, "use", "3", "交通", 50f);
        add(mYear, otherMonth, "use", "2", "购物", 1000f);
        // Two years back with the only income of that year, which the third year tab must show
        // alone.
        add(mYear - 2, 5, "get", "2", "奖金", 70f);
    }

    private static void add(int year, int month, String type, String typeId, String name, float amount) {
        // Every seeded record uses day "8" and an empty note; only year and month matter to the
        // chart.
        ManagerDBHelper.mManagerDBHelper.addRecord(typeId, type, name, amount, "",
                String.valueOf(year), String.valueOf(month), "8");
    }

    /**
     * @param widthDp 收入条、支出条的宽度 dp
     */
    private static void assertPage(ViewPager2 pager, String get, String use, float[] widthDp, String... rows) {
        // ViewPager2's first child is its internal RecyclerView, so the visible page is the row at
        // the current item's position.
        View page = row((RecyclerView) pager.getChildAt(0), pager.getCurrentItem());
        assertEquals(get, text(page, R.id.txt_month_of_year_get_amount));
        assertEquals(use, text(page, R.id.txt_month_of_year_use_amount));
        float density = page.getResources().getDisplayMetrics().density;
        // dp converted to pixels with rounding: 72.5 dp at density 2 gives 145 + 0.5, truncated to
        // 145.
        assertEquals((int) (widthDp[0] * density + 0.5f), page.findViewById(R.id.view_month_of_year_get_percent).getLayoutParams().width);
        assertEquals((int) (widthDp[1] * density + 0.5f), page.findViewById(R.id.view_month_of_year_use_percent).getLayoutParams().width);
        RecyclerView list = page.findViewById(R.id.rcv_month_of_year_bill_list);
        assertEquals(rows.length, list.getAdapter().getItemCount());
        for (int i = 0; i < rows.length; i++) {
            // Each row is compared as name followed by signed amount, e.g. "工资+300.00".
            assertEquals(rows[i], text(row(list, i), R.id.txt_bill_detail_name) + text(row(list, i), R.id.txt_bill_detail_amount));
        }
    }

    private static void assertTabs(TabLayout tabs, String... titles) {
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
        // Both views must open on their last tab, the current month or the current year.
        assertEquals(titles.length - 1, tabs.getSelectedTabPosition());
    }

    @Test
    public void monthAndYearPagesShowTheirOwnTotalsBarsAndRows() {
        TabActivity tab = startTabs();
        clickTab(tab, 1);
        TabLayout tabs = tab.findViewById(R.id.chart_tab_tabLayout);
        ViewPager2 pager = tab.findViewById(R.id.chart_viewpager2);
        String[] monthTitles = new String[mMonth];
        // Month titles run from January to the current month as "year年-m月".
        for (int i = 1; i <= mMonth; i++) monthTitles[i - 1] = mYear + "年-" + i + "月";
        assertTabs(tabs, monthTitles);
        // The larger side's bar is expected at 150 dp and the smaller at 5 dp plus its share of
        // 145 dp: expense 150 of income 300 gives 5 + 72.5 = 77.5 dp.
        assertPage(pager, "+300.00", "-150.00", new float[]{150f, 5f + 145f / 2}, "工资+300.00", "餐饮-100.00", "交通-50.00");

        TextView month = tab.findViewById(R.id.txt_chart_tab_change_month);
        TextView year = tab.findViewById(R.id.txt_chart_tab_change_year);
        year.performClick();
        idle();
        int white = tab.getResources().getColor(R.color.white);
        int yellow = tab.getResources().getColor(R.color.theme_yellow_color);
        // The selected period button turns white while the other shows the theme yellow.
        assertEquals(white, year.getCurrentTextColor());
        assertEquals(yellow, month.getCurrentTextColor());
        // The year view lists five years, ending with the current one.
        assertTabs(tabs, (mYear - 4) + "年", (mYear - 3) + "年", (mYear - 2) + "年", (mYear - 1) + "年", mYear + "年");
        // Over the year expense 1150 exceeds income 300, so expense takes 150 dp and income 5 +
        // 300/1150 × 145, about 42.8 dp.
        assertPage(pager, "+300.00", "-1150.00", new float[]{5f + 300f / 1150 * 145, 150f},
                "工资+300.00", "购物-1000.00", "餐饮-100.00", "交通-50.00");

        // Tab 2 is two years back, holding only the 70 bonus; zero expense shows as "-0.00" with a
        // 5 dp bar.
        tabs.getTabAt(2).select();
        idle();
        assertPage(pager, "+70.00", "-0.00", new float[]{150f, 5f}, "奖金+70.00");

        month.performClick();
        idle();
        assertEquals(yellow, year.getCurrentTextColor());
        // Switching back rebuilds the month titles and again selects the current month.
        assertTabs(tabs, monthTitles);
    }
}

/*
 * Exercises the pieces below the screens. It covers the records table's queries by period and its
 * totals, the BigDecimalUtils amount rules, and the loading dialog of BaseActivity. Only the
 * database test needs a fresh database; the others use no stored data.
 */
package com.daltano.jzb;

import static com.daltano.jzb.TestSupport.freshDatabase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.daltano.jzb.bean.RecordBean;
import com.daltano.jzb.database.ManagerDBHelper;
import com.daltano.jzb.foundation.BaseActivity;
import com.daltano.jzb.utils.BigDecimalUtils;
import com.zcjizhang.zccm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * 记录的存取、金额规则和加载对话框。
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void recordsAreQueriedByPeriod() {
        // Needed because every count below is exact.
        freshDatabase();
        ManagerDBHelper db = ManagerDBHelper.mManagerDBHelper;
        // Seeds three expenses in 2025-3, one income in 2025-4 and one expense in 2024-3.
        db.addRecord("1", "use", "餐饮", 10f, "", "2025", "3", "1");
        db.addRecord("1", "use", "餐饮", 5f, "", "2025", "3", "2");
        db.addRecord("2", "use", "购物", 12f, "", "2025", "3", "2");
        db.addRecord("1", "get", "工资", 99f, "", "2025", "4", "2");
        db.addRecord("1", "use", "餐饮", 7f, "", "2024", "3", "2");

        // Filters nest, and null widens: all 5, 2025 gives 4, March 2025 gives 3, and 2025-3-2
        // gives 2.
        assertEquals(5, db.getRecordListByDate(null, null, null).size());
        assertEquals(4, db.getRecordListByDate("2025", null, null).size());
        assertEquals(3, db.getRecordListByDate("2025", "3", null).size());
        List<RecordBean> day = db.getRecordListByDate("2025", "3", "2");
        assertEquals(2, day.size());
        assertEquals("2", day.get(0).day);

        // true selects expenses: 10 + 5 + 12 + 7 = 34. Non-empty sums come back as "34.0", while
        // an empty result reads "0.00".
        assertEquals("34.0", db.getTotalUseGetAmount(true, null, null, null));
        assertEquals("27.0", db.getTotalUseGetAmount(true, "2025", "3", null));
        assertEquals("0.00", db.getTotalUseGetAmount(false, "2025", "3", null));
        assertEquals("99.0", db.getTotalUseGetAmount(false, "2025", null, null));

        // Expenses of March 2025 are grouped by category, larger first: 餐饮 10 + 5 = 15, then 购物
        // 12.
        List<RecordBean> types = db.getTypeAmountListGroupByType(true, "2025", "3", null);
        assertEquals(2, types.size());
        assertEquals("餐饮", types.get(0).typeName);
        assertEquals(15f, types.get(0).amount, 0f);
        assertEquals("购物", types.get(1).typeName);
        assertEquals(12f, types.get(1).amount, 0f);
        // 2024 has no income, so the grouping is an empty list.
        assertTrue(db.getTypeAmountListGroupByType(false, "2024", null, null).isEmpty());

        db.closeDB();
        // After closeDB, getInstance must give a working helper again, so the insert succeeds.
        assertTrue(ManagerDBHelper.getInstance().addRecord("1", "use", "餐饮", 1f, "", "2025", "3", "1"));
    }

    @Test
    public void amountsFormatCompareAndDivide() {
        // formatAmount keeps two decimals, parses scientific notation and rounds 12.345 up to
        // 12.35.
        assertEquals("0.00", BigDecimalUtils.formatAmount("0"));
        assertEquals("100000000.00", BigDecimalUtils.formatAmount("1.0E8"));
        assertEquals("12.35", BigDecimalUtils.formatAmount("12.345"));
        // Comparison is by numeric value, so "0.00" equals "0" despite different scale.
        assertEquals(0, BigDecimalUtils.compare("0.00", "0"));
        assertTrue(BigDecimalUtils.compare("1.0E8", "99999999.9") > 0);
        assertTrue(BigDecimalUtils.compare("9.5", "10") < 0);
        // divide returns a float: 30 / 120 = 0.25.
        assertEquals(0.25f, BigDecimalUtils.divide("30", "120"), 0f);
    }

    @Test
    public void processDialogShowsAndCloses() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        activity.showProcessDialog();
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Loading", dialog.getTitleText());
        assertEquals(SweetAlertDialog.PROGRESS_TYPE, dialog.getAlerType());
        assertFalse(shadowOf(dialog).isCancelable());
        // The progress bar uses the theme yellow.
        assertEquals(activity.getResources().getColor(R.color.theme_yellow_color), dialog.getProgressHelper().getBarColor());

        activity.dismissProcessDialog();
        // The clock advances one second before checking, so any delayed dismissal has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(dialog.isShowing());
    }
}

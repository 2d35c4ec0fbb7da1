/*
 * Drives the bookkeeping flow under Robolectric. The third bottom tab shows the expense category
 * grid, and tapping a cell starts ChargeEditActivity. The editor's date picker, amount field, note
 * field and commit button then decide what reaches the database. Each test begins on an emptied
 * database, so record counts can be asserted exactly. The first test checks that the chosen
 * category, a picked day, the amount and the note end up in one stored record. The second feeds
 * rejected amounts and notes, checking each toast, then cancels the picker and the editor without
 * saving.
 */
package com.daltano.jzb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.daltano.jzb.TestSupport.clickTab;
import static com.daltano.jzb.TestSupport.freshDatabase;
import static com.daltano.jzb.TestSupport.openEditor;
import static com.daltano.jzb.TestSupport.pickDay;
import static com.daltano.jzb.TestSupport.row;
import static com.daltano.jzb.TestSupport.save;
import static com.daltano.jzb.TestSupport.startTabs;
import static com.daltano.jzb.TestSupport.text;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltano.jzb.activity.ChargeEditActivity;
import com.daltano.jzb.bean.RecordBean;
import com.daltano.jzb.database.ManagerDBHelper;
import com.daltano.jzb.utils.DataUtils;
import com.zcjizhang.zccm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

/**
 * 记账：分类网格进入编辑页，选日期、校验并保存。
 */
@RunWith(RobolectricTestRunner.class)
public class BookkeepTest {

    @Before
    public void setUp() {
        // Rebinds the static database helper, so records from earlier tests are gone; both tests
        // count rows exactly.
        freshDatabase();
    }

    @Test
    public void savesRecordChosenInGridAndEditor() {
        TabActivity tab = startTabs();
        // Leaves the bookkeeping tab and comes back, so the grid is checked only after the tab has
        // been shown a second time.
        clickTab(tab, 2);
        clickTab(tab, 0);
        clickTab(tab, 2);
        RecyclerView grid = tab.findViewById(R.id.rcv_bill_type);
        // The grid's item count must equal DataUtils.mUseTypeList, so the grid lists exactly the
        // expense types.
        assertEquals(DataUtils.mUseTypeList.size(), grid.getAdapter().getItemCount());
        // Grid position 1 is the category that the assertions below expect to be named 购物 and
        // stored with typeID "2".
        row(grid, 1).performClick();

        // The tap only records a started intent; openEditor builds the editor from that intent so
        // the category extra reaches it.
        ChargeEditActivity editor = openEditor(shadowOf(tab).getNextStartedActivity());
        TextView time = editor.findViewById(R.id.txt_charge_edit_time);
        assertEquals("购物", text(editor.getWindow().getDecorView(), R.id.txt_charge_edit_type));
        assertEquals(DataUtils.getTodayDate(), time.getText().toString());

        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR), month = today.get(Calendar.MONTH) + 1;
        // Picks a day in this month other than today: day 1, or day 2 when today is the 1st, so
        // the label must change.
        int day = today.get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1;
        pickDay(editor, R.id.txt_charge_edit_time, year + "." + month + "." + day, R.id.txt_ok);
        // After OK, the label takes the "year年month月day日" form without padding, e.g. 2024年3月1日,
        // instead of getTodayDate's text.
        assertEquals(year + "年" + month + "月" + day + "日", time.getText().toString());

        // 1234567.89 lies above 0.01 and below one hundred billion, so it passes every amount
        // check in the editor.
        save(editor, "1234567.89", "午饭");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isFinishing());
        // Null year, month and day select every record.
        List<RecordBean> records = ManagerDBHelper.mManagerDBHelper.getRecordListByDate(null, null, null);
        assertEquals(1, records.size());
        RecordBean record = records.get(0);
        assertEquals("2", record.typeID);
        assertEquals("use", record.type);
        assertEquals("购物", record.typeName);
        assertEquals(1234567.89, record.amount, 0);
        assertEquals("午饭", record.recordDesc);
        // Day and month are stored as unpadded strings, e.g. "1" and "3".
        assertEquals(String.valueOf(day), record.day);
        assertEquals(String.valueOf(month), record.month);
    }

    @Test
    public void editorChecksAmountAndNoteAndCancels() {
        // The editor can be opened directly with a typeInfo extra; here it gets the first income
        // type from mGetTypeList.
        Intent intent = new Intent().putExtra("typeInfo", DataUtils.mGetTypeList.get(0));
        ChargeEditActivity editor = openEditor(intent);
        // Each case is amount, note and expected toast: empty amount, a lone dot, an amount under
        // 0.01, one over one hundred billion, then a valid amount with a 151-character note.
        String[][] cases = {
                {"", "", "请输入金额再保存。"},
                {".", "", "请输入大于0.01的金额，再保存。"},
                {"0.001", "", "请输入大于0.01的金额，再保存。"},
                {"100000000000.5", "", "请输入小于一千亿的金额，再保存。"},
                {"5", new String(new char[151]).replace('\0', '字'), "备注不能超过150个字。"},
        };
        for (String[] c : cases) {
            save(editor, c[0], c[1]);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // No rejected save may close the editor.
        assertFalse(editor.isFinishing());

        TextView time = editor.findViewById(R.id.txt_charge_edit_time);
        Calendar today = Calendar.getInstance();
        // Day 28 exists in every month; choosing it and pressing cancel must leave today's text
        // untouched.
        pickDay(editor, R.id.txt_charge_edit_time, today.get(Calendar.YEAR) + "." + (today.get(Calendar.MONTH) + 1) + ".28", R.id.txt_cancel);
        assertEquals(DataUtils.getTodayDate(), time.getText().toString());

        View cancel = editor.findViewById(R.id.txt_top_right);
        assertEquals("取消", ((TextView) cancel).getText().toString());
        cancel.performClick();
        assertTrue(editor.isFinishing());
        // Closing through 取消 writes nothing to the database.
        assertTrue(ManagerDBHelper.mManagerDBHelper.getRecordListByDate(null, null, null).isEmpty());
    }
}

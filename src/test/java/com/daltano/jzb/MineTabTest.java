/*
 * Covers the Mine tab, the fourth bottom tab. Its nickname and ID are generated once and then read
 * back unchanged on later starts. Each of the six rows opens its own activity, whose back arrow
 * finishes it. SuggestActivity rejects blank feedback and accepts real text.
 */
package com.daltano.jzb;

import static com.daltano.jzb.TestSupport.clickTab;
import static com.daltano.jzb.TestSupport.startTabs;
import static com.daltano.jzb.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.daltano.jzb.activity.AboutActivity;
import com.daltano.jzb.activity.ConnectOusActivity;
import com.daltano.jzb.activity.MessageActivity;
import com.daltano.jzb.activity.ShowTextActivity;
import com.daltano.jzb.activity.SuggestActivity;
import com.zcjizhang.zccm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * 我的：昵称和 ID 只生成一次，六个入口打开各自页面，意见反馈的两种结果。
 */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    /**
     * Bottom tab index 3 is Mine.
     */
    private static TabActivity mineTab() {
        TabActivity tab = startTabs();
        clickTab(tab, 3);
        return tab;
    }

    @Test
    public void nicknameAndIdAreKeptAcrossStarts() {
        View page = mineTab().getWindow().getDecorView();
        String name = text(page, R.id.txt_mine_username);
        String no = text(page, R.id.txt_mine_user_no);
        // The ID reads "ID：" followed by 6325 and four digits.
        assertTrue(no.matches("ID：6325\\d{4}"));
        boolean fromArrays = false;
        // The nickname must split into a prefix from fisrt_name_array and a remainder from
        // second_name_array; a prefix that does not match gives null, which never matches the
        // list.
        for (String first : page.getResources().getStringArray(R.array.fisrt_name_array)) {
            String second = name.startsWith(first) ? name.substring(first.length()) : null;
            fromArrays |= Arrays.asList(page.getResources().getStringArray(R.array.second_name_array)).contains(second);
        }
        assertTrue(fromArrays);

        // A second TabActivity in the same test must show the same name and ID, so both are stored
        // rather than regenerated.
        View again = mineTab().getWindow().getDecorView();
        assertEquals(name, text(again, R.id.txt_mine_username));
        assertEquals(no, text(again, R.id.txt_mine_user_no));
    }

    @Test
    public void rowsOpenTheirPagesWhichCloseWithBackArrow() {
        TabActivity tab = mineTab();
        // Six parallel arrays, all indexed by the same i.
        int[] rowIds = {R.id.view_mine_item_about, R.id.view_mine_item_message, R.id.view_mine_item_lxwm,
                R.id.view_mine_item_ys, R.id.view_mine_item_agreement, R.id.view_mine_item_yjfk};
        String[] names = {"关于我们", "消息通知", "联系我们", "隐私条款", "用户协议", "意见反馈"};
        // The privacy row is labelled 隐私条款 in the list but its page title is 隐私政策.
        String[] titles = {"关于我们", "消息通知", "联系我们", "隐私政策", "用户协议", "意见反馈"};
        Class<?>[] pages = {AboutActivity.class, MessageActivity.class, ConnectOusActivity.class,
                ShowTextActivity.class, ShowTextActivity.class, SuggestActivity.class};
        // Zero means no text body is checked; the two ShowTextActivity pages must show their full
        // string resource and a non-empty subtitle.
        int[] contents = {0, 0, 0, R.string.privacy_policy_content, R.string.user_agreement_content, 0};
        for (int i = 0; i < rowIds.length; i++) {
            View row = tab.findViewById(rowIds[i]);
            assertEquals(names[i], text(row, R.id.txt_mine_item_name));
            row.performClick();
            Intent intent = shadowOf(tab).getNextStartedActivity();
            assertEquals(pages[i].getName(), intent.getComponent().getClassName());

            // The captured intent is replayed so the page receives its extras, such as pageTitle.
            Activity opened = Robolectric.buildActivity(pages[i].asSubclass(Activity.class), intent).setup().get();
            View window = opened.getWindow().getDecorView();
            assertEquals(titles[i], text(window, R.id.txt_top_title));
            if (contents[i] != 0) {
                assertEquals(opened.getString(contents[i]), text(window, R.id.txt_content));
                assertFalse(text(window, R.id.txt_sub_title).isEmpty());
            }
            window.findViewById(R.id.img_top_left).performClick();
            assertTrue(opened.isFinishing());
        }
    }

    @Test
    public void suggestNeedsTextBeforeSubmitting() {
        SuggestActivity suggest = Robolectric.buildActivity(SuggestActivity.class).setup().get();
        EditText input = suggest.findViewById(R.id.edt_suggest);
        View commit = suggest.findViewById(R.id.txt_suggest_commit);
        // Whitespace-only feedback counts as empty and keeps the page open.
        input.setText("   ");
        commit.performClick();
        assertEquals("请输入有效字符，再提交。", ShadowToast.getTextOfLatestToast());
        assertFalse(suggest.isFinishing());

        input.setText("希望能导出账单");
        commit.performClick();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(suggest.isFinishing());
    }
}

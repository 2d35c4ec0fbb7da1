/*
 * Builds the main screen from four tab fragments held in a view pager and lets the bottom tab bar
 * choose the page. The fragment list, the title list and the bottom bar positions share one order,
 * so index 0 is detail, 1 chart, 2 bookkeeping and 3 mine. Adding or reordering a tab means
 * changing all three together.
 */
package com.daltano.jzb;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.daltano.jzb.adapter.FragmentViewPagerAdapter;
import com.daltano.jzb.foundation.BaseActivity;
import com.daltano.jzb.fragment.tab.BookkeepTabFragment;
import com.daltano.jzb.fragment.tab.ChartTabFragment;
import com.daltano.jzb.fragment.tab.DetailTabFragment;
import com.daltano.jzb.fragment.tab.MineTabFragment;
import com.daltano.jzb.utils.StatusBarUtils;
import com.daltano.jzb.widget.NoSlidingViewPager;
import com.daltano.jzb.widget.TabBottomView;
import com.zcjizhang.zccm.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 主界面：明细 图表 记账 我的 四个底部 tab
 */
public class TabActivity extends BaseActivity {

    private NoSlidingViewPager mViewPager;
    private TabBottomView mTabBottomView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideTopLayout();
        // The layout must be added before the findViewById calls below, because the pager and the
        // bottom bar live in it.
        addMidView(R.layout.activity_tab);
        StatusBarUtils.setStatusBarColor(this, R.color.theme_yellow_color);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new DetailTabFragment());
        fragments.add(new ChartTabFragment());
        fragments.add(new BookkeepTabFragment());
        fragments.add(new MineTabFragment());
        List<String> titles = Arrays.asList("明细", "图表", "记账", "我的");

        mViewPager = findViewById(R.id.viewpager_tab);
        mViewPager.setAdapter(new FragmentViewPagerAdapter(getSupportFragmentManager(), fragments, titles));

        mTabBottomView = findViewById(R.id.view_tab_bottom);
        mTabBottomView.setOnItemViewClickListener(new TabBottomView.OnItemViewClickListener() {
            @Override
            public void onItemClick(int position) {
                // false switches pages at once, without the scrolling animation.
                mViewPager.setCurrentItem(position, false);
            }
        });
    }
}

/*
 * Offers a month view and a year view of charts, each a ViewPager2 of MonthOfYearFragment pages
 * with matching tabs. Tapping the month or year button restyles both buttons and rebuilds the page
 * and title lists, the adapter and the TabLayoutMediator. The adapter, the mediator and the final
 * tab selection all share the titles and fragments lists, which are cleared and refilled in place
 * on every rebuild. Month mode has one page for each month of the current year up to the current
 * one; year mode has the current year and the four before it. In both modes the last and most
 * recent tab is selected.
 */
package com.daltano.jzb.fragment.tab;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.daltano.jzb.foundation.BaseActivity;
import com.daltano.jzb.fragment.MonthOfYearFragment;
import com.zcjizhang.zccm.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 图表 tab
 */
public class ChartTabFragment extends Fragment {
    private TabLayout mTabLayout;
    private ViewPager2 mViewPager2;
    private TextView mTxtMonth;
    private TextView mTxtYear;
    private BaseActivity mBaseActivity;
    private TabLayoutMediator mTabLayoutMediator;
    private List<Fragment> fragments;
    List<String> titles;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Used only to read color resources; the cast assumes the host activity is a BaseActivity.
        mBaseActivity = (BaseActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lly_chart_tab_fragment, container, false);
        mTxtMonth = view.findViewById(R.id.txt_chart_tab_change_month);
        mTxtYear = view.findViewById(R.id.txt_chart_tab_change_year);

        mTabLayout = view.findViewById(R.id.chart_tab_tabLayout);
        mViewPager2 = view.findViewById(R.id.chart_viewpager2);

        mTxtMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeChartTabView(true);
                initViewDatas(true);
            }
        });
        mTxtYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeChartTabView(false);
                initViewDatas(false);
            }
        });

        // Opens in month mode; the buttons' starting styles come from the layout, since
        // changeChartTabView is not called here.
        initViewDatas(true);

        return view;
    }

    /**
     * 改变 月/年 选中样式
     */
    private void changeChartTabView(boolean isMonth) {
        // The chosen button gets the yellow shape with white text, and the other gets the white
        // shape with yellow text.
        int white = mBaseActivity.getResources().getColor(R.color.white);
        int yellow = mBaseActivity.getResources().getColor(R.color.theme_yellow_color);

        mTxtMonth.setBackgroundResource(isMonth ? R.drawable.theme_5_yellow_shape : R.drawable.bg_5_white_shape);
        mTxtMonth.setTextColor(isMonth ? white : yellow);

        mTxtYear.setBackgroundResource(isMonth ? R.drawable.bg_5_white_shape : R.drawable.theme_5_yellow_shape);
        mTxtYear.setTextColor(isMonth ? yellow : white);
    }

    /**
     * 初始化数据
     */
    private void initViewDatas(boolean isMonth) {
        Calendar calendar = Calendar.getInstance();
        final int year = calendar.get(Calendar.YEAR);

        // Calendar.MONTH counts from 0, so adding 1 gives a value from 1 to 12.
        final int month = calendar.get(Calendar.MONTH) + 1;

        // The lists are reused rather than replaced, so the adapter and the mediator's strategy
        // keep reading the same objects after a rebuild.
        if (titles == null) {
            titles = new ArrayList<>();
        } else {
            titles.clear();
        }

        if (fragments == null) {
            fragments = new ArrayList<>();
        } else {
            fragments.clear();
        }

        if (isMonth) {
            // In month 3 of year Y this adds the titles Y年-1月, Y年-2月 and Y年-3月, with one page
            // each.
            for (int i = 1; i <= month; i++) {
                titles.add(year + "年-" + i + "月");

                fragments.add(new MonthOfYearFragment());
            }
        } else {
            // Counts down so the list runs from oldest to newest: Y-4, Y-3, Y-2, Y-1, Y.
            for (int i = 4; i >= 0; i--) {
                titles.add((year - i) + "年");

                fragments.add(new MonthOfYearFragment());
            }
        }

        mViewPager2.setAdapter(new FragmentStateAdapter(ChartTabFragment.this) {

            @Override
            public Fragment createFragment(int position) {
                Fragment fragment = fragments.get(position);

                Bundle bundle = new Bundle();
                // Arguments are rebuilt from the position, not from stored state. In month mode,
                // position 1 gives month "2". In year mode, position 0 gives year Y-4 and position
                // 4 gives Y, which matches the titles.
                if (isMonth) {
                    bundle.putString("year", String.valueOf(year));
                    bundle.putString("month", String.valueOf(position + 1));
                } else {
                    bundle.putString("year", String.valueOf(year - 4 + position));
                }

                fragment.setArguments(bundle);

                return fragment;
            }

            @Override
            public int getItemCount() {
                return (fragments == null) ? 0 : fragments.size();
            }
        });

        // The previous mediator is detached first so that only one mediator keeps the TabLayout in
        // sync with the pager.
        if (mTabLayoutMediator != null) mTabLayoutMediator.detach();
        mTabLayoutMediator = new TabLayoutMediator(mTabLayout, mViewPager2, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(titles.get(position));
            }
        });
        // Attaching builds the tabs through onConfigureTab, which reads titles by position, so
        // titles must already be filled.
        mTabLayoutMediator.attach();

        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Selects the newest entry, which is the current month or the current year. The list is
        // never empty, because month is at least 1 and year mode always adds five entries.
        mTabLayout.getTabAt(titles.size() - 1).select();
    }

}

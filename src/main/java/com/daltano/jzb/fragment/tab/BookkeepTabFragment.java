/*
 * Shows two pages of UseGetFragment in a ViewPager linked to a TabLayout: the first page has type
 * "use" and title 支出, and the second has type "get" and title 收入. onCreateView first binds the
 * views and registers the tab listener, then builds the adapter and replaces each tab's default
 * content with a styled TextView. As the selection changes, the listener swaps each tab's drawable
 * between a white and a transparent shape, so the look follows the selected tab. The fragments and
 * titles lists are matched by index: position 0 is "use" and position 1 is "get".
 */
package com.daltano.jzb.fragment.tab;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.daltano.jzb.adapter.FragmentViewPagerAdapter;
import com.daltano.jzb.foundation.BaseActivity;
import com.daltano.jzb.foundation.BasePageFragment;
import com.daltano.jzb.fragment.UseGetFragment;
import com.daltano.jzb.utils.ViewUtils;
import com.zcjizhang.zccm.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 记账页面，主要显示 2 个 tab 列表
 */
public class BookkeepTabFragment extends BasePageFragment {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private BaseActivity mBaseActivity;

    private List<Fragment> fragments;
    private List<String> titles;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept as the context for building the tab TextViews and reading colors; the cast assumes
        // the host activity is a BaseActivity.
        mBaseActivity = (BaseActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lly_bookkeep_tab_fragment, container, false);
        // Must run before initLayoutAndViewPager, which uses mViewPager and mTabLayout and relies
        // on the selection listener already being registered.
        initViews(view);

        initLayoutAndViewPager();

        return view;
    }

    /**
     * 初始化viewpager
     */
    private void initLayoutAndViewPager() {
        fragments = new ArrayList<>();
        fragments.add(new UseGetFragment().setType("use"));
        fragments.add(new UseGetFragment().setType("get"));
        titles = new ArrayList<>();
        titles.addAll(Arrays.asList("支出","收入"));
        // The adapter takes pages and tab titles from the two lists by the same index, so both
        // lists must keep the same order and length.
        FragmentViewPagerAdapter adapter  = new FragmentViewPagerAdapter(getChildFragmentManager(),fragments,titles);
        mViewPager.setAdapter(adapter);
        // setupWithViewPager creates one plain-text tab per page; the custom views are set
        // afterwards, so listener calls made here find no custom view and return early.
        mTabLayout.setupWithViewPager(mViewPager);

        TabLayout.Tab tabPay=mTabLayout.getTabAt(0);
        // Tab 0 starts with the white shape and tab 1 with the transparent one, matching the
        // initial selection of page 0.
        tabPay.setCustomView(createTextView(titles.get(0),true));
        TabLayout.Tab tabGet=mTabLayout.getTabAt(1);
        tabGet.setCustomView(createTextView(titles.get(1),false));

        // Moving to page 1 and back to 0 makes the pager drive real selection changes now that the
        // custom views exist, so the listener restyles both tabs; the explicit select then leaves
        // tab 0 selected.
        mViewPager.setCurrentItem(1);
        mViewPager.setCurrentItem(0);
        mTabLayout.getTabAt(0).select();
    }

    /**
     * 动态创建Tab
     *
     * @param title 文字
     */
    private TextView createTextView(String title, boolean select) {
        TextView textView = new TextView(mBaseActivity);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
        textView.setGravity(Gravity.CENTER);
        textView.setCompoundDrawablePadding(ViewUtils.dip2px(10));
        textView.setTextColor(mBaseActivity.getResources().getColor(R.color.white));
        textView.setText(title);

        // This is the same pair of drawables that changeTabSelect and changeTabNormal swap later,
        // so a new tab looks the same as one restyled by the listener.
        int drawableResId = select ? R.drawable.white_5_line_shape : R.drawable.trans_5_line_shape;

        ViewUtils.setTextDrawableIcon(textView, 0, 0, 0, drawableResId);

        return textView;
    }

    private void initViews(View view) {
        mViewPager = view.findViewById(R.id.viewpager_change_type);
        mTabLayout = view.findViewById(R.id.tablayout_change_type);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                changeTabSelect(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                changeTabNormal(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting the current tab reapplies the selected style and type.
                changeTabSelect(tab);
            }
        });
    }

    /**
     * 改变 tab 选中样式
     */
    private void changeTabSelect(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        // Tabs without a custom view are skipped, such as those just created by setupWithViewPager
        // before the TextViews are set.
        if (customView == null) return;

        ViewUtils.setTextDrawableIcon(((TextView) customView), 0, 0, 0, R.drawable.white_5_line_shape);

        // The position maps back to that page's fragment; position 0 is set to "use" and any other
        // position to "get", the same types given when the list was built.
        int position = tab.getPosition();

        ((UseGetFragment) fragments.get(position)).setType(position == 0 ? "use" : "get");
    }

    /**
     * 改变 tab 正常样式
     */
    private void changeTabNormal(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        if (customView == null) return;

        ViewUtils.setTextDrawableIcon(((TextView) customView), 0, 0, 0, R.drawable.trans_5_line_shape);
    }


    @Override
    public void fetchData() {
        // Each call returns the pager to the first tab, 支出.
        mTabLayout.getTabAt(0).select();
    }
}

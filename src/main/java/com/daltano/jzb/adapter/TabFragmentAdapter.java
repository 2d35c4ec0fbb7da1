/*
 * Builds the main-tab fragments for a ViewPager2 by position: 0 detail, 1 chart, 2 bookkeep, 3
 * find and 4 mine.
 */
package com.daltano.jzb.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.daltano.jzb.fragment.tab.BookkeepTabFragment;
import com.daltano.jzb.fragment.tab.ChartTabFragment;
import com.daltano.jzb.fragment.tab.DetailTabFragment;
import com.daltano.jzb.fragment.tab.FindTabFragment;
import com.daltano.jzb.fragment.tab.MineTabFragment;

public class TabFragmentAdapter extends FragmentStateAdapter {

    /**
     * Only the length of this array is read, to set the number of tabs.
     */
    private int[] mList;

    public TabFragmentAdapter(FragmentActivity fragmentActivity, int[] list) {
        super(fragmentActivity);
        mList = list;
    }

    /**
     * FragmentStateAdapter calls this when a page first needs a fragment, so each call returns a
     * new instance rather than a shared one.
     */
    @Override
    public Fragment createFragment(int position) {
        // Positions outside 0 to 4 fall through the switch and return null.
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new DetailTabFragment();
                break;
            case 1:
                fragment = new ChartTabFragment();
                break;
            case 2:
                fragment = new BookkeepTabFragment();
                break;
            case 3:
                fragment = new FindTabFragment();
                break;
            case 4:
                fragment = new MineTabFragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getItemCount() {
        return null == mList ? 0 : mList.length;
    }
}

/*
 * Supplies a pager page whose whole view comes from one fixed layout, and overrides the base page
 * class's data-fetch hook.
 */
package com.daltano.jzb.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.daltano.jzb.foundation.BasePageFragment;
import com.zcjizhang.zccm.R;

/**
 * 描述：全年收支统计的fragment
 */

public class AllYearFragment extends BasePageFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment framework, which adds it to the
        // container itself; passing true would add it twice.
        return inflater.inflate(R.layout.lly_all_year_fragment,container,false);
    }

    /**
     * 拉取数据，在当前viewpager滑动到该页面时执行
     */
    @Override
    public void fetchData() {

    }
}

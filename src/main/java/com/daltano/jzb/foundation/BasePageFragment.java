/*
 * Calls the subclass's fetchData when the page becomes visible, whether that visibility is
 * reported before or after the fragment's view exists.
 */
package com.daltano.jzb.foundation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Page Fragment 基类
 */

public abstract class BasePageFragment extends Fragment {

    protected boolean isVisibleToUser;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (isVisibleToUser) {
            fetchData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Before the view exists the fetch waits, and onActivityCreated then runs it from the
        // stored flag.
        if (isVisibleToUser && getView() != null) {
            fetchData();
        }
    }

    /**
     * 重写，实现数据获取
     */
    public abstract void fetchData();

}

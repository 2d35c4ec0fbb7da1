package com.daltano.jzb.fragment.tab;

import androidx.fragment.app.Fragment;

/**
 * 发现 tab，底部 tab 没有入口
 */
public class FindTabFragment extends Fragment {
}

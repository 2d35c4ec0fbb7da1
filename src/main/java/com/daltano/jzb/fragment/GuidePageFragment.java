/*
 * Shows a swipeable onboarding pager of three fixed images. It leaves for the main tab screen in
 * one of two ways: tapping the last image, or starting a drag while the last page is selected. The
 * page-change callback stores the selected position in mCurrentPosition, and the drag check reads
 * it, so the drag exit works only after onPageSelected has run for the last page. Both exits go
 * through goToMainPage, which opens TabActivity and finishes the host activity so the back key
 * does not return to the guide.
 */
package com.daltano.jzb.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.daltano.jzb.TabActivity;
import com.daltano.jzb.adapter.GuidePageAdapter;
import com.daltano.jzb.utils.ViewUtils;
import com.zcjizhang.zccm.R;

/**
 * 描述：引导页的fragment
 */

public class GuidePageFragment extends Fragment {

    private Activity mActivity;
    private ViewPager2 mViewPager;
    /**
     * Resource order sets page order, and the last index (length - 1, here 2) marks the final page
     * for both exit checks.
     */
    private int[] imgIdArray;
    /**
     * Changed only in onPageSelected; it starts at 0 to match the pager's first page.
     */
    private int mCurrentPosition = 0;

    //emptyConstructor
    public GuidePageFragment() {
        imgIdArray = new int[]{R.drawable.guide_5,R.drawable.guide_6,R.drawable.guide_7};
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept for goToMainPage, which uses it both as the Intent context and as the activity to
        // finish.
        mActivity = getActivity();
        View fragmentView = inflater.inflate(R.layout.lly_guide_page_fragment,container,false);
        mViewPager = fragmentView.findViewById(R.id.viewpager2_guide_page);
        GuidePageAdapter pagerAdapter = new GuidePageAdapter(getActivity(),imgIdArray);
        pagerAdapter.setOnItemClickListener(new GuidePageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Taps on earlier pages are ignored; only index 2 of the three images leaves the
                // guide.
                if(position == imgIdArray.length-1){
                    //点了最后一页的图片
                    goToMainPage();
                }
            }
        });
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                ViewUtils.defaultLog("onPageScrolled："+"position="+position+",positionOffset="+positionOffset+",positionOffsetPixels="+positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mCurrentPosition = position;
                ViewUtils.defaultLog("onPageSelected："+"position="+position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                //当前是最后一页并且又滑动了，就跳到首页
                if(mCurrentPosition == imgIdArray.length-1 && state == ViewPager2.SCROLL_STATE_DRAGGING){
                    goToMainPage();
                }
                ViewUtils.defaultLog("onPageScrollStateChanged："+"state="+state);
            }
        });
        return fragmentView;
    }

    /**
     * 跳转到主界面并关闭当前引导页
     */
    private void goToMainPage(){
        startActivity(new Intent(mActivity, TabActivity.class));
        mActivity.finish();
    }
}

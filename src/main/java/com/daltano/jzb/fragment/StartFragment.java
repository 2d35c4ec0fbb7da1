/*
 * Shows a spinning progress wheel for two seconds at launch, then opens the main tab screen and
 * finishes the host activity. The delay is posted to a main-thread Handler in onCreateView.
 * onDestroyView clears that Handler's queue, so the jump does not fire after the view is gone.
 */
package com.daltano.jzb.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.pedant.SweetAlert.ProgressHelper;

import com.daltano.jzb.TabActivity;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.zcjizhang.zccm.R;

import java.util.Timer;

/**
 * 描述：启动时的转圈页面
 */

public class StartFragment extends Fragment {

    private Activity mActivity;
    private ProgressHelper mProgressHelper;
    private Timer mTimer;
    private Handler mHandler;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mActivity = getActivity();
        View fragmentView = inflater.inflate(R.layout.rly_start_page_fragment,container,false);
        mProgressHelper = new ProgressHelper(mActivity);
        ProgressWheel progressWheel = fragmentView.findViewById(R.id.progressWheel);
        mProgressHelper.setProgressWheel(progressWheel);
        mProgressHelper.setBarColor(getResources().getColor(R.color.theme_yellow_color));

        mHandler = new Handler(Looper.getMainLooper());
        // After 2000 ms on the main thread, the wheel stops and navigation runs using the
        // mActivity captured when the view was created.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mProgressHelper.stopSpinning();
                goToMainPage();
            }
        },2000);
        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passing null removes every pending callback and message on this Handler, including the
        // delayed jump, so leaving the page early cancels it.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 跳转到主界面并关闭当前启动页
     */
    private void goToMainPage(){
        // Finishing the host after starting TabActivity keeps the start page out of the back
        // stack.
        startActivity(new Intent(mActivity, TabActivity.class));
        mActivity.finish();
    }
}

/*
 * Shows one month's totals inside a yearly statistics pager: expense and income sums as signed
 * text, two bars whose widths compare those sums, and a list of amounts per type. Year and month
 * come from the fragment arguments. initViewDatas reads them, and setViewDatasByDate queries
 * ManagerDBHelper's shared instance and fills the views. It runs once when the view is created and
 * again from fetchData whenever the pager reaches this page, so the views must already have been
 * found in onCreateView.
 */
package com.daltano.jzb.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltano.jzb.adapter.BillDetailAdapter;
import com.daltano.jzb.bean.RecordBean;
import com.daltano.jzb.database.ManagerDBHelper;
import com.daltano.jzb.foundation.BaseActivity;
import com.daltano.jzb.foundation.BasePageFragment;
import com.daltano.jzb.utils.BigDecimalUtils;
import com.daltano.jzb.utils.DataUtils;
import com.daltano.jzb.utils.RecycleViewDivider;
import com.daltano.jzb.utils.ViewUtils;
import com.zcjizhang.zccm.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：全年收支统计下的每月统计的fragment
 */

public class MonthOfYearFragment extends BasePageFragment {

    /**
     * Strings such as "2020" and "06". They stay null when there are no arguments and are then
     * passed to the queries as null.
     */
    private String mYear,mMonth;
    private BaseActivity mBaseActivity;
    private TextView mTxtUseTotalAmount,mTxtGetTotalAmount;
    private View mViewUsePercent,mViewGetPercent;
    private RecyclerView mRcvDetailList;
    private List<RecordBean> mDetailList;
    private BillDetailAdapter mDetailAdapter;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires the host to extend BaseActivity; it is the context for the list's
        // layout manager, divider and adapter.
        mBaseActivity = (BaseActivity)getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.lly_month_of_year_fragment,container,false);
        mViewUsePercent = fragmentView.findViewById(R.id.view_month_of_year_use_percent);
        mViewGetPercent = fragmentView.findViewById(R.id.view_month_of_year_get_percent);
        mTxtUseTotalAmount = fragmentView.findViewById(R.id.txt_month_of_year_use_amount);
        mTxtGetTotalAmount = fragmentView.findViewById(R.id.txt_month_of_year_get_amount);
        mRcvDetailList = fragmentView.findViewById(R.id.rcv_month_of_year_bill_list);
        mRcvDetailList.setLayoutManager(new LinearLayoutManager(mBaseActivity));
        mRcvDetailList.addItemDecoration(new RecycleViewDivider(mBaseActivity, LinearLayoutManager.HORIZONTAL, ViewUtils.dip2px(1),getResources().getColor(R.color.driver_color)));
        // The adapter starts with mDetailList, which this class never assigns; rows arrive later
        // through refreshList.
        mDetailAdapter = new BillDetailAdapter(mBaseActivity,mDetailList);
        mRcvDetailList.setAdapter(mDetailAdapter);
        // Runs only after every view has been found, because setViewDatasByDate writes to them.
        initViewDatas();
        return fragmentView;
    }

    /**
     * 初始化页面数据
     */
    private void initViewDatas() {
        Bundle arguments = getArguments();
        if(arguments != null){
            mYear = arguments.getString("year");
            mMonth = arguments.getString("month");
        }
        setViewDatasByDate(mYear,mMonth);
    }

    /**
     * 设置该日期的数据
     * @param year 如2020
     * @param month 如06
     */
    private void setViewDatasByDate(String year,String month){
        // true selects expenses and false selects income; the last argument is passed as null.
        // Totals are decimal strings, compared and formatted through BigDecimalUtils.
        String monthUseAmount = ManagerDBHelper.mManagerDBHelper.getTotalUseGetAmount(true,year,month,null);
        String monthGetAmount = ManagerDBHelper.mManagerDBHelper.getTotalUseGetAmount(false,year,month,null);
        mTxtGetTotalAmount.setText("+"+ BigDecimalUtils.formatAmount(monthGetAmount));
        mTxtUseTotalAmount.setText("-"+BigDecimalUtils.formatAmount(monthUseAmount));
        // The larger of the two totals is the full-length reference for both bars, so the bigger
        // one is drawn at 150dp.
        String maxAmount = BigDecimalUtils.compare(monthUseAmount,monthGetAmount) > 0 ? monthUseAmount : monthGetAmount;
        setPercentView(mViewUsePercent,monthUseAmount,maxAmount);
        maxAmount = BigDecimalUtils.compare(monthUseAmount,monthGetAmount) > 0 ? monthUseAmount : monthGetAmount;
        setPercentView(mViewGetPercent,monthGetAmount,maxAmount);
        //将type相同的明细数据相加
        List<RecordBean> getList = ManagerDBHelper.mManagerDBHelper.getTypeAmountListGroupByType(false,year,month,null);
        List<RecordBean> useList = ManagerDBHelper.mManagerDBHelper.getTypeAmountListGroupByType(true,year,month,null);
        // Income types are listed before expense types. Null or empty query results are skipped,
        // so the adapter always gets a non-null list.
        List<RecordBean> showList = new ArrayList<>();
        if(!DataUtils.isEmptyList(getList)){
            showList.addAll(getList);
        }
        if(!DataUtils.isEmptyList(useList)){
            showList.addAll(useList);
        }
        mDetailAdapter.refreshList(showList);
    }

    /**
     * 设置占比进度条
     * @param percentView 进度条view
     * @param amount 占比的数值
     * @param maxAmount 总分类1，分类2中，最大的那个数值
     */
    private void setPercentView(View percentView, String amount, String maxAmount){
        //设置收支占比长度
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewUtils.dip2px(5),ViewUtils.dip2px(30));
        params.leftMargin = ViewUtils.dip2px(5);
        params.rightMargin = ViewUtils.dip2px(5);
        /**
         * 设置总宽度是150dp
         */
        float width;
        // Width runs from 5dp to 150dp. A zero amount gets the 5dp minimum, an amount equal to the
        // maximum gets 150dp, and any other amount gets 5 plus its share of 145. Example: expense
        // 200 and income 50 give 150dp for expense and 5 + 0.25 × 145 = 41.25dp for income.
        if(BigDecimalUtils.compare(amount,"0") != 0){
            //将最大那个view的长度定为150，其他的根据最大那个评分是多少细分
            width = amount.compareTo(maxAmount) == 0 ? 150.0F : 5.0F + BigDecimalUtils.divide(amount,maxAmount) * 145.0F;
        }else {
            //amount为0显示该view的宽度
            width = 5;
        }
        // Height stays 30dp and the side margins 5dp; only the width varies, converted from dp to
        // pixels.
        params.width = ViewUtils.dip2px(width);
        percentView.setLayoutParams(params);
    }

    /**
     * 拉取数据，在当前viewpager滑动到该页面时执行
     */
    @Override
    public void fetchData() {
        // Rereads the arguments and queries the database again, so records changed since the last
        // visit appear when the page comes back into view.
        initViewDatas();
    }
}

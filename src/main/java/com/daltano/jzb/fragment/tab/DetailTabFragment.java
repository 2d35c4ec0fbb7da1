/*
 * Shows one day's bookkeeping: income and expense totals and a list of per-type amounts, loaded
 * from ManagerDBHelper. The chosen date is held as year, month and day strings. initViewDatas
 * resets it to today, and the date dialog replaces it with the user's pick. Both paths end in
 * setViewDatasByDate, which fills every text view and replaces the list adapter's contents, so the
 * screen always reflects a single date. fetchData also resets the page to today.
 */
package com.daltano.jzb.fragment.tab;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.daltano.jzb.adapter.BillDetailAdapter;
import com.daltano.jzb.bean.RecordBean;
import com.daltano.jzb.database.ManagerDBHelper;
import com.daltano.jzb.foundation.BaseActivity;
import com.daltano.jzb.foundation.BasePageFragment;
import com.daltano.jzb.utils.BigDecimalUtils;
import com.daltano.jzb.utils.DataUtils;
import com.daltano.jzb.utils.RecycleViewDivider;
import com.daltano.jzb.utils.ViewUtils;
import com.daltano.jzb.widget.SelectDayDialogFragment;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;
import com.zcjizhang.zccm.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 明细页面，记录每条数据
 */
public class DetailTabFragment extends BasePageFragment {

    /**
     * Context for the dialog, layout manager, divider and adapter; the cast assumes a BaseActivity
     * host.
     */
    private BaseActivity mBaseActivity;
    private RecyclerView rcvDetailTab;
    private List<RecordBean> mDetailList;
    private BillDetailAdapter mDetailAdapter;
    private TextView txtDetailTabMonthChange;
    private ImageView imgDetailTabMonth;
    private TextView txtDetailTabGetMoney;
    private TextView txtDetailTabUseMoney;
    /**
     * The date currently shown, held as unpadded strings (for example month "3", not "03"), and
     * passed to the dialog as its starting selection.
     */
    private String mYear, mMonth, mDay;
    private TextView txtDetailTabDate;
    private TextView txtDetailTabGet;
    private TextView txtDetailTabUse;

    private View mLlyChange;
    List<String> contentData;
    List<Integer> imageUrlData;
    Banner myBanner;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mBaseActivity = (BaseActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lly_detail_tab_fragment, container, false);

        txtDetailTabMonthChange = view.findViewById(R.id.txt_detail_tab_month_change);
        txtDetailTabGetMoney = view.findViewById(R.id.txt_detail_tab_get_money);
        txtDetailTabUseMoney = view.findViewById(R.id.txt_detail_tab_use_money);
        txtDetailTabDate = view.findViewById(R.id.txt_detail_tab_date);
        txtDetailTabGet = view.findViewById(R.id.txt_detail_tab_get);
        txtDetailTabUse = view.findViewById(R.id.txt_detail_tab_use);
        mLlyChange = view.findViewById(R.id.lly_detail_tab_change);
        mLlyChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog opens at the date currently shown. On a pick, the fields are updated
                // before the screen reloads, so the next time the dialog opens it starts from that
                // date.
                ViewUtils.showSelectDayDialog(mBaseActivity, mYear, mMonth, mDay, new SelectDayDialogFragment.OnSelectDayCallback() {
                    @Override
                    public void onSingleDaySelect(String year, String month, String day, String week) {
                        mYear = year;
                        mMonth = month;
                        mDay = day;
                        setViewDatasByDate(year, month, day, week);
                    }
                });
            }
        });


        rcvDetailTab = view.findViewById(R.id.rcv_detail_tab);
        rcvDetailTab.setLayoutManager(new LinearLayoutManager(mBaseActivity));
        // Adds a 1dp divider in driver_color between rows.
        rcvDetailTab.addItemDecoration(new RecycleViewDivider(mBaseActivity, LinearLayoutManager.HORIZONTAL, ViewUtils.dip2px(1),
                getResources().getColor(R.color.driver_color)));

        mDetailAdapter = new BillDetailAdapter(mBaseActivity, mDetailList);
        rcvDetailTab.setAdapter(mDetailAdapter);

        initViewDatas();

        return view;
    }

    /**
     * 初始化界面数据
     */
    private void initViewDatas() {
        Calendar calendar = Calendar.getInstance();
        int _year = calendar.get(Calendar.YEAR);

        int _month = calendar.get(Calendar.MONTH) + 1;

        // All three parts come from one Calendar instance, so they describe the same moment.
        int _day = calendar.get(Calendar.DAY_OF_MONTH);
        mYear = String.valueOf(_year);
        mMonth = String.valueOf(_month);
        mDay = String.valueOf(_day);

        // The weekday is computed from a "year-month-day" string with unpadded parts, the same
        // form as the stored fields.
        String week = DataUtils.getWeekByDate(mYear + "-" + mMonth + "-" + mDay);

        setViewDatasByDate(String.valueOf(_year), String.valueOf(_month), String.valueOf(_day), week);
    }

    /**
     * 根据日期设置界面数据
     *
     * @param month
     * @param day
     */
    private void setViewDatasByDate(String year, String month, String day, String week) {
        // The header shows a value such as "3月5日"; the date line adds two spaces and the weekday.
        String monthDay = month + "月" + day + "日";
        txtDetailTabMonthChange.setText(monthDay);
        txtDetailTabDate.setText(monthDay + "  " + week);

        // The first argument picks the side: true gives the expense total and false gives the
        // income total, each for the given day.
        String totalUse = ManagerDBHelper.mManagerDBHelper.getTotalUseGetAmount(true, year, month, day);
        String totalGet = ManagerDBHelper.mManagerDBHelper.getTotalUseGetAmount(false, year, month, day);

        // Both totals are formatted through BigDecimalUtils before display; the summary line
        // repeats them with the 收入 and 支出 labels.
        txtDetailTabGetMoney.setText(BigDecimalUtils.formatAmount(totalGet));
        txtDetailTabUseMoney.setText(BigDecimalUtils.formatAmount(totalUse));

        txtDetailTabGet.setText("收入：" + BigDecimalUtils.formatAmount(totalGet));
        txtDetailTabUse.setText("支出：" + BigDecimalUtils.formatAmount(totalUse));

        List<RecordBean> getTypeList = ManagerDBHelper.mManagerDBHelper.getTypeAmountListGroupByType(false, year, month, day);

        List<RecordBean> useTypeList = ManagerDBHelper.mManagerDBHelper.getTypeAmountListGroupByType(true, year, month, day);

        // Income groups come first, then expense groups. An empty or missing list adds nothing, so
        // a day with no records produces an empty list.
        List<RecordBean> detailList = new ArrayList<>();
        if (!DataUtils.isEmptyList(getTypeList)) {
            detailList.addAll(getTypeList);
        }
        if (!DataUtils.isEmptyList(useTypeList)) {
            detailList.addAll(useTypeList);
        }

        // Replaces the adapter's rows with the list for this date.
        mDetailAdapter.refreshList(detailList);
    }

    @Override
    public void fetchData() {
        // Each call returns the page to today's date, even if another date was picked before.
        initViewDatas();
    }


    /**
     * Image loader for the Banner library that passes the given path object to Glide and loads it
     * into the given ImageView, using the host activity as Glide's context.
     */
    private class MyLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(getActivity()).load(path).into(imageView);
        }

    }
}

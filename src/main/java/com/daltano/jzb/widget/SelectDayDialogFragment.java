/*
 * A bottom-anchored dialog for picking a single day from a calendar. The caller passes the initial
 * year, month and day as string arguments, and today is used when any of them is empty. Tapping a
 * day stores its year, month and day and the weekday text in fields without closing the dialog. OK
 * hands those stored values to the registered callback, and Cancel or a tap outside closes the
 * dialog without calling it.
 */
package com.daltano.jzb.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.daltano.jzb.utils.DataUtils;
import com.othershe.calendarview.bean.DateBean;
import com.othershe.calendarview.listener.OnPagerChangeListener;
import com.othershe.calendarview.listener.OnSingleChooseListener;
import com.othershe.calendarview.weiget.CalendarView;
import com.zcjizhang.zccm.R;

import java.util.Calendar;

/**
 * 选择日期 - 日
 */
public class SelectDayDialogFragment extends DialogFragment {

    /**
     * Set through setOnSelectDayCallback; if it is null, OK only closes the dialog.
     */
    private OnSelectDayCallback mOnSelectDayCallback;
    private TextView mTxtCurrentMonth;
    private String mYear;
    private String mMonth;
    private String mDay;
    /**
     * Stays null until the user taps a day, so pressing OK before any tap reports nothing, even
     * though a day is shown as selected.
     */
    private int[] mSelectDayArray;
    /**
     * Weekday text for the tapped day, filled in at the same time as mSelectDayArray.
     */
    private String mWeek;

    @Override
    public void onStart() {
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }

        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }

        // Removing the decor padding and the default background lets the layout span the full
        // screen width at the bottom edge.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(params);
        super.onStart();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keys are "year", "month" and "day", read as strings; missing arguments leave the fields
        // null, which later selects today.
        Bundle args = getArguments();
        if (args != null) {
            mYear = args.getString("year");
            mMonth = args.getString("month");
            mDay = args.getString("day");
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a dialog, for example when the fragment is embedded rather than shown, the base
        // implementation supplies the view instead.
        Dialog dialog = getDialog();
        if (dialog == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        // Must run before any content is attached to the dialog's window, and this method runs
        // first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        View view = inflater.inflate(R.layout.lly_select_day_dialog, container, false);

        TextView txtCancel = view.findViewById(R.id.txt_cancel);
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        mTxtCurrentMonth = view.findViewById(R.id.txt_current_month);

        TextView txtOk = view.findViewById(R.id.txt_ok);
        txtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against OK being pressed before any day was tapped.
                if (mOnSelectDayCallback != null && mSelectDayArray != null
                        && mSelectDayArray.length >= 3) {
                    mOnSelectDayCallback.onSingleDaySelect(String.valueOf(mSelectDayArray[0]),
                            String.valueOf(mSelectDayArray[1]), String.valueOf(mSelectDayArray[2]), mWeek);
                }
                dismissAllowingStateLoss();
            }
        });

        initCalendarViews(view);
        return view;
    }

    private void initCalendarViews(View view) {
        CalendarView view_days = view.findViewById(R.id.view_days);

        // These start at 0, so a parse failure keeps whatever was parsed before it: if the month
        // does not parse, year holds its parsed value while month and day stay 0.
        int year = 0;
        int month = 0;
        int day = 0;
        try {
            if (TextUtils.isEmpty(mYear) ||
                    TextUtils.isEmpty(mMonth) || TextUtils.isEmpty(mDay)) {
                Calendar instance = Calendar.getInstance();
                year = instance.get(Calendar.YEAR);
                // Calendar.MONTH counts from 0, so adding 1 gives the 1 to 12 form used for the
                // parsed arguments.
                month = instance.get(Calendar.MONTH) + 1;
                day = instance.get(Calendar.DAY_OF_MONTH);
            } else {
                year = Integer.parseInt(mYear);
                month = Integer.parseInt(mMonth);
                day = Integer.parseInt(mDay);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The calendar covers three years either side, so a year of 10 gives a range of "7.1" to
        // "13.12".
        int startYear = year - 3;
        int endYear = year + 3;

        // Dates are passed as dot-joined strings without zero padding, "year.month" for the first
        // page shown and "year.month.day" for the preselected day.
        view_days.setStartEndDate(startYear + ".1", endYear + ".12")
                .setInitDate(year + "." + month)
                .setSingleDate(year + "." + month + "." + day).init();

        mTxtCurrentMonth.setText(year + "年" + month + "月");

        view_days.setOnPagerChangeListener(new OnPagerChangeListener() {
            @Override
            public void onPagerChanged(int[] date) {
                // date[0] and date[1] are the year and month of the page now shown.
                mTxtCurrentMonth.setText(date[0] + "年" + date[1] + "月");
            }
        });

        view_days.setOnSingleChooseListener(new OnSingleChooseListener() {
            @Override
            public void onSingleChoose(View view, DateBean date) {
                if (date == null) {
                    return;
                }
                // The first three elements of the solar array are used as year, month and day, and
                // shorter arrays are ignored.
                mSelectDayArray = date.getSolar();
                if (mSelectDayArray == null || mSelectDayArray.length < 3) {
                    return;
                }

                // Builds an unpadded "year-month-day" string, so the third of the fifth month
                // becomes "…-5-3".
                String currentTime = mSelectDayArray[0] + "-" + mSelectDayArray[1]
                        + "-" + mSelectDayArray[2];
                mWeek = DataUtils.getWeekByDate(currentTime);
            }
        });
    }

    public void setOnSelectDayCallback(OnSelectDayCallback l) {
        mOnSelectDayCallback = l;
    }

    /**
     * Receives the chosen day as strings together with the weekday text.
     */
    public interface OnSelectDayCallback {
        void onSingleDaySelect(String year, String month, String day, String week);
    }
}

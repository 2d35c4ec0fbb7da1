/*
 * Stand-in for CalendarView of the Othershe CalendarView library, which no reachable registry
 * serves: a small month calendar. One page a month from the start month to the end month, opened
 * at the init month with the single date marked; a tapped day is marked and reported, a turned
 * page reports its month. Each day cell is tagged "year.month.day".
 */
package com.othershe.calendarview.weiget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.othershe.calendarview.bean.DateBean;
import com.othershe.calendarview.listener.OnPagerChangeListener;
import com.othershe.calendarview.listener.OnSingleChooseListener;

import java.util.Calendar;

public class CalendarView extends ViewPager {

    private static final int MARK_COLOR = 0xFFFFC107;

    private int mStartMonth;
    private int mEndMonth;
    private int mInitMonth;
    private int[] mSingleDate;
    private OnPagerChangeListener mOnPagerChangeListener;
    private OnSingleChooseListener mOnSingleChooseListener;

    /**
     * This stub hands the attributes only to ViewPager and reads none of its own, unlike the
     * library's CalendarView, which reads its own XML attributes such as the choose type and lunar
     * display from them.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param startDate 如 "2023.1"
     * @param endDate   如 "2029.12"
     */
    public CalendarView setStartEndDate(String startDate, String endDate) {
        mStartMonth = toMonthIndex(parse(startDate));
        mEndMonth = toMonthIndex(parse(endDate));
        return this;
    }

    /**
     * @param initDate 打开时显示的月，如 "2026.12"
     */
    public CalendarView setInitDate(String initDate) {
        mInitMonth = toMonthIndex(parse(initDate));
        return this;
    }

    /**
     * @param singleDate 选中的日，如 "2026.12.10"
     */
    public CalendarView setSingleDate(String singleDate) {
        mSingleDate = parse(singleDate);
        return this;
    }

    public void setOnPagerChangeListener(OnPagerChangeListener listener) {
        mOnPagerChangeListener = listener;
    }

    public void setOnSingleChooseListener(OnSingleChooseListener listener) {
        mOnSingleChooseListener = listener;
    }

    public void init() {
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mEndMonth - mStartMonth + 1;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View monthView = createMonthView(mStartMonth + position);
                container.addView(monthView);
                return monthView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        setCurrentItem(mInitMonth - mStartMonth, false);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mOnPagerChangeListener != null) {
                    int monthIndex = mStartMonth + position;
                    mOnPagerChangeListener.onPagerChanged(new int[]{monthIndex / 12, monthIndex % 12 + 1});
                }
            }
        });
    }

    /**
     * 一个月的页面：星期日开头，每行 7 天
     */
    private View createMonthView(int monthIndex) {
        final int year = monthIndex / 12;
        final int month = monthIndex % 12 + 1;
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int offset = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int dayCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        LinearLayout monthView = new LinearLayout(getContext());
        monthView.setOrientation(LinearLayout.VERTICAL);
        LinearLayout week = null;
        for (int cell = 0; cell < offset + dayCount; cell++) {
            if (cell % 7 == 0) {
                week = new LinearLayout(getContext());
                week.setWeightSum(7);
                monthView.addView(week, new LinearLayout.LayoutParams(-1, 0, 1));
            }
            TextView dayView = new TextView(getContext());
            dayView.setGravity(Gravity.CENTER);
            week.addView(dayView, new LinearLayout.LayoutParams(0, -1, 1));
            final int day = cell - offset + 1;
            if (day < 1) continue;

            dayView.setText(String.valueOf(day));
            dayView.setTag(year + "." + month + "." + day);
            if (mSingleDate != null && mSingleDate[0] == year && mSingleDate[1] == month && mSingleDate[2] == day) {
                dayView.setBackgroundColor(MARK_COLOR);
            }
            dayView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    markDay(v, year, month, day);
                }
            });
        }
        return monthView;
    }

    private void markDay(View dayView, int year, int month, int day) {
        if (mSingleDate != null) {
            View marked = findViewWithTag(mSingleDate[0] + "." + mSingleDate[1] + "." + mSingleDate[2]);
            if (marked != null) marked.setBackgroundColor(Color.TRANSPARENT);
        }
        mSingleDate = new int[]{year, month, day};
        dayView.setBackgroundColor(MARK_COLOR);
        if (mOnSingleChooseListener != null) {
            mOnSingleChooseListener.onSingleChoose(dayView, new DateBean(year, month, day));
        }
    }

    private static int[] parse(String date) {
        String[] parts = date.split("\\.");
        int[] values = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            values[i] = Integer.parseInt(parts[i]);
        }
        return values;
    }

    private static int toMonthIndex(int[] date) {
        return date[0] * 12 + date[1] - 1;
    }
}

/*
 * Stand-in for OnSingleChooseListener of the Othershe CalendarView library, which no reachable
 * registry serves: told the day that was tapped.
 */
package com.othershe.calendarview.listener;

import android.view.View;

import com.othershe.calendarview.bean.DateBean;

public interface OnSingleChooseListener {
    void onSingleChoose(View view, DateBean date);
}

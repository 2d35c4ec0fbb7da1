/*
 * Stand-in for OnPagerChangeListener of the Othershe CalendarView library, which no reachable
 * registry serves: told the month, {year, month}, that the calendar turned to.
 */
package com.othershe.calendarview.listener;

public interface OnPagerChangeListener {
    void onPagerChanged(int[] date);
}

/*
 * Stand-in for DateBean of the Othershe CalendarView library, which no reachable registry serves:
 * the day that the stand-in CalendarView reports when it is tapped.
 */
package com.othershe.calendarview.bean;

public class DateBean {

    private int[] solar;

    public DateBean(int year, int month, int day) {
        solar = new int[]{year, month, day};
    }

    /**
     * @return {年, 月, 日}
     */
    public int[] getSolar() {
        return solar;
    }
}

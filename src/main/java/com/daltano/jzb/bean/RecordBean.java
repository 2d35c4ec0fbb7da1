/*
 * Plain holder for one record row, filled field by field from query cursors in ManagerDBHelper.
 */
package com.daltano.jzb.bean;

public class RecordBean {

    public int id;
    public String typeID;
    public String type;
    public String typeName;
    public double amount;
    public String recordDesc;
    public String year;
    public String month;
    public String day;
    public String updateTime;

}

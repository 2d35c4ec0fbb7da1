/*
 * Stores and queries records in an SQLite table through a lazily created shared instance, which
 * opens its readable and writable handles once from DatabaseHelper. addRecord writes one row
 * stamped with today's date. The read methods take year, year and month, or year, month and day as
 * a filter and turn cursor rows into RecordBean objects or a summed amount string. closeDB clears
 * the shared instance so the next getInstance reopens the database, and a reference kept past
 * closeDB sees a null read handle, so its read methods return null.
 */
package com.daltano.jzb.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.daltano.jzb.JZBApplication;
import com.daltano.jzb.bean.RecordBean;
import com.daltano.jzb.utils.BigDecimalUtils;
import com.daltano.jzb.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class ManagerDBHelper {

    /**
     * Shared instance, created on the first getInstance call and set back to null by closeDB.
     */
    public static ManagerDBHelper mManagerDBHelper;
    private SQLiteDatabase mReadDatabase;
    private SQLiteDatabase mWriteDatabase;
    private DatabaseHelper mDBHelper;

    /**
     * Both handles come from one DatabaseHelper built on the application context, so the instance
     * does not depend on any activity's lifetime.
     */
    private ManagerDBHelper() {
        mDBHelper = new DatabaseHelper(JZBApplication.mApplication, "jzb_db");
        mReadDatabase = mDBHelper.getReadableDatabase();
        mWriteDatabase = mDBHelper.getWritableDatabase();
    }

    public static ManagerDBHelper getInstance() {
        if (mManagerDBHelper == null)
            mManagerDBHelper = new ManagerDBHelper();
        return mManagerDBHelper;
    }

    /**
     * The update time comes from DataUtils.getTodayDate rather than from a caller argument.
     * Returns true when insert yields a row id and false when it reports -1.
     */
    public boolean addRecord(String typeID, String type, String typeName, double amount,
                             String recordDesc, String year, String month, String day) {
        ContentValues cv = new ContentValues();
        cv.put(RecordField.TYPE_ID, typeID);
        cv.put(RecordField.TYPE, type);
        cv.put(RecordField.TYPE_NAME, typeName);
        cv.put(RecordField.AMOUNT, amount);
        cv.put(RecordField.RECORD_DESC, recordDesc);
        cv.put(RecordField.YEAR, year);
        cv.put(RecordField.MONTH, month);
        cv.put(RecordField.DAY, day);
        cv.put(RecordField.UPDATE_TIME, DataUtils.getTodayDate());

        return mWriteDatabase.insert(DatabaseHelper.RECORD_TABLE_NAME, null, cv) > -1;
    }


    /**
     * Returns all rows when all three parts are empty. Any other mix outside the accepted filters,
     * such as a month with no year, matches no branch and leaves the cursor null, so the method
     * returns null; a query exception does the same. No order by is given.
     */
    public List<RecordBean> getRecordListByDate(String reqYear, String reqMonth, String reqDay) {
        if (mReadDatabase == null) return null;
        Cursor cursor = null;

        try {

            if (TextUtils.isEmpty(reqYear) && TextUtils.isEmpty(reqMonth) && TextUtils.isEmpty(reqDay)) {
                cursor = mReadDatabase.query(DatabaseHelper.RECORD_TABLE_NAME, null, null,
                        null, null, null, null);

            } else if (!TextUtils.isEmpty(reqYear) && TextUtils.isEmpty(reqMonth) && TextUtils.isEmpty(reqDay)) {
                cursor = mReadDatabase.query(DatabaseHelper.RECORD_TABLE_NAME, null, "year=?",
                        new String[]{reqYear}, null, null, null);

            } else if (!TextUtils.isEmpty(reqYear) && !TextUtils.isEmpty(reqMonth) && TextUtils.isEmpty(reqDay)) {
                cursor = mReadDatabase.query(DatabaseHelper.RECORD_TABLE_NAME, null, "year=? and month=?",
                        new String[]{reqYear, reqMonth}, null, null, null);

            } else if (!TextUtils.isEmpty(reqYear) && !TextUtils.isEmpty(reqMonth) && !TextUtils.isEmpty(reqDay)) {
                cursor = mReadDatabase.query(DatabaseHelper.RECORD_TABLE_NAME, null, "year=? and month=? and day=?",
                        new String[]{reqYear, reqMonth, reqDay}, null, null, null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor == null) return null;

        List<RecordBean> listData = new ArrayList<>();

        // Each column is looked up by name, so the mapping does not depend on the table's column
        // order.
        while (cursor.moveToNext()) {
            RecordBean item = new RecordBean();
            item.id = cursor.getInt(cursor.getColumnIndex(RecordField.ID));
            item.typeID = cursor.getString(cursor.getColumnIndex(RecordField.TYPE_ID));
            item.type = cursor.getString(cursor.getColumnIndex(RecordField.TYPE));
            item.typeName = cursor.getString(cursor.getColumnIndex(RecordField.TYPE_NAME));
            item.amount = cursor.getDouble(cursor.getColumnIndex(RecordField.AMOUNT));
            item.recordDesc = cursor.getString(cursor.getColumnIndex(RecordField.RECORD_DESC));
            item.year = cursor.getString(cursor.getColumnIndex(RecordField.YEAR));
            item.month = cursor.getString(cursor.getColumnIndex(RecordField.MONTH));
            item.day = cursor.getString(cursor.getColumnIndex(RecordField.DAY));
            item.updateTime = cursor.getString(cursor.getColumnIndex(RecordField.UPDATE_TIME));

            listData.add(item);
        }

        cursor.close();

        return listData;
    }


    /**
     * Sums amount over rows of type 'use' (isQueryUse true) or 'get'. Any date mix outside the
     * accepted filters leaves only the type condition, so the sum covers every date. The result is
     * String.valueOf text, so a sum of 12.5 gives "12.5". It returns "0.00" when the sum compares
     * equal to "0", when the query throws or when no cursor comes back.
     */
    public String getTotalUseGetAmount(boolean isQueryUse, String reqYear, String reqMonth, String reqDay) {
        if (mReadDatabase == null) return null;
        String sql = "select sum(amount) from " + DatabaseHelper.RECORD_TABLE_NAME + " where ";
        String condition = "";
        List<String> args = new ArrayList<>();

        if (isQueryUse) condition += "type='use'";
        else condition += "type='get'";

        // For a year and month the statement becomes "select sum(amount) from <table> where
        // type='use' and year=? and month=?" with args {reqYear, reqMonth}, so date values are
        // bound rather than spliced into the SQL.
        if (!TextUtils.isEmpty(reqYear) && TextUtils.isEmpty(reqMonth) && TextUtils.isEmpty(reqDay)) {
            condition += " and " + "year=?";
            args.add(reqYear);

        } else if (!TextUtils.isEmpty(reqYear) && !TextUtils.isEmpty(reqMonth) && TextUtils.isEmpty(reqDay)) {
            condition += " and " + "year=? and month=?";
            args.add(reqYear);
            args.add(reqMonth);

        } else if (!TextUtils.isEmpty(reqYear) && !TextUtils.isEmpty(reqMonth) && !TextUtils.isEmpty(reqDay)) {
            condition += " and " + "year=? and month=? and day=?";
            args.add(reqYear);
            args.add(reqMonth);
            args.add(reqDay);
        }

        double result = 0;
        Cursor cursor = null;
        try {

            sql += condition;
            cursor = mReadDatabase.rawQuery(sql, args.toArray(new String[0]));

            if (cursor == null) return "0.00";
            // An aggregate without group by yields exactly one row, and its value is NULL when no
            // row matches.
            if (cursor.moveToNext()) {
                result = cursor.getDouble(0);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (cursor != null) cursor.close();

        String resultStr = String.valueOf(result);

        if (BigDecimalUtils.compare(resultStr, "0") != 0) return resultStr;
        else return "0.00";
    }


    /**
     * Returns one RecordBean per typeID among the filtered 'use' or 'get' rows, largest total
     * first. amount holds the group's sum. SQLite fills the other fields from a single row of the
     * group, so id, recordDesc and the dates describe one sample record, not the whole type. If an
     * exception occurs partway through reading, the rows already mapped are still returned.
     */
    public List<RecordBean> getTypeAmountListGroupByType(boolean isUse, String reqYear, String reqMonth, String reqDay) {
        if (mReadDatabase == null) return null;
        String sql = "select *,sum(amount) from " + DatabaseHelper.RECORD_TABLE_NAME + " where ";
        String condition = "";
        List<String> args = new ArrayList<>();

        if (isUse) condition += "type='use'";
        else condition += "type='get'";

        if (!TextUtils.isEmpty(reqYear) && TextUtils.isEmpty(reqMonth) && TextUtils.isEmpty(reqDay)) {
            condition += " and " + "year=?";
            args.add(reqYear);

        } else if (!TextUtils.isEmpty(reqYear) && !TextUtils.isEmpty(reqMonth) && TextUtils.isEmpty(reqDay)) {
            condition += " and " + "year=? and month=?";
            args.add(reqYear);
            args.add(reqMonth);

        } else if (!TextUtils.isEmpty(reqYear) && !TextUtils.isEmpty(reqMonth) && !TextUtils.isEmpty(reqDay)) {
            condition += " and " + "year=? and month=? and day=?";
            args.add(reqYear);
            args.add(reqMonth);
            args.add(reqDay);
        }

        // These clauses must come after every where term, because SQL requires where before group
        // by and group by before order by.
        condition += " group by " + RecordField.TYPE_ID;
        condition += " order by sum(" + RecordField.AMOUNT + ") desc";

        List<RecordBean> listData = new ArrayList<>();
        Cursor cursor = null;

        try {
            sql += condition;
            cursor = mReadDatabase.rawQuery(sql, args.toArray(new String[0]));

            if (cursor == null) return null;
            while (cursor.moveToNext()) {
                RecordBean item = new RecordBean();
                item.id = cursor.getInt(cursor.getColumnIndex(RecordField.ID));
                item.typeID = cursor.getString(cursor.getColumnIndex(RecordField.TYPE_ID));
                item.type = cursor.getString(cursor.getColumnIndex(RecordField.TYPE));
                item.typeName = cursor.getString(cursor.getColumnIndex(RecordField.TYPE_NAME));
                // column 10 is the sum(amount) that follows the table's ten columns
                item.amount = cursor.getDouble(10);
                item.recordDesc = cursor.getString(cursor.getColumnIndex(RecordField.RECORD_DESC));
                item.year = cursor.getString(cursor.getColumnIndex(RecordField.YEAR));
                item.month = cursor.getString(cursor.getColumnIndex(RecordField.MONTH));
                item.day = cursor.getString(cursor.getColumnIndex(RecordField.DAY));
                item.updateTime = cursor.getString(cursor.getColumnIndex(RecordField.UPDATE_TIME));
                listData.add(item);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (cursor != null) cursor.close();

        return listData;
    }


    /**
     * Closes the readable handle and clears all four fields, including the static instance, so the
     * next getInstance builds a fresh helper.
     */
    public void closeDB() {
        if (mReadDatabase != null) mReadDatabase.close();

        mReadDatabase = null;
        mWriteDatabase = null;
        mDBHelper = null;
        mManagerDBHelper = null;
    }
}

/*
 * Opens or creates the SQLite database that holds records, creating one record table the first
 * time the database is opened. The shorter constructors chain to the full one, passing a null
 * cursor factory and, when no version is given, version 1.
 */
package com.daltano.jzb.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Schema version used by the name-only constructor; SQLiteOpenHelper calls onUpgrade when it
     * exceeds the stored version.
     */
    private static Integer Version = 1;
    public static String RECORD_TABLE_NAME = "record";

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public DatabaseHelper(Context context, String name, int version) {
        this(context, name, null, version);
    }

    public DatabaseHelper(Context context, String name) {
        this(context, name, Version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        System.out.println("创建数据库和表");
        // Columns match the RecordField constants; year, month and day are stored as separate text
        // values.
        db.execSQL("create table " + RECORD_TABLE_NAME + " (" +
                "id integer primary key autoincrement, " +
                "typeID text, " +
                "type text, " +
                "typeName text, " +
                "amount real, " +
                "recordDesc text, " +
                "year text, " +
                "month text, " +
                "day text, " +
                "updateTime text)");
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only logs the new version; the existing table is left unchanged.
        System.out.println("更新数据库版本为:" + newVersion);
    }

}

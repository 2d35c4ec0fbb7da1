/*
 * Column-name constants for the record table, each matching a column created in
 * DatabaseHelper.onCreate.
 */
package com.daltano.jzb.database;

public interface RecordField {
    String ID = "id";
    String TYPE_ID = "typeID";
    String TYPE = "type";
    String TYPE_NAME = "typeName";
    String AMOUNT = "amount";
    String RECORD_DESC = "recordDesc";
    String YEAR = "year";
    String MONTH = "month";
    String DAY = "day";
    String UPDATE_TIME = "updateTime";
}

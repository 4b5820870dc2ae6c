/*
 * Creates History.db at schema version 1 with a single table, history, which DBHelper reads and
 * writes. onCreate runs only when the file does not exist yet.
 */
package com.yc.legalinformation.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBManager extends SQLiteOpenHelper {

    public DBManager(Context context) {
        super(context, "History.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        /**
         * 用于存储查询历史记录
         */
        db.execSQL("create table history (" +
                "id integer primary key autoincrement," +
                "type varchar(100)," +
                "name varchar(100)," +
                "path varchar(2000)," +
                "time varchar(20)," +
                "isCollect integer," +
                "size integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}

/*
 * Provides one lazily created SQLiteOpenHelper for a local database at version 1. Its onCreate
 * makes a test table with id and user_id integer columns the first time the file is created.
 */
package com.bratelio.leyaoxiu2.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class SQLiteHelper extends SQLiteOpenHelper {
    public static SQLiteHelper databaseHelper;

    public static SQLiteHelper getInstance(Context context) {
        if (databaseHelper == null) {
            // Holds the application context rather than the caller's, so the static helper does
            // not keep an Activity alive.
            databaseHelper = new SQLiteHelper(context.getApplicationContext());
        }
        return databaseHelper;
    }

    public SQLiteHelper(Context context){
        // The database file name and version 1 are fixed here, and changing the version number is
        // what makes SQLiteOpenHelper call onUpgrade.
        super(context, "leyaoxiu.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        Log.d("TEST", "hahaha");
        String creatSql = "CREATE TABLE IF NOT EXISTS test (id Integer,user_id Integer);";
        sqLiteDatabase.execSQL(creatSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}

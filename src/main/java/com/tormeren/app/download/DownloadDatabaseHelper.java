/*
 * Creates the SQLite file "downloader.db" at schema version 1, holding the single download_info
 * table that DownloadDao reads and writes.
 */
package com.tormeren.app.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 描述 ：保存下载信息数据库的  帮助类
 */

public class DownloadDatabaseHelper extends SQLiteOpenHelper {
    public DownloadDatabaseHelper(Context context) {
        super(context, "downloader.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper runs this only when the database file does not exist yet, so later
        // column changes reach existing installs only through a version increase and onUpgrade.
        db.execSQL("create table download_info(" +
                "_id integer PRIMARY KEY AUTOINCREMENT, " +
                "thread_id integer, " +
                "start_pos integer, " +
                "end_pos integer, " +
                "compelete_size integer," +
                "url char," +
                "packageName char," +
                //下载包的根路径
                "rootPath char)"
        );
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}

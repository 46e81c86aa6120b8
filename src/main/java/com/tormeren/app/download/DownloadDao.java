/*
 * Stores per-thread download progress in the download_info table, with rows found by package name
 * and, for progress, by thread id. Each method opens a database from DownloadDatabaseHelper, runs
 * one statement and closes it again. All of this happens inside a lock on the interned string
 * literal "synchronizedSignal", so calls from every DownloadDao instance are serialized against
 * each other. Rows come from insert. Progress and end position are then rewritten in place, and
 * deleteByPackage drops them all.
 */
package com.tormeren.app.download;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 描述 ：线程下载信息的 保存数据库操作类
 * 1. 如何标示一个下载信息的唯一性  暂时用  Package name
 */

public class DownloadDao {

    private DownloadDatabaseHelper dbHelper;

    public DownloadDao(Context context) {
        dbHelper = new DownloadDatabaseHelper(context);
    }

    /**
     * 更新数据(线程完成进度)
     */
    public void updateCompleteSize(int threadId, int completeSize, String packageName) {
        synchronized ("synchronizedSignal") {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            db.execSQL("update download_info set compelete_size=?"
                    + " where thread_id=?" + " and packageName=?", new Object[]{completeSize, threadId, packageName});
            db.close();
        }
    }

    /**
     * 修改结束位置
     */
    public void updateEndPos(int endPos, String packageName) {
        synchronized ("synchronizedSignal") {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            db.execSQL("update download_info set end_pos=?"
                    + " where packageName = ?", new Object[]{endPos, packageName});
            db.close();
        }
    }

    /**
     * 插入数据
     */
    public void insert(DownloadInfo downloadInfo) {
        synchronized ("synchronizedSignal") {
            try {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                // The column order here must match the argument array below; nothing checks
                // uniqueness, so inserting the same thread and package twice leaves duplicate
                // rows.
                db.execSQL("insert into download_info(thread_id,start_pos, end_pos,compelete_size,url,packageName,rootPath) values (?,?,?,?,?,?,?)",
                        new Object[]{
                                downloadInfo.getThreadId(),
                                downloadInfo.getStartPos(),
                                downloadInfo.getEndPos(),
                                downloadInfo.getCompleteSize(),
                                downloadInfo.getUrl(),
                                downloadInfo.getPackageName(),
                                downloadInfo.getRootPath()
                        });
                db.close();
            } catch (Exception e) {
                // Failures are only printed, and the caller gets no sign that the row was not
                // stored.
                e.printStackTrace();
            }
        }
    }

    /**
     * 通过 packageName 判断是否为新的下载
     * <p>
     * true :  数据库中没有该记录(或查询出错)
     * false : 已有记录
     */
    public boolean isNew(String packageName) {
        int count = 1;
        synchronized ("synchronizedSignal") {
            try {
                SQLiteDatabase db = dbHelper.getReadableDatabase();
                // count(*) always yields exactly one row, so moveToFirst succeeds even with no
                // records; for example, no rows gives count 0 and a result of true.
                Cursor cursor = db.rawQuery("select count(*)  from download_info where packageName=?", new String[]{packageName});
                cursor.moveToFirst();
                count = cursor.getInt(0);
                cursor.close();
                db.close();
            } catch (Exception e) {
                // Any error, such as a missing table, is reported as a new download rather than
                // thrown.
                return true;
            }

        }
        if (count == 0) {
            return true;
        }
        return false;
    }

    /**
     * 通过packageName 获取下载信息
     */
    public DownloadInfo queryByPackage(String packageName) {
        DownloadInfo downloadInfo = null;
        synchronized ("synchronizedSignal") {
            try {
                SQLiteDatabase db = dbHelper.getReadableDatabase();
                Cursor cursor = db.rawQuery("select thread_id, start_pos, end_pos,compelete_size,url,packageName,rootPath from download_info where packageName=?", new String[]{packageName});
                // Only the first matching row is read; the query has no ORDER BY, so with several
                // thread rows for one package it does not fix which thread is returned.
                if (cursor.moveToNext()) {
                    downloadInfo = new DownloadInfo(
                            +cursor.getInt(0),
                            +cursor.getInt(1),
                            +cursor.getInt(2),
                            +cursor.getInt(3),
                            cursor.getString(4),
                            cursor.getString(5),
                            cursor.getString(6));
                }
                if (cursor != null) {
                    cursor.close();
                }
                db.close();
            } catch (Exception e) {
                // On failure the method returns null, the same result as for an unknown package.
                e.printStackTrace();
            }
        }
        return downloadInfo;
    }

    /**
     * 删除
     */
    public void deleteByPackage(String packageName){
        synchronized ("synchronizedSignal") {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // Removes every row for the package, whatever its thread id; as in the update methods,
            // errors are not caught here.
            db.delete("download_info","packageName=?", new String[]{packageName});
            db.close();
        }
    }
}

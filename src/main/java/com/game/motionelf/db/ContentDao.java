package com.game.motionelf.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Keeps the last server reply of each kind (key 1 all games, 2 re games, 3 category, 4 favourites,
 * 5 download tasks, 6 start images, 8 tv category, 9 re videos) in a small SQLite table.
 */
public class ContentDao extends SQLiteOpenHelper {

    public ContentDao(Context context) {
        // Raising the version number alone would call onUpgrade, which changes nothing, so the old
        // table would stay.
        super(context, "content.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is the reply-kind key, so each kind has at most one row.
        db.execSQL("create table content(id integer primary key, data text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The stored text of a key, or null when there is none. */
    public synchronized String queryContent(int key) {
        Cursor cursor = getReadableDatabase().rawQuery("select data from content where id=?",
                new String[]{String.valueOf(key)});
        String data = null;
        // A key that was never stored gives null, and so does a row stored with null data.
        if (cursor.moveToFirst()) {
            data = cursor.getString(0);
        }
        cursor.close();
        return data;
    }

    /** Stores the text of a key, replacing what was there. */
    public synchronized void dispatch(int key, String content) {
        // Both methods are synchronized on this object, so a read never overlaps a write made
        // through the same instance.
        ContentValues values = new ContentValues();
        values.put("id", key);
        values.put("data", content);
        // replace drops any row with the same id and inserts the new one, so one row per key
        // remains.
        getWritableDatabase().replace("content", null, values);
    }
}

/*
 * Reads and writes guide rows keyed by one user and one play type, through the shared helper.
 * getUserPlayRoom returns null when no row exists. insert replaces any row with the same key,
 * while update changes only a row that already exists. A null user id is stored and matched as an
 * empty string.
 */
package com.dorsavik.mnshop.moudle.repository.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dorsavik.mnshop.moudle.repository.PlayGuide;

/**
 * 玩法引导记录的读写
 */
public class PlayGuideDao {
    private static final String TABLE = "play_guide";

    private final SQLiteOpenHelper helper;

    public PlayGuideDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public PlayGuide getUserPlayRoom(String userId, int playTypeId) {
        SQLiteDatabase db = helper.getReadableDatabase();
        // playTypeId is bound as text. SQLite applies the column's INTEGER affinity when
        // comparing, so "3" matches a stored 3.
        try (Cursor c = db.query(TABLE, null, "userId = ? AND playTypeId = ?",
                new String[]{userId == null ? "" : userId, String.valueOf(playTypeId)}, null, null, null)) {
            if (!c.moveToFirst()) {
                return null;
            }
            PlayGuide guide = new PlayGuide();
            guide.userId = c.getString(c.getColumnIndexOrThrow("userId"));
            guide.playTypeId = c.getInt(c.getColumnIndexOrThrow("playTypeId"));
            guide.playShow = c.getInt(c.getColumnIndexOrThrow("playShow"));
            return guide;
        }
    }

    public void insert(PlayGuide guide) {
        helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values(guide), SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * When no matching row exists, this affects zero rows and inserts nothing.
     */
    public void update(PlayGuide guide) {
        helper.getWritableDatabase().update(TABLE, values(guide), "userId = ? AND playTypeId = ?",
                new String[]{guide.userId == null ? "" : guide.userId, String.valueOf(guide.playTypeId)});
    }

    private static ContentValues values(PlayGuide guide) {
        ContentValues values = new ContentValues();
        // insert and update both build their values here, so both write all three columns, the key
        // columns included.
        values.put("userId", guide.userId == null ? "" : guide.userId);
        values.put("playTypeId", guide.playTypeId);
        values.put("playShow", guide.playShow);
        return values;
    }
}

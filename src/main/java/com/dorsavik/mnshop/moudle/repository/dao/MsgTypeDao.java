/*
 * Reads and writes the message table through the shared helper and keeps one MutableLiveData per
 * user id. insert replaces the row for the same user and type. It then calls refresh, which
 * re-queries that user's rows and posts them, but only if loadAllAsync has already created a
 * LiveData for that user. nonNull stores and queries null user ids and types as empty strings, so
 * null and empty address the same rows.
 */
package com.dorsavik.mnshop.moudle.repository.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dorsavik.mnshop.moudle.repository.MsgType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 未读消息数的读写；loadAllAsync 返回的 LiveData 在每次 insert 后刷新
 */
public class MsgTypeDao {
    private static final String TABLE = "msg_type";

    private final SQLiteOpenHelper helper;
    /**
     * Guarded by synchronizing on the map itself. Entries are never removed, so each user id keeps
     * its LiveData for as long as the DAO lives.
     */
    private final Map<String, MutableLiveData<List<MsgType>>> observed = new HashMap<>();

    public MsgTypeDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public MsgType get(String userId, String type) {
        SQLiteDatabase db = helper.getReadableDatabase();
        try (Cursor c = db.query(TABLE, null, "userId = ? AND type = ?",
                new String[]{nonNull(userId), nonNull(type)}, null, null, null)) {
            // The primary key allows at most one matching row. When there is none, the result is
            // null.
            return c.moveToFirst() ? read(c) : null;
        }
    }

    /**
     * 插入或替换（同一用户同一类型只有一行）
     */
    public void insert(MsgType msgType) {
        ContentValues values = new ContentValues();
        values.put("userId", nonNull(msgType.getUserId()));
        values.put("type", nonNull(msgType.getType()));
        values.put("unread", msgType.getUnread());
        values.put("time", msgType.getTime());
        values.put("content", msgType.getContent());
        // CONFLICT_REPLACE deletes any existing (userId, type) row and inserts this one. Every
        // column is overwritten, including an unread of 0.
        helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        refresh(msgType.getUserId());
    }

    public List<MsgType> loadAll(String userId) {
        List<MsgType> list = new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();
        // Rows come back newest time first; rows with equal times have no set order.
        try (Cursor c = db.query(TABLE, null, "userId = ?", new String[]{nonNull(userId)},
                null, null, "time DESC")) {
            while (c.moveToNext()) {
                list.add(read(c));
            }
        }
        return list;
    }

    /**
     * 某用户的全部未读记录，数据变化后重新发送
     */
    public LiveData<List<MsgType>> loadAllAsync(String userId) {
        MutableLiveData<List<MsgType>> data;
        synchronized (observed) {
            data = observed.get(nonNull(userId));
            if (data == null) {
                data = new MutableLiveData<>();
                observed.put(nonNull(userId), data);
            }
        }
        // The query runs on the calling thread and postValue hands the list to the main thread.
        // Observers get a fresh list even when the LiveData already existed.
        data.postValue(loadAll(userId));
        return data;
    }

    private void refresh(String userId) {
        MutableLiveData<List<MsgType>> data;
        synchronized (observed) {
            data = observed.get(nonNull(userId));
        }
        // If loadAllAsync was never called for this user, nothing observes the data and the query
        // is skipped.
        if (data != null) {
            data.postValue(loadAll(userId));
        }
    }

    private static MsgType read(Cursor c) {
        MsgType t = new MsgType();
        t.setUserId(c.getString(c.getColumnIndexOrThrow("userId")));
        t.setType(c.getString(c.getColumnIndexOrThrow("type")));
        t.setUnread(c.getInt(c.getColumnIndexOrThrow("unread")));
        t.setTime(c.getLong(c.getColumnIndexOrThrow("time")));
        t.setContent(c.getString(c.getColumnIndexOrThrow("content")));
        return t;
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}

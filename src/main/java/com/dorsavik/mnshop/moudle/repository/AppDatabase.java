/*
 * Process-wide SQLite helper for two tables keyed by user: per-type message records and
 * per-play-type guide flags. getInstance builds a single instance lazily, using double-checked
 * locking on the volatile field and the application context. That instance owns one MsgTypeDao and
 * one PlayGuideDao, and both use it as their helper. The DAOs open the database through this
 * helper, so onCreate runs on the first access.
 */
package com.dorsavik.mnshop.moudle.repository;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dorsavik.mnshop.moudle.repository.dao.MsgTypeDao;
import com.dorsavik.mnshop.moudle.repository.dao.PlayGuideDao;

/**
 * 本地数据库（Android SQLite）：消息未读数与玩法引导记录
 */
public class AppDatabase extends SQLiteOpenHelper {

    private static final String NAME = "app_database.db";
    private static final int VERSION = 1;

    /**
     * These package-visible names are not used by the DAOs, which keep their own literal table
     * names, so renaming a table here needs the same change there.
     */
    static final String TABLE_MSG_TYPE = "msg_type";
    static final String TABLE_PLAY_GUIDE = "play_guide";

    private static volatile AppDatabase instance;

    private final MsgTypeDao msgTypeDao;
    private final PlayGuideDao playGuideDao;

    private AppDatabase(Context context) {
        // Only the application context is passed on, so the singleton never holds an activity.
        super(context.getApplicationContext(), NAME, null, VERSION);
        msgTypeDao = new MsgTypeDao(this);
        playGuideDao = new PlayGuideDao(this);
    }

    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    instance = new AppDatabase(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_MSG_TYPE + " ("
                + "userId TEXT NOT NULL, type TEXT NOT NULL, unread INTEGER NOT NULL DEFAULT 0, "
                + "time INTEGER NOT NULL DEFAULT 0, content TEXT, PRIMARY KEY (userId, type))");
        db.execSQL("CREATE TABLE " + TABLE_PLAY_GUIDE + " ("
                + "userId TEXT NOT NULL, playTypeId INTEGER NOT NULL, playShow INTEGER NOT NULL DEFAULT 0, "
                + "PRIMARY KEY (userId, playTypeId))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MSG_TYPE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PLAY_GUIDE);
        onCreate(db);
    }

    /**
     * 未读消息数
     */
    public MsgTypeDao unreadDao() {
        return msgTypeDao;
    }

    public PlayGuideDao playGuideDao() {
        return playGuideDao;
    }
}

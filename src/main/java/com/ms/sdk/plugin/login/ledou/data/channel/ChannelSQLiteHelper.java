/*
 * Opens the channel-login database file and, when the file is first created, builds its single
 * user table keyed by player id. The version stays 1 and upgrades do nothing, so a schema change
 * here reaches only databases created after it.
 */
package com.ms.sdk.plugin.login.ledou.data.channel;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * channel用户登录使用的数据库帮助类
 */
public class ChannelSQLiteHelper extends SQLiteOpenHelper {
    private static final String TAG = "channel-ChannelSQLiteHelper";
    //数据库名称
    public static final String DB_NAME = "ms_channel_login.db";
    //数据库版本
    public static final int DB_VERSION = 1;
    //数据表
    public static final String TABLE_CHANNEL_USER = "channel_user";

    public ChannelSQLiteHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column is text except login_info_data, a blob that holds the serialized login
        // bean.
        db.execSQL("create table " + TABLE_CHANNEL_USER + "(" + "player_id" + " varchar(256) primary key not null," +
                "oauth_access_token" + " varchar(256)," + "oauth_token_type" + " varchar(256)," +
                "oauth_refresh_token" + " varchar(256)," + "last_login_time" + " varchar(256)," +
                "login_info_data" + " blob" + " );");
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}

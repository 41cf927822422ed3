/*
 * Opens the channel login database and creates the single channel_user table on first use.
 * insertUser relies on player_id being the primary key to replace rows for the same player. All
 * other columns are nullable text, except the serialized login result, which is stored as a blob.
 */
package com.ms.sdk.plugin.channel.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 维护channel_user表格，用于存储用户信息
 */
public class ChannelSQLiteHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "ms_channel_login.db";
    public static final int DB_VERSION = 1;

    public static final String TABLE_CHANNEL_USER = "channel_user";

    private static final String TAG = "channel-ChannelSQLiteHelper";

    public ChannelSQLiteHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuilder sb = new StringBuilder();
        // onCreate runs only when the database file does not exist yet, so changes to this schema
        // do not reach existing installs on their own.
        sb.append("create table ").append(TABLE_CHANNEL_USER)
                .append("(")
                .append("player_id").append(" varchar(256)").append(" primary key not null,")
                .append("oauth_access_token").append(" varchar(256),")
                .append("oauth_token_type").append(" varchar(256),")
                .append("oauth_refresh_token").append(" varchar(256),")
                .append("last_login_time").append(" varchar(256),")
                .append("login_info_data").append(" blob ")
                .append(");");
        db.execSQL(sb.toString());
    }

    /**
     * With DB_VERSION 1 this is never called. Raising the version would run this empty body and
     * leave the table unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}

/*
 * Process-wide store for channel login users, one row per player_id in the table that
 * ChannelSQLiteHelper creates. The database opens lazily in the constructor and is checked again
 * before each write or query, so a failed open is retried later. Each public method first needs an
 * open database and an existing table; if either is missing it does nothing or returns an empty
 * result. Login results are stored as Java-serialized blobs and turned back into objects on read.
 */
package com.ms.sdk.plugin.channel.data.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.utils.ApplicationCache;
import com.ms.sdk.plugin.channel.bean.ChannelDBUserBean;
import com.ms.sdk.plugin.login.bean.MsLoginResultBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 用于维护user表, 用sqlite技术进行存储
 */
public class ChannelSQLiteData {

    private static final String TAG = "channel-ChannelSQLiteData";

    private ChannelSQLiteHelper openHelper;
    private SQLiteDatabase db;
    /**
     * Guards only the lazy open of the database. The synchronized methods serialize their use of
     * db on this instance.
     */
    private ReentrantLock lock = new ReentrantLock();

    /**
     * The holder class delays creating the singleton until getInstance is first called, and the
     * JVM's class initialization makes that creation happen once.
     */
    private static class InnerClass {
        private static final ChannelSQLiteData INSTANCE = new ChannelSQLiteData();
    }

    public static ChannelSQLiteData getInstance() {
        return InnerClass.INSTANCE;
    }

    private ChannelSQLiteData() {
        // The result is ignored here. If the open fails, db stays null and the next check tries
        // again.
        checkDatabaseAvaliable();
    }

    /**
     * 判断db是否可用
     */
    private boolean checkDatabaseAvaliable() {
        if (db == null) {
            lock.lock();
            try {
                // Checked again under the lock so that two threads that both saw null open the
                // helper only once.
                if (db == null) {
                    openHelper = new ChannelSQLiteHelper(ApplicationCache.get());
                    db = openHelper.getWritableDatabase();
                }
            } catch (SQLiteException e) {
                MSLog.e(TAG, "SQLiteData（未知错误，导致不能打开数据库）: ", e);
                // The finally still releases the lock before false is returned.
                return false;
            }finally {
                lock.unlock();
            }
            return true;
        }
        return true;
    }

    /**
     * 判断表是否存在
     */
    public boolean tabbleIsExist(String tableName) {
        boolean result = false;
        if (tableName == null) {
            return false;
        }
        Cursor cursor = null;
        try {
            // Counts rows in sqlite_master whose type is table and whose name matches the trimmed
            // argument. A count above zero means the table exists.
            cursor = db.query("sqlite_master",new String[]{"count(*)"},"type=? and name=?",new String[]{"table",tableName.trim()},null, null, null, null);
            if (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                if (count > 0) {
                    result = true;
                }
            }
        } catch (Exception e) {
            // Any query error is printed and the method reports the table as absent.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * 根据player_id删除用户记录
     */
    public synchronized void deleteUserByPlayerId(String playerId){
        // If the database cannot open or the table is absent, the delete is silently skipped.
        if (checkDatabaseAvaliable()) {
            if (tabbleIsExist(ChannelSQLiteHelper.TABLE_CHANNEL_USER)) {
                //删除当前登录用户
                db.delete(ChannelSQLiteHelper.TABLE_CHANNEL_USER, "player_id == ?", new String[]{playerId});
            }
        }
    }

    /**
     * 插入用户信息
     * 如果插入用户时存在相同的player_id则替换已存在的用户数据
     */
    public synchronized void insertUser(String msToken, String oauthAccessToken, String oauthTokenType, String oauthRefreshToken, String lastLoginTime, MsLoginResultBean userInfo){
        // userInfo must not be null, because toString is called on it before any other step.
        MSLog.i(TAG, "insertUser:" + msToken + " userInfo:" + userInfo.toString());
        if (checkDatabaseAvaliable()) {
            if (tabbleIsExist(ChannelSQLiteHelper.TABLE_CHANNEL_USER)) {
                //把当前用户信息插入数据库，如果player_id相同则替换数据库数据
                ContentValues values = new ContentValues();
                // player_id is the primary key, and that key drives the replace below.
                values.put("player_id", msToken);
                values.put("oauth_access_token", oauthAccessToken);
                values.put("oauth_token_type", oauthTokenType);
                values.put("oauth_refresh_token", oauthRefreshToken);
                values.put("last_login_time", lastLoginTime);

                ByteArrayOutputStream arrayOutputStream = null;
                ObjectOutputStream objectOutputStream = null;
                try {
                    arrayOutputStream = new ByteArrayOutputStream();
                    objectOutputStream = new ObjectOutputStream(arrayOutputStream);
                    objectOutputStream.writeObject(userInfo);
                    objectOutputStream.flush();
                    // If serialization throws, this put is skipped, and the row is still written
                    // without login_info_data.
                    values.put("login_info_data", arrayOutputStream.toByteArray());

                } catch (Exception e) {
                    MSLog.e(TAG, "插入用户数据到数据库错误", e);
                } finally {
                    if (objectOutputStream != null) {
                        try {
                            objectOutputStream.close();
                        } catch (IOException e) {
                            MSLog.e(TAG, "关闭objectOutputStream错误", e);
                        }
                    }
                    if (arrayOutputStream != null) {
                        try {
                            arrayOutputStream.close();
                        } catch (IOException e) {
                            MSLog.e(TAG, "关闭arrayOutputStream错误", e);
                        }
                    }
                }

                // CONFLICT_REPLACE deletes any row with the same player_id and inserts the new
                // one. A replaced row therefore keeps none of its old column values.
                db.insertWithOnConflict(ChannelSQLiteHelper.TABLE_CHANNEL_USER, null, values, SQLiteDatabase.CONFLICT_REPLACE);

                MSLog.d(TAG, "插入用户数据到数据库成功");
            }
        }
    }

    /**
     * 获取所有用户信息（无限制）
     */
    public synchronized ArrayList<ChannelDBUserBean> queryAllUser(){
        if (checkDatabaseAvaliable()) {
            if (tabbleIsExist(ChannelSQLiteHelper.TABLE_CHANNEL_USER)) {
                ArrayList<ChannelDBUserBean> list = new ArrayList<>();

                Cursor cursor = null;
                try {
                    // last_login_time is a varchar column, so descending order compares text.
                    // Values must be written in a form that sorts lexically, such as fixed-width
                    // timestamps.
                    cursor = db.query(ChannelSQLiteHelper.TABLE_CHANNEL_USER,
                            new String[]{"player_id", "oauth_access_token", "oauth_token_type", "oauth_refresh_token", "last_login_time", "login_info_data"},
                            null, null, null, null, "last_login_time desc");
                    while (cursor.moveToNext()) {
                        // Column indexes follow the projection array above, and the blob at index
                        // 5 is turned back into a login result object.
                        list.add(new ChannelDBUserBean(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), praseUserInfo(cursor.getBlob(5))));
                    }
                } catch (Exception e) {
                    // An error stops the loop, and the rows read so far are still returned.
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                MSLog.i(TAG, "queryAllUser:" + list);
                return list;
            }
        }
        // Reached when the database or table is unavailable; callers get an empty list, never
        // null.
        return new ArrayList<>();
    }

    /**
     * 把存储到数据库中的byte转换为userinfo
     */
    public synchronized MsLoginResultBean praseUserInfo(byte[] userInfoBytes){
        MsLoginResultBean userInfoBean = null;
        ByteArrayInputStream arrayInputStream = null;
        ObjectInputStream inputStream = null;
        try {
            // A null blob throws here; the catch logs it, so the row gets a null login result.
            arrayInputStream = new ByteArrayInputStream(userInfoBytes);
            inputStream = new ObjectInputStream(arrayInputStream);
            // The stored object must still deserialize as MsLoginResultBean. A class that no
            // longer matches ends in the catch and yields null.
            userInfoBean = (MsLoginResultBean) inputStream.readObject();

        } catch (Exception e) {
            MSLog.e(TAG, "从数据库读取用户登录信息出错", e);
        }finally {
            if (arrayInputStream != null){
                try {
                    arrayInputStream.close();
                } catch (IOException e) {
                    MSLog.e(TAG, "关闭arrayInputStream错误", e);
                }
            }

            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    MSLog.e(TAG, "关闭inputStream错误", e);
                }
            }
        }

        // Null whenever reading or casting failed; callers must handle a missing login result.
        return userInfoBean;
    }

}

/*
 * Keeps a local SQLite table of channel-login users, one row per player id, holding OAuth tokens,
 * a last-login time and a Java-serialized MsLoginResultBean. A lazily built singleton opens the
 * writable database through ChannelSQLiteHelper. Each public operation first reopens the database
 * if needed and checks that the table exists, and does nothing, returns false or returns an empty
 * list when either check fails. insertUser stores login info as a serialized blob, and
 * praseUserInfo turns it back into a bean while queryAllUser reads rows.
 */
package com.ms.sdk.plugin.login.ledou.data.channel;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.utils.ApplicationCache;
import com.ms.sdk.plugin.login.bean.MsLoginResultBean;
import com.ms.sdk.plugin.login.ledou.bean.ChannelDBUserBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class ChannelSQLiteData {
    private static final String TAG = "channel-ChannelSQLiteData";
    private ChannelSQLiteHelper openHelper;
    private SQLiteDatabase db;
    /**
     * Guards only the first open in checkDatabaseAvaliable; the public read and write methods
     * serialize on the instance monitor instead.
     */
    private ReentrantLock lock = new ReentrantLock();

    /**
     * A failed first open only leaves db null, and every later call tries again.
     */
    private ChannelSQLiteData() {
        checkDatabaseAvaliable();
    }

    /**
     * The JVM initializes the holder class on the first getInstance call, so the instance and its
     * database open are created once, and only when first needed.
     */
    private static class SingletonHolder{
        private static final ChannelSQLiteData INSTANCE = new ChannelSQLiteData();
    }

    public static ChannelSQLiteData getInstance(){
        return SingletonHolder.INSTANCE;
    }

    /**
     * Returns true at once when db is set; otherwise it re-checks under the lock so two racing
     * threads build just one helper, and returns false when SQLite cannot open the file, which
     * callers treat as "skip the operation".
     */
    private boolean checkDatabaseAvaliable(){
        if (this.db != null){
            return true;
        }
        lock.lock();
        try {
            if (this.db == null){
                this.openHelper = new ChannelSQLiteHelper(ApplicationCache.get());
                this.db = openHelper.getWritableDatabase();
            }
            return true;
        }catch (SQLiteException e){
            MSLog.e(TAG,"SQLiteData（未知错误，导致不能打开数据库）: ", e);
            return false;
        }finally {
            lock.unlock();
        }
    }

    /**
     * Counts sqlite_master entries of type table with the trimmed name; a null name, no match or
     * any query error gives false.
     */
    private boolean tableIsExist(String tableName) {
        if (tableName == null) {
            return false;
        }
        boolean result = false;
        Cursor c = null;

        try {
            String[] args = {"table", tableName.trim()};
            c = this.db.query("sqlite_master", new String[]{"count(*)"}, "type=? and name=?", args, null,null,null);
            if (c.moveToNext()) {
                int count = c.getInt(0);
                if (count > 0) {
                    result = true;
                }
            }

        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            if  (c != null) {
                c.close();
            }
        }
        return result;
    }

    /**
     * True only when the table holds at least one row; an unavailable database, a missing table or
     * a query error all give false.
     */
    public boolean checkChannelUserIsExist(){
        if (this.checkDatabaseAvaliable() && this.tableIsExist(ChannelSQLiteHelper.TABLE_CHANNEL_USER)) {
            Cursor c = null;
            try {
                c = this.db.query(ChannelSQLiteHelper.TABLE_CHANNEL_USER, new String[]{"count(*)"}, null,null,null,null,null);
                if (c.moveToNext()) {
                    int count = c.getInt(0);
                    if (count > 0) {
                        return true;
                    }
                }
                return false;
            } catch (Exception e) {
                e.printStackTrace();
            }finally {
                if (c != null){
                    c.close();
                }
            }
        }
        return false;
    }

    /**
     * The table does not come back on its own after this, because SQLiteOpenHelper runs onCreate
     * only when the database file is first created; later inserts are skipped and queries return
     * empty lists.
     */
    public synchronized void deleteTable(){
        if (this.checkDatabaseAvaliable() && this.tableIsExist(ChannelSQLiteHelper.TABLE_CHANNEL_USER)){
            db.execSQL("drop table " + ChannelSQLiteHelper.TABLE_CHANNEL_USER);
        }
    }
    public synchronized void deleteAllUser(){
        if (this.checkDatabaseAvaliable() && this.tableIsExist(ChannelSQLiteHelper.TABLE_CHANNEL_USER)){
            db.delete(ChannelSQLiteHelper.TABLE_CHANNEL_USER, null, null);
        }
    }
    public synchronized void deleteUserByPlayerId(String playerId){
        if (this.checkDatabaseAvaliable() && this.tableIsExist(ChannelSQLiteHelper.TABLE_CHANNEL_USER)){
            MSLog.i(TAG, "deleteUserByPlayerId:" + playerId);
            db.delete(ChannelSQLiteHelper.TABLE_CHANNEL_USER, "player_id == ?", new String[]{playerId});
        }
    }

    /**
     * player_id is the primary key and the insert uses CONFLICT_REPLACE, so saving a player who is
     * already stored overwrites that row, tokens and time included, rather than adding a second
     * one.
     */
    public synchronized void insertUser(String oauthPlayerId, String token, String tokenType, String refreshToken,
                                         String time, MsLoginResultBean userInfo) {
        MSLog.i(TAG, "insertUser:" + oauthPlayerId + " userInfo:" + userInfo);
        if (!checkDatabaseAvaliable() || !this.tableIsExist(ChannelSQLiteHelper.TABLE_CHANNEL_USER)){
            return;
        }
        ContentValues values = new ContentValues();
        values.put("player_id",oauthPlayerId);
        values.put("oauth_access_token",token);
        values.put("oauth_token_type",tokenType);
        values.put("oauth_refresh_token",refreshToken);
        values.put("last_login_time",time);

        ObjectOutputStream objectOutputStream = null;
        ByteArrayOutputStream arrayOutputStream = null;
        try{
            arrayOutputStream = new ByteArrayOutputStream();
            objectOutputStream = new ObjectOutputStream(arrayOutputStream);
            objectOutputStream.writeObject(userInfo);
            objectOutputStream.flush();
            // When writeObject throws, this put is skipped and the replacing row stores null in
            // login_info_data, which praseUserInfo later reads back as a null bean.
            values.put("login_info_data",arrayOutputStream.toByteArray());
        }catch (Exception e){
            MSLog.e(TAG,"插入用户数据到数据库错误", e);
        }finally {
            if (objectOutputStream != null){
                try {
                    objectOutputStream.close();
                } catch (IOException e) {
                    MSLog.e(TAG,"关闭objectOutputStream错误", e);
                }
            }
            if (arrayOutputStream != null){
                try {
                    arrayOutputStream.close();
                } catch (IOException e) {
                    MSLog.e(TAG,"关闭arrayOutputStream错误", e);
                }
            }
        }
        // the row is written even when the login info could not be serialized
        db.insertWithOnConflict(ChannelSQLiteHelper.TABLE_CHANNEL_USER, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Rows come newest first by last_login_time, compared as text because the column is varchar,
     * so the order matches time only when all values share one format and width. If a read error
     * stops the loop, the rows collected so far are still returned.
     */
    public synchronized ArrayList<ChannelDBUserBean> queryAllUser(){
        if (checkDatabaseAvaliable() && this.tableIsExist(ChannelSQLiteHelper.TABLE_CHANNEL_USER)) {
            ArrayList<ChannelDBUserBean> list = new ArrayList<ChannelDBUserBean>();
            String[] columns = new String[] {"player_id","oauth_access_token","oauth_token_type","oauth_refresh_token",
                    "last_login_time","login_info_data"};
            Cursor c= null;

            try {
                c= this.db.query(ChannelSQLiteHelper.TABLE_CHANNEL_USER, columns, null,null,null,null,"last_login_time desc");
                while (c.moveToNext()) {
                    // Indexes 0 to 5 follow the order of the columns array; a blob that cannot be
                    // deserialized passes null as the login info instead of dropping the row.
                    list.add(new ChannelDBUserBean(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), praseUserInfo(c.getBlob(5))));
                }
            }catch (Exception e2) {
                e2.printStackTrace();
            }finally {
                if (c != null){
                    c.close();
                }
            }
            MSLog.i(TAG, "queryAllUser:" + list);

            return list;
        }
        return new ArrayList<>();
    }

    /**
     * Reverses the serialization done in insertUser; a null or corrupt blob, or an object that is
     * not an MsLoginResultBean, is logged and yields null instead of throwing.
     */
    public synchronized MsLoginResultBean praseUserInfo(byte[] blob){
        ObjectInputStream inputStream = null;
        ByteArrayInputStream arrayInputStream = null;
        MsLoginResultBean userInfo = null;
        try {
            arrayInputStream = new ByteArrayInputStream(blob);
            inputStream = new ObjectInputStream(arrayInputStream);
            userInfo = (MsLoginResultBean) inputStream.readObject();
        }catch (Exception e){
            MSLog.e(TAG,"从数据库读取用户登录信息出错", e);
        }finally {
            if (arrayInputStream != null){
                try {
                    arrayInputStream.close();
                } catch (IOException e) {
                    MSLog.e(TAG,"关闭arrayInputStream错误", e);
                }
            }
            if (inputStream != null){
                try {
                    inputStream.close();
                } catch (IOException e) {
                    MSLog.e(TAG,"关闭inputStream错误", e);
                }
            }
        }
        return userInfo;
    }
}

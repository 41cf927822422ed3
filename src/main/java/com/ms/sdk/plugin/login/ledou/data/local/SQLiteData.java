/*
 * Keeps a local SQLite store of the accounts that have signed in on this device, and of each
 * player's serialized login result. A single instance opens the writable database lazily through a
 * helper. It shares that handle and one CryptUtils object across all methods. Each table method
 * first checks that the database is open and that its table ("user" or "login_info") exists; if
 * not, it does nothing or returns an empty value. Phone numbers, user names and login blobs are
 * encrypted on write, and reads fall back to the stored value when decryption fails, so both
 * encrypted and plain values come back readable. Every table-reading or table-writing method
 * except tabbleIsExist is synchronized on the instance, so those operations never interleave.
 */
package com.ms.sdk.plugin.login.ledou.data.local;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.idsky.zenvidex.utilities.basic.utils.CryptUtils;
import com.ms.sdk.base.custom.report.sdklog.SdkLogInfo;
import com.ms.sdk.base.custom.report.sdklog.SdkLogUtils;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.utils.ApplicationCache;
import com.ms.sdk.plugin.login.bean.MsLoginResultBean;
import com.ms.sdk.plugin.login.ledou.bean.DatabaseUserBean;
import com.ms.sdk.plugin.login.ledou.util.PhoneNumberFormatUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 平台sdk数据库数据管理类
 */
public class SQLiteData {
    /**
     * 日志TAG
     */
    private static final String TAG = "d5g-SQLiteData";
    /**
     * 数据库帮助
     */
    private SQLiteHelper openHelper;
    /**
     * androidSQLiteManager
     */
    private SQLiteDatabase db;
    /**
     * 创建单例
     */
    private SQLiteData() {
        // Tries to open the database as soon as the singleton is built. If that fails, db stays
        // null and each later call retries the open. Field initializers for lock and mCryptUtils
        // run before this body, so the lock already exists here.
        checkDatabaseAvaliable();
    }
    /**
     * Holder class: INSTANCE is created when getInstance first touches this class, and class
     * initialization runs once, so only one SQLiteData is ever built.
     */
    private static class InnerClass {
        private static final SQLiteData INSTANCE = new SQLiteData();
    }
    /**
     * 多线程安全的懒汉式单例
     */
    public static SQLiteData getInstance() {
        // Every caller shares this one instance, and therefore one database handle and one lock.
        return InnerClass.INSTANCE;
    }

    /**
     * Guards only the lazy creation of openHelper and db, not the queries; serializing the queries
     * is left to the synchronized methods.
     */
    private ReentrantLock lock = new ReentrantLock();
    /**
     * One shared instance performs every encrypt and decrypt in this class, for phones, user names
     * and login blobs alike.
     */
    private CryptUtils mCryptUtils = new CryptUtils();
    /**
     * 检查数据库可用性
     */
    private boolean checkDatabaseAvaliable() {
        // The unlocked check lets the common case, an already open database, skip the lock. The
        // second check inside the lock stops two threads from each creating a helper.
        if (db == null) {
            lock.lock();
            try {
                if (db == null) {
                    openHelper = new SQLiteHelper(ApplicationCache.get());
                    db = openHelper.getWritableDatabase();
                }
            } catch (SQLiteException e) {
                MSLog.e(TAG ,"SQLiteData（未知错误，导致不能打开数据库）: ", e);
                // Only an SQLiteException reports false. db is left null, so the next call tries
                // to open the database again.
                return false;
            }finally {
                lock.unlock();
            }
        }
        return true;
    }

    /**
     * 判断表是否存在
     */
    public boolean tabbleIsExist(String tableName) {
        // Public and unsynchronized, and it uses db without opening it, so callers check
        // availability first. If db were null, the NullPointerException is caught below and the
        // result is false.
        boolean result = false;
        if (tableName == null) {
            return false;
        }
        Cursor cursor = null;
        try {
            String[] params = {"table", tableName.trim()};
            // Counts rows in SQLite's catalog whose type is "table" and whose name equals the
            // trimmed argument. For example, " user " matches the table user; a count of 0 means
            // the table is absent.
            cursor = db.query("sqlite_master", new String[]{"count(*)"}, "type=? and name=?", params, null, null, null, null);
            if (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                if (count > 0) {
                    result = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * 根据 playerId 删除老用户表数据
     */
    public synchronized void deleteUserByPlayerId(String playerId) {
        // The guard shared by every table method: a closed database or a missing user table turns
        // the call into a no-op.
        if (!checkDatabaseAvaliable() || !tabbleIsExist("user")) {
            return;
        }
        // insertUser stores player_id unencrypted, so it is matched exactly as given.
        db.delete("user", "player_id == ?", new String[]{playerId});
    }
    /**
     * 根据 手机号 删除老用户表数据
     */
    public synchronized void deleteUserByPhone(String phone) {
        if (!checkDatabaseAvaliable() || !tabbleIsExist("user")) {
            return;
        }
        // The stored phone may be encrypted or plain, so the encrypted form is tried first and the
        // plain value only when no row was deleted. Example: for a row holding the phone as plain
        // text, the first delete removes 0 rows and the second removes it.
        int code = db.delete("user", "phone == ?", new String[]{mCryptUtils.encrypt(phone)});
        if (code == 0) {
            db.delete("user", "phone == ?", new String[]{phone});
        }
    }
    /**
     * 根据 手机号和playerId 删除老用户表数据
     */
    public synchronized void deleteUserByPhoneAndPlayerId(String phone, String playerId) {
        if (!checkDatabaseAvaliable() || !tabbleIsExist("user")) {
            return;
        }
        // Removes the other accounts bound to this phone while keeping the row for playerId, with
        // the same encrypted-then-plain fallback.
        int code = db.delete("user", "phone == ? and player_id != ?", new String[]{mCryptUtils.encrypt(phone), playerId});
        if (code == 0) {
            db.delete("user", "phone == ? and player_id != ?", new String[]{phone, playerId});
        }
    }

    /**
     * 添加数据
     */
    public synchronized void insertUser(final String player_id, final int auto_login, final String oauthTokenValue,
                              final String oauthTokenType, final String oauthRefreshToken,
                              final String lastLoginTime, final String phone,
                              final String currentLoginType, final String userName) {
        MSLog.i(TAG, "insertUser:" + player_id + " userName:" + userName + " currentLoginType:" + currentLoginType);
        if (!checkDatabaseAvaliable() || !tabbleIsExist("user")) {
            return;
        }
                ContentValues value = new ContentValues();
                value.put("player_id", player_id);
                value.put("auto_login", auto_login);
                value.put("oauth_access_token", oauthTokenValue);
                value.put("oauth_token_type", oauthTokenType);
                value.put("oauth_refresh_token", oauthRefreshToken);
                value.put("last_login_time", lastLoginTime);
                // A null or empty phone or user name is left out of the row rather than encrypted,
                // so that column takes the table default.
                if (!TextUtils.isEmpty(phone)) {
                    value.put("phone", mCryptUtils.encrypt(phone));
                }
                value.put("current_login_type", currentLoginType);
                if (!TextUtils.isEmpty(userName)) {
                    value.put("user_name", mCryptUtils.encrypt(userName));
                }
                // With CONFLICT_REPLACE, SQLite deletes any row that clashes on a unique
                // constraint and then inserts this one. Columns omitted above therefore do not
                // keep the old row's values. A return of -1 means the insert failed.
                long l = db.insertWithOnConflict("user", null, value, SQLiteDatabase.CONFLICT_REPLACE);
                if (l == -1) {
                    SdkLogUtils.info(new SdkLogInfo("mssdk_login", "insert_login_info", "fail", "conflictAlgorithm or an error occurred"));
                } else {
                    SdkLogUtils.info(new SdkLogInfo("mssdk_login", "insert_login_info", "success", "playerId:" + player_id + ";auto enable:" + auto_login));
                }
    }

    /**
     * 取消所有老用户的自动登录
     */
    public synchronized void cancelAutoLogin() {
        if (!checkDatabaseAvaliable() || !tabbleIsExist("user")) {
            return;
        }
                ContentValues values = new ContentValues();
                values.put("auto_login", 0);
                // A null where clause updates every row, so afterwards no stored account has
                // auto-login enabled.
                db.update("user", values, null, null);
    }

    /**
     * 查询全部老用户表数据
     */
    public synchronized ArrayList<DatabaseUserBean> queryAllUser() {
        if (!checkDatabaseAvaliable() || !tabbleIsExist("user")) {
            return new ArrayList<>();
        }
        ArrayList<DatabaseUserBean> userList = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Rows come back newest first by last_login_time. Phone and user_name go through
            // compatibleCrypt, so both encrypted and plain stored values are returned readable.
            cursor = db.query("user",
                    new String[]{"player_id",  //玩家id
                            "auto_login",  //帐号是否自动登录
                            "oauth_access_token",
                            "oauth_token_type",
                            "oauth_refresh_token",
                            "last_login_time",
                            "phone", // 用户手机号
                            "current_login_type", // 最近登录的账号类型
                            "user_name" // 用户名
                    },
                    null, null, null, null, "last_login_time desc");
            while (cursor.moveToNext()) {
                //将数据封装到对象中
                DatabaseUserBean user = new DatabaseUserBean(
                        cursor.getString(0),
                        cursor.getInt(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(4),
                        cursor.getString(5),
                        compatibleCrypt(cursor.getString(6)),
                        cursor.getString(7),
                        compatibleCrypt(cursor.getString(8))
                );
                userList.add(user);
            }
        } catch (Exception e) {
            // An exception in the middle of the read is only printed; rows read before it are
            // still returned, so the list can be partial.
            e.printStackTrace();
        } finally {
            if (cursor != null){
                cursor.close();
            }
        }
        MSLog.i(TAG, "queryAllUser:" + userList);
        return userList;
    }

    /**
     * 查询上次登录的用户数据
     */
    public synchronized DatabaseUserBean queryRecentUser() {
        if (!checkDatabaseAvaliable() || !tabbleIsExist("user")) {
            // When the table can't be used, a placeholder with empty strings and auto_login 0 is
            // returned. An empty table, by contrast, leads to null below.
            return new DatabaseUserBean("", 0, "", "", "",
                    "", "");
        }
        DatabaseUserBean resultUser = null;
        long time = 0;
        List<DatabaseUserBean> userList = queryAllUser();
        // Picks the row with the largest numeric last_login_time instead of relying on the SQL
        // order; on a tie the earlier row is kept. Example: values "900" and "1000" give the 1000
        // row. With no rows, or none above 0, the result is null. The call to queryAllUser
        // re-enters this instance's monitor, which Java allows.
        for (DatabaseUserBean user : userList) {
            String lasLoginTime = user.getLastLoginTime();
            // last_login_time must hold a parseable long. Long.valueOf throws on anything else,
            // and that exception is not caught here.
            long recordTime = Long.valueOf(lasLoginTime);
            if (recordTime > time) {
                resultUser = user;
                time = recordTime;
            }
        }
        MSLog.i(TAG, "queryRecentUser:" + resultUser);
        return resultUser;
    }

    /**
     * 根据playerid查询老用户表数据
     */
    public synchronized DatabaseUserBean queryUserByPlayerId(String playerId) {
        if (!checkDatabaseAvaliable() || !tabbleIsExist("user")) {
            return new DatabaseUserBean("", 0, "", "", "",
                    "", "");
        }
        DatabaseUserBean user = null;
        Cursor cursor = null;
        try {
            // Reads only seven columns, so this lookup does not load current_login_type or
            // user_name.
            cursor = db.query("user",
                    new String[]{"player_id",  //玩家id
                            "auto_login",  //帐号是否自动登录
                            "oauth_access_token",
                            "oauth_token_type",
                            "oauth_refresh_token",
                            "last_login_time",
                            "phone", // 用户手机号
                    },
                    "player_id == ?", new String[]{playerId},
                    null, null, null);
            // If several rows match, the last one read wins; if none match, the method returns
            // null.
            while (cursor.moveToNext()) {
                user = new DatabaseUserBean(
                        cursor.getString(0),
                        cursor.getInt(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(4),
                        cursor.getString(5),
                        compatibleCrypt(cursor.getString(6))
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null){
                cursor.close();
            }
        }
        return user;
    }

    /**
     * 根据playerid更新凭证
     */
    public synchronized void updateLocalTokenByPlayerId(String playerId, String oauthTokenValue,
                                              String oauthTokenType, String oauthRefreshToken) {
        MSLog.i(TAG, "updateLocalTokenByPlayerId:" + playerId);
        if (!checkDatabaseAvaliable() || !tabbleIsExist("user")) {
            return;
        }
        ContentValues value = new ContentValues();
        value.put("oauth_access_token", oauthTokenValue);
        value.put("oauth_token_type", oauthTokenType);
        value.put("oauth_refresh_token", oauthRefreshToken);
        // Only the three token columns change. A playerId with no row updates nothing and creates
        // nothing.
        db.update("user", value, "player_id == ?", new String[]{playerId});
    }

    /**
     * 更新登录数据
     *
     * @param player_id       玩家id
     * @param resultBean
     */
    public synchronized void insertLoginInfo(String player_id, MsLoginResultBean resultBean) {
        // resultBean must not be null, because toString is called before any other check.
        MSLog.i(TAG, "insertLoginInfo:" + player_id + "/resultBean:" + resultBean.toString());
        if (!checkDatabaseAvaliable() || !tabbleIsExist("login_info")) {
            return;
        }
        ByteArrayOutputStream arrayOutputStream = null;
        ObjectOutputStream objectOutputStream = null;
        try {
            arrayOutputStream = new ByteArrayOutputStream();
            objectOutputStream = new ObjectOutputStream(arrayOutputStream);
            // Uses standard Java serialization, so the bean's object graph must be serializable;
            // otherwise writeObject throws and the catch below reports a failure. queryLoginInfo
            // reads the data back with readObject.
            objectOutputStream.writeObject(resultBean);
            objectOutputStream.flush();
            byte[] bytes = arrayOutputStream.toByteArray();
            ContentValues value = new ContentValues();
            value.put("player_id", player_id);
            // The encrypted byte array is stored as login_info_data. A conflicting row is replaced
            // in the same way as in insertUser.
            value.put("login_info_data", mCryptUtils.encrypt(bytes));
            long l = db.insertWithOnConflict("login_info", null, value, SQLiteDatabase.CONFLICT_REPLACE);
            if (l == -1) {
                SdkLogUtils.info(new SdkLogInfo("mssdk_login", "insert_user_info", "fail", "conflictAlgorithm or an error occurred"));
            } else {
                SdkLogUtils.info(new SdkLogInfo("mssdk_login", "insert_user_info", "success", "playerId:" + player_id));
            }
        } catch (Exception e) {
            // Failures in serialization, encryption or the insert are logged and reported as a
            // failed insert_user_info event instead of being thrown.
            MSLog.e(TAG, "插入用户数据到数据库错误", e);
            SdkLogUtils.info(new SdkLogInfo("mssdk_login", "insert_user_info", "fail", e.getMessage()));
        } finally {
            try {
                if (objectOutputStream != null) {
                    objectOutputStream.close();
                }
            } catch (IOException e) {
                MSLog.e(TAG, "关闭objectOutputStream错误", e);
            }
            try {
                if (arrayOutputStream != null) {
                    arrayOutputStream.close();
                }
            } catch (IOException e) {
                MSLog.e(TAG, "关闭arrayOutputStream错误", e);
            }
        }
    }

    /**
     * 根据playerId 获取登录信息
     *
     * @param player_id
     */
    public synchronized MsLoginResultBean queryLoginInfo(String player_id) {
        if (!checkDatabaseAvaliable() || !tabbleIsExist("login_info")) {
            return null;
        }
        MsLoginResultBean resultBean = null;
        Cursor cursor = null;
        try {
            cursor = db.query("login_info",
                    new String[]{"login_info_data"},
                    "player_id == ?", new String[]{player_id}, null, null, null);

            // A row overwrites resultBean only when it decodes successfully. A row that fails is
            // logged and leaves the previous value, so the last decodable row wins.
            while (cursor.moveToNext()) {
                byte[] blob = cursor.getBlob(0);
                ByteArrayInputStream arrayInputStream = null;
                ObjectInputStream objectInputStream = null;
                try {
                    // compatibleCrypt falls back to the raw blob when decryption throws or yields
                    // null, so blobs stored unencrypted still deserialize.
                    arrayInputStream = new ByteArrayInputStream(compatibleCrypt(blob));
                    objectInputStream = new ObjectInputStream(arrayInputStream);
                    resultBean = (MsLoginResultBean) objectInputStream.readObject();
                } catch (Exception e) {
                    MSLog.e(TAG, "从数据库读取用户登录信息出错", e);
                } finally {
                    try {
                        if (arrayInputStream != null) {
                            arrayInputStream.close();
                        }
                    } catch (IOException e) {
                        MSLog.e(TAG, "关闭arrayInputStream错误", e);
                    }
                    try {
                        if (objectInputStream != null) {
                            objectInputStream.close();
                        }
                    } catch (IOException e) {
                        MSLog.e(TAG, "关闭inputStream错误", e);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (cursor != null){
                cursor.close();
            }
        }
        return resultBean;
    }

    /**
     * 兼容明文和密文两种形式的手机号
     * @param origin 手机号或其密文
     * @return 合法手机号时原样返回，否则返回解密结果
     */
    private String compatiblePhoneNumer(String origin) {
        // A string that passes the mobile-number check is taken as plain text; anything else is
        // treated as ciphertext and decrypted.
        if (PhoneNumberFormatUtil.isValidMobileNumber(origin)) {
            return origin;
        }else {
            return mCryptUtils.decrypt(origin);
        }
    }

    /**
     * 兼容明文和密文，解密失败时返回原值
     */
    private String compatibleCrypt(String origin){
        String obj = null;
        try {
            // If decryption throws or returns null, origin is returned unchanged. For example, a
            // phone number stored as plain text comes back as it is.
            obj = mCryptUtils.decrypt(origin);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj == null ? origin : obj;
    }

    /**
     * 兼容明文和密文，解密失败时返回原值
     */
    private byte[] compatibleCrypt(byte[] origin){
        byte[] obj = null;
        try {
             // The byte-array form of the same fallback, used for login_info blobs.
             obj = mCryptUtils.decrypt(origin);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj == null ? origin : obj;
    }
}

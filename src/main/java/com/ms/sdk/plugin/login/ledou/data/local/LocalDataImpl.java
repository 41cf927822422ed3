/*
 * Keeps login state in two stores: a process-wide in-memory cache (CacheMemoryUtils) under fixed
 * string keys, and per-player rows reached through the SQLiteData singleton. The OAuth token
 * triple lives only in memory, while database methods pass their arguments straight to SQLiteData.
 * saveMsLoginResultBean is the one method that writes to both stores. Every memory write goes
 * through saveObjectToCache, and every memory read casts the cached object back to its expected
 * type.
 */
package com.ms.sdk.plugin.login.ledou.data.local;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.plugin.login.bean.MsLoginResultBean;
import com.ms.sdk.plugin.login.ledou.bean.DatabaseUserBean;
import com.ms.sdk.plugin.login.ledou.data.ILocalData;
import com.ms.sdk.utils.CacheMemoryUtils;

import java.util.ArrayList;

public class LocalDataImpl implements ILocalData {

    private static final String TAG = "d5g-LocalDataImpl";

    @Override
    public void saveTokenToMemory(String accessToken,
                                  String tokenType,
                                  String refreshToken) {
        // Null arguments are skipped by saveObjectToCache, so an earlier value under that key
        // stays cached; clearToken is the way to drop it.
        saveObjectToCache("oauthAccessToken", accessToken);
        saveObjectToCache("oauthTokenType", tokenType);
        saveObjectToCache("oauthRefreshToken", refreshToken);
    }

    @Override
    public void saveTokenToDatabase(String playerId,
                                    int loginType,
                                    String accessToken,
                                    String refreshToken,
                                    String tokenType,
                                    String scope,
                                    String expiresInTime,
                                    String phoneNumber,
                                    String account) {
        MSLog.i(TAG, "saveTokenToDatabase: " + playerId);
        // Only SQLiteData is written here; the memory cache read by getAccessToken and the other
        // getters is left unchanged.
        SQLiteData.getInstance().
                insertUser(playerId,
                        loginType,
                        accessToken,
                        refreshToken,
                        tokenType,
                        scope,
                        expiresInTime,
                        phoneNumber,
                        account);
    }

    @Override
    public String getAccessToken() {

        // The cast fails with ClassCastException if a non-String object was stored under this key
        // through the public saveObjectToCache.
        return (String) CacheMemoryUtils.getInstance().get("oauthAccessToken");
    }

    @Override
    public String getTokenType() {
        return (String) CacheMemoryUtils.getInstance().get("oauthTokenType");
    }

    @Override
    public String getRefreshToken() {
        return (String) CacheMemoryUtils.getInstance().get("oauthRefreshToken");
    }

    @Override
    public DatabaseUserBean queryUserByPlayerId(String playerId) {
        return SQLiteData.getInstance().queryUserByPlayerId(playerId);
    }

    @Override
    public DatabaseUserBean queryRecentUser() {
        return SQLiteData.getInstance().queryRecentUser();
    }

    @Override
    public void deleteUserByPlayerId(String playerId) {
        MSLog.i(TAG, "deleteUserByPlayerId: " + playerId);
        SQLiteData.getInstance().deleteUserByPlayerId(playerId);
    }

    @Override
    public void deleteUserByPhoneAndPlayerId(String phone, String playerId) {
        MSLog.i(TAG, "deleteUserByPhoneAndPlayerId: " + playerId);
        SQLiteData.getInstance().deleteUserByPhoneAndPlayerId(phone, playerId);
    }

    @Override
    public void deleteUserByPhone(String phone) {
        SQLiteData.getInstance().deleteUserByPhone(phone);
    }

    @Override
    public void cancelAutoLogin() {
        SQLiteData.getInstance().cancelAutoLogin();
    }

    @Override
    public void saveMsLoginResultBean(MsLoginResultBean bean) {
        MSLog.i(TAG, "saveMsLoginResultBean: " + bean);
        // The bean is cached before the database insert. If bean is null, caching is skipped and
        // bean.getPlayer() then throws, so both the bean and its player must be non-null.
        saveObjectToCache("ms_login_result", bean);

        SQLiteData.getInstance().insertLoginInfo(bean.getPlayer().getPlayerId(), bean);
    }

    @Override
    public MsLoginResultBean getMsLoginResultBean() {
        return (MsLoginResultBean) CacheMemoryUtils.getInstance().get("ms_login_result");
    }

    @Override
    public void clearMsLoginResultBean() {
        // Removes only the cached copy; the row written by insertLoginInfo in
        // saveMsLoginResultBean remains in the database.
        CacheMemoryUtils.getInstance().remove("ms_login_result");
    }

    @Override
    public void clearToken() {
        // Removes the same three keys that saveTokenToMemory writes; stored database tokens are
        // untouched.
        CacheMemoryUtils.getInstance().remove("oauthAccessToken");
        CacheMemoryUtils.getInstance().remove("oauthTokenType");
        CacheMemoryUtils.getInstance().remove("oauthRefreshToken");
    }

    @Override
    public ArrayList<DatabaseUserBean> queryAllUser() {
        return SQLiteData.getInstance().queryAllUser();
    }

    @Override
    public void updateLocalTokenByPlayerId(String playerId,
                                           String accessToken,
                                           String expiresIn,
                                           String tokenType) {
        MSLog.i(TAG, "updateLocalTokenByPlayerId: " + playerId);
        // Updates only the stored row; any token in the memory cache keeps its old value until
        // saveTokenToMemory runs again.
        SQLiteData.getInstance().updateLocalTokenByPlayerId(playerId,
                accessToken,
                expiresIn,
                tokenType);
    }

    @Override
    public String getCacheString(String key) {
        // A null key returns an empty string without a cache lookup; any other key returns the
        // cached value cast to String.
        if (key == null) {
            return "";
        }
        return (String) CacheMemoryUtils.getInstance().get(key);
    }

    @Override
    public void saveObjectToCache(String key, Object obj) {

        // Null keys or values are dropped silently, so this method can add or replace entries but
        // never clear them.
        if (key != null && obj != null) {
            CacheMemoryUtils.getInstance().put(key, obj);
        }
    }
}

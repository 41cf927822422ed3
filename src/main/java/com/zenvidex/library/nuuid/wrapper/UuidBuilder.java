/*
 * Collects a game id, a storage-permission flag and a callback through chained setters that each
 * return the same builder. inject then passes the context, this builder and the callback to the
 * wrapper given at construction. Later code reads the parameters back through getGameId and
 * isApplyPermission.
 */
package com.zenvidex.library.nuuid.wrapper;

import android.content.Context;

import com.zenvidex.library.nuuid.UuidCallback;

/**
 * 获取UUID的参数，inject 后进入队列
 */
public class UuidBuilder {

    private UuidGetTaskWrapper mWrapper;
    private String mGameId;
    private boolean mApplyPermission;
    private UuidCallback mCallback;

    public UuidBuilder(UuidGetTaskWrapper wrapper) {
        this.mWrapper = wrapper;
    }

    public UuidBuilder gameId(String gameId) {
        this.mGameId = gameId;
        return this;
    }

    /**
     * 是否先申请存储权限
     */
    public UuidBuilder applyPermission(boolean applyPermission) {
        this.mApplyPermission = applyPermission;
        return this;
    }

    public UuidBuilder uuidCallBack(UuidCallback callback) {
        this.mCallback = callback;
        return this;
    }

    /**
     * The callback travels separately from the builder, so uuidCallBack must be called before
     * inject or null is passed.
     */
    public void inject(Context context) {
        mWrapper.append(context, this, mCallback);
    }

    public String getGameId() {
        return mGameId;
    }

    public boolean isApplyPermission() {
        return mApplyPermission;
    }
}

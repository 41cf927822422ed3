package com.ms.sdk.plugin.login.ledou.fuction;

import com.ms.sdk.plugin.login.ledou.data.remote.RemoteDataImpl;

/**
 * description: 刷新用户信息
 */
public class RefreshUserInfo {
    
    public static final String TAG = RefreshUserInfo.class.getSimpleName();
    
    /**
     * 刷新用户信息
     *
     * @param refreshCallBack 刷新结束回调
     */
    public static void refreshUserInfo(RefreshCallBack refreshCallBack) {
        // field and newField default to 0 when the caller gives none.
        refreshUserInfo(0, 0, refreshCallBack);
    }
    
    /**
     * 刷新用户信息
     *
     * @param field           通知中的 field 值
     * @param refreshCallBack 刷新结束回调
     */
    public static void refreshUserInfo(final int field, RefreshCallBack refreshCallBack) {
        refreshUserInfo(field, 0, refreshCallBack);
    }

    /**
     * 刷新用户信息
     *
     * @param field           通知中的 field 值
     * @param newField        通知中的 isNew 值
     * @param refreshCallBack 刷新结束回调
     */
    public static void refreshUserInfo(final int field, final int newField, final RefreshCallBack refreshCallBack) {

        RemoteDataImpl remoteData = new RemoteDataImpl();

        // RefreshUserInfo$1 handles the outcome. It keeps field and newField for the update
        // notification and calls refreshCallBack at the end.
        remoteData.verifyCredentials(new RefreshUserInfo$1(field, newField, refreshCallBack));
    }
    
    
    /**
     * description: 用户信息刷新结果回调
     */
    public interface RefreshCallBack {
        
        /**
         * 刷新结束回调
         */
        void processDone();
    }
    
    /**
     * An implementer gets processDone first, then onSuccess or onFailure from the same refresh.
     */
    public interface RefreshResultCallBack<T> extends RefreshCallBack {
        
        /**
         * 刷新成功回调
         *
         * @param code code
         * @param msg  成功提示信息
         * @param bean 成功之后的附加数据
         */
        void onSuccess(int code, String msg, T bean);
        
        /**
         * 刷新失败回调
         *
         * @param code code
         * @param msg  失败提示
         * @param bean 失败之后的额外数据
         */
        void onFailure(int code, String msg, Object bean);
        
    }
}

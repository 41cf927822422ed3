/*
 * Bundles the context, parameter builder and callback of one pending UUID request in public
 * mutable fields, so the code that drains the queue can start it later.
 */
package com.zenvidex.library.nuuid.wrapper;

import android.content.Context;

import com.zenvidex.library.nuuid.UuidCallback;

/**
 * 排队中的任务
 */
public class TaskQueue {

    public Context mContext;
    public UuidBuilder mBuilder;
    public UuidCallback mCallBack;

    public TaskQueue(Context context, UuidBuilder builder, UuidCallback callback) {
        this.mContext = context;
        this.mBuilder = builder;
        this.mCallBack = callback;
    }
}

/*
 * Runnable that carries one request's context, builder and callback plus the ITaskState to report
 * to. When run, it calls UuidWrapper.getNudid with the builder's game id and leaves completion to
 * that state.
 */
package com.zenvidex.library.nuuid.wrapper;

import android.content.Context;

import com.zenvidex.library.nuuid.UuidCallback;

/**
 * 在线程池中获取UUID，结果交给 ITaskState
 */
public class UuidGetTask implements Runnable {

    private Context mContext;
    private UuidBuilder mBuilder;
    private UuidCallback mCallback;
    private ITaskState mState;

    public UuidGetTask(Context context, UuidBuilder builder, UuidCallback callback, ITaskState state) {
        this.mContext = context;
        this.mBuilder = builder;
        this.mCallback = callback;
        this.mState = state;
    }

    @Override
    public void run() {
        // The game id is read from the builder when the task runs, not when it is created.
        UuidWrapper.getNudid(mContext, mBuilder.getGameId(), mCallback, mState);
    }
}

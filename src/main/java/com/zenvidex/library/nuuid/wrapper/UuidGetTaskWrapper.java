/*
 * Serializes UUID lookups so that one runs at a time. append queues a request and, when nothing is
 * running, hands it to the subclass's issue. complete posts the result to a Handler, which calls
 * the caller's callback, clears the busy flag and issues the next queued request. append and the
 * Handler share the busy flag mQueueExecute and the task list. execute runs a UuidGetTask on a
 * single worker thread.
 */
package com.zenvidex.library.nuuid.wrapper;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.zenvidex.library.nuuid.IUuidInit;
import com.zenvidex.library.nuuid.UuidCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 具体抽象类
 */

public abstract class UuidGetTaskWrapper implements IUuidInit, ITaskState {

    protected final String TAG = UuidGetTaskWrapper.class.getSimpleName();

    private UuidBuilder mBuilder;
    // 队列，检测有无任务存在
    private List<TaskQueue> mTaskQueue = null;
    // 执行状态，是否有在执行的东西？　持有状态时可以添加队列，供之后能不停的操作
    private boolean mQueueExecute = false;
    // 队列处理处理Handler
    private HandlerQueue mQueueHandler;
    // 线程组
    private ExecutorService mThreadPoolExecutor;

    public UuidGetTaskWrapper() {
        mTaskQueue = new ArrayList<TaskQueue>();
        mQueueHandler = new HandlerQueue();
        // The underlying pool has one worker thread and room for 50 waiting tasks, so submitted
        // tasks run one after another in submission order.
        mThreadPoolExecutor = new FinalizableDelegatedExecutorService(
                new ThreadPoolExecutor(1, 1,
                        0L, TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<Runnable>(50)
                )
        );
    }

    /**
     * 取出队列
     */
    protected TaskQueue takeout() {
        TaskQueue mTaskQueueItem = null;
        // Removes the oldest entry, which gives first-in, first-out order; returns null when the
        // list is empty.
        if (!mTaskQueue.isEmpty()) {
            mTaskQueueItem = mTaskQueue.remove(0);
        }
        return mTaskQueueItem;
    }

    /**
     * 处理下一个状态
     */
    protected void dispose(TaskQueue mTaskQueueItem) {
        // A null item, from an empty queue, leaves the busy flag as it was, so the wrapper stays
        // idle until the next append.
        if (mTaskQueueItem != null) {
            mQueueExecute = true;
            issue(mTaskQueueItem.mContext, mTaskQueueItem.mBuilder, mTaskQueueItem.mCallBack);
        }
    }

    protected synchronized void execute(Context context, UuidBuilder builder, UuidCallback callback) {
        // Only the application context is handed to the task, not the context the caller passed
        // in.
        UuidGetTask mUuidGetTask = new UuidGetTask(context.getApplicationContext(), builder, callback, this);
        mThreadPoolExecutor.execute(mUuidGetTask);
    }

    /**
     * Only the first append while idle starts work. Later ones wait until a result frees the
     * queue. mBuilder keeps the most recent builder for reinject.
     */
    protected synchronized void append(Context context, UuidBuilder builder, UuidCallback callback) {
        TaskQueue mTaskQueueItem = new TaskQueue(context, builder, callback);
        mTaskQueue.add(mTaskQueueItem);
        mBuilder = builder;
        // 处理
        if (!mQueueExecute) {
            dispose(takeout());
        }
    }

    protected abstract void issue(Context context, UuidBuilder builder, UuidCallback callback);

    /**
     * 任务完成
     */
    @Override
    public void complete(UuidResult result) {
        // Posting to the Handler moves callback delivery off the calling thread and onto the
        // thread whose Looper the Handler is bound to.
        mQueueHandler.obtainMessage(0, result).sendToTarget();
    }

    @Override
    public void reinject(Context context) {
        if (mBuilder != null) {
            // Replays the most recently appended builder with applyPermission(false); does nothing
            // before the first append.
            mBuilder.applyPermission(false).inject(context);
        }
    }


    /**
     * Built without a Looper argument, so it binds to the Looper of the thread that constructs the
     * wrapper, and that thread must have one.
     */
    private class HandlerQueue extends Handler {

        @Override
        public void handleMessage(Message msg) {
            UuidResult result = (UuidResult) msg.obj;
            // Both handled states free the queue and issue the next item after the callback runs;
            // any other state value changes nothing.
            switch (result.state) {
                case 1: // 失败
                    if (result.callback != null) {
                        result.callback.onFailed(result.message);
                    }
                    mQueueExecute = false;
                    dispose(takeout());
                    break;
                case 0: // 成功
                    if (result.callback != null) {
                        result.callback.onSuccess(result.uuid);
                    }
                    mQueueExecute = false;
                    dispose(takeout());
                    break;
                default:
                    break;
            }
        }
    }
}

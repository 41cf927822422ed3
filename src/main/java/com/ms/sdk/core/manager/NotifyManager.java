/*
 * Bridges SDK-internal notifications to one app-supplied listener on the main thread. register
 * stores the listener and subscribes this singleton to MsldNotifyListener; notify posts each
 * message with a code below 4096 to the main Looper. unregister clears only the listener, so the
 * subscription stays in place and later messages are ignored.
 */
package com.ms.sdk.core.manager;

import android.os.Handler;
import android.os.Looper;

import com.ms.sdk.base.event.notify.IMsldNotify;
import com.ms.sdk.base.event.notify.MsldMessage;
import com.ms.sdk.base.event.notify.MsldNotifyListener;
import com.ms.sdk.core.callback.MSLDNotifyListener;

public class NotifyManager implements IMsldNotify {

    private Handler mainHandler;
    private MSLDNotifyListener notifyListener;

    private NotifyManager() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static NotifyManager get() {
        return SingleTonFifthInner.SINGLETON;
    }

    /**
     * Calling register again replaces the earlier listener.
     */
    public void register(MSLDNotifyListener notifyListener) {
        this.notifyListener = notifyListener;
        MsldNotifyListener.get().register(this);
    }

    public void unregister(){
        this.notifyListener = null;
    }

    @Override
    public void notify(final MsldMessage message) {
        // Messages with a code of 4096 or higher are never delivered, and none are delivered while
        // no listener is registered.
        if (notifyListener != null && message.code < 4096) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // notifyListener is read again when the task runs; if unregister ran in
                    // between, the message is dropped.
                    MSLDNotifyListener listener = notifyListener;
                    if (listener != null) {
                        listener.notify(message.code, message.msg, message.data);
                    }
                }
            });
        }
    }

    private static class SingleTonFifthInner {

        private static final NotifyManager SINGLETON = new NotifyManager();
    }
}

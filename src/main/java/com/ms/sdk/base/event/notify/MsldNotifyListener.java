/*
 * Process-wide registry of IMsldNotify observers, created lazily through a nested holder class.
 * MsldNotifyUpdata.post calls dispatch, which hands one message to every observer registered at
 * that moment.
 */
package com.ms.sdk.base.event.notify;

import com.ms.sdk.base.event.MsldObservable;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Process-wide registry of notify listeners; messages enter through MsldNotifyUpdata and fan out
 * here.
 */
public class MsldNotifyListener extends MsldObservable<IMsldNotify> {

    private MsldNotifyListener() {

    }

    private static class SingleTonFifthInner {
        private static final MsldNotifyListener SINGLETON = new MsldNotifyListener();
    }

    public static MsldNotifyListener get() {

        return SingleTonFifthInner.SINGLETON;
    }

    /**
     * 将通知分发给所有注册的监听者; 先复制列表, 监听者在回调里注册或反注册不会打断分发
     */
    protected void dispatch(MsldMessage message) {
        ArrayList<IMsldNotify> observers;
        // The snapshot is taken under the list's lock, and the callbacks run outside it. A
        // listener added or removed during dispatch therefore only affects the next message.
        synchronized (getObservers()) {
            observers = new ArrayList<>(getObservers());
        }
        Iterator<IMsldNotify> iterator = observers.iterator();
        while (iterator.hasNext()) {
            // An exception thrown by one observer propagates out of dispatch and skips the
            // observers after it.
            iterator.next().notify(message);
        }
    }
}

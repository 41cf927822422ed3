/*
 * Keeps a process-wide list of polling tasks in a lazily created singleton and forwards
 * strategy-change and stop requests to them. Tasks register themselves and unregister when they
 * quit. Both broadcasts walk a snapshot of the list, so callbacks can change the list while it is
 * being walked.
 */
package com.ms.sdk.plugin.payment.logic.polling.notify;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class PollingNotifyImpl {
    
    
    private List<IPollingNotify> notifis = Collections.synchronizedList(new ArrayList<>());
    
    public static PollingNotifyImpl get() {
        return SingleTonFifthInner.SINGLETON;
    }
    
    private static class SingleTonFifthInner {
        private static final PollingNotifyImpl SINGLETON = new PollingNotifyImpl();
    }
    
    
    public void regist(IPollingNotify observer) {
        if (observer == null) {
            return;
        }
        notifis.add(observer);
    }
    
    public void unRegist(IPollingNotify observer) {
        if (notifis.contains(observer)) {
            notifis.remove(observer);
        }
    }
    
    public boolean changeStrategy(String orderId, int from) {
        for (IPollingNotify observer : new ArrayList<>(notifis)) {
            // The loop stops at the first task that claims the order, so at most one task switches
            // strategy per call.
            if (observer.changeStrategy(orderId, from)) {
                return true;
            }
        }
        return false;
    }
    
    public void stop(String orderId) {
        // iterate over a copy: stopping a task unregisters it from the list
        Iterator<IPollingNotify> iterator = new ArrayList<>(notifis).iterator();
        while (iterator.hasNext()) {
            IPollingNotify observer = iterator.next();
            observer.stop(orderId);
            // Each observer is removed after the call, whether or not it matched orderId.
            notifis.remove(observer);
        }
    }
}

/*
 * Lazily created singleton whose post forwards each message to MsldNotifyListener.dispatch on the
 * caller's thread.
 */
package com.ms.sdk.base.event.notify;

/**
 * Public entry point for posting notifications; every message is passed to all registered
 * listeners.
 */
public class MsldNotifyUpdata {

    private static class SingleTonFifthInner {
        private static final MsldNotifyUpdata SINGLETON = new MsldNotifyUpdata();
    }

    public static MsldNotifyUpdata get() {

        return SingleTonFifthInner.SINGLETON;
    }

    private MsldNotifyUpdata() {

    }

    public void post(MsldMessage message) {
        // This returns only after every observer's notify has run, because dispatch calls them in
        // a plain loop.
        MsldNotifyListener.get().dispatch(message);
    }
}

/*
 * Single-method receiver; MsldNotifyListener calls notify once for each posted message.
 */
package com.ms.sdk.base.event.notify;

/**
 * 通知的接收者
 */
public interface IMsldNotify {

    void notify(MsldMessage message);
}

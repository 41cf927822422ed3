/*
 * Receives notifications as a code, a message and an arbitrary payload object.
 */
package com.ms.sdk.core.callback;

public interface MSLDNotifyListener {
    void notify(int code, String msg, Object object);
}

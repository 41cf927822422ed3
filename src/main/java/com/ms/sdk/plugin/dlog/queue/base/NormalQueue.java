/*
 * Queue implementation whose wake and sleep calls do nothing at all.
 */
package com.ms.sdk.plugin.dlog.queue.base;

public class NormalQueue implements IQueue {

    @Override
    public void wake() {

    }

    @Override
    public void sleep() {

    }
}

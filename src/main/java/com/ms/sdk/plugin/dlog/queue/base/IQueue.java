/*
 * Contract for queues that are started by wake and stopped by sleep.
 */
package com.ms.sdk.plugin.dlog.queue.base;

/**
 * Dlog队列接口定义
 */
public interface IQueue {

     void wake();

     void sleep();
}

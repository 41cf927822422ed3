package com.ms.sdk.plugin.dlog.queue.base;

/**
 * Dlog上报接口定义
 */
public interface IReport {
}

/*
 * Start and end hooks for a chain of dialogs that handle one task type.
 */
package com.ms.sdk.plugin.protocol.dialog.base;

public abstract class BaseAssembler<T extends BaseTask> {

    //任务开始的节点
    public abstract void init();

    //任务结束的节点
    public abstract void finish(T t);

}

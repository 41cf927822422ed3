/*
 * Contract for a flow controller: init starts the flow, and finish receives the task at the end of
 * a dialog chain.
 */
package com.ms.sdk.plugin.login.ledou.ui.base;

import com.ms.sdk.plugin.login.ledou.base.BaseTask;

public abstract class BaseAssembler<T extends BaseTask> {

    abstract public void init();

    abstract public void finish(T task);
}

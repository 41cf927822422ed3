/*
 * Callbacks that TimeCountTask invokes: started after start, resume after restart, pause after
 * pause, and complete when time runs out. Only started and complete must be implemented; the
 * others default to doing nothing.
 */
package com.ms.sdk.plugin.policy.timecount;

public abstract class TimeCountListener {

    /**
     * before start
     */
    protected void before(BaseTimeCountTask baseTimeCountTask) {

    }

    /**
     * just started
     */
    protected abstract void started(BaseTimeCountTask baseTimeCountTask);

    /**
     * task pause
     */
    protected void pause(BaseTimeCountTask baseTimeCountTask) {

    }

    /**
     * task restart
     */
    protected void resume(BaseTimeCountTask baseTimeCountTask) {

    }

    /**
     * task complete
     */
    protected abstract void complete(BaseTimeCountTask baseTimeCountTask);
}

/*
 * Turns every required and optional callback into a no-op, so a subclass can override only the
 * events it cares about.
 */
package com.ms.sdk.plugin.policy.timecount;

public class TimeCountSimpleListener extends TimeCountListener {
    @Override
    protected void started(BaseTimeCountTask baseTimeCountTask) {

    }

    @Override
    protected void pause(BaseTimeCountTask baseTimeCountTask) {

    }

    @Override
    protected void resume(BaseTimeCountTask baseTimeCountTask) {

    }

    @Override
    protected void complete(BaseTimeCountTask baseTimeCountTask) {

    }
}

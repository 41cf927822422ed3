/*
 * Base class for contact targets, with MsldLifecycles callbacks; notify does nothing unless a
 * subclass overrides it.
 */
package com.ms.sdk.ext.provider;

import com.ms.sdk.base.event.lifecycles.MsldLifecycles;
import com.ms.sdk.base.event.notify.IMsldNotify;
import com.ms.sdk.base.event.notify.MsldMessage;

public abstract class MsExtProvider extends MsldLifecycles
        implements IMsldNotify {
    @Override
    public void notify(MsldMessage msg) {

    }
}

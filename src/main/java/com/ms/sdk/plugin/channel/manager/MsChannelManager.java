/*
 * Holds the single registered IChannel in a lazily created singleton; register replaces any
 * earlier channel, and getIChannel returns null until the first registration.
 */
package com.ms.sdk.plugin.channel.manager;

import com.ms.sdk.plugin.channel.base.IChannel;

public class MsChannelManager {

    private IChannel iChannel;

    public void register(IChannel channel) {
        this.iChannel = channel;
    }

    public IChannel getIChannel() {
        return iChannel;
    }

    public static MsChannelManager get() {
        return SingleTonFifthInner.SINGLETON;
    }

    private static class SingleTonFifthInner {

        private static final MsChannelManager SINGLETON = new MsChannelManager();
    }
}

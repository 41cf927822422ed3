/*
 * Serializable base class for the bean types; it supplies a public no-argument constructor.
 */
package com.ms.sdk.plugin.payment.ledou.utilities.internal;

import java.io.Serializable;

/**
 * Description Bean类需要继承该类，因为考虑到序列化，所以不会做混淆。
 *
 */
public class ProguardObject implements Serializable {
    private static final long serialVersionUID = 5333240897773889642L;

    public ProguardObject() {
    }

}

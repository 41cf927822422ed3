/*
 * Deprecated contract that only exposes an integer flag through getFlag.
 */
package com.ms.sdk.base.router.facade.template;

@Deprecated
public interface IPolicy {
    int getFlag();
}

/*
 * Stand-in for the MSA OAID SDK (com.bun.miitmdid, a device identifier service that cannot be had here).
 * Compile-time surface only: MdidSdkHelper is absent, so MiitHelper finds no SDK and reports an empty OAID.
 */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}

/*
 * Stand-in for the MSA OAID SDK (com.bun.miitmdid, a device identifier service that cannot be had here).
 * Compile-time surface only: MdidSdkHelper is absent, so MiitHelper finds no SDK and reports an empty OAID.
 */
package com.bun.supplier;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}

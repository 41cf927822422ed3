/*
 * Adds RSA decryption to the base callback: data marked "RSA" is decrypted by MsRsaUtil, and any
 * other marker falls back to the unchanged pass-through.
 */
package com.ms.sdk.base.net.ms.callback;

import com.ms.sdk.base.utils.MsRsaUtil;

public abstract class MsRequestCallback<T> extends BaseRequestCallback<T> {

    private static final String ENCRYPT_RSA = "RSA";

    @Override
    protected String decrypt(String encrypt, String data) {

        if (ENCRYPT_RSA.equals(encrypt)) {
            return MsRsaUtil.decrypt(data);
        }

        return super.decrypt(encrypt, data);
    }
}

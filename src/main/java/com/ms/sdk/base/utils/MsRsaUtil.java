/*
 * Encrypts and decrypts strings with RSA/ECB/PKCS1Padding using Base64 key text that the static
 * initializer fetches once from SDKRouter's coreData/getPublicKey action. The key text is
 * Base64-decoded on every call before being passed to EncryptUtils.
 */
package com.ms.sdk.base.utils;

import android.util.Base64;

import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.utils.EncryptUtils;

/**
 * @Description: 公开利用rsa加密算法
 */
public class MsRsaUtil {
    //公钥，由coreData提供
    private static byte[] fileValue;

    static{

        // The action must return a non-null String when the class loads; otherwise the cast or
        // getBytes fails and class initialization fails with it.
        fileValue = ((String)SDKRouter.getInstance().syncAction(ApplicationCache.get(), "coreData/getPublicKey",null)).getBytes();

    }

    /**
     * 解密
     */
    public static String decrypt(String msg) {
        // Expects standard Base64 without line breaks.
        return decrypt(Base64.decode(msg, Base64.NO_WRAP));
    }

    private static String decrypt(byte[] content) {
        byte[] decryptContent = EncryptUtils.decryptRSA(content, Base64.decode(fileValue, Base64.NO_WRAP), true, "RSA/ECB/PKCS1Padding");
        return new String(decryptContent);
    }

    /**
     * 加密
     */
    public static String encrypt(String msg) {
        return encrypt(msg.getBytes());
    }


    private static String encrypt(byte[] content) {
        byte[] encryptContent = EncryptUtils.encryptRSA(content, Base64.decode(fileValue, Base64.NO_WRAP), true, "RSA/ECB/PKCS1Padding");
        // Output is URL-safe Base64 with no padding and no line breaks. Plaintext bytes use the
        // platform default charset in both directions.
        encryptContent = Base64.encode(encryptContent, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        return new String(encryptContent);
    }


}

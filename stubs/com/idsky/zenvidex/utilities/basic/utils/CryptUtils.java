/*
 * Stand-in for the maker's CryptUtils (cannot be had here), which scrambles the account fields the
 * login plug-in keeps in its local database. Here: AES with a key of this stand-in; strings are
 * kept as Base64. What this build writes, it reads back; a value that is not its cipher text
 * decrypts to null, so callers keep the plain value.
 */
package com.idsky.zenvidex.utilities.basic.utils;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptUtils {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static final byte[] KEY = "ms-stub-localkey".getBytes(UTF_8);

    public String encrypt(String plain) {
        byte[] out = encrypt(plain.getBytes(UTF_8));
        return out == null ? null : Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public byte[] encrypt(byte[] plain) {
        return run(Cipher.ENCRYPT_MODE, plain);
    }

    public String decrypt(String cipherText) {
        try {
            byte[] out = decrypt(Base64.decode(cipherText, Base64.NO_WRAP));
            return out == null ? null : new String(out, UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    public byte[] decrypt(byte[] cipherText) {
        return run(Cipher.DECRYPT_MODE, cipherText);
    }

    private static byte[] run(int mode, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(mode, new SecretKeySpec(KEY, "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }
}

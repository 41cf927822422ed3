/*
 * Offers an MD5 hex digest and RSA encryption or decryption of byte arrays. Both RSA directions
 * share one helper. It builds the key from its encoded form, then feeds the data through the
 * cipher in key-sized blocks, so inputs longer than one RSA block work. Every failure is caught
 * and reported through the return value instead of an exception.
 */
package com.ms.sdk.utils;

import java.io.ByteArrayOutputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 摘要与 RSA 加解密
 */
public class EncryptUtils {

    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * MD5，返回大写十六进制串；失败返回 ""
     */
    public static String encryptMD5ToString(String data) {
        // A null data throws inside the try and also ends as "".
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data.getBytes("UTF-8"));
            char[] out = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                // The nibble is masked after shifting because the byte is signed: 0xFF is -1, -1
                // >> 4 is still -1, and & 0x0F turns it into 15, so the pair is "FF"; 16 digest
                // bytes give 32 characters.
                out[i * 2] = HEX_DIGITS[(digest[i] >> 4) & 0x0F];
                out[i * 2 + 1] = HEX_DIGITS[digest[i] & 0x0F];
            }
            return new String(out);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * RSA 加密
     *
     * @param key            公钥（X.509）或私钥（PKCS#8）的编码
     * @param isPublicKey    key 是否为公钥
     * @param transformation 如 "RSA/ECB/PKCS1Padding"
     * @return 密文，失败返回 null
     */
    public static byte[] encryptRSA(byte[] data, byte[] key, boolean isPublicKey, String transformation) {
        return rsaTemplate(data, key, isPublicKey, transformation, Cipher.ENCRYPT_MODE);
    }

    /**
     * RSA 解密，参数同 encryptRSA；失败返回 null
     */
    public static byte[] decryptRSA(byte[] data, byte[] key, boolean isPublicKey, String transformation) {
        return rsaTemplate(data, key, isPublicKey, transformation, Cipher.DECRYPT_MODE);
    }

    private static byte[] rsaTemplate(byte[] data, byte[] key, boolean isPublicKey, String transformation, int mode) {
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            Key rsaKey = isPublicKey
                    ? keyFactory.generatePublic(new X509EncodedKeySpec(key))
                    : keyFactory.generatePrivate(new PKCS8EncodedKeySpec(key));
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(mode, rsaKey);
            // 超过一块的数据分块处理：密文块为模长，PKCS1 明文块为模长 - 11
            int keyBytes = ((RSAKey) rsaKey).getModulus().bitLength() / 8;
            // Example with a 2048-bit key: keyBytes is 256, so encryption takes 245-byte chunks
            // and 500 bytes become three 256-byte blocks, 768 bytes in all; decryption reads
            // 256-byte chunks back.
            int blockSize = mode == Cipher.ENCRYPT_MODE ? keyBytes - 11 : keyBytes;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Empty data skips the loop and returns an empty array, not null; null data throws
            // here and the method returns null.
            for (int offset = 0; offset < data.length; offset += blockSize) {
                out.write(cipher.doFinal(data, offset, Math.min(blockSize, data.length - offset)));
            }
            return out.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}

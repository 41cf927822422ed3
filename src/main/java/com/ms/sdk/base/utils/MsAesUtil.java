/*
 * Encrypts and decrypts UTF-8 strings with AES in CBC mode with PKCS5 padding, exchanging
 * ciphertext as Base64 without line breaks. The key is built once in the static initializer from
 * the app secret returned by SDKRouter's coreData/getAppSecret action. ApplicationCache must
 * therefore already hold the Context when the class is first used. Both methods build the IV from
 * the same constant, so a given plaintext and key always produce the same output.
 */
package com.ms.sdk.base.utils;

import android.util.Base64;

import com.ms.sdk.base.router.compiler.utils.TextUtils;
import com.ms.sdk.base.router.sdk.SDKRouter;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Ms加密算法
 */
public class MsAesUtil {

    //算法名称
    private static final String KEY_ALGORITHM = "AES";//128位 16字节
    // 加解密算法/模式/填充方式
    private static final String CIPHER_ECB_PKCS5 = "AES/CBC/PKCS5Padding";
    //CBC向量值
    private static final String IV_PARAMETER = "ed16b1f8a9e648d4";

    //密钥，由AppSecret生成
    private static byte[] _KEY;

    static {
        //静态代码块的方式获得AppSecret，不是每次使用时生成
        String secret = (String) SDKRouter.getInstance().syncAction(ApplicationCache.get(), "coreData/getAppSecret", null);
        // A null or empty secret leaves _KEY null. SecretKeySpec then throws, and both encrypt and
        // decrypt return null.
        if (!TextUtils.isEmpty(secret)) {
            // The key is always 16 characters, which for an ASCII secret means 16 bytes and
            // AES-128; longer secrets keep only their first 16 characters.
            if (secret.length()>=16) {
                try {
                    String substring = secret.substring(0, 16);
                    _KEY = substring.getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }else{
                // 不足补0
                int i = 16 - secret.length();
                // Short secrets are right-padded with the character 0: a 10-character secret gets
                // six zeros appended.
                StringBuffer buff = new StringBuffer();
                buff.append(secret);
                for (int x = 0; x < i; x++) {
                    buff.append("0");
                }
                try {
                    _KEY = buff.toString().getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 加密
     */
    public static String encrypt(String content) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(_KEY, KEY_ALGORITHM);
            IvParameterSpec ivParameterSpec = new IvParameterSpec(IV_PARAMETER.getBytes());
            Cipher cipher = Cipher.getInstance(CIPHER_ECB_PKCS5);
            cipher.init(Cipher.ENCRYPT_MODE,keySpec,ivParameterSpec);
            // Any failure, including a missing key, is printed and turned into a null return, so
            // callers must check the result.
            byte[] encrypted = cipher.doFinal(content.getBytes("UTF-8"));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解密方法
     */
    public static String decrypt(String content) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(_KEY, KEY_ALGORITHM);
            IvParameterSpec ivParameterSpec = new IvParameterSpec(IV_PARAMETER.getBytes());
            Cipher cipher = Cipher.getInstance(CIPHER_ECB_PKCS5);
            cipher.init(Cipher.DECRYPT_MODE,keySpec,ivParameterSpec);
            // Input must be Base64 as produced by encrypt. Bad padding or a different key throws,
            // and the method returns null.
            byte[] encrypted = cipher.doFinal(Base64.decode(content, Base64.NO_WRAP));
            return new String(encrypted,"UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}

/*
 * Static RSA helpers that take keys as Base64 (NO_WRAP) strings: private keys in PKCS#8 form and
 * public keys in X.509 form, the forms getPrivateKey and getPublicKey produce from an initKey map.
 * Each call rebuilds its key through KeyFactory and creates a fresh Cipher or Signature, so no
 * state is shared between calls. decrypt chains these for a payload stored as a JSON array of
 * Base64 RSA blocks, the layout ResourceLoader also reads.
 */
package com.ms.sdk.core.utils;

import android.util.Base64;

import java.net.URLDecoder;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

import org.json.JSONArray;
import org.json.JSONException;

public class RSACrypt {
	
	public static final String KEY_ALGORITHM = "RSA";

    public static final String SIGNATURE_ALGORITHM = "MD5withRSA";

    /**
     * Map keys that initKey writes and getPublicKey and getPrivateKey read.
     */
    private static final String PUBLIC_KEY = "RSAPublicKey";

    private static final String PRIVATE_KEY = "RSAPrivateKey";
    
    /**
     * Signs the raw bytes with the PKCS#8 private key and returns the signature as Base64 with no
     * line breaks.
     */
    public static String sign(byte[] data, String privateKey)
            throws Exception {
        byte[] keyBytes = Base64.decode(privateKey,Base64.NO_WRAP);
        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
        PrivateKey privateK = keyFactory.generatePrivate(pkcs8KeySpec);
        Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
        signature.initSign(privateK);
        signature.update(data);
        return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
    }
	
	/**
	 * Checks a Base64 signature against the data; a mismatch gives false, while a malformed key or
	 * signature throws.
	 */
	public static boolean verify(byte[] data, String publicKey, String sign)
            throws Exception {

        // 解密由base64编码的公钥
        byte[] keyBytes = Base64.decode(publicKey,Base64.NO_WRAP);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
        PublicKey publicK = keyFactory.generatePublic(keySpec);
        Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
        signature.initVerify(publicK);
        signature.update(data);
        return signature.verify(android.util.Base64.decode(sign, Base64.NO_WRAP));
    }
    

    /**
     * The Cipher is requested by the bare algorithm name, so mode and padding are the provider's
     * defaults.
     */
    public static byte[] decryptByPrivateKey(byte[] data, String key)
            throws Exception {
        // 对私钥解密
    	byte[] keyBytes = Base64.decode(key,Base64.NO_WRAP);
        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
        PrivateKey privateKey = keyFactory.generatePrivate(pkcs8KeySpec);

        Cipher cipher = Cipher.getInstance(keyFactory.getAlgorithm());
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        return cipher.doFinal(data);
    }

    /**
     * Requests PKCS#1 padding by name and uses the public key to recover data encrypted with the
     * matching private key.
     */
    public static byte[] decryptByPublicKey(byte[] data, String key)
            throws Exception {
        // 对公钥解密
        byte[] keyBytes = Base64.decode(key,Base64.NO_WRAP);
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
        PublicKey publicKey = keyFactory.generatePublic(x509KeySpec);

        Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, publicKey);
        return cipher.doFinal(data);
    }
    
    /**
     * For ["b1","b2"], each element is Base64-decoded and decrypted on its own, the results are
     * joined, and the joined text is URL-decoded. Any failure is printed and gives null.
     */
    public static String decrypt(String key,String ssss)
    {
    	String ret = null;
    	JSONArray jsonArray;
		try {
			jsonArray = new JSONArray(ssss);
			StringBuffer des = new StringBuffer();
			int len = jsonArray.length();
			for (int i = 0; i < len; i++) {
				byte[] s = RSACrypt.decryptByPublicKey(Base64.decode(jsonArray.getString(i),Base64.NO_WRAP),key);
				des.append(new String(s));
			}
			ret = URLDecoder.decode(des.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
    	
    	return ret;
    }
    
    /**
     * Input must fit in one RSA block for the key size; longer data has to be split into pieces,
     * as decrypt's array layout expects.
     */
    public static byte[] encryptByPublicKey(byte[] data, String key)
            throws Exception {
        // 得到公钥
    	byte[] keyBytes = Base64.decode(key,Base64.NO_WRAP);
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
        Key publicKey = keyFactory.generatePublic(x509KeySpec);

        // 对数据加密
        Cipher cipher = Cipher.getInstance(keyFactory.getAlgorithm());
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return cipher.doFinal(data);
    }

    /**
     * Transformation comes from the bare algorithm name, as in decryptByPrivateKey.
     */
    public static byte[] encryptByPrivateKey(byte[] data, String key)
            throws Exception {
        // 对密钥解密
        byte[] keyBytes = Base64.decode(key,Base64.NO_WRAP);
        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
        Key privateKey = keyFactory.generatePrivate(pkcs8KeySpec);

        // 对数据加密
        Cipher cipher = Cipher.getInstance(keyFactory.getAlgorithm());
        cipher.init(Cipher.ENCRYPT_MODE, privateKey);
        return cipher.doFinal(data);
    }

    /**
     * Throws if the map lacks the private key entry; the output is the PKCS#8 encoding that sign
     * and decryptByPrivateKey accept.
     */
    public static String getPrivateKey(Map<String, Object> keyMap)
            throws Exception {
        Key key = (Key) keyMap.get(PRIVATE_KEY);
        return Base64.encodeToString(key.getEncoded(),Base64.NO_WRAP);
    }

    /**
     * Output is the X.509 encoding that verify and the public-key methods accept.
     */
    public static String getPublicKey(Map<String, Object> keyMap)
            throws Exception {
        Key key = (Key) keyMap.get(PUBLIC_KEY);
        return Base64.encodeToString(key.getEncoded(),Base64.NO_WRAP);
    }

    /**
     * Generates a new 1024-bit pair and returns it as Key objects under the two constant names,
     * ready for the getters above.
     */
    public static Map<String, Object> initKey() throws Exception {
        KeyPairGenerator keyPairGen = KeyPairGenerator
                .getInstance(KEY_ALGORITHM);
        keyPairGen.initialize(1024);
        KeyPair keyPair = keyPairGen.generateKeyPair();
        // 公钥
        RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();
        // 私钥
        RSAPrivateKey privateKey = (RSAPrivateKey) keyPair.getPrivate();
        // Capacity 2 matches the two entries stored.
        Map<String, Object> keyMap = new HashMap<String, Object>(2);
        keyMap.put(PUBLIC_KEY, publicKey);
        keyMap.put(PRIVATE_KEY, privateKey);
        return keyMap;
    }
}

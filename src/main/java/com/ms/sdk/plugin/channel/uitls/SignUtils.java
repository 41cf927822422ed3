/*
 * Builds a lowercase MD5 request signature. signed sorts the parameter names, joins the non-null
 * values as key=value pairs separated by '&', appends the secret key with no separator and hashes
 * the result through md5. sortHashMap returns the same pairs reordered by key.
 */
package com.ms.sdk.plugin.channel.uitls;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class SignUtils {

	/**
	 * 使用 Map按key进行排序
	 * 
	 * @param signParams 待排序参数
	 * @return 按key排序后的参数
	 */
	public static HashMap<String, Object> sortHashMap(
			HashMap<String, Object> signParams) {
		// Null or empty input gives a new empty map. A single entry is returned as the same map
		// object.
		if (signParams == null || signParams.size() < 1) {
			return new HashMap<String, Object>();
		}
		if (signParams.size() == 1) {
			return signParams;
		}
		// LinkedHashMap keeps insertion order, so the sorted key order survives later iteration.
		HashMap<String, Object> tempMap = new LinkedHashMap<String, Object>();
		List<String> keyList = new ArrayList<String>(signParams.keySet());
		if (keyList.size() > 1) {
			Collections.sort(keyList);
		}
		for (String key : keyList) {
			tempMap.put(key, signParams.get(key));
		}
		return tempMap;
	}

	/**
	 * 生成签名
	 * 
	 * @param signParams 待签名参数
	 * @param securityKey 签名密钥
	 * @return 小写的MD5签名
	 */
	public static String signed(HashMap<String, Object> signParams,
			String securityKey) {
		if (signParams == null || signParams.size() < 1) {
			signParams = new HashMap<String, Object>();
		}
		List<String> keyList = new ArrayList<String>(signParams.keySet());
		if (keyList.size() > 1) {
			Collections.sort(keyList);
		}
		StringBuilder strBuilder = new StringBuilder();
		String valueStr = null;
		// Null values are left out entirely. For example, {b=2, a=1, c=null} with key K hashes
		// "a=1&b=2K".
		for (String key : keyList) {
			Object tempValue = signParams.get(key);
			valueStr = tempValue != null ? tempValue.toString() : null;
			if (valueStr != null) {
				strBuilder.append(key).append("=").append(valueStr).append("&");
			}
		}
		// 去掉末尾的 "&"
		if (strBuilder.length() > 0) {
			strBuilder.delete(strBuilder.length() - 1, strBuilder.length());
		}
		return md5(strBuilder.toString() + securityKey).toLowerCase();
	}

	/**
	 * 生成MD5
	 * 
	 * @param str 原文
	 * @return 十六进制的MD5值
	 */
	public static String md5(String str) {
		try {
			MessageDigest digest = java.security.MessageDigest
					.getInstance("MD5");
			byte[] result = digest.digest(str.getBytes());
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < result.length; i++) { // change the result to hex
														// format.
				int number = result[i] & 0xff;
				String str2 = Integer.toHexString(number);
				if (str2.length() == 1) {
					sb.append('0');
				}
				sb.append(str2);
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
		}
		// Reached only when the MD5 algorithm is unavailable.
		return null;
	}

}

/*
 * Builds a user-agent string of the form DearmSky/1.0(key:value;...) from OS and device fields in
 * Build, values cached in CacheMemoryUtils, the network type, the language and the current time.
 */
package com.ms.sdk.plugin.login.ledou.util;

import android.content.Context;
import android.os.Build;

import com.ms.sdk.utils.CacheMemoryUtils;
import com.ms.sdk.utils.NetworkUtils;
import com.ms.sdk.utils.TimeUtils;

public class UserAgentUtils {

	public static final String USER_AGENT = "user-agent";

	public static String getUseragent(Context context){
		StringBuffer useragent  = new StringBuffer();
		useragent.append("DearmSky");
		useragent.append("/");
		useragent.append("1.0");
		useragent.append("(");
		useragent.append("android:" + Build.VERSION.RELEASE+";");
		// The five cached entries are looked up by key at call time, so they only carry real
		// values if they were stored before this method runs.
		useragent.append("oauth_consumer_key:" +  CacheMemoryUtils.getInstance().get("oauth_consumer_key")+";");
		useragent.append("auth_game_type:2;");
		useragent.append("channel:" +  CacheMemoryUtils.getInstance().get("channel")+";");
		useragent.append("app_version:" +  CacheMemoryUtils.getInstance().get("app_version")+";");
		useragent.append("package:" + context.getPackageName()+";");
		useragent.append("sdk_version:"+ CacheMemoryUtils.getInstance().get("sdk_version")+";");
		useragent.append("network_type:"+ NetworkUtils.getNetworkType()+";");
		useragent.append("device_brand:" + Build.BRAND+";");
		useragent.append("device_model:" + Build.MODEL+";");
		useragent.append("device_id:" + CacheMemoryUtils.getInstance().get("device_id")+";");
		useragent.append("lang:" + LanguageUtil.getLanguage()+";");
		useragent.append("api_version:2;");
		// The last pair closes the parenthesis before its semicolon, so the string ends with ");"
		// rather than ";)".
		useragent.append("local_time:"+ TimeUtils.getNowString()+");");
		
		return useragent.toString();
	}

}

/*
 * Exposes SDK data to the router through IProvider methods that each take a Context and a Uri.
 * Most ignore the Uri and forward to DataWarehouse, so each call reads current values and nothing
 * is stored here. A few read query parameters: type selects the host variant, key and keys pick
 * warehouse entries, and key with value write one entry.
 */
package com.ms.sdk.core.provider;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;
import com.ms.sdk.base.router.facade.template.IProvider;
import com.ms.sdk.core._SdkCore;
import com.ms.sdk.core.bean.MSLDConfig;
import com.ms.sdk.core.manager.DataWarehouse;

import java.util.HashMap;
import java.util.Map;

public class DataProvider implements IProvider {

    public MSLDConfig getMSLDConfig(Context context, Uri uri) {
        return DataWarehouse.getMSLDConfig(context);
    }

    /**
     * Same config as getMSLDConfig serialized to JSON by beanToString; gives null when there is no
     * config or serialization throws.
     */
    public String getMSLDConfigString(Context context, Uri uri) {
        MSLDConfig config = DataWarehouse.getMSLDConfig(context);
        return beanToString(config);
    }

    public String getDeviceID(Context context, Uri uri) {
        return DataWarehouse.getDeviceID(context);
    }

    public String getAppID(Context context, Uri uri) {
        return DataWarehouse.getAppID(context);
    }

    public String getAppKey(Context context, Uri uri) {
        return DataWarehouse.getAppKey(context);
    }

    public String getAppSecret(Context context, Uri uri) {
        return DataWarehouse.getAppSecret(context);
    }

    public String getChannelID(Context context, Uri uri) {
        return DataWarehouse.getChannelID(context);
    }

    public String getChannelGroupID(Context context, Uri uri) {
        return DataWarehouse.getChannelGroupID(context);
    }

    public String getSdkVersion(Context context, Uri uri) {
        return DataWarehouse.getSdkVersion(context);
    }

    public String getAppVersion(Context context, Uri uri) {
        return DataWarehouse.getAppVersion(context);
    }

    public int getEnvMode(Context context, Uri uri) {
        return DataWarehouse.getEnvMode(context);
    }

    public String getQQAppID(Context context, Uri uri) {
        return DataWarehouse.getQQAppID(context);
    }

    public String getWxAppID(Context context, Uri uri) {
        return DataWarehouse.getWxAppID(context);
    }

    public String getWxAppSecret(Context context, Uri uri) {
        return DataWarehouse.getWxAppSecret(context);
    }

    public String getPublicKey(Context context, Uri uri) {
        return DataWarehouse.getPublicKey(context);
    }

    public String getChannelSdkParam(Context context, Uri uri) {
        return DataWarehouse.getChannelSdkParam(context);
    }

    public String getChannelIdentifier(Context context, Uri uri) {
        return DataWarehouse.getChannelIdentifier(context);
    }

    /**
     * Only the exact value "pure" picks the pure host; a missing or different type falls back to
     * the default host.
     */
    public String getMsHost(Context context, Uri uri) {
        String type = uri.getQueryParameter("type");
        if (type != null && type.equals("pure")) {
            return DataWarehouse.getMsHostPure(context);
        }
        return DataWarehouse.getMsHost(context);
    }

    public String getCompanyEntity(Context context, Uri uri) {
        return DataWarehouse.getCompanyEntity(context);
    }

    /**
     * Ignores both arguments and returns the Activity held by _SdkCore.
     */
    public Activity getActivity(Context context, Uri uri) {
        return _SdkCore.get().getActivity();
    }

    /**
     * Reads the single entry named by the "key" query parameter.
     */
    public Object get(Context context, Uri uri) {
        return DataWarehouse.get(context, uri.getQueryParameter("key"));
    }

    /**
     * Turns the "keys" parameter into a list: "[a, b]" loses its brackets and spaces, becomes
     * "a,b", and splits into a and b, each looked up separately. A repeated name maps to one
     * entry.
     */
    public Map<String, Object> getMap(Context context, Uri uri) {
        Map<String, Object> objectMap = new HashMap<>();
        String keysS = uri.getQueryParameter("keys").replace("[", "").replace("]", "").replaceAll(" ", "");
        String[] keyList = keysS.split(",");

        for (String key : keyList) {
            objectMap.put(key, DataWarehouse.get(context, key));
        }
        return objectMap;
    }

    /**
     * Stores the "key"/"value" query parameters as strings and always returns true.
     */
    public Object save(Context context, Uri uri) {
        DataWarehouse.save(uri.getQueryParameter("key"), uri.getQueryParameter("value"));
        return true;
    }

    /**
     * Does nothing, because every method reads DataWarehouse on each call.
     */
    @Override
    public void load(Context context) {
    }

    /**
     * Null in, or any Gson exception, gives null rather than a JSON string.
     */
    private String beanToString(MSLDConfig mSLDConfig) {
        if (mSLDConfig != null) {
            try {
                return new Gson().toJson(mSLDConfig);
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }
}

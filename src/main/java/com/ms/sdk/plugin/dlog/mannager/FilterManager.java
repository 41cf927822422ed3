/*
 * Decides which log types and custom events are filtered and whether heartbeats stay enabled,
 * using the config entry that matches the game's app key, and also loads report domain overrides.
 * init first applies the config cached on disk. It then requests the remote config, which on
 * success is applied and overwrites the cache. Finally it reads domain overrides from a bundled
 * file into UrlConsts. The filter lists only grow, because each parse appends the matching entry's
 * lists, so the cached and the fresh config add up.
 */
package com.ms.sdk.plugin.dlog.mannager;

import android.text.TextUtils;

import com.ms.sdk.base.gson.custom.MSGson;
import com.ms.sdk.base.utils.ApplicationCache;
import com.ms.sdk.base.utils.MsFileUtil;
import com.ms.sdk.plugin.dlog.callback.DlogCallBack;
import com.ms.sdk.plugin.dlog.data.UrlConsts;
import com.ms.sdk.plugin.dlog.modle.ConfigBean;
import com.ms.sdk.plugin.dlog.utils.ContextCache;
import com.ms.sdk.plugin.dlog.utils.DlogRequest;
import com.ms.sdk.plugin.dlog.utils.FileUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FilterManager {
    private static final String productsFilePath = "config/dlogConfig";

    private List<String> mLogtypeFilter = new ArrayList<>();
    private List<String> mCustomeventFilter = new ArrayList<>();
    private boolean isEnableHeartBeat = true;

    private static class SingleTonFifthInner {
        private static FilterManager SINGLETON = new FilterManager();
    }

    public static FilterManager getInstance() {
        return FilterManager.SingleTonFifthInner.SINGLETON;
    }

    private FilterManager() {
    }

    public void init(final String gameAppkey) {
        handleConfig(gameAppkey);
        handleDomain();
    }

    private void handleConfig(final String gameAppkey) {
        // The copy cached from the last successful download lets the filters apply before the
        // network answers.
        String result = MsFileUtil.readMsFile2String(ApplicationCache.get(), productsFilePath);
        if (!TextUtils.isEmpty(result)) {
            parseConfig(gameAppkey, result);
        }
        // The request is asynchronous and failures are ignored, so the cached or empty filters
        // stay in place. The config URL follows the environment mode, so develop mode reads a
        // separate config.
        DlogRequest.get(ContextCache.get(), UrlConsts.getConfigUrl(), null, new DlogCallBack<String>() {
            @Override
            public void onSuccess(String s, String response) {
                // Parsed before saving. The response is saved even if parsing fails or finds no
                // matching entry.
                parseConfig(gameAppkey, response);
                MsFileUtil.saveFileFromString(ApplicationCache.get(), productsFilePath, response);
            }

            @Override
            public void onFail(int errorCode, String errorMsg, Object object) {
            }
        });
    }

    private void handleDomain() {
        String result = FileUtil.readFile(ContextCache.get(), "dlog/dlogConfig.txt");
        // Malformed content throws JSONException, which is printed and leaves the domains
        // unchanged.
        try {
            JSONObject jsonObject = new JSONObject(result);
            // optString with a null fallback returns null for an absent key, and updateDomain
            // treats null as no change.
            String devDomain = jsonObject.optString("devDomain", null);
            String testDomain = jsonObject.optString("testDomain", null);
            String domain = jsonObject.optString("domain", null);
            UrlConsts.updateDomain(devDomain, testDomain, domain);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized because it runs both from init and from the request callback, and both paths
     * append to the same lists.
     */
    private synchronized void parseConfig(String gameAppkey, String content) {
        if (TextUtils.isEmpty(gameAppkey) || TextUtils.isEmpty(content)) {
            return;
        }
        try {
            ConfigBean config = MSGson.newGson().fromJson(content, ConfigBean.class);
            // Only the first entry whose gameappkey matches is used, because the loop breaks after
            // it. A config with no entry list throws inside the loop and is caught below.
            for (ConfigBean.Config configChild : config.config) {
                if (!gameAppkey.equals(configChild.getGameappkey())) {
                    continue;
                }
                if (configChild.getLogtype_filter() != null) {
                    mLogtypeFilter.addAll(configChild.getLogtype_filter());
                }
                if (configChild.getCustomevent_filter() != null) {
                    mCustomeventFilter.addAll(configChild.getCustomevent_filter());
                }
                // Heartbeats are switched off once heart_beat appears among the log types, and
                // nothing here switches them back on.
                if (mLogtypeFilter.contains("heart_beat")) {
                    isEnableHeartBeat = false;
                }
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks membership in the accumulated log-type list, so duplicates from repeated parses do
     * not change the answer.
     */
    public boolean logTypeFilter(String type) {
        return mLogtypeFilter.contains(type);
    }

    public boolean customeventFilter(String customEvent) {
        return mCustomeventFilter.contains(customEvent);
    }

    public boolean enableHeartBeat() {
        return isEnableHeartBeat;
    }
}

/*
 * Loads SDK parameters from three JSON asset files in parallel and merges each non-empty result
 * into the shared ParamsWrapper store. parse hands one task per file to a thread pool, then blocks
 * on a latch until every task has finished. It reports success only if all three tasks succeed.
 * The SDK and company tasks prefer a "_door" variant of their asset when it exists. The main
 * config task also reconciles with a cached copy: when the channel identifier matches the cache,
 * the cached channel id and group id override the asset values; otherwise the asset text replaces
 * the cache.
 */
package com.ms.sdk.core.data;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.utils.MsFileUtil;
import com.ms.sdk.core.manager.ResourceLoader;
import com.ms.sdk.utils.ResourceUtils;
import com.ms.sdk.utils.ThreadPoolUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * @description: 读取assets中的配置文件信息
 */
public class MsConfig {
    private static String TAG = "core-" + MsConfig.class.getSimpleName();

    /**
     * 渠道数据相关的key
     */
    private static final String CHANNEL_IDENTIFIER = "channel_identifier";
    /**
     * Keys whose values can be replaced from the cached copy when both copies carry the same
     * channel_identifier.
     */
    private static final String MS_CHANNEL_ID = "ms_channel_id";
    private static final String MS_CHANNEL_GROUP_ID = "ms_channel_group_id";

    /**
     * The file name is reused for the cache path "config/msConfig.json", read and written through
     * MsFileUtil.
     */
    private static String configFileName = "msConfig.json";
    private static String configFilePath = "msld/config/" + configFileName;
    /**
     * Each task first probes for this path with "_door" appended and falls back to the plain path.
     */
    private static final String sdkConfigFilePath = "msld/config/msSdkConfig";
    private static final String companyfigFilePath = "msld/config/msCompanyConfig";

    /**
     * Blocks the calling thread until all three tasks return. Tasks write into ParamsWrapper
     * independently, so values from tasks that succeeded stay in the store even when parse returns
     * false. If files share a key, the task that finishes last wins.
     */
    public static boolean parse(Context context) {
        List<ParseTask> parseTasks = new ArrayList<>();
        parseTasks.add(new MsConfigParseTask());
        parseTasks.add(new MsSdkConfigParseTask());
        parseTasks.add(new MsCompanyConfigParseTask());

        // One count per task; each runnable counts down once after its parse returns, and every
        // parse here catches its own exceptions.
        final CountDownLatch countDownLatch = new CountDownLatch(parseTasks.size());

        // Single-element array so the anonymous runnables can clear the flag. Tasks only ever
        // write false, so one failure makes the result false. Writes made before countDown are
        // visible once await returns.
        final boolean[] parseSuccess = {true};

        for (final ParseTask task : parseTasks) {
            ThreadPoolUtil.get().execute(new Runnable() {
                @Override
                public void run() {
                    boolean result = task.parse(context);
                    if (!result) {
                        parseSuccess[0] = false;
                    }
                    countDownLatch.countDown();
                }
            });
        }

        // If interrupted, the wait ends early and the flag is returned as it stands, possibly
        // before every task has reported.
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return parseSuccess[0];
    }

    /**
     * 判断assets目录下面是否存在名为fileName的文件
     *
     * @param fileName 文件名
     */
    private static boolean isExistAssetsFile(Context context, String fileName) {
        // Existence is tested by opening the asset, so any IOException, not only a missing file,
        // counts as absent.
        AssetManager assetManager = context.getAssets();
        try {
            assetManager.open(fileName);
            MSLog.d(TAG, fileName + "文件存在！！！！");
            return true;
        } catch (IOException e) {
            MSLog.d(TAG, fileName + ":" + e.toString());
            MSLog.d(TAG, fileName + "不存在！");
            return false;
        }
    }

    //公司加载参数
    private static class MsCompanyConfigParseTask implements ParseTask {
        /**
         * Reads the "_door" company file if present, else the plain one. It succeeds only when the
         * JSON parses to a non-empty map, whose entries are then merged into ParamsWrapper. A JSON
         * null or an empty object returns false, and read or parse errors are caught and also
         * return false.
         */
        @Override
        public boolean parse(Context context) {
            String doorPath = companyfigFilePath + "_door";
            try {
                String result = ResourceUtils.readAssets2String(context, isExistAssetsFile(context, doorPath) ? doorPath : companyfigFilePath);
                MSLog.d("CORE", "读取msCompanyConfig文件成功:" + result);
                Gson gson = new Gson();
                // Untyped Gson parsing turns JSON numbers into Double, so a value written as 3 is
                // stored as 3.0.
                HashMap map = gson.fromJson(result, HashMap.class);
                if (map != null && map.size() != 0) {
                    ParamsWrapper.get().putAll(map);
                    MSLog.d("CORE", "msCompanyConfig文件解析成功");
                    return true;
                }
                MSLog.d("CORE", "msCompanyConfig文件解析失败,数据为空");
            } catch (Exception e) {
                MSLog.d("CORE", "msCompanyConfig文件解析失败:" + e.toString());
                e.printStackTrace();
            }
            return false;
        }
    }

    //sdk加载参数
    private static class MsSdkConfigParseTask implements ParseTask {
        /**
         * Same flow as the company task, applied to msSdkConfig and its "_door" variant.
         */
        @Override
        public boolean parse(Context context) {
            String doorPath = sdkConfigFilePath + "_door";
            try {
                String result = ResourceUtils.readAssets2String(context, isExistAssetsFile(context, doorPath) ? doorPath : sdkConfigFilePath);
                MSLog.d("CORE", "读取msSdkConfig文件成功:" + result);
                Gson gson = new Gson();
                HashMap map = gson.fromJson(result, HashMap.class);
                if (map != null && map.size() != 0) {
                    ParamsWrapper.get().putAll(map);
                    MSLog.d("CORE", "sdkConfig文件解析成功");
                    return true;
                }
                MSLog.d("CORE", "msSdkConfig文件解析失败,数据为空");
            } catch (Exception e) {
                MSLog.d("CORE", "sdkConfig文件解析失败:" + e.toString());
                e.printStackTrace();
            }
            return false;
        }
    }

    /**
     * Parses the msConfig asset, then reconciles it with the cached copy before merging the final
     * map into ParamsWrapper. When there is no cache, a channel_id from ResourceLoader can
     * override ms_channel_id, and the result is cached for the next run.
     */
    private static class MsConfigParseTask implements ParseTask {
        @Override
        public boolean parse(Context context) {
            String result;
            Gson gson;
            HashMap map;
            try {
                gson = new Gson();
                result = ResourceUtils.readAssets2String(configFilePath);
                // If the asset holds no JSON, map is null and the task ends up returning false,
                // either through the null check below or through the outer catch.
                map = gson.fromJson(result, HashMap.class);
                String relativeCacheFilePath = "config" + File.separator + configFileName;
                // Empty text means there is no cached copy yet, which sends control to the else
                // branch below.
                String cacheFileResult = MsFileUtil.readMsFile2String(context, relativeCacheFilePath);
                if (!TextUtils.isEmpty(cacheFileResult)) {
                    HashMap cacheConfigMap = gson.fromJson(cacheFileResult, HashMap.class);
                    //对比assets中与缓存中的channel_identifier是否一致,一致则使用缓存中的渠道参数,否则将assets中的内容缓存
                    boolean sameChannelFlag = false;
                    // Both maps must contain the key; if either lacks it, the channels count as
                    // different and the cache is overwritten.
                    if (map.containsKey(CHANNEL_IDENTIFIER) && cacheConfigMap.containsKey(CHANNEL_IDENTIFIER)) {
                        String configMapChannelIdentifierValue = (String) map.get(CHANNEL_IDENTIFIER);
                        String cacheMapChannelIdentifierValue = (String) cacheConfigMap.get(CHANNEL_IDENTIFIER);
                        MSLog.d("CORE", "当前config的" + CHANNEL_IDENTIFIER + ":" + configMapChannelIdentifierValue);
                        MSLog.d("CORE", "缓存config的" + CHANNEL_IDENTIFIER + ":" + cacheMapChannelIdentifierValue);
                        if (configMapChannelIdentifierValue.equals(cacheMapChannelIdentifierValue)) {
                            sameChannelFlag = true;
                        }
                    }
                    // Example: asset and cache both have channel_identifier "a", and the cache has
                    // ms_channel_id "x", so map takes "x". A value is replaced only when both maps
                    // hold its key. The cache file is not rewritten on this path.
                    if (sameChannelFlag) {
                        MSLog.d("CORE", "本地config文件内容不为空,且对比后需要使用缓存数据");
                        //使用缓存中的 ms_channel_id  ms_channel_group_id 替换 本地config的参数值
                        if (map.containsKey(MS_CHANNEL_ID) && cacheConfigMap.containsKey(MS_CHANNEL_ID)) {
                            map.put(MS_CHANNEL_ID, cacheConfigMap.get(MS_CHANNEL_ID));
                        }
                        if (map.containsKey(MS_CHANNEL_GROUP_ID) && cacheConfigMap.containsKey(MS_CHANNEL_GROUP_ID)) {
                            map.put(MS_CHANNEL_GROUP_ID, cacheConfigMap.get(MS_CHANNEL_GROUP_ID));
                        }

                    } else {
                        MSLog.d("CORE", "本地config文件内容不为空,对比后不需要使用缓存数据,将config内容缓存到本地");
                        // Writes the raw asset text over the cache, so the next run sees matching
                        // identifiers and keeps the values now in the asset.
                        MsFileUtil.saveFileFromString(context, relativeCacheFilePath, result);
                    }
                } else {
                    // The resource channel_id is added even when the asset lacked ms_channel_id,
                    // and the map is re-serialized so that the cached copy includes it. If this
                    // block throws, the original asset text is cached instead.
                    try {
                        //获取 resource资源文件 中数据
                        ResourceLoader defaults = ResourceLoader.getDefault(context);
                        String res_result = defaults.getConfig("channel_id");
                        MSLog.d(TAG, "unify sdk channel id ：" + res_result);

                        if (!TextUtils.isEmpty(res_result)) {
                            map.put(MS_CHANNEL_ID, res_result);
                        }
                        // Re-serializing keeps Gson's Double form for numbers, so a cached integer
                        // such as 3 is written back as 3.0.
                        result = gson.toJson(map, HashMap.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    MSLog.d("CORE", "本地config文件内容为空，进行缓存");
                    MsFileUtil.saveFileFromString(context, relativeCacheFilePath, result);
                }

                // Merges the possibly adjusted map; its keys overwrite any equal keys already in
                // the store.
                if (map != null && map.size() != 0) {
                    ParamsWrapper.get().putAll(map);
                    MSLog.d("CORE", "config文件解析成功");
                    return true;
                }
                MSLog.d("CORE", "config文件解析失败,数据为空");
            } catch (Exception e) {
                MSLog.d("CORE", "config文件解析失败:" + e.toString());
                e.printStackTrace();
            }
            return false;
        }
    }

    //在配置参数的载入文件操作中，对于任务的抽象
    private interface ParseTask {
        /**
         * Each implementation here reports failure by returning false rather than throwing, and
         * returns true only after storing a non-empty map.
         */
        boolean parse(Context context);
    }
}

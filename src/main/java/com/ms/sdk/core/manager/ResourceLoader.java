/*
 * Reads text assets from the APK, caches them, and turns some of them into string lookup tables.
 * Construction loads the RSA key table first and then two config assets. Each config asset may be
 * RSA-encrypted, Des-encrypted or plain JSON, and all of their keys are merged into one map that
 * getConfig serves. Plugin configs are parsed on demand into one map per asset name. All asset
 * text passes through readFile, and every lookup returns an empty string rather than null when a
 * key or a load is missing.
 */
package com.ms.sdk.core.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.ms.sdk.core.utils.Des;
import com.ms.sdk.core.utils.RSACrypt;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton; the maps below are filled from assets and are never cleared.
 */
public class ResourceLoader {
    /**
     * Lock object for the one-time creation in getDefault.
     */
    private static final byte[] SYN = new byte[0];
    private Context mAppContext;
    /**
     * Merged key/value pairs from both config assets, written only while the constructor runs.
     */
    private HashMap<String, String> mConfigs = new HashMap<>();
    /**
     * Cache of asset text keyed by file name; assets that could not be opened are cached as an
     * empty string.
     */
    private ConcurrentHashMap<String, String> mFileStrings = new ConcurrentHashMap<>();
    /**
     * One map per plugin asset, keyed by the asset name that was passed to loadPluginConfig.
     */
    private ConcurrentHashMap<String, ConcurrentHashMap<String, String>> mPluginsConfigs = new ConcurrentHashMap<>();
    /**
     * Pairs from RSA_config.txt; readConfig looks up "publicKey" here.
     */
    private HashMap<String, String> mRSAConfigs = new HashMap<>();
    private static ResourceLoader sLoader ;
    /**
     * Key string for the Des fallback in readConfig, built once by the static block below.
     */
    private static	 StringBuilder  sKey = new StringBuilder();

    static{
        // Builds a fixed string from appends, one delete and computed numbers, so sKey holds the
        // same value on every run.
        sKey.append("i");
        sKey.append("xd")
                .delete(1, 2)
                .append("re")
                .append("am")
                .append("s")
                .append("ky")
                .append((int)Math.pow(2, 3)+12)
                .append((int)Math.log(1))
                .append((int)Math.sqrt(81))
                .append("110");
    }

    /**
     * Returns the single instance and builds it on the first call; only the first caller's context
     * is used.
     */
    public static ResourceLoader getDefault(Context context){
        if (sLoader == null){
            synchronized (SYN) {
                if (sLoader == null){
                    // Keeps the application context so that the singleton does not hold on to an
                    // Activity.
                    sLoader = new ResourceLoader(context.getApplicationContext());
                }
            }
        }
        return sLoader;
    }

    private ResourceLoader(Context context) {
        mAppContext = context;
        // Must run before initSkynetConfig, because readConfig needs the public key from
        // mRSAConfigs to try RSA decryption.
        initRSAConfig();
        initSkynetConfig();
    }

    private void initSkynetConfig(){
        // The second asset is read last, so its values replace those of the first for duplicate
        // keys.
        readConfig("ids_config.txt");
        readConfig("ids_zenvidex_config.txt");
    }

    /**
     * Tries three formats in turn: RSA blocks, then Des blocks, then plain JSON. Keys that one
     * attempt put into mConfigs before it failed stay there.
     */
    private void readConfig(String configName){
        String configs = readFile(configName);
        if (! TextUtils.isEmpty(configs)){
            try {
                JSONArray jsonArray = new JSONArray(configs);
                // If the RSA table has no "publicKey", this is an empty string, building the key
                // fails, and control passes to the Des attempt.
                String key = getRSAConfig("publicKey");
                StringBuffer des = new StringBuffer();
                int len = jsonArray.length();
                for (int i = 0; i < len; i++) {
                    // Each array element is one Base64 RSA block decrypted on its own, since a
                    // single RSA operation handles only one block.
                    byte[] s = RSACrypt.decryptByPublicKey(Base64.decode(jsonArray.getString(i),Base64.NO_WRAP),key);
                    des.append(new String(s));
                }
                // URL-decoding runs on the joined text, so percent escapes that span a block
                // boundary are rebuilt before decoding.
                String jsonReault = URLDecoder.decode(des.toString());
                JSONObject jsonObject = new JSONObject(jsonReault);
                Iterator iterator = jsonObject.keys();
                while (iterator.hasNext())
                {
                    String k = iterator.next().toString();
                    mConfigs.put(k,jsonObject.getString(k));
                }
            } catch (Exception e) {
                // Any failure above, whether from the key, the decryption or the JSON, leads here
                // and the same array is reinterpreted as Des-encrypted chunks.
                try {
                    JSONArray jsonArray = new JSONArray(configs);
                    StringBuffer des = new StringBuffer();
                    int len = jsonArray.length();
                    for (int i = 0; i < len; i++) {
                        String s = jsonArray.getString(i);
                        des.append(Des.decode(sKey.toString(),s));
                    }
                    String jsonReault = URLDecoder.decode(des.toString(),"utf-8");
                    JSONObject jsonObject = new JSONObject(jsonReault);
                    Iterator iterator = jsonObject.keys();
                    HashMap<String, String> map =  mConfigs;
                    while (iterator.hasNext())
                    {
                        String k = iterator.next().toString();
                        map.put(k,jsonObject.getString(k));
                    }
                } catch (Exception  e1) {
                    // Last attempt treats the asset as a plain JSON object; if that also fails,
                    // mConfigs keeps whatever was added so far.
                    try {
                        JSONObject jsonObject = new JSONObject(configs);
                        Iterator iterator = jsonObject.keys();
                        HashMap<String, String> map =  mConfigs;
                        while (iterator.hasNext())
                        {
                            String k = iterator.next().toString();
                            map.put(k,jsonObject.getString(k));
                        }
                    } catch (JSONException e2) {

                    }
                }
            }
        }
    }

    /**
     * Missing keys give an empty string, so callers cannot tell an absent key from one set to an
     * empty value.
     */
    public String getConfig(String key){
        String ret = mConfigs.get(key);
        if (ret == null){
            ret = "";
        }
        return ret;
    }

    /**
     * Parses a plain JSON object asset into its own map; a failed read or a parse error stores
     * nothing.
     */
    public void loadPluginConfig(String file){
        String content = readFile(file);
        // readFile returns an empty string rather than null on every failure path, which this
        // check relies on.
        if (!content.equals("")){
            ConcurrentHashMap<String, String> ConcurrentHashMap = null;
            try {
                JSONObject jsonObject = new JSONObject(content);
                Iterator iterator = jsonObject.keys();
                while (iterator.hasNext())
                {
                    // The map is created lazily, so an asset holding "{}" registers no entry and
                    // getPluginConfig then returns an empty string.
                    if (ConcurrentHashMap == null){
                        ConcurrentHashMap = new ConcurrentHashMap<String, String>();
                    }
                    String k = iterator.next().toString();
                    ConcurrentHashMap.put(k,jsonObject.getString(k));
                }
                if (ConcurrentHashMap != null){
                    // Loading the same file again replaces its earlier map.
                    mPluginsConfigs.put(file,ConcurrentHashMap);
                }
            } catch (JSONException e) {
            }
        }
    }

    /**
     * Empty string both when the plugin asset was never loaded and when the key is absent.
     */
    public String getPluginConfig(String jsonName, String key){
        ConcurrentHashMap<String, String> jsonObject = mPluginsConfigs.get(jsonName);
        if (jsonObject == null) {
            return "";
        } else {
            String ret = jsonObject.get(key);
            return ret == null ? "" : ret;
        }
    }

    /**
     * Synchronized so that only one thread opens and caches an asset at a time; cached names
     * return at once.
     */
    public synchronized String readFile(String filename){
        if (TextUtils.isEmpty(filename)){
            return "";
        }
        String fileContent = mFileStrings.get(filename);
        if (fileContent != null){
            return fileContent;
        }
        InputStream in = null;
        ByteArrayOutputStream out = null;
        try {
            in = mAppContext.getAssets().open(filename);
            byte[] buffer = new byte[1024];
            int i = in.read(buffer);
            out = new ByteArrayOutputStream(1024);
            String content = "";
            // read returns -1 at end of stream, which ends the loop.
            while (i > 0) {
                out.write(buffer, 0, i);
                i = in.read(buffer);
            }
            // Bytes are turned into text with the platform default charset.
            content = out.toString();
            mFileStrings.put(filename,content);
            return content;
        } catch (IOException e) {
            //ignore
        } finally {
            if (in != null){
                try {
                    in.close();
                } catch (IOException e) {
                    //ignore
                }
            }
            if (out != null){
                try {
                    out.close();
                } catch (IOException e) {
                    //ignore
                }
            }
        }
        // A failed open is cached as an empty string, so later calls for this name return it
        // without trying the asset again.
        mFileStrings.put(filename,"");
        return "";
    }

    /**
     * Reads a plain JSON object; on a parse error the table stays empty and only a stack trace is
     * printed.
     */
    private void initRSAConfig()
    {
        String content = readFile("RSA_config.txt");
        if (!content.equals("")){
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(content);
                Iterator iterator = jsonObject.keys();
                while (iterator.hasNext())
                {
                    String k = iterator.next().toString();
                    mRSAConfigs.put(k,jsonObject.getString(k));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns an empty string for a missing key, which makes readConfig's RSA attempt fail.
     */
    public String getRSAConfig(String key){
        String ret = mRSAConfigs.get(key);
        if (ret == null){
            ret = "";
        }
        return ret;
    }
}

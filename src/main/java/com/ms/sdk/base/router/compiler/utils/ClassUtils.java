/*
 * Produces the class names the router loads route tables from, in one of two ways. One way scans
 * every dex in the base and split APKs for a name prefix. The other reads a newline-separated list
 * from assets. The scan returns an unordered set and swallows per-file errors, while the assets
 * read keeps file order and lets an IOException reach the caller.
 */
package com.ms.sdk.base.router.compiler.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.ms.sdk.base.log.MSLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import dalvik.system.DexFile;

/**
 * 查找路由表类名: 扫描 apk 的 dex，或读取 assets 中的类名清单
 */
public class ClassUtils {
    private static final String TAG = "ARouter::ClassUtils";

    /**
     * 扫描应用的 dex 文件，返回包名以 packageName 开头的所有类名。
     * A dex that cannot be opened is logged and skipped, so the result may be empty.
     */
    public static Set<String> getFileNameByPackageName(Context context, String packageName) {
        // A HashSet leaves the later loading order undefined, and a class found in several APKs
        // appears only once.
        Set<String> classNames = new HashSet<>();
        for (String path : getSourcePaths(context)) {
            DexFile dexFile = null;
            try {
                // Throwable is caught so that even an error opening one APK only logs and moves on
                // to the next path.
                dexFile = new DexFile(path);
                Enumeration<String> entries = dexFile.entries();
                while (entries.hasMoreElements()) {
                    String className = entries.nextElement();
                    // This is a plain text prefix test, so "a.b.routes" also matches
                    // "a.b.routesExtra.X" unless the prefix ends with a dot.
                    if (className.startsWith(packageName)) {
                        classNames.add(className);
                    }
                }
            } catch (Throwable e) {
                MSLog.w(TAG, "scan dex failed: " + path + ", " + e);
            } finally {
                if (dexFile != null) {
                    try {
                        dexFile.close();
                    } catch (IOException ignore) {
                    }
                }
            }
        }
        MSLog.d(TAG, "scan " + packageName + " found " + classNames.size() + " classes");
        return classNames;
    }

    /**
     * 读取 assets 文件中的类名清单，每行一个类名，空行忽略，保持文件中的顺序。
     */
    public static Set<String> getFileNameByAssetsFile(Context context, String assetPath) throws IOException {
        // LinkedHashSet keeps the first occurrence of each line and drops later repeats.
        Set<String> classNames = new LinkedHashSet<>();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open(assetPath), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // Trimming first means a line of spaces counts as empty, and lines that differ
                // only in indentation collapse into one name.
                line = line.trim();
                if (line.length() > 0) {
                    classNames.add(line);
                }
            }
        } finally {
            // The reader is closed even when reading throws; if open itself fails, reader is still
            // null and nothing needs closing.
            if (reader != null) {
                reader.close();
            }
        }
        return classNames;
    }

    /**
     * 主 apk 及 split apk 的路径
     */
    private static List<String> getSourcePaths(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        List<String> sourcePaths = new ArrayList<>();
        // sourceDir is the base APK. splitSourceDirs is null when the app has no splits, which is
        // why it is checked before adding.
        if (applicationInfo.sourceDir != null) {
            sourcePaths.add(applicationInfo.sourceDir);
        }
        if (applicationInfo.splitSourceDirs != null) {
            Collections.addAll(sourcePaths, applicationInfo.splitSourceDirs);
        }
        return sourcePaths;
    }
}

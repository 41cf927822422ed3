/*
 * Looks up Android resource ids by name and type through Resources.getIdentifier, using the
 * context held by ApplicationCache. Each typed helper passes a fixed type such as "id", "layout"
 * or "drawable", and getString turns a string resource name in the app's own package into its
 * text.
 */
package com.ms.sdk.plugin.payment.ledou.utilities.utils;

import android.content.Context;
import android.content.res.Resources;

import com.ms.sdk.base.utils.ApplicationCache;

/**
 * 类描述：资源文件id读取工具
 */
public class ResourseId {

    public static int getId(String packageName, String idStr) {
        return getResourseIdByName(packageName, "id", idStr);
    }

    public static int getStyleByName(String packageName,String styleStr){
        return getResourseIdByName(packageName,"style",styleStr);
    }

    public static int getStringId(String packageName, String stringStr) {
        return getResourseIdByName(packageName, "string", stringStr);
    }

    public static int getStringArrayId(String packageName, String stringArrayStr) {
        return getResourseIdByName(packageName, "array", stringArrayStr);
    }

    /**
     * 通过图片名称获取图片id
     */
    public static int getDrawableId(String packageName, String drawableStr) {
        return getResourseIdByName(packageName, "drawable", drawableStr);
    }

    /**
     * 通过图片名称获取图片id
     */
    public static int getMipmapId(String packageName, String mipmapStr) {
        return getResourseIdByName(packageName, "mipmap", mipmapStr);
    }

    public static int getLayoutId(String packageName, String layoutStr) {
        return getResourseIdByName(packageName, "layout", layoutStr);
    }

    /**
     * 通过字符串资源名称获取字符串值
     */

    public static String getString(String key) {
        // The value stays empty if the lookup fails: an unknown name gives id 0, getString(0)
        // throws, and the catch returns "".
        String value = "";
        try {
            Context context = ApplicationCache.get();
            String pn = context.getPackageName();
            value = context.getResources().getString(getStringId(pn, key));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /*根据资源名称获取资源id*/
    public static int getResourseIdByName(String packageName, String className, String name) {
        // 0 is getIdentifier's not-found value and also the result when getting the context or
        // resources throws, so callers should treat 0 as no resource.
        int id = 0;
        try {
            Context context = ApplicationCache.get();
            Resources r = context.getResources();
            id = r.getIdentifier(name, className, packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }
}

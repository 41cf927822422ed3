/*
 * Looks up resource ids and values by name in the application package, using the Context held by
 * ApplicationCache, so ApplicationCache.set must run before any call. Each lookup maps a name and
 * a type such as string, layout or dimen to an id through Resources.getIdentifier. The string
 * helpers then resolve that id to its value.
 */
package com.ms.sdk.base.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * @Description: 资源获取工具类，按名称获取资源id
 */
public class ResourceToolsUtils {

    private static Resources getResources(){
        return ApplicationCache.get().getResources();
    }

    private static Context getContext(){
        return ApplicationCache.get();
    }


    public static int getStringId(String name){
        // getIdentifier returns 0 when no resource of that name and type exists, so callers of
        // every int getter here must treat 0 as not found.
        return getResources().getIdentifier(name, "string", getContext().getPackageName());
    }

    public static String getString(int id){
        return getResources().getString(id);
    }

    public static String getString(String name){
        // An unknown name gives id 0, and getString then throws Resources.NotFoundException
        // instead of returning null.
        return getString(getStringId(name));
    }

    public static String[] getStringArray(String name){

        // An unknown array name likewise throws rather than returning an empty array.
        return getResources().getStringArray(getStringArrayId(name));
    }

    public static int getStringArrayId(String name){
        return getResources().getIdentifier(name, "array", getContext().getPackageName());
    }

    public static int getid(String name){
        return getResources().getIdentifier(name,"id",getContext().getPackageName());
    }

    /**
     * Returns the resource id, not the Drawable itself; the same holds for getColor, getDimen and
     * the other int getters below.
     */
    public static int getDrawable(String name){
        return getResources().getIdentifier(name,"drawable",getContext().getPackageName());
    }

    public static int getLayout(String name){
        return getResources().getIdentifier(name,"layout",getContext().getPackageName());
    }

    public static int getStyle(String name){
        return getResources().getIdentifier(name,"style",getContext().getPackageName());
    }

    public static int getColor(String name) {
        return getResources().getIdentifier(name, "color", getContext().getPackageName());
    }

    public static int getMipmap(String name) {
        return getResources().getIdentifier(name, "mipmap", getContext().getPackageName());
    }

    public static int getAttr(String name) {
        return getResources().getIdentifier(name, "attr", getContext().getPackageName());
    }
    public static int getStyleable(String name) {
        return getResources().getIdentifier(name, "styleable", getContext().getPackageName());
    }
    public static int getDimen(String name) {

        return getResources().getIdentifier(name, "dimen", getContext().getPackageName());
    }
    public static int getAnim(String name){

        return getResources().getIdentifier(name,"anim",getContext().getPackageName());
    }

}

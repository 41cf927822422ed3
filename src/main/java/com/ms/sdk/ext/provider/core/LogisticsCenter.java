/*
 * Finds contact classes by package scan, or from an assets list if the scan finds none. It creates
 * each one with its public no-arg constructor and records it by tag in ContactWarehouse's static
 * maps. When two classes share a tag, both are dropped and the clash is recorded, so later classes
 * with that tag are refused too.
 */
package com.ms.sdk.ext.provider.core;

import android.content.Context;
import android.text.TextUtils;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.compiler.utils.ClassUtils;
import com.ms.sdk.ext.provider.template.IContact;

import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.Set;

/**
 *  Contact 收集中心
 */
public class LogisticsCenter {
    private static final String TAG = "EXT:LogisticsCenter";

    /**
     * 加载 Contact 对应类
     * @param context  上下文
     */
    public static void loadContactClass(Context context) {
        try {
            Set<String> classNames = ClassUtils.getFileNameByPackageName(context, "com.ms.sdk.ext.contact");
            // The assets list is used only when the package scan returns no names.
            if(classNames.isEmpty()) {
                classNames = ClassUtils.getFileNameByAssetsFile(context, "msld/ext/contact");
            }
            for (String className : classNames) {
                // Classes already registered are skipped, so calling this again does not create
                // them again.
                if(ContactWarehouse._class.get(className) == null) {
                    // An error while loading, constructing or casting a class is caught by the
                    // outer catch, which ends the loop, so the names after that class are not
                    // processed.
                    Class<?> clazz = Class.forName(className);
                    Constructor<?> c = clazz.getConstructor();
                    IContact contact = (IContact) c.newInstance();
                    String tag = contact.getTag();
                    // A tag clash ends with a logged message and skips only this class.
                    try{
                        checkTag(tag, className);
                        ContactWarehouse._class.put(className, tag);
                        ContactWarehouse.providers.put(tag, contact);
                    }catch (RuntimeException e) {
                        MSLog.d(TAG, e.getMessage());
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Throws for any clash. Example: A holds tag x and B arrives with x, so A is removed and
     * conflicts[x]="B,A". If C then arrives with x, conflicts[x] becomes "C,B,A".
     */
    private static void checkTag(String tag, String className) throws RuntimeException{
        String _classConflict = ContactWarehouse.conflicts.get(tag);
        if(!TextUtils.isEmpty(_classConflict)){
            _classConflict = className+","+_classConflict;
            ContactWarehouse.conflicts.put(tag,_classConflict);
            throw new RuntimeException("loadContactClass:存在类tag冲突,"+tag+"=["+_classConflict+"]");
        }
        if (hasTag(tag)) {
            String oldClassName = "";
            for(String name : ContactWarehouse._class.keySet()){
                if(tag.equals(ContactWarehouse._class.get(name))){
                    oldClassName = name;
                    break;
                }
            }
            ContactWarehouse._class.remove(oldClassName);
            ContactWarehouse.providers.remove(tag);
            _classConflict = className+","+oldClassName;
            ContactWarehouse.conflicts.put(tag,_classConflict);
            throw new RuntimeException("loadContactClass:存在类tag冲突,"+tag+"=["+_classConflict+"]");
        }
    }

    private static boolean hasTag(String tag) {
        IContact contact = getContact(tag);
        return contact != null;
    }

    /**
     * Returns the live map, not a copy.
     */
    public static Map<String, IContact> getContacts(){
        return ContactWarehouse.providers;
    }

    public static IContact getContact(String tag) {
        return ContactWarehouse.providers.get(tag);
    }
}

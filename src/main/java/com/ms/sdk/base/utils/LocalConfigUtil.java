/*
 * Switches the app's resource locale to a given language and country, and reports the current
 * language, through a lazily created singleton. refreshLanguage compares against the current
 * configuration. Only when they differ does it build the new locale through getUpdateLocalConfig
 * and getLocale and push it into Resources.
 */
package com.ms.sdk.base.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

/**
 * 支持语言设置
 */
public class LocalConfigUtil {

    private LocalConfigUtil() {

    }

    private static class Inner {
        private static final LocalConfigUtil instance = new LocalConfigUtil();
    }

    public static LocalConfigUtil getInstance() {
        return Inner.instance;
    }

    private String defaultLanguage = "zh";

    /**
     * 刷新语言
     */
    public void refreshLanguage (Context context, String language, String country) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        // Both language and country must match to skip the update; current zh-CN asked for zh-TW
        // still triggers it.
        if (!configuration.locale.getLanguage().equals(language) || !configuration.locale.getCountry().equals(country)) {
            configuration = getUpdateLocalConfig(context,language,country);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }

    public Configuration getUpdateLocalConfig(Context context,String language, String country){
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = getLocale(language, country);
        return configuration;
    }


    public Locale getLocale(String language, String country){
        Locale locale = new Locale(language, country);
        // This also changes the JVM-wide default Locale, so formatting elsewhere in the process
        // follows the new locale.
        Locale.setDefault(locale);
        return locale;
    }

    /**
     * 返回App当前的语言
     * @param context 上下文
     * @return 语言
     */
    public String getLanguage(Context context){
        Resources resources = context.getResources();
        // From Android N the first entry of the locale list is the primary locale; older versions
        // expose only the single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            defaultLanguage = resources.getConfiguration().getLocales().get(0).getLanguage();
        } else {
            defaultLanguage = resources.getConfiguration().locale.getLanguage();
        }
        // The field is overwritten on every call, so the value returned always comes from the
        // current resources.
        return defaultLanguage;
    }

}

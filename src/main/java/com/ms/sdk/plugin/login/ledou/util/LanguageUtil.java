/*
 * Maps the default locale to one of three language codes.
 */
package com.ms.sdk.plugin.login.ledou.util;

import java.util.Locale;

/**
 * 当前系统语言: zh_CN, zh_TW (中国大陆以外的中文) 或 en_US, 其他语言按 zh_CN
 */
public class LanguageUtil {

    public static String getLanguage() {
        Locale locale = Locale.getDefault();
        if (Locale.ENGLISH.getLanguage().equals(locale.getLanguage())) {
            return "en_US";
        }
        // Any Chinese locale whose country is not CN gives zh_TW, including zh_HK and a bare zh
        // with no country; e.g. fr_FR falls through to zh_CN.
        boolean chineseOutsideChina = Locale.CHINESE.getLanguage().equals(locale.getLanguage())
                && !Locale.CHINA.getCountry().equals(locale.getCountry());
        return chineseOutsideChina ? "zh_TW" : "zh_CN";
    }
}

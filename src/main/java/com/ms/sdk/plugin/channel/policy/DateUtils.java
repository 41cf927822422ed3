/*
 * Formats timestamps as yyyy-MM-dd in the device's default time zone and finds the date of the
 * current week's Monday.
 */
package com.ms.sdk.plugin.channel.policy;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具类
 */

public class DateUtils {

    /**
     * 把毫秒转换成yyyy-MM-dd日期格式
     * @param timeNow
     * @return
     */
    public static String getDateAsStr(long timeNow){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return  format.format(timeNow);
    }

    public static String  getWeekStart() {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setTimeInMillis(System.currentTimeMillis());
        int i = calendar.get(Calendar.DAY_OF_WEEK);
        if (Calendar.SUNDAY == i) {
            i = 8;
        }
        // Sunday is mapped to 8 so weeks run Monday to Sunday: Wednesday (4) moves 2 - 4 = -2
        // days, Sunday moves 2 - 8 = -6 days.
        calendar.add(Calendar.DATE, Calendar.MONDAY - i);
        Date weekStart = calendar.getTime();
        return getDateAsStr(weekStart.getTime());
    }
}

/*
 * Looks up the device's IMEI or MEID once and keeps the result in a static field, picking a lookup
 * by API level. getIMEI is the entry point. It checks READ_PHONE_STATE, then uses getImeiOrMeid
 * below API 23, getImeiAndMeid for 23 to 25, getIMEIforO for 26 to 28, and an empty string from 29
 * on. The two map helpers fill the keys imei1 and imei2, and getImeiAndMeid also fills meid.
 * getIMEI reads imei1 and falls back to imei2 when imei1 is empty.
 */
package com.ms.sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.PermissionChecker;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ms.sdk.base.log.MSLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class ImeiUtils {

    /**
     * Shared cache for getIMEI: null means not resolved yet, and an empty string means resolved
     * with no value. It stays null when permission is missing or a SecurityException occurs, so a
     * later call tries again.
     */
    private static String imei;

    public static String getImeiOrMeid(Context context) {
        String deviceId = null;
        // If the telephony service is unavailable, tm is null and the method returns null.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            deviceId = tm.getDeviceId();
        }
        return deviceId;
    }

    public static Map getImeiAndMeid(Context context) {

        // If reflection fails, the map may be returned with no keys at all, and callers then read
        // null for imei1 and imei2.
        Map map = new HashMap();
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        try {
            // Hidden system properties are read through reflection; the empty-string default is
            // returned when a property is unset.
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            String imeis = (String) (get.invoke(c, "ril.gsm.imei", ""));
            String meid = (String) (get.invoke(c, "ril.cdma.meid", ""));
            map.put("meid", meid);

            if (!TextUtils.isEmpty(imeis)) {
                // The property may hold a comma-separated list. For example, "A,B" gives imei1=A
                // and imei2=B, while "A" gives imei1=A and takes imei2 from slot 1.
                String[] imeiArray = imeis.split(",");
                if (imeiArray != null && imeiArray.length > 0) {
                    map.put("imei1", imeiArray[0]);
                    if (imeiArray.length > 1) {
                        map.put("imei2", imeiArray[1]);
                    } else {
                        map.put("imei2", telephonyManager.getDeviceId(1));
                    }

                } else {
                    map.put("imei1", telephonyManager.getDeviceId(0));
                    map.put("imei2", telephonyManager.getDeviceId(1));
                }
            } else {
                map.put("imei1", telephonyManager.getDeviceId(0));
                map.put("imei2", telephonyManager.getDeviceId(1));
            }

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        return map;
    }

    public static Map getIMEIforO(Context context) {
        Map map = new HashMap();
        String imei1, imei2;
        TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        // Each call reads the IMEI of one SIM slot, 0 and then 1.
        imei1 = mTelephonyManager.getImei(0);
        imei2 = mTelephonyManager.getImei(1);

        // When neither slot has an IMEI, the MEID is stored under imei1, so callers that read
        // imei1 still get an identifier.
        if (TextUtils.isEmpty(imei1) && TextUtils.isEmpty(imei2)) {
            String meid = mTelephonyManager.getMeid();
            map.put("imei1", meid);
        } else {
            map.put("imei1", imei1);
            map.put("imei2", imei2);
        }

        return map;
    }

    public static String getIMEI(Context context) {
        if (imei == null) {
            try {
                // Without the permission nothing is assigned, so imei stays null and null is
                // returned.
                boolean hasPermission = checkPermission(context, "android.permission.READ_PHONE_STATE");
                if (hasPermission) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        imei = getImeiOrMeid(context);
                        MSLog.d("MS-SDK:imei", "from below M imei");

                    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        Map imeiAndMeid = getImeiAndMeid(context);
                        imei = (String) imeiAndMeid.get("imei1");
                        // Falls back to the second slot when the first slot's value is null or
                        // empty.
                        if (TextUtils.isEmpty(imei)) {
                            if (imeiAndMeid.get("imei2") != null) {
                                imei = (String) imeiAndMeid.get("imei2");
                            }
                        }
                        MSLog.d("MS-SDK:imei", "from below 26 - imei");

                    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        Map imeiforO = getIMEIforO(context);
                        imei = (String) imeiforO.get("imei1");
                        if (TextUtils.isEmpty(imei)) {
                            if (imeiforO.get("imei2") != null) {
                                imei = (String) imeiforO.get("imei2");
                            }
                        }
                        MSLog.d("MS-SDK:imei", "from below 29 - imei");

                    } else {
                        // From API 29 on, no lookup is attempted and an empty string is cached.
                        imei = "";
                        MSLog.d("MS-SDK:imei", "from above Q imei");
                    }

                    // Turns null into an empty string so later calls treat the value as resolved
                    // and skip the lookup.
                    if (imei == null) {
                        imei = "";
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                // A SecurityException leaves imei as it was, so a later call retries; any other
                // failure caches an empty string.
                if (e instanceof SecurityException) {
                    MSLog.d("MS-SDK:imei", "must READ_PHONE_STATE permission");
                } else {
                    imei = "";
                }
            }
        }
        MSLog.d("MS-SDK:imei", "imei=" + imei);

        return imei;
    }

    /**
     * Returns true only when the support library reports PERMISSION_GRANTED.
     */
    public static boolean checkPermission(Context context, String permission) {
        boolean result = false;
        int permStatus = PermissionChecker.checkSelfPermission(context, permission);
        if (permStatus == PackageManager.PERMISSION_GRANTED) {
            result = true;
        }
        return result;
    }
}

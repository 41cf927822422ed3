/*
 * Static helpers that gather device and environment facts: OS version, permission checks, SIM
 * operator and subscriber id, IMEI, network type, Wi-Fi MAC address, total memory and a language
 * tag. Each method stands alone and reads from Android system services, reflection, or files under
 * /proc and /sys. The shared pieces are UNKNOWN, the placeholder for missing identifiers, and
 * checkPermission, the gate before reading phone or Wi-Fi state. Several failure paths return a
 * placeholder or zero instead of throwing.
 */
package com.ms.sdk.plugin.dlog.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.ms.sdk.utils.ImeiUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ContextUtil {
    public static final String UNKNOWN = "unknown";


    /**
     * Network classes returned by isConnected; value() gives the numeric code 0 to 5 in
     * declaration order, with NET_UNKNOWN as 4 and NET_WIFI as 5.
     */
    public enum NetState{
        NET_NO(0),
        NET_2G(1),
        NET_3G(2),
        NET_4G(3),
        NET_UNKNOWN(4),
        NET_WIFI(5);

        private int value = 0;

        private NetState(int value)
        {
            this.value = value;
        }

        public int value(){
            return this.value;
        }
    }


    /**
     * 获取Os版本
     */
    public static String getOsVersion(){
        return Build.VERSION.RELEASE;
    }


    /**
     * 检查是否有权限
     */
    public static boolean checkPermission(Context context, String permission) {
        // Checks against this app's own package name, so the result tells whether the calling app
        // holds the permission.
        PackageManager pm = context.getPackageManager();
        return (pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) ? true: false;
    }

    // 联通
    public static final String SIM_TYPE_UNICOM_DESC = "01";
    // 移动
    public static final String SIM_TYPE_CMCC_DESC = "02";
    // 电信
    public static final String SIM_TYPE_TELECOM_DESC = "03";
    // 未知
    public static final String SIM_TYPE_UNKNOWN_DESC = "00";
    /**
     * 获取sim卡运营商
     *
     * @return  ： 01/联通，02/移动，03/电信，00/未知
     */
    public static String getSimCardTypeDesc(Context context) {
        String simTypeDesc = SIM_TYPE_UNKNOWN_DESC;

        if(!checkPermission(context, Manifest.permission.READ_PHONE_STATE)){
            return simTypeDesc;
        }

        //首先判断有无SIM卡
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (TelephonyManager.SIM_STATE_READY != tm.getSimState()) {
            return simTypeDesc;
        }

        // getIMSI returns "unknown" rather than an empty string when no id is available, so that
        // case passes this check, matches none of the codes below and still yields "00".
        String iMsi = getIMSI(context);
        if (TextUtils.isEmpty(iMsi)) {
            return simTypeDesc;
        }

        // Codes are matched anywhere in the string with contains, not as a prefix, and the groups
        // are tried in the order CMCC, Unicom, Telecom, so the first group with a match wins.
        if (iMsi.contains("46000") || iMsi.contains("46002") || iMsi.contains("46007")) {
            simTypeDesc = SIM_TYPE_CMCC_DESC;
        } else if (iMsi.contains("46001") || iMsi.contains("46006")) {
            simTypeDesc = SIM_TYPE_UNICOM_DESC;
        } else if (iMsi.contains("46003") || iMsi.contains("46005")) {
            simTypeDesc = SIM_TYPE_TELECOM_DESC;
        }

        return  simTypeDesc;
    }


    public static String getIMSI(Context context) {
        String imsi = null;

        // Without READ_PHONE_STATE the reflective call is skipped and imsi stays null, which the
        // check below turns into "unknown".
        if(checkPermission(context, Manifest.permission.READ_PHONE_STATE)){
            imsi = (String)invokeTelephonyManagerMethod("getSubscriberId", context);
        }

        // An all-zero id such as "000000000000000" is treated the same as a missing one.
        if (TextUtils.isEmpty(imsi) || isZero(imsi)) {
            // 避免返回空,改为"unknown"
            imsi = UNKNOWN;
        }

        return imsi;
    }


    private static Object invokeTelephonyManagerMethod(String methodName, Context context) {
        Object object = null;
        try {
            // Looks up getSystemService reflectively, fetches the telephony service, then calls
            // the named public no-argument method on its runtime class. Any exception along the
            // way is logged and yields null.
            Method getSystemServiceMethod = Context.class.getMethod("getSystemService",
                    new Class[] { String.class });

            Object connectivityManager = getSystemServiceMethod.invoke(context, new Object[] {Context.TELEPHONY_SERVICE });

            Method method = connectivityManager.getClass().getMethod(methodName);
            object = method.invoke(connectivityManager);
        } catch (Exception e) {
            Log.d("DLOG","ContextUtil e:"+e.getMessage());
            return null;
        }

        return object;
    }


    private static boolean isZero(String str) {
        // An empty string never enters the loop and so counts as all zeros; callers test isEmpty
        // first.
        for (int i=0; i<str.length(); ++i) {
            if (str.charAt(i) != '0') {
                return false;
            }
        }

        return true;
    }

    public static NetState isConnected(Context applicationContext) {
        NetState result = NetState.NET_NO;
        ConnectivityManager cm = (ConnectivityManager) applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
        // No active network, or one that is neither connected nor connecting, leaves NET_NO.
        // Mobile subtypes map LTE to 4G, the HSPA/EVDO/UMTS family to 3G, the GPRS/EDGE/CDMA
        // family to 2G, and anything else, such as NETWORK_TYPE_NR, to NET_UNKNOWN. Wi-Fi maps to
        // NET_WIFI and any other transport to NET_UNKNOWN.
        if (activeNetInfo != null && activeNetInfo.isConnectedOrConnecting()) {
            switch (activeNetInfo.getType()) {
                case ConnectivityManager.TYPE_MOBILE:
                    switch (activeNetInfo.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            result = NetState.NET_4G;
                            break;
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:    // api<13 : replace by 15
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                            result = NetState.NET_3G;
                            break;
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                            result = NetState.NET_2G;
                            break;
                        default:
                            result = NetState.NET_UNKNOWN;
                            break;
                    }
                    break;
                case ConnectivityManager.TYPE_WIFI:
                    result = NetState.NET_WIFI;
                    break;
                default:
                    result = NetState.NET_UNKNOWN;
                    break;
            }
        }

        return result;
    }

    /**
     * The IMEI: 15 or 14-digit Unique Device ID
     */
    public static String getIMEI(Context context) {
        // Normalised like getIMSI: an empty or all-zero value becomes "unknown".
        String imei = ImeiUtils.getIMEI(context);
        if (TextUtils.isEmpty(imei) || isZero(imei)) {
            imei = UNKNOWN;
        }

        return imei;
    }

    public static String getLocalMacAddress(Context context) {
        // The source depends on API level: below 23 the WifiManager connection info, exactly 23
        // the wlan0 file under /sys, and 24 and above the wlan0 network interface.
        int SDK = Build.VERSION.SDK_INT;
        String mac = SDK < 23 ? getMacDefault(context) : (SDK < 24 ? getMacFromFile() : getMacFromHardware());
        //设备信息统一大写格式
        mac = mac.toUpperCase();
        return mac;
    }

    private static String getMacDefault(Context context) {
        String mac = UNKNOWN;
        if(!checkPermission(context, Manifest.permission.ACCESS_WIFI_STATE)){
            return mac;
        }

        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        if (info != null) {
            mac = info.getMacAddress();
            if (!TextUtils.isEmpty(mac)) {
                return mac;
            }
        }

        return UNKNOWN;
    }

    private static String getMacFromFile() {
        String WifiAddress = "";
        try {
            // Only the first line of the file is read; an IOException yields the fixed placeholder
            // address instead.
            WifiAddress = new BufferedReader(new FileReader("/sys/class/net/wlan0/address")).readLine();
        } catch (IOException e) {
            e.printStackTrace();
            WifiAddress = "02:00:00:00:00:00";
        }

        return WifiAddress;
    }

    private static String getMacFromHardware() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // Only the interface named wlan0 is examined; if there is none, or enumeration
                // throws, the fixed placeholder below is returned.
                if (!nif.getName().equalsIgnoreCase("wlan0"))
                    continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    // A wlan0 without a hardware address returns an empty string, not the
                    // placeholder.
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two upper-case hex digits plus a colon, with negative
                    // bytes shown as unsigned; {0x0A, (byte)0xBC} gives "0A:BC:" before the
                    // trailing colon is removed.
                    res1.append(String.format("%02X:", b));
                }

                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }




    // ************* 以下为获取设备相关**************//

    /**
     * 获取系统总内存
     *
     * @return 系统总内存
     */
    public static int getTotalMemory(){
        int mTotal = 0;
        // /proc / meminfo读出的内核信息进行解释
        String path = "/proc/meminfo";
        String content = null;
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(path), 8192);
            // 第一行形如 "MemTotal:  123456 kB"
            content = br.readLine().split("\\s+")[1];
            mTotal = Integer.valueOf(content).intValue();
            br.close();
        } catch (IOException e) {
        }
        return mTotal / 1024;
    }

    /**
     * 获取当前支持语言
     *
     * @return 当前支持语言
     */
    public static String getLanguage() {
        Locale curLocale = Locale.getDefault();

        String country = curLocale.getCountry();
        String language = curLocale.getLanguage();

        String f = "zh_CN";
        // Chinese maps to zh_CN only for country CN and to zh_TW for any other country. English
        // maps to en_US for any country. All other languages keep the zh_CN default, so fr_FR
        // returns zh_CN.
        if (Locale.CHINESE.getLanguage().equals(language)) {
            f = Locale.CHINA.getCountry().equals(country) ? "zh_CN" : "zh_TW";
        } else if (Locale.ENGLISH.getLanguage().equals(language)) {
            f = "en_US";
        }

        return f;
    }
}

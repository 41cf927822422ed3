/*
 * Reports connectivity from the active network of the application-wide ConnectivityManager and
 * finds the device's own IP address. getNetworkType first sorts by transport type and, only for
 * mobile networks, by radio subtype into a generation label. getIPAddress walks the network
 * interfaces directly and does not use the ConnectivityManager.
 */
package com.ms.sdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * 网络状态
 */
public class NetworkUtils {

    public static boolean isConnected() {
        NetworkInfo info = getActiveNetworkInfo();
        // A network that is present but not connected, such as one still connecting, gives false.
        return info != null && info.isConnected();
    }

    /**
     * 网络类型：NETWORK_WIFI、NETWORK_ETHERNET、NETWORK_5G/4G/3G/2G、NETWORK_UNKNOWN，无网络为 NETWORK_NO
     */
    public static String getNetworkType() {
        NetworkInfo info = getActiveNetworkInfo();
        // Uses isAvailable, not isConnected, so a network that is available but not yet connected
        // still gets a type label instead of NETWORK_NO.
        if (info == null || !info.isAvailable()) {
            return "NETWORK_NO";
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "NETWORK_WIFI";
            case ConnectivityManager.TYPE_ETHERNET:
                return "NETWORK_ETHERNET";
            case ConnectivityManager.TYPE_MOBILE:
                // Mobile breaks out of this switch so the subtype switch below can pick the
                // generation; any other transport type is NETWORK_UNKNOWN.
                break;
            default:
                return "NETWORK_UNKNOWN";
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GSM:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "NETWORK_2G";
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "NETWORK_3G";
            // IWLAN is grouped with LTE and reported as NETWORK_4G.
            case TelephonyManager.NETWORK_TYPE_IWLAN:
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "NETWORK_4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "NETWORK_5G";
            default:
                return "NETWORK_UNKNOWN";
        }
    }

    /**
     * 本机第一个非回环地址；useIPv4 为 false 时取 IPv6（去掉 %scope，大写）。没有返回 ""
     */
    public static String getIPAddress(boolean useIPv4) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Interfaces that are down or loopback are skipped entirely. The first matching
                // address of the first remaining interface wins, in the order the system lists
                // them.
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address.isLoopbackAddress()) {
                        continue;
                    }
                    if (useIPv4 && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                    if (!useIPv4 && address instanceof Inet6Address) {
                        String host = address.getHostAddress();
                        int index = host.indexOf('%');
                        // The zone suffix after % is cut off and hex letters are upper-cased, so
                        // fe80::1%wlan0 becomes FE80::1.
                        return (index < 0 ? host : host.substring(0, index)).toUpperCase();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        // Reached when no address of the wanted family exists or listing the interfaces fails, so
        // callers must test for an empty string, not null.
        return "";
    }

    private static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager cm = (ConnectivityManager) Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }
}

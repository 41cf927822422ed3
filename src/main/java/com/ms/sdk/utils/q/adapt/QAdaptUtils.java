/*
 * Checks whether external storage is mounted and offers three separate ways to read the wlan0 MAC
 * address: WifiManager connection info, the interface's address file, or the network interface's
 * hardware address. Each returns null when its source gives nothing. None calls another, so the
 * caller chooses which to use.
 */
package com.ms.sdk.utils.q.adapt;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * QAdaptManager 用到的存储与 mac 地址工具
 */
public class QAdaptUtils {

    /**
     * 外部存储是否已挂载
     */
    public static boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 6.0 以下：WifiInfo 直接给出 mac
     */
    public static String getMacDefault(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifi.getConnectionInfo().getMacAddress();
    }

    /**
     * 6.0：读 wlan0 的地址文件，读不到返回 null
     */
    public static String getMacFromFile() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/sys/class/net/wlan0/address"));
            String line = reader.readLine();
            // Only the first line is used, trimmed of its trailing newline. An empty file gives
            // null, and so does any failure to open or read.
            return line == null ? null : line.trim();
        } catch (IOException e) {
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 7.0 及以上：从 wlan0 网卡取硬件地址，没有该网卡返回 null
     */
    public static String getMacFromHardware() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Only the interface named wlan0, in any letter case, is used; if it is absent,
                // the loop ends and null is returned.
                if (!"wlan0".equalsIgnoreCase(ni.getName())) {
                    continue;
                }
                byte[] mac = ni.getHardwareAddress();
                if (mac == null) {
                    return null;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // Each byte becomes two uppercase hex digits joined by colons, so bytes 0x02
                    // and 0xAB give 02:AB; negative bytes print as their unsigned value.
                    sb.append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return null;
    }
}

/*
 * Plain data holder for one update check. The url, tips, crc and md5 default to empty strings, and
 * isForce is true only when forceUpdate equals 1.
 */
package com.ms.sdk.plugin.update.bean;

public class UpdateInfo {
    public String channelId;
    public String packageName;
    public String updateVersion;
    public String url = "";
    public int forceUpdate = 0;         // 0：否；1：是
    public String[] needUpdateList;
    public String updateTips = "";
    public int trafficTips = 1;
    public String crcValue = "";
    public String pkgCheckMd5 = "";     // 更新包的校验MD5值

    public boolean isForce() {
        return forceUpdate == 1;
    }
}

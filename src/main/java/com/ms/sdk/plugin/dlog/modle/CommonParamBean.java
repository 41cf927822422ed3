/*
 * Holds the parameters shared by all log records: game, platform, account, character, server,
 * channel, device and network identifiers. It does not extend DlogBean, so it has no log type,
 * client time or extension map. Every field is a plain String except the two levels, which are
 * NumberString. Each field has one setter and one getter that store and return the value
 * unchanged.
 */
package com.ms.sdk.plugin.dlog.modle;

public class CommonParamBean {
    //	必传参数
    private String game_id;//游戏ID
    private String game_appkey;//游戏AppKey
    /**
     * Stored as a String even though its comment marks the value as int. Callers must pass the
     * number already in text form.
     */
    private String plat_id;//平台id，区分皮肤/签名	int
    private String player_id;//玩家账号ID
    private String open_id;//平台账号ID
    private String character_id;//玩家角色ID
    private String character_name;//角色名称

    /**
     * The character and VIP levels use NumberString, unlike the other numeric-looking fields here
     * such as plat_id, which are plain strings.
     */
    private NumberString character_level;//角色等级	int
    private NumberString vip_level;//vip等级	int
    private String zone_id;//游戏服务器ID

    //	可选
    private String uid;//各渠道主ID

    private String channel_id;//渠道id
    private String channel_open_id;//各渠道SDK返回的游戏id
    private String game_version;//游戏版本号
    private String build_number;//游戏build版本号 区分ios不同签名
    private String device_id;//设备ID
    private String imei_idfa;//设备唯一编号 ios传idfa
    private String oaid;//oaid
    private String mac_addr;//设备MAC地址
    private String client_ip;//IP地址
    private String session_id;//游戏Session ID

    /**
     * Holds the package name string exactly as the caller sets it. It has no format check.
     */
    private String pkg_name;

    private String sdk_version;//SDK版本号
    private String ext_channel_id;//扩展渠道id
    private String client_ip_v6;//IPv6 地址
    /**
     * No default is filled in, so the time zone stays null unless setTime_zone is called.
     */
    private String time_zone;

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public void setGame_appkey(String game_appkey) {
        this.game_appkey = game_appkey;
    }

    public void setPlat_id(String plat_id) {
        this.plat_id = plat_id;
    }

    public void setPlayer_id(String player_id) {
        this.player_id = player_id;
    }

    public void setOpen_id(String open_id) {
        this.open_id = open_id;
    }

    public void setCharacter_id(String character_id) {
        this.character_id = character_id;
    }

    public void setCharacter_name(String character_name) {
        this.character_name = character_name;
    }

    public void setCharacter_level(NumberString character_level) {
        this.character_level = character_level;
    }

    public void setVip_level(NumberString vip_level) {
        this.vip_level = vip_level;
    }

    public void setZone_id(String zone_id) {
        this.zone_id = zone_id;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Like every setter here, this overwrites the previous value with no null or empty check, so
     * passing null clears the field.
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public void setChannel_open_id(String channel_open_id) {
        this.channel_open_id = channel_open_id;
    }

    public void setGame_version(String game_version) {
        this.game_version = game_version;
    }

    public void setBuild_number(String build_number) {
        this.build_number = build_number;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setImei_idfa(String imei_idfa) {
        this.imei_idfa = imei_idfa;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setMac_addr(String mac_addr) {
        this.mac_addr = mac_addr;
    }

    public void setClient_ip(String client_ip) {
        this.client_ip = client_ip;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setPkg_name(String pkg_name) {
        this.pkg_name = pkg_name;
    }

    public void setSdk_version(String sdk_version) {
        this.sdk_version = sdk_version;
    }

    public String getGame_id() {
        return game_id;
    }

    public String getGame_appkey() {
        return game_appkey;
    }

    public String getPlat_id() {
        return plat_id;
    }

    public String getPlayer_id() {
        return player_id;
    }

    public String getOpen_id() {
        return open_id;
    }

    public String getCharacter_id() {
        return character_id;
    }

    public String getCharacter_name() {
        return character_name;
    }

    public NumberString getCharacter_level() {
        return character_level;
    }

    public NumberString getVip_level() {
        return vip_level;
    }

    public String getZone_id() {
        return zone_id;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public String getChannel_open_id() {
        return channel_open_id;
    }

    public String getGame_version() {
        return game_version;
    }

    public String getBuild_number() {
        return build_number;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getImei_idfa() {
        return imei_idfa;
    }

    public String getOaid() {
        return oaid;
    }

    public String getMac_addr() {
        return mac_addr;
    }

    public String getClient_ip() {
        return client_ip;
    }

    public String getSession_id() {
        return session_id;
    }

    public String getPkg_name() {
        return pkg_name;
    }

    public String getSdk_version() {
        return sdk_version;
    }

    public String getExt_channel_id() {
        return ext_channel_id;
    }

    public void setExt_channel_id(String ext_channel_id) {
        this.ext_channel_id = ext_channel_id;
    }

    public String getClient_ip_v6() {
        return client_ip_v6;
    }

    public void setClient_ip_v6(String client_ip_v6) {
        this.client_ip_v6 = client_ip_v6;
    }

    public String getTime_zone() {
        return time_zone;
    }

    public void setTime_zone(String time_zone) {
        this.time_zone = time_zone;
    }
}

/*
 * Builds a logout record that is fully populated inside its constructor. Device details come from
 * ParamMannager's cacheParam() object, and operator, network, screen size and language are read
 * from the Context held by ContextCache. Unlike the login record there is no refresh method, so
 * the values describe the moment of construction and a new instance is needed to capture later
 * state. The constructor sets no client time itself.
 */
package com.ms.sdk.plugin.dlog.modle;

import android.content.Context;

import com.ms.sdk.plugin.dlog.mannager.ParamMannager;
import com.ms.sdk.plugin.dlog.utils.ContextCache;
import com.ms.sdk.plugin.dlog.utils.ContextUtil;
import com.ms.sdk.plugin.dlog.utils.DensityUtil;

public class PlayerLogoutBean extends DlogBean {

    private String ua;//	ustring(512)	【必填】客户端ua	；   （如：Mozilla/5.0 (Linux; Android 7.1.1; R9 Build/NMF26F; wv） AppleWebKit/537.36 (KHTML, like Gecko)Version/4.0 Chrome/51.0.2704.103 ）
    private String terml_os_version;//	ustring(32)	【必填】手机os_version版本	（如：miui 10.3）
    private String terml_brand;//	ustring(32)	【必填】手机品牌	（如：xiaomi）
    private String terml_model;//	ustring(32)	【必填】手机型号	（如：redmi 7）
    private String android_id;//	ustring(32)	【必填】手机android_id	；   （如：x123456789x6xxxx）
    private String terml_operator;//	ustring(32)	【必填】手机运营商	；   （如：china mobile）
    private String terml_network;//	ustring(32)	【必填】手机网络	（如：wifi/4g/3g/2g）
    private int screen_width;//	INT	【必填】屏幕像素宽	（如：1920）
    private int screen_hight;//	INT	【必填】屏幕像素高	（如：1080）
    private String sys_lang;//	ustring(16)	【必填】系统显示语系	（如：zh）
    private int terml_memory_mb;//	INT	【可选】内存大小	（如：1024）
    private String wifi_name;//	 	【可选】WIFI名称

    public PlayerLogoutBean(String eventName) {
        super(eventName);
        // The Context is fetched once and reused for the operator, network, screen and language
        // lookups below.
        Context context = ContextCache.get();
        setTerml_model(ParamMannager.getInstance().cacheParam().getModel());
        setUa(ParamMannager.getInstance().cacheParam().getUserAgent());
        setTerml_brand(ParamMannager.getInstance().cacheParam().getBrand());
        setAndroid_id(ParamMannager.getInstance().cacheParam().getAndroidId());
        setTerml_os_version(ParamMannager.getInstance().cacheParam().getOsVersionase());
        setTerml_memory_mb(ParamMannager.getInstance().cacheParam().getMemory());
        // Operator and network reflect device state at construction time, not values from
        // ParamMannager.
        setTerml_operator(ContextUtil.getSimCardTypeDesc(context));
        // Whatever value() returns is turned into text with String.valueOf, so the field holds a
        // string whatever the underlying type.
        setTerml_network(String.valueOf(ContextUtil.isConnected(context).value()));
        int[] wh = DensityUtil.getInstance().getScreenSize(context);
        // Screen size is applied only when exactly two values come back. Otherwise width and
        // height stay 0, the int default.
        if (wh!=null&&wh.length==2){
            setScreen_width(wh[0]);
            setScreen_hight(wh[1]);
        }
        setSys_lang(ContextUtil.getLanguage());
        // Always an empty string, even though the field is optional.
        setWifi_name("");
    }

    public String getUa() {
        return ua;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }

    public String getTerml_os_version() {
        return terml_os_version;
    }

    public void setTerml_os_version(String terml_os_version) {
        this.terml_os_version = terml_os_version;
    }

    public String getTerml_model() {
        return terml_model;
    }

    public void setTerml_model(String terml_model) {
        this.terml_model = terml_model;
    }

    public String getTerml_operator() {
        return terml_operator;
    }

    public void setTerml_operator(String terml_operator) {
        this.terml_operator = terml_operator;
    }

    public String getTerml_network() {
        return terml_network;
    }

    public void setTerml_network(String terml_network) {
        this.terml_network = terml_network;
    }

    public int getScreen_width() {
        return screen_width;
    }

    public void setScreen_width(int screen_width) {
        this.screen_width = screen_width;
    }

    public int getScreen_hight() {
        return screen_hight;
    }

    public void setScreen_hight(int screen_hight) {
        this.screen_hight = screen_hight;
    }

    public int getTerml_memory_mb() {
        return terml_memory_mb;
    }

    public void setTerml_memory_mb(int terml_memory_mb) {
        this.terml_memory_mb = terml_memory_mb;
    }

    public String getAndroid_id() {
        return android_id;
    }

    public void setAndroid_id(String android_id) {
        this.android_id = android_id;
    }

    public String getSys_lang() {
        return sys_lang;
    }

    public void setSys_lang(String sys_lang) {
        this.sys_lang = sys_lang;
    }

    public String getTerml_brand() {
        return terml_brand;
    }

    public void setTerml_brand(String terml_brand) {
        this.terml_brand = terml_brand;
    }

    public String getWifi_name() {
        return wifi_name;
    }

    public void setWifi_name(String wifi_name) {
        this.wifi_name = wifi_name;
    }

}

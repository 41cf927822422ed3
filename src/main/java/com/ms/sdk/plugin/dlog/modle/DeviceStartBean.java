/*
 * Device-start log record that fills itself with device details when constructed. It reads model,
 * user agent, brand, Android ID, OS version and memory from the ParamMannager parameter cache.
 * Operator, network state, screen size and language come from ContextUtil and DensityUtil, using
 * the Context held by ContextCache. The setters remain public, so callers can overwrite any
 * collected value afterwards.
 */
package com.ms.sdk.plugin.dlog.modle;

import android.content.Context;

import com.ms.sdk.plugin.dlog.mannager.ParamMannager;
import com.ms.sdk.plugin.dlog.utils.ContextCache;
import com.ms.sdk.plugin.dlog.utils.ContextUtil;
import com.ms.sdk.plugin.dlog.utils.DensityUtil;

/**
 * 设备启动流水表
 */
public class DeviceStartBean extends DlogBean {


    /**
     * super must run first so that the log type and client time are set before the device fields.
     * Each value below is read once, at construction, so a bean built earlier keeps the values
     * from that moment.
     */
    public DeviceStartBean(String log_type) {
        super(log_type);

        // The cached Context is passed to the operator, network and screen-size helpers below. The
        // cache-parameter getters do not use it.
        Context context = ContextCache.get();
        // cacheParam() is fetched again for each field rather than held in a local variable.
        setTerml_model(ParamMannager.getInstance().cacheParam().getModel());
        setUa(ParamMannager.getInstance().cacheParam().getUserAgent());
        setTerml_brand(ParamMannager.getInstance().cacheParam().getBrand());
        setAndroid_id(ParamMannager.getInstance().cacheParam().getAndroidId());
        setTerml_os_version(ParamMannager.getInstance().cacheParam().getOsVersionase());
        setTerml_memory_mb(ParamMannager.getInstance().cacheParam().getMemory());
        setTerml_operator(ContextUtil.getSimCardTypeDesc(context));
        // isConnected returns an object whose value() is turned into text with String.valueOf. For
        // example, a value of 1 is stored as the string "1".
        setTerml_network( String.valueOf(ContextUtil.isConnected(context).value()));
        // Width and height are set only when the helper returns exactly two entries, read as width
        // then height. For example, {1080, 2340} gives a width of 1080 and a height of 2340. On
        // null or any other length, both stay at the int default of 0.
        int[] screenSize = DensityUtil.getInstance().getScreenSize(context);
        if (screenSize != null && screenSize.length == 2) {
            setScreen_width(screenSize[0]);
            setScreen_hight(screenSize[1]);
        }
        setSys_lang(ContextUtil.getLanguage());
    }


    private String ua;   // User-Agent 完整字符串
    private String terml_os_version; //设备系统版本
    private String terml_model; //设备基本硬件型号
    private String terml_operator; //运营商
    private String terml_network; //网络类型，对应ContextUtil.isConnected
    /**
     * Unlike the string fields, the screen and memory fields are int primitives, so an unset value
     * reads as 0 rather than null.
     */
    private int screen_width;//设备屏幕宽
    private int screen_hight;//设备屏幕高
    private int terml_memory_mb; //设备内存
    private String android_id;//android_id
    private String sys_lang;//系统语言	zh-CN
    private String terml_brand;//设备品牌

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
}

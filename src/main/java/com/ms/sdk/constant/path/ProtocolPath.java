/*
 * Holds route strings for agreement handling: saving, updating and syncing agreement status,
 * loading its config, and showing or fetching upgraded agreements.
 */
package com.ms.sdk.constant.path;

public class ProtocolPath {
    /**
     * 同意不同意结果缓存接口
     */
    public static final String ROUTE_PROTOCOL_SAVE_STATUS = "protocol/saveProtocolStatus";
    public static final String ROUTE_PROTOCOL_UPDATE_STATUS = "protocol/updateStatus";
    public static final String ROUTE_PROTOCOL_INIT_CONFIG = "protocol/initConfig";
    public static final String ROUTE_PROTOCOL_SHOW = "protocol/showProtocol";
    public static final String ROUTE_PROTOCOL_AGREEMENT_UPDATE = "protocol/showUpgradeProtocol";
    /**
     * Counterpart of ROUTE_PROTOCOL_AGREEMENT_UPDATE that fetches the upgraded agreement without a
     * screen.
     */
    public static final String ROUTE_PROTOCOL_DIRECT_AGREEMENT_UPDATE = "protocol/getUpgradeProtocol";
    public static final String ROUTE_PROTOCOL_CHECKED = "protocol/syncProtocolChecked";
    /**
     * 统一进入隐私协议接口
     */
    public static final String ROUTE_PROTOCOL_SHOW_DIALOG = "initGreenChannel/protocol/showProtocols";
    /**
     * Like ROUTE_PROTOCOL_SHOW_DIALOG, this equals RoutePath.ROUTE_GREEN_CHANNEL
     * "initGreenChannel/" plus "protocol/showAgeTips", so changing that prefix means editing these
     * literals too.
     */
    public static final String ROUTE_SHOW_AGE_TIPS = "initGreenChannel/protocol/showAgeTips";
}

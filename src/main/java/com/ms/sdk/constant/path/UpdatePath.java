/*
 * Holds the two routes of the update feature, both under the "update/" prefix.
 */
package com.ms.sdk.constant.path;

public class UpdatePath {
    /**
     * 更新检查接口
     */
    public static final String ROUTE_UPDATE_CHECK_UPDATE = "update/checkUpdate";
    /**
     * sdk安装包更新接口
     */
    public static final String ROUTE_UPDATE_UPDATE = "update/update";
}

/*
 * One JSON group: a display name and description, shown when the app requests any of its listed
 * permissions.
 */
package com.ms.sdk.plugin.explain.data;

public class PermissionGropBean {
    public String name;
    public String des;
    public String[] permissions;
}

/*
 * Root object of the permission explanation JSON, holding its explain_list array of groups.
 */
package com.ms.sdk.plugin.explain.data;

import java.util.List;

public class ExplainConfigBean {
    public List<PermissionGropBean> explain_list;
}

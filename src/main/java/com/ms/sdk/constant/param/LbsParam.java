package com.ms.sdk.constant.param;

/**
 *
 * lbsSDK 参数常量类
 */

public class LbsParam {
    //地理位置定位
    //数据分页的页码
    public static final String KEY_PAGEINDEX = "pageIndex";
    //页面返回数据量
    public static final String KEY_PAGESIZE = "pageSize";
    //请求定位的半径范围
    public static final String KEY_RADIUS = "radius";
    //排序方式0->按照距离从大到小排;1->按照距离从小到大排
    public static final String KEY_SORT = "sort";
    //设置界面的提示语配置
    //是否显示设置定位的说明对话框 1显示 0不显示
    public static final String IS_SHOW_SETTING_TIP = "isShowSettingTip";
}

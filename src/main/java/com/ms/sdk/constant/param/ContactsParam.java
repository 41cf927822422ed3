package com.ms.sdk.constant.param;

/**
 * 上传联系人SDK参数常量类
 */

public class ContactsParam {
    //是否显示上报联系人许可对话框 1显示 0不显示
    public static final String IS_SHOW_CONFIRM_DIALOG = "isConfirmDialog";
}

package com.ms.sdk.constant.code;

/*
 * Google 评论返回码
 * */
public class GoogleErrCode {

    //创建评论流程实例失败
    public static final int ERROR_GOOGLE_REVIEW_CREAT_TASK_FAIL = -20001;

    //不支持评论流程
    public static final int ERROR_GOOGLE_REVIEW_NO_SUPPORT = -20002;

}

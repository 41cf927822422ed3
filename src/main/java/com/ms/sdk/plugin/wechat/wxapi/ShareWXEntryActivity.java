package com.ms.sdk.plugin.wechat.wxapi;

import com.ms.sdk.plugin.wechat.WeixinShareAbstract;

/**
 * 分享回调接收类
 */
public class ShareWXEntryActivity extends WeixinShareAbstract {

}

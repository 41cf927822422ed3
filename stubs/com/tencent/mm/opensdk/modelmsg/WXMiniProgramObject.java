/*
 * Stand-in for WeChat's open SDK shared mini program card
 * (com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject).
 */
package com.tencent.mm.opensdk.modelmsg;

public class WXMiniProgramObject implements WXMediaMessage.IMediaObject {

    // 低版本微信打开的网页
    public String webpageUrl;
    // 正式版:0，测试版:1，体验版:2
    public int miniprogramType;
    // 小程序原始id
    public String userName;
    public String path;
    public boolean withShareTicket;
}

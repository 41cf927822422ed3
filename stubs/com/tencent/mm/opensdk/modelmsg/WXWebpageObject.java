/*
 * Stand-in for WeChat's open SDK shared web page (com.tencent.mm.opensdk.modelmsg.WXWebpageObject).
 */
package com.tencent.mm.opensdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {

    public String webpageUrl;
}

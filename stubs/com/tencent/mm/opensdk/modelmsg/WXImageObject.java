/*
 * Stand-in for WeChat's open SDK shared image (com.tencent.mm.opensdk.modelmsg.WXImageObject):
 * the image's bytes, or a path (a file or a content:// Uri WeChat may read).
 */
package com.tencent.mm.opensdk.modelmsg;

public class WXImageObject implements WXMediaMessage.IMediaObject {

    public byte[] imageData;
    public String imagePath;

    public void setImagePath(String path) {
        this.imagePath = path;
    }
}

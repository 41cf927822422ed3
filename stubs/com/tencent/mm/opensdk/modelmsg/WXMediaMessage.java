/*
 * Stand-in for WeChat's open SDK shared message (com.tencent.mm.opensdk.modelmsg.WXMediaMessage):
 * what is shared (mediaObject) with its title, description and thumbnail.
 */
package com.tencent.mm.opensdk.modelmsg;

public class WXMediaMessage {

    /** What a message carries: an image, a web page or a mini program. */
    public interface IMediaObject {
    }

    public IMediaObject mediaObject;
    public String title;
    public String description;
    public byte[] thumbData;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}

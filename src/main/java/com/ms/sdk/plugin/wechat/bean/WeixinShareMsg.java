/*
 * Serializable holder for share content: title and text, an image as a path or bytes, thumbnail
 * bytes, a web page URL, mini program settings and target scene.
 */
package com.ms.sdk.plugin.wechat.bean;

import java.io.Serializable;

public class WeixinShareMsg implements Serializable {
    public String title;
    public String description;
    public String imagePath;
    public byte[] imageData;
    public byte[] thumbData;
    public String webpageUrl;
    public int miniprogramType;
    public boolean withShareTicket;
    public String userName;
    public String path;
    public String scene;

    @Override
    public String toString() {
        return super.toString();
    }


}

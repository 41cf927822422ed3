/*
 * Shares images, web links and mini-program cards to WeChat through the OpenSDK IWXAPI, and can
 * launch a mini program. A lazily created singleton uses a static api handle that init must set
 * before any send or isWXAppInstalled call; only getWXVersion copes with it being unset. Each
 * share builds a media object, wraps it in a WXMediaMessage and a SendMessageToWX.Req with a
 * timestamped transaction, then picks the chat or timeline scene from wxMsg.scene and sends it.
 * Chat and timeline sends go through separate private methods, so each carries its own
 * @ShareReport values.
 */
package com.ms.sdk.plugin.share.wechat;

import android.content.Context;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.plugin.share.wechat.custom.report.share.ShareReport;
import com.ms.sdk.plugin.wechat.bean.WeixinShareMsg;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * <p/>
 * describe：微信相关的封装
 */
public class MsWechatApiLogic {

    private final static String TAG = "d5g-MsWechatApiLogic";
    /**
     * Static, so it is shared by every call; it stays null until init runs.
     */
    private static IWXAPI api;
    private static MsWechatApiLogic instance;

    /**
     * Creates the handle with signature checking on (third argument true) and registers the appId;
     * calling it again replaces the shared handle.
     */
    public void init(Context context, String appId) {
        api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
    }

    // 分享图片到微信
    public void sendImageShare(Context context, WeixinShareMsg wxMsg) {
        MSLog.d(TAG, "sendImageToWeixin begin");
        //初始化一个WXImageObject对象
        WXImageObject imgObj = new WXImageObject();
        //设置分享图片路径
        imgObj.setImagePath(wxMsg.imagePath);
        // Both the file path and the raw bytes are copied, whichever ones the caller filled in.
        imgObj.imageData = wxMsg.imageData;
        //初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        //获取scene字段值
        if (wxMsg.scene.equals("wechatSession")) { //微信好友
            sendImageToSession(req);
        } else { //朋友圈
            sendImageToTimeline(req);
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        MSLog.d(TAG, "sendImageToWeixin success");
    }

    /**
     * Sets the chat scene on the shared request and sends it; the timeline twin differs only in
     * scene and in the reported eventParamValue.
     */
    @ShareReport(eventId = "mssdk_share", eventParam = "share_image", eventParamValue = "wechat_session")
    private void sendImageToSession(SendMessageToWX.Req req) {
        req.scene = SendMessageToWX.Req.WXSceneSession;
        //调用api接口，发送数据到微信
        api.sendReq(req);
    }

    @ShareReport(eventId = "mssdk_share", eventParam = "share_image", eventParamValue = "wechat_timeline")
    private void sendImageToTimeline(SendMessageToWX.Req req) {
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        //调用api接口，发送数据到微信
        api.sendReq(req);
    }

    // 分享链接到微信
    public void sendWebpageShare(Context context, WeixinShareMsg wxMsg) {
        MSLog.d(TAG, "sendWebpageShare begin");
        WXWebpageObject webObj = new WXWebpageObject();
        webObj.webpageUrl = wxMsg.webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webObj);
        // A null title or description leaves the message field at its default rather than copying
        // null in.
        if (wxMsg.title != null) {
            msg.title = wxMsg.title;
        }
        if (wxMsg.description != null) {
            msg.description = wxMsg.description;
        }

        msg.thumbData = wxMsg.thumbData;

        // A null thumbData is logged as -1; the share goes ahead without a thumbnail.
        MSLog.d(TAG, "thumbData length: " + (msg.thumbData != null ? msg.thumbData.length : -1));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Gives a transaction such as "webpage" followed by the current millisecond count.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // Same scene rule as sendImageShare: anything but "wechatSession" goes to the timeline.
        if (wxMsg.scene.equals("wechatSession")) { //微信好友
            sendWebpageToSession(req);
        } else { //朋友圈
            sendWebpageToTimeline(req);
        }
        MSLog.d(TAG, "sendWebpageShare success");
    }

    @ShareReport(eventId = "mssdk_share", eventParam = "share_link", eventParamValue = "wechat_session")
    private void sendWebpageToSession(SendMessageToWX.Req req) {
        req.scene = SendMessageToWX.Req.WXSceneSession;
        //调用api接口，发送数据到微信
        api.sendReq(req);
    }

    @ShareReport(eventId = "mssdk_share", eventParam = "share_link", eventParamValue = "wechat_timeline")
    private void sendWebpageToTimeline(SendMessageToWX.Req req) {
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        //调用api接口，发送数据到微信
        api.sendReq(req);
    }

    // 分享小程序
    @ShareReport(eventId = "mssdk_share", eventParam = "share_miniprogram", eventParamValue = "wechat_miniprogram")
    public void shareMiniProgram(Context context, WeixinShareMsg wxMsg) {
        // wxMsg.scene is never read here; the card always goes to the chat scene set below.
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = wxMsg.webpageUrl; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = wxMsg.miniprogramType;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = wxMsg.userName;     // 小程序原始id
        miniProgramObj.path = wxMsg.path;            //小程序页面路径；

        // Copied through as given; the SDK decides what a share ticket returns.
        miniProgramObj.withShareTicket = wxMsg.withShareTicket;
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = wxMsg.title;                    // 小程序消息title
        msg.description = wxMsg.description;               // 小程序消息desc

        msg.thumbData = wxMsg.thumbData;

        MSLog.d(TAG, "thumbData length: " + msg.thumbData.length);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("miniProgram");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 分享到会话

        api.sendReq(req);
    }

    // 打开小程序
    @ShareReport(eventId = "mssdk_share", eventParam = "open_miniprogram", eventParamValue = "wechat_miniprogram")
    public void launchMiniProgram(WeixinShareMsg wxMsg) {
        // A launch request carries no message or transaction, only the target id, page path and
        // build type.
        WXLaunchMiniProgram.Req launchMiniProgramReq = new WXLaunchMiniProgram.Req();
        launchMiniProgramReq.userName = wxMsg.userName;  // 填小程序原始id
        launchMiniProgramReq.path = wxMsg.path;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        launchMiniProgramReq.miniprogramType = wxMsg.miniprogramType;// 可选打开 开发版，体验版和正式版
        api.sendReq(launchMiniProgramReq);
    }

    /**
     * 判断微信是否安装
     */
    public boolean isWXAppInstalled() {
        // Relies on init having set api.
        return api.isWXAppInstalled();
    }

    /**
     * 构造一个唯一标识
     *
     * @param type 分享的类型, 如 img：图片类型, webpage：网页链接类型
     * @return 唯一标识
     */
    private String buildTransaction(final String type) {
        // Appends the current millisecond count to the type, so "img" at 1234 ms gives "img1234";
        // a null type gives just "1234". Two calls of the same type in one millisecond get the
        // same string.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Private so that instances come only from getInstance.
     */
    private MsWechatApiLogic() {
    }

    public static MsWechatApiLogic getInstance() {
        // Created on the first call and reused after that.
        if (instance == null)
            instance = new MsWechatApiLogic();
        return instance;
    }

    public int getWXVersion() {
        // Returns -1 before init, which WechatUtils.checkVersionValid treats as below its
        // threshold.
        return api != null ? api.getWXAppSupportAPI() : -1;
    }
}

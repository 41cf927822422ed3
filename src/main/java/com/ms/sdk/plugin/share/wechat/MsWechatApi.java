/*
 * Turns WeChat share and mini-program requests, given as URI query parameters, into a
 * WeixinShareMsg and passes it to MsWechatApiLogic. Each public request first checks that WeChat
 * is installed and otherwise fails with -12003. It then reads and checks the parameters, and any
 * exception raised there, from the check helpers or from parsing, is caught and reported as onFail
 * -11005 with a message from string resources. Success is not reported here; only failures reach
 * the callback from this class.
 */
package com.ms.sdk.plugin.share.wechat;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.plugin.wechat.bean.WeixinShareMsg;
import com.ms.sdk.utils.CacheMemoryUtils;

import java.io.File;

public class MsWechatApi {
    private static final String TAG = "d5g-" + MsWechatApi.class.getSimpleName();
    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static MsWechatApi instance;

    public static MsWechatApi getInstance() {
        if (instance == null) {
            instance = new MsWechatApi();
        }
        return instance;
    }

    private MsWechatApi() {

    }

    public void init(Context context, String app_id) {
        try {
            // The app id is cached under "ms_wechat_id" before the logic layer is set up. Any
            // exception is only logged, so the caller gets no failure.
            CacheMemoryUtils.getInstance().put("ms_wechat_id", app_id);
            MSLog.i(TAG, "参数 app_id ："+app_id);
            MsWechatApiLogic.getInstance().init(context, app_id);
        } catch (Exception exception) {
            MSLog.i(TAG, "参数错误", exception);
        }

    }


    public void sendImageShare(Context context, Uri uri, final SDKRouterCallBack callBack) {
        if (!isWXAppInstalled()) {
            callBack.onFail(-12003, "未安装微信", null);
            return;
        }
        try {
            WeixinShareMsg weixinShareMsg = new WeixinShareMsg();
            // The image parameter may be a content URI, a path to an existing file, or a value
            // handed to WechatUtils.toByteArray.
            String scene = uri.getQueryParameter("scene");
            String image = uri.getQueryParameter("image");

            // Only emptiness is checked here; the scene value itself is checked later in
            // checkArgs.
            weixinShareMsg.scene = checkNotEmpty(scene, "scene can not be null");
            int version = MsWechatApiLogic.getInstance().getWXVersion();
                // Which form WeChat receives depends on its version. With FileProvider support,
                // files are passed as provider paths; otherwise a content URI is copied to a local
                // file, and anything else is sent as a plain path or as raw bytes.
                if (WechatUtils.isWXUserFileProvider(version)) {
                    //该版本微信支持 fileProvider
                    if (isContentUri(image)) {
                        weixinShareMsg.imagePath = image;
                    } else if (new File(image).exists()) {
                        String newUri = WechatUtils.getWxFileProviderPath(version, image);
                        weixinShareMsg.imagePath = newUri;
                    } else {
                        // Neither a content URI nor an existing file: the bytes are written to a
                        // new file so that a provider path can be made for it.
                        String byteImageToNewPath = WechatUtils.saveImageByByte(context, WechatUtils.toByteArray(image));
                        String newUri = WechatUtils.getWxFileProviderPath(version, byteImageToNewPath);
                        weixinShareMsg.imagePath = newUri;
                    }
                } else {
                    //不支持
                    if (isContentUri(image)) {
                        //content uri
                        String newUri = WechatUtils.savaImageByUri(context, image);
                        weixinShareMsg.imagePath = newUri;
                    } else if (new File(image).exists()) {
                        //本地文件
                        weixinShareMsg.imagePath = image;
                    } else {
                        // Raw bytes go in imageData instead of imagePath; checkArgs accepts
                        // either.
                        weixinShareMsg.imageData = WechatUtils.toByteArray(image);
                    }
                }

            // checkArgs either returns true or throws, so the send happens whenever validation
            // passes.
            if (checkArgs(weixinShareMsg)) {
                MsWechatApiLogic.getInstance().sendImageShare(context, weixinShareMsg);
            }
        } catch (Exception e) {
            MSLog.i(TAG, "参数错误", e);
            callBack.onFail(-11005, ResourceToolsUtils.getString("ms_sdk_share_wechat_params_error"), null);
        }
    }

    public void sendWebpageShare(Context context, Uri uri, final SDKRouterCallBack callBack) {

        if (!isWXAppInstalled()) {
            callBack.onFail(-12003, "未安装微信", null);
            return;
        }
        MSLog.d(TAG, "sendWebpageShare begin");
        try {
            WeixinShareMsg weixinShareMsg = new WeixinShareMsg();
            String scene = uri.getQueryParameter("scene");
            weixinShareMsg.scene = checkNotEmpty(scene, "scene can not be null");
            // Webpage shares check the scene right away; only "wechatSession" and "wechatTimeline"
            // pass.
            checkScene(weixinShareMsg.scene);
            String webpageUrl = uri.getQueryParameter("webpageUrl");
            weixinShareMsg.webpageUrl = checkNotEmpty(webpageUrl, "webpageUrl can not be null");
            String thumbImage = uri.getQueryParameter("thumbImage");

            byte[] thumbData =null;
            if(!TextUtils.isEmpty(thumbImage)){
                thumbData = WechatUtils.toByteArray(thumbImage);
            }

            // The thumbnail is required: only an empty thumbImage makes this condition true.
            if (TextUtils.isEmpty(thumbImage)&&thumbData==null) {
                throw new IllegalArgumentException("thumbImage  null");
            }
            // The thumbnail limit is 32768 bytes (32 KB); a 40000-byte thumbnail is rejected and
            // ends in -11005.
            if (thumbData!=null&&thumbData.length > 32768) {
                throw new IllegalArgumentException(ResourceToolsUtils.getString("ms_sdk_share_wechat_thumb_data_over_32"));
            }
            weixinShareMsg.thumbData = thumbData;
            String title = uri.getQueryParameter("title");
            // The title is optional: empty becomes null, and more than 512 characters throws, so a
            // 513-character title fails the whole request.
            weixinShareMsg.title = checkStrLength(512, title, "title error");
            String description = uri.getQueryParameter("description");
            weixinShareMsg.description = checkStrLength(1024, description, "description error");
            MsWechatApiLogic.getInstance().sendWebpageShare(context, weixinShareMsg);
        } catch (Exception e) {
            MSLog.i(TAG, "参数错误", e);
            callBack.onFail(-11005, ResourceToolsUtils.getString("ms_sdk_share_wechat_params_error"), null);
        }
    }

    public void shareMiniProgram(Context context, Uri uri, final SDKRouterCallBack callBack) {
        if (!isWXAppInstalled()) {
            callBack.onFail(-12003, "未安装微信", null);
            return;
        }
        MSLog.i(TAG, "shareMiniProgram uri ："+uri);
        try {
            WeixinShareMsg weixinShareMsg = new WeixinShareMsg();
            String userName = uri.getQueryParameter("userName");
            weixinShareMsg.userName = checkNotEmpty(userName, "userName can not be null");
            String path = uri.getQueryParameter("path");
            weixinShareMsg.path = checkNotEmpty(path, "path can not be null");
            String miniprogramType = uri.getQueryParameter("miniprogramType");
            // An absent or non-numeric miniprogramType makes Integer.valueOf throw
            // NumberFormatException, which ends in -11005.
            weixinShareMsg.miniprogramType = Integer.valueOf(miniprogramType);
            String webpageUrl = uri.getQueryParameter("webpageUrl");
            weixinShareMsg.webpageUrl = checkNotEmpty(webpageUrl, "webpageUrl can not be null");
            String title = uri.getQueryParameter("title");
            weixinShareMsg.title = checkStrLength(512, title, "title error");
            String description = uri.getQueryParameter("description");
            weixinShareMsg.description = checkStrLength(1024, description, "description error");
            String thumbImage = uri.getQueryParameter("thumbImage");
            byte[] thumbData = null;
            // Here the thumbnail is required and may be up to 131072 bytes (128 KB), four times
            // the webpage limit.
            thumbData = WechatUtils.toByteArray(checkNotEmpty(thumbImage, "thumbImage can not be null"));
            if (thumbData.length > 131072) {
                throw new IllegalArgumentException(ResourceToolsUtils.getString("ms_sdk_share_wechat_thumb_data_over_128"));
            }
            weixinShareMsg.thumbData = thumbData;
            // Absent means true; Uri treats the values "false" and "0" as false.
            weixinShareMsg.withShareTicket = uri.getBooleanQueryParameter("withShareTicket", true);
            MsWechatApiLogic.getInstance().shareMiniProgram(context, weixinShareMsg);
        } catch (Exception e) {
            MSLog.i(TAG, "参数错误", e);
            callBack.onFail(-11005, ResourceToolsUtils.getString("ms_sdk_share_wechat_params_error"), null);
        }
    }

    public void launchMiniProgram(Context context, Uri uri, final SDKRouterCallBack callBack) {
        if (!isWXAppInstalled()) {
            callBack.onFail(-12003, "未安装微信", null);
            return;
        }
        MSLog.i(TAG, "launchMiniProgram uri ："+uri);
        try {
            WeixinShareMsg weixinShareMsg = new WeixinShareMsg();
            String userName = uri.getQueryParameter("userName");
            weixinShareMsg.userName = checkNotEmpty(userName, "userName can not be null");
            String path = uri.getQueryParameter("path");
            weixinShareMsg.path = checkNotEmpty(path, "path can not be null");
            String miniprogramType = uri.getQueryParameter("miniprogramType");
            // Launch reads only these three parameters and sends no scene, title or thumbnail.
            weixinShareMsg.miniprogramType = Integer.valueOf(miniprogramType);

            MsWechatApiLogic.getInstance().launchMiniProgram(weixinShareMsg);
        } catch (Exception e) {
            MSLog.i(TAG, "参数错误", e);
            callBack.onFail(-11005, ResourceToolsUtils.getString("ms_sdk_share_wechat_params_error"), null);
        }
    }

    public boolean isWXAppInstalled() {
        return MsWechatApiLogic.getInstance().isWXAppInstalled();
    }

    /**
     * Returns the string itself so the check can be used inline in an assignment.
     */
    private String checkNotEmpty(String str, String errorTips) {
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException(errorTips);
        }
        return str;
    }

    /**
     * Optional text: empty or absent gives null. Length is counted in Java chars, so a limit of
     * 512 means 512 UTF-16 units.
     */
    private String checkStrLength(int maxLength, String str, String errorTips) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        if (str.length() > maxLength) {
            throw new IllegalArgumentException(errorTips);
        }
        return str;
    }

    /**
     * Checks run in this order: a valid scene, at least one of image bytes or path, bytes at most
     * 10485760 (10 MB), a path string of at most 10240 characters, and a file at that path of at
     * most 10 MB. It never returns false; every failure throws IllegalArgumentException.
     */
    public boolean checkArgs(WeixinShareMsg msg) {
        checkScene(msg.scene);

        if ((msg.imageData == null || msg.imageData.length == 0) && (msg.imagePath == null || msg.imagePath.length() == 0)) {
            throw new IllegalArgumentException("checkArgs fail, all arguments are null");
        }
        if (msg.imageData != null && msg.imageData.length > 10485760) {
            MSLog.e(TAG, "checkArgs fail, content is too large");
            throw new IllegalArgumentException("checkArgs fail, content is too large");
        }
        if (msg.imagePath != null && msg.imagePath.length() > 10240) {
            MSLog.e(TAG, "checkArgs fail, path is invalid");
            throw new IllegalArgumentException("checkArgs fail, path is invalid");
        }

        // A path that is not an existing file, such as a content URI, counts as size 0 and passes.
        if (msg.imagePath != null && getFileSize(msg.imagePath) > 10485760) {
            MSLog.e(TAG, "checkArgs fail, image content is too large");
            throw new IllegalArgumentException("checkArgs fail, image content is too large");
        }
        return true;
    }

    /**
     * File length in bytes, or 0 for an empty path or a path with no file.
     */
    private int getFileSize(String path) {
        if (path == null || path.length() == 0) {
            return 0;
        }
        File file = new File(path);
        if (!file.exists()) {
            return 0;
        }
        return (int) file.length();
    }

    private void checkScene(String scene) {
        // Callers in this class make scene non-empty first, so equals is not called on null.
        if (scene.equals("wechatSession") ||
                scene.equals("wechatTimeline")
        ) {

        } else {
            MSLog.e(TAG, "checkArgs scene, scene is invalid ");
            throw new IllegalArgumentException("checkArgs scene,scene is invalid");
        }
    }


    private static boolean isContentUri(String path) {
        return !TextUtils.isEmpty(path) && path.startsWith("content");
    }

    private static boolean isByteImage(String path) {
        return !isContentUri(path) && !(new File(path).exists());
    }
}

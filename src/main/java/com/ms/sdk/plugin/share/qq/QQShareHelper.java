/*
 * Shares an image or a web link to QQ friends or Qzone through the Tencent SDK and reports the
 * outcome on an SDKRouterCallBack. The public entry points read query parameters from a router Uri
 * and check that the context is an Activity and that QQ is installed. They then turn the image
 * parameter into a local PNG file when needed and pick a friend or Qzone wrapper from the scene
 * parameter. The wrappers carry ShareReport annotations and differ only in the isQzone flag they
 * pass to imageShare or webpagelShare, which build the Tencent Bundle and map listener events to
 * callback results. Activity results are forwarded to the Tencent SDK through
 * onActivityResultData.
 */
package com.ms.sdk.plugin.share.qq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.compiler.utils.TextUtils;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.plugin.qq.QQPluginManager;
import com.ms.sdk.plugin.share.qq.custom.report.share.ShareReport;
import com.ms.sdk.utils.ImageUtils;
import com.ms.sdk.utils.StringUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;

public class QQShareHelper {
  private static final String TAG = "QQShareHelper";

  public QQShareHelper() {
  }

  /**
   * 分享图片
   *
   * @param context
   * @param uri
   * @param back
   */
  public static void shareImage(final Context context, Uri uri, SDKRouterCallBack back) {
    // A non-Activity context throws a RuntimeException here instead of reaching the callback,
    // because the scene wrappers below cast the context to Activity.
    checkContext(context);
    if (!isInstall(context, null)) {
      back.onFail(-12003, "未安装QQ", null);
      return;
    }
    MSLog.i(TAG, "shareImage start ");
    String imagePath = "";
    String image = uri.getQueryParameter("image");
    try {
      // The image parameter is tried first as a content Uri, then as an existing file path, and
      // otherwise as encoded image data; every branch writes to the same cached PNG path.
      if (TextUtils.isEmpty(image)) {
        back.onFail(-11005, ResourceToolsUtils.getString("ms_sdk_share_qq_img_is_null"), null);
        return;
      } else if (isContentUri(image)) {
        imagePath = savaImageByUri(context, image);
      } else if (new File(image).exists()) {
        imagePath = savaImage(context, image);
      } else {
        //既不是content uri也不是本地文件，按图片数据处理
        imagePath = createLoaclImage(context, image);
      }
      MSLog.i(TAG, "shareImage imagePath: " + imagePath);
    } catch (Exception e) {
      e.printStackTrace();
      MSLog.i(TAG, "shareImage 1 e:" + e.getMessage());
      back.onFail(-11005, ResourceToolsUtils.getString("ms_sdk_share_qq_img_error"), null);
      return;
    }
    try {
      String sceneType = uri.getQueryParameter("scene");
      // A missing scene parameter makes the switch on a null string throw NullPointerException,
      // which the catch below reports as a scene type error; a failed Activity cast is reported
      // the same way.
      switch (sceneType) {
        case "qqFriend":
          imageShareToQQ((Activity) context, imagePath, back);
          break;
        case "qqQzone":
          imageShareToQzone((Activity) context, imagePath, back);
          break;
        default:
          back.onFail(-11005, ResourceToolsUtils.getString("ms_sdk_share_qq_type_error"), null);
          break;
      }
    } catch (Exception e) {
      MSLog.i(TAG, "shareImage 2 e:" + e.getMessage());
      back.onFail(-11005, ResourceToolsUtils.getString("ms_sdk_share_qq_scene_type_error"), null);
      return;
    }
  }

  @ShareReport(
          eventId = "mssdk_share",
          eventParam = "share_image",
          eventParamValue = "qq_friends"
  )
  public static void imageShareToQQ(final Activity activity, final String imagePath, final SDKRouterCallBack callBack) {
    imageShare(activity, imagePath, false, callBack);
  }

  @ShareReport(
          eventId = "mssdk_share",
          eventParam = "share_image",
          eventParamValue = "qq_Qzone"
  )
  public static void imageShareToQzone(final Activity activity, final String imagePath, final SDKRouterCallBack callBack) {
    imageShare(activity, imagePath, true, callBack);
  }

  /**
   * 分享图片
   *
   * @param activity
   * @param imagePath
   * @param isQzone   是否分享到qq空间
   * @param callBack
   */
  public static void imageShare(final Activity activity, final String imagePath, boolean isQzone, SDKRouterCallBack callBack) {
    // Title and appName both come from getAppName, so both are empty when the app label cannot be
    // read as a resource.
    final Bundle params = new Bundle();
    params.putString("title", getAppName(activity));
    params.putInt("req_type", 5);
    params.putString("imageLocalUrl", imagePath);
    // cflag is 1 for Qzone and 2 for a friend share; req_type is 5 here and 1 in webpagelShare.
    if (isQzone) {
      params.putInt("cflag", 1);
    } else {
      params.putInt("cflag", 2);
    }
    params.putString("appName", getAppName(activity));

    // When getTencent returns null, the failure is reported as -16101 and QQ is never contacted.
    if (QQPluginManager.get().getTencent(activity) == null) {
      callBack.onFail(-16101, "分享失败", null);
      return;
    }
    // Completion maps to onSuccess, an SDK error maps to -16101 with the SDK's message, and cancel
    // maps to -16102; a warning is only logged and leaves the callback unanswered.
    QQPluginManager.get().getTencent(activity).shareToQQ(activity, params, new IUiListener() {
      @Override
      public void onComplete(Object o) {
        callBack.onSuccess(ResourceToolsUtils.getString("ms_sdk_share_qq_share_success"), null);
      }

      @Override
      public void onError(UiError uiError) {
        //分享错误回调
        callBack.onFail(-16101, uiError.errorMessage, null);
      }

      @Override
      public void onCancel() {
        callBack.onFail(-16102, ResourceToolsUtils.getString("ms_sdk_share_qq_share_cancel"), null);
      }

      @Override
      public void onWarning(int i) {
        MSLog.i(TAG, "shareImage onWarning :" + i);
      }
    });
  }

  /**
   * 图文分享
   */
  public static void shareWebpagel(final Context context, Uri uri, SDKRouterCallBack back) {
    // Same Activity and install checks as shareImage, with the same exception for a non-Activity
    // context.
    checkContext(context);
    if (!isInstall(context, null)) {
      back.onFail(-12003, "未安装QQ", null);
      return;
    }
    MSLog.i(TAG, "shareWebpagel start");
    String title = uri.getQueryParameter("title");
    String description = uri.getQueryParameter("description");
    String webpageUrl = uri.getQueryParameter("webpageUrl");
    String image = uri.getQueryParameter("image");
    try {
      // Only a non-empty image string without "http" in it is converted to a local file; a string
      // containing http is passed on unchanged as a remote image, and an empty or null image stays
      // as it is.
      if (!android.text.TextUtils.isEmpty(image) && !image.contains("http")) {
        if (isContentUri(image)) {
          image = savaImageByUri(context, image);
        } else if (new File(image).exists()) {
          image = savaImage(context, image);
        } else {
          //既不是content uri也不是本地文件，按图片数据处理
          image = createLoaclImage(context, image);
        }
      }
    } catch (Exception e) {
      MSLog.i(TAG, "shareImage e:" + e.getMessage());
      back.onFail(-11005, ResourceToolsUtils.getString("ms_sdk_share_qq_img_error"), null);
      return;
    }
    // Title and webpageUrl are required, while description and image may be empty; because this
    // check comes after the image conversion, a bad image is reported before a missing title.
    if (android.text.TextUtils.isEmpty(title) || android.text.TextUtils.isEmpty(webpageUrl)) {
      back.onFail(-11005, ResourceToolsUtils.getString("ms_sdk_share_qq_title_or_url_is_null"), null);
      return;
    }
    try {
      String sceneType = uri.getQueryParameter("scene");
      // As in shareImage, a null scene throws inside the switch and is reported as a scene type
      // error.
      switch (sceneType) {
        case "qqFriend":
          webpagelShareToQQ((Activity) context, title, description, webpageUrl, image, back);
          break;
        case "qqQzone":
          webpagelShareToQzone((Activity) context, title, description, webpageUrl, image, back);
          break;
        default:
          back.onFail(-11005, ResourceToolsUtils.getString("ms_sdk_share_qq_type_error"), null);
          break;
      }
    } catch (Exception e) {
      back.onFail(-11005, ResourceToolsUtils.getString("ms_sdk_share_qq_scene_type_error"), null);
      return;
    }
  }

  @ShareReport(
          eventId = "mssdk_share",
          eventParam = "share_link",
          eventParamValue = "qq_friends"
  )
  public static void webpagelShareToQQ(final Activity activity, final String title, final String summary, final String targetUrl, final String sharePath, final SDKRouterCallBack callBack) {
    webpagelShare(activity, title, summary, targetUrl, sharePath, false, callBack);
  }

  @ShareReport(
          eventId = "mssdk_share",
          eventParam = "share_link",
          eventParamValue = "qq_Qzone"
  )
  public static void webpagelShareToQzone(final Activity activity, final String title, final String summary, final String targetUrl, final String sharePath, final SDKRouterCallBack callBack) {
    webpagelShare(activity, title, summary, targetUrl, sharePath, true, callBack);
  }

  /**
   * 分享网页链接
   */
  public static void webpagelShare(final Activity activity, final String title, final String summary, final String targetUrl, final String sharePath, boolean isQzone, SDKRouterCallBack callBack) {
    // imageUrl receives either the remote URL or the local PNG path prepared by shareWebpagel.
    final Bundle params = new Bundle();
    params.putInt("req_type", 1);
    params.putString("title", title);
    params.putString("summary", summary);
    params.putString("targetUrl", targetUrl);
    params.putString("imageUrl", sharePath);
    if (isQzone) {
      params.putInt("cflag", 1);
    } else {
      params.putInt("cflag", 2);
    }
    params.putString("appName", getAppName(activity));
    if (QQPluginManager.get().getTencent(activity) == null) {
      callBack.onFail(-16101, "分享失败", null);
      return;
    }
    QQPluginManager.get().getTencent(activity).shareToQQ(activity, params, new IUiListener() {
      @Override
      public void onComplete(Object o) {
        callBack.onSuccess(ResourceToolsUtils.getString("ms_sdk_share_qq_share_success"), null);
      }

      @Override
      public void onError(UiError uiError) {
        //分享错误回调
        callBack.onFail(-16101, uiError.errorMessage, null);
      }

      @Override
      public void onCancel() {
        callBack.onFail(-16102, ResourceToolsUtils.getString("ms_sdk_share_qq_share_cancel"), null);
      }

      @Override
      public void onWarning(int i) {
        MSLog.i(TAG, "shareImage onWarning :" + i);
      }
    });
  }

  public static void onActivityResultData(int requestCode, int resultCode, Intent data) {
    // Hands the activity result to the Tencent SDK; this listener does nothing on completion,
    // error or cancel and only logs warnings.
    Tencent.onActivityResultData(requestCode, resultCode, data, new IUiListener() {
      @Override
      public void onComplete(Object o) {

      }

      @Override
      public void onError(UiError uiError) {
      }

      @Override
      public void onCancel() {
      }

      @Override
      public void onWarning(int i) {
        MSLog.i(TAG, "shareImage onWarning :" + i);
      }
    });
  }

  private static void checkContext(Context context) {
    if (!(context instanceof Activity)) {
      throw new RuntimeException("context must be activity");
    }
  }

  /**
   * Returns false when the plugin manager has no Tencent instance, and otherwise asks that
   * instance whether QQ is installed; a non-Activity context throws before either check.
   */
  public static boolean isInstall(Context context, Uri uri) {
    checkContext(context);
    if (QQPluginManager.get().getTencent(context) == null) {
      return false;
    }
    return QQPluginManager.get().getTencent(context).isQQInstalled(context);
  }

  /**
   * Turns the string into bytes with StringUtils.toByteArray, decodes the bytes to a Bitmap and
   * saves it as the shared PNG.
   */
  private static String createLoaclImage(Context context, String imageData) {
    return savaImage(context, ImageUtils.bytes2Bitmap(StringUtils.toByteArray(imageData)));
  }

  private static String savaImage(Context context, String imagePath) {
    MSLog.i(TAG, "savaImage imagePath: " + imagePath);
    Bitmap bitmap = ImageUtils.getBitmap(imagePath);
    return savaImage(context, bitmap);
  }

  /**
   * Reads the content Uri through a read-only file descriptor; any failure here is logged and
   * yields an empty path instead of an exception.
   */
  private static String savaImageByUri(Context context, String uriStr) {
    try {
      MSLog.i(TAG, "savaImageByUri imagePath: " + uriStr);
      Uri uri = Uri.parse(uriStr);
      ParcelFileDescriptor parcelFileDescriptor =
          context.getContentResolver().openFileDescriptor(uri, "r");
      FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
      Bitmap image = ImageUtils.getBitmap(new FileInputStream(fileDescriptor));//返回图像bitmap
      return savaImage(context, image);
    } catch (Exception e) {
      MSLog.i(TAG, "savaImageByUri e: " + e.getMessage());
      return "";
    }
  }

  /**
   * Every call writes to the one fixed path <external cache>/image/share/msld-share-temp.png, so
   * each share overwrites the previous image. An empty string is returned when ImageUtils.save
   * reports failure, and a null getExternalCacheDir makes this method throw.
   */
  private static String savaImage(Context context, Bitmap bitmap) {
    String cacheDirectoryPath = context.getExternalCacheDir().getAbsolutePath();
    String imagePath = cacheDirectoryPath + "/image/share/msld-share-temp" + ".png";  //图片的路径和命名格式
    boolean isSave = ImageUtils.save(bitmap, imagePath, Bitmap.CompressFormat.PNG);
    return isSave ? imagePath : "";
  }

  private static boolean isContentUri(String uriStr) {
    return !TextUtils.isEmpty(uriStr) && uriStr.startsWith("content");
  }

  /**
   * 获得应用名称
   */
  public static synchronized String getAppName(Context context) {
    try {

      PackageManager packageManager = context.getPackageManager();
      PackageInfo packageInfo = packageManager.getPackageInfo(
          context.getPackageName(), 0);
      int labelRes = packageInfo.applicationInfo.labelRes;
      return context.getResources().getString(labelRes);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return "";
  }
}

/*
 * Helpers for the account-deletion plugin. It builds four endpoint URLs from a host fetched once
 * through the SDK router when the class loads. It asks the same router whether a channel login
 * applies and which environment mode is set. It pins the font scale of a context's resources to 1,
 * and it passes loading-bar and toast calls on to the shared base utilities.
 */
package com.ms.sdk.plugin.deleteaccount.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.utils.ApplicationCache;
import com.ms.sdk.base.view.loading.LoadingDialogUtil;
import com.ms.sdk.utils.ToastUtils;

public class DeleteAccountUtil {

    /**
     * Fetched once, during static initialization, and declared above the URL constants so it
     * already holds the host when they are concatenated. A host change after class load never
     * reaches those URLs.
     */
    private static String HOST = (String) SDKRouter.getInstance().syncAction(ApplicationCache.get(), "coreData/getMsHost", null);

    public static final String URL_DELETE_ACCOUT_LEDOU = HOST + "/ms-player/sdk_/player/post/cancelAccount";

    public static final String URL_DELETE_ACCOUT_CHANNEL = HOST + "/ms-player/sdk_/player/post/cancelThirdAccount";

    public static final String URL_VERIFY_PHOTO_CODE = HOST + "/ms-usercenter/sdk_/messageSend/verifyPhotoCode";

    public static final String URL_GET_CODE_NEED_TOKEN = HOST + "/ms-usercenter/sdk_/messageSend/verifyCodeHasToken";


    /**
     * A null reply from the router counts as false, and any other reply is cast to Boolean.
     */
    public static boolean isChannel(Context context) {
        Object o = SDKRouter.getInstance().syncAction(context, "channelProxy/isChannel", null);
        if (o != null) {
            return (Boolean) o;
        }
        return false;
    }

    /**
     * Forces fontScale to 1 so that text laid out with these resources ignores the system
     * font-size setting. updateConfiguration runs only when the scale differs, so a scale that is
     * already 1 leaves the resources untouched.
     */
    public static void setResourcesConfig(Context context) {
        Resources resources = context.getResources();
        if (resources != null) {
            Configuration configuration = resources.getConfiguration();
            if (configuration != null && configuration.fontScale != 1) {
                configuration.fontScale = 1;
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            }
        }
    }

    /**
     * Only an environment mode of exactly 0 counts as official. Any other integer returns false.
     */
    public static boolean isOfficialEnvironment() {
        Integer envMode = (Integer) SDKRouter.getInstance().syncAction(ApplicationCache.get(), "coreData/getEnvMode", null);
        return envMode == 0;
    }

    public static void showLoadingBar(Context activity) {
        LoadingDialogUtil.getInstance().showLoadingBar(activity);
    }

    public static void closeLoadingBar() {
        LoadingDialogUtil.getInstance().closeLoadingBar();
    }

    public static void showToast(String message) {
        ToastUtils.showShort(message);
    }

}

/*
 * Starts the device-identifier library and caches the OAID it reports in a static field.
 * OaidProvider calls onOaidInit and then callOaid; callOaid hands MiitHelper a callback that
 * stores any non-null id, and getOaid returns the cached value, which stays an empty string until
 * that callback has stored one.
 */
package com.ms.sdk.plugin.oaid;

import android.app.Application;

import com.bun.miitmdid.core.JLibrary;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.plugin.oaid.helper.MiitHelper;

public class OaidManager {

    private static final String TAG = "OaidManager";

    private static String mOaid = "";

    /**
     * 初始化获取oaid
     */
    public static void onOaidInit(Application application){
        MSLog.d(TAG, "onOaidInit");

        try {
            // Class.forName throws ClassNotFoundException when the library class is absent; the
            // catch below then logs it and InitEntry is skipped.
            Class.forName("com.bun.miitmdid.core.JLibrary", false,
                    application.getClassLoader());
            JLibrary.InitEntry(application);
            MSLog.d(TAG, "InitEntry");
        } catch (Exception e) {
            e.printStackTrace();
            MSLog.d(TAG, "oaid init fail : " + e.toString());
        }
    }

    public static void callOaid(Application application){
        try {
            MiitHelper helper = new MiitHelper(new MiitHelper.AppIdsUpdater() {
                @Override
                public void OnIdsAvalid(String oaid) {

                    // A null id leaves the previously cached value in place.
                    if (oaid == null) {
                        MSLog.i(TAG, "OnIdsAvalid mOaid is null");
                    } else {
                        mOaid = oaid;
                        MSLog.i(TAG,"OnIdsAvalid mOaid " + mOaid);
                    }
                }
            });
            helper.getDeviceIds(application);
        } catch (Exception e) {
            e.printStackTrace();
            MSLog.i(TAG,"callOaid error : " + e);
        }
    }

    /**
     * 返回oaid
     * @return oaid
     */
    public static String getOaid(){
        MSLog.i(TAG,"getOaid : " + mOaid);
        return mOaid;
    }
}

/*
 * Asks the server whether a player is real-name verified, turns the answer into a status map for
 * the router callback, and reports the same facts as a user event. getCertification builds the
 * endpoint from the host given by the coreData/getMsHost router action and posts the given JSON.
 * Its success handler maps realNameFlag and minors to a realNameStatus of 1, 2 or 3.
 * reportUserEvent packs the flags into a UserEventData and hands it to
 * MsChannelProvider.userEventDataUpload.
 */
package com.ms.sdk.plugin.channel.uitls;

import android.content.Context;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.net.ms.MsRequest;
import com.ms.sdk.base.net.ms.callback.MsRequestCallback;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.base.utils.ApplicationCache;
import com.ms.sdk.plugin.channel.MsChannelProvider;
import com.ms.sdk.plugin.channel.bean.CertificationInfo;
import com.ms.sdk.plugin.channel.bean.UserEventData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CertificationUtils {
    private final static String TAG = "MS-SDK:CertificationUtils";

    /**
     * xiaomi 获取是否实名认证信息
     */
    public static void getCertification(final Context context, final JSONObject jsonObject, final SDKRouterCallBack callback){
        try{
            // A synchronous router call. Any exception here or while building the request lands in
            // the catch and gives the same -11001 failure as a network error.
            String msHost = (String) SDKRouter.getInstance().syncAction(ApplicationCache.get(), "coreData/getMsHost", null);
            String url = msHost+ "/ms-player/sdk_/player/post/queryAndSaveChannelRealNameInfo";
            MsRequest.post(context, url, jsonObject.toString(), new MsRequestCallback<CertificationInfo>() {
                @Override
                public void onSuccess(int i, String s, CertificationInfo certificationInfo) {
                    // The map always carries age, realNameStatus and msg. realNameStatus 1 means
                    // not verified, 2 means a verified minor and 3 means a verified adult.
                    Map<String,Object> data = new HashMap<>(3);
                    data.put("age",certificationInfo.age);
                    // Only a flag of exactly 1 counts as verified, and only minors exactly 1
                    // counts as underage; any other value falls to the unverified or adult branch.
                    if(certificationInfo.realNameFlag==1) {
                        if(certificationInfo.minors==1){
                            data.put("realNameStatus",2);
                            data.put("msg","已实名认证，用户未成年");
                            callback.onSuccess("success",data);
                            // The caller gets its result before the event upload is started.
                            reportUserEvent("1","1",String.valueOf(certificationInfo.age), certificationInfo.pi);

                        }else {
                            data.put("realNameStatus",3);
                            data.put("msg","已实名认证，用户已成年");
                            callback.onSuccess("success",data);
                            reportUserEvent("1","0",String.valueOf(certificationInfo.age), certificationInfo.pi);

                        }
                    }else {
                        data.put("realNameStatus",1);
                        data.put("msg","未实名认证");
                        callback.onSuccess("success",data);
                        // Unverified players are reported with an empty minors flag and age "0",
                        // whatever age the server sent.
                        reportUserEvent("0","",String.valueOf(0), certificationInfo.pi);

                    }
                }

                @Override
                public void onFailure(int i, String s, Object o) {
                    // A failed request gives code -11001 with an empty message and empty data.
                    callback.onFail(-11001,"","");
                }
            });

        }catch (Exception e){
            callback.onFail(-11001,"","");
            MSLog.i(TAG, "Xiaomi.getCertification 异常" + e.getMessage());
        }
    }

    /**
     * 上报是否实名制
     *
     * @param realNameFlag 是否实名制
     * @param minors       是否未成年
     * @param age          用户年龄
     * @param pi           实名信息关联key
     */
    private static void reportUserEvent(String realNameFlag, String minors, String age, String pi) {
        UserEventData userEventData = new UserEventData();
        userEventData.realNameFlag = realNameFlag;
        userEventData.minors = minors;
        userEventData.age = age;
        userEventData.pi = pi;
        MsChannelProvider.userEventDataUpload(userEventData);
    }
}

/*
 * Builds the URLs for the policy plugin's server calls by putting a host string in front of each
 * fixed path. The host is read once from the SDK router, and every URL below is built from it.
 */
package com.ms.sdk.plugin.policy.common;

import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.utils.ApplicationCache;

public class Constants {
    /**
     * Read with a synchronous router action when the class is first loaded. The static final URLs
     * below are built from it then and never rebuilt. A null result would make each URL start with
     * the text "null".
     */
    private static String HOST = (String) SDKRouter.getInstance().syncAction(ApplicationCache.get(), "coreData/getMsHost", null);

    public static final String DETECT_RISK_STATUS = HOST + "/ms-player/sdk_/player/post/detectRiskStatus/v2";

    /**
     * 三要素认证接口
     */
    public static final String CERTIFICATION = HOST + "/ms-player/sdk_/player/post/certificationByZxb";

    /**
     * 获取验证码接口
     */
    public static final String GET_CODE_NEED_TOKEN = HOST + "/ms-usercenter/sdk_/messageSend/verifyCodeHasToken";

    /**
     * 获取token之后的验证码检查接口
     */
    public static final String CHECK_CODE_NEED_TOKEN = HOST + "/ms-usercenter/sdk_/messageSend/checkCodeHasToken";


    /**
     * 三要素
     */
    public static final String THREE_FACTORS_VERIFICATION = HOST + "/ms-player/sdk_/player/post/threeFactorsVerification";

    /**
     * 监护人授权认证
     */
    public static final String GUARDIAN_AUTHORIZATION = HOST + "/ms-player/sdk_/player/post/parentControlsVerification";

    /**
     * 获取玩家剩余游戏时间
     */
    public static final String GET_REMAINDER_TIME = HOST + "/ms-compliance/sdk_/complianceV2/getRemainderTimePi";

    /**
     * 获取剩余购买金额
     */
    public static final String GET_REMAINDER_AMOUNT = HOST + "/ms-compliance/sdk_/complianceV2/getRemainderAmountPi";

    /**
     * 获取用户隐私政策
     */
    public static final String GET_PRIVACY_SPECIFICATION = HOST+"/ms-pcsys/sdk_/right/manage/get";

}

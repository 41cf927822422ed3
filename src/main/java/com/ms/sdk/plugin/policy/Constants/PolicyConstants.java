package com.ms.sdk.plugin.policy.Constants;

import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.utils.ApplicationCache;

/**
 * Holds shared-preferences names and keys plus a service error code for the policy plugin.
 */
public class PolicyConstants {
    //sp name
    public static final String SP_NAME = "policy";
    //Minor payment limit
    public static final String SP_KEY_GET_PAY_INTERVAL_MINORS = "MinorsPayLimit";
    //Payment limit for no real name
    public static final String SP_KEY_GET_PAY_INTERVAL_REALNAME = "NoRealNamePayLimit";
    //Minor game time limit
    public static final String SP_KEY_GET_PLAY_INTERVAL_MINORS_LIMIT = "MinorsTimeLimit";
    //Minor curfew limit
    public static final String SP_KEY_GET_PLAY_INTERVAL_MINORS_CURFEW = "MinorsCurfewLimit";
    //No real name game time limit
    public static final String SP_KEY_GET_PLAY_INTERVAL_REALNAME = "NoRealNameTimeLimit";

    /**
     * Service error code meaning certification is still in progress.
     */
    public static final int SERVICE_ERROR_CODE_CERTIFICATION_IN_PROGRESS = 111129;

    /**
     * 是否为正式环境
     */
    public static boolean isOfficialEnvironment() {
        // Only a router result of 0 counts as the official environment. The result is cast
        // straight to int, so a null result throws instead of returning false.
        return (int) SDKRouter.getInstance().syncAction(ApplicationCache.get(), "coreData/getEnvMode", null) == 0;
    }
}

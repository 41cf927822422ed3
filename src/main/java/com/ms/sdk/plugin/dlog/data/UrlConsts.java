/*
 * Chooses the log report URL and the config URL from an environment mode that is read once when
 * the class loads, and lets the report domains be overridden. Report URLs send develop and test
 * modes to their own domains. Every other mode, sandbox included, goes to the main domain. The
 * config URL only tells develop mode apart from all the others.
 */
package com.ms.sdk.plugin.dlog.data;

import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.utils.ApplicationCache;

public class UrlConsts {

    public static final int ONLINE_MODE = 0;
    public static final int TEST_MODE = 1;
    public static final int SANDBOX_MODE = 2;
    public static final int DEVELOP_MODE = 3;
    /**
     * Runs once during class initialization, so later mode changes are not seen. The cast unboxes
     * the router result, so a null or non-integer result fails class initialization.
     */
    private static int envMode = (int) SDKRouter.getInstance().syncAction(ApplicationCache.get(), "coreData/getEnvMode", null);
    private static String devDomain = "http://10.100.0.100:2018";
    private static String testDomain = "http://logs-test.example";
    private static String domain = "https://logs.example";

    public static String getReportUrl() {
        if (envMode == DEVELOP_MODE) {
            return devDomain;
        } else if (envMode == TEST_MODE) {
            return testDomain;
        } else {
            return domain;
        }
    }

    public static String getConfigUrl() {
        if (envMode == DEVELOP_MODE) {
            return "https://logconfig.example/dev/dlogsdk.config";
        } else {
            return "https://logconfig.example/prod/dlogsdk.config";
        }
    }

    /**
     * A null argument keeps the current domain, so a caller can override any one of the three
     * alone.
     */
    public static void updateDomain(String devDomainUrl, String testDomainUrl, String domainUrl) {
        if (devDomainUrl != null) {
            devDomain = devDomainUrl;
        }

        if (testDomainUrl != null) {
            testDomain = testDomainUrl;
        }

        if (domainUrl != null) {
            domain = domainUrl;
        }
    }
}

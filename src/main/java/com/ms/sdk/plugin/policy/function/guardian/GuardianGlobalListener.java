/*
 * Event codes, and the callback through which each guardian dialog reports user actions to its
 * controller.
 */
package com.ms.sdk.plugin.policy.function.guardian;

/**
 * Description: 监护人授权事件回调
 */
public interface GuardianGlobalListener {

    @interface Event {
        int TIP_NEXT = 1;
        int INFO_CHECK_NEXT = 2;
        int SEND_VERIFICATION_CODE = 3;
        int CONFIRM_SUBMIT = 4;
    }

    void onEvent(@Event int eventCode, Object data);
}

/*
 * Gives the three-factor flow a single callback: the event code names the step. The failure dialog
 * passes FINISH_CANCEL as params with FINISH.
 */
package com.ms.sdk.plugin.policy.function.threeFactors;

public interface ThreeFactorsGlobalListener {

    @interface Event {
        int TIP_NEXT = 0X01;
        int PHONE_NEXT = 0X02;
        int VERIFY_SUCCESS = 0X03;
        int RE_SEND = 0X04;
        int RE_VERIFY = 0X05;
        int FINISH = 0X06;
    }

    int FINISH_CLOSE = 0X01;
    int FINISH_CANCEL = 0X02;
    int FINISH_SUCCESS = 0X03;
    public void onEvent(int event, Object params);
}

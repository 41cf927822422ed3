/*
 * Carries an error code and detail. toString turns each into a user-facing message from string
 * resources.
 */
package com.ms.sdk.plugin.payment.ledou.utilities.internal;

import com.ms.sdk.plugin.payment.ledou.utilities.utils.ResourseId;

public class ServerError extends ProguardObject {
    //Error code
    public int err_code;
    //Error message
    public String err_detail;


    /**
     * The identity checks come first; otherwise the shared instances, whose code is -75124, would
     * fall through to err_detail. A new ServerError with the same detail as TIMEOUT_ERROR is not
     * matched, because == compares references.
     */
    public String toString() {
        if (this == ResponseWrapper.TIMEOUT_ERROR) {
            return ResourseId.getString("ms_sdk_payment_ledou_server_timeout");
        }

        if (this == ResponseWrapper.IO_ERROR) {
            return ResourseId.getString("ms_sdk_payment_ledou_network_error");
        }
        if (this == ResponseWrapper.DATA_ERROR || this == ResponseWrapper.PARSE_JSON_OBJECT_ERROR) {
            return ResourseId.getString("ms_sdk_payment_ledou_data_error");
        }
        if (this == ResponseWrapper.SHIT_LIKE_CMCC_ERROR) {
            return ResourseId.getString("ms_sdk_payment_ledou_server_unauthorized");
        }
        // Inclusive range. For example, 503 gives the generic server-error string, while 404
        // returns err_detail.
        if (err_code >= 500 && err_code <= 600) {
            return ResourseId.getString("ms_sdk_payment_ledou_server_error");
        }
        return err_detail;
    }
}

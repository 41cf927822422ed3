/*
 * Defines shared ServerError instances for failures raised on the client side. Each gets the same
 * unset code and an English detail in the static block. ServerError.toString recognises them only
 * by reference, so these exact instances must be passed on for their localized messages to appear.
 */
package com.ms.sdk.plugin.payment.ledou.utilities.internal;

/**
 * Description Exceptional error code bean
 *
 */
public class ResponseWrapper implements ProguardInteface {
    /**
     * Negative, so it never falls in the 500–600 range that ServerError.toString treats as a
     * server error.
     */
    private static final int ERROR_CODE_UNSET = -75124;

    /**
     * The references are final, but err_code and err_detail stay publicly writable on these shared
     * objects.
     */
    public static final ServerError TIMEOUT_ERROR = new ServerError();
    public static final ServerError IO_ERROR = new ServerError();
    public static final ServerError PARSE_JSON_OBJECT_ERROR = new ServerError();
    public static final ServerError DATA_ERROR = new ServerError();
    public static final ServerError SHIT_LIKE_CMCC_ERROR = new ServerError();

    static {
        TIMEOUT_ERROR.err_code = ERROR_CODE_UNSET;
        TIMEOUT_ERROR.err_detail = "Timeout error";

        IO_ERROR.err_code = ERROR_CODE_UNSET;
        IO_ERROR.err_detail = "IO error";

        PARSE_JSON_OBJECT_ERROR.err_code = ERROR_CODE_UNSET;
        PARSE_JSON_OBJECT_ERROR.err_detail = "Parse JSON object error";

        DATA_ERROR.err_code = ERROR_CODE_UNSET;
        DATA_ERROR.err_detail = "Data error";

        SHIT_LIKE_CMCC_ERROR.err_code = ERROR_CODE_UNSET;
        SHIT_LIKE_CMCC_ERROR.err_detail = "Please reset your network, don't use Hot Spot like CMCC";
    }
}

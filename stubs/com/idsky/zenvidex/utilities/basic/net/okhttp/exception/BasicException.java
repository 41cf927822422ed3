/*
 * Stand-in for the maker's BasicException (cannot be had here): a failure with a code and a
 * message the SDK shows; only the message is read back.
 */
package com.idsky.zenvidex.utilities.basic.net.okhttp.exception;

public class BasicException extends Exception {

    private final String desc;

    public BasicException(int code, String desc, Object data) {
        super(desc);
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}

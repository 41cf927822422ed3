/*
 * Stand-in for Bytedance's applog SDK (see AppLog): its log sink.
 */
package com.bytedance.applog;

public interface ILogger {
    void log(String msg, Throwable t);
}

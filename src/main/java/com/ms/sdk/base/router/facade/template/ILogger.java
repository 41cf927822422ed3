package com.ms.sdk.base.router.facade.template;

//internal debug 用的接口
public interface ILogger {
    /**
     * Interface fields are implicitly public static final, so these are fixed constants.
     */
    String defaultTag = "ARouter::";
    boolean isShowLog = false;
    boolean isShowStackTrace = false;

    /**
     * Print log with debug level.
     *
     * @param className of log.
     * @param message   of log.
     */
    void debug(String className, String message);

    /**
     * Print log with info level.
     *
     * @param className of log.
     * @param message   of log.
     */
    void info(String className, String message);

    /**
     * Print log with warn level.
     *
     * @param className of log.
     * @param message   of log.
     */
    void warning(String className, String message);

    /**
     * Print log with error level.
     *
     * @param className of log.
     * @param message   of log.
     */
    void error(String className, String message);

    /**
     * If you want to log more detailed things in the monitor mode, you can use this method.
     *
     * @param message log
     */
    void monitor(String message);

    /**
     * Mode of monitor
     */
    boolean isMonitorMode();

    /**
     * Get default logger tag
     */
    String getDefaultTag();

    /**
     * Show or hide log
     * @param isShowLog
     */
    void showLog(boolean isShowLog);

    /**
     * showLog and showStackTrace cannot change isShowLog or isShowStackTrace, so implementations
     * must keep that state themselves.
     */
    void showStackTrace(boolean isShowStackTrace);
}

/*
 * Base presenter contract whose start() launches the presenter's work for its view.
 */
package com.ms.sdk.plugin.protocol.dialog.base;

/**
 * contract管理类，必须有这个父类Presenter
 *
 */
public interface IMsBasePresenter {
    void start();
}

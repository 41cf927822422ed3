/*
 * View contract that receives its presenter of type T.
 */
package com.ms.sdk.plugin.login.ledou.ui.base;

public interface IMsBaseView<T> {
    void setPresenter(T presenter);
}

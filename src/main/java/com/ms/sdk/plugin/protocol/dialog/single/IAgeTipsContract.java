/*
 * View operations AgeTipsPresenter drives: loading bar control and delivery of the tips HTML.
 */
package com.ms.sdk.plugin.protocol.dialog.single;

import android.content.Context;

public interface IAgeTipsContract{

    Context getContext();

    void showLoadingBar();
    void closeLoadingBar();

    void setAgeTips(String content);
}

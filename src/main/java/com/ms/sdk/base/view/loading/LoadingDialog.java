/*
 * Builds a loading dialog that cannot be cancelled. Its theme and layout are looked up by resource
 * name at runtime in the package returned by the given context.
 */
package com.ms.sdk.base.view.loading;

import android.app.Dialog;
import android.content.Context;

/**
 * 加载的时候，统一显示
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, context.getResources().getIdentifier("ms_MsSdkStyleLoadingDialogTheme", "style", context.getPackageName()));
        setContentView(context.getResources().getIdentifier("ms_sdk_base_dialog_loading", "layout", getContext().getPackageName()));
        setCancelable(false);
    }
}

/*
 * Router provider whose load hook does nothing; it only exposes the TAG constant.
 */
package com.ms.sdk.plugin.udid;

import android.content.Context;

import com.ms.sdk.base.router.facade.template.IProvider;

public class UdidProvider implements IProvider {
    public static final String TAG = "UDID";

    @Override
    public void load(Context context) {
    }
}

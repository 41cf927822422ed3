/*
 * Declares a dispatch entry that takes an action name, context, parameter map and callback, plus
 * accessors for a target provider and a tag.
 */
package com.ms.sdk.ext.provider.template;

import android.content.Context;

import com.ms.sdk.base.callback.MsCallBack;
import com.ms.sdk.ext.provider.MsExtProvider;

import java.util.Map;

public interface IContact {
    boolean dispatch(String action, Context context, Map params, MsCallBack callBack);

    MsExtProvider getTarget();

    String getTag();
}

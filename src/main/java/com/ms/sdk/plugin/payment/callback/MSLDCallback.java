/*
 * Result callback where success carries an optional typed value and failure an error code plus an
 * optional object.
 */
package com.ms.sdk.plugin.payment.callback;

import javax.annotation.Nullable;

public interface MSLDCallback<T> {
	void onSuccess(String msg, final @Nullable T obj);
	void onFail(final int errorCode, final String msg, final @Nullable Object obj);
}

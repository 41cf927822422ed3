/*
 * Session start/finish and application-creation hooks that MDataApi implements.
 */
package com.ms.sdk.plugin.mdata;

import android.app.Application;

public interface MDataInterface{
	public abstract void startSessionWithParams();
	public abstract void finishiSessionWithParams();
	public abstract void appOnCreate(Application application);
}

/*
 * Stand-in for the Cocos2d-x game's Application (the host program, not part of this SDK): it
 * starts the SDK when the process starts, as the game does, before any screen is shown.
 */
package org.cocos2dx.javascript;

import android.app.Application;

import com.ms.sdk.api.MSLDSDK;

public class AppApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        MSLDSDK.appStart(this);
        MSLDSDK.appOnCreate(this);
    }
}

package com.ms.sdk.plugin.explain.notch;

import android.app.Activity;
import android.os.Build;

/**
 * Notch screen manager.
 */
public class NotchScreenManager {

    /**
     * The constant instance.
     */
    private static final NotchScreenManager instance = new NotchScreenManager();

    /**
     * Store notch screen.
     */
    private final INotchScreen notchScreen;

    private NotchScreenManager() {
        notchScreen = getNotchScreen();
    }

    public static NotchScreenManager getInstance() {
        return instance;
    }

    /**
     * Gets setDisplayInNotch screen.
     * @param activity  the activity
     */
    public void setDisplayInNotch(Activity activity) {
         if (notchScreen != null) {
            notchScreen.setDisplayInNotch(activity);
        }
    }

    /**
     * Gets notch screen.
     *
     * @return the notch screen
     */
    private INotchScreen getNotchScreen() {
        INotchScreen screen = null;
        // Android P and later use the platform notch handling first, so ROM checks apply only on O
        // through O_MR1; below O nothing is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            screen = new AndroidPNotchScreen();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (RomUtils.isHuawei()) {
                screen = new HuaweiNotchScreen();
            } else if (RomUtils.isOppo()) {
                // Oppo: no notch handling
            } else if (RomUtils.isVivo()) {
                // Vivo: no notch handling
            } else if (RomUtils.isXiaomi()) {
                screen = new MiNotchScreen();
            }
        }
        // Null when no handler applies; setDisplayInNotch then does nothing.
        return screen;
    }

}

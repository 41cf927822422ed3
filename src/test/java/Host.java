import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ms.sdk.stub.server.GatewayServer;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Drives the host game under Robolectric: starts the server stand-in and the game activity,
 * answers the permission dialog as a player who grants it, pumps the main looper, and sends the
 * game's JavaScript messages to SdkManager.
 */
public class Host {

    private static int shownDialogs;
    private static int shownToasts;
    private static ShadowActivity.PermissionsRequest answered;

    public static AppActivity start() {
        GatewayServer.start();
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        pumpUntil(() -> {
            grantPermissions(activity);
            return AppActivity.mSdkInitSuccess;
        }, 20000);
        return activity;
    }

    /** 玩家同意 SDK 申请的权限 */
    private static void grantPermissions(AppActivity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null && request != answered) {
            answered = request;
            int[] results = new int[request.requestedPermissions.length];
            Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }
    }

    public static void send(String name, String param) throws Exception {
        SdkManager.messageFromJs(name, param);
        pump(1000);
    }

    /** Runs the main looper until the condition holds or the time is up; returns the condition. */
    public static boolean pumpUntil(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    public static void pump(long millis) {
        pumpUntil(() -> false, millis);
    }

    /** Waits until the game has received this NativeToJs call. */
    public static boolean received(String call, long timeoutMillis) {
        return pumpUntil(() -> {
            synchronized (Cocos2dxJavascriptJavaBridge.received) {
                return Cocos2dxJavascriptJavaBridge.received.contains(call);
            }
        }, timeoutMillis);
    }

    /** The view with this id name in the topmost showing dialog that has it, or in the game activity. */
    public static View find(String idName) {
        int id = AppActivity.sGameClient.getResources().getIdentifier(idName, "id", AppActivity.sGameClient.getPackageName());
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            View view = dialog.isShowing() && id != 0 ? dialog.findViewById(id) : null;
            if (view != null) {
                return view;
            }
        }
        View view = id == 0 ? null : AppActivity.sGameClient.findViewById(id);
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName + " on screen");
        }
        return view;
    }

    /** Types the text into the view with this id name, as a player would. */
    public static void type(String idName, String text) {
        ((TextView) find(idName)).setText(text);
        pump(200);
    }

    /** Taps the view with this id name. */
    public static void click(String idName) {
        find(idName).performClick();
        pump(1000);
    }

    /** The texts of the dialogs the SDK showed since the last call, one line per dialog, and the last new toast. */
    public static List<String> newScreens() {
        List<String> screens = new ArrayList<>();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = shownDialogs; i < dialogs.size(); i++) {
            Dialog dialog = dialogs.get(i);
            List<String> texts = new ArrayList<>();
            if (dialog.getWindow() != null) {
                collectTexts(dialog.getWindow().getDecorView(), texts);
            }
            screens.add(dialog.getClass().getSimpleName() + " " + texts);
        }
        shownDialogs = dialogs.size();
        if (ShadowToast.shownToastCount() > shownToasts) {
            shownToasts = ShadowToast.shownToastCount();
            screens.add("Toast [" + ShadowToast.getTextOfLatestToast() + "]");
        }
        return screens;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}

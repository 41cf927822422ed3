/*
 * Robolectric harness that starts the game the way a launcher does. Tests then use it to send
 * JavaScript messages, tap and type into views found by id name or text, and collect the dialogs
 * and toasts shown. All state is static: the first start in a process walks the explanation and
 * splash screens, and later starts only rebuild AppActivity. pumpUntil is the one wait loop; it
 * idles the main looper in 20 ms steps so posted and delayed work runs. The send, click and type
 * helpers pump afterwards so their effects settle before the next step.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ms.sdk.stub.server.GatewayServer;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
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

    /**
     * Counts of dialogs and toasts already reported by newScreens; start resets both to 0.
     */
    private static int shownDialogs;
    private static int shownToasts;
    /**
     * The last permission request answered, so the same request is not answered again while start
     * keeps polling.
     */
    private static ShadowActivity.PermissionsRequest answered;
    /**
     * The activity last started by launch; find falls back to it while no game activity exists
     * yet.
     */
    private static Activity current;

    /**
     * Starts the program as a player does: the launcher's explanation screen (agreed), the splash
     * screen, then the game activity, which starts the SDK. Later starts in the same process
     * re-create the game activity only.
     */
    public static AppActivity start() {
        // The server is started on every start, before any activity is created.
        GatewayServer.start();
        // each test starts with no dialogs and toasts shown
        shownDialogs = 0;
        shownToasts = 0;
        AppActivity activity;
        // Only while AppActivity.sGameClient is null is the launcher, explanation and splash path
        // walked; otherwise AppActivity is built directly.
        if (AppActivity.sGameClient == null) {
            Activity explain = launch(launcherIntent());
            click("ms_sdk_explain_btn_yes");
            Activity splash = launch(shadowOf(explain).getNextStartedActivity());
            // Pumps 1.6 s so the splash screen's start of the game activity is recorded before
            // getNextStartedActivity reads it.
            pump(1600);
            activity = (AppActivity) launch(shadowOf(splash).getNextStartedActivity());
        } else {
            activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        }
        // Each poll answers any new permission request as granted and stops once mSdkInitSuccess
        // is true; the 20 s result is not checked here, so a failed init only shows up in the
        // test's later checks.
        pumpUntil(() -> {
            grantPermissions(activity);
            return AppActivity.mSdkInitSuccess;
        }, 20000);
        return activity;
    }

    public static Intent launcherIntent() {
        Context context = RuntimeEnvironment.getApplication();
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    /** Starts the activity that the intent resolves to in the manifest, and prints its screen. */
    public static Activity launch(Intent intent) {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        try {
            // an activity-alias starts its target activity
            String name = info.activityInfo.targetActivity != null ? info.activityInfo.targetActivity : info.activityInfo.name;
            Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
            // setup() takes the activity through create, start and resume, so its views exist when
            // the texts are collected.
            current = Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        List<String> texts = new ArrayList<>();
        collectTexts(current.getWindow().getDecorView(), texts);
        // Printed only for reading test output; nothing checks it.
        System.out.println("screen: " + current.getClass().getSimpleName() + " " + texts);
        return current;
    }

    /** 玩家同意 SDK 申请的权限 */
    private static void grantPermissions(AppActivity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The identity check skips a request already answered; the results array holds one
        // PERMISSION_GRANTED entry per requested permission.
        if (request != null && request != answered) {
            answered = request;
            int[] results = new int[request.requestedPermissions.length];
            Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            // Calls the activity's result method directly, as the system would after the player
            // allows the request.
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }
    }

    public static void send(String name, String param) throws Exception {
        SdkManager.messageFromJs(name, param);
        // One second of pumping after each message lets the SDK's posted work run before the test
        // goes on.
        pump(1000);
    }

    /** Runs the main looper until the condition holds or the time is up; returns the condition. */
    public static boolean pumpUntil(BooleanSupplier condition, long timeoutMillis) {
        // The deadline is measured in real time; the looper's own clock moves only through
        // idleFor.
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            // the main looper's clock goes on with real time, so delayed posts come due
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            // The condition is checked before the deadline on each pass, so a condition that turns
            // true on the last pump still returns true; an interrupt ends the wait as false.
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    public static void pump(long millis) {
        // The condition is never true, so this always waits the full time.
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
        Context context = RuntimeEnvironment.getApplication();
        // getIdentifier gives 0 for an unknown name; both the dialog and the activity lookups are
        // then skipped, and the method throws.
        int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Searches from the newest shown dialog backwards, skipping ones no longer showing, so an
        // id present in several dialogs resolves to the top one.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            View view = dialog.isShowing() && id != 0 ? dialog.findViewById(id) : null;
            if (view != null) {
                return view;
            }
        }
        // Before the game activity exists, the last launched activity is searched, as for the
        // explanation screen's yes button.
        Activity activity = AppActivity.sGameClient != null ? AppActivity.sGameClient : current;
        View view = id == 0 ? null : activity.findViewById(id);
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName + " on screen");
        }
        return view;
    }

    /** The view showing this text in the topmost open dialog that has it, or null. */
    static View findText(String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        View view = null;
        // Stops at the first dialog, newest first, whose window contains the text; null if none
        // does.
        for (int i = dialogs.size() - 1; view == null && i >= 0; i--) {
            view = dialogs.get(i).isShowing() ? find(dialogs.get(i).getWindow().getDecorView(), text) : null;
        }
        return view;
    }

    /** Taps the view showing this text in the topmost open dialog that has it (the login-way buttons have no id). */
    static void clickText(String text) {
        View view = findText(text);
        // Climbs to the nearest ancestor that has a click listener, since the view showing the
        // text may not be the clickable one.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        pump(1000);
    }

    /**
     * Depth-first search for a TextView whose text equals the string exactly; unlike collectTexts,
     * it does not skip hidden views.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Types the text into the view with this id name, as a player would. */
    public static void type(String idName, String text) {
        ((TextView) find(idName)).setText(text);
        // setText notifies the view's text watchers as typing would, and 200 ms of pumping lets
        // them react.
        pump(200);
    }

    /** Taps the view with this id name. */
    public static void click(String idName) {
        find(idName).performClick();
        // performClick runs the listener at once; the 1 s pump then runs whatever it posted.
        pump(1000);
    }

    /** The texts of the dialogs the SDK showed since the last call, one line per dialog, and the last new toast. */
    public static List<String> newScreens() {
        List<String> screens = new ArrayList<>();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Starts from the count seen on the last call, so each dialog is reported once.
        for (int i = shownDialogs; i < dialogs.size(); i++) {
            Dialog dialog = dialogs.get(i);
            List<String> texts = new ArrayList<>();
            if (dialog.getWindow() != null) {
                collectTexts(dialog.getWindow().getDecorView(), texts);
            }
            screens.add(dialog.getClass().getSimpleName() + " " + texts);
        }
        shownDialogs = dialogs.size();
        // Only the latest toast's text is added, even if several toasts were shown since the last
        // call.
        if (ShadowToast.shownToastCount() > shownToasts) {
            shownToasts = ShadowToast.shownToastCount();
            screens.add("Toast [" + ShadowToast.getTextOfLatestToast() + "]");
        }
        return screens;
    }

    private static void collectTexts(View view, List<String> texts) {
        // Views that are not VISIBLE are skipped with all their children, and empty texts are left
        // out.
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

/*
 * Stand-in for the Jiguang one-click sign-in SDK (cn.jiguang.verifysdk.api.JVerificationInterface):
 * the members the SDK calls. One-click works when the phone has a SIM with mobile data
 * (com.ms.sdk.stub.apps.OtherApps ONE_CLICK). loginAuth shows the sign-in page of the UI config
 * with the SIM's number masked; tapping login with the privacy box ticked gets the carrier's login
 * token for that number (which the game's server turns back into the number) and closes the page;
 * closing the page is a cancel.
 */
package cn.jiguang.verifysdk.api;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ms.sdk.stub.apps.OtherApps;

import java.nio.charset.StandardCharsets;

public class JVerificationInterface {

    private static final String TAG = "JVerification";
    /**
     * Every sign-in that succeeds reports CM, whatever the SIM, where the real SDK reports the
     * SIM's own carrier.
     */
    private static final String OPERATOR = "CM";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static boolean sDebug;
    private static JVerifyUIConfig sUiConfig = new JVerifyUIConfig.Builder().build();
    private static Dialog sPage;

    public static void setDebugMode(boolean debug) {
        sDebug = debug;
    }

    public static void init(Context context, int timeout, RequestCallback<String> callback) {
        // The context and timeout are ignored, and 8000 is always posted to the main thread, with
        // none of the real SDK's server setup.
        MAIN.post(() -> callback.onResult(8000, "init success"));
    }

    public static boolean checkVerifyEnable(Context context) {
        return OtherApps.installed(OtherApps.ONE_CLICK);
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        boolean enable = checkVerifyEnable(context);
        // The result comes only from checkVerifyEnable, with no network pre-fetch of the number as
        // in the real SDK.
        MAIN.post(() -> listener.onResult(enable ? 7000 : 7001, enable ? "pre login success" : "no mobile data network"));
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        sUiConfig = config;
    }

    public static void dismissLoginAuthActivity() {
        if (sPage != null) {
            sPage.setOnCancelListener(null);
            sPage.dismiss();
            sPage = null;
        }
    }

    public static void loginAuth(Context context, LoginSettings settings, VerifyListener listener) {
        String phone = OtherApps.user(OtherApps.ONE_CLICK);
        if (phone == null) {
            listener.onResult(6001, "fetch loginToken failed: no mobile data network", null);
            return;
        }
        JVerifyUIConfig ui = sUiConfig;
        Dialog page = new Dialog(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setBackgroundResource(image(context, ui.authBGImgPath));
        ImageView logo = new ImageView(context);
        logo.setImageResource(image(context, ui.logoImgPath));
        column.addView(logo);
        TextView number = new TextView(context);
        number.setText(phone.substring(0, 3) + "****" + phone.substring(7));
        number.setTextColor(ui.numberColor);
        number.setTextSize(ui.numberSize);
        column.addView(number);
        StringBuilder privacyText = new StringBuilder(ui.privacyTextStart);
        for (int i = 0; i < ui.privacyBeans.size(); i++) {
            privacyText.append(i == 0 ? "" : ui.privacyBeans.get(i).separator).append(ui.privacyBeans.get(i).name);
        }
        CheckBox privacy = new CheckBox(context);
        privacy.setText(privacyText.append(ui.privacyTextEnd));
        privacy.setChecked(ui.privacyState);
        privacy.setOnCheckedChangeListener((box, checked) -> event(settings, checked ? 6 : 7, "privacy " + checked));
        Button login = new Button(context);
        login.setText(ui.logBtnText);
        login.setBackgroundResource(image(context, ui.logBtnImgPath));
        login.setOnClickListener(v -> {
            event(settings, 8, "login clicked");
            if (!privacy.isChecked()) {
                if (ui.hintToast != null) {
                    ui.hintToast.show();
                }
                return;
            }
            if (settings.autoFinish) {
                dismissLoginAuthActivity();
            }
            // This is not a carrier token: it is the number and a nanoTime reading in URL-safe
            // Base64, so decoding it gives the number back.
            String token = Base64.encodeToString((phone + ":" + System.nanoTime()).getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
            log("loginAuth 6000 " + OPERATOR);
            listener.onResult(6000, token, OPERATOR);
        });
        column.addView(login);
        column.addView(privacy);
        for (JVerifyUIConfig.CustomView custom : ui.customViews) {
            column.addView(custom.view);
            if (custom.finish || custom.callback != null) {
                custom.view.setOnClickListener(v -> {
                    if (custom.callback != null) {
                        custom.callback.onClicked(context, v);
                    }
                    if (custom.finish) {
                        page.cancel();
                    }
                });
            }
        }
        page.setContentView(column);
        page.setOnCancelListener(d -> {
            sPage = null;
            log("loginAuth 6002");
            listener.onResult(6002, "user cancel", null);
        });
        sPage = page;
        page.show();
    }

    private static void event(LoginSettings settings, int cmd, String msg) {
        if (settings.authPageEventListener != null) {
            settings.authPageEventListener.onEvent(cmd, msg);
        }
    }

    /** The drawable or mipmap of the app that the path names, 0 when none. */
    private static int image(Context context, String path) {
        int id = path == null ? 0 : context.getResources().getIdentifier(path, "drawable", context.getPackageName());
        return id != 0 || path == null ? id : context.getResources().getIdentifier(path, "mipmap", context.getPackageName());
    }

    private static void log(String msg) {
        if (sDebug) {
            Log.d(TAG, msg);
        }
    }
}

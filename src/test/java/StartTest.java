/*
 * Walks the app's first launch end to end: the explanation screen's refusal and its confirm
 * dialog, then Host.start for the agreed path into the game, then a second launch that must move
 * on without any input, and finally the game's "copy" message reaching the system clipboard. The
 * steps share process state, the agreement version saved through SPUtils, so their order matters:
 * the second launch can only pass on by itself after Host.start has stored that version.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;

import com.ms.sdk.utils.SPUtils;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startGoesFromExplanationThroughSplashToGame() throws Exception {
        // refusing asks again, and "think again" stays on the screen
        Activity explain = Host.launch(Host.launcherIntent());
        Host.click("ms_sdk_explain_btn_no");
        // The latest dialog is the one the refusal just opened.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        Host.click("ms_sdk_explain_btn_confirm_yes");
        // Both must be false: the dialog is closed and the explanation activity is still alive, so
        // the player can still agree.
        assertFalse(confirm.isShowing() || explain.isFinishing());

        // agreeing goes on through the splash screen to the game, which starts the SDK
        AppActivity game = Host.start();
        assertTrue(AppActivity.mSdkInitSuccess);
        assertEquals("0.0", SPUtils.getInstance().getString("agreement_version_value", "0"));

        // once agreed, the explanation screen goes on by itself
        Activity again = Host.launch(Host.launcherIntent());
        // The explanation screen is given 500 ms before the activity it started is checked.
        Host.pump(500);
        assertNotNull(shadowOf(again).getNextStartedActivity());
        assertTrue(again.isFinishing());

        // Read back from the game's ClipboardManager, the text must arrive unchanged, with its
        // space and non-ASCII characters.
        Host.send("copy", "兑换码 A1B2");
        ClipboardManager clipboard = (ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("兑换码 A1B2", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}

/*
 * Each test starts the game with Host.start, calls protocol routes, and reads the dialogs back by
 * their view id names. The static helpers here (params, action, page, text, restart) are shared by
 * the policy, upgrade and share tests. action turns the asynchronous callback into a list of
 * answer strings after running the looper for a second. restart drops cached preferences so that
 * stored consent is read back from the file.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.ms.sdk.api.MSLDSDK;
import com.ms.sdk.core.callback.MSLDCallback;
import com.ms.sdk.utils.SPUtils;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The protocol plug-in's routes as the game reaches them (MSLDSDK.action after the start), with the
 * agreements the gateway stand-in serves (AgreementHandler's texts, version 1.0).
 */
@RunWith(RobolectricTestRunner.class)
public class ProtocolTest {

    /** showProtocol: the tabbed dialog shows each agreement as served; a showType shows one alone. */
    @Test
    public void showProtocolShowsTheServedAgreementsInTabs() {
        AppActivity game = Host.start();
        // Type 2 opens on the privacy policy tab; tab four shows the children's policy.
        action(game, "protocol/showProtocol", params("protocolType", 2));
        assertTrue(page("ms_wb_protocol_aggregation").startsWith("<p>隐私政策 1.0"));
        Host.click("ms_tab_layout_four");
        assertTrue(page("ms_wb_protocol_aggregation").contains("儿童隐私政策 1.0"));
        Host.click("ms_ibtn_protocol_aggregation_close");

        // A showType alone opens the single-agreement dialog instead of the tabs.
        action(game, "protocol/showProtocol", params("showType", 7));
        assertEquals("用户协议", text("ms_tv_agreetment_title"));
        assertTrue(page("ms_wb_agreement").contains("用户协议 1.0"));
    }

    /** showPrivateProtocol shows the served privacy policy; going back answers -13005. */
    @Test
    public void showPrivateProtocolAnswersBackWhenLeft() {
        AppActivity game = Host.start();
        List<String> answers = action(game, "protocol/showPrivateProtocol", null);
        assertEquals("隐私政策", text("ms_tv_agreetment_title"));
        assertTrue(page("ms_wb_agreement").startsWith("<p>隐私政策 1.0"));
        Host.click("ms_ibtn_agreement_back");
        assertEquals(Arrays.asList("fail -13005"), answers);
    }

    @Test
    public void showAgeTipsShowsTheServedTips() {
        AppActivity game = Host.start();
        action(game, "protocol/showAgeTips", null);
        assertTrue(page("ms_wb_agetips").contains("适龄提示"));
    }

    @Test
    public void getProtocolAnswersTheServedVersionAndContent() {
        AppActivity game = Host.start();
        List<String> answers = action(game, "protocol/getProtocol", params("protocolType", 3));
        assertTrue(answers.get(0), answers.get(0).contains("\"version\":\"1.0\""));
        assertTrue(answers.get(0).contains("儿童隐私政策 1.0"));
    }

    /** confirmProtocol: closing asks again, agreeing answers "agree" and is kept across a restart. */
    @Test
    public void confirmProtocolAgreementIsRemembered() {
        AppActivity game = Host.start();
        // Clears any stored consent so the confirm dialog has to show.
        MSLDSDK.syncAction(game, "protocol/updateStatus", params("checked", "0"));
        List<String> answers = action(game, "protocol/confirmProtocol", null);
        assertTrue(text("ms_tv_protocol_content").contains("《用户协议》"));
        // Close, then close the asking-again dialog, then agree.
        Host.click("ms_ic_protocol_close");
        Host.click("ms_ic_protocol_confirm_close");
        Host.click("ms_btn_protocol_yes");
        assertEquals(Arrays.asList("ok agree null"), answers);

        restart();
        assertEquals(true, MSLDSDK.syncAction(game, "protocol/syncProtocolChecked", null));
        // After the restart, consent comes from the file: confirmProtocol answers at once and the
        // count of shown dialogs stays the same.
        int dialogs = ShadowDialog.getShownDialogs().size();
        assertEquals(Arrays.asList("ok agree null"), action(game, "protocol/confirmProtocol", null));
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    /** Consent needs all three agreements; protocolChecked answers once; updateStatus takes 1 or 0. */
    @Test
    public void consentNeedsAllThreeAgreements() {
        AppActivity game = Host.start();
        // A 0 clears consent and answers true.
        assertEquals(true, MSLDSDK.syncAction(game, "protocol/updateStatus", params("checked", "0")));
        assertEquals(Arrays.asList("ok suc 0"), action(game, "protocol/protocolChecked", null));

        // Each key is an agreement's number with value 1; agreements 1 and 2 alone are not enough.
        action(game, "protocol/saveProtocolStatus", params("1", "1", "2", "1"));
        assertEquals(false, MSLDSDK.syncAction(game, "protocol/syncProtocolChecked", null));
        action(game, "protocol/saveProtocolStatus", params("3", "1"));
        // Once the third is saved, protocolChecked answers suc 1.
        assertEquals(Arrays.asList("ok suc 1"), action(game, "protocol/protocolChecked", null));

        // A value other than 1 or 0 is refused with false, and the stored consent stays true.
        assertEquals(false, MSLDSDK.syncAction(game, "protocol/updateStatus", params("checked", "yes")));
        assertEquals(true, MSLDSDK.syncAction(game, "protocol/syncProtocolChecked", null));
    }

    /** getUpgradeProtocol answers the served upgrade once; after that it is the latest version. */
    @Test
    public void getUpgradeProtocolAnswersEachVersionOnce() {
        AppActivity game = Host.start();
        List<String> answers = action(game, "protocol/getUpgradeProtocol", null);
        assertTrue(answers.get(0), answers.get(0).contains("协议更新 1.0"));
        // The second call finds the version already answered.
        assertEquals(Arrays.asList("ok This is the latest version null"), action(game, "protocol/getUpgradeProtocol", null));
    }

    static HashMap<String, Object> params(Object... pairs) {
        HashMap<String, Object> map = new HashMap<>();
        // Pairs alternate key then value, so params("index", "3") maps index to "3"; keys must be
        // strings and the count even, or the cast or pairs[i + 1] throws.
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /** The answers a route gives through MSLDSDK.action: "ok msg data" or "fail code". */
    static List<String> action(Activity activity, String route, HashMap<String, Object> params) {
        // Thread-safe because the callback can run while the test is reading the list.
        List<String> answers = new CopyOnWriteArrayList<>();
        MSLDSDK.action(activity, route, params, new MSLDCallback() {
            @Override
            public void onSuccess(String msg, Object result) {
                answers.add("ok " + msg + " " + result);
            }

            @Override
            public void onFail(int errCode, String errMsg, Object result) {
                // Only the code is kept; the message and result are dropped.
                answers.add("fail " + errCode);
            }
        });
        // Runs the looper for a second so quick answers are in the list on return; slower ones
        // arrive later, so callers poll with Host.pumpUntil or read after a click.
        Host.pump(1000);
        return answers;
    }

    /** The page the web view with this id name shows. */
    static String page(String idName) {
        // Reads the data last passed to loadDataWithBaseURL on that view.
        return shadowOf((WebView) Host.find(idName)).getLastLoadDataWithBaseURL().data;
    }

    static String text(String idName) {
        return ((TextView) Host.find(idName)).getText().toString();
    }

    /**
     * A restart of the host as far as the preferences go: the SDK's and the platform's in-memory
     * copies are dropped, so the next read loads the file.
     */
    static void restart() {
        // Lets pending main-thread work run before the caches are cleared.
        Host.pump(200);
        // The SDK's own map of preference wrappers.
        ReflectionHelpers.<Map<?, ?>>getStaticField(SPUtils.class, "SP_UTILS_MAP").clear();
        // The platform's per-process cache of loaded preference files, reached by reflection
        // because the class is hidden.
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(ProtocolTest.class.getClassLoader(), "android.app.ContextImpl"), "sSharedPrefsCache", null);
    }
}

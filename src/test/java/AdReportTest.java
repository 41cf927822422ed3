/*
 * Robolectric test that drives the game's init, login and report messages through Host and checks
 * the exact ordered event lines the applog SDK received. It then ticks the clock with
 * DlogQueueTest.tickUntil until the matching custom-event records reach the log server. It relies
 * on Host pumping the main looper so the SDK's posted work runs. It also relies on the login
 * helper waiting until the session token changes before any report is sent.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.applog.AppLog;
import com.google.gson.JsonObject;
import com.ms.sdk.stub.server.DlogHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdReportTest {

    /** After a login, the game's report events reach the applog SDK with the game's values. */
    @Test
    public void reportAfterLoginReachesAppLog() throws Exception {
        Host.start();
        Host.send("init", "");
        login("1");
        String pid = SdkManager.sdkLoginData.playerId;
        // Taking the size first lets the final check ignore whatever AppLog.received already held
        // before these reports.
        int from = AppLog.received.size();
        report(1, 0, 0, "", "");
        report(2, 0, 0, "", "");
        report(3, 0, 6, "", "");
        // Waits for the purchase line before sending further reports; the final assertion expects
        // it before update_level.
        assertTrue(Host.pumpUntil(() -> AppLog.received.contains(
                "purchase {\"content_num\":1,\"is_success\":true,\"currency_amount\":6}"), 5000));
        report(4, 12, 0, "", "");
        report(5, 0, 0, "times", "share");
        // Mode 2 skips the phone dialog but still needs a new session; only one user line is
        // expected in the list, from the first login.
        login("2");
        report(2, 0, 0, "", "");

        // Type 3 with money 6 becomes purchase with currency_amount 6, and type 4 with level 12
        // becomes update_level 12. Type 5 uses customname share as the event, customkey times as
        // the field and customvalue 3 as its value.
        assertEquals(Arrays.asList("user " + pid, "log_in {\"method\":\"Hcode\",\"is_success\":true}",
                "register {\"method\":\"Hcode\",\"is_success\":true}", "create_gamerole {\"gamerole_id\":\"\"}",
                "purchase {\"content_num\":1,\"is_success\":true,\"currency_amount\":6}",
                "update_level {\"level\":12}", "share {\"times\":\"3\"}", "create_gamerole {\"gamerole_id\":\"\"}"),
                AppLog.received.subList(from, AppLog.received.size()));

        // each event is also reported to dlog
        assertTrue(DlogQueueTest.tickUntil(() -> adEvents().containsAll(Arrays.asList("Toutiao ad_login", "Toutiao ad_register",
                "Toutiao ad_createRole", "ad_tt_channel 6.0", "Toutiao ad_purchase", "Toutiao ad_updateLevel", "Toutiao ad_custom"))));
    }

    private static List<String> adEvents() {
        List<String> events = new ArrayList<>();
        for (JsonObject record : DlogHandler.records("sdkCustomEvent")) {
            events.add(record.get("event_param").getAsString() + " " + record.get("event_param_value").getAsString());
        }
        return events;
    }

    /**
     * Mode 1 fills in the phone login dialog; other modes only send the message. Either way it
     * waits up to 5 s for SdkManager.stoken to be non-null and differ from the token held before
     * the call.
     */
    private static void login(String mode) throws Exception {
        String session = SdkManager.stoken;
        Host.send("login", mode);
        if (mode.equals("1")) {
            Host.type("ms_et_phone_login", "13800000011");
            Host.click("ms_img_check_agreement");
            Host.click("ms_btn_next");
            Host.type("ms_et_verification", "0011");
        }
        assertTrue(Host.pumpUntil(() -> SdkManager.stoken != null && !SdkManager.stoken.equals(session), 5000));
    }

    /**
     * Builds the report JSON by string concatenation, so customKey and customName must not contain
     * quotes; customvalue is always 3.
     */
    private static void report(int typeId, int level, int money, String customKey, String customName) throws Exception {
        Host.send("report", "{\"typeId\":" + typeId + ",\"level\":" + level + ",\"money\":" + money
                + ",\"customkey\":\"" + customKey + "\",\"customname\":\"" + customName + "\",\"customvalue\":\"3\"}");
    }
}

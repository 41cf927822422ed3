/*
 * Robolectric test that logs in through the SDK's phone dialogs, then sends a level-up and a
 * money-flow event. It checks that the log server received both with renamed fields plus the
 * player id, app key, game id and a device id. It also checks for the SDK's own session and
 * online-config events. Its helpers are shared: DlogQueueTest uses params, and login returns the
 * player id once the server's account and the SDK agree on it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.ms.sdk.api.MSLDSDK;
import com.ms.sdk.stub.server.AccountStore;
import com.ms.sdk.stub.server.DlogHandler;
import com.ms.sdk.stub.server.GatewayState;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DlogTest {

    /**
     * After init and login, game events reach the log server with their fields and the common
     * parameters, and so do the SDK's own event reports.
     */
    @Test
    public void eventsReachTheLogServerWithCommonParams() throws Exception {
        AppActivity game = Host.start();
        String player = login("13800000301");
        // Input keys differ from the stored ones: BeforeLevel becomes before_level, AfterLevel
        // becomes character_level, and the nested ext_map must arrive as a JSON object.
        MSLDSDK.action(game, "dlog/roleLevelUpEvent", params("BeforeLevel", "3", "AfterLevel", "4", "before_exp", "90",
                "after_exp", "10", "Reason", "quest", "ext_map", params("boss", "dragon")), null);
        // iMoney 35 must arrive as currency_change_num and iMoneyType gold as currency_type.
        MSLDSDK.action(game, "dlog/moneyFlow", params("opt_id", "m-1", "AfterMoney", "70", "iMoney", "35",
                "Reason", "shop", "AddOrReduce", "2", "iMoneyType", "gold"), null);

        // Moves the shadow clock 3 s ahead before waiting, so sends driven by timers can come due.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        // the two sends are asynchronous: either may arrive first
        assertTrue(Host.pumpUntil(() -> !DlogHandler.records("MoneyFlow").isEmpty()
                && !DlogHandler.records("dlog_game_character_levelup").isEmpty(), 5000));

        JsonObject level = DlogHandler.records("dlog_game_character_levelup").get(0);
        assertEquals("3", level.get("before_level").getAsString());
        assertEquals("4", level.get("character_level").getAsString());
        assertEquals("quest", level.get("reason").getAsString());
        assertEquals("dragon", level.getAsJsonObject("ext_map").get("boss").getAsString());
        JsonObject money = DlogHandler.records("MoneyFlow").get(0);
        assertEquals("35", money.get("currency_change_num").getAsString());
        assertEquals("gold", money.get("currency_type").getAsString());
        // Both records must carry the same common fields: the logged-in player, the app key, game
        // id 800001 and a non-empty device id.
        for (JsonObject record : new JsonObject[]{level, money}) {
            assertEquals(player, record.get("player_id").getAsString());
            assertEquals(GatewayState.APP_KEY, record.get("game_appkey").getAsString());
            assertEquals("800001", record.get("game_id").getAsString());
            assertFalse(record.get("device_id").getAsString().isEmpty());
        }
        assertEquals(player, DlogHandler.records("PlayerLogin").get(0).get("player_id").getAsString());
        // the SDK's own reports: the session aspect (through aspectOf) and the online config
        List<String> sdkEvents = new ArrayList<>();
        for (JsonObject record : DlogHandler.records("sdkCustomEvent")) {
            sdkEvents.add(record.get("event_id").getAsString() + "/" + record.get("event_param").getAsString());
        }
        assertTrue(sdkEvents.containsAll(Arrays.asList("mssdk_heart/start_session", "mssdk_online_config/success")));
    }

    /** Logs in with the login dialogs (the sign-in stand-in's code is the phone's last four digits); returns the player id. */
    static String login(String phone) throws Exception {
        Host.send("login", "1");
        Host.type("ms_et_phone_login", phone);
        Host.click("ms_img_check_agreement");
        Host.click("ms_btn_next");
        // The verification code is the phone's last four characters, so phone must have at least
        // four characters or substring throws.
        Host.type("ms_et_verification", phone.substring(phone.length() - 4));
        // Waits until the server has an account for this phone and the SDK's player id equals that
        // account's, so the id returned is the one the SDK uses.
        assertTrue(Host.pumpUntil(() -> AccountStore.find(phone) != null
                && AccountStore.find(phone).playerId.equals(MSLDSDK.syncAction(AppActivity.sGameClient, "login/getPlayerId", null)), 5000));
        return AccountStore.find(phone).playerId;
    }

    /**
     * Builds a map from alternating key and value arguments; keys must be Strings, a repeated key
     * keeps its last value, and an odd count throws ArrayIndexOutOfBoundsException on the last
     * key.
     */
    static HashMap<String, Object> params(Object... pairs) {
        HashMap<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }
}

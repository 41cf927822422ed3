import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.applog.AppLog;
import com.ms.sdk.api.MSLDSDK;
import com.ms.sdk.constant.path.AdPath;
import com.ms.sdk.stub.server.WrapperAmountHandler;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.YouXuanVedio;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdTrackTest {

    /** After a login, the game's report events reach the applog SDK with the game's values. */
    @Test
    public void reportAfterLoginReachesAppLog() throws Exception {
        Host.start();
        Host.send("init", "");
        login("1");
        String pid = SdkManager.sdkLoginData.playerId;
        int from = AppLog.received.size();
        report(1, 0, 0, "", "");
        report(2, 0, 0, "", "");
        report(3, 0, 6, "", "");
        assertTrue(Host.pumpUntil(() -> AppLog.received.contains(
                "purchase {\"content_num\":1,\"is_success\":true,\"currency_amount\":6}"), 5000));
        report(4, 12, 0, "", "");
        report(5, 0, 0, "times", "share");
        login("2");
        report(2, 0, 0, "", "");

        assertEquals(Arrays.asList("user " + pid, "log_in {\"method\":\"Hcode\",\"is_success\":true}",
                "register {\"method\":\"Hcode\",\"is_success\":true}", "create_gamerole {\"gamerole_id\":\"\"}",
                "purchase {\"content_num\":1,\"is_success\":true,\"currency_amount\":6}",
                "update_level {\"level\":12}", "share {\"times\":\"3\"}", "create_gamerole {\"gamerole_id\":\"\"}"),
                AppLog.received.subList(from, AppLog.received.size()));
    }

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

    private static void report(int typeId, int level, int money, String customKey, String customName) throws Exception {
        Host.send("report", "{\"typeId\":" + typeId + ",\"level\":" + level + ",\"money\":" + money
                + ",\"customkey\":\"" + customKey + "\",\"customname\":\"" + customName + "\",\"customvalue\":\"3\"}");
    }

    /** The server's amount is what the ad SDK is told; a purchase without an amount is refused. */
    @Test
    public void purchaseTakesTheServersAmountAndNeedsOne() {
        AppActivity game = Host.start();
        WrapperAmountHandler.ratio = new BigDecimal("1.5");
        MSLDSDK.syncAction(game, AdPath.ROUTE_AD_PURCHASE, ProtocolTest.params("amount", 6));
        boolean wrapped = Host.pumpUntil(() -> AppLog.received.contains(
                "purchase {\"content_num\":1,\"is_success\":true,\"currency_amount\":9}"), 5000);
        WrapperAmountHandler.ratio = BigDecimal.ONE;
        assertTrue(wrapped);

        List<String> answers = ProtocolTest.action(game, AdPath.ROUTE_AD_PURCHASE, ProtocolTest.params("playerId", "P1"));
        assertEquals(Arrays.asList("fail -11001"), answers);
    }

    /** A custom level_up or create_role event becomes that event, answered once. */
    @Test
    public void customLevelUpAndCreateRoleAnswerOnce() {
        AppActivity game = Host.start();
        assertEquals(Arrays.asList("ok OK null"), ProtocolTest.action(game, AdPath.ROUTE_AD_CUSTOM, ProtocolTest.params("level_up", "{\"level\":\"7\"}")));
        assertEquals(Arrays.asList("ok OK null"), ProtocolTest.action(game, AdPath.ROUTE_AD_CUSTOM, ProtocolTest.params("create_role", "{}")));
        assertTrue(AppLog.received.containsAll(Arrays.asList("update_level {\"level\":7}", "create_gamerole {\"gamerole_id\":\"\"}")));
    }

    @Test
    public void adMessagesReachTheGamesAdVideo() throws Exception {
        Host.start();
        Host.send("loadChuanShanJiaAd", "");
        Host.send("playChuanShanJiaAd", "");
        Host.send("giveGDTAction", "");
        assertEquals(Arrays.asList("loadAd", "playVedio", "giveGDTAction"), YouXuanVedio.calls);
    }
}

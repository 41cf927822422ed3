/*
 * Robolectric tests of the ad routes. Game messages must reach the game's ad video class, the
 * purchase route must take its amount from the server's amount handler, and custom level_up and
 * create_role events must become applog events. Each test starts the game through Host and reads
 * results from static lists.
 */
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

    /** The game's ad-video messages reach its ad stand-in. */
    @Test
    public void adMessagesReachTheGamesAdVideo() throws Exception {
        Host.start();
        Host.send("loadChuanShanJiaAd", "");
        Host.send("playChuanShanJiaAd", "");
        Host.send("giveGDTAction", "");
        assertEquals(Arrays.asList("loadAd", "playVedio", "giveGDTAction"), YouXuanVedio.calls);
    }

    /** The server's amount is what the ad SDK is told; a purchase without an amount is refused. */
    @Test
    public void purchaseTakesTheServersAmountAndNeedsOne() {
        AppActivity game = Host.start();
        // With ratio 1.5, the amount 6 must be reported as currency_amount 9, so the value sent to
        // the ad SDK comes from the server's answer and not from the params.
        WrapperAmountHandler.ratio = new BigDecimal("1.5");
        MSLDSDK.syncAction(game, AdPath.ROUTE_AD_PURCHASE, ProtocolTest.params("amount", 6));
        boolean wrapped = Host.pumpUntil(() -> AppLog.received.contains(
                "purchase {\"content_num\":1,\"is_success\":true,\"currency_amount\":9}"), 5000);
        // The ratio goes back to one before asserting, so a failed wait does not leave 1.5 set for
        // later tests in the process.
        WrapperAmountHandler.ratio = BigDecimal.ONE;
        assertTrue(wrapped);

        // Params with only a playerId and no amount must give exactly one failed answer.
        List<String> answers = ProtocolTest.action(game, AdPath.ROUTE_AD_PURCHASE, ProtocolTest.params("playerId", "P1"));
        assertEquals(Arrays.asList("fail -11001"), answers);
    }

    /** A custom level_up or create_role event becomes that event, answered once. */
    @Test
    public void customLevelUpAndCreateRoleAnswerOnce() {
        AppActivity game = Host.start();
        // The level arrives as the string 7 inside a JSON string and must be logged as the number
        // 7.
        assertEquals(Arrays.asList("ok OK null"), ProtocolTest.action(game, AdPath.ROUTE_AD_CUSTOM, ProtocolTest.params("level_up", "{\"level\":\"7\"}")));
        assertEquals(Arrays.asList("ok OK null"), ProtocolTest.action(game, AdPath.ROUTE_AD_CUSTOM, ProtocolTest.params("create_role", "{}")));
        assertTrue(AppLog.received.containsAll(Arrays.asList("update_level {\"level\":7}", "create_gamerole {\"gamerole_id\":\"\"}")));
    }
}

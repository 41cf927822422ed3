/*
 * Robolectric test of the log queue. It seeds a saved config that filters one log type and one
 * custom event id, and checks that a login event needs a playerId. It then stops the log server,
 * checks which records wait in the ms_dlog.db table, and checks that they go out once the server
 * is back. tickUntil advances the shadow system clock one second per check so the SDK's timers
 * fire; AdReportTest uses it too.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ms.sdk.api.MSLDSDK;
import com.ms.sdk.base.utils.MsFileUtil;
import com.ms.sdk.stub.server.DlogHandler;
import com.ms.sdk.stub.server.GatewayServer;
import com.ms.sdk.stub.server.GatewayState;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class DlogQueueTest {

    /**
     * A login needs a player; filtered log types and custom events are not sent; while the log
     * server is away the records wait in ms_dlog.db and go out when it is back; the heartbeat goes on.
     */
    @Test
    public void recordsWaitForTheServerAndFilteredOnesAreDropped() {
        // the config a former run downloaded for this app
        MsFileUtil.saveFileFromString(RuntimeEnvironment.getApplication(), "config/dlogConfig", "{\"config\":[{\"gameappkey\":\""
                + GatewayState.APP_KEY + "\",\"logtype_filter\":[\"ItemFlow\"],\"customevent_filter\":[\"hidden\"]}]}");
        // The config file is written before Host.start, so it is already on disk when the SDK
        // starts.
        AppActivity game = Host.start();
        // A loginEvent with openId but no playerId must give exactly this one failure, message
        // text included.
        assertEquals("[fail -11005 playerId cannot be empty]",
                MDataTest.action(game, "dlog/loginEvent", DlogTest.params("openId", "O1")).toString());

        MSLDSDK.action(game, "dlog/loginEvent", DlogTest.params("playerId", "P2"), null);
        // Waits until the login record has reached the server and the table is empty, so the
        // records counted next come only from the sends below.
        assertTrue(tickUntil(() -> !DlogHandler.records("PlayerLogin").isEmpty() && waiting().isEmpty()));
        GatewayServer.stop();
        // With the server stopped, ItemFlow is in logtype_filter and the hidden event id is in
        // customevent_filter, so only the shown event and the money flow should be stored.
        MSLDSDK.action(game, "dlog/itemFlow", DlogTest.params("opt_id", "i-1", "iGoodsId", "sword"), null);
        MSLDSDK.action(game, "dlog/customEventFlow", DlogTest.params("EventId", "hidden"), null);
        MSLDSDK.action(game, "dlog/customEventFlow", DlogTest.params("EventId", "shown"), null);
        MSLDSDK.action(game, "dlog/moneyFlow", DlogTest.params("opt_id", "m-2", "iMoney", "5"), null);

        // the two sends are asynchronous: either may be stored first
        assertTrue(tickUntil(() -> waiting().size() == 2));
        List<String> waiting = waiting();
        // Sorted, because the table order depends on which send was stored first.
        Collections.sort(waiting);
        assertEquals("[CustomEvent, MoneyFlow]", waiting.toString());
        GatewayServer.start();
        assertTrue(tickUntil(() -> waiting().isEmpty()));
        // After the restart, the server must hold the money flow, exactly one CustomEvent (the
        // shown one) and no ItemFlow.
        assertEquals("m-2", DlogHandler.records("MoneyFlow").get(0).get("opt_id").getAsString());
        assertEquals("shown", DlogHandler.records("CustomEvent").get(0).get("event_id").getAsString());
        assertEquals(1, DlogHandler.records("CustomEvent").size());
        assertTrue(DlogHandler.records("ItemFlow").isEmpty());
        // the logged-in player's heartbeat goes out every 30 s
        assertTrue(tickUntil(() -> DlogHandler.records("heart_beat").stream().anyMatch(beat ->
                beat.get("online_time").getAsLong() >= 30 && "P2".equals(beat.get("player_id").getAsString()))));
    }

    /** Runs the SDK's timers on until the condition holds. */
    static boolean tickUntil(BooleanSupplier condition) {
        // pumpUntil polls about every 30 ms (a 20 ms idle plus a 10 ms sleep), so within its 10 s
        // real-time limit the shadow clock can move roughly 300 s ahead. That easily covers the 30
        // s heartbeat check.
        return Host.pumpUntil(() -> {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            return condition.getAsBoolean();
        }, 10000);
    }

    /** The log types of the records waiting in ms_dlog.db. */
    private static List<String> waiting() {
        List<String> types = new ArrayList<>();
        // Opens the SDK's database read-only and orders by report_id, so the types come back in
        // insertion order.
        String path = RuntimeEnvironment.getApplication().getDatabasePath("ms_dlog.db").getPath();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = db.rawQuery("select report_content from reportData order by report_id", null)) {
            while (cursor.moveToNext()) {
                String content = cursor.getString(0);
                // Keeps only the log_type value of each stored JSON text; the greedy pattern takes
                // the last log_type present, and a record without one is kept whole because
                // replaceAll then matches nothing.
                types.add(content.replaceAll(".*\"log_type\":\"([^\"]*)\".*", "$1"));
            }
        }
        return types;
    }
}

/*
 * Tests the report data routes against the gateway's MDataHandler, which keeps the records that
 * each upload or batch carried. One test uploads a game event and shows a heartbeat refused before
 * any login. The other logs in and follows the session heartbeat through five minutes without the
 * report server, then checks the batch sent at logout. waitingDuration reads the pending heartbeat
 * straight from the SDK's SQLite file. action turns a route's callback into strings that the tests
 * compare.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.JsonObject;
import com.ms.sdk.api.MSLDSDK;
import com.ms.sdk.core.callback.MSLDCallback;
import com.ms.sdk.stub.server.GatewayServer;
import com.ms.sdk.stub.server.MDataHandler;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class MDataTest {

    /** The game's own event data goes to the report server as given; a heartbeat needs an open session. */
    @Test
    public void eventDataIsUploadedAndAHeartbeatNeedsASession() {
        AppActivity game = Host.start();
        // The event JSON travels as one string under "data", and the handler's record keeps its
        // pid and param as sent.
        assertEquals("[ok]", action(game, "mdata/userEventDataUpload", DlogTest.params("data",
                "{\"eventId\":\"GAME_EVENT\",\"pid\":\"P9\",\"param\":\"stage\",\"value\":\"3\",\"ext\":{}}")).toString());
        JsonObject record = MDataHandler.records("GAME_EVENT").get(0);
        assertEquals("stage", record.get("param").getAsString());
        assertEquals("P9", record.get("pid").getAsString());

        // No login has opened a session yet, so the heartbeat route fails with -1.
        assertEquals("[fail -1 上报失败]", action(game, "mdata/HeartbeatEvent", new HashMap<>()).toString());
    }

    /**
     * A login opens a session: its heartbeat goes out at once and every five minutes, waits in
     * MicroSDKReportData.db while the report server is away and goes out in a batch at logout,
     * which closes the session. Custom events and the heartbeat route carry the player.
     */
    @Test
    public void aSessionReportsFromLoginToLogout() throws Exception {
        AppActivity game = Host.start();
        String player = DlogTest.login("13800000302");
        // The first heartbeat goes out at login, so it is awaited rather than timed.
        assertTrue(Host.pumpUntil(() -> !MDataHandler.records("SESSION_DURATION_EVENT").isEmpty(), 5000));
        JsonObject beat = MDataHandler.records("SESSION_DURATION_EVENT").get(0);
        assertEquals(player, beat.get("pid").getAsString());
        assertEquals("KEEP", beat.getAsJsonObject("ext").get("status").getAsString());

        assertEquals("[ok]", action(game, "mdata/customEvent", DlogTest.params("eventId", "CUSTOM_EVENT",
                "param", "p", "value", "v", "ext", "{\"k\":\"1\"}")).toString());
        assertEquals(player, MDataHandler.records("CUSTOM_EVENT").get(0).get("pid").getAsString());
        assertEquals("[ok]", action(game, "mdata/HeartbeatEvent", new HashMap<>()).toString());

        // With the server stopped and the shadow clock moved five minutes, the next heartbeat
        // cannot be sent. It stays in the database with the duration "300", the 5 × 60 seconds
        // elapsed.
        GatewayServer.stop();
        ShadowSystemClock.advanceBy(Duration.ofMinutes(5));
        assertTrue(Host.pumpUntil(() -> "300".equals(waitingDuration()), 5000));
        GatewayServer.start();
        // With the server back, logout sends the waiting heartbeat in a batch and empties the
        // table; the wait needs both.
        MSLDSDK.action(game, "account/logout", new HashMap<>(), null);
        assertTrue(Host.pumpUntil(() -> !MDataHandler.batched("SESSION_DURATION_EVENT").isEmpty() && waitingDuration() == null, 5000));
        JsonObject last = MDataHandler.batched("SESSION_DURATION_EVENT").get(0);
        // The batched FINISH record carries the same param as the first KEEP beat, tying both to
        // one session.
        assertEquals(beat.get("param").getAsString(), last.get("param").getAsString());
        assertEquals("FINISH", last.getAsJsonObject("ext").get("status").getAsString());
    }

    /** The duration of the session heartbeat waiting in MicroSDKReportData.db, null if none waits. */
    private static String waitingDuration() {
        // The database is opened read-only on each call, and the column is queried by the name
        // druation that the heartbeat table uses.
        String path = RuntimeEnvironment.getApplication().getDatabasePath("MicroSDKReportData.db").getPath();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = db.rawQuery("select druation from heartbeat", null)) {
            // An empty table gives null, which the logout wait takes as nothing waiting.
            return cursor.moveToNext() ? cursor.getString(0) : null;
        }
    }

    /** The answers a route gives through MSLDSDK.action. */
    static List<String> action(AppActivity game, String route, HashMap<String, Object> params) {
        List<String> answers = new CopyOnWriteArrayList<>();
        MSLDSDK.action(game, route, params, new MSLDCallback() {
            @Override
            public void onSuccess(String msg, Object result) {
                answers.add("ok");
            }

            @Override
            public void onFail(int errCode, String errMsg, Object result) {
                answers.add("fail " + errCode + " " + errMsg);
            }
        });
        Host.pumpUntil(() -> !answers.isEmpty(), 5000);
        return answers;
    }
}

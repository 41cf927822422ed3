/*
 * Robolectric tests of the channelProxy routes, both with no channel registered and with
 * TestChannel registered through load(). TestChannel answers login with its own uid, uploads
 * real-name data through userEventDataUpload when asked for certification, and returns a fixed
 * policy value; everything else falls to MsChannelProvider. One static channel instance is shared
 * by all tests. After each test, registering null restores the no-channel state, so test order
 * does not matter.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import com.ms.sdk.api.MSLDSDK;
import com.ms.sdk.base.event.notify.MsldMessage;
import com.ms.sdk.base.event.notify.MsldNotifyListener;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.plugin.channel.MsChannelProvider;
import com.ms.sdk.plugin.channel.bean.UserEventData;
import com.ms.sdk.plugin.channel.manager.MsChannelManager;
import com.ms.sdk.stub.server.MDataHandler;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * channelProxy/* in the public build (no channel) and with a channel that registers itself in
 * load(), as a channel plug-in does when the router loads it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelTest {

    /** A channel: logs in with its own user, knows the user's real-name data, leaves the rest to the base. */
    static class TestChannel extends MsChannelProvider {
        @Override
        public void login(Context context, Uri uri, SDKRouterCallBack callBack) {
            try {
                // JSONObject.put declares the checked JSONException, so the success call sits in a
                // try and any exception becomes onFail with -1.
                callBack.onSuccess("channel login", new JSONObject().put("uid", "c-1001"));
            } catch (Exception e) {
                callBack.onFail(-1, e.getMessage(), null);
            }
        }

        @Override
        public void getCertification(Context context, Uri uri, SDKRouterCallBack callBack) {
            // The callback only gets an empty map; the fields are read back later through
            // channelProxy/getPolicyCertification.
            UserEventData data = new UserEventData();
            data.realNameFlag = "1";
            data.minors = "1";
            data.age = "15";
            data.pi = "pi-1001";
            userEventDataUpload(data);
            callBack.onSuccess("certification", new HashMap<String, Object>());
        }

        @Override
        protected int relyingOnLedouPolicy() {
            // The proxy's getPolicy answer is expected to differ from this value; see the 0x13
            // check below.
            return 0x12;
        }
    }

    /**
     * Shared by every test; its registration lasts until noChannel clears it.
     */
    private static final TestChannel CHANNEL = new TestChannel();

    @After
    public void noChannel() {
        // Clearing the registration after each test keeps publicBuildAnswersWithoutAChannel
        // independent of test order.
        MsChannelManager.get().register(null);
    }

    /** The public build: init's channelProxy/init finds no channel, and the sync routes give the no-channel answers. */
    @Test
    public void publicBuildAnswersWithoutAChannel() {
        AppActivity game = Host.start();
        // init is checked through ProtocolTest.action, which returns the answers as strings; the
        // other routes are read with syncAction.
        assertEquals(Arrays.asList("fail -14006"), ProtocolTest.action(game, "channelProxy/init", null));
        assertEquals(false, MSLDSDK.syncAction(game, "channelProxy/isChannel", null));
        assertEquals(0, (int) MSLDSDK.syncAction(game, "channelProxy/getPolicy", null));
        assertEquals(0, (int) MSLDSDK.syncAction(game, "channelProxy/setThirdLoginInfo", null));
        assertNull(MSLDSDK.syncAction(game, "channelProxy/getPayMethodId", null));
        // support.json: a known key, an unknown key, and no key (the whole table)
        assertEquals(false, MSLDSDK.syncAction(game, "channelProxy/isSupport", ProtocolTest.params("key", "logout")));
        assertEquals(false, MSLDSDK.syncAction(game, "channelProxy/isSupport", ProtocolTest.params("key", "exit")));
        // Without a key, the whole support table comes back; it holds only logout, so exit above
        // is false as an unknown key.
        assertEquals(Collections.singletonMap("logout", false), MSLDSDK.syncAction(game, "channelProxy/isSupport", null));
        // With no channel, certification must answer realNameFlag 1, minors 0, age 0 and a null
        // pi.
        HashMap<String, String> certification = new HashMap<>();
        certification.put("realNameFlag", "1");
        certification.put("minors", "0");
        certification.put("age", "0");
        certification.put("pi", null);
        assertEquals(certification, MSLDSDK.syncAction(game, "channelProxy/getPolicyCertification", null));
    }

    /** Once registered in load(), the channel is what channelProxy/* reaches; its base answers the rest. */
    @Test
    public void aChannelLoadedIsWhatTheProxyReaches() {
        AppActivity game = Host.start();
        // Calling load(game) is what registers the channel here; noChannel undoes it after the
        // test.
        CHANNEL.load(game);
        assertEquals(true, MSLDSDK.syncAction(game, "channelProxy/isChannel", null));
        assertEquals(0x13, (int) MSLDSDK.syncAction(game, "channelProxy/getPolicy", null));
        // TestChannel has no init, so the base answers with its no-route message, yet the call
        // still counts as a success.
        assertEquals(Arrays.asList("ok channel no route matched,init success null"),
                ProtocolTest.action(game, "channelProxy/init", null));
        // the base's -14006 for a job the channel lacks reaches the game as a failed channel call
        assertEquals(Arrays.asList("fail -11001"), ProtocolTest.action(game, "channelProxy/exit", null));
    }

    /**
     * A channel login signs in at the server with the channel's answer; the login notice makes
     * the channel fetch the user's real-name data, which the proxy then answers and mdata uploads;
     * a refresh carries its fields to the account-updated notice.
     */
    @Test
    public void channelLoginSignsInAndBringsTheRealNameData() {
        // The test reads this list while the listener may add to it; CopyOnWriteArrayList allows
        // that without a ConcurrentModificationException.
        List<MsldMessage> notices = new CopyOnWriteArrayList<>();
        // Registered before Host.start, so notices sent during startup are captured too.
        MsldNotifyListener.get().register(notices::add);
        AppActivity game = Host.start();
        CHANNEL.load(game);

        List<String> answers = ProtocolTest.action(game, "channelProxy/login", null);
        // The answers are used as the failure message, so a failed check shows what the route
        // returned.
        assertTrue(answers.toString(), answers.size() == 1 && answers.get(0).startsWith("ok "));
        String playerId = MSLDSDK.syncAction(game, "login/getPlayerId", null);
        // Waits for notice 4105, after which the channel's certification data is expected in
        // place.
        assertTrue(Host.pumpUntil(() -> notices.stream().anyMatch(m -> m.code == 4105), 5000));
        HashMap<String, String> certification = new HashMap<>();
        certification.put("realNameFlag", "1");
        certification.put("minors", "1");
        certification.put("age", "15");
        certification.put("pi", "pi-1001");
        // The proxy must now answer with TestChannel's values instead of the no-channel defaults.
        assertEquals(certification, MSLDSDK.syncAction(game, "channelProxy/getPolicyCertification", null));
        // The upload is matched by the player id read from login/getPlayerId after the channel
        // login.
        assertTrue(Host.pumpUntil(() -> MDataHandler.records("USER_INFO_UPLOAD_EVENT").stream()
                .anyMatch(r -> playerId.equals(r.get("pid").getAsString())), 5000));

        // field and newField are both 8, and the 4104 notice must carry field 8 in its data.
        assertEquals(1, ProtocolTest.action(game, "channelProxy/refreshUserInfo",
                ProtocolTest.params("field", 8, "newField", 8)).size());
        assertTrue(notices.stream().anyMatch(m -> m.code == 4104 && String.valueOf(m.data).contains("\"field\":8")));
    }
}

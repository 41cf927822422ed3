/*
 * Checks the game's init message end to end. A notify listener collects codes, and the gateway
 * state is seeded with a questionnaire url before the game starts. After init the test expects the
 * game's answer, notify code 4097, a non-empty device id, and the seeded url served back through
 * syncAction. A second initSDK call on the same activity must then fail with -12001.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ms.sdk.api.MSLDSDK;
import com.ms.sdk.base.event.notify.MsldNotifyListener;
import com.ms.sdk.core.callback.MSLDCallback;
import com.ms.sdk.core.data.ParamsWrapper;
import com.ms.sdk.stub.server.GatewayState;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class InitTest {

    @Test
    public void initRunsTheChainAndAnswersTheGame() throws Exception {
        List<Integer> notices = new CopyOnWriteArrayList<>();
        MsldNotifyListener.get().register(message -> notices.add(message.code));
        GatewayState.section("questionnaire").put("questionnaireUrl", "http://127.0.0.1/q1");

        AppActivity activity = Host.start();
        Host.send("init", "");

        // The game's answer is matched as the exact call text it receives, waited for up to 2 s.
        assertTrue(Host.received("NativeToJs(\"9100000\", \"\")", 2000));
        assertTrue(notices.contains(4097));
        assertFalse(String.valueOf(ParamsWrapper.get().getParam("device_id")).isEmpty());
        // the online config came from the server stand-in
        assertEquals("http://127.0.0.1/q1", MSLDSDK.syncAction(activity, "onlineconfig/getQuestionnaireUrl", null));

        // A one-element array lets the anonymous callback write the code. It stays 0 if onFail
        // never runs, and the assertion then fails.
        int[] code = new int[1];
        MSLDSDK.initSDK(activity, new MSLDCallback() {
            @Override
            public void onSuccess(String msg, Object result) {
            }

            @Override
            public void onFail(int errCode, String errMsg, Object result) {
                code[0] = errCode;
            }
        });
        assertEquals(-12001, code[0]);
    }
}

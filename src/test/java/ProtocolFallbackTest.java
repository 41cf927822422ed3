/*
 * With the gateway stopped and before any init, the launcher activity's showProtocols route shows
 * the agreement pages shipped in assets and switches between them by tab.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ms.sdk.stub.server.GatewayServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProtocolFallbackTest {

    /** Before init and with the stand-in stopped, showProtocols shows the pages shipped in assets. */
    @Test
    public void showProtocolsBeforeInitShowsTheShippedPages() {
        // Stopped first, so no served text can load.
        GatewayServer.stop();
        Activity explain = Host.launch(Host.launcherIntent());
        List<String> answers = ProtocolTest.action(explain, "initGreenChannel/protocol/showProtocols", ProtocolTest.params("index", "3"));
        // Both the message and the result are empty, which leaves two spaces after ok.
        assertEquals(Arrays.asList("ok  "), answers);
        assertTrue(ProtocolTest.page("ms_wb_protocol_aggregation").contains("儿童隐私政策（内置版本）"));
        // Tab one switches the same web view to the user agreement.
        Host.click("ms_tab_layout_one");
        assertTrue(ProtocolTest.page("ms_wb_protocol_aggregation").contains("用户协议（内置版本）"));
    }
}

/*
 * Takes the upgrade-agreement route through agreement, a newer served version, the stored page
 * when the gateway is stopped, and refusal. exitStatus, which PolicyTest also uses, records the
 * status the program exits with while keeping the JVM running.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.ms.sdk.stub.server.AgreementHandler;
import com.ms.sdk.stub.server.GatewayServer;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProtocolUpgradeTest {

    /**
     * showUpgradeProtocol: agreeing keeps the version across a restart, a newer version prompts
     * again, with the stand-in stopped the last served page comes from its file, and refusing ends
     * the game.
     */
    @Test
    public void upgradePromptsForEachNewVersionAndRefusingEndsTheGame() {
        AppActivity game = Host.start();
        List<String> answers = ProtocolTest.action(game, "protocol/showUpgradeProtocol", null);
        assertTrue(ProtocolTest.page("ms_wb_protocol_update").contains("协议更新 1.0"));
        Host.click("ms_sdk_protocol_btn_yes");
        assertEquals(Arrays.asList("ok agree null"), answers);

        // A restart rereads the agreed version from the file, so the route answers the
        // latest-version message with no dialog.
        ProtocolTest.restart();
        assertEquals(Arrays.asList("ok This is the latest version null"),
                ProtocolTest.action(game, "protocol/showUpgradeProtocol", null));

        // Serves version 2.0, which must prompt again.
        AgreementHandler.put(AgreementHandler.UPGRADE, "2.0", "<p>协议更新 2.0</p>");
        answers = ProtocolTest.action(game, "protocol/showUpgradeProtocol", null);
        assertTrue(ProtocolTest.page("ms_wb_protocol_update").contains("协议更新 2.0"));
        Host.click("ms_ibtn_protocol_update_close");
        assertEquals(Arrays.asList("fail -13001"), answers);

        GatewayServer.stop();
        // With the gateway stopped, the 2.0 page still shows.
        ProtocolTest.action(game, "protocol/showUpgradeProtocol", null);
        assertTrue(ProtocolTest.page("ms_wb_protocol_update").contains("协议更新 2.0"));
        Host.click("ms_sdk_protocol_btn_no");
        // Refusing opens a confirmation; its yes closes only that dialog.
        Dialog confirm = ShadowDialog.getLatestDialog();
        Host.click("ms_sdk_protocol_btn_confirm_yes");
        assertFalse(confirm.isShowing());
        Host.click("ms_sdk_protocol_btn_no");
        // Refusing again and confirming ends the program with status 0.
        assertEquals(0, exitStatus(() -> Host.click("ms_sdk_protocol_btn_confirm_no")));
    }

    /** The status the action ends the program with; the test's JVM stays up. */
    static int exitStatus(Runnable action) {
        // Stays -1 if the action never exits; it is an array so the anonymous class can write it.
        int[] status = {-1};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                // The status is recorded, then throwing keeps System.exit from ending the JVM.
                throw new SecurityException("exit " + code);
            }
        });
        try {
            action.run();
        } catch (SecurityException e) {
            // the exit, stopped
        } finally {
            System.setSecurityManager(null);
        }
        return status[0];
    }
}

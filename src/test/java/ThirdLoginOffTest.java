/*
 * Checks that QQ, WeChat and one-click sign-in all fail when none of those apps is present, even
 * with one-click switched on in the online config. The buttons on the phone login dialog must
 * answer with the not-installed toasts. The directAccount routes, called through
 * ProtocolTest.action, must answer with their error codes and leave no login behind.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ms.sdk.api.MSLDSDK;
import com.ms.sdk.stub.server.GatewayState;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * QQ, WeChat and one-click sign-in on a phone without QQ, WeChat or SIM (the stand-ins' default),
 * one-click switched on in the online config: nothing signs in.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdLoginOffTest {

    static {
        // A static block runs once when the class loads, so the config value is set before any
        // test starts the game.
        GatewayState.section("idsLogin").put("isOneClickLogin", "1");
    }

    @Test
    public void withoutTheAppsTheCodesNotInstalledErrorsComeBack() throws Exception {
        AppActivity game = Host.start();
        Host.send("login", "1");
        // no one-click page: the phone login dialog
        Host.click("ms_img_check_agreement");
        Host.clickText("QQ登录");
        assertEquals("未安装QQ，请安装后再试", ShadowToast.getTextOfLatestToast());
        Host.clickText("更多方式");
        Host.clickText("微信登录");
        assertEquals("未安装微信，请安装后再试", ShadowToast.getTextOfLatestToast());

        // Each route's first answer comes as "fail <code>": -12003 for the two missing apps,
        // -11001 for one-click.
        assertEquals("fail -12003", ProtocolTest.action(game, "directAccount/qqLogin", null).get(0));
        assertEquals("fail -12003", ProtocolTest.action(game, "directAccount/wechatLogin", null).get(0));
        assertEquals("fail -11001", ProtocolTest.action(game, "directAccount/jgLogin", null).get(0));
        // No path signed anyone in: there is no login data and login/isLogined is false.
        assertNull(SdkManager.sdkLoginData);
        assertEquals(false, MSLDSDK.syncAction(game, "login/isLogined", null));
    }
}

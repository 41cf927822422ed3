/*
 * Installs QQ, WeChat and the one-click app through OtherApps, then signs in each way twice. The
 * first time is from the login dialog; the second, after a logout, is from the matching
 * directAccount route. Each sign-in is checked against the server's AccountStore and against the
 * 9100001 message the game receives, and the repeat must give the same player id. Before each test
 * every saved user in the local login database is deleted, so the dialog opens on the one-click
 * page. The answer helpers play the other app's return: QQ through an activity result, WeChat
 * through a started entry activity.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ms.sdk.api.MSLDSDK;
import com.ms.sdk.plugin.login.ledou.MsLoginApiLogic;
import com.ms.sdk.plugin.login.ledou.bean.DatabaseUserBean;
import com.ms.sdk.stub.apps.OtherApps;
import com.ms.sdk.stub.server.AccountStore;
import com.ms.sdk.stub.server.GatewayState;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;

/**
 * QQ, WeChat and one-click sign-in with QQ and WeChat installed and a SIM in the phone, from the
 * login dialog (no saved account: the one-click page first, "其他登录方式" leads to the others) and
 * from the directAccount routes; the same install signs the same player in again.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdLoginTest {

    static {
        // This static block runs when the class loads, before the @Before method starts the game,
        // so the SDK sees the apps and the config from its first check.
        OtherApps.install(OtherApps.QQ);
        OtherApps.install(OtherApps.WECHAT);
        OtherApps.install(OtherApps.ONE_CLICK);
        GatewayState.section("idsLogin").put("isOneClickLogin", "1");
    }

    private AppActivity game;

    @Before
    public void start() {
        game = Host.start();
        // Removing every saved user means there is no saved account to offer, so the login dialog
        // opens on the one-click page.
        for (DatabaseUserBean user : MsLoginApiLogic.getInstance().queryAllUser()) {
            MsLoginApiLogic.getInstance().deleteUserByPlayerId(user.getPlayerId());
        }
    }

    @Test
    public void qqSignsInTheQQUserThroughTheGamesActivityResult() throws Exception {
        otherWay("QQ登录");
        qqAnswers();

        // The QQ openid is upper-cased because both the account key and thirdPartyOpenId below are
        // compared in that form.
        String openId = OtherApps.openId(OtherApps.QQ, "1100000001").toUpperCase();
        // the game's first field is the QQ user's unionid
        String player = signedIn("Hqq", OtherApps.unionId(OtherApps.QQ, "1100000001", openId));
        // The server keys the QQ account as "Hqq:" plus the openid, and that account's playerId
        // must be the one the game got.
        assertEquals(AccountStore.findByThird("Hqq:" + openId).playerId, player);
        assertEquals(openId, SdkManager.sdkLoginData.thirdPartyOpenId);
        // this::qqAnswers replays the QQ hand-over for the route's second sign-in.
        assertTheRouteSignsInAgain(player, "directAccount/qqLogin", null, this::qqAnswers);
    }

    @Test
    public void wechatSignsInTheWechatUserThroughItsEntryActivity() throws Exception {
        otherWay("更多方式");
        Host.clickText("微信登录");
        wechatAnswers();

        // Unlike QQ's, the WeChat openid is used exactly as OtherApps returns it, and the same app
        // id feeds both openId and unionId.
        String openId = OtherApps.openId(OtherApps.WECHAT, "wx41343b03a2f5f4ee");
        String player = signedIn("Hwx", OtherApps.unionId(OtherApps.WECHAT, "wx41343b03a2f5f4ee", openId));
        assertEquals(AccountStore.findByThird("Hwx:" + openId).playerId, player);
        assertTheRouteSignsInAgain(player, "directAccount/wechatLogin", null, this::wechatAnswers);
    }

    @Test
    public void oneClickSignsInTheSimsNumberOnceThePrivacyBoxIsTicked() throws Exception {
        Host.send("login", "1");
        Host.clickText("手机一键登录");
        // A press before the privacy box is ticked only shows this toast; the press after ticking
        // is the one that signs in.
        assertEquals("请先阅读并勾选同意协议", ShadowToast.getTextOfLatestToast());
        // The box is found by its text inside the latest dialog's decor view.
        Host.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "登录即同意用户协议、隐私政策").performClick();
        Host.clickText("手机一键登录");

        // One-click has no third-party unionid, so the first field of the 9100001 message is the
        // literal text "null".
        String player = signedIn("Honekey", "null");
        // The server account is found under the number of OtherApps' one-click user.
        assertEquals(AccountStore.find(OtherApps.user(OtherApps.ONE_CLICK)).playerId, player);
        // agreement_checked: the page comes with the box ticked
        assertTheRouteSignsInAgain(player, "directAccount/jgLogin", ProtocolTest.params("agreement_checked", "1"),
                () -> Host.clickText("手机一键登录"));
    }

    /** QQ answers the hand-over for its user; Android brings the result back to the game. */
    private void qqAnswers() {
        // The intent the game started for QQ; launching it lets QQ's activity set the result code
        // and intent.
        Intent toQQ = shadowOf(game.getApplication()).getNextStartedActivity();
        Activity qq = Host.launch(toQQ);
        // receiveResult hands QQ's result back to the game, matched to the intent it started, as
        // Android does when the player returns.
        shadowOf(game).receiveResult(toQQ, shadowOf(qq).getResultCode(), shadowOf(qq).getResultIntent());
    }

    /** Android opens the entry activity that WeChat started with its answer. */
    private void wechatAnswers() {
        // No result is passed back here: the launched activity itself carries WeChat's answer into
        // the SDK.
        Host.launch(shadowOf(game.getApplication()).getNextStartedActivity());
    }

    /** After a logout the directAccount route signs the same player in again once the app answers. */
    private void assertTheRouteSignsInAgain(String player, String route, HashMap<String, Object> params, Runnable answer) {
        // The logout makes the route a fresh sign-in, and the isLogined check proves it.
        ProtocolTest.action(game, "directAccount/logout", null);
        assertEquals(false, MSLDSDK.syncAction(game, "login/isLogined", null));
        // The route's answers arrive asynchronously, and the list stays empty until the app
        // answers, so answer.run() must come before the wait.
        List<String> answers = ProtocolTest.action(game, route, params);
        answer.run();
        // Waits up to 5000 ms for the first answer, which must start with "ok".
        assertTrue(Host.pumpUntil(() -> !answers.isEmpty(), 5000));
        assertTrue(answers.get(0).startsWith("ok"));
        // The same install maps to the same account, so the player id must not change.
        assertEquals(player, MSLDSDK.syncAction(game, "login/getPlayerId", null));
    }

    /** From the one-click page to the phone login dialog, agreement ticked, then this way. */
    private static void otherWay(String way) throws Exception {
        Host.send("login", "1");
        Host.clickText("其他登录方式");
        // The agreement is ticked on the phone dialog before the chosen way is pressed.
        Host.click("ms_img_check_agreement");
        Host.clickText(way);
    }

    /**
     * Waits until the game's login callback has a player of this type; the game's auto login then
     * sends it 9100001 for that player, the third party's unionid first. Returns the player.
     */
    private static String signedIn(String loginType, String unionId) throws Exception {
        // SdkManager.logintype becomes loginType only once the login callback has run; pumping up
        // to 5000 ms lets the server responses land.
        assertTrue(Host.pumpUntil(() -> loginType.equals(SdkManager.logintype), 5000));
        String player = SdkManager.sdkLoginData.playerId;
        // The expected message joins unionId, sopenid, stoken and loginType with commas; for
        // one-click it starts "null," and ends ",Honekey".
        Host.send("login", "2");
        assertTrue(Host.received("NativeToJs(\"9100001\", \"" + unionId + "," + SdkManager.sopenid + "," + SdkManager.stoken + "," + loginType + "\")", 5000));
        // The auto login must leave the same player signed in.
        assertEquals(player, SdkManager.sdkLoginData.playerId);
        return player;
    }
}

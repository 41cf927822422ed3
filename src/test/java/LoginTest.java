import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ms.sdk.api.MSLDSDK;
import com.ms.sdk.base.event.notify.MsldNotifyListener;
import com.ms.sdk.plugin.login.bean.MSLDAccount;
import com.ms.sdk.plugin.login.ledou.MsLoginApiLogic;
import com.ms.sdk.plugin.login.ledou.bean.DatabaseUserBean;
import com.ms.sdk.plugin.policy.function.authentication.AuthenticationDialog;
import com.ms.sdk.stub.server.AccountStore;
import com.ms.sdk.stub.server.ComplianceHandler;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The game's login ("1" dialogs, "2" auto login) through the account plug-in, against the
 * gateway stand-in's sign-in service (its SMS code is the phone number's last four digits).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * The activity Host.start returns, passed to every route called through MSLDSDK and
     * ProtocolTest.
     */
    private AppActivity game;

    /** A started game with no saved accounts, its router logging each route it is asked. */
    @Before
    public void start() {
        game = Host.start();
        // asked depends on this: without the debug log its ShadowLog scan finds nothing, and its
        // waits time out after 5 s.
        MSLDSDK.setDebugEnable(true);
        // queryAllUser reads the saved users and each is deleted by its player id. An empty store
        // leaves the loop with nothing to do.
        for (DatabaseUserBean user : MsLoginApiLogic.getInstance().queryAllUser()) {
            MsLoginApiLogic.getInstance().deleteUserByPlayerId(user.getPlayerId());
        }
    }

    /** A new account has no real name: notify 5 brings the real-name dialog; an adult's ID logs the game in. */
    @Test
    public void loginOneLogsInWithThePhoneAndCodeTypedIntoTheDialogs() throws Exception {
        // A concurrent list lets the listener add codes while the assertions iterate it, without a
        // ConcurrentModificationException.
        List<Integer> notices = new CopyOnWriteArrayList<>();
        MsldNotifyListener.get().register(message -> notices.add(message.code));
        Host.send("init", "");
        Host.send("login", "1");
        phoneLogin("13800000001", "0001");

        // The login state below is already set when this dialog shows. The game's login answer is
        // awaited only after the dialog is filled in.
        assertTrue(Host.pumpUntil(() -> ShadowDialog.getLatestDialog() instanceof AuthenticationDialog, 5000));
        assertTrue(notices.contains(5));
        assertTrue(notices.contains(4098));
        assertEquals(AccountStore.find("13800000001").playerId, SdkManager.sdkLoginData.playerId);
        assertEquals("Hcode", SdkManager.logintype);
        assertEquals(true, MSLDSDK.syncAction(game, "login/isLogined", null));
        assertEquals(SdkManager.sdkLoginData.playerId, MSLDSDK.syncAction(game, "login/getPlayerId", null));

        // Submitting a real name with an adult's ID completes the check that this new account
        // lacked.
        Host.type("tv_authentication_real_name", "张三");
        Host.type("tv_authentication_id_card", PolicyTest.ADULT);
        Host.click("btn_authentication_start");
        // The expected answer joins a leading "null", the open id, the token and the login type
        // with commas, read after login so it holds this session's values.
        String params = "null," + SdkManager.sopenid + "," + SdkManager.stoken + ",Hcode";
        assertTrue(Host.received("NativeToJs(\"9100001\", \"" + params + "\")", 5000));
        // realNameStatus 3 and an age that ComplianceHandler computes from the same ID must come
        // back from the policy route.
        assertEquals("ok success {msg=已实名认证，用户已成年, realNameStatus=3, age=" + ComplianceHandler.age(PolicyTest.ADULT) + "}",
                ProtocolTest.action(game, "policy/realNameInfo", null).get(0));
    }

    @Test
    public void loginTwoLogsInAgainWithoutADialog() throws Exception {
        Host.send("login", "1");
        phoneLogin("13800000002", "0002");
        // A first phone login creates and saves the account; the request of the real-name route
        // marks its end.
        assertTrue(Host.pumpUntil(() -> asked("policy/realNameInfo"), 5000));
        // The first session's token; a different token later shows the auto login made a new
        // session.
        String firstSession = SdkManager.stoken;
        // Counting the shown dialogs now lets the last assertion prove the auto login opened none.
        int dialogs = ShadowDialog.getShownDialogs().size();

        Host.send("login", "2");
        // The wait ends once the static token changes, which also proves the auto login ran.
        assertTrue(Host.pumpUntil(() -> !firstSession.equals(SdkManager.stoken), 5000));
        assertEquals(AccountStore.find("13800000002").playerId, SdkManager.sdkLoginData.playerId);
        // The expected text is built after the wait, so it carries the second session's open id
        // and token.
        assertTrue(Host.received("NativeToJs(\"9100001\", \"null," + SdkManager.sopenid + "," + SdkManager.stoken + ",Hcode\")", 1000));
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    /** With a saved account the switch-account dialog comes first; another phone is another account. */
    @Test
    public void aSecondPhoneGivesASecondAccount() throws Exception {
        Host.send("login", "1");
        phoneLogin("13800000003", "0003");
        assertTrue(Host.pumpUntil(() -> asked("policy/realNameInfo"), 5000));
        String first = SdkManager.sdkLoginData.playerId;

        Host.send("login", "1");
        // With one account saved, login "1" opens the switch-account dialog first; this button
        // leads on to the phone dialog.
        Host.click("ms_btn_login_by_other_account");
        phoneLogin("13800000004", "0004");
        // Compared with the player id captured before, since the second login replaces
        // sdkLoginData.
        assertTrue(Host.pumpUntil(() -> !first.equals(SdkManager.sdkLoginData.playerId), 5000));
        assertEquals(AccountStore.find("13800000004").playerId, SdkManager.sdkLoginData.playerId);
        // Both accounts stay saved, giving two rows in the local user store.
        assertEquals(2, MsLoginApiLogic.getInstance().queryAllUser().size());
    }

    @Test
    public void theDialogsRefuseAnEmptyPhoneAnUncheckedAgreementAndAWrongCode() throws Exception {
        // The login data before the attempt; assertSame at the end shows that the refused attempts
        // never replaced it, null included.
        MSLDAccount before = SdkManager.sdkLoginData;
        Host.send("login", "1");
        // Tapping next with an empty phone is refused by a toast before any code is requested.
        Host.click("ms_btn_next");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        Host.type("ms_et_phone_login", "13800000005");
        Host.click("ms_btn_next");
        assertEquals("请先阅读并勾选同意协议", ShadowToast.getTextOfLatestToast());

        // The agreement must be ticked before next moves on to the code.
        Host.click("ms_img_check_agreement");
        Host.click("ms_btn_next");
        Host.type("ms_et_verification", "9999");
        assertTrue(Host.pumpUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(Host.find("ms_et_verification").isShown());
        assertNull(AccountStore.find("13800000005"));
        assertSame(before, SdkManager.sdkLoginData);
    }

    /** Forgot password (phone, code, new password) from the username login, then logs in with it. */
    @Test
    public void aForgottenPasswordIsResetAndLogsIn() throws Exception {
        Host.send("login", "1");
        phoneLogin("13800000006", "0006");
        // This first login creates the account whose password is reset below.
        assertTrue(Host.pumpUntil(() -> asked("policy/realNameInfo"), 5000));

        Host.send("login", "1");
        Host.click("ms_btn_login_by_other_account");
        Host.click("ms_img_check_agreement");
        // These two entries have no id name in the test and are tapped by their shown text.
        Host.clickText("更多方式");
        Host.clickText("账号登录");
        Host.click("ms_tv_account_trouble");
        Host.click("ms_btn_help_resent");
        Host.type("ms_et_phone", "13800000006");
        Host.click("ms_btn_phone_next");
        Host.type("ms_et_verification", "0006");
        Host.type("ms_et_set_pwd_first", "secret6");
        Host.type("ms_et_set_pwd_second", "secret6");
        Host.click("ms_btn_set_pwd");

        // Setting the new password logs in with it, and the wait ends when the login type becomes
        // "Hphone".
        assertTrue(Host.pumpUntil(() -> "Hphone".equals(SdkManager.logintype), 5000));
        assertEquals(AccountStore.find("13800000006").playerId, SdkManager.sdkLoginData.playerId);
    }

    @Test
    public void guestLoginShowsTheSafetyTipFirst() throws Exception {
        Host.send("login", "1");
        Host.click("ms_img_check_agreement");
        Host.clickText("游客登录");
        // The guest row first shows the safety tip, and its button must be tapped before the guest
        // login runs.
        Host.click("ms_btn_safe_login");

        assertTrue(Host.pumpUntil(() -> "Hdevice".equals(SdkManager.logintype), 5000));
        // The login type "Hdevice" and the visitor flag both mark a guest account.
        assertTrue(SdkManager.sdkLoginData.isVisitor);
    }

    /** The directAccount routes the dialogs rest on, called as the game would call them. */
    @Test
    public void directAccountRoutesSignInWithCodeAndPassword() {
        String phone = "13800000007";
        // ProtocolTest.action answers as strings such as "ok success 0007" or "fail 2002"; each
        // assertion reads the first answer.
        assertEquals("ok success 0007", ProtocolTest.action(game, "directAccount/getVerificationCode", ProtocolTest.params("phoneNumber", phone, "sceneTag", "login")).get(0));
        // A code other than this phone's is refused with 2002 and logs nothing in.
        assertEquals("fail 2002", ProtocolTest.action(game, "directAccount/checkVerifyCode", ProtocolTest.params("phoneNumber", phone, "verficationCode", "1234")).get(0));
        // The parameter key keeps the route's own spelling, verficationCode.
        assertTrue(ProtocolTest.action(game, "directAccount/phoneLogin", ProtocolTest.params("phoneNumber", phone, "verficationCode", "0007")).get(0).startsWith("ok 登录成功"));
        String playerId = AccountStore.find(phone).playerId;
        // The bound account is found by the playerId appearing unquoted, as a JSON number, in the
        // answer.
        assertTrue(ProtocolTest.action(game, "directAccount/queryPhoneBindAccount", ProtocolTest.params("phoneNumber", phone)).get(0).contains("\"playerId\":" + playerId));

        // A reset needs a code requested with sceneTag "resetPassword"; the same four-digit code
        // then sets the new password.
        ProtocolTest.action(game, "directAccount/getVerificationCode", ProtocolTest.params("phoneNumber", phone, "sceneTag", "resetPassword"));
        ProtocolTest.action(game, "directAccount/resetPassWord", ProtocolTest.params("phoneNumber", phone, "verficationCode", "0007", "newPassWord", "secret7"));
        // A wrong password is refused with 2003. The new one then logs in as the same player, with
        // login type "Hphone".
        assertEquals("fail 2003", ProtocolTest.action(game, "directAccount/userNameLogin", ProtocolTest.params("userName", phone, "passWord", "wrong7")).get(0));
        ProtocolTest.action(game, "directAccount/userNameLogin", ProtocolTest.params("userName", phone, "passWord", "secret7"));
        assertEquals("Hphone", MSLDSDK.syncAction(game, "login/getLoginType", null));
        assertEquals(playerId, MSLDSDK.syncAction(game, "login/getPlayerId", null));
    }

    /** Auto login needs a saved account, and one that has not logged out. */
    @Test
    public void autoLoginNeedsASavedAccountThatDidNotLogOut() {
        // With no saved account, auto login fails with -14007.
        assertEquals("fail -14007", ProtocolTest.action(game, "directAccount/autoLogin", null).get(0));
        ProtocolTest.action(game, "directAccount/getVerificationCode", ProtocolTest.params("phoneNumber", "13800000008"));
        ProtocolTest.action(game, "directAccount/phoneLogin", ProtocolTest.params("phoneNumber", "13800000008", "verficationCode", "0008"));
        ProtocolTest.action(game, "directAccount/logout", null);
        // After logout the failure changes to -11001, and isLogined reports false.
        assertEquals("fail -11001", ProtocolTest.action(game, "directAccount/autoLogin", null).get(0));
        assertEquals(false, MSLDSDK.syncAction(game, "login/isLogined", null));
    }

    /** Whether the router was asked for this route (its debug log names each uri it builds). */
    private static boolean asked(String route) {
        // Matches any line of that tag containing "/sdk/" plus the route, for example
        // "/sdk/policy/realNameInfo". A route that is a prefix of a longer one matches that one
        // too.
        return ShadowLog.getLogsForTag("d5g-PathReplaceService").stream().anyMatch(log -> log.msg.contains("/sdk/" + route));
    }

    /**
     * Typing the code is the last step, with no further tap, so callers wait for the login outcome
     * themselves.
     */
    private static void phoneLogin(String phone, String code) {
        Host.type("ms_et_phone_login", phone);
        Host.click("ms_img_check_agreement");
        Host.click("ms_btn_next");
        Host.type("ms_et_verification", code);
    }
}

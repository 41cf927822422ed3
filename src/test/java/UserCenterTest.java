/*
 * Drives the user center and the account screens it opens, against the stub server's AccountStore.
 * Each test first logs in through directAccount routes with phoneLogin or guestLogin, opens the
 * center with the game's "usercenter" message, and clicks views by id name through Host. Results
 * are checked in three places: AccountStore on the server, the saved rows of the local login
 * database through saved, and the notice codes collected in notices. Every SMS code is the phone's
 * last four digits, which phoneLogin and changePhone derive with substring.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.ms.sdk.api.MSLDSDK;
import com.ms.sdk.base.event.notify.MsldNotifyListener;
import com.ms.sdk.core.data.ParamsWrapper;
import com.ms.sdk.plugin.login.ledou.MsLoginApiLogic;
import com.ms.sdk.plugin.login.ledou.bean.DatabaseUserBean;
import com.ms.sdk.stub.server.AccountStore;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The user center (the game's "usercenter") and the account management it leads to, against the
 * gateway stand-in's account store (its SMS code is the phone number's last four digits).
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    private AppActivity game;
    /**
     * Filled by the listener registered in start. A CopyOnWriteArrayList is used because notices
     * may be posted from another thread while the test thread reads them.
     */
    private final List<Integer> notices = new CopyOnWriteArrayList<>();

    /** A started game with no saved accounts, the notices it posts recorded. */
    @Before
    public void start() throws Exception {
        game = Host.start();
        // Deleting every saved user means each test starts with no saved account.
        for (DatabaseUserBean user : MsLoginApiLogic.getInstance().queryAllUser()) {
            MsLoginApiLogic.getInstance().deleteUserByPlayerId(user.getPlayerId());
        }
        Host.send("init", "");
        // The listener is registered after the cleanup, so only this test's notices are counted:
        // for example 4104 after a phone bind, 1 after a dialog login, and 4100 and 2 after a
        // logout.
        MsldNotifyListener.get().register(message -> notices.add(message.code));
    }

    @Test
    public void usercenterShowsTheAccountAndTheEntriesTheConfigSwitchesOn() throws Exception {
        String playerId = phoneLogin("13900000001");
        Host.send("usercenter", "");

        // The name line ends with the player id. The phone is masked to its first three and last
        // four digits: 13900000001 becomes 139****0001.
        assertTrue(text("tv_user_name").endsWith(playerId));
        assertEquals("139****0001", text("tv_phone_info"));
        assertTrue(shown("rl_switch_account") && shown("rl_delete_account") && shown("rl_set_password"));
        // 游客才能创建游客账号, 同步微信信息在线参数未开
        assertFalse(shown("rl_create_visitor") || shown("rl_wechat_auth"));
    }

    @Test
    public void aGuestBindsAPhoneWithItsCode() throws Exception {
        String playerId = guestLogin();
        Host.send("usercenter", "");
        Host.click("rl_bind_phone");
        Host.type("ms_et_phone", "13900000002");
        Host.click("ms_btn_phone_next");
        // The code 0002 is the last four digits of 13900000002.
        Host.type("ms_et_verification", "0002");

        // Waits on the saved row, which changes only after the server has answered the bind.
        assertTrue(Host.pumpUntil(() -> "13900000002".equals(saved(playerId).getPhone()), 5000));
        assertEquals(playerId, AccountStore.find("13900000002").playerId);
        // 4104 is posted when the account's info changes.
        assertTrue(notices.contains(4104));
    }

    /** A phone bound to another account: the alternative dialog, then bound to this one. */
    @Test
    public void aPhoneOfAnotherAccountIsOfferedThenMovedToThisOne() throws Exception {
        // The number first belongs to another player through phoneLogin, so when the guest tries
        // to bind it, the alternative dialog appears and shows that player's id.
        String other = phoneLogin("13900000003");
        String playerId = guestLogin();
        Host.send("usercenter", "");
        Host.click("rl_bind_phone");
        Host.type("ms_et_phone", "13900000003");
        Host.click("ms_btn_phone_next");
        assertTrue(text("ms_tv_alternative_old_id").endsWith(other));

        Host.click("ms_btn_alternative_bind");
        // Confirming the move leads to the code entry, and 0003 completes it.
        Host.click("ms_btn_confirm");
        Host.type("ms_et_verification", "0003");
        assertTrue(Host.pumpUntil(() -> playerId.equals(AccountStore.find("13900000003").playerId), 5000));
    }

    @Test
    public void theBoundPhoneIsChangedWithTheCodesOfBoth() throws Exception {
        String playerId = phoneLogin("13900000004");
        Host.send("usercenter", "");
        Host.click("rl_bind_phone");
        // The old number's code 0004 is entered first, then the new number and its code 0005.
        changePhone("13900000004", "13900000005");

        assertTrue(Host.pumpUntil(() -> "13900000005".equals(saved(playerId).getPhone()), 5000));
        assertEquals(playerId, AccountStore.find("13900000005").playerId);
        // The old number no longer finds any account on the server.
        assertNull(AccountStore.find("13900000004"));
    }

    /** The game's bindPhone for an account with a phone changes it, and the game hears of it. */
    @Test
    public void theGamesBindPhoneIsAnsweredWhenThePhoneIsChanged() throws Exception {
        phoneLogin("13900000010");
        // The route is called before changePhone and answers only once the change is complete, so
        // answers is polled afterwards.
        List<String> answers = ProtocolTest.action(game, "account/bindPhone", null);
        changePhone("13900000010", "13900000011");

        assertTrue(Host.pumpUntil(() -> !answers.isEmpty(), 5000));
        assertTrue(answers.get(0).startsWith("ok "));
    }

    /** The directAccount routes behind them: bindPhone, then changeBindPhone with both codes. */
    @Test
    public void directAccountRoutesBindAndChangeThePhone() {
        String playerId = guestLogin();
        sendCode("13900000014");
        assertTrue(ProtocolTest.action(game, "directAccount/bindPhone", ProtocolTest.params("phoneNumber", "13900000014", "verficationCode", "0014")).get(0).startsWith("ok"));
        // Each code is sent again before the change: the change needs a current code for both
        // numbers, 0014 and 0015.
        sendCode("13900000014");
        sendCode("13900000015");
        assertTrue(ProtocolTest.action(game, "directAccount/changeBindPhone", ProtocolTest.params("phoneOld", "13900000014", "verficationCodeOld", "0014",
                "phoneNew", "13900000015", "verficationCodeNew", "0015")).get(0).startsWith("ok"));
        assertEquals(playerId, AccountStore.find("13900000015").playerId);
        // The local login result bean now carries the new number as well as the server.
        assertEquals("13900000015", MsLoginApiLogic.getInstance().getMsLoginResultBean().getPhone());
    }

    @Test
    public void aPasswordIsSetThenChangedAndLogsIn() throws Exception {
        String phone = "13900000006";
        phoneLogin(phone);
        Host.send("usercenter", "");
        Host.click("rl_set_password");
        Host.type("ms_et_set_pwd_first", "secret6");
        Host.type("ms_et_set_pwd_second", "secret6");
        Host.click("ms_btn_set_pwd");
        assertTrue(Host.pumpUntil(() -> "secret6".equals(AccountStore.find(phone).password), 5000));

        Host.send("usercenter", "");
        // Once a password exists, the entry reads "修改密码" and opens the change dialog instead of
        // the set dialog.
        assertEquals("修改密码", text("tv_set_password"));
        Host.click("rl_set_password");
        changePassword("secret6", "secret66", "secret66");
        assertTrue(Host.pumpUntil(() -> "secret66".equals(AccountStore.find(phone).password), 5000));

        ProtocolTest.action(game, "directAccount/logout", null);
        assertTrue(ProtocolTest.action(game, "directAccount/userNameLogin", ProtocolTest.params("userName", phone, "passWord", "secret66")).get(0).startsWith("ok"));
        // The saved row's current login type is Hphone even after logging in by user name with the
        // phone number.
        assertEquals("Hphone", saved(AccountStore.find(phone).playerId).getCurrentLoginType());
    }

    @Test
    public void aWrongOldPasswordAndMismatchedNewOnesAreRefused() throws Exception {
        String phone = "13900000007";
        phoneLogin(phone);
        // The setPassWord route gives the account the password secret7 before the dialog is
        // opened.
        assertTrue(ProtocolTest.action(game, "directAccount/setPassWord", ProtocolTest.params("passWord", "secret7")).get(0).startsWith("ok"));
        Host.send("usercenter", "");
        Host.click("rl_set_password");

        changePassword("secret7", "secret77", "secret78");
        // The mismatch is refused locally, so its toast is there at once without waiting.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        changePassword("wrong77", "secret77", "secret77");
        // A wrong old password is refused only after the server answers, hence the wait.
        assertTrue(Host.pumpUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The route refuses the same wrong password with code 2003, and the password on the server
        // stays secret7.
        assertEquals("fail 2003", ProtocolTest.action(game, "directAccount/changePassWord", ProtocolTest.params("oldPassWord", "wrong77", "newPassWord", "secret77")).get(0));
        assertEquals("secret7", AccountStore.find(phone).password);
    }

    /** Switching: confirm, logout (the game hears 9100003), the login dialogs again, the other account. */
    @Test
    public void switchingAccountLogsOutAndLogsInAnother() throws Exception {
        String first = phoneLogin("13900000008");
        // The second login becomes the current account; the switch then logs it out so the first
        // can log back in.
        phoneLogin("13900000009");
        Host.send("usercenter", "");
        Host.click("rl_switch_account");
        Host.click("ms_btn_confirm");
        // The game receives 9100003 with an empty body within 2000 ms of the logout.
        assertTrue(Host.received("NativeToJs(\"9100003\", \"\")", 2000));
        assertFalse(MsLoginApiLogic.getInstance().isLogined());

        // Logging in through another account uses the phone dialog with the code 0008.
        Host.click("ms_btn_login_by_other_account");
        Host.type("ms_et_phone_login", "13900000008");
        Host.click("ms_img_check_agreement");
        Host.click("ms_btn_next");
        Host.type("ms_et_verification", "0008");
        // Notice 1 marks the completed login; the current player must be the first account.
        assertTrue(Host.pumpUntil(() -> notices.contains(1), 5000));
        assertEquals(first, MSLDSDK.syncAction(game, "login/getPlayerId", null));
    }

    @Test
    public void aVisitorAccountIsMadeForTheGuestAndLogsIn() throws Exception {
        guestLogin();
        Host.send("usercenter", "");
        Host.click("rl_create_visitor");
        Host.click("ms_btn_confirm");
        // The name and password are read from the dialog that shows the new visitor account, and
        // the server must hold the same password.
        String name = text("ms_tv_create_visitor_name");
        String password = text("ms_tv_create_visitor_password");
        assertEquals(password, AccountStore.find(name).password);

        ProtocolTest.action(game, "directAccount/logout", null);
        assertTrue(ProtocolTest.action(game, "directAccount/userNameLogin", ProtocolTest.params("userName", name, "passWord", password)).get(0).startsWith("ok"));
        // A login by user name and password with the visitor account reports the login type Huser.
        assertEquals("Huser", MSLDSDK.syncAction(game, "login/getLoginType", null));
    }

    @Test
    public void helpShowsTheServersHelpPage() throws Exception {
        phoneLogin("13900000010");
        Host.send("usercenter", "");
        Host.click("rl_help");
        // The help web page's content must contain the help-center title.
        assertTrue(ProtocolTest.page("ms_web_help").contains("帮助中心"));
    }

    /** The dialog's steps, the agreement, the code, the cancel request; the account is gone. */
    @Test
    public void anAccountIsCancelledThroughTheDeleteAccountSteps() throws Exception {
        String phone = "13900000011";
        String playerId = phoneLogin(phone);
        Host.send("usercenter", "");
        Host.click("rl_delete_account");
        Host.click("ms_sdk_deleteaccount_btn_next");
        // A second press without the agreement ticked only shows this toast.
        Host.click("ms_sdk_deleteaccount_btn_next");
        assertEquals("请先阅读并同意《账号注销协议》", ShadowToast.getTextOfLatestToast());
        Host.click("ms_sdk_deleteaccount_tv_agreement");
        // The agreement link loads a URL ending in /cancelAccount.html into the web view, and
        // closing the banner returns to the dialog.
        assertTrue(shadowOf((WebView) Host.find("ms_sdk_webview")).getLastLoadedUrl().endsWith("/cancelAccount.html"));
        Host.click("ms_sdk_ib_banner_close");
        Host.click("ms_sdk_deleteaccount_cb_check");
        // Once the box is ticked, the two presses get through to the form that asks for identity
        // and code.
        Host.click("ms_sdk_deleteaccount_btn_next");
        Host.click("ms_sdk_deleteaccount_btn_next");

        Host.type("ms_sdk_et_del_real_name", "张三");
        Host.type("ms_sdk_et_del_id_card", "110101199003071234");
        Host.type("ms_sdk_et_del_phone", phone);
        Host.click("ms_sdk_tv_del_getcode");
        // The code 0011 is the last four digits of the phone.
        Host.type("ms_sdk_et_del_code", "0011");
        Host.click("ms_sdk_deleteaccount_btn_next");

        // Cancelling removes the account on the server, tells the game with 9100003, deletes the
        // saved row and logs out.
        assertTrue(Host.pumpUntil(() -> AccountStore.find(phone) == null, 5000));
        assertTrue(Host.received("NativeToJs(\"9100003\", \"\")", 2000));
        assertNull(saved(playerId));
        assertFalse(MsLoginApiLogic.getInstance().isLogined());
    }

    /** account/logout: the account cleared, auto login off, 4100 and the listener's 2, the game's 9100003. */
    @Test
    public void logoutClearsTheAccountAndTellsTheGame() throws Exception {
        String playerId = phoneLogin("13900000012");
        // The route's answer must match this exact text.
        assertEquals("ok logout success null", ProtocolTest.action(game, "account/logout", null).get(0));

        assertFalse(MsLoginApiLogic.getInstance().isLogined());
        // The saved row stays but its auto login is set to 0.
        assertEquals(0, saved(playerId).getAutoLogin());
        assertTrue(notices.contains(4100) && notices.contains(2));
        assertTrue(Host.received("NativeToJs(\"9100003\", \"\")", 2000));
    }

    /** refreshUserInfo reads the account again from the server and posts 4104. */
    @Test
    public void refreshUserInfoReadsTheServersAccount() throws Exception {
        String phone = "13900000013";
        phoneLogin(phone);
        // The password is changed directly in AccountStore, so only a new read from the server can
        // show it.
        AccountStore.find(phone).password = "secret13";
        assertTrue(ProtocolTest.action(game, "directAccount/refreshUserInfo", ProtocolTest.params("field", "16")).get(0).startsWith("ok"));
        // After the refresh with field "16", the local bean's hasPassword is 1.
        assertEquals(1, MsLoginApiLogic.getInstance().getMsLoginResultBean().getAccount().getHasPassword());
        assertTrue(notices.contains(4104));
    }

    private void sendCode(String phone) {
        // Every code is requested with the "login" scene tag, whichever route uses it.
        ProtocolTest.action(game, "directAccount/getVerificationCode", ProtocolTest.params("phoneNumber", phone, "sceneTag", "login"));
    }

    /** Logs in with the phone and its code through the routes; the player id. */
    private String phoneLogin(String phone) {
        sendCode(phone);
        // For an 11-digit number, substring(7) is the last four digits: "13900000013" gives
        // "0013".
        ProtocolTest.action(game, "directAccount/phoneLogin", ProtocolTest.params("phoneNumber", phone, "verficationCode", phone.substring(7)));
        return AccountStore.find(phone).playerId;
    }

    /** Logs in as a new guest of this device (an earlier one is cancelled first); the player id. */
    private String guestLogin() {
        // The earlier guest is looked up by this device's device_id and cancelled, so guestLogin
        // makes a new player.
        AccountStore.Account earlier = AccountStore.findByDevice(String.valueOf(ParamsWrapper.get().getParam("device_id")));
        if (earlier != null) {
            AccountStore.cancel(earlier);
        }
        ProtocolTest.action(game, "directAccount/guestLogin", null);
        // The id comes from the SDK rather than AccountStore, since a guest has no phone to look
        // it up by.
        return (String) MSLDSDK.syncAction(game, "login/getPlayerId", null);
    }

    /** From the bind state dialog: the old phone's code, then the new phone and its code. */
    private static void changePhone(String oldPhone, String newPhone) {
        Host.click("ms_btn_change_phone");
        Host.click("ms_btn_get_verification");
        // length - 4 takes the last four digits of a number of any length.
        Host.type("ms_et_verification", oldPhone.substring(oldPhone.length() - 4));
        Host.type("ms_et_phone", newPhone);
        Host.click("ms_btn_next");
        Host.type("ms_et_verification", newPhone.substring(newPhone.length() - 4));
    }

    private static void changePassword(String old, String first, String second) {
        Host.type("ms_et_change_pwd_old", old);
        Host.type("ms_et_change_pwd_first", first);
        Host.type("ms_et_change_pwd_second", second);
        Host.click("ms_btn_change_pwd");
    }

    /** The saved account (ms_login.db) of this player, or null. */
    private static DatabaseUserBean saved(String playerId) {
        // A linear scan of all saved users; null if none has this player id.
        for (DatabaseUserBean user : MsLoginApiLogic.getInstance().queryAllUser()) {
            if (playerId.equals(user.getPlayerId())) {
                return user;
            }
        }
        return null;
    }

    private static String text(String idName) {
        return ((TextView) Host.find(idName)).getText().toString();
    }

    /** Whether the top dialog holds the view with this id name. */
    private boolean shown(String idName) {
        List<android.app.Dialog> dialogs = ShadowDialog.getShownDialogs();
        // The top dialog is the last one shown, and the view id is looked up from its name in the
        // game's package.
        return dialogs.get(dialogs.size() - 1).findViewById(game.getResources().getIdentifier(idName, "id", game.getPackageName())) != null;
    }
}

/*
 * Drives the policy routes end to end. Each test logs a fresh phone number in through the
 * direct-account routes and sets compliance switches in GatewayState or ComplianceHandler's static
 * fields. It then calls routes with ProtocolTest.action, taps dialogs through Host, and checks the
 * answers, toasts, NativeToJs calls and notices. Notices from MsldNotifyListener collect in one
 * shared list that noticed polls. Login must come before authenticate, and authenticate before any
 * check that needs a real name. Server-side state is reset after every test.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.ms.sdk.base.event.notify.MsldMessage;
import com.ms.sdk.base.event.notify.MsldNotifyListener;
import com.ms.sdk.plugin.login.ledou.MsLoginApiLogic;
import com.ms.sdk.plugin.login.ledou.bean.DatabaseUserBean;
import com.ms.sdk.plugin.policy.function.AuthenticationTips.AuthenticationTipsDialog;
import com.ms.sdk.plugin.policy.function.authentication.AuthenticationDialog;
import com.ms.sdk.plugin.policy.function.common.RichTextDialog;
import com.ms.sdk.stub.server.AccountStore;
import com.ms.sdk.stub.server.ComplianceHandler;
import com.ms.sdk.stub.server.GatewayState;

import org.cocos2dx.javascript.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The policy plug-in: real-name authentication, play-time and payment limits, risk detection,
 * guardian authorisation, three factors and the privacy dialogs, against the gateway stand-in's
 * compliance service (made-up ID numbers with valid check characters).
 */
@RunWith(RobolectricTestRunner.class)
public class PolicyTest {

    /**
     * Fixed digits whose birth-date part makes an adult; id adds the 18th, check character.
     */
    static final String ADULT = id("99010119900307123");
    /**
     * The birth date is today minus 12 years in yyyyMMdd form, so the holder is always 12 on the
     * day the tests run; 6 + 8 + 3 gives the 17 digits id needs.
     */
    private static final String MINOR = id("990101" + LocalDate.now().minusYears(12).format(DateTimeFormatter.BASIC_ISO_DATE) + "456");
    /**
     * An adult's number for the guardian forms; the without-UI test also offers MINOR as a
     * guardian to see it refused.
     */
    private static final String GUARDIAN = id("99010119800101789");

    private AppActivity game;
    /**
     * Copy-on-write so the listener can append while a test's polling stream reads it; the
     * guardian test clears it before its second login.
     */
    private final List<MsldMessage> notices = new CopyOnWriteArrayList<>();

    @Before
    public void start() throws Exception {
        game = Host.start();
        // Accounts stored by earlier tests are deleted, so every login starts with no remembered
        // user.
        for (DatabaseUserBean user : MsLoginApiLogic.getInstance().queryAllUser()) {
            MsLoginApiLogic.getInstance().deleteUserByPlayerId(user.getPlayerId());
        }
        // Off by default; the in-progress test switches it to 1 before logging in and then expects
        // the authentication dialog right after login.
        GatewayState.section("idsCompliance").put("notRealNameLimit", "0");
        // Registered before init so no notice sent from then on is missed.
        MsldNotifyListener.get().register(notices::add);
        Host.send("init", "");
    }

    @After
    public void resetServer() {
        // Tests change gateway sections and ComplianceHandler's static fields (checkInProgress,
        // minorSecondsPerDay, curfew, PRIVACY_TEXTS); resetting both keeps one test's settings out
        // of the next.
        GatewayState.reset();
        ComplianceHandler.reset();
    }

    /** The dialog refuses an empty name, an empty ID number and (by the server) a malformed one. */
    @Test
    public void anEmptyOrMalformedIdNumberIsRefusedInTheDialog() {
        login("13700000002");
        // The answers list fills only when the dialog closes, so it is read at the end.
        List<String> answers = ProtocolTest.action(game, "policy/showAuthentication", null);
        // Submitting with both fields empty: the name is checked first, then the ID number.
        Host.click("btn_authentication_start");
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        Host.type("tv_authentication_real_name", "李四");
        Host.click("btn_authentication_start");
        assertEquals("请输入身份证号码", ShadowToast.getTextOfLatestToast());
        // Keeps the first 17 digits but swaps the check character for one it cannot be: 1 if the
        // real one is 0, otherwise 0 (X included), so the number is non-empty yet wrong.
        Host.type("tv_authentication_id_card", ADULT.substring(0, 17) + (ADULT.endsWith("0") ? "1" : "0"));
        Host.click("btn_authentication_start");
        // The refusal arrives after a request, so the toast is polled for up to 3 seconds instead
        // of read at once.
        assertTrue(Host.pumpUntil(() -> "身份证号码格式错误".equals(ShadowToast.getTextOfLatestToast()), 3000));

        // The dialog stays open after the refusal; closing it through the banner is what answers
        // the route with -13001.
        assertTrue(Host.find("btn_authentication_start").isShown());
        Host.click("ib_banner_close");
        assertEquals(Arrays.asList("fail -13001"), answers);
    }

    /** A check still in progress (111129) shows its tips; the game then ends, as SdkManager does on any failure. */
    @Test
    public void aCheckInProgressShowsItsTipsAndTheGameEnds() {
        GatewayState.section("idsCompliance").put("notRealNameLimit", "1");
        // Makes the compliance check answer as still in progress.
        ComplianceHandler.checkInProgress = true;
        login("13700000003");
        assertTrue(Host.pumpUntil(() -> ShadowDialog.getLatestDialog() instanceof AuthenticationDialog, 5000));
        Host.type("tv_authentication_real_name", "王五");
        Host.type("tv_authentication_id_card", ADULT);
        Host.click("btn_authentication_start");

        assertTrue(Host.pumpUntil(() -> ShadowDialog.getLatestDialog() instanceof AuthenticationTipsDialog, 3000));
        assertTrue(ProtocolTest.text("tv_content").contains("正在认证中"));
        // While the check is pending, the real-name info reports status 5.
        assertTrue(ProtocolTest.action(game, "policy/realNameInfo", null).get(0).contains("realNameStatus=5"));
        // Tapping the tips' button ends the program with status 0, which exitStatus catches
        // instead of letting the JVM stop.
        assertEquals(0, ProtocolUpgradeTest.exitStatus(() -> Host.click("btn_get")));
    }

    /** A minor's day of play counts down; its end (notify 4) reaches the game as a tip. */
    @Test
    public void aMinorsPlayTimeEndsWithATip() {
        GatewayState.section("idsCompliance").put("underAgeLimit", "1");
        // Three seconds of play a day, so the countdown runs out well within the 10 seconds
        // allowed below.
        ComplianceHandler.minorSecondsPerDay = 3;
        ComplianceHandler.curfew = null;
        login("13700000004");
        authenticate("赵六", MINOR);

        // Asked right after authenticating, so between 1 and 3 seconds remain, as the pattern
        // below allows.
        String time = ProtocolTest.action(game, "policy/checkTime", null).get(0);
        // 本地倒计时, 或两次倒计时之间服务端的答复
        assertTrue(time, time.matches("ok (local remain time|success|) \\{limitStatus=0, describe=reallimit, remainderPlayTime=[123]}"));
        // Waits up to 10 seconds for the game-side call that carries the play-limit tip.
        assertTrue(Host.received("NativeToJs(\"9100004\", \"1,minors play limit\")", 10000));
    }

    /** A minor's payment over the single-payment limit is refused (notify 6, -15013); one within it goes on. */
    @Test
    public void aMinorsPaymentOverTheLimitIsRefusedWithTheLimitNotice() throws Exception {
        GatewayState.section("idsCompliance").put("underAgeLimit", "1");
        login("13700000005");
        authenticate("钱七", MINOR);
        // Drives the game's own login command through Host.send before paying.
        Host.send("login", "2");

        // 100 is over the single-payment limit: the limit notice reaches the game and no payment
        // dialog opens.
        Host.send("pay", pay("100"));
        assertTrue(Host.received("NativeToJs(\"9100004\", \"0,minors pay limit\")", 3000));
        assertFalse(Host.newScreens().stream().anyMatch(screen -> screen.startsWith("PayDialog")));
        // 6 is within the limit, so the payment dialog opens.
        Host.send("pay", pay("6"));
        assertTrue(Host.newScreens().stream().anyMatch(screen -> screen.startsWith("PayDialog")));
    }

    /** A minor's real name brings the guardian notice (15); the guardian's dialogs authorise, once. */
    @Test
    public void riskDetectionAsksForTheGuardianWhomTheDialogsAuthorise() {
        // Guardian authorisation switched on, so a minor's real name raises notice 15.
        GatewayState.section("idsCompliance").put("parentalControls", "{\"enable\":\"1\"}");
        login("13700000006");
        authenticate("孙八", MINOR);
        assertTrue(noticed(15));

        List<String> answers = ProtocolTest.action(game, "policy/guardianAuthorization", null);
        assertTrue(ProtocolTest.text("tv_content").contains("监护人授权"));
        // The tips dialog comes first; btn_get leads to the guardian's form.
        Host.click("btn_get");
        Host.type("edt_guardian_name", "孙父");
        // Only 14 digits, refused with a toast before anything is sent.
        Host.type("edt_guardian_id_card", "99010119800101");
        Host.click("btn_next");
        assertEquals("请输入正确的姓名和身份证号码", ShadowToast.getTextOfLatestToast());
        Host.type("edt_guardian_id_card", GUARDIAN);
        Host.click("btn_next");
        Host.type("edt_guardian_phone", "13700000016");
        Host.click("tv_send_verification_code");
        // The code for 13700000016 under the same last-four-digits rule that login uses.
        Host.type("edt_guardian_verification_code", "0016");
        Host.click("btn_confirm_submit");
        // The route answers once the name, phone and code steps have all gone through.
        assertTrue(answers.get(0).startsWith("ok "));

        // Cleared so only notices from the second login count.
        notices.clear();
        login("13700000006");
        // The same account logs in again after authorisation; no guardian notice arrives within
        // the 3 seconds noticed waits.
        assertFalse(noticed(15));
    }

    /** Without UI the guardian's code and age are checked. */
    @Test
    public void guardianAuthorisationWithoutUiChecksTheCodeAndTheGuardiansAge() {
        login("13700000007");
        // A code is sent to the guardian's phone first, so the next call is refused for its wrong
        // code, 1234.
        ProtocolTest.action(game, "directAccount/getVerificationCode", ProtocolTest.params("phoneNumber", "13700000017"));
        // The key is spelled verficationCode, as the routes read it.
        assertEquals(Arrays.asList("fail 2002"), ProtocolTest.action(game, "policy/guardianAuthorizationWithoutUI", ProtocolTest.params(
                "phoneNumber", "13700000017", "verficationCode", "1234", "realName", "周父", "identificationNumber", GUARDIAN)));
        // The right code, but a 12-year-old's number as the guardian's, is refused with
        // CODE_NOT_VERIFIED.
        assertEquals(Arrays.asList("fail " + ComplianceHandler.CODE_NOT_VERIFIED), ProtocolTest.action(game, "policy/guardianAuthorizationWithoutUI", ProtocolTest.params(
                "phoneNumber", "13700000017", "verficationCode", "0017", "realName", "周父", "identificationNumber", MINOR)));
        // No parameters at all answers -11005.
        assertEquals(Arrays.asList("fail -11005"), ProtocolTest.action(game, "policy/guardianAuthorizationWithoutUI", null));
    }

    /** An adult's real name brings the three-factor notice (14); the dialogs verify the account's phone and its code. */
    @Test
    public void riskDetectionAsksForThreeFactorsWhichTheDialogsVerify() {
        // Three factors switched on, so an adult's real name raises notice 14.
        GatewayState.section("idsCompliance").put("threeFactorsConfig", "{\"enable\":\"1\"}");
        login("13700000008");
        authenticate("吴九", ADULT);
        assertTrue(noticed(14));

        List<String> answers = ProtocolTest.action(game, "policy/startThreeFactors", null);
        Host.click("btn_get");
        // The phone field is filled in with the logged-in account's number.
        assertEquals("13700000008", ProtocolTest.text("ms_et_phone"));
        Host.click("ms_btn_phone_next");
        // 0008 is that phone's code by the last-four-digits rule.
        Host.type("ms_et_verification", "0008");
        Host.click("btn_confirm");
        // The message is success and the result is empty, hence the trailing space.
        assertEquals(Arrays.asList("ok success "), answers);

        // a code that was never sent, then another phone's code
        assertEquals(Arrays.asList("fail 2002"), ProtocolTest.action(game, "policy/getThreeFactorsResult",
                ProtocolTest.params("phoneNumber", "13700000008", "verficationCode", "4321")));
        // A code really sent, but to a phone that is not the account's.
        ProtocolTest.action(game, "directAccount/getVerificationCode", ProtocolTest.params("phoneNumber", "13700000018"));
        assertEquals(Arrays.asList("fail " + ComplianceHandler.CODE_NOT_VERIFIED), ProtocolTest.action(game, "policy/getThreeFactorsResult",
                ProtocolTest.params("phoneNumber", "13700000018", "verficationCode", "0018")));
        // Missing parameters answer -11005.
        assertEquals(Arrays.asList("fail -11005"), ProtocolTest.action(game, "policy/getThreeFactorsResult", null));
    }

    /** The three privacy dialogs show the served texts; closing answers -11008, nothing served -11006. */
    @Test
    public void thePrivacyDialogsShowTheServedTexts() {
        List<String> rights = ProtocolTest.action(game, "policy/showPrivacySpecificationPermission", null);
        // The rights dialog lists two entries from the served texts.
        assertEquals(2, ((ListView) Host.find("lv_privacy_right")).getAdapter().getCount());
        // Closing the rights dialog answers -11008.
        Host.click("ms_ibtn_phone_close");
        assertEquals(Arrays.asList("fail -11008"), rights);

        List<String> share = ProtocolTest.action(game, "policy/showPrivacySpecificationThirdPartyShare", null);
        assertEquals("第三方信息共享清单", ProtocolTest.text("ms_tv_title"));
        assertTrue(ProtocolTest.page("ms_wb").contains("第三方信息共享清单（占位文本）"));
        Host.click("ms_ibtn_back");
        assertEquals(Arrays.asList("fail -11008"), share);

        List<String> collection = ProtocolTest.action(game, "policy/showPrivacySpecificationCollection", null);
        // The collection rules open in a RichTextDialog showing the served page.
        assertTrue(ShadowDialog.getLatestDialog() instanceof RichTextDialog);
        assertTrue(ProtocolTest.page("ms_wb").contains("个人信息收集与使用规则"));

        // With the personalInfo texts emptied, the same route answers -11006.
        ComplianceHandler.PRIVACY_TEXTS.put("personalInfo", Arrays.asList());
        assertEquals(Arrays.asList("fail -11006"), ProtocolTest.action(game, "policy/showPrivacySpecificationCollection", null));
    }

    /** Signs in with the phone's SMS code (the stand-in's code is its last four digits). */
    private void login(String phone) {
        // Asks for a code first, then logs in with the last four digits:
        // "13700000002".substring(7) is "0002".
        ProtocolTest.action(game, "directAccount/getVerificationCode", ProtocolTest.params("phoneNumber", phone));
        ProtocolTest.action(game, "directAccount/phoneLogin", ProtocolTest.params("phoneNumber", phone, "verficationCode", phone.substring(7)));
        // Confirms that the SDK now reports the player id the account store holds for this phone.
        assertEquals(AccountStore.find(phone).playerId, com.ms.sdk.api.MSLDSDK.syncAction(game, "login/getPlayerId", null));
    }

    private void authenticate(String name, String idNumber) {
        // 剩余时长的答复缓存 1 秒, 登录时的查询过期后再认证
        Host.pump(1000);
        // Any other answer fails the calling test right here.
        assertEquals(Arrays.asList("ok 实名认证完成 Authentication successful"), ProtocolTest.action(game, "policy/authentication",
                ProtocolTest.params("realName", name, "identificationNumber", idNumber)));
    }

    private boolean noticed(int code) {
        // Polls for up to 3 seconds; true as soon as any collected notice carries the code, false
        // if none does by then.
        return Host.pumpUntil(() -> notices.stream().anyMatch(message -> message.code == code), 3000);
    }

    private static String pay(String money) {
        // orderid and money both carry the amount, so pay("6") gives orderid cp-6 and money 6;
        // exInfo is a JSON object written as a string inside the JSON.
        return "{\"orderid\":\"cp-" + money + "\",\"goodsDes\":\"钻石\",\"subject\":\"钻石\",\"money\":\"" + money
                + "\",\"attach\":\"a\",\"exInfo\":\"{}\"}";
    }

    /** A made-up ID number: the 17 digits and their ISO 7064 MOD 11-2 check character. */
    private static String id(String digits) {
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // The weight for position i is 2^(17-i) mod 11: the first digit gets 131072 mod 11 =
            // 7, and the last gets 2.
            sum += (digits.charAt(i) - '0') * ((1 << (17 - i)) % 11);
        }
        // The sum mod 11 picks the check character from the string: 0 gives 1, 2 gives X, 10 gives
        // 2.
        return digits + "10X98765432".charAt(sum % 11);
    }
}

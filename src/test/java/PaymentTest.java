import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.ms.sdk.api.MSLDSDK;
import com.ms.sdk.base.event.notify.MsldNotifyListener;
import com.ms.sdk.core.callback.MSLDCallback;
import com.ms.sdk.plugin.payment.ledou.alipay.h5.H5PayActivity;
import com.ms.sdk.plugin.payment.ledou.frame.bean.ChargeMethod;
import com.ms.sdk.stub.server.GatewayState;
import com.ms.sdk.stub.server.PaymentHandler;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    static {
        // players without a real name may pay here
        GatewayState.section("idsCompliance").put("notRealNameLimit", "0");
    }

    /**
     * showChargePage: the switched-on methods, an order on the stand-in for the amount, the H5 pay
     * screen; backing out fails the pay, closes the order, and polling finds it unpaid.
     */
    @Test
    public void backingOutOfThePayScreenFailsAndClosesTheOrder() {
        AppActivity game = Host.start();
        // action pumps only 500 ms, so the list may still be empty here; it fills when the pay
        // ends.
        List<Object> answers = action(game, "PluginPay/showChargePage", order("P100", "6"));
        // The first new screen is the charge page, printed as a string beginning "PayDialog ["
        // with the subject, the methods and the pay button's text.
        String page = Host.newScreens().get(0);
        assertTrue(page, page.startsWith("PayDialog [60钻石, ") && page.contains("微信支付") && page.contains("支付宝支付")
                && page.endsWith("确认支付 ￥6, 400-000-0000]"));

        H5PayActivity screen = choose(game, "aliPay_H5");
        PaymentHandler.Order order = PaymentHandler.orders("P100").get(0);
        // The price "6" is stored with two decimals, "6.00".
        assertEquals("6.00", order.totalAmount);
        // the channel's clientInfo and what follows it in the request reach the order
        assertEquals("60颗钻石", order.request.getAsJsonObject("clientInfo").get("subject").getAsString());
        assertEquals("r1", order.request.getAsJsonObject("playerExtend").get("role").getAsString());
        // Everything before "/public-gateway" in the loaded url is dropped, so only the page path
        // and the order number are compared.
        assertEquals(PaymentHandler.H5_PAGE + "?orderNo=" + order.orderNo,
                shadowOf(webView(screen)).getLastLoadedUrl().replaceFirst("^.*/public-gateway", ""));

        screen.onBackPressed();
        assertTrue(Host.pumpUntil(() -> !answers.isEmpty(), 3000));
        assertEquals(-15008, answers.get(0));
        // The order is closed by a separate request after the answer, so its state is awaited.
        assertTrue(Host.pumpUntil(() -> "closed".equals(order.state), 3000));

        // Registered only now, so a notify 3 sent earlier would not be counted.
        List<Integer> notices = notices();
        // Twenty seconds of shadow time bring one poll query for the order. As the order is closed
        // and unpaid, no notify 3 follows, even after a further 300 ms.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(20));
        assertTrue(Host.pumpUntil(() -> order.queries == 1, 3000));
        Host.pump(300);
        assertFalse(notices.contains(3));

        // stopped, polling asks no more; started again for the player, the order kept in ms_pay.db is asked for
        action(game, "payment/stopOrderPollin", null);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(20));
        Host.pump(300);
        // Another 20 s while stopped leaves the query count at 1.
        assertEquals(1, order.queries);
        action(game, "payment/startOrderPollin", params("playerId", "P100"));
        assertTrue(Host.pumpUntil(() -> order.queries == 2, 3000));
    }

    /**
     * The game's pay after a login: a field missing from its JSON is refused; the charge page, an
     * order for the game's money, the pay screen; backing out reaches the game's pay callback.
     */
    @Test
    public void theGamesPayAfterALoginOpensThePayScreen() throws Exception {
        AppActivity game = Host.start();
        Host.send("init", "");
        Host.send("login", "1");
        Host.type("ms_et_phone_login", "13800000021");
        Host.click("ms_img_check_agreement");
        Host.click("ms_btn_next");
        Host.type("ms_et_verification", "0021");
        // A full phone login through the dialogs, so the pay runs for a player held in SdkManager.
        assertTrue(Host.pumpUntil(() -> SdkManager.sdkLoginData != null, 5000));
        // Drops the screens shown so far, so the checks below see only the pay's screens.
        Host.newScreens();

        try {
            Host.send("pay", "{\"orderid\":\"cp-9\",\"goodsDes\":\"60颗钻石\",\"subject\":\"60钻石\"}");
            // Without "money" the JSONException comes straight out of Host.send; reaching fail()
            // means the pay was accepted.
            fail();
        } catch (JSONException e) {
            assertTrue(Host.newScreens().isEmpty());
        }
        // The game's pay callback only prints, so stdout goes to an autoflushing buffer that the
        // wait reads. The finally block restores System.out even when an assertion fails.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            Host.send("pay", "{\"orderid\":\"cp-9\",\"goodsDes\":\"60颗钻石\",\"subject\":\"60钻石\",\"money\":\"6\","
                    + "\"attach\":\"a\",\"exInfo\":\"{}\"}");
            assertTrue(Host.newScreens().get(0).startsWith("PayDialog [60钻石, "));
            choose(game, "aliPay_H5").onBackPressed();
            assertTrue(Host.pumpUntil(() -> printed.toString().contains("支付pay fail"), 3000));
        } finally {
            System.setOut(out);
        }
        // The order is filed under the logged-in player id, and the game's orderid reaches it as
        // mchOrderNo.
        PaymentHandler.Order order = PaymentHandler.orders(SdkManager.sdkLoginData.playerId).get(0);
        assertEquals("6.00", order.totalAmount);
        assertEquals("cp-9", order.request.get("mchOrderNo").getAsString());
        assertTrue(Host.pumpUntil(() -> "closed".equals(order.state), 3000));
    }

    /**
     * An order the billing side marks paid: the pay page's return tells the game, the order is
     * submitted, polling reports it (notify 3) and reportComsumed acknowledges it.
     */
    @Test
    public void aPaidOrderIsReportedByPollingAndConsumed() {
        AppActivity game = Host.start();
        List<Integer> notices = notices();
        List<Object> answers = action(game, "PluginPay/showChargePage", order("P200", "12.5"));
        H5PayActivity screen = choose(game, "aliPay_H5");
        PaymentHandler.Order order = PaymentHandler.orders("P200").get(0);
        // "12.5" is stored as "12.50".
        assertEquals("12.50", order.totalAmount);

        PaymentHandler.markPaid(order.orderNo);
        // the Alipay page, paid, returns to the return url
        WebView page = webView(screen);
        // Calls the web client as the page's redirect would, with the order number in the return
        // url's query.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, H5PayActivity.PAY_RETUN_URL + "/?orderNo=" + order.orderNo);
        assertTrue(Host.pumpUntil(() -> !answers.isEmpty(), 3000));
        assertEquals("pay success", answers.get(0));
        assertTrue(Host.pumpUntil(() -> "submitted".equals(order.state), 3000));

        // Notify 3 comes from polling, which can take several seconds, hence the 8 s wait.
        assertTrue(Host.pumpUntil(() -> notices.contains(3), 8000));
        HashMap<String, Object> consumed = new HashMap<>();
        consumed.put("orderNo", order.orderNo);
        assertEquals("success", action(game, "payment/reportComsumed", consumed).get(0));
        assertTrue(order.noticed);
    }

    /** A product order takes the product's price; once paid, the product queries show it. */
    @Test
    public void aPaidProductShowsInTheProductQueries() {
        AppActivity game = Host.start();
        HashMap<String, Object> pay = order("P300", "1");
        // productList is a JSON array string. The product's own price replaces pay_price, so "1"
        // turns into 30.00 on the page and on the order.
        pay.put("productList", "[{\"productId\":\"ms_gem_300\"}]");
        List<Object> answers = action(game, "PluginPay/showChargePage", pay);
        String page = Host.newScreens().get(0);
        assertTrue(page, page.startsWith("PayDialog [300钻石, ") && page.contains("确认支付 ￥30.00"));
        choose(game, "aliPay_H5").onBackPressed();
        assertTrue(Host.pumpUntil(() -> !answers.isEmpty(), 3000));
        PaymentHandler.Order order = PaymentHandler.orders("P300").get(0);
        assertEquals("30.00", order.totalAmount);

        HashMap<String, Object> product = params("productId", "ms_gem_300", "playerId", "P300");
        assertEquals("false", action(game, "payment/isProductPaid", product).get(0));
        PaymentHandler.markPaid(order.orderNo);
        assertEquals("true", action(game, "payment/isProductPaid", product).get(0));
        assertTrue(((String) action(game, "payment/getProductList", params("playerId", "P300")).get(0))
                .contains("\"productId\":\"ms_gem_300\""));
    }

    /**
     * Refused: an unknown product (-15007), an order without player (-11005), and a second pay
     * while one is in flight (-15010).
     */
    @Test
    public void unknownProductMissingPlayerAndASecondPayAreRefused() throws Exception {
        AppActivity game = Host.start();
        HashMap<String, Object> unknown = order("P400", "6");
        unknown.put("productList", "[{\"productId\":\"no_such_product\"}]");
        // An unknown product is refused at once, before any screen opens.
        assertEquals(-15007, action(game, "PluginPay/showChargePage", unknown).get(0));

        HashMap<String, Object> noPlayer = order("P400", "6");
        noPlayer.remove("playerId");
        List<Object> answers = action(game, "PluginPay/showChargePage", noPlayer);
        // The same real-time pause as before the second tap below.
        Thread.sleep(1500);
        Host.click("ms_pay_bt");
        // The page opens without a player, and the refusal comes only with the pay tap.
        assertEquals(-11005, answers.get(0));

        List<Object> first = action(game, "PluginPay/showChargePage", order("P400", "6"));
        // The first pay has opened its pay screen and stays in flight while the second page opens.
        H5PayActivity screen = choose(game, "aliPay_H5");
        List<Object> second = action(game, "PluginPay/showChargePage", order("P400", "6"));
        // the player's next tap (the page ignores taps within 1.5 s), still within the guard's 5 s
        Thread.sleep(1500);
        Host.click("ms_pay_bt");
        assertEquals(-15010, second.get(0));
        // The refused second pay created no order, so P400 has exactly one.
        assertEquals(1, PaymentHandler.orders("P400").size());
        screen.onBackPressed();
        // Backing out ends the first pay, so its answer arrives.
        assertTrue(Host.pumpUntil(() -> !first.isEmpty(), 3000));
    }

    /** An unknown pay way is answered once (-11005) and ends its routing; the charge page opens after it. */
    @Test
    public void anUnknownPayWayIsAnsweredOnceAndTheGameGoesOn() {
        AppActivity game = Host.start();
        HashMap<String, Object> unknown = order("P500", "6");
        unknown.put("payIdentify", "fooPay");
        List<Object> answers = action(game, "PluginPay/startPayByMethodId", unknown);
        // Pumping a further 500 ms shows that a single answer came and no second one followed.
        Host.pump(500);
        assertEquals(Arrays.asList(-11005), answers);

        action(game, "PluginPay/showChargePage", order("P500", "6"));
        // A normal charge page then opens, so the refused route left nothing behind to block it.
        assertTrue(Host.newScreens().stream().anyMatch(screen -> screen.startsWith("PayDialog [60钻石, ")));
    }

    /** Taps the charge page's row of this method and the pay button; returns the pay screen. */
    private static H5PayActivity choose(AppActivity game, String payIdentify) {
        ListView list = (ListView) Host.find("ms_pay_lv");
        // Every row whose method matches is clicked; if none matches, no row is clicked before the
        // pay tap.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((ChargeMethod) list.getAdapter().getItem(i)).payIdentify.equals(payIdentify)) {
                // getView builds a row view for the click, and both the position and the id passed
                // are i.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        Host.click("ms_pay_bt");
        Host.pumpUntil(() -> shadowOf(game).peekNextStartedActivity() != null, 3000);
        // getNextStartedActivity also takes the intent off the queue. setup runs the activity
        // through its start, so its web view exists for the tests.
        return Robolectric.buildActivity(H5PayActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
    }

    private static WebView webView(H5PayActivity screen) {
        // The web view is taken as the first child of the activity's content view.
        return (WebView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static List<Integer> notices() {
        List<Integer> notices = new CopyOnWriteArrayList<>();
        // Each call registers another listener, and none is removed.
        MsldNotifyListener.get().register(message -> notices.add(message.code));
        return notices;
    }

    /**
     * The order fields the tests share: the price as a string, the merchant order "cp-1", and
     * playerExtend as a JSON string whose role "r1" reaches the order request.
     */
    private static HashMap<String, Object> order(String playerId, String price) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("playerId", playerId);
        params.put("mchOrderNo", "cp-1");
        params.put("pay_product_des", "60颗钻石");
        params.put("subject", "60钻石");
        params.put("pay_price", price);
        params.put("attach", "a");
        params.put("playerExtend", "{\"role\":\"r1\"}");
        return params;
    }

    private static HashMap<String, Object> params(String... keysAndValues) {
        HashMap<String, Object> params = new HashMap<>();
        // Pairs the arguments in order as key then value; an odd count throws on the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return params;
    }

    /** The answers of a route through MSLDSDK.action: the result (or message), or the error code. */
    private static List<Object> action(AppActivity game, String route, HashMap<String, Object> params) {
        List<Object> answers = new CopyOnWriteArrayList<>();
        MSLDSDK.action(game, route, params, new MSLDCallback() {
            @Override
            public void onSuccess(String msg, Object result) {
                answers.add(result != null ? result : msg);
            }

            @Override
            public void onFail(int errCode, String errMsg, Object result) {
                answers.add(errCode);
            }
        });
        Host.pump(500);
        return answers;
    }
}

/*
 * Shares through the share routes with both apps installed before the game starts, then checks
 * what reached each app through Shares.last. WeChat's answer comes back when wechatAnswers
 * launches the entry activity WeChat started. QQ's answer comes back when qqAnswers hands QQ's
 * result to the game. Images go in as the hex text that png builds. The last test uninstalls both
 * apps and expects -12003 from each route.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.ms.sdk.api.MSLDSDK;
import com.ms.sdk.stub.apps.OtherApps;
import com.ms.sdk.stub.apps.Shares;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.List;

/**
 * Sharing to WeChat (its answer comes back through the entry activity) and to QQ (through the
 * game's onActivityResult), from the share routes with WeChat and QQ installed; then without them.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    private AppActivity game;

    @Before
    public void start() {
        // Installed before the game starts.
        OtherApps.install(OtherApps.WECHAT);
        OtherApps.install(OtherApps.QQ);
        game = Host.start();
    }

    @Test
    public void theGamesShareWxLacksTheMiniProgramsPathAndIsRefused() throws Exception {
        // Kept to show below that the refused share sent nothing new.
        Object before = Shares.last(OtherApps.WECHAT);
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The failure shows only in printed output, so System.out is captured as UTF-8 and
        // restored in finally.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            Host.send("shareWx", "");
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString("UTF-8").contains("分享失败  微信分享参数错误"));
        assertSame(before, Shares.last(OtherApps.WECHAT));
        // the web page, and QQ's title, are required too
        assertEquals("fail -11005", ProtocolTest.action(game, "share/webpage", ProtocolTest.params("scene", "wechatSession", "thumbImage", "00ff")).get(0));
        // QQ with a URL but no title: -11005.
        assertEquals("fail -11005", ProtocolTest.action(game, "share/webpage", ProtocolTest.params("scene", "qqFriend", "webpageUrl", "https://www.qq.com/")).get(0));
    }

    @Test
    public void aMiniProgramIsSharedAndLaunchedInWechat() {
        List<String> answers = ProtocolTest.action(game, "share/miniProgram", ProtocolTest.params("userName", "gh_d43f693ca31f",
                "path", "pages/index/index?from=game", "miniprogramType", "2", "webpageUrl", "https://www.qq.com/", "title", "新生活从海滨乐园开始",
                "thumbImage", png(), "withShareTicket", "false"));
        // The entry activity must be launched before WeChat's answer arrives.
        assertEquals("ok 微信分享成功 微信分享成功", wechatAnswers(answers));
        SendMessageToWX.Req shared = (SendMessageToWX.Req) Shares.last(OtherApps.WECHAT);
        WXMiniProgramObject card = (WXMiniProgramObject) shared.message.mediaObject;
        // The mini-program card keeps every field as given, including miniprogramType 2 and
        // withShareTicket false.
        assertEquals("gh_d43f693ca31f pages/index/index?from=game 2 https://www.qq.com/ false",
                card.userName + " " + card.path + " " + card.miniprogramType + " " + card.webpageUrl + " " + card.withShareTicket);
        assertEquals("新生活从海滨乐园开始", shared.message.title);

        answers = ProtocolTest.action(game, "share/launchminiProgram", ProtocolTest.params("userName", "gh_d43f693ca31f", "path", "pages/rank", "miniprogramType", "0"));
        // Launching answers success with a result that begins with a brace.
        assertTrue(wechatAnswers(answers).startsWith("ok success {"));
        assertEquals("pages/rank", ((WXLaunchMiniProgram.Req) Shares.last(OtherApps.WECHAT)).path);
    }

    @Test
    public void aWebPageAndAnImageReachWechat() throws Exception {
        List<String> answers = ProtocolTest.action(game, "share/webpage", ProtocolTest.params("scene", "wechatSession",
                "webpageUrl", "https://www.qq.com/", "title", "海滨乐园", "description", "一起来玩", "thumbImage", png()));
        assertEquals("ok 微信分享成功 微信分享成功", wechatAnswers(answers));
        SendMessageToWX.Req shared = (SendMessageToWX.Req) Shares.last(OtherApps.WECHAT);
        assertEquals(SendMessageToWX.Req.WXSceneSession, shared.scene);
        assertEquals("https://www.qq.com/ 海滨乐园 一起来玩", ((WXWebpageObject) shared.message.mediaObject).webpageUrl + " " + shared.message.title + " " + shared.message.description);

        // the image's bytes are saved and handed to WeChat through the FileProvider
        answers = ProtocolTest.action(game, "share/image", ProtocolTest.params("scene", "wechatTimeline", "image", png()));
        assertEquals("ok 微信分享成功 微信分享成功", wechatAnswers(answers));
        shared = (SendMessageToWX.Req) Shares.last(OtherApps.WECHAT);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, shared.scene);
        // The image reaches WeChat as a content URI from the app's FileProvider, not as a file
        // path.
        String uri = ((WXImageObject) shared.message.mediaObject).imagePath;
        assertEquals("content://org.cocos2dx.javascript.ms.update.fileProvider/ms_share_image/msld-share-temp.png", uri);
        // Reading that URI back decodes the 4-pixel-wide PNG that png made.
        assertEquals(4, BitmapFactory.decodeStream(game.getContentResolver().openInputStream(android.net.Uri.parse(uri))).getWidth());
    }

    @Test
    public void aWebPageAndAnImageReachQQThroughTheGamesActivityResult() {
        List<String> answers = ProtocolTest.action(game, "share/webpage", ProtocolTest.params("scene", "qqFriend",
                "webpageUrl", "https://www.qq.com/", "title", "海滨乐园", "description", "一起来玩", "image", "https://www.qq.com/logo.png"));
        assertEquals("ok QQ分享成功 null", qqAnswers(answers));
        Bundle shared = (Bundle) Shares.last(OtherApps.QQ);
        // For a QQ friend web page the bundle carries req_type 1 and cflag 2 along with the given
        // fields.
        assertEquals("1 2 https://www.qq.com/ 海滨乐园 一起来玩 https://www.qq.com/logo.png", shared.getInt("req_type") + " " + shared.getInt("cflag") + " "
                + shared.getString("targetUrl") + " " + shared.getString("title") + " " + shared.getString("summary") + " " + shared.getString("imageUrl"));

        answers = ProtocolTest.action(game, "share/image", ProtocolTest.params("scene", "qqQzone", "image", png()));
        assertEquals("ok QQ分享成功 null", qqAnswers(answers));
        shared = (Bundle) Shares.last(OtherApps.QQ);
        // A Qzone image goes as req_type 5 with cflag 1 and a local file path.
        assertEquals(5, shared.getInt("req_type"));
        assertEquals(1, shared.getInt("cflag"));
        assertEquals(4, BitmapFactory.decodeFile(shared.getString("imageLocalUrl")).getWidth());
    }

    @Test
    public void withoutTheAppsTheNotInstalledErrorComesBack() {
        // True while WeChat is installed.
        assertEquals(true, MSLDSDK.syncAction(game, "share/isInstall", ProtocolTest.params("appName", "wechat")));
        OtherApps.uninstall(OtherApps.WECHAT);
        OtherApps.uninstall(OtherApps.QQ);
        assertEquals(false, MSLDSDK.syncAction(game, "share/isInstall", ProtocolTest.params("appName", "wechat")));
        assertEquals(false, MSLDSDK.syncAction(game, "share/isInstall", ProtocolTest.params("appName", "qq")));
        // Every route fails with -12003, whichever app or scene it targets.
        assertEquals("fail -12003", ProtocolTest.action(game, "share/miniProgram", ProtocolTest.params("userName", "gh_d43f693ca31f")).get(0));
        assertEquals("fail -12003", ProtocolTest.action(game, "share/image", ProtocolTest.params("scene", "wechatSession", "image", png())).get(0));
        assertEquals("fail -12003", ProtocolTest.action(game, "share/webpage", ProtocolTest.params("scene", "qqQzone", "title", "t", "webpageUrl", "https://www.qq.com/")).get(0));
    }

    /** Android opens the entry activity that WeChat started with its answer; returns the answer. */
    private String wechatAnswers(List<String> answers) {
        // getNextStartedActivity takes the next started intent; when it is null nothing is
        // launched, and the answer is awaited anyway.
        Intent answer = shadowOf(game.getApplication()).getNextStartedActivity();
        if (answer != null) {
            Host.launch(answer);
        }
        // Waits up to 5 seconds, then returns the first answer.
        assertTrue(Host.pumpUntil(() -> !answers.isEmpty(), 5000));
        return answers.get(0);
    }

    /** QQ answers the hand-over; Android brings the result back to the game. Returns the answer. */
    private String qqAnswers(List<String> answers) {
        Intent toQQ = shadowOf(game.getApplication()).getNextStartedActivity();
        // Launching QQ's activity lets it set its result.
        Activity qq = Host.launch(toQQ);
        // Hands that result code and intent to the game as onActivityResult would receive them.
        shadowOf(game).receiveResult(toQQ, shadowOf(qq).getResultCode(), shadowOf(qq).getResultIntent());
        assertTrue(Host.pumpUntil(() -> !answers.isEmpty(), 5000));
        return answers.get(0);
    }

    /** A 4x4 PNG as the game hands images over: hex text. */
    private static String png() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // A blank 4x4 bitmap compressed at quality 100; the tests check its width of 4 after it
        // has travelled.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, bytes);
        return SdkManager.toHexString(bytes.toByteArray());
    }
}

/*
 * Exercises the SDK's update routes against the stub server's HotUpdateHandler. It covers
 * checkUpdate's answer map and, for update, the dialogs, a resumed download, the CRC check, the
 * upload report, the FileProvider install intent and the cancel path. Each test offers a version
 * through HotUpdateHandler.offer and drives the UpdateDialog by its view ids. Each screen is
 * recognised by the text Host.newScreens records for it. The local action helper collects the
 * route's answers as they come, so a test can assert that nothing has arrived yet, or that exactly
 * one error code did.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.ms.sdk.api.MSLDSDK;
import com.ms.sdk.base.utils.MsFileUtil;
import com.ms.sdk.constant.path.UpdatePath;
import com.ms.sdk.core.callback.MSLDCallback;
import com.ms.sdk.plugin.update.helper.UpdateHelper;
import com.ms.sdk.stub.server.GatewayServer;
import com.ms.sdk.stub.server.HotUpdateHandler;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    /** checkUpdate answers the stand-in's update as the code's map, and says when there is none. */
    @Test
    public void checkUpdateReportsTheServersUpdate() {
        AppActivity game = Host.start();
        // With UPDATE cleared nothing is on offer, so the answer's "update" is false.
        HotUpdateHandler.UPDATE.clear();
        assertEquals(false, ((Map<?, ?>) answer(game, UpdatePath.ROUTE_UPDATE_CHECK_UPDATE)).get("update"));

        // With 1 as offer's second argument, the answer below reports forceUpdate as true.
        HotUpdateHandler.offer("1.0.1", 1, 1);
        Map<?, ?> answer = (Map<?, ?>) answer(game, UpdatePath.ROUTE_UPDATE_CHECK_UPDATE);
        assertEquals(true, answer.get("update"));
        assertEquals(true, answer.get("forceUpdate"));
        // The CRC passed on is exactly the one in the server's UPDATE map.
        assertEquals(HotUpdateHandler.UPDATE.get("crcValue"), answer.get("crcValue"));
        assertTrue(((String) answer.get("url")).endsWith("/hotUpdate/package?version=1.0.1"));
    }

    /**
     * update: the dialog, the mobile-data prompt, the rest of a download broken off earlier, the
     * CRC check and report, then the installer is given the package through the FileProvider;
     * back from an installer that did not install, the player may cancel.
     */
    @Test
    public void updateDownloadsChecksAndInstalls() throws Exception {
        AppActivity game = Host.start();
        HotUpdateHandler.offer("1.0.2", 0, 1);
        byte[] apk = HotUpdateHandler.packageBytes("1.0.2");
        // the SDK takes the download directory once per process; each test has its own files
        UpdateHelper.UPDATE_DIR = MsFileUtil.getMsFilePath(game, "download");
        File dir = new File(UpdateHelper.UPDATE_DIR);
        dir.mkdirs();
        // The first 1000 bytes of the real package are written as the ".tmp" part, so the download
        // must continue from byte 1000 and the joined file must still equal apk byte for byte.
        try (FileOutputStream part = new FileOutputStream(new File(dir, "update-1.0.2.apk.tmp"))) {
            part.write(apk, 0, 1000);
        }

        List<Object> answers = action(game, UpdatePath.ROUTE_UPDATE_UPDATE);
        assertTrue(shows("UpdateDialog [发现新版本, 新版本 1.0.2, 取消, 更新]"));
        // The first confirm accepts the update; the second accepts the non-wifi data warning that
        // follows it.
        Host.click("ms_tv_update_confirm");
        assertTrue(shows("UpdateDialog [发现新版本, 您当前处于非wifi网络环境下,继续更新可能产生流量, 取消, 继续更新]"));
        Host.click("ms_tv_update_confirm");

        Intent[] install = new Intent[1];
        // install is a one-cell array so the lambda can store the intent it finds while polling up
        // to 5000 ms.
        assertTrue(Host.pumpUntil(() -> (install[0] = shadowOf(game.getApplication()).getNextStartedActivity()) != null, 5000));
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        Uri uri = install[0].getData();
        // The URI uses the FileProvider authority and the "ms_update_download" path name instead
        // of a file path.
        assertEquals("content://org.cocos2dx.javascript.ms.update.fileProvider/ms_update_download/update-1.0.2.apk", uri.toString());
        // Reading through the content resolver proves the provider serves the whole package, not
        // just the 1000-byte part.
        assertArrayEquals(apk, read(game.getContentResolver().openInputStream(uri)));
        // Exactly one upload reached HotUpdateHandler: the report that follows the CRC check.
        assertEquals(1, HotUpdateHandler.UPLOADS.size());
        // The route has not answered yet: it is still waiting for the outcome of the install.
        assertTrue(answers.isEmpty());
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));

        // Resuming without the package installed brings up the retry dialog.
        MSLDSDK.onResume(game);
        assertTrue(shows("UpdateDialog [发现新版本, 更新失败,请重试, 取消, 重试]"));
        Host.click("ms_tv_update_cancel");
        // Only the cancel answers, with -22002 as the single onFail code.
        assertEquals(Arrays.asList(-22002), answers);
    }

    /** A package whose CRC is not the server's, or a broken download, is not installed: the player may retry. */
    @Test
    public void badDownloadsAreNotInstalled() {
        AppActivity game = Host.start();
        HotUpdateHandler.offer("1.0.3", 0, 0);
        // The server's CRC is replaced with a value the downloaded package does not match, so the
        // first attempt fails its check.
        HotUpdateHandler.UPDATE.put("crcValue", "1234abcd");
        String retry = "UpdateDialog [发现新版本, 更新失败,请重试, 取消, 重试]";

        List<Object> answers = action(game, UpdatePath.ROUTE_UPDATE_UPDATE);
        assertTrue(shows("UpdateDialog [发现新版本, 新版本 1.0.3, 取消, 更新]"));
        Host.click("ms_tv_update_confirm");
        assertTrue(shows(retry));
        // With the server stopped the retry's download breaks, and the retry dialog shows again;
        // the server is started again afterwards for the later tests.
        GatewayServer.stop();
        Host.click("ms_tv_update_confirm");
        assertTrue(shows(retry));
        GatewayServer.start();
        // Neither failure started an installer.
        assertNull(shadowOf(game.getApplication()).getNextStartedActivity());
        Host.click("ms_tv_update_cancel");
        assertEquals(Arrays.asList(-22002), answers);
    }

    @Test
    public void cancellingTheUpdateDialogFails() {
        AppActivity game = Host.start();
        HotUpdateHandler.offer("1.0.4", 0, 0);
        List<Object> answers = action(game, UpdatePath.ROUTE_UPDATE_UPDATE);
        assertTrue(shows("UpdateDialog [发现新版本, 新版本 1.0.4, 取消, 更新]"));
        Host.click("ms_tv_update_cancel");
        assertEquals(Arrays.asList(-22002), answers);
    }

    private static boolean shows(String screen) {
        // True once the screen's text appears among the new screens within 5000 ms.
        return Host.pumpUntil(() -> Host.newScreens().contains(screen), 5000);
    }

    /** The answers of a route through MSLDSDK.action, as they come: the result, or the error code. */
    private static List<Object> action(AppActivity game, String route) {
        // A CopyOnWriteArrayList lets the callbacks add answers from another thread while the test
        // thread reads the list.
        List<Object> answers = new CopyOnWriteArrayList<>();
        MSLDSDK.action(game, route, null, new MSLDCallback() {
            @Override
            public void onSuccess(String msg, Object result) {
                answers.add(result);
            }

            @Override
            public void onFail(int errCode, String errMsg, Object result) {
                answers.add(errCode);
            }
        });
        return answers;
    }

    private static Object answer(AppActivity game, String route) {
        List<Object> answers = action(game, route);
        // The result of pumpUntil is ignored; if nothing arrives within 5000 ms, get(0) throws
        // IndexOutOfBoundsException.
        Host.pumpUntil(() -> !answers.isEmpty(), 5000);
        return answers.get(0);
    }

    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        // Copies chunks of up to 1024 bytes until read returns -1 at the end of the stream (or 0).
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}

/*
 * Finds or creates a stable device UUID and stores it in shared preferences and in a file.
 * getNudid tries the preference key first_udid, then files on storage, then a value derived from
 * the device, then a random UUID. Whatever it gets passes through one callback that writes it back
 * and reports to an ITaskState. getNudid sets the static newSecureFilePath, so getUdidForSDCard
 * and updateUuid depend on it having run first. When QAdaptManager.isQFileLimit is true, only the
 * new path is used, with no permission check; otherwise file access needs mounted storage and both
 * storage permissions.
 */
package com.zenvidex.library.nuuid.wrapper;

import android.Manifest;
import android.content.Context;
import android.os.Environment;

import com.zenvidex.library.nuuid.UuidCallback;
import com.zenvidex.library.nuuid.helper.DevicesUtil;
import com.zenvidex.library.nuuid.helper.ULog;
import com.zenvidex.library.nuuid.helper.UuidPreferencesUtil;
import com.zenvidex.library.nuuid.helper.UuidTextUtil;
import com.zenvidex.library.nuuid.permission.request.PermissionUtil;
import com.ms.sdk.utils.q.adapt.QAdaptManager;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

public class UuidWrapper {
    private static final String TAG = "UuidWrapper";

    /**
     * Legacy file on the external storage root. It is set once at class load, stays null if
     * storage was not mounted then, and is only ever read.
     */
    private static String secureFilePath;
    /**
     * Per-game file path, recomputed on each getNudid call; the last call decides where all later
     * reads and writes go.
     */
    private static String newSecureFilePath;

    static {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            secureFilePath = Environment.getExternalStorageDirectory() + File.separator + ".skynet" + File.separator + "securenew.bat";
        }
    }

    /**
     * 获取UUID
     */
    public static void getNudid(Context context, String gameId, final UuidCallback callback, final ITaskState state) {
        ULog.i(TAG, " getNudid start");
        // 检查文件是否可用的，使用游戏ID来保存
        if (UuidTextUtil.isEmpty(gameId)) {
            ULog.i(TAG, "gameId is null, use ACME ");
            // An empty gameId falls back to ACME, so callers without an id share one file.
            gameId = "ACME";
        }

        newSecureFilePath = QAdaptManager.getFilePath(context, File.separator + ".IdsAcme" + File.separator + gameId + ".bat");
        ULog.i(TAG, "getNudid new: " + newSecureFilePath);

        // Every found or created UUID goes through this callback, so it is persisted before the
        // result is reported. An exception while persisting turns the result into a failure with
        // the message failure.
        UuidCallback nudidCb = new UuidCallback() {
            @Override
            public void onSuccess(String uuid) {
                try {
                    ULog.i(TAG, " getNudid onSuccess ");
                    // 更新该uuid到文件夹
                    updateUuid(context, uuid);
                    if (state != null) {
                        state.complete(new UuidResult(uuid, callback));
                    }
                } catch (Exception ex) {
                    ULog.i(TAG, "getNudid:" + ex.getMessage());
                    if (state != null) {
                        state.complete(new UuidResult().buildFailed("failure", callback));
                    }
                }
            }

            @Override
            public void onFailed(String message) {
                if (state != null) {
                    state.complete(new UuidResult().buildFailed(message, callback));
                }
            }
        };

        // 查询共享参数所保存的UUID
        String uuid = UuidPreferencesUtil.getString(context, "first_udid", "");
        ULog.i(TAG, " getNudid sharePreferences uuid:" + uuid);
        if (UuidTextUtil.isEmpty(uuid)) {
            getUdidForSDCard(context, nudidCb);
        } else {
            // A preference hit still passes through onSuccess, which writes the value to
            // preferences again and, when file access is allowed, to the file, restoring the file
            // copy if it is missing.
            nudidCb.onSuccess(uuid);
        }
    }

    /**
     * Always ends in onSuccess: a stored value if it passes checkUdid, otherwise
     * DevicesUtil.getUuidForDevices, otherwise a random UUID.
     */
    private static void getUdidForSDCard(Context context, UuidCallback nudidCb) {

        String uuid = null;

        // Under the Q file limit, the new path is read without a permission check and the legacy
        // file is not consulted.
        if (QAdaptManager.isQFileLimit(context)) {
            uuid = UuidWrapper.readString(newSecureFilePath);
            ULog.i(TAG, " getUdidForSDCard uuid from Q:  " + uuid + "  new path:" + newSecureFilePath);
        } else {
            ULog.i(TAG, " getUdidForSDCard hasSdcard: " + UuidWrapper.hasSdcard() + "  hasSDCardPermission:" + hasSDCardPermission(context));
            if (UuidWrapper.hasSdcard() && hasSDCardPermission(context)) {
                uuid = UuidWrapper.readString(newSecureFilePath);
                ULog.i(TAG, " getUdidForSDCard  uuid:  " + uuid + "  new path:" + newSecureFilePath);
                if (UuidTextUtil.isEmpty(uuid)) {
                    // The legacy file is read only when the new file gave an empty result.
                    uuid = UuidWrapper.readString(secureFilePath);
                    ULog.i(TAG, " getUdidForSDCard  uuid:  " + uuid + "  old path:" + secureFilePath);
                }
            }
        }

        // 检查非法字符串
        if (!checkUdid(uuid)) {
            ULog.i(TAG, " getUdidForSDCard create uuid");
            uuid = DevicesUtil.getUuidForDevices(context);
            // 生成的uuid仍不合法时改用随机UUID
            if (!checkUdid(uuid)) {
                ULog.i(TAG, " getUdidForSDCard create uuid is a illegal value, use uuid replace");
                uuid = UUID.randomUUID().toString();
            }
        }

        nudidCb.onSuccess(uuid);
    }

    /**
     * 判断是否有SDCard
     */
    public static boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts, so storage mounted read-only returns false.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the whole file decoded with the platform default charset, or an empty string when
     * the file is missing or a read fails.
     */
    public static String readString(String fileDir) {
        String result = "";
        ByteArrayOutputStream arrayOutputStream = null;
        InputStream in = null;
        try {
            File file = new File(fileDir);
            if (file.exists()) {
                in = new FileInputStream(file);
                byte buffer[] = new byte[1024];
                int len = in.read(buffer);
                arrayOutputStream = new ByteArrayOutputStream(1024);
                // read returns -1 at end of file, which ends the loop; with a 1024-byte buffer, a
                // 36-character UUID is read in one pass.
                while (len > 0) {
                    arrayOutputStream.write(buffer, 0, len);
                    len = in.read(buffer);
                }
                result = arrayOutputStream.toString();
                ULog.i(TAG, " readString suc : " + result);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            ULog.i(TAG, " readString end fileDir: " + fileDir);
            if (arrayOutputStream != null) {
                try {
                    arrayOutputStream.close();
                } catch (IOException e) {

                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {

                }
            }
        }
        return result;
    }

    /**
     * Creates missing parent directories and replaces any existing content, because the stream is
     * opened without append. writeBytes keeps only the low byte of each char, which preserves the
     * ASCII characters checkUdid accepts. Errors are logged and not rethrown, so the caller never
     * learns that a write failed.
     */
    public static void writeString(String udid, String fileDir) {
        DataOutputStream dos = null;
        try {
            File file = new File(fileDir);
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }

            FileOutputStream out = new FileOutputStream(file);

            dos = new DataOutputStream(out);

            dos.writeBytes(udid);

            ULog.i(TAG, " writeString suc ");

        } catch (Exception e) {
            ULog.i(TAG, " writeString e: " + e.getMessage());
        } finally {
            ULog.i(TAG, " writeString end fileDir: " + fileDir + "  " + udid);
            if (dos != null) {
                try {
                    dos.flush();
                    dos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    public static boolean hasSDCardPermission(Context context) {
        return PermissionUtil.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && PermissionUtil.checkPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Preferences are always written. The file is written only under the Q limit, or with mounted
     * storage and both permissions, and only at newSecureFilePath.
     */
    public static void updateUuid(Context context, String uuid) {
        ULog.i(TAG, " updateUuid deviceId: " + uuid);
        // 保存到共享参数
        UuidPreferencesUtil.putString(context, "first_udid", uuid);
        // 保存到文件夹
        if (QAdaptManager.isQFileLimit(context)) {
            writeString(uuid, newSecureFilePath);
        } else {
            if (hasSdcard() && hasSDCardPermission(context)) {// 保存到新的目录
                UuidWrapper.writeString(uuid, newSecureFilePath);
            }
        }
    }

    /**
     * Accepts a non-empty string made only of tab and printable ASCII, 0x20 to 0x7E. Example: ab
     * followed by a newline fails at index 2 (0x0a), and any char at or above 0x7F, such as 0xE9,
     * fails.
     */
    private static boolean checkUdid(String udid) {
        if (UuidTextUtil.isEmpty(udid)) {
            return false;
        }
        for (int i = 0, len = udid.length(); i < len; ++i) {
            char c = udid.charAt(i);
            if ((c < 0x20 && c != 0x9) || (c >= 0x7F)) {
                ULog.i(TAG, String.format("Unexpected char %#04x at %d in %s", (int) c, i, udid));
                return false;
            }
        }
        return true;
    }
}

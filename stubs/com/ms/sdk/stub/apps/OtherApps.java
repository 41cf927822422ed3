/*
 * Stand-in for what the phone holds besides the game, as the WeChat, QQ and one-click sign-in
 * stand-ins (com.tencent.*, cn.jiguang.verifysdk.*) see it: whether WeChat and QQ are installed and
 * who is signed in to each install, and whether a SIM with mobile data is there for one-click
 * sign-in, with its phone number. Nothing is there unless a run names it (-Dstub.apps=wechat,qq,oneclick)
 * or a test installs it.
 */
package com.ms.sdk.stub.apps;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class OtherApps {

    public static final String WECHAT = "wechat";
    public static final String QQ = "qq";
    // 本机号码一键登录: 有 SIM 卡且开着移动数据
    public static final String ONE_CLICK = "oneclick";

    private static final AtomicInteger INSTALLS = new AtomicInteger();
    private static final Map<String, String> USERS = new ConcurrentHashMap<>();

    static {
        for (String app : System.getProperty("stub.apps", "").split(",")) {
            if (!app.isEmpty()) {
                install(app);
            }
        }
    }

    /**
     * Installs the app with a new user signed in to it (for one-click: a new SIM and its number);
     * returns that user.
     */
    public static String install(String app) {
        int n = INSTALLS.incrementAndGet();
        String user = ONE_CLICK.equals(app) ? String.format("139%08d", n) : app + "-user-" + n;
        USERS.put(app, user);
        return user;
    }

    public static void uninstall(String app) {
        USERS.remove(app);
    }

    public static boolean installed(String app) {
        return USERS.containsKey(app);
    }

    /** The user signed in to the installed app (for one-click: the SIM's phone number), or null. */
    public static String user(String app) {
        return USERS.get(app);
    }

    /**
     * The id (32 hex digits) the user signed in to WeChat or QQ has in the app that asks with this
     * app id: the same for each sign-in from one install; null when the app is not installed.
     */
    public static String openId(String app, String appId) {
        String user = USERS.get(app);
        return user == null ? null : md5(appId + ":" + user);
    }

    /**
     * What WeChat's or QQ's server answers for an openid of the app with this app id: the unionid
     * (32 hex digits) that its user has in all apps of one developer; null when no user has it.
     */
    public static String unionId(String app, String appId, String openId) {
        String user = USERS.get(app);
        // The unionid here depends only on the app and its user, so every app id gets the same
        // one; WeChat and QQ give one unionid only across the apps of a single developer account.
        return user == null || !md5(appId + ":" + user).equalsIgnoreCase(openId) ? null : md5(app + ":" + user);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

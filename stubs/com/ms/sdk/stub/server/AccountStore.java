/*
 * Part of the local stand-in for the maker's gateway (see GatewayServer): the sign-in service's
 * own store of accounts, SMS codes sent and sessions (access tokens) issued. A plain sign-in
 * stand-in: an account is found by phone, user name or device, or made on first sign-in.
 */
package com.ms.sdk.stub.server;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class AccountStore {

    public static class Account {
        public final String playerId;
        public final String userId;
        public String phone;
        public String userName;
        public String password;
        public String deviceId;
        public boolean visitor;
        // 账号的类型: Hphone 手机号, Huser 用户名, Hdevice 游客, Hqq QQ, Hwx 微信
        public String loginType;
        // QQ、微信账号: loginType:openid
        public String thirdId;
        // QQ、微信账号: 第三方的 unionid, 取自最近一次登录
        public String thirdUnionId;
        // 秒, 0 为从未登录
        public long lastLoginTime;

        Account(String playerId, String userId) {
            this.playerId = playerId;
            this.userId = userId;
        }
    }

    public static class Session {
        public final String accessToken = UUID.randomUUID().toString().replace("-", "");
        public final String refreshToken = UUID.randomUUID().toString().replace("-", "");
        public final Account account;
        // Hcode 手机验证码, Hphone/Huser 手机号/用户名加密码, Hdevice 游客, Hqq/Hwx QQ/微信, Honekey 本机号码一键登录
        public final String loginType;
        public String sessionId = UUID.randomUUID().toString();
        public boolean isNewComer;

        Session(Account account, String loginType) {
            this.account = account;
            this.loginType = loginType;
        }
    }

    private static final AtomicLong NEXT_ID = new AtomicLong(100000001L);
    private static final Map<String, Account> ACCOUNTS = new ConcurrentHashMap<>();
    private static final Map<String, String> CODES = new ConcurrentHashMap<>();
    private static final Map<String, Session> SESSIONS = new ConcurrentHashMap<>();

    public static synchronized Account newAccount() {
        long id = NEXT_ID.getAndIncrement();
        Account account = new Account(String.valueOf(id), String.valueOf(id + 500000000L));
        ACCOUNTS.put(account.playerId, account);
        return account;
    }

    /**
     * The account with this phone, or with this user name.
     */
    public static Account find(String phoneOrUserName) {
        for (Account account : ACCOUNTS.values()) {
            if (phoneOrUserName.equals(account.phone) || phoneOrUserName.equals(account.userName)) {
                return account;
            }
        }
        return null;
    }

    public static Account findByThird(String thirdId) {
        for (Account account : ACCOUNTS.values()) {
            if (thirdId.equals(account.thirdId)) {
                return account;
            }
        }
        return null;
    }

    public static Account findByDevice(String deviceId) {
        for (Account account : ACCOUNTS.values()) {
            if (account.visitor && deviceId.equals(account.deviceId)) {
                return account;
            }
        }
        return null;
    }

    /**
     * Sends an SMS code to the phone (there is no SMS here): the code is the phone number's last
     * four digits, and it is kept until a sign-in or reset uses it.
     */
    public static String sendCode(String phone) {
        String code = phone.substring(phone.length() - 4);
        CODES.put(phone, code);
        return code;
    }

    public static boolean checkCode(String phone, String code) {
        return phone != null && code != null && code.equals(CODES.get(phone));
    }

    public static void useCode(String phone) {
        CODES.remove(phone);
    }

    public static Session signIn(Account account, String loginType, boolean isNewComer) {
        Session session = new Session(account, loginType);
        session.isNewComer = isNewComer;
        account.lastLoginTime = System.currentTimeMillis() / 1000;
        SESSIONS.put(session.accessToken, session);
        return session;
    }

    /**
     * Cancels the account: it is gone from the store, and its sessions with it.
     */
    public static void cancel(Account account) {
        ACCOUNTS.remove(account.playerId);
        SESSIONS.values().removeIf(session -> session.account == account);
    }

    public static Session session(String accessToken) {
        return accessToken == null ? null : SESSIONS.get(accessToken);
    }
}

/*
 * Part of the local stand-in for the maker's gateway (see GatewayServer): the sign-in endpoints
 * the login plug-in calls (SMS code sent and checked, phone, account, guest and token sign-in,
 * account details, password reset, phone binding query), and the account management ones of the
 * user center (phone bound and changed, password set and changed, visitor account made, account
 * cancelled), and the QQ, WeChat and one-click sign-ins (the QQ openid, the WeChat code and the
 * carrier's login token stand for the player). It answers from what it was sent and from its
 * AccountStore. Bodies or queries sent
 * as {"encrypt":"AES","data":...} are opened with the app's AES key, as the real gateway does.
 */
package com.ms.sdk.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ms.sdk.stub.apps.OtherApps;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AccountHandler implements GatewayHandler {

    public static final String SEND_CODE = "/ms-usercenter/sdk_/messageSend/verifyCode";
    public static final String SEND_CODE_TOKEN = "/ms-usercenter/sdk_/messageSend/verifyCodeHasToken";
    public static final String CHECK_CODE = "/ms-usercenter/sdk_/messageSend/checkCode";
    public static final String CHECK_CODE_TOKEN = "/ms-usercenter/sdk_/messageSend/checkCodeHasToken";
    public static final String PHONE_LOGIN = "/ms-player/sdk_/player/pre/mobileCodeLogin";
    public static final String ACCOUNT_LOGIN = "/ms-player/sdk_/player/pre/accountLogin";
    public static final String DEVICE_LOGIN = "/ms-player/sdk_/player/pre/deviceLogin";
    public static final String TOKEN_LOGIN = "/ms-player/sdk_/player/post/autoLogin";
    public static final String DETAILS = "/ms-player/sdk_/player/post/getAccountDetailAndSessionInfo";
    public static final String RESET_PASSWORD = "/ms-player/sdk_/player/pre/resetPassword";
    public static final String QUERY_BOUND = "/ms-player/sdk_/player/pre/queryPhoneBindingAccount";
    public static final String BIND_PHONE = "/ms-player/sdk_/player/post/bindingPhone";
    public static final String CHANGE_PHONE = "/ms-usercenter/sdk_/userinfo/changePhone";
    public static final String UPDATE_PASSWORD = "/ms-player/sdk_/player/post/updatePasswd";
    public static final String CREATE_VISITOR = "/ms-player/sdk_/player/post/createVisitorAccount";
    public static final String CANCEL_ACCOUNT = "/ms-player/sdk_/player/post/cancelAccount";
    public static final String ONE_CLICK_LOGIN = "/ms-player/sdk_/player/pre/onekeyLogin";
    // QQ、微信登录; 其他 loginType 是渠道的, 交给 ChannelLoginHandler (GatewayServer 在它之后注册本路径)
    public static final String THIRD_LOGIN = "/ms-player/sdk_/player/pre/thirdChannelLogin";
    public static final String[] PATHS = {SEND_CODE, SEND_CODE_TOKEN, CHECK_CODE, CHECK_CODE_TOKEN, PHONE_LOGIN,
            ACCOUNT_LOGIN, DEVICE_LOGIN, TOKEN_LOGIN, DETAILS, RESET_PASSWORD, QUERY_BOUND, BIND_PHONE, CHANGE_PHONE,
            UPDATE_PASSWORD, CREATE_VISITOR, CANCEL_ACCOUNT, ONE_CLICK_LOGIN};

    public static final int CODE_BAD_PARAMS = 400;
    public static final int CODE_WRONG_SMS_CODE = 2002;
    public static final int CODE_WRONG_PASSWORD = 2003;
    public static final int CODE_NO_ACCOUNT = 2004;
    public static final int CODE_PHONE_BOUND = 2014;
    // MsAccountCallback 据此登出
    public static final int CODE_TOKEN_INVALID = 10130000;

    // 与 msConfig.json 的 ms_app_secret、ms_app_id 一致; AES 密钥取 secret 的前 16 位
    private static final String APP_SECRET = "1baab0ae272dabb7c975e19ed9ffcec2";
    private static final String GAME_ID = "800001";
    // 与 msConfig.json 的 wx_app_id 一致
    private static final String WX_APP_ID = "wx41343b03a2f5f4ee";
    // 与 msConfig.json 的 qq_app_id 一致
    private static final String QQ_APP_ID = "1100000001";
    private static final String AES_IV = "ed16b1f8a9e648d4";
    private static final Gson GSON = new Gson();

    @Override
    public String handle(GatewayRequest request) throws Exception {
        if (!GatewayState.APP_KEY.equals(request.header("AppKey"))) {
            return GatewayServer.fail(GatewayServer.CODE_UNKNOWN_APP, "unknown AppKey");
        }
        if (THIRD_LOGIN.equals(request.path)) {
            return thirdLogin(request);
        }
        Map<String, String> in = fields(request);
        String auth = request.header("Authorization");
        AccountStore.Session current = AccountStore.session(auth == null ? null : auth.substring(auth.indexOf(' ') + 1));
        boolean needsToken = Arrays.asList(SEND_CODE_TOKEN, CHECK_CODE_TOKEN, DETAILS, BIND_PHONE, CHANGE_PHONE, UPDATE_PASSWORD,
                CREATE_VISITOR, CANCEL_ACCOUNT).contains(request.path);
        if (needsToken && current == null) {
            return GatewayServer.fail(CODE_TOKEN_INVALID, "登录已失效，请重新登录");
        }
        String phone = in.containsKey("mobile") ? in.get("mobile") : in.get("phone");
        switch (request.path) {
            case SEND_CODE:
            case SEND_CODE_TOKEN:
                if (phone == null || !phone.matches("1\\d{10}")) {
                    return GatewayServer.fail(CODE_BAD_PARAMS, "手机号格式错误");
                }
                return GatewayServer.ok(AccountStore.sendCode(phone));
            case CHECK_CODE:
            case CHECK_CODE_TOKEN:
                // 校验不消耗验证码, 随后的绑定、换绑等操作再用它
                if (!AccountStore.checkCode(phone, in.get("code"))) {
                    return GatewayServer.fail(CODE_WRONG_SMS_CODE, "验证码错误");
                }
                return GatewayServer.ok(null);
            case PHONE_LOGIN: {
                if (!AccountStore.checkCode(phone, in.get("mobileVerifyCode"))) {
                    return GatewayServer.fail(CODE_WRONG_SMS_CODE, "验证码错误");
                }
                AccountStore.useCode(phone);
                return phoneSignIn(phone, "Hcode");
            }
            case ACCOUNT_LOGIN: {
                String name = String.valueOf(in.get("accountName"));
                AccountStore.Account account = AccountStore.find(name);
                if (account == null || account.password == null || !account.password.equals(in.get("password"))) {
                    return GatewayServer.fail(CODE_WRONG_PASSWORD, "账号或密码错误");
                }
                return tokens(AccountStore.signIn(account, name.equals(account.phone) ? "Hphone" : "Huser", false));
            }
            case DEVICE_LOGIN: {
                String deviceId = userAgentField(request.header("User-Agent"), "deviceId");
                AccountStore.Account account = AccountStore.findByDevice(deviceId);
                boolean isNew = account == null;
                if (isNew) {
                    account = AccountStore.newAccount();
                    account.visitor = true;
                    account.loginType = "Hdevice";
                    account.deviceId = deviceId;
                    account.userName = "游客" + account.playerId;
                }
                return tokens(AccountStore.signIn(account, "Hdevice", isNew));
            }
            case TOKEN_LOGIN: {
                AccountStore.Session session = AccountStore.session(in.get("token"));
                if (session == null) {
                    return GatewayServer.fail(CODE_TOKEN_INVALID, "登录已失效，请重新登录");
                }
                session.account.lastLoginTime = System.currentTimeMillis() / 1000;
                session.sessionId = UUID.randomUUID().toString();
                session.isNewComer = false;
                return tokens(session);
            }
            case DETAILS:
                return GatewayServer.ok(details(current));
            case RESET_PASSWORD: {
                if (!AccountStore.checkCode(phone, in.get("phoneCode"))) {
                    return GatewayServer.fail(CODE_WRONG_SMS_CODE, "验证码错误");
                }
                AccountStore.Account account = AccountStore.find(phone);
                if (account == null) {
                    return GatewayServer.fail(CODE_NO_ACCOUNT, "该手机号未绑定账号");
                }
                AccountStore.useCode(phone);
                account.password = in.get("password");
                return GatewayServer.ok(null);
            }
            case BIND_PHONE: {
                if (!AccountStore.checkCode(phone, in.get("code"))) {
                    return GatewayServer.fail(CODE_WRONG_SMS_CODE, "验证码错误");
                }
                // 已绑定其他账号的手机号改绑到当前账号 (玩家已在 SDK 中确认)
                AccountStore.Account owner = AccountStore.find(phone);
                if (owner != null) {
                    owner.phone = null;
                }
                AccountStore.useCode(phone);
                current.account.phone = phone;
                return GatewayServer.ok(null);
            }
            case CHANGE_PHONE: {
                String oldPhone = in.get("oldPhone");
                String newPhone = in.get("newPhone");
                if (oldPhone == null || !oldPhone.equals(current.account.phone)) {
                    return GatewayServer.fail(CODE_BAD_PARAMS, "原手机号不是当前账号绑定的手机号");
                }
                if (!AccountStore.checkCode(oldPhone, in.get("oldPhoneCode")) || !AccountStore.checkCode(newPhone, in.get("newPhoneCode"))) {
                    return GatewayServer.fail(CODE_WRONG_SMS_CODE, "验证码错误");
                }
                if (AccountStore.find(newPhone) != null) {
                    return GatewayServer.fail(CODE_PHONE_BOUND, "该手机号已绑定其他账号");
                }
                AccountStore.useCode(oldPhone);
                AccountStore.useCode(newPhone);
                current.account.phone = newPhone;
                return GatewayServer.ok(null);
            }
            case UPDATE_PASSWORD: {
                // type 1 设置密码, type 2 凭旧密码修改
                String oldPassword = current.account.password;
                if ("2".equals(in.get("type")) && (oldPassword == null || !oldPassword.equals(in.get("oldPassword")))) {
                    return GatewayServer.fail(CODE_WRONG_PASSWORD, "原密码错误");
                }
                current.account.password = in.get("password");
                return GatewayServer.ok(null);
            }
            case CREATE_VISITOR: {
                // 游客得到账号名与密码, 之后可用账号登录
                AccountStore.Account account = current.account;
                if (!account.visitor) {
                    return GatewayServer.fail(CODE_BAD_PARAMS, "当前账号不是游客账号");
                }
                account.password = UUID.randomUUID().toString().substring(0, 8);
                account.loginType = "Huser";
                Map<String, Object> visitor = new LinkedHashMap<>();
                visitor.put("playerId", account.playerId);
                visitor.put("visitorName", account.userName);
                visitor.put("password", account.password);
                visitor.put("loginType", account.loginType);
                return GatewayServer.ok(visitor);
            }
            case CANCEL_ACCOUNT: {
                AccountStore.Account account = current.account;
                if (isEmpty(in.get("realName")) || isEmpty(in.get("idCard")) || phone == null || !phone.equals(account.phone)) {
                    return GatewayServer.fail(CODE_BAD_PARAMS, "身份信息或手机号与账号不符");
                }
                if (!AccountStore.checkCode(phone, in.get("verifyCode"))) {
                    return GatewayServer.fail(CODE_WRONG_SMS_CODE, "验证码错误");
                }
                AccountStore.useCode(phone);
                AccountStore.cancel(account);
                return GatewayServer.ok(null);
            }
            case ONE_CLICK_LOGIN: {
                // 运营商的 loginToken 换出本机号码 (号码:随机数)
                String mobile = decode(in.get("loginToken")).split(":")[0];
                // The number is read straight out of the token here; a real carrier login token is
                // opaque and only the carrier's verification service turns it into the phone
                // number.
                if (!mobile.matches("1\\d{10}")) {
                    return GatewayServer.fail(CODE_BAD_PARAMS, "一键登录凭证无效");
                }
                return phoneSignIn(mobile, in.get("loginType"));
            }
            case QUERY_BOUND:
            default: {
                AccountStore.Account account = phone == null ? null : AccountStore.find(phone);
                Map<String, Object> bound = new HashMap<>();
                bound.put("playerId", account == null ? 0 : Long.parseLong(account.playerId));
                bound.put("lastLoginTime", account == null ? 0 : account.lastLoginTime);
                return GatewayServer.ok(bound);
            }
        }
    }

    /**
     * QQ (custom openid, accessToken) or WeChat (custom code, which WeChat gave this app and which
     * is exchanged for the openid) sign-in: the first one of a user makes the account.
     */
    private static String thirdLogin(GatewayRequest request) throws Exception {
        JsonObject body = GSON.fromJson(request.body, JsonObject.class);
        String type = body.has("loginType") ? body.get("loginType").getAsString() : "";
        JsonObject custom = body.has("custom") ? body.getAsJsonObject("custom") : new JsonObject();
        String openId = null;
        if ("Hqq".equals(type) && custom.has("openid") && custom.has("accessToken")) {
            openId = custom.get("openid").getAsString();
        } else if ("Hwx".equals(type) && custom.has("code")) {
            // 微信的 code: appId:openid:随机数
            String[] grant = decode(custom.get("code").getAsString()).split(":");
            // The code is opened here as base64url text; a real WeChat code is opaque and only
            // WeChat's server, given the app secret, exchanges it for the openid.
            openId = grant.length == 3 && WX_APP_ID.equals(grant[0]) ? grant[1] : null;
        } else if (!"Hqq".equals(type) && !"Hwx".equals(type)) {
            return new ChannelLoginHandler().handle(request);
        }
        if (openId == null || openId.isEmpty()) {
            return GatewayServer.fail(CODE_BAD_PARAMS, "第三方授权信息无效");
        }
        AccountStore.Account account = AccountStore.findByThird(type + ":" + openId);
        boolean isNew = account == null;
        if (isNew) {
            account = AccountStore.newAccount();
            account.thirdId = type + ":" + openId;
            account.loginType = type;
            account.userName = ("Hqq".equals(type) ? "QQ玩家" : "微信玩家") + account.playerId;
        }
        // QQ、微信的服务端据 openid 答出用户的 unionid
        account.thirdUnionId = "Hqq".equals(type) ? OtherApps.unionId(OtherApps.QQ, QQ_APP_ID, openId)
                : OtherApps.unionId(OtherApps.WECHAT, WX_APP_ID, openId);
        return tokens(AccountStore.signIn(account, type, isNew));
    }

    /** Signs in the account with this phone, made on its first sign-in. */
    private static String phoneSignIn(String phone, String loginType) {
        AccountStore.Account account = AccountStore.find(phone);
        boolean isNew = account == null;
        if (isNew) {
            account = AccountStore.newAccount();
            account.phone = phone;
            account.loginType = "Hphone";
        }
        return tokens(AccountStore.signIn(account, loginType, isNew));
    }

    /** The text a base64url credential carries, "" when it is none. */
    private static String decode(String credential) {
        try {
            return new String(Base64.getUrlDecoder().decode(String.valueOf(credential)), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    private static String tokens(AccountStore.Session session) {
        Map<String, Object> data = new HashMap<>();
        data.put("accessToken", session.accessToken);
        data.put("tokenType", "Bearer");
        data.put("refreshToken", session.refreshToken);
        data.put("expiresIn", 7200);
        return GatewayServer.ok(data);
    }

    /**
     * The account details and session of a signed-in player, as MsLoginResultBean reads them.
     */
    private static Map<String, Object> details(AccountStore.Session session) {
        AccountStore.Account a = session.account;
        String nickName = a.userName != null ? a.userName : a.phone.substring(0, 3) + "****" + a.phone.substring(7);
        String openId = "o" + a.playerId + GAME_ID;
        Map<String, Object> player = new LinkedHashMap<>();
        player.put("playerId", a.playerId);
        player.put("nickname", nickName);
        player.put("userName", a.userName);
        player.put("phone", a.phone);
        // 账号的类型 (手机号、用户名、游客); 未记下时取本次登录的方式
        player.put("loginType", a.loginType != null ? a.loginType : session.loginType);
        player.put("loginTime", a.lastLoginTime);
        player.put("isNewComer", session.isNewComer ? 1 : 0);
        player.put("openId", a.thirdId == null ? null : a.thirdId.substring(a.thirdId.indexOf(':') + 1));
        player.put("unionid", a.thirdUnionId);
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("userId", a.userId);
        account.put("hasPassword", a.password != null ? 1 : 0);
        account.put("isVisitor", a.visitor ? 1 : 0);
        account.put("phone", a.phone);
        Map<String, Object> sessionInfo = new LinkedHashMap<>();
        sessionInfo.put("openId", openId);
        sessionInfo.put("sessionId", session.sessionId);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("player", player);
        data.put("account", account);
        data.put("session", sessionInfo);
        data.put("game", Collections.singletonMap("id", GAME_ID));
        data.put("phone", a.phone);
        data.put("nickName", nickName);
        data.put("currentLoginType", session.loginType);
        ComplianceHandler.putCertification(a.playerId, player, data);
        return data;
    }

    /**
     * The query (GET) or JSON body (POST) fields, opened first when sent as AES.
     */
    static Map<String, String> fields(GatewayRequest request) throws Exception {
        Map<String, String> fields = "GET".equals(request.method) ? request.params
                : request.body.isEmpty() ? new HashMap<String, String>() : parse(request.body);
        if ("AES".equals(fields.get("encrypt"))) {
            byte[] key = APP_SECRET.substring(0, 16).getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(AES_IV.getBytes(StandardCharsets.UTF_8)));
            fields = parse(new String(cipher.doFinal(Base64.getDecoder().decode(fields.get("data"))), StandardCharsets.UTF_8));
        }
        return fields;
    }

    private static Map<String, String> parse(String json) {
        return GSON.fromJson(json, new TypeToken<Map<String, String>>() { }.getType());
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    private static String userAgentField(String userAgent, String name) {
        for (String pair : String.valueOf(userAgent).split(";")) {
            if (pair.startsWith(name + ":")) {
                return pair.substring(name.length() + 1);
            }
        }
        return "";
    }
}

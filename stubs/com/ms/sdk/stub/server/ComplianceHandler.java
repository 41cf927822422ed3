/*
 * Part of the local stand-in for the maker's gateway (see GatewayServer): the compliance endpoints
 * the policy plug-in calls. Real-name check of a name and ID number as the national system does it
 * (format, birth date and check digit; the age comes from the birth date), remaining play time and
 * amount from the player's age and the limits held here and in the online config's idsCompliance
 * section (notRealNameLimit, underAgeLimit, threeFactorsConfig, parentalControls), risk detection,
 * three factors, guardian authorisation and the privacy texts. It keeps each player's identity by
 * playerId; AccountHandler's account details carry it. A test may change the settings in place,
 * reset() brings back the defaults.
 */
package com.ms.sdk.stub.server;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ComplianceHandler implements GatewayHandler {

    public static final String CERTIFICATION = "/ms-player/sdk_/player/post/certificationByZxb";
    public static final String REMAINDER_TIME = "/ms-compliance/sdk_/complianceV2/getRemainderTimePi";
    public static final String REMAINDER_AMOUNT = "/ms-compliance/sdk_/complianceV2/getRemainderAmountPi";
    public static final String DETECT_RISK = "/ms-player/sdk_/player/post/detectRiskStatus/v2";
    public static final String THREE_FACTORS = "/ms-player/sdk_/player/post/threeFactorsVerification";
    public static final String GUARDIAN = "/ms-player/sdk_/player/post/parentControlsVerification";
    public static final String PRIVACY = "/ms-pcsys/sdk_/right/manage/get";
    public static final String[] PATHS = {CERTIFICATION, REMAINDER_TIME, REMAINDER_AMOUNT, DETECT_RISK, THREE_FACTORS,
            GUARDIAN, PRIVACY};

    // 国家实名系统认证中
    public static final int CODE_IN_PROGRESS = 111129;
    public static final int CODE_NOT_VERIFIED = 111130;

    /** The national check answers "in progress" while this is set. */
    public static volatile boolean checkInProgress;
    /** A minor's play time per day. */
    public static volatile long minorSecondsPerDay;
    /** The minors' curfew, from and to hour; null for none. */
    public static volatile int[] curfew;
    /** The interval of a limit's notice, in hours. */
    public static volatile float noticeHours;
    // type -> entries {rightName, context, show}
    public static final Map<String, List<Map<String, Object>>> PRIVACY_TEXTS = new ConcurrentHashMap<>();

    private static final Map<String, Identity> IDENTITIES = new ConcurrentHashMap<>();
    // playerId + date -> first time the player's play time was asked that day
    private static final Map<String, Long> PLAY_STARTS = new ConcurrentHashMap<>();

    static {
        reset();
    }

    /** One player's real-name identity as the national system answered it. */
    private static class Identity {
        String realName;
        String idCard;
        int age;
        boolean pending;
        boolean threeFactors;
        boolean guardian;
    }

    public static void reset() {
        checkInProgress = false;
        minorSecondsPerDay = 3600;
        curfew = new int[]{22, 8};
        noticeHours = 1;
        PLAY_STARTS.clear();
        PRIVACY_TEXTS.put("privacyRight", Arrays.asList(
                entry("存储权限", "用于保存游戏资源与日志", 1),
                entry("电话权限", "用于识别设备，保障账号安全", 1),
                entry("位置权限", "未使用", 0)));
        PRIVACY_TEXTS.put("thirdInfoShareDesc", Arrays.asList(entry("第三方信息共享", "<p>第三方信息共享清单（占位文本）</p>", 1)));
        PRIVACY_TEXTS.put("personalInfo", Arrays.asList(entry("个人信息收集", "<p>个人信息收集与使用规则（占位文本）</p>", 1)));
    }

    private static Map<String, Object> entry(String rightName, String context, int show) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("rightName", rightName);
        entry.put("context", context);
        entry.put("show", show);
        return entry;
    }

    /**
     * The age of the holder of a valid ID number (18 characters: area, birth date, sequence and
     * the ISO 7064 MOD 11-2 check character), or -1 for a malformed one.
     */
    public static int age(String idCard) {
        if (idCard == null || !idCard.matches("[1-9]\\d{16}[0-9X]")) {
            return -1;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * ((1 << (17 - i)) % 11);
        }
        if ("10X98765432".charAt(sum % 11) != idCard.charAt(17)) {
            return -1;
        }
        try {
            LocalDate birth = LocalDate.parse(idCard.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            return birth.isAfter(LocalDate.now()) ? -1 : Period.between(birth, LocalDate.now()).getYears();
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Adds the player's real-name state to the account details: pi (38 characters once verified,
     * "1" while the check is in progress), realNameFlag, minors and age, and the name and ID number.
     */
    static void putCertification(String playerId, Map<String, Object> player, Map<String, Object> data) {
        Identity identity = IDENTITIES.get(playerId);
        if (identity == null) {
            return;
        }
        player.put("pi", identity.pending ? "1" : pi(identity.idCard));
        player.put("realNameFlag", identity.pending ? 0 : 1);
        player.put("minors", !identity.pending && identity.age < 18 ? 1 : 0);
        player.put("age", identity.pending ? 0 : identity.age);
        data.put("realName", identity.realName);
        data.put("idCard", identity.idCard);
    }

    @Override
    public String handle(GatewayRequest request) throws Exception {
        if (!GatewayState.APP_KEY.equals(request.header("AppKey"))) {
            return GatewayServer.fail(GatewayServer.CODE_UNKNOWN_APP, "unknown AppKey");
        }
        Map<String, String> in = AccountHandler.fields(request);
        if (PRIVACY.equals(request.path)) {
            Map<String, Object> data = new HashMap<>();
            data.put("type", in.get("type"));
            data.put("value", PRIVACY_TEXTS.getOrDefault(in.get("type"), new ArrayList<>()));
            return GatewayServer.ok(data);
        }
        String auth = request.header("Authorization");
        AccountStore.Session session = AccountStore.session(auth == null ? null : auth.substring(auth.indexOf(' ') + 1));
        Map<String, Object> compliance = GatewayState.section("idsCompliance");
        boolean realNameLimit = !"0".equals(compliance.get("notRealNameLimit"));
        boolean minorsLimit = !"0".equals(compliance.get("underAgeLimit"));
        boolean verified = "1".equals(in.get("realNameFlag"));
        int age = in.get("age") == null ? 0 : Integer.parseInt(in.get("age"));
        Map<String, Object> data = new LinkedHashMap<>();
        switch (request.path) {
            case REMAINDER_TIME: {
                long seconds = -1;
                String describe = "";
                String tips = "";
                if (!verified && realNameLimit) {
                    seconds = 0;
                    describe = "reallimit";
                    tips = "根据国家相关规定，未实名认证的用户不能进入游戏，请先完成实名认证";
                } else if (verified && age < 18 && minorsLimit) {
                    int hour = LocalTime.now().getHour();
                    int[] night = curfew;
                    if (night != null && (night[0] <= night[1] ? hour >= night[0] && hour < night[1] : hour >= night[0] || hour < night[1])) {
                        seconds = 0;
                        describe = "curfew";
                        tips = "根据国家相关规定，每日" + night[0] + "时至次日" + night[1] + "时不得为未成年人提供游戏服务";
                    } else {
                        String key = (session == null ? in.get("pi") : session.account.playerId) + LocalDate.now();
                        long played = System.currentTimeMillis() - PLAY_STARTS.computeIfAbsent(key, k -> System.currentTimeMillis());
                        seconds = Math.max(0, (minorSecondsPerDay * 1000 - played + 999) / 1000);
                        describe = "reallimit";
                        tips = "根据国家相关规定，您今日的游戏时间已用完";
                    }
                }
                data.put("remainderTime", seconds);
                data.put("forceTimeLimit", seconds == 0 ? "1" : "0");
                data.put("describe", describe);
                data.put("tips", tips);
                data.put("hours", noticeHours);
                return GatewayServer.ok(data);
            }
            case REMAINDER_AMOUNT: {
                double price = in.get("price") == null ? 0 : Double.parseDouble(in.get("price"));
                // 单次充值上限: 未满8周岁不能充值, 8至16周岁50元, 16至18周岁100元
                double single = !verified ? 0 : age < 8 ? 0 : age < 16 ? 50 : 100;
                // Only a single payment is checked against the cap for the player's age, and no
                // running total is kept. The national rules these caps follow also limit a minor's
                // total spending in a month, for the same age bands.
                boolean limited = !verified ? realNameLimit : age < 18 && minorsLimit && price > single;
                data.put("enabled", limited ? 0 : 1);
                data.put("singleAmount", single);
                data.put("paymentLimit", limited ? "1" : "0");
                data.put("tips", !limited ? "" : !verified ? "根据国家相关规定，未实名认证的用户不能充值，请先完成实名认证"
                        : "根据国家相关规定，您单次充值金额不能超过" + (int) single + "元");
                data.put("hours", noticeHours);
                return GatewayServer.ok(data);
            }
            default:
                break;
        }
        if (session == null) {
            return GatewayServer.fail(AccountHandler.CODE_TOKEN_INVALID, "登录已失效，请重新登录");
        }
        String playerId = session.account.playerId;
        Identity identity = IDENTITIES.get(playerId);
        switch (request.path) {
            case CERTIFICATION: {
                if (in.get("realName") == null || in.get("realName").trim().isEmpty()) {
                    return GatewayServer.fail(AccountHandler.CODE_BAD_PARAMS, "请输入真实姓名");
                }
                String idCard = in.get("card");
                // Only the ID number's form is checked, and any name that is not blank is accepted
                // with it. The national real-name system works differently: it matches the name
                // and the number together against its register of residents, so a made-up number
                // with a valid check character would not pass there.
                if (age(idCard) < 0) {
                    return GatewayServer.fail(AccountHandler.CODE_BAD_PARAMS, "身份证号码格式错误");
                }
                identity = new Identity();
                identity.realName = in.get("realName").trim();
                identity.idCard = idCard;
                identity.age = age(idCard);
                identity.pending = checkInProgress;
                IDENTITIES.put(playerId, identity);
                if (identity.pending) {
                    return GatewayServer.fail(CODE_IN_PROGRESS, "实名认证信息已提交，正在认证中，请耐心等待认证结果");
                }
                return GatewayServer.ok(null);
            }
            case DETECT_RISK: {
                List<String> plugins = Arrays.asList(String.valueOf(in.get("plugins")).split(","));
                int type = 0;
                if (identity != null && !identity.pending && identity.age < 18 && !identity.guardian
                        && enabled(compliance.get("parentalControls")) && plugins.contains("3")) {
                    type = 3;
                } else if (identity != null && !identity.pending && !identity.threeFactors
                        && enabled(compliance.get("threeFactorsConfig")) && plugins.contains("1")) {
                    type = 1;
                }
                Map<String, Object> config = new LinkedHashMap<>();
                config.put("enable", type == 0 ? 0 : 1);
                config.put("status", type == 0 ? 0 : 1);
                config.put("tips", type == 3 ? "请完成监护人授权" : type == 1 ? "请完成手机号实名验证" : "");
                config.put("pluginType", type);
                data.put("status", type == 0 ? 0 : 1);
                data.put("openDialog", type == 0 ? 0 : 1);
                data.put("config", config);
                return GatewayServer.ok(data);
            }
            case THREE_FACTORS: {
                if (!AccountStore.checkCode(in.get("phone"), in.get("code"))) {
                    return GatewayServer.fail(AccountHandler.CODE_WRONG_SMS_CODE, "验证码错误");
                }
                // 姓名、身份证号与手机号三者一致: 本站以账号实名信息和绑定手机号为准
                if (identity == null || identity.pending) {
                    return GatewayServer.fail(CODE_NOT_VERIFIED, "请先完成实名认证");
                }
                if (in.get("phone") == null || !in.get("phone").equals(session.account.phone)) {
                    return GatewayServer.fail(CODE_NOT_VERIFIED, "手机号与实名信息不一致");
                }
                AccountStore.useCode(in.get("phone"));
                identity.threeFactors = true;
                return GatewayServer.ok(null);
            }
            case GUARDIAN:
            default: {
                if (!AccountStore.checkCode(in.get("phone"), in.get("code"))) {
                    return GatewayServer.fail(AccountHandler.CODE_WRONG_SMS_CODE, "验证码错误");
                }
                int guardianAge = age(in.get("idCard"));
                if (guardianAge < 0) {
                    return GatewayServer.fail(AccountHandler.CODE_BAD_PARAMS, "身份证号码格式错误");
                }
                if (guardianAge < 18) {
                    return GatewayServer.fail(CODE_NOT_VERIFIED, "监护人须年满18周岁");
                }
                AccountStore.useCode(in.get("phone"));
                if (identity != null) {
                    identity.guardian = true;
                }
                return GatewayServer.ok(null);
            }
        }
    }

    /** A switch of the online config, held as JSON text such as {"enable":"1","tips":"..."}. */
    private static boolean enabled(Object config) {
        return config != null && String.valueOf(config).replace(" ", "").matches(".*\"enable\":\"?1\"?.*");
    }

    /** The national system's 38-character player identity for an ID number. */
    private static String pi(String idCard) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(idCard.getBytes(StandardCharsets.UTF_8));
            return String.format("%064x", new BigInteger(1, digest)).substring(0, 38);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Part of the local stand-in for the maker's gateway (see GatewayServer): the agreements, the
 * age tips and the user center's help page (GET /ms-pcsys/sdk_/privacyAgreement/<name>). Answers
 * {version, content} from the texts it holds; the upgrade agreement has nothing new (empty
 * content) for an app that sends the held version or a newer one. A test may change the texts in
 * place (put), reset() brings back the defaults.
 */
package com.ms.sdk.stub.server;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AgreementHandler implements GatewayHandler {

    public static final String PATH = "/ms-pcsys/sdk_/privacyAgreement/";
    public static final String USER = "getUserAgreement";
    public static final String PRIVACY = "getPrivacyPolicy";
    public static final String CHILD_PRIVACY = "getChildPrivacyAgreementForSdk";
    public static final String UPGRADE = "getUpgrade";
    public static final String AGE_TIPS = "getAgeTips";
    public static final String USER_HELP = "getUserHelp";
    public static final String[] NAMES = {USER, PRIVACY, CHILD_PRIVACY, UPGRADE, AGE_TIPS, USER_HELP};

    // name -> {version, content}
    private static final Map<String, String[]> TEXTS = new ConcurrentHashMap<>();

    static {
        reset();
    }

    public static void reset() {
        put(USER, "1.0", "<p>用户协议 1.0：账号与服务说明（占位文本）</p>");
        put(PRIVACY, "1.0", "<p>隐私政策 1.0：个人信息说明（占位文本）</p>");
        put(CHILD_PRIVACY, "1.0", "<p>儿童隐私政策 1.0：未成年人信息说明（占位文本）</p>");
        put(UPGRADE, "1.0", "<p>协议更新 1.0：服务条款变更说明（占位文本）</p>");
        put(AGE_TIPS, "1.0", "<p>适龄提示：本游戏适合12岁以上用户（占位文本）</p>");
        put(USER_HELP, "1.0", "<p>帮助中心：账号、充值与客服说明（占位文本）</p>");
    }

    public static void put(String name, String version, String content) {
        TEXTS.put(name, new String[]{version, content});
    }

    @Override
    public String handle(GatewayRequest request) {
        if (!GatewayState.APP_KEY.equals(request.header("AppKey"))) {
            return GatewayServer.fail(GatewayServer.CODE_UNKNOWN_APP, "unknown AppKey");
        }
        String[] text = TEXTS.get(request.path.substring(PATH.length()));
        String content = text[1];
        String appVersion = request.params.get("version");
        if (request.path.endsWith(UPGRADE) && appVersion != null && !appVersion.isEmpty()
                && Float.parseFloat(appVersion) >= Float.parseFloat(text[0])) {
            content = "";
        }
        Map<String, Object> data = new HashMap<>();
        data.put("version", text[0]);
        data.put("content", content);
        return GatewayServer.ok(data);
    }
}

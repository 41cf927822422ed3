/*
 * Part of the local stand-in for the maker's gateway (see GatewayServer): the channel sign-in
 * (POST /ms-player/sdk_/player/pre/thirdChannelLogin, and /gsLogin for game sales). A plain
 * sign-in stand-in: the channel's own login answer, as the SDK sends it, names one channel player;
 * the first sign-in makes that player's account in AccountStore, and tokens come back as the other
 * sign-ins give them (the account details are then AccountHandler's).
 */
package com.ms.sdk.stub.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public class ChannelLoginHandler implements GatewayHandler {

    public static final String[] PATHS = {"/ms-player/sdk_/player/pre/thirdChannelLogin", "/ms-player/sdk_/player/pre/gsLogin"};

    private static final Map<String, AccountStore.Account> PLAYERS = new ConcurrentHashMap<>();

    @Override
    public String handle(GatewayRequest request) {
        if (!GatewayState.APP_KEY.equals(request.header("AppKey"))) {
            return GatewayServer.fail(GatewayServer.CODE_UNKNOWN_APP, "unknown AppKey");
        }
        Map<String, Object> in = new TreeMap<>(new Gson().<Map<String, Object>>fromJson(request.body, new TypeToken<Map<String, Object>>() { }.getType()));
        in.remove("packageNameSign");
        String channelPlayer = in.toString();
        AccountStore.Account account = PLAYERS.get(channelPlayer);
        boolean isNew = account == null;
        if (isNew) {
            account = AccountStore.newAccount();
            account.userName = "渠道玩家" + account.playerId;
            PLAYERS.put(channelPlayer, account);
        }
        AccountStore.Session session = AccountStore.signIn(account, String.valueOf(in.get("loginType")), isNew);
        Map<String, Object> data = new HashMap<>();
        data.put("accessToken", session.accessToken);
        data.put("tokenType", "Bearer");
        data.put("refreshToken", session.refreshToken);
        data.put("expiresIn", 7200);
        return GatewayServer.ok(data);
    }
}

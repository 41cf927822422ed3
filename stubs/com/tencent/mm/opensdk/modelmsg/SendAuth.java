/*
 * Stand-in for WeChat's open SDK sign-in request and answer (com.tencent.mm.opensdk.modelmsg.SendAuth).
 */
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class SendAuth {

    public static final int TYPE = 1;

    public static class Req extends BaseReq {
        public String scope;
    }

    public static class Resp extends BaseResp {
        // 游戏服务器用它向微信换取用户的 openid
        public String code;

        @Override
        public int getType() {
            return TYPE;
        }
    }
}

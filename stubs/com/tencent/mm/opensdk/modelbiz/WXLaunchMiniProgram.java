/*
 * Stand-in for WeChat's open SDK request to open a mini program and its answer
 * (com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram).
 */
package com.tencent.mm.opensdk.modelbiz;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WXLaunchMiniProgram {

    public static final int TYPE = 19;

    public static class Req extends BaseReq {
        // 小程序原始id, 页面路径, 正式版:0，测试版:1，体验版:2
        public String userName;
        public String path;
        public int miniprogramType;
    }

    public static class Resp extends BaseResp {
        public String extMsg;

        @Override
        public int getType() {
            return TYPE;
        }
    }
}

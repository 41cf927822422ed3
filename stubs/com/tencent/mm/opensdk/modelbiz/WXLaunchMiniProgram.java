/*
 * Stand-in for WeChat's open SDK answer to opening a mini program
 * (com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram).
 */
package com.tencent.mm.opensdk.modelbiz;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WXLaunchMiniProgram {

    public static final int TYPE = 19;

    public static class Resp extends BaseResp {
        public String extMsg;

        @Override
        public int getType() {
            return TYPE;
        }
    }
}

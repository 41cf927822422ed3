/*
 * Holds the resource names that the protocol dialogs pass to ResourceToolsUtils to find layouts
 * and views. It also holds the integer codes the dialogs set on a NormalTask to tell the assembler
 * how the flow ended. ViewId groups the resource names and TaskId groups the result codes.
 */
package com.ms.sdk.plugin.protocol.dialog;

/**
 * 弹窗ui常量定义
 */
public class PConsts {
    public static class ViewId{
        //协议弹窗类
        public static final String DIALOG_PROTOCOL_NAME = "ms_sdk_login_ledou_ui_dialog_protocol";
        public static final String DIALOG_PROTOCOL_CONFIRM_NAME = "ms_sdk_login_ledou_ui_dialog_protocol_confirm";

        //协议弹窗类
        public static final String DIALOG_PROTOCOL_AGGREGATION_NAME = "ms_sdk_login_ledou_ui_dialog_protocol_aggregation";
        /**适龄提示WebView*/
        public static final String DIALOG_AGETIPS_WB = "ms_wb_agetips";
        public static final String DIALOG_AGETIPS_NAME ="ms_sdk_login_ledou_ui_dialog_age_tips";
        public static final String DIALOG_AGETIPS_IBTN_BACK = "ms_ibtn_agetips_back";

        public static final String DIALOG_AGREEMENT_NAME = "ms_sdk_login_ledou_ui_dialog_agreement";
        public static final String DIALOG_AGREEMEN_WB = "ms_wb_agreement";
        public static final String DIALOG_AGREEMEN_TV_TITLE = "ms_tv_agreetment_title";

        public static final String DIALOG_AGREEMEN_IBTN_BACK = "ms_ibtn_agreement_back";
    }

    /**
     * ProtocolAssembler.finish only acts on TASK_CODE_CLOSE and TASK_CODE_CONFIRM_FINISH. A task
     * carrying any other code from this class produces no callback there.
     */
    public static class TaskId {

        //用户协议弹窗code
        public final static int TASK_CODE_CLOSE = 0;

        //隐私条款
        public final static int TASK_CODE_AGREEMENT_PRIVATE = 8;
        
        public final static int TASK_CODE_AGREEMENT_USER = 7;

        //用户确认协议后的code
        public final static int TASK_CODE_CONFIRM_FINISH = 12;
        
        public final static int TAST_CODE_BACK = 4098;
    }
}

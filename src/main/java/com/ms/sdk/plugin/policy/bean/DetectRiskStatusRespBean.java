package com.ms.sdk.plugin.policy.bean;

/**
 * The type Detect risk status resp bean.
 */
public class DetectRiskStatusRespBean {
    /**
     * 三要素
     */
    public static final int THREE_FACTORS = 1;
    /**
     * 监护人授权
     */
    public static final int GUARDIAN_AUTHORIZATION = 3;
    /**
     * 打开dialog
     */
    public static final int OPEN_DIALOG = 1;

    /**
     * 玩家状态
     */
    private int status;
    /**
     * dialog 开关，1：开启
     */
    private int openDialog;
    /**
     * 关闭dialog的原因
     */
    private String closeDialogReason;
    /**
     * 配置信息
     */
    private ConfigBean config;

    /**
     * Gets status.
     *
     * @return the status
     */
    public int getStatus() {
        // Player status as returned by the detect-risk-status response.
        return status;
    }

    /**
     * Sets status.
     *
     * @param status the status
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Gets open dialog.
     *
     * @return the open dialog
     */
    public int getOpenDialog() {
        // Compare with OPEN_DIALOG; only the value 1 means the dialog should open.
        return openDialog;
    }

    /**
     * Sets open dialog.
     *
     * @param openDialog the open dialog
     */
    public void setOpenDialog(int openDialog) {
        this.openDialog = openDialog;
    }

    /**
     * Gets close dialog reason.
     *
     * @return the close dialog reason
     */
    public String getCloseDialogReason() {
        return closeDialogReason;
    }

    /**
     * Sets close dialog reason.
     *
     * @param closeDialogReason the close dialog reason
     */
    public void setCloseDialogReason(String closeDialogReason) {
        this.closeDialogReason = closeDialogReason;
    }

    /**
     * Gets config.
     *
     * @return the config
     */
    public ConfigBean getConfig() {
        // This may be null when the response carries no config block. Callers must check before
        // reading the flags.
        return config;
    }

    /**
     * Sets config.
     *
     * @param config the config
     */
    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    @Override
    public String toString() {
        // The nested config is printed through its own toString, so a null config prints as
        // "null".
        return "DetectRiskStatusRespBean{" +
                "status=" + status +
                ", openDialog=" + openDialog +
                ", closeDialogReason='" + closeDialogReason + '\'' +
                ", config=" + config +
                '}';
    }

    /**
     * The type Config bean.
     */
    public static class ConfigBean {
        /**
         * 插件是否开启
         */
        private int enable;

        /**
         * 需要验证的结果
         */
        private int status;

        /**
         * 需要在登录接口结束后执行实名制验证 0：否，1：是
         */
        private int loginEvent;

        /**
         * 需要在支付接口前执行实名制验证 0：否，1：是
         */
        private int verifyEvent;

        /**
         * 弹窗提示信息
         */
        private String tips;

        /**
         * 三要素、监护人授权，1：表示三要素，3：表示监护人授权
         */
        private int pluginType;


        /**
         * Gets enable.
         *
         * @return the enable
         */
        public int getEnable() {
            return enable;
        }

        /**
         * Sets enable.
         *
         * @param enable the enable
         */
        public void setEnable(int enable) {
            this.enable = enable;
        }

        /**
         * Gets status.
         *
         * @return the status
         */
        public int getStatus() {
            // Distinct from the outer status, this is the result that verification must reach.
            return status;
        }

        /**
         * Sets status.
         *
         * @param status the status
         */
        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Gets login event.
         *
         * @return the login event
         */
        public int getLoginEvent() {
            // 1 means real-name verification runs after the login call ends; 0 means it does not.
            return loginEvent;
        }

        /**
         * Sets login event.
         *
         * @param loginEvent the login event
         */
        public void setLoginEvent(int loginEvent) {
            this.loginEvent = loginEvent;
        }

        /**
         * Gets verify event.
         *
         * @return the verify event
         */
        public int getVerifyEvent() {
            // 1 means real-name verification runs before the payment call; 0 means it does not.
            return verifyEvent;
        }

        /**
         * Sets verify event.
         *
         * @param verifyEvent the verify event
         */
        public void setVerifyEvent(int verifyEvent) {
            this.verifyEvent = verifyEvent;
        }

        /**
         * Gets tips.
         *
         * @return the tips
         */
        public String getTips() {
            return tips;
        }

        /**
         * Sets tips.
         *
         * @param tips the tips
         */
        public void setTips(String tips) {
            this.tips = tips;
        }

        /**
         * Gets plugin type.
         *
         * @return the plugin type
         */
        public int getPluginType() {
            // 1 selects three-factor verification and 3 selects guardian authorization, matching
            // THREE_FACTORS and GUARDIAN_AUTHORIZATION.
            return pluginType;
        }

        /**
         * Sets plugin type.
         *
         * @param pluginType the plugin type
         */
        public void setPluginType(int pluginType) {
            this.pluginType = pluginType;
        }

        @Override
        public String toString() {
            return "ConfigBean{" +
                    "enable=" + enable +
                    ", status=" + status +
                    ", loginEvent=" + loginEvent +
                    ", verifyEvent=" + verifyEvent +
                    ", tips='" + tips + '\'' +
                    ", pluginType=" + pluginType +
                    '}';
        }
    }
}

/*
 * Constants for login-flow tasks: integer task codes 0 to 17, each a distinct value, string task
 * types, and four result codes.
 */
package com.ms.sdk.plugin.login.ledou.consts;

public class TaskIdConsts {


    /**隐私协议*/
    public static final int TASK_CODE_AGREEMENT_PRIVATE = 8;

    /**用户协议*/
    public static final int TASK_CODE_AGREEMENT_USER = 7;

    /**关闭*/
    public static final int TASK_CODE_CLOSE = 0;

    /**完成第一步 手机号*/
    public static final int TASK_CODE_FINISH = 1;

    /**完成第二步 设置密码 绑定手机 */
    public static final int TASK_CODE_SET_FINISH = 2;

    /**设置密码*/
    public static final int TASK_CODE_SET_PWD = 3;

    /**修改密码*/
    public static final int TASK_CODE_RESET_PWD = 4;

    /**换绑手机*/
    public static final int TASK_CODE_OTHER_LOGIN = 5;

    /**切换登录方式*/
    public static final int TASK_CODE_SWITCH_LOGIN = 6;

    /**自动登录身份切换后换绑再次回来*/
    public static final int TASK_CODE_CONFIRM_SWITCH_DELETE = 9;

    //这个是切账号获取验证码使用的type
    /**换绑操作*/
    public static final int TASK_CODE_CONFIRM_BIND = 10;

    /**找回密码*/
    public static final int TASK_CODE_CONFIRM_RETRIEVE = 11;

    /**绑定完成*/
    public static final int TASK_CODE_CONFIRM_FINISH = 12;

    /**外部的绑定*/
    public static final int TASK_CODE_SAFE_EXTERNAL = 13;

    /**自动登录切换到其他非自动登录*/
    public static final int TASK_CODE_CONFIRM_SWITCH = 14;

    /**游客升级未登录对外*/
    public static final int TASK_CODE_CONFIRM_CREATE_VISITOR = 15;

    /** 从二次确认切登录身份  到 输入账号密码登录或游客登录 */
    public static final int TASK_CODE_USERNAME_SWITCH = 16;

    /**
     * Codes 0 through 17 are all taken by the constants above, so a new task code needs 18 or
     * higher to stay unique.
     */
    public static final int TASK_CODE_POLICY_SWITCH_ACCOUNT = 17;

    /** 任务类型：切换登录方式 **/
    public static final String TASK_TYEP_LOGIN = "login";
    /**
     * The doc comment above covers only TASK_TYEP_LOGIN; these further type strings are plain
     * values compared by equals.
     */
    public static final String TASK_TYEP_REPLACE = "replace";
    public static final String TASK_TYEP_RESET_PWD = "resetpasswd";
    public static final String TASK_TYEP_LOGIN_RETRIEVE = "login_retrieve";
    public static final String TASK_TYEP_BIND = "bind";
    public static final String TASK_TYEP_LOGOUT = "logout";
    public static final String TASK_TYEP_CHECK_BIND = "check_bind";

    /**
     * Result codes run 4097, 4098, 4099, 4100 in order and lie far above the task codes 0 to 17,
     * so the two sets never share a value.
     */
    public static final int TAST_CODE_NORMAL = 4097;
    public static final int TAST_CODE_BACK = 4098;
    public static final int TAST_CODE_ERROR = 4099;
    public static final int TAST_CODE_SUCCESS = 4100;

}

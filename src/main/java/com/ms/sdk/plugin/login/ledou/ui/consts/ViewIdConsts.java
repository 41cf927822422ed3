/*
 * Holds the string names of the login UI's screens and the views inside them, grouped by screen.
 * Values that begin with ms_sdk_login_ledou_ui_ name whole activities or dialogs; the others name
 * single views. Because every value is a plain string, a mismatch with the resource it names shows
 * up only when the string is resolved, not at compile time. Several constants share a value, noted
 * where they appear.
 */
package com.ms.sdk.plugin.login.ledou.ui.consts;

public class ViewIdConsts {
    /**
     * Screen name for the user center. The banner and bind-hint ids listed under it have no ms_
     * prefix, unlike the dialog ids further down.
     */
    public static final String ACTIVITY_USER_CENTER_NAME = "ms_sdk_login_ledou_ui_activity_user_center";

    /**
     * ACTIVITY_USER_CENTER_NAME
     */
    public static final String BANNER_BACK = "ib_banner_back";
    public static final String BANNER_TITLE = "tv_banner_title";
    public static final String BANNER_CLOSE = "ib_banner_close";
    public static final String ACTIVITY_USER_CENTER_BIND_HINT = "rl_bind_hint";
    /**
     * Has the same value as BANNER_TITLE, so both constants resolve to one view id.
     */
    public static final String ACTIVITY_USER_CENTER_TITLE = "tv_banner_title";

    /**
     * DIALOG_AGREEMENT_NAME
     */
    public static final String DIALOG_AGREEMENT_NAME = "ms_sdk_login_ledou_ui_dialog_agreement";
    /**
     * Every agreement constant uses the DIALOG_AGREEMEN_ prefix exactly as written. The values
     * must also match resource names character for character, including ms_tv_agreetment_title.
     */
    public static final String DIALOG_AGREEMEN_IBTN_BACK = "ms_ibtn_agreement_back";
    public static final String DIALOG_AGREEMEN_TV_TITLE = "ms_tv_agreetment_title";
    public static final String DIALOG_AGREEMEN_WB = "ms_wb_agreement";
    /**
     * DIALOG_MAIN_NAME
     */
    public static final String DIALOG_MAIN_NAME = "ms_sdk_login_ledou_ui_dialog_main";
    /**
     * A second main-screen name with a _privacy suffix, kept beside DIALOG_MAIN_NAME. The view ids
     * that follow are not tied here to either of the two.
     */
    public static final String DIALOG_MAIN_NAME_PRIVACY = "ms_sdk_login_ledou_ui_dialog_main_privacy";
    public static final String DIALOG_MAIN_ET_PHONE_LOGIN = "ms_et_phone_login";
    public static final String DIALOG_MAIN_BTN_NEXT = "ms_btn_next";
    public static final String DIALOG_MAIN_TV_AGREET = "ms_tv_agreet";
    public static final String DIALOG_MAIN_IMG_CHECK = "ms_img_check_agreement";
    public static final String DIALOG_MAIN_IMG_LOGIN_CLOSE = "ms_img_login_close";

    /**
     * DIALOG_PROTOCOL_NAME
     */
    public static final String DIALOG_PROTOCOL_NAME = "ms_sdk_login_ledou_ui_dialog_protocol";

    /**
     * Variants of the protocol screen. Unlike most groups, the protocol screens list no view ids.
     */
    public static final String DIALOG_PROTOCOL_AGGREGATION_NAME = "ms_sdk_login_ledou_ui_dialog_protocol_aggregation";

    public static final String DIALOG_PROTOCOL_CONFIRM_NAME = "ms_sdk_login_ledou_ui_dialog_protocol_confirm";

    /**
     * DIALOG_VERIFICATION_NAME
     */
    public static final String DIALOG_VERIFICATION_NAME = "ms_sdk_login_ledou_ui_dialog_verification_code";
    /**
     * The verification screen's input, send, phone, back and close ids share the ms_ prefix
     * followed by a view-type tag such as et, tv or ibtn.
     */
    public static final String DIALOG_VERIFICATION_ET = "ms_et_verification";
    public static final String DIALOG_VERIFICATION_SEND = "ms_tv_verification_send";
    public static final String DIALOG_VERIFICATION_PHONE = "ms_tv_verification_phone";
    public static final String DIALOG_VERIFICATION_IBTN_BACK = "ms_ibtn_verification_back";
    public static final String DIALOG_VERIFICATION_IBTN_CLOSE = "ms_ibtn_verification_close";
    /**
     * DIALOG_JUVENILES
     */
    public static final String DIALOG_JUVENILES = "ms_sdk_login_ledou_ui_dialog_juveniles";

    /**
     * DIALOG_DELETE_ACCOUNT_NAME
     */
    public static final String DIALOG_DELETE_ACCOUNT_NAME = "ms_sdk_login_ledou_ui_dialog_delete_account";

    /**
     * DIALOG_DELETE_ACCOUNT_AGREEMENT_NAME
     */
    public static final String DIALOG_DELETE_ACCOUNT_AGREEMENT_NAME = "ms_sdk_login_ledou_ui_dialog_delete_account_agreement";


    /**
     * DIALOG_ACCOUNT_NAME
     */
    public static final String DIALOG_ACCOUNT_LOGIN = "ms_bt_account_login";
    public static final String DIALOG_ACCOUNT_ET_NAME = "ms_et_account_name";
    public static final String DIALOG_ACCOUNT_ET_PWD = "ms_et_account_pwd";
    public static final String DIALOG_ACCOUNT_BACK = "ms_ibtn_account_back";
    public static final String DIALOG_ACCOUNT_TROUBLE = "ms_tv_account_trouble";
    /**
     * In the account group, the screen name sits in the middle of the list, after the login button
     * and input ids.
     */
    public static final String DIALOG_ACCOUNT_NAME = "ms_sdk_login_ledou_ui_dialog_account";
    public static final String DIALOG_ACCOUNT_CLOSE = "ms_ibtn_account_close";

    /**
     * DIALOG_ALTERNATIVE_NAME
     */
    public static final String DIALOG_ALTERNATIVE_BIND = "ms_btn_alternative_bind";
    /**
     * The value ends at ms_btn_alternative with no _old suffix, unlike the _old_id and _old_time
     * text ids below.
     */
    public static final String DIALOG_ALTERNATIVE_OLD = "ms_btn_alternative";
    public static final String DIALOG_ALTERNATIVE_BACK = "ms_ibtn_alternative_back";
    public static final String DIALOG_ALTERNATIVE_NAME = "ms_sdk_login_ledou_ui_dialog_alternative";
    public static final String DIALOG_ALTERNATIVE_CLOSE = "ms_ibtn_alternative_close";
    public static final String DIALOG_ALTERNATIVE_PHONE = "ms_tv_alternative_phone";
    /**
     * The bind and old entries each have an id and a time text view, giving four parallel
     * constants.
     */
    public static final String DIALOG_ALTERNATIVE_BIND_ID = "ms_tv_alternative_bind_id";
    public static final String DIALOG_ALTERNATIVE_BIND_TIME = "ms_tv_alternative_bind_time";
    public static final String DIALOG_ALTERNATIVE_OLD_ID = "ms_tv_alternative_old_id";
    public static final String DIALOG_ALTERNATIVE_OLD_TIME = "ms_tv_alternative_old_time";

    /**
     * DIALOG_PHONE_NAME
     */
    public static final String DIALOG_PHONE_ET = "ms_et_phone";
    /**
     * Phone screen name. Its input, back, close, next and two text-view ids follow the same ms_
     * plus view-type pattern.
     */
    public static final String DIALOG_PHONE_NAME = "ms_sdk_login_ledou_ui_dialog_phone";
    public static final String DIALOG_PHONE_IBTN_BACK = "ms_ibtn_phone_back";
    public static final String DIALOG_PHONE_IBTN_CLOSE = "ms_ibtn_phone_close";
    public static final String DIALOG_PHONE_BTN_NEXT = "ms_btn_phone_next";
    public static final String DIALOG_PHONE_TV_PRIVATE = "ms_tv_private_phone";
    public static final String DIALOG_PHONE_TV_USER = "ms_tv_user_phone";

    /**
     * DIALOG_HELP_NAME
     */
    public static final String DIALOG_HELP_NAME = "ms_sdk_login_ledou_ui_dialog_help";
    public static final String DIALOG_HELP_BACK = "ms_ibtn_help_back";
    public static final String DIALOG_HELP_CLOSE = "ms_ibtn_help_close";
    /**
     * EMAIL maps to content4 and PHONE to content3, so the numbers in the values run in reverse of
     * the declaration order.
     */
    public static final String DIALOG_HELP_EMAIL = "ms_tv_help_content4";
    public static final String DIALOG_HELP_PHONE = "ms_tv_help_content3";
    public static final String DIALOG_HELP_RESENT = "ms_btn_help_resent";

    /**
     * DIALOG_BIND_CONFIRM_PHONE_NAME
     */
    public static final String DIALOG_BIND_CONFIRM_PHONE_NAME = "ms_sdk_login_ledou_ui_dialog_bind_confirm_phone";
    /**
     * Same value as DIALOG_BIND_STATE_PHONE_NUMBER. The bind-confirm and bind-state screens both
     * use the ms_tv_phone_number view id.
     */
    public static final String DIALOG_BIND_CONFIRM_PHONE_NUMBER = "ms_tv_phone_number";
    public static final String DIALOG_BIND_CONFIRM_PHONE_GET_VERIFICATION = "ms_btn_get_verification";

    /**
     * DIALOG_SWITCH_ACCOUNT_NAME
     */
    public static final String DIALOG_SWITCH_ACCOUNT_NAME = "ms_sdk_login_ledou_ui_dialog_switch_account";
    /**
     * The switch-account ids cover a close button, a list view, two login buttons and a board
     * layout.
     */
    public static final String DIALOG_SWITCH_ACCOUNT_CLOSE = "ms_ibtn_switch_close";
    public static final String DIALOG_SWITCH_ACCOUNT_LISTVIEW = "ms_lv_switch_account";
    public static final String DIALOG_SWITCH_ACCOUNT_LOGIN_BY_OTHER_ACCOUNT = "ms_btn_login_by_other_account";
    public static final String DIALOG_SWITCH_ACCOUNT_LOGIN = "ms_btn_switch_login";
    public static final String DIALOG_SWITCH_ACCOUNT_BOARD = "ms_rl_board";

    /**
     * DIALOG_CREATE_VISITOR_NAME
     */
    public static final String DIALOG_CREATE_VISITOR_NAME = "ms_sdk_login_ledou_ui_dialog_create_visitor";
    public static final String DIALOG_CREATE_VISITOR_CLOSE = "ms_ibtn_create_visitor_close";
    /**
     * Ends in _NAME but names a text view, not a screen.
     */
    public static final String DIALOG_TV_CREATE_VISITOR_NAME = "ms_tv_create_visitor_name";
    public static final String DIALOG_TV_CREATE_VISITOR_PASSWORD = "ms_tv_create_visitor_password";
    /**
     * The only constant that starts with MS_ rather than DIALOG_, BANNER_ or ACTIVITY_.
     */
    public static final String MS_BTN_CREATE_VISITOR_COPY = "ms_btn_create_visitor_copy";

    /**
     * DIALOG_CONFIRM_NAME
     */
    public static final String DIALOG_CONFIRM_NAME = "ms_sdk_login_ledou_ui_dialog_confirm";
    /**
     * Title, content and two button ids for the confirm screen.
     */
    public static final String DIALOG_CONFIRM_TV_TITLE = "ms_tv_confirm_title";
    public static final String DIALOG_CONFIRM_TV_CONTENT = "ms_tv_confirm_content";
    public static final String DIALOG_CONFIRM_BTN_CONFIRM = "ms_btn_confirm";
    public static final String DIALOG_CONFIRM_BTN_CANCEL = "ms_btn_confirm_cancel";

    /**
     * DIALOG_SETPWD_NAME
     */
    public static final String DIALOG_SETPWD_NAME = "ms_sdk_login_ledou_ui_dialog_set_pwd";
    /**
     * Set-password ids: close, back, two password inputs and a submit button.
     */
    public static final String DIALOG_SETPWD_IBTN_CLOSE = "ms_ibtn_set_pwd_close";
    public static final String DIALOG_SETPWD_IBTN_BACK = "ms_ibtn_set_pwd_back";
    public static final String DIALOG_SETPWD_ET_FIRST = "ms_et_set_pwd_first";
    public static final String DIALOG_SETPWD_ET_SECOND = "ms_et_set_pwd_second";
    public static final String DIALOG_SETPWD_BTN = "ms_btn_set_pwd";

    /**
     * DIALOG_CHANGEPWD_NAME
     */
    public static final String DIALOG_CHANGEPWD_NAME = "ms_sdk_login_ledou_ui_dialog_change_pwd";
    public static final String DIALOG_CHANGEPWD_IBTN_CLOSE = "ms_ibtn_change_pwd_close";
    public static final String DIALOG_CHANGEPWD_IBTN_BACK = "ms_ibtn_change_pwd_back";
    /**
     * The change screen adds an old-password input ahead of the two new-password inputs that the
     * set screen also has.
     */
    public static final String DIALOG_CHANGEPWD_ET_OLD = "ms_et_change_pwd_old";
    public static final String DIALOG_CHANGEPWD_ET_FIRST = "ms_et_change_pwd_first";
    public static final String DIALOG_CHANGEPWD_ET_SECOND = "ms_et_change_pwd_second";
    public static final String DIALOG_CHANGEPWD_BTN = "ms_btn_change_pwd";

    /**
     * DIALOG_BIND_STATE_NAME
     */
    public static final String DIALOG_BIND_STATE_NAME = "ms_sdk_login_ledou_ui_dialog_bind_state";
    public static final String DIALOG_BIND_STATE_CHANGE_PHONE = "ms_btn_change_phone";
    /**
     * Has the same value as DIALOG_BIND_CONFIRM_PHONE_NUMBER.
     */
    public static final String DIALOG_BIND_STATE_PHONE_NUMBER = "ms_tv_phone_number";

    /**
     * DIALOG_SAFE_NAME
     */
    public static final String DIALOG_SAFE_NAME = "ms_sdk_login_ledou_ui_dialog_safe";
    /**
     * Names the ms_tv_safe_content view. The _LOGIN in the constant name does not appear in its
     * value.
     */
    public static final String DIALOG_SAFE_TV_LOGIN = "ms_tv_safe_content";
    public static final String DIALOG_SAFE_BTN_LOGIN = "ms_btn_safe_login";
    public static final String DIALOG_SAFE_BTN_CANCEL = "ms_btn_safe_cancel";
}

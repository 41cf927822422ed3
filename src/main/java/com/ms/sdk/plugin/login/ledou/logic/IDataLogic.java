/*
 * Declares the account operations the login plugin needs: several kinds of login, credential and
 * profile refresh, verification codes, phone binding, password changes and logout. Most methods
 * report their outcome through the MsAccountCallback they are given rather than returning it.
 * hasAccountList and getMsLoginResultBean return their answer directly. deleteUserByPhone, logout
 * and getOpenId return nothing and take no callback.
 */
package com.ms.sdk.plugin.login.ledou.logic;

import com.ms.sdk.plugin.login.bean.MsLoginResultBean;
import com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback;

public interface IDataLogic {

    void guestLogin(MsAccountCallback msAccountCallback);

    void accountLogin(String loginName, String password, MsAccountCallback msAccountCallback);

    void tokenLogin(String openId, String time, String token, String logType, MsAccountCallback msAccountCallback);

    void autoLogin(MsAccountCallback msAccountCallback);

    void jgLogin(String jgToken, MsAccountCallback msAccountCallback);

    void verifyCredentials(MsAccountCallback msAccountCallback);

    /**
     * Takes the same field and newField pair that RefreshUserInfo.refreshUserInfo accepts and
     * places into its account-update message.
     */
    void refreshUserInfo(int field, int newField, MsAccountCallback msAccountCallback);

    void thirdLogin(String loginData, MsAccountCallback msAccountCallback);

    void createVisitor(MsAccountCallback msAccountCallback);

    /**
     * Declared as a boxed Boolean, so a null return is possible, and unboxing it in a condition
     * would then throw NullPointerException.
     */
    Boolean hasAccountList();

    MsLoginResultBean getMsLoginResultBean();

    void sendVerificationCodeNeedToken(String phone,String responseType, MsAccountCallback msAccountCallback);

    void checkCodeBeforeResetPassword(String phone, String code, MsAccountCallback msAccountCallback);

    void resetPassword(String playerToken, String bindingToken, String password, MsAccountCallback msAccountCallback);

    void deleteUserByPhone(String phone);

    void sendVerificationCodeWithoutToken(String phone, String type, MsAccountCallback msAccountCallback);

    void checkVerificationCodeWithoutToken(String phone, String code, MsAccountCallback msAccountCallback);

    void checkVerificationCodeNeedToken(String type, String code, MsAccountCallback msAccountCallback);

    void changeBindPhone(String phone, String bindingToken, String newPhone, String token, MsAccountCallback msAccountCallback);

    void updatePassword(String oldPass, String newPass, String bindingToken, MsAccountCallback msAccountCallback);

    void refreshToken(String playerTokenStr, String refreshTokenStr, String gameIdStr, String type, MsAccountCallback msAccountCallback);

    void phoneLogin(String phone, String code, MsAccountCallback msAccountCallback);

    void queryIsBoundByPhone(String mPhone, MsAccountCallback msAccountCallback);

    void bindPhone(String mPhone, String playerToken, MsAccountCallback msAccountCallback);

    void userCenterHelp(MsAccountCallback msAccountCallback);

    /**
     * logout takes the logout time as a string and reports nothing back, unlike officiallyLogout,
     * which reports through its callback.
     */
    void logout(String logoutTime);

    void officiallyLogout(MsAccountCallback msAccountCallback);

    void getOpenId();

}

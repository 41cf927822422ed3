/*
 * Drives the switch-account screen: start loads every locally stored user, reports how many there
 * are, and keeps the first ten as the visible list and the rest as a reserve. Selecting, deleting
 * and pulling the list down or up edit these lists and the selected user, then push them to the
 * view. login either reuses the selected user's saved token or, when the token is missing or
 * rejected, sends the user to the login form that matches their stored login type. Every view call
 * goes through the view given to the constructor, which is also told about this presenter.
 */
package com.ms.sdk.plugin.login.ledou.ui.function.switchaccount;

import android.text.TextUtils;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.plugin.login.ledou.MsLoginApiLogic;
import com.ms.sdk.plugin.login.ledou.bean.DatabaseUserBean;
import com.ms.sdk.plugin.login.ledou.bean.PluginResultBean;
import com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback;
import com.ms.sdk.plugin.login.ledou.callback.OneTimeResultCallbackMap;
import com.ms.sdk.plugin.login.ledou.custom.report.normal.NormalInfo;
import com.ms.sdk.plugin.login.ledou.custom.report.normal.NormalReport;
import com.ms.sdk.plugin.login.ledou.custom.report.normal.NormalReportAspectJ;
import com.ms.sdk.utils.TimeUtils;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SwitchAccountPresenter implements ISwitchAccountContract.ISwitchAccountPresenter {
    private static final String TAG = "login-ui-SwitchAccountPresenter";

    // 切面织入 userCountsReport 所用的连接点
    private static JoinPoint.StaticPart userCountsReportStaticPart;

    private ISwitchAccountContract.ISwitchAccountView mView;

    /**
     * Tracks whether the account list is expanded; only pullDown and pullUp change it.
     */
    private boolean isPullDown;

    /**
     * Stays null until start finds at least one stored user, and login does nothing while it is
     * null.
     */
    private DatabaseUserBean mSelectUser;
    // 请求数据库查询的所有用户
    private ArrayList<DatabaseUserBean> mUserList;
    // 最近10个用户，用于显示在下拉列表
    private ArrayList<DatabaseUserBean> mRecentUserList;
    // 其余用户
    private ArrayList<DatabaseUserBean> mLastUserList;

    /**
     * tokenLogin failure code on which the stored tokens are cleared and the user is sent back to
     * a credential login.
     */
    private final int CODE_TOKEN_INVALID = 10130000;

    static {
        // Runs before any instance exists, so userCountsReport always finds its join point static
        // part filled in.
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("SwitchAccountPresenter.java", SwitchAccountPresenter.class);
        // Describes userCountsReport as a private, void, one-argument method, so the aspect can
        // see which call it is reporting.
        userCountsReportStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "userCountsReport",
                "com.ms.sdk.plugin.login.ledou.ui.function.switchaccount.SwitchAccountPresenter",
                "com.ms.sdk.plugin.login.ledou.custom.report.normal.NormalInfo", "normalInfo", "", "void"), 306);
    }

    public SwitchAccountPresenter(ISwitchAccountContract.ISwitchAccountView view) {
        // Capacities are starting sizes only; both lists grow as needed.
        mRecentUserList = new ArrayList<>(10);
        mLastUserList = new ArrayList<>(3);
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void login() {
        if (mSelectUser != null) {
            // Captured so the token callback acts on the user chosen when the request started,
            // even if the selection changes before the response arrives.
            final DatabaseUserBean selectUser = mSelectUser;
            if (TextUtils.isEmpty(mSelectUser.getAccessToken())) {
                // token缺失，登录不同类型登录方式的账号
                MSLog.i(TAG, "切换帐号 -> 选择的用户 token为空：" + mSelectUser);

                // With no token, the stored login type picks the route: "Hphone" fills the
                // username form with the phone number, "Huser" with the username, "Hcode" opens
                // phone login, "Hdevice" retries guest login, and anything else, including null,
                // falls back to other-account login.
                String userName = null;

                if ("Hphone".equals(mSelectUser.getCurrentLoginType()) || "Huser".equals(mSelectUser.getCurrentLoginType())) {
                    userName = mSelectUser.getUserName();
                    if ("Hphone".equals(mSelectUser.getCurrentLoginType())) {
                        userName = mSelectUser.getPhone();
                    }
                    mView.usernameLogin(userName);
                    mView.dismissSelf();
                } else if ("Hcode".equals(mSelectUser.getCurrentLoginType())) {
                    mView.phoneLogin(mSelectUser.getPhone());
                    mView.dismissSelf();
                } else if ("Hdevice".equals(mSelectUser.getCurrentLoginType())) {
                    // 游客登录
                    startGuestLogin();
                } else {
                    loginByOtherAccount();
                }

                return;
            }

            // Writes the token back with the current time in milliseconds before the network
            // check, so this account is stored as just used.
            MsLoginApiLogic.getInstance().saveTokenToDatabase(
                mSelectUser.getPlayerId(),
                1,
                mSelectUser.getAccessToken(),
                mSelectUser.getTokenType(),
                mSelectUser.getRefreshToken(),
                String.valueOf(TimeUtils.getNowMills()),
                mSelectUser.getPhone(),
                mSelectUser.getCurrentLoginType(),
                mSelectUser.getUserName()
            );

            mView.showLoadingBar();
            MSLog.i(TAG, "切换帐号 -> 登录用户：" + mSelectUser);
            MsLoginApiLogic.getInstance().tokenLogin(mSelectUser.getPlayerId(), mSelectUser.getAccessToken(), mSelectUser.getTokenType(), mSelectUser.getRefreshToken(), new MsAccountCallback() {
                @Override
                public void onSuccess(int code, String msg, Object object) {
                    mView.closeLoadingBar();
                    MSLog.i(TAG, "tokenLogin onSuccess ");
                    mView.selectAccountFinish();
                    mView.dismissSelf();
                }

                @Override
                public void onFailure(int code, String msg, Object object) {
                    mView.closeLoadingBar();
                    MSLog.i(TAG, "tokenLogin onFailure code:" + code + "  currentLoginType:" + selectUser.getCurrentLoginType());
                    boolean showErrorToast = true;
                    // The stored tokens are cleared only for the invalid-token code with a known
                    // login type. Any other failure, or a null type, only shows the server
                    // message.
                    if (code == CODE_TOKEN_INVALID && selectUser.getCurrentLoginType() != null) {
                        MsLoginApiLogic.getInstance().updateLocalTokenByPlayerId(selectUser.getPlayerId(), "", "", "");

                        String userName = null;
                        if ("Hphone".equals(selectUser.getCurrentLoginType()) || "Huser".equals(selectUser.getCurrentLoginType())) {
                            userName = selectUser.getUserName();
                            if ("Hphone".equals(selectUser.getCurrentLoginType())) {
                                userName = selectUser.getPhone();
                            }
                            MSLog.i(TAG, "startUserLogin userName:" + userName);
                            mView.usernameLogin(userName);
                            mView.dismissSelf();
                        } else if ("Hcode".equals(selectUser.getCurrentLoginType())) {
                            mView.phoneLogin(selectUser.getPhone());
                            mView.dismissSelf();
                        } else if ("Hdevice".equals(selectUser.getCurrentLoginType())) {
                            // 游客登录
                            showErrorToast = false;
                            // Guest login reports its own failures, so the token error toast is
                            // skipped on this path.
                            startGuestLogin();
                        } else {
                            loginByOtherAccount();
                        }
                    }

                    if (showErrorToast) {
                        mView.showToast(msg);
                    }
                }

            });
        }
    }

    public void startGuestLogin() {
        MsLoginApiLogic.getInstance().guestLogin(false, new MsAccountCallback() {
            @Override
            public void onSuccess(int code, String msg, Object data) {
                MSLog.i(TAG, "autoGuestLogin onSuccess ");
                mView.dismissSelf();
            }

            @Override
            public void onFailure(int code, String msg, Object data) {
                MSLog.i(TAG, "autoGuestLogin onFail code:" +code + " msg:" + msg);
                mView.showToast(msg);
            }

        });
    }

    @Override
    public void loginByOtherAccount() {
        mView.otherAccountLoginFinish();
        mView.dismissSelf();
    }

    @Override
    public void deleteAccount(String accountPlayerId) {
        MSLog.i(TAG, "deleteAccount: ");
        mView.showDeleteAccountConfirmDialog(accountPlayerId);
    }

    @Override
    public void deleteAccountConfirmed(String accountPlayerId) {
        MSLog.i(TAG, "deleteAccountConfirmed: ");
        // Only accounts in the visible list are removed from memory. Breaking right after the
        // removal keeps the for-each from going on over a list that has just changed. If the
        // reserve has users, its head fills the gap: with 10 visible and 3 in reserve, deleting
        // one leaves 10 visible and 2 in reserve.
        for (DatabaseUserBean user : mRecentUserList) {
            if (user.getPlayerId().equals(accountPlayerId)) {
                mRecentUserList.remove(user);
                mUserList.remove(user);
                if (!mLastUserList.isEmpty()) {
                    DatabaseUserBean newUser = mLastUserList.remove(0);
                    mRecentUserList.add(newUser);
                }
                break;
            }
        }
        printList("mRecentUserList", mRecentUserList);
        printList("mLastUserList", mLastUserList);

        // Deletes from the database whether or not the account was found in the visible list.
        MsLoginApiLogic.getInstance().deleteUserByPlayerId(accountPlayerId);
        // If no visible account is left, the screen gives way to other-account login and keeps no
        // selection.
        if (mRecentUserList != null && mRecentUserList.size() == 0) {
            loginByOtherAccount();
            return;
        }
        // 选中剩余最近账号中的第一个
        mSelectUser = mRecentUserList.get(0);

        mView.setSelectedAccount(mSelectUser);
        mView.refreshListData();
    }

    @Override
    public void tryToClose() {
        // Reports cancellation with code -13001 to the callback registered under "login" before
        // closing.
        OneTimeResultCallbackMap.get("login").onFinish(new PluginResultBean(-13001,"cancel",null));
        mView.dismissSelf();
    }

    @Override
    public boolean isPullDown() {
        return isPullDown;
    }

    @Override
    public void pullDown() {
        isPullDown = true;
        mView.setSelectedAccount(mSelectUser);
        mView.showAccountList(mRecentUserList);
        mView.setButtonVisibility(false);
    }

    @Override
    public void pullUp() {
        isPullDown = false;
        mView.setSelectedAccount(mSelectUser);
        mView.showAccountList(mRecentUserList);
        mView.setButtonVisibility(true);
    }

    @Override
    public void selectAccount(String accountPlayerId) {
        // Rebuilds the visible list in stored order first, so an earlier selection's reordering is
        // undone and only the new choice is moved to the top. This relies on mUserList, which
        // start sets.
        initRecentUserList();
        for (DatabaseUserBean user : mRecentUserList) {
            if (user.getPlayerId().equals(accountPlayerId)) {
                mSelectUser = user;
                mRecentUserList.remove(user);
                mRecentUserList.add(0, user);
                break;
            }
        }
        printList("mRecentUserList", mRecentUserList);
        // 显示最近账号列表时，执行 pullUp 方法，同时改变按钮状态
        pullUp();
        // 按钮状态已由 pullUp 改变，这里只需关闭弹窗
        mView.closePopupWindow();
    }

    /**
     * Must run before selectAccount and deleteAccountConfirmed, because both use mUserList.
     */
    @Override
    public void start() {
        mUserList = MsLoginApiLogic.getInstance().queryLocalDataAllUser();
        // The report value is the user count as a string; for example, 4 stored users send "4".
        userCountsReport(new NormalInfo("mssdk_login", "login_record", mUserList.size() + "", null));
        printList("mUserList", mUserList);
        initRecentUserList();
        printList("mRecentUserList", mRecentUserList);
        printList("mLastUserList", mLastUserList);

        if (!mRecentUserList.isEmpty()) {
            mSelectUser = mRecentUserList.get(0);
        }

        if (mSelectUser == null) {
            loginByOtherAccount();
        } else {
            mView.setSelectedAccount(mSelectUser);
            mView.showAccountList(mRecentUserList);
        }
    }

    public void initRecentUserList() {
        // Both lists are cleared first, so calling this again never adds duplicates. For example,
        // 13 users give 10 visible (indexes 0 to 9) and 3 in reserve; 7 users give 7 visible and
        // no reserve.
        mRecentUserList.clear();
        mLastUserList.clear();
        if (mUserList.size() > 10) {
            mRecentUserList.addAll(mUserList.subList(0, 10));
            mLastUserList.addAll(mUserList.subList(10, mUserList.size()));
        } else {
            mRecentUserList.addAll(mUserList);
        }
    }

    /**
     * Logs a header with the list size, then one line per entry. A null list logs nothing.
     */
    private void printList(String listName, ArrayList<DatabaseUserBean> list) {
        if (list == null) {
            return;
        }
        MSLog.i(TAG, "--------------------------------name: " + listName + " size:" + list.size());
        for (int i = 0; i < list.size(); i++) {
            MSLog.i(TAG, i + " " + list.get(i));
        }
    }

    @NormalReport
    private void userCountsReport(NormalInfo normalInfo) {
        try {
            // Builds the join point for this call, then passes the report aspect a closure holding
            // the presenter, the info and the join point. The closure's run only calls the empty
            // body, so the aspect's report does all the reporting.
            JoinPoint joinPoint = Factory.makeJP(userCountsReportStaticPart, this, this, normalInfo);
            NormalReportAspectJ aspect = NormalReportAspectJ.aspectOf();
            Object[] closureState = {this, normalInfo, joinPoint};
            aspect.report(new SwitchAccountPresenter$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the aspect is rethrown unchanged, checked ones included, without
            // being wrapped.
            throw rethrow(throwable);
        }
    }

    // 上报逻辑由切面完成，原方法体为空
    static final void userCountsReportBody(SwitchAccountPresenter presenter, NormalInfo normalInfo, JoinPoint joinPoint) {
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked generic cast lets a checked throwable leave without being declared. The
        // method never returns normally, and its RuntimeException return type only lets callers
        // write "throw rethrow(...)".
        throw (T) thrown;
    }
}

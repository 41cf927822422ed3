/*
 * Keeps the latest agreement bean per type in memory, records which version the user agreed to in
 * a shared-preferences file, and loads or saves agreement HTML text. Fetched beans come in through
 * setBean. saveAgreeStatus copies the in-memory bean's version into preferences, so the bean must
 * be set before the user agrees, or the placeholder "0.0" is stored. checkIsAgree compares that
 * stored version with the in-memory version to decide whether the agreement must be shown again.
 * HTML content is written in the background to a per-type file under the external files directory
 * and read back from there, with the bundled assets as the last source.
 */
package com.ms.sdk.plugin.protocol.data;

import android.content.Context;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.compiler.utils.TextUtils;
import com.ms.sdk.utils.FileIOUtils;
import com.ms.sdk.utils.ResourceUtils;
import com.ms.sdk.utils.SPUtils;
import com.ms.sdk.utils.ThreadUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class AgreementUtil {
    private static final String TAG = "protocol-AgreementUtil";
    /**
     * One cached bean per type, all static and shared across the process; each is replaced
     * whenever setBean receives a bean of that type.
     */
    private static AgreementBean UpgradePolicyBean;
    private static AgreementBean UserAgreementBean;
    private static AgreementBean PrivacyPolicyBean;
    private static AgreementBean ChildPrivatePolicyBean;

    public static void setBean(AgreementBean bean) {
        // A null bean is dropped without logging; a bean whose type matches none of the four ids
        // is only logged. A later bean of the same type replaces the earlier one.
        if (bean == null) {
            return;
        }
        if (bean.type == AgeementConst.AGREEMENT_TYPE_USER) {
            UserAgreementBean = bean;
        } else if (bean.type == AgeementConst.AGREEMENT_TYPE_PRIVATE) {
            PrivacyPolicyBean = bean;
        } else if (bean.type == AgeementConst.AGREEMENT_TYPE_CHILD_PRIVATE) {
            ChildPrivatePolicyBean = bean;
        } else if (bean.type == AgeementConst.AGREEMENT_TYPE_UPGRADE) {
            UpgradePolicyBean = bean;
        }
        MSLog.i(TAG, "setBean: " + bean.type);
    }

    public static AgreementBean getBean(int type) {
        AgreementBean agreementBean = null;
        // A cached bean is returned only when its version is non-empty, so a bean stored without a
        // version reads as absent; type 4 and unknown ids always yield null.
        if (type == AgeementConst.AGREEMENT_TYPE_USER && UserAgreementBean != null && !TextUtils.isEmpty(UserAgreementBean.getVersion())) {
            agreementBean = UserAgreementBean;
        } else if (type == AgeementConst.AGREEMENT_TYPE_PRIVATE && PrivacyPolicyBean != null && !TextUtils.isEmpty(PrivacyPolicyBean.getVersion())) {
            agreementBean = PrivacyPolicyBean;
        } else if (type == AgeementConst.AGREEMENT_TYPE_CHILD_PRIVATE && ChildPrivatePolicyBean != null && !TextUtils.isEmpty(ChildPrivatePolicyBean.getVersion())) {
            agreementBean = ChildPrivatePolicyBean;
        }
        MSLog.i(TAG, "getBean: " + agreementBean);
        return agreementBean;
    }

    /**
     * 用于升级服务协议, 最后一次保存服务协议的最新版本, 避免重复请求
     *
     * @param type 协议类型
     */
    public static void saveLatestVersion(int type) {
        MSLog.d(TAG, "saveAgreeStatus type: " + type);
        try {
            SPUtils spUtils = SPUtils.getInstance(AgeementConst.AGREEMENT_FILE_NAME);
            // Only the upgrade type is stored here and other types are ignored; ProtocolEngine
            // later sends this value as the version parameter of the upgrade request.
            if (type == AgeementConst.AGREEMENT_TYPE_UPGRADE) {
                if (UpgradePolicyBean != null && !TextUtils.isEmpty(UpgradePolicyBean.getVersion())) {
                    spUtils.put(AgeementConst.UPGRADE_AGREEMENT_LATEST_VERSION_VALUE, UpgradePolicyBean.getVersion());
                } else {
                    // Without a versioned upgrade bean, the placeholder "0.0" is written instead.
                    spUtils.put(AgeementConst.UPGRADE_AGREEMENT_LATEST_VERSION_VALUE, "0.0");
                }
            }
        } catch (Exception e) {
            // Preference errors are only logged, and the caller is not told.
            MSLog.i(TAG, "saveAgreeStatus e: " + e.getMessage());
        }
    }

    /**
     * 用于记录同意
     *
     * @param type
     * @param isAgree
     */
    public static void saveAgreeStatus(int type, boolean isAgree) {
        MSLog.d(TAG, "saveAgreeStatus type: " + type + "  isAgree: " + isAgree);
        try {
            SPUtils spUtils = SPUtils.getInstance(AgeementConst.AGREEMENT_FILE_NAME);
            // 1用户 2隐私
            if (type == AgeementConst.AGREEMENT_TYPE_USER) {
                // Agreeing stores the version of the bean currently cached for this type, so
                // setBean must already have run for a real version to be recorded.
                if (isAgree) {
                    if (UserAgreementBean != null && !TextUtils.isEmpty(UserAgreementBean.getVersion())) {
                        spUtils.put(AgeementConst.USER_AGREEMENT_VERSION_VALUE, UserAgreementBean.getVersion());
                    } else {
                        // With no versioned bean, the placeholder "0.0" is stored. It differs from
                        // "0", so hasCheckAgree treats it as agreed, while checkIsAgree reports
                        // NEW once a bean with a positive version is cached.
                        spUtils.put(AgeementConst.USER_AGREEMENT_VERSION_VALUE, "0.0");
                    }
                } else {
                    //不同意移除历史版本记录
                    spUtils.remove(AgeementConst.USER_AGREEMENT_VERSION_VALUE);
                }
            } else if (type == AgeementConst.AGREEMENT_TYPE_PRIVATE) {
                if (isAgree) {
                    if (PrivacyPolicyBean != null && !TextUtils.isEmpty(PrivacyPolicyBean.getVersion())) {
                        spUtils.put(AgeementConst.PRIVATE_AGREEMENT_VERSION_VALUE, PrivacyPolicyBean.getVersion());
                    } else {
                        spUtils.put(AgeementConst.PRIVATE_AGREEMENT_VERSION_VALUE, "0.0");
                    }
                } else {
                    //不同意移除历史版本记录
                    spUtils.remove(AgeementConst.PRIVATE_AGREEMENT_VERSION_VALUE);
                }
            } else if (type == AgeementConst.AGREEMENT_TYPE_CHILD_PRIVATE) {
                if (isAgree) {
                    if (ChildPrivatePolicyBean != null && !TextUtils.isEmpty(ChildPrivatePolicyBean.getVersion())) {
                        spUtils.put(AgeementConst.CHILD_PRIVATE_AGREEMENT_VERSION_VALUE, ChildPrivatePolicyBean.getVersion());
                    } else {
                        spUtils.put(AgeementConst.CHILD_PRIVATE_AGREEMENT_VERSION_VALUE, "0.0");
                    }
                } else {
                    //不同意移除历史版本记录
                    spUtils.remove(AgeementConst.CHILD_PRIVATE_AGREEMENT_VERSION_VALUE);
                }
            }
        } catch (Exception e) {
            MSLog.i(TAG, "saveAgreeStatus e: " + e.getMessage());
        }
    }

    /**
     * 检查协议是否需要重新签署
     *
     * @param type
     * @return
     */
    public static int checkIsAgree(int type) {
        try {
            SPUtils spUtils = SPUtils.getInstance(AgeementConst.AGREEMENT_FILE_NAME);
            if (type == AgeementConst.AGREEMENT_TYPE_USER) {
                //或者已经同意的版本号
                String agreeVersion = spUtils.getString(AgeementConst.USER_AGREEMENT_VERSION_VALUE, "0");
                // The default "0" means nothing was agreed, or consent was withdrawn and the key
                // removed, which gives NO (-2).
                if ("0".equals(agreeVersion)) {
                    MSLog.i(TAG, "checkIsAgree first" + ", agreeVersion: " + agreeVersion + "  ");
                    return AgeementConst.AGREEMENT_STATUS_NO;
                } else {
                    // An agreed version is stored but no versioned bean is in memory, so there is
                    // nothing to compare and the agreement counts as accepted.
                    if (UserAgreementBean == null || TextUtils.isEmpty(UserAgreementBean.getVersion())) {
                        MSLog.i(TAG, "checkIsAgree userAgreement is null");
                        return AgeementConst.AGREEMENT_STATUS_YES;
                    }
                    MSLog.i(TAG, "checkIsAgree" + ", agreeVersion: " + agreeVersion + "  new:" + UserAgreementBean.getVersion());

                    // Versions are parsed as floats. For example, agreed "1.0" against cached
                    // "1.1" gives 1.0 >= 1.1 false, so NEW (-1) is returned and the agreement is
                    // shown again; agreed "1.1" against "1.1" gives YES (1).
                    boolean needUpdate = Float.valueOf(agreeVersion) >= Float.valueOf(UserAgreementBean.getVersion());
                    return needUpdate ? AgeementConst.AGREEMENT_STATUS_YES : AgeementConst.AGREEMENT_STATUS_NEW;
                }
            } else if (type == AgeementConst.AGREEMENT_TYPE_PRIVATE) {
                String agreeVersion = spUtils.getString(AgeementConst.PRIVATE_AGREEMENT_VERSION_VALUE, "0");
                if ("0".equals(agreeVersion)) {
                    MSLog.i(TAG, "checkIsAgree first" + ", privacy agreeVersion: " + agreeVersion + "  ");
                    return AgeementConst.AGREEMENT_STATUS_NO;
                } else {
                    if (PrivacyPolicyBean == null || TextUtils.isEmpty(PrivacyPolicyBean.getVersion())) {
                        MSLog.i(TAG, "checkIsAgree privacy is null");
                        return AgeementConst.AGREEMENT_STATUS_YES;
                    }
                    MSLog.i(TAG
                            , "checkIsAgree" + ", privacy agreeVersion: " + agreeVersion + "  new:" + PrivacyPolicyBean.getVersion());
                    // Same float comparison as the user branch.
                    boolean needUpdate = Float.valueOf(agreeVersion) >= Float.valueOf(PrivacyPolicyBean.getVersion());
                    return needUpdate ? AgeementConst.AGREEMENT_STATUS_YES : AgeementConst.AGREEMENT_STATUS_NEW;
                }
            } else if (type == AgeementConst.AGREEMENT_TYPE_CHILD_PRIVATE) {
                String agreeVersion = spUtils.getString(AgeementConst.CHILD_PRIVATE_AGREEMENT_VERSION_VALUE, "0");
                if ("0".equals(agreeVersion)) {
                    MSLog.i(TAG, "checkIsAgree first" + ", child private agreeVersion: " + agreeVersion + "  ");
                    return AgeementConst.AGREEMENT_STATUS_NO;
                } else {
                    if (ChildPrivatePolicyBean == null || TextUtils.isEmpty(ChildPrivatePolicyBean.getVersion())) {
                        MSLog.i(TAG, "checkIsAgree child private is null");
                        return AgeementConst.AGREEMENT_STATUS_YES;
                    }
                    MSLog.i(TAG, "checkIsAgree" + ", child private agreeVersion: " + agreeVersion + "  new:" + ChildPrivatePolicyBean.getVersion());
                    boolean needUpdate = Float.valueOf(agreeVersion) >= Float.valueOf(ChildPrivatePolicyBean.getVersion());
                    return needUpdate ? AgeementConst.AGREEMENT_STATUS_YES : AgeementConst.AGREEMENT_STATUS_NEW;
                }
            }
        } catch (Exception e) {
            // A non-numeric version makes Float.valueOf throw NumberFormatException, which is
            // caught here and falls through to YES.
            MSLog.i(TAG, "checkIsAgree e: " + e.getMessage());
        }
        // Also reached for type 4 and unknown ids, which are reported as agreed.
        MSLog.i(TAG, "checkIsAgree false: " + type);
        return AgeementConst.AGREEMENT_STATUS_YES;// 异常return已经同意  不弹窗
    }

    public static boolean hasCheckAgree(int type) {
        // Reports only whether some agreed version is stored, without comparing it to the cached
        // bean. Because the result starts as true, unknown ids, type 4 and preference errors all
        // return true.
        boolean hasCheck = true;
        try {
            SPUtils spUtils = SPUtils.getInstance(AgeementConst.AGREEMENT_FILE_NAME);
            if (type == AgeementConst.AGREEMENT_TYPE_USER) {
                //或者已经同意的版本号
                String agreeVersion = spUtils.getString(AgeementConst.USER_AGREEMENT_VERSION_VALUE, "0");
                // An empty string or the default "0" means no record; the placeholder "0.0" counts
                // as agreed.
                if (TextUtils.isEmpty(agreeVersion) || "0".equals(agreeVersion)) {
                    hasCheck = false;
                }
            } else if (type == AgeementConst.AGREEMENT_TYPE_PRIVATE) {
                //或者已经同意的版本号
                String agreeVersion = spUtils.getString(AgeementConst.PRIVATE_AGREEMENT_VERSION_VALUE, "0");
                if (TextUtils.isEmpty(agreeVersion) || "0".equals(agreeVersion)) {
                    hasCheck = false;
                }
            } else if (type == AgeementConst.AGREEMENT_TYPE_CHILD_PRIVATE) {
                //或者已经同意的版本号
                String agreeVersion = spUtils.getString(AgeementConst.CHILD_PRIVATE_AGREEMENT_VERSION_VALUE, "0");
                if (TextUtils.isEmpty(agreeVersion) || "0".equals(agreeVersion)) {
                    hasCheck = false;
                }
            }
        } catch (Exception e) {
            MSLog.i(TAG, "hasCheckAgree e: " + e.getMessage());
        }
        return hasCheck;
    }

    /**
     * 保存html
     *
     * @param agreementBean
     */
    public static void saveAgreeAsHtml(Context context, final AgreementBean agreementBean) {
        MSLog.i(TAG, "saveAgreeHtml ");
        // Beans without content are skipped. The write is submitted to ThreadUtils' single pool,
        // so this method returns before the file is written.
        if (agreementBean != null && !TextUtils.isEmpty(agreementBean.getContent())) {
            ThreadUtils.getSinglePool().submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        FileOutputStream outputStream = null;
                        OutputStreamWriter outWrite = null;
                        String fileName = null;
                        if (agreementBean.type == AgeementConst.AGREEMENT_TYPE_USER) {
                            fileName = AgeementConst.USER_AGREEMENT_HTML_NAME;
                        } else if (agreementBean.type == AgeementConst.AGREEMENT_TYPE_PRIVATE) {
                            fileName = AgeementConst.PRIVATE_AGREEMENT_HTML_NAME;
                        } else if (agreementBean.type == AgeementConst.AGREEMENT_TYPE_CHILD_PRIVATE) {
                            fileName = AgeementConst.CHILD_PRIVATE_AGREEMENT_HTML_NAME;
                        } else if (agreementBean.type == AgeementConst.AGREEMENT_TYPE_UPGRADE) {
                            fileName = AgeementConst.UPGRADE_AGREEMENT_HTML_NAME;
                        }
                        // Each type gets one file in the "html" subfolder of the app's external
                        // files directory; for example, type 2 goes to html/privateAgreement.html.
                        // If getExternalFilesDir returns null, the resulting exception is caught
                        // by the outer try.
                        String path = context.getExternalFilesDir(AgeementConst.HTML_PARENT_PATH).getPath();
                        File file = new File(path + File.separator + fileName);
                        if (!file.getParentFile().exists()) {
                            file.getParentFile().mkdirs();
                        }
                        try {
                            if (!file.exists()) {
                                file.createNewFile();
                            }

                            // Append is false, so the file is truncated and each save fully
                            // replaces the previous content.
                            outputStream = new FileOutputStream(file, false);
                            outWrite = new OutputStreamWriter(outputStream, "utf-8");
                            outWrite.write(agreementBean.getContent());
                            MSLog.i(TAG, "saveAgreeHtml success " + fileName);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            if (outWrite != null) {
                                try {
                                    // Closing the OutputStreamWriter flushes its UTF-8 encoder and
                                    // also closes the underlying FileOutputStream.
                                    outWrite.flush();
                                    outWrite.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Reads back the file that saveAgreeAsHtml wrote for the type, as UTF-8.
     */
    public static String getAgreeFromHtml(Context context, int type) {
        MSLog.i(TAG, "getAgreeHtml ");
        String fileName = null;
        if (type == AgeementConst.AGREEMENT_TYPE_USER) {
            fileName = AgeementConst.USER_AGREEMENT_HTML_NAME;
        } else if (type == AgeementConst.AGREEMENT_TYPE_PRIVATE) {
            fileName = AgeementConst.PRIVATE_AGREEMENT_HTML_NAME;
        } else if (type == AgeementConst.AGREEMENT_TYPE_CHILD_PRIVATE) {
            fileName = AgeementConst.CHILD_PRIVATE_AGREEMENT_HTML_NAME;
        } else if (type == AgeementConst.AGREEMENT_TYPE_UPGRADE) {
            fileName = AgeementConst.UPGRADE_AGREEMENT_HTML_NAME;
        }

        String path = null;
        File filesDir = context.getExternalFilesDir(AgeementConst.HTML_PARENT_PATH);
        // getExternalFilesDir returns null when external storage is unavailable; an empty string
        // is returned then, which ProtocolEngine treats as no saved copy.
        if (filesDir == null) {
            return "";
        }
        path = filesDir.getPath();
        File file = new File(path + File.separator + fileName);
        return FileIOUtils.readFile2String(file, "utf-8");
    }

    /**
     * Reads the same per-type file name from the app's assets; ProtocolEngine uses this as the
     * last fallback when neither the network nor the saved HTML gives content.
     */
    public static String getAgreeFromLocal(Context context, int type) {
        MSLog.i(TAG, "getAgreeFromLocal ");
        String fileName = null;
        if (type == AgeementConst.AGREEMENT_TYPE_USER) {
            fileName = AgeementConst.USER_AGREEMENT_HTML_NAME;
        } else if (type == AgeementConst.AGREEMENT_TYPE_PRIVATE) {
            fileName = AgeementConst.PRIVATE_AGREEMENT_HTML_NAME;
        } else if (type == AgeementConst.AGREEMENT_TYPE_CHILD_PRIVATE) {
            fileName = AgeementConst.CHILD_PRIVATE_AGREEMENT_HTML_NAME;
        } else if (type == AgeementConst.AGREEMENT_TYPE_UPGRADE) {
            fileName = AgeementConst.UPGRADE_AGREEMENT_HTML_NAME;
        }
        return ResourceUtils.readAssets2String(context, fileName, "utf-8");
    }

}

/*
 * Shared keys and codes for the agreement flow: the preferences file and the keys that hold agreed
 * versions, the HTML file names saved under the external files directory, the agreement type ids,
 * and the status codes returned by the agreement check.
 */
package com.ms.sdk.plugin.protocol.data;

public class AgeementConst {

    public static final String AGREEMENT_FILE_NAME = "agreement_file_name";

    public static final String USER_AGREEMENT_VERSION_VALUE = "user_agreement_version_value";//记录同意版本号
    public static final String PRIVATE_AGREEMENT_VERSION_VALUE = "private_agreement_version_value";//记录同意版本号
    public static final String CHILD_PRIVATE_AGREEMENT_VERSION_VALUE = "child_private_agreement_version_value";//记录同意版本号

    public static final String UPGRADE_AGREEMENT_LATEST_VERSION_VALUE = "upgrade_agreement_latest_version_value";//升级服务条码传递

    public static final String HTML_PARENT_PATH = "html"; // hatml 父路劲
    public static final String USER_AGREEMENT_HTML_NAME = "userAgreement.html";
    public static final String PRIVATE_AGREEMENT_HTML_NAME = "privateAgreement.html";
    public static final String CHILD_PRIVATE_AGREEMENT_HTML_NAME = "childPrivateAgreement.html";
    public static final String UPGRADE_AGREEMENT_HTML_NAME = "upgradeAgreement.html";

    /**
     * Type ids that route beans, preference keys and file names; type 4 has no agreed-version key
     * and is not handled by the agreement checks.
     */
    public static final int AGREEMENT_TYPE_USER = 1;
    public static final int AGREEMENT_TYPE_PRIVATE = 2;
    public static final int AGREEMENT_TYPE_CHILD_PRIVATE = 3;
    public static final int AGREEMENT_TYPE_UPGRADE = 4;

    /**
     * 比本地版本新
     */
    public static final int AGREEMENT_STATUS_NEW = -1;
    /**
     * -2 means no agreed version is stored; -1, above, means a newer version than the agreed one
     * exists.
     */
    public static final int AGREEMENT_STATUS_NO = -2;//未同意
    public static final int AGREEMENT_STATUS_YES = 1;//已同意
}

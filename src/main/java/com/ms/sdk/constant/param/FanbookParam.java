/*
 * Declares string key names for FanbookParam: server, web URL, channel and invite values, platform
 * club fields and list, extension info, API URLs and access token entries, a sync API url/type
 * pair, and share fields. There are no methods or state, and the share group repeats two literals
 * from the club group.
 */
package com.ms.sdk.constant.param;

public class FanbookParam {
    public static final String KEY_FANBOOK_SERVER_ID = "serverId";
    public static final String KEY_FANBOOK_WEB_URL = "webUrl";
    public static final String KEY_FANBOOK_CHANNEL_ID = "channelId";
    public static final String KEY_FANBOOK_INVITE_CODE = "inviteCode";
    /**
     * The club id key is "guildId", not "clubId", so the literal, not the constant name, is what
     * appears in the data.
     */
    public static final String KEY_FANBOOK_CLUB_ID = "guildId";
    public static final String KEY_FANBOOK_PLATFORM_TYPE = "platformType";
    public static final String KEY_FANBOOK_PLATFORM_CLUB_ID = "platformClubId";
    public static final String KEY_FANBOOK_PLATFORM_CLUB_NAME = "platformClubName";
    public static final String KEY_FANBOOK_PLATFORM_CLUB_URL_LINK = "platformClubUrlLink";
    public static final String KEY_FANBOOK_PLATFORM_CLUB_LIST = "platformClubList";

    public static final String KEY_FANBOOK_PLATFORM_CLUB_EXT_INFO = "extInfo";

    public static final String KEY_FANBOOK_API_URLS = "apiUrls";
    public static final String KEY_FANBOOK_GAME_ACCESS_TOKEN = "gameAccessToken";
    public static final String KEY_FANBOOK_GAME_ACCESS_TOKEN_VERIFY_URL = "gameAccessTokenVerifyUrl";

    /**
     * These keys are the generic "url" and "type"; "url" equals QuestionnaireParam.KEY_URL.
     */
    public static final String KEY_FANBOOK_SYNC_API_URL = "url";
    public static final String KEY_FANBOOK_SYNC_API_TYPE = "type";

    public static final String KEY_FANBOOK_SHARE_LINK = "link";
    public static final String KEY_FANBOOK_SHARE_IMAGE = "image";
    public static final String KEY_FANBOOK_SHARE_DESC = "desc";
    /**
     * These repeat the literals of KEY_FANBOOK_CLUB_ID and KEY_FANBOOK_INVITE_CODE, so share and
     * club values placed in one map overwrite each other.
     */
    public static final String KEY_FANBOOK_SHARE_CLUB_ID = "guildId";
    public static final String KEY_FANBOOK_SHARE_INVITE_CODE = "inviteCode";
}

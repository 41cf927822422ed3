/*
 * Moves accounts found in the channel SQLite store into the local account store, removing each one
 * from the channel store after it is copied. migrateChannelAccount returns at once when the
 * channel store reports no users. Otherwise it saves every queried user's tokens through
 * LocalDataImpl, saves the attached login result when there is one, and then deletes that player
 * id from the channel store.
 */
package com.ms.sdk.plugin.login.ledou.fuction;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.plugin.login.ledou.bean.ChannelDBUserBean;
import com.ms.sdk.plugin.login.ledou.data.ILocalData;
import com.ms.sdk.plugin.login.ledou.data.channel.ChannelSQLiteData;
import com.ms.sdk.plugin.login.ledou.data.local.LocalDataImpl;

import java.util.ArrayList;

public class ChannelUserMigrationLogic {

    private final String TAG = "channel-ChannelUserMigrationLogic";

    private static final ChannelUserMigrationLogic ourInstance = new ChannelUserMigrationLogic();

    public static ChannelUserMigrationLogic getInstance() {
        return ourInstance;
    }

    private ChannelUserMigrationLogic() {
    }

    public void migrateChannelAccount() {

        // The early exit skips both the query and the creation of LocalDataImpl when there is
        // nothing to migrate.
        if (!ChannelSQLiteData.getInstance().checkChannelUserIsExist()) {
            return;
        }

        MSLog.d(TAG, "start migrate channel accounts");

        ArrayList<ChannelDBUserBean> users = ChannelSQLiteData.getInstance().queryAllUser();
        ILocalData localData = new LocalDataImpl();
        for (ChannelDBUserBean bean : users) {

            MSLog.d(TAG, "channel user:" + bean.toString());

            // Without user info, the phone, login type and user name are saved as empty strings.
            String phone = bean.getUserInfo() == null ? "" : bean.getUserInfo().getPhone();
            String currentLoginType = bean.getUserInfo() == null ? "" : bean.getUserInfo().getCurrentLoginType();
            String userName = bean.getUserInfo() == null ? "" : bean.getUserInfo().getPlayer().getUserName();

            // Every migrated user gets the literal 1 in the second slot, the same value
            // RefreshUserInfo$1 passes when it saves tokens.
            localData.saveTokenToDatabase(bean.getPlayerId(),
                    1,
                    bean.getAccessToken(),
                    bean.getTokenType(),
                    bean.getRefreshToken(),
                    bean.getLastLoginTime(),
                    phone,
                    currentLoginType,
                    userName);

            // The full login result is stored only when it exists, but the channel row is deleted
            // either way, so a user without info keeps only its token row locally.
            if (bean.getUserInfo() != null) {
                localData.saveMsLoginResultBean(bean.getUserInfo());
            }

            // delete user by player id
            ChannelSQLiteData.getInstance().deleteUserByPlayerId(bean.getPlayerId());
        }

    }
}

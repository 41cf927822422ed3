/*
 * Holds the login result of the second verification step. It has nested player, account, session
 * and game parts plus top-level contact and identity strings. The top level has only getters, and
 * the only setters in the whole tree are PlayerBean's playerId, loginType and playerFlag. Because
 * the whole tree is written with Java serialization, every nested class implements Serializable as
 * well.
 */
package com.ms.sdk.plugin.login.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * 二次验证 (getAccountDetailAndSessionInfo) 返回的登录结果: 玩家、账号、会话、游戏信息。
 * 以 Java 序列化存入 login_info 表, 所以各层都可序列化
 */
public class MsLoginResultBean implements Serializable {

    private PlayerBean player;
    private AccountBean account;
    private SessionBean session;
    private GameBean game;
    /**
     * The top level, PlayerBean and AccountBean each keep their own phone field; nothing in this
     * class keeps the three equal, so read the one the caller means.
     */
    private String phone;
    private String nickName;
    private String realName;
    private String idCard;
    // 本次登录方式: Hcode 手机验证码, Hphone/Huser 手机号/用户名加密码, Hdevice 游客
    private String currentLoginType;

    public PlayerBean getPlayer() {
        return player;
    }

    public AccountBean getAccount() {
        return account;
    }

    public SessionBean getSession() {
        return session;
    }

    public GameBean getGame() {
        return game;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRealName() {
        return realName;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getCurrentLoginType() {
        return currentLoginType;
    }

    /**
     * Player part of the result; playerId, loginType and playerFlag are the only fields in the
     * whole bean with setters, so only these can be adjusted after the result is received.
     */
    public static class PlayerBean implements Serializable {
        private String playerId;
        private String pi;
        private int realNameFlag;
        private int isNewComer;
        private int minors;
        private String image;
        private String nickname;
        private long loginTime;
        private int age;
        /**
         * This openId is a separate field from SessionBean's openId, and nothing here ties the two
         * together.
         */
        private String openId;
        private String unionid;
        /**
         * extend is serialized with the rest of the bean, so the map and every value in it must be
         * serializable, or writing the bean fails with NotSerializableException.
         */
        private Map<String, Object> extend;
        private String oldDeviceId;
        private String userName;
        private String loginType;
        private int playerFlag;
        private String phone;

        public String getPlayerId() {
            return playerId;
        }

        public void setPlayerId(String playerId) {
            this.playerId = playerId;
        }

        public String getPi() {
            return pi;
        }

        public int getRealNameFlag() {
            return realNameFlag;
        }

        public int getIsNewComer() {
            return isNewComer;
        }

        public int getMinors() {
            return minors;
        }

        public String getImage() {
            return image;
        }

        public String getNickname() {
            return nickname;
        }

        public long getLoginTime() {
            return loginTime;
        }

        public int getAge() {
            return age;
        }

        public String getOpenId() {
            return openId;
        }

        public String getUnionid() {
            return unionid;
        }

        public Map<String, Object> getExtend() {
            return extend;
        }

        public String getOldDeviceId() {
            return oldDeviceId;
        }

        public String getUserName() {
            return userName;
        }

        public String getLoginType() {
            return loginType;
        }

        public void setLoginType(String loginType) {
            this.loginType = loginType;
        }

        public int getPlayerFlag() {
            return playerFlag;
        }

        public void setPlayerFlag(int playerFlag) {
            this.playerFlag = playerFlag;
        }

        public String getPhone() {
            return phone;
        }
    }

    /**
     * Account part; hasPassword and isVisitor are int flags rather than booleans, so an unfilled
     * flag reads as 0.
     */
    public static class AccountBean implements Serializable {
        private String userId;
        private int hasPassword;
        private int isVisitor;
        private String phone;

        public String getUserId() {
            return userId;
        }

        public int getHasPassword() {
            return hasPassword;
        }

        public int getIsVisitor() {
            return isVisitor;
        }

        public String getPhone() {
            return phone;
        }
    }

    /**
     * Session part carrying the openId and sessionId of this login.
     */
    public static class SessionBean implements Serializable {
        private String openId;
        private String sessionId;

        public String getOpenId() {
            return openId;
        }

        public String getSessionId() {
            return sessionId;
        }
    }

    /**
     * Game part holding only the game id, kept as a string.
     */
    public static class GameBean implements Serializable {
        private String id;

        public String getId() {
            return id;
        }
    }
}

package com.ms.sdk.plugin.login.ledou.data;

import com.ms.sdk.plugin.login.bean.MsLoginResultBean;
import com.ms.sdk.plugin.login.ledou.bean.DatabaseUserBean;

import java.util.ArrayList;

/**
 * 本地数据接口
 */
public interface ILocalData {
    /**
     * 清除缓存数据
     */
    void clearToken();
    /**
     * 将访问令牌保存到内存
     * @param accessToken  访问令牌（登录令牌，用来请求接口时的身份验证，注意要累加上 tokenType）
     * @param tokenType    令牌类型
     * @param refreshToken 刷新令牌（用来刷新登录令牌 accessToken，登录令牌过期后刷新新的）
     */
    void saveTokenToMemory(String accessToken,String tokenType,String refreshToken);
    /**
     * 更新playerId对应的内存数据
     * @param playerId     用户id
     * @param accessToken  访问令牌（登录令牌，用来请求接口时的身份验证，注意要累加上 tokenType）
     * @param tokenType    令牌类型
     * @param refreshToken 刷新令牌（用来刷新登录令牌 accessToken，登录令牌过期后刷新新的）
     */
    void updateLocalTokenByPlayerId(String playerId, String accessToken,String tokenType,String refreshToken);
    /**
     * 将访问令牌保存到数据库
     * @param playerId     用户id
     * @param expiresIn    令牌超时时间
     * @param accessToken  访问令牌（登录令牌，用来请求接口时的身份验证，注意要累加上 tokenType）
     * @param tokenType    令牌类型
     * @param refreshToken 刷新令牌（用来刷新登录令牌 accessToken，登录令牌过期后刷新新的）
     * @param lastLoginTime 最后一次登录的时间
     * @param account      账号
     * @param phone        手机号
     * @param loginInfo    用户登录数据
     */
    void saveTokenToDatabase(String playerId, int expiresIn, String accessToken, String tokenType, String refreshToken, String lastLoginTime,
                             String account, String phone, String loginInfo);
    /**
     * 从数据库读取最后一次登录的数据
     */
    DatabaseUserBean queryRecentUser();
    /**
     * 从数据库读取所有用户数据
     */
    ArrayList<DatabaseUserBean> queryAllUser();
    /**
     * 根据id从数据库查询用户信息
     * @param playerId    用户id
     */
    DatabaseUserBean queryUserByPlayerId(String playerId);

    /**
     * 根据手机号码删除数据库用户
     * @param phone    手机号码
     */
    void deleteUserByPhone(String phone);

    /**
     * 根据id删除数据库用户
     * @param playerId    用户id
     */
    void deleteUserByPlayerId(String playerId);

    /**
     * 根据 手机号码 和 userId 删除数据库用户
     * @param phone    手机号码
     * @param playerId    用户id
     */
    void deleteUserByPhoneAndPlayerId(String phone,String playerId);
    /**
     * 将自定义的数据保存到缓存
     * @param key 键。用来标识数据唯一性
     * @param obj 值。自定义的值
     */
    void saveObjectToCache(String key, Object obj);
    /**
     * 从内存缓存中获取自定义的数据
     * @param key 键。用来标识数据唯一性
     */
    String getCacheString(String key);
    /**
     * 获得访问令牌
     */
    String getAccessToken();
    /**
     * 获得刷新令牌
     */
    String getRefreshToken();
    /**
     * 获得令牌类型
     */
    String getTokenType();
    /**
     * 取消自动登录
     */
    void cancelAutoLogin();
    /**
     * 获取用户信息
     */
    MsLoginResultBean getMsLoginResultBean();
    /**
     * 持久化存储用户信息
     * @param msLoginResultBean
     */
    void saveMsLoginResultBean(MsLoginResultBean msLoginResultBean);
    /**
     * 清除用户信息
     */
    void clearMsLoginResultBean();
}

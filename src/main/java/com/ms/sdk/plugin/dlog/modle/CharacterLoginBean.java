/*
 * Login log record with no fields of its own: it carries only the inherited log type, client time
 * and extension map.
 */
package com.ms.sdk.plugin.dlog.modle;

/**
 * 角色登录流水表
 */
public class CharacterLoginBean extends DlogBean {


    public CharacterLoginBean(String log_type) {
        super(log_type);
    }


}

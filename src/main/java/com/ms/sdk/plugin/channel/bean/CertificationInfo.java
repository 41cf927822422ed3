/*
 * Serializable holder of a user's certification fields; age starts at -1 until something assigns
 * it.
 */
package com.ms.sdk.plugin.channel.bean;

import java.io.Serializable;

public class CertificationInfo implements Serializable {

    public String loginType;
    public String pi;
    public int minors;
    public int realNameFlag;
    public int age = -1;

    public CertificationInfo() {
    }

}

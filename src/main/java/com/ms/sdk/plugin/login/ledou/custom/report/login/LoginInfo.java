/*
 * Pairs a login method tag with the millisecond time its login request was made.
 */
package com.ms.sdk.plugin.login.ledou.custom.report.login;

public class LoginInfo {

  public String loginType;

  public long loginTime;

  public LoginInfo(String loginType, long loginTime) {
    this.loginType = loginType;
    this.loginTime = loginTime;
  }
}

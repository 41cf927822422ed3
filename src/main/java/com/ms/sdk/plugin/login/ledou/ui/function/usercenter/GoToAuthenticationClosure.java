/*
 * AspectJ around closure that unpacks the dialog and join point from its state array, runs
 * goToAuthenticationBody, and returns null.
 */
package com.ms.sdk.plugin.login.ledou.ui.function.usercenter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GoToAuthenticationClosure extends AroundClosure { 
  public GoToAuthenticationClosure(Object[] args) { 
    super(args); 
  } 
  public Object run(Object[] args) { 
    Object[] state = (Object[])this.state; 
    UserCenterDialog.goToAuthenticationBody((UserCenterDialog)state[ 0  ],(JoinPoint)state[ 1  ]);
    return null; 
  } 
}

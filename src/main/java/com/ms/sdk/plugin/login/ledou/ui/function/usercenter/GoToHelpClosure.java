/*
 * AspectJ around closure that unpacks the dialog and join point from its state array, runs
 * goToHelpBody, and returns null.
 */
package com.ms.sdk.plugin.login.ledou.ui.function.usercenter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GoToHelpClosure extends AroundClosure { 
  public GoToHelpClosure(Object[] args) { 
    super(args); 
  } 
  public Object run(Object[] args) { 
    Object[] state = (Object[])this.state; 
    UserCenterDialog.goToHelpBody((UserCenterDialog)state[ 0  ],(JoinPoint)state[ 1  ]);
    return null; 
  } 
}

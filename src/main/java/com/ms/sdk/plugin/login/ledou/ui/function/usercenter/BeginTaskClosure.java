/*
 * AspectJ around closure that unpacks the dialog, task and join point from its state array, runs
 * UserCenterDialog.beginTaskBody, and always returns null.
 */
package com.ms.sdk.plugin.login.ledou.ui.function.usercenter;

import com.ms.sdk.plugin.login.ledou.base.NormalTask;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BeginTaskClosure extends AroundClosure { 
  public BeginTaskClosure(Object[] args) { 
    super(args); 
  } 
  public Object run(Object[] args) { 
    Object[] state = (Object[])this.state; 
    UserCenterDialog.beginTaskBody((UserCenterDialog)state[ 0  ],(NormalTask)state[ 1  ],(JoinPoint)state[ 2  ]);
    return null; 
  } 
}

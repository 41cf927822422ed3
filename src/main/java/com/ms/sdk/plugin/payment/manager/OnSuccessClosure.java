/*
 * Closure handed to the report aspect for onSuccess. It unpacks the state array by index and casts
 * the fourth slot to AllProduct, so an array in a different order or with different types fails
 * with ClassCastException.
 */
package com.ms.sdk.plugin.payment.manager;

import com.ms.sdk.plugin.payment.bean.AllProduct;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class OnSuccessClosure extends AroundClosure {
    public OnSuccessClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ProductManagerCallback.onSuccessBody((ProductManagerCallback)state[0], Conversions.intValue(state[1]), (String)state[2], (AllProduct)state[3], (JoinPoint)state[4]);
        return null;
    }
}

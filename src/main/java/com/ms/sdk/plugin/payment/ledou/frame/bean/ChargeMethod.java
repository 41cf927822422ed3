/*
 * Holds one payment option in the payment list: its display name, identifier and the isSelcet flag
 * the list toggles. Two options count as equal when their payIdentify strings match, which lets
 * the list find a stored identifier with contains.
 */
package com.ms.sdk.plugin.payment.ledou.frame.bean;

import com.ms.sdk.plugin.payment.ledou.utilities.internal.ProguardObject;

import java.util.Arrays;

public class ChargeMethod extends ProguardObject {

    public int id;
    public String name;
    public String payIdentify;
    public String recommend;
    public String discount;
    public int sequence;
    public boolean isClose;
    public boolean isSelcet;

    public ChargeMethod() {
    }

    @Override
    public String toString() {
        return name + "|" + payIdentify + "|" + discount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ChargeMethod that = (ChargeMethod) o;
        return payIdentify.equals(that.payIdentify);
    }

    @Override
    public int hashCode() {
        // Hashes only payIdentify, to match equals.
        return Arrays.hashCode(new Object[]{payIdentify});
    }
}

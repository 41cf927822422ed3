/*
 * Order query reply made of a timestamp plus one OrderQuery per order.
 */
package com.ms.sdk.plugin.payment.model;

import java.math.BigInteger;
import java.util.List;

public class OrderQueryResult {
    public BigInteger timeStamp;   // 时间戳
    public List<OrderQuery> response;
}

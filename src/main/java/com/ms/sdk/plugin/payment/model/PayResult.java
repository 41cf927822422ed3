/*
 * Payment result data; the list of successful order ids starts empty, not null.
 */
package com.ms.sdk.plugin.payment.model;

import java.util.ArrayList;
import java.util.List;

public class PayResult {
    public String data;
    public List<String> paySuccessOrderIds = new ArrayList<>();

}

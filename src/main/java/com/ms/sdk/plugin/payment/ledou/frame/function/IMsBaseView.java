/*
 * View side of a view-presenter pair, given its presenter of type T.
 */
package com.ms.sdk.plugin.payment.ledou.frame.function;

public interface IMsBaseView<T> {
    void setPresenter(T presenter);
}

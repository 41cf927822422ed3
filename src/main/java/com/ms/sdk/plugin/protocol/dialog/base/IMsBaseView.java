/*
 * Base view contract through which a presenter registers itself with its view.
 */
package com.ms.sdk.plugin.protocol.dialog.base;

/**
 * contract管理类，所有View必须实现此父方法
 *
 * @param <T>实现IBasePresenter的类，如：ProtocolAggregationPresenter
 */
public interface IMsBaseView<T> {
    void setPresenter(T presenter);
}

package com.ms.sdk.plugin.policy.function;

/**
 * The interface Ms base view.
 *
 * @param <T> the type parameter
 */
public interface IMsBaseView<T> {
    /**
     * Sets presenter.
     *
     * @param presenter the presenter
     */
    void setPresenter(T presenter);
}

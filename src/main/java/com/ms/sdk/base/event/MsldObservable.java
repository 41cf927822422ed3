/*
 * A generic observer registry built on Android's Observable: register skips duplicates, unregister
 * skips unknown entries, and subclasses read the live list to dispatch callbacks.
 */
package com.ms.sdk.base.event;

import android.database.Observable;

import java.util.ArrayList;

public abstract class MsldObservable<T> {

    private _Observable mObservers = new _Observable();

    private class _Observable extends Observable<T> {
        //对外暴露的获取所有注册者
        protected ArrayList<T> getObservers() {
            // Here mObservers is the list inherited from Observable, not the outer field; it is
            // the same list Observable locks when registering.
            return mObservers;
        }
    }

    protected MsldObservable() {

    }

    /**
     * 注册
     *
     * @param obj 观察者对象
     */
    public void register(T obj) {

        // The contains check keeps Observable from throwing IllegalStateException on a duplicate;
        // a null obj still reaches registerObserver and throws IllegalArgumentException there.
        if (mObservers != null && !mObservers.getObservers().contains(obj)) {
            mObservers.registerObserver(obj);
        }
    }

    /**
     * 反注册
     *
     * @param obj 观察者对象
     */
    public void unregister(T obj) {

        if (mObservers != null && mObservers.getObservers().contains(obj)) {
            mObservers.unregisterObserver(obj);
        }
    }

    /**
     * 清空注册
     */
    public void unregisterAll() {

        mObservers.unregisterAll();
    }


    /**
     * 获得所有的监听者,之后使用迭代器进行调用
     */
    protected ArrayList<T> getObservers() {
        return mObservers.getObservers();
    }
}

/*
 * Declares a lifecycle observer whose default methods carry OnLifecycleEvent annotations, one per
 * page event plus one for any event. An implementer registered with a Lifecycle therefore receives
 * the events and overrides only the ones it needs. Every default body is empty, so an event left
 * unoverridden does nothing.
 */
package com.pro.huiben.HttpPresenter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * Extending LifecycleObserver lets an implementation be added to a Lifecycle. Because
 * OnLifeCycleChanged is bound to ON_ANY, it runs on every event in addition to the specific method
 * for that event.
 */
public interface IPresenter extends LifecycleObserver {

    /**
     * 当页面onCreate时，会走到这个方法
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    default void OnCreate(LifecycleOwner owner) {
    }

    /**
     * 当页面onResume时，会走到这个方法
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    default void OnResume(LifecycleOwner owner) {
    }

    /**
     * 当页面onStop时，会走到这个方法
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    default void OnStop(LifecycleOwner owner) {
    }

    /**
     * 当页面onStart时，会走到这个方法
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    default void OnStart(LifecycleOwner owner) {
    }

    /**
     * 当页面onPause时，会走到这个方法
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    default void OnPause(LifecycleOwner owner) {
    }

    /**
     * 当页面onDestroy时，会走到这个方法
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    default void OnDestroy(LifecycleOwner owner) {
    }

    /**
     * 当页面生命周期变化时，会走到这个方法
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    default void OnLifeCycleChanged(LifecycleOwner owner) {
    }

}

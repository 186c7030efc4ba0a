/*
 * Thin wrappers over the default greenrobot EventBus. register and unregister must be paired for
 * each subscriber. sendEvent delivers to every subscriber registered for the posted type.
 */
package com.pro.huiben.EventBus;

import org.greenrobot.eventbus.EventBus;

/**
 * 通过默认的 EventBus 注册、注销和发送事件
 */
public class EventBusUtil {

    public static void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void sendEvent(Event event) {
        EventBus.getDefault().post(event);
    }
}

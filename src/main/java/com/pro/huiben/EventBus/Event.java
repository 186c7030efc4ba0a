/*
 * Generic EventBus payload: an int code identifying the event, plus optional data of type T. The
 * data stays null when the one-argument constructor is used.
 */
package com.pro.huiben.EventBus;

/**
 * EventBus 事件：code 见 EventBusTag.EventCode，data 是随事件带的数据（可为空）
 */
public class Event<T> {
    private int code;
    private T data;

    public Event(int code) {
        this.code = code;
    }

    public Event(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}

/*
 * Subclasses must implement onSuccess; onFail does nothing unless overridden.
 */
package com.pro.huiben.Server;

/**
 * 接口结果交给页面：成功时带解析好的 data，失败时带 code（各接口都传 0）和提示
 */
public abstract class OnCallBack<T> {

    public abstract void onSuccess(T data);

    public void onFail(int code, String msg) {
    }
}

/*
 * Single-method callback for announcing that loading has finished.
 */
package com.pro.huiben.adapter;

public interface LoadingInterface {
    void loadingOk();
}

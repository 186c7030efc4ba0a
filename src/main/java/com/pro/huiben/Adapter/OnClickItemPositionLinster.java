/*
 * Click callback that carries one or two positions plus the clicked item.
 */
package com.pro.huiben.adapter;

public interface OnClickItemPositionLinster<T> {
    void OnClick(int position, int position1, T itemModel);
    void OnClick(int position, T itemModel);
}

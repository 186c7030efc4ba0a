/*
 * Click callback that passes a position, a height and the clicked item.
 */
package com.pro.huiben.Adapter;

public interface OnClickItemPositionWithHeightLinster<T> {
    void OnClick(int position, int height, T itemModel);
}

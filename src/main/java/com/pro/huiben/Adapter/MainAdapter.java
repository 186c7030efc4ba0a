/*
 * A BaseQuickAdapter over strings that inflates the given layout for each item but binds nothing
 * into it, because convert is empty.
 */
package com.pro.huiben.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MainAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public MainAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}

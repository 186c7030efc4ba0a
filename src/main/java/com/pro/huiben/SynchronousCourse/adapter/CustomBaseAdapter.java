/*
 * Fills in BaseAdapter's item lookups so subclasses need not: getItem always yields null, and
 * getItemId reuses the position as the row id.
 */
package com.pro.huiben.SynchronousCourse.adapter;

import android.widget.BaseAdapter;

/**
 * ListView/GridView 适配器基类：子类提供 getCount 与 getView，需要取数据的子类自行覆盖 getItem
 */
public abstract class CustomBaseAdapter extends BaseAdapter {

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}

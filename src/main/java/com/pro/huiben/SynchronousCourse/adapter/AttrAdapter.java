/*
 * Shows attribute values as single-choice tags backed by a shared list of beans. getView binds
 * each row's text and selected state from the bean's isSelect flag. The row's click listener
 * changes those flags and calls notifyDataSetChanged so every row is rebound. getValueId reads the
 * flags back.
 */
package com.pro.huiben.SynchronousCourse.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pro.huiben.R;
import com.pro.huiben.SynchronousCourse.bean.AttarBean;

import java.util.List;

public class AttrAdapter extends CustomBaseAdapter {
    private List<AttarBean.AttrItemBean> list;
    private Activity mActivity;

    public AttrAdapter(List<AttarBean.AttrItemBean> list, Activity mActivity) {
        super();
        this.list = list;
        this.mActivity = mActivity;
    }

    public int getCount() {
        return list.size();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ItemView view = null;
        View row = convertView;
        if (row == null) {
            view = new ItemView();
            LayoutInflater inflater = LayoutInflater.from(mActivity);
            row = inflater.inflate(R.layout.item_attr, parent, false);
            // 获取组件
            view.tv_attr_item = (TextView) row.findViewById(R.id.tv_attr_item);
            row.setTag(view);
        } else {
            view = (ItemView) row.getTag();
        }
        // 设置参数
        view.tv_attr_item.setText(list.get(position).getValue());
        // A fresh listener holding this position is set on each bind, so a recycled row never acts
        // on the item it showed before.
        view.tv_attr_item.setOnClickListener(new OnClick(position));
        // Both branches are needed because a recycled row may still be selected from another item.
        if (list.get(position).isSelect()) {
            view.tv_attr_item.setSelected(true);
        } else {
            view.tv_attr_item.setSelected(false);
        }
        return row;
    }

    class ItemView {
        TextView tv_attr_item;
    }

    private class OnClick implements View.OnClickListener {
        private int position;

        public OnClick(int position) {
            super();
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_attr_item:
                    // A tap on the selected item clears it and leaves none selected; a tap on any
                    // other item clears every flag first, so with item 2 selected a tap on item 0
                    // leaves only item 0 set.
                    if (list.get(position).isSelect()) {
                        list.get(position).setSelect(false);
                    } else {
                        for (int j = 0; j < list.size(); j++) {
                            list.get(j).setSelect(false);
                        }
                        list.get(position).setSelect(true);
                    }
                    notifyDataSetChanged();
                    break;
            }
        }
    }


    /**
     * Returns the value_id of the first selected item, or an empty string when nothing is
     * selected.
     */
    public String getValueId() {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelect()) {
                return list.get(i).getValue_id();
            }
        }
        return "";
    }

}

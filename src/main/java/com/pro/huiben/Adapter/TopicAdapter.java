/*
 * Lists course topics in a ListView using a view holder. For a new slot, getView inflates
 * item_topic, lets xUtils inject the ItemView fields, and stores the holder as the view's tag.
 * Each row shows a name, description, first page, a free or VIP label and a selected state.
 * selectPosition clears the select flag on every model and sets it on one, so after it runs
 * exactly one row is marked.
 */
package com.pro.huiben.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pro.huiben.R;
import com.pro.huiben.SynchronousCourse.adapter.CustomBaseAdapter;
import com.pro.huiben.entity.PointReadingCourseModel;
import com.pro.huiben.utils.UiUtils;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TopicAdapter extends CustomBaseAdapter {
    private Context context;
    private ArrayList<PointReadingCourseModel> listPointReading;

    public TopicAdapter(Context context, ArrayList<PointReadingCourseModel> listPointReading) {
        this.context = context;
        this.listPointReading = listPointReading;
    }

    @Override
    public int getCount() {
        return listPointReading.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemView itemView;
        if (convertView == null) {
            itemView = new ItemView();
            convertView = UiUtils.getXml(context, R.layout.item_topic, parent);
            x.view().inject(itemView, convertView);
            convertView.setTag(itemView);
        } else {
            itemView = (ItemView) convertView.getTag();
        }
        itemView.tv_name.setText(listPointReading.get(position).getName());
        itemView.tv_desc.setText(listPointReading.get(position).getDesc());
        // A first page of 5 produces the text 第5页.
        itemView.tv_course_first_page.setText("第" + listPointReading.get(position).getCourseFirstPage() + "页");
        // Free or VIP depends only on the position: rows 0 and 1 read 免费 and every other row reads
        // VIP, whatever the model holds.
        if (position == 0 || position == 1) {
            itemView.tv_text_state.setText("免费");
        } else {
            itemView.tv_text_state.setText("VIP");
        }

        // The selected state is applied to both the label and the row container, so selectors on
        // either can style the chosen row. Both branches set it because a recycled convertView
        // keeps the previous row's state.
        if (listPointReading.get(position).isSelect()) {
            itemView.tv_text_state.setSelected(true);
            itemView.re_parent.setSelected(true);
        } else {
            itemView.tv_text_state.setSelected(false);
            itemView.re_parent.setSelected(false);
        }
        return convertView;
    }

    public void selectPosition(int position) {
        for (int i = 0; i < listPointReading.size(); i++) {
            listPointReading.get(i).setSelect(false);
        }
        // An index outside the list throws only after every flag has already been cleared.
        listPointReading.get(position).setSelect(true);
        notifyDataSetChanged();
    }

    private class ItemView {
        @ViewInject(R.id.tv_name)
        private TextView tv_name;
        @ViewInject(R.id.tv_desc)
        private TextView tv_desc;
        @ViewInject(R.id.tv_course_first_page)
        private TextView tv_course_first_page;
        @ViewInject(R.id.tv_text_state)
        private TextView tv_text_state;
        @ViewInject(R.id.re_parent)
        private RelativeLayout re_parent;
    }
}

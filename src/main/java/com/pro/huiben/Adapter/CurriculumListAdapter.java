/*
 * Feeds a ListView of course rows, each showing a name, a duration and a free or VIP label, with
 * one row highlighted. setNewData replaces the whole list and getView binds rows through a cached
 * ItemView holder. selectPosition moves the selection flag stored on the CourseBean.ListsModel
 * items themselves and then redraws the list.
 */
package com.pro.huiben.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pro.huiben.SynchronousCourse.bean.CourseBean;
import com.pro.huiben.R;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;

public class CurriculumListAdapter extends BaseAdapter {
    private Context context;
    private List<CourseBean.ListsModel> listCourse = null;

    public CurriculumListAdapter(Context context) {
        this.context = context;
        listCourse = new ArrayList<>();
    }

    /**
     * Copies the items into the adapter's own list, so later edits to the caller's list don't show
     * until the next call. A null argument throws.
     */
    public void setNewData(List<CourseBean.ListsModel> twoModels) {
        listCourse.clear();
        listCourse.addAll(twoModels);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listCourse.size();
    }

    @Override
    public CourseBean.ListsModel getItem(int i) {
        return listCourse.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Each row is inflated once and its views are cached on the tag, so a recycled row reuses
        // that holder and every field below must be set again on each call.
        ItemView item = null;
        if (convertView == null) {
            item = new ItemView();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_video_curriculum_title, null);
            item.re_parent = convertView.findViewById(R.id.re_parent);
            item.tv_name = convertView.findViewById(R.id.tv_name);
            item.tv_video_time = convertView.findViewById(R.id.tv_video_time);
            item.tv_video_text_state = convertView.findViewById(R.id.tv_video_text_state);
            convertView.setTag(item);
        } else {
            item = (ItemView) convertView.getTag();
        }
        // The item's selected flag drives the selector state of the background and of the label,
        // and it switches the name between the highlight color and the default color.
        if(listCourse.get(position).isSelected()){
            item.re_parent.setSelected(true);
            item.tv_name.setTextColor(Color.parseColor("#EE741D"));
            item.tv_video_text_state.setSelected(true);
        }else{
            item.re_parent.setSelected(false);
            item.tv_name.setTextColor(Color.parseColor("#333333"));
            item.tv_video_text_state.setSelected(false);
        }
        item.tv_name.setText(listCourse.get(position).getName());
        // A null or empty duration shows 00:00:00. Any other value must parse as a whole number of
        // seconds, or Long.parseLong throws.
        if (TextUtils.isEmpty(listCourse.get(position).getDuration())) {
            item.tv_video_time.setText("00:00:00");
        } else {
            item.tv_video_time.setText(stringForTime(Long.parseLong(listCourse.get(position).getDuration())));
        }
        // An is_free value of "1" labels the row free and "0" labels it VIP. Any other value sets
        // no label text.
        if ("1".equals(listCourse.get(position).getIs_free())) {
            item.tv_video_text_state.setText("免费");
        } else if ("0".equals(listCourse.get(position).getIs_free())) {
            item.tv_video_text_state.setText("VIP");
        }
        return convertView;
    }
    /**
     * Treats the input as seconds: 3725 gives 1 hour, 2 minutes and 5 seconds, shown as 01:02:05.
     * Hours are not capped at 24.
     */
    public String stringForTime(long timeMs) {
        long totalSeconds = timeMs % 60;
        long minutes = (timeMs / 60) % 60;
        long hours   = timeMs / 3600;

        Formatter formatter = new Formatter();

        return formatter.format("%02d:%02d:%02d",hours,minutes,totalSeconds).toString();
    }
    /**
     * Clears every flag, marks only the given row, redraws, and returns that item. A position
     * outside the list throws IndexOutOfBoundsException.
     */
    public CourseBean.ListsModel selectPosition(int position){
        for (int i=0;i<listCourse.size();i++){
            listCourse.get(i).setSelected(false);
        }
        listCourse.get(position).setSelected(true);
        notifyDataSetChanged();
        return  listCourse.get(position);
    }

    class ItemView {
        private RelativeLayout re_parent;
        private TextView tv_name;
        private TextView tv_video_time;
        private TextView tv_video_text_state;
    }
}

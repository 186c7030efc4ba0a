/*
 * Lists course lessons, one row per entry in the shared list, showing the name, the duration and a
 * free or VIP label. Each entry's selected flag is set outside this class. That flag drives the
 * row's selected state, the name color and the label's selected state. Durations arrive as strings
 * of whole seconds, and stringForTime turns them into hours, minutes and seconds.
 */
package com.pro.huiben.SynchronousCourse.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pro.huiben.R;
import com.pro.huiben.SynchronousCourse.bean.CourseBean;

import java.util.Formatter;
import java.util.List;

public class CurriculumListAdapter extends CustomBaseAdapter {

    private Context context;
    private List<CourseBean.ListsModel> listCourse = null;

    public CurriculumListAdapter(Context context,  List<CourseBean.ListsModel> listCourse) {
        super();
        this.context = context;
        this.listCourse = listCourse;
    }

    @Override
    public int getCount() {
        return listCourse.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemView view = null;
        View row = convertView;
        if (row == null) {
            view = new ItemView();
            LayoutInflater inflater = LayoutInflater.from(context);
            row = inflater.inflate(R.layout.item_video_curriculum_title, null);
            // 获取组件
            view.re_parent = (RelativeLayout) row.findViewById(R.id.re_parent);
            view.tv_name = (TextView) row.findViewById(R.id.tv_name);
            view.tv_video_time = (TextView) row.findViewById(R.id.tv_video_time);
            view.tv_video_text_state = (TextView) row.findViewById(R.id.tv_video_text_state);
            row.setTag(view);
        } else {
            view = (ItemView) row.getTag();
        }
        // Both branches reset all three views, because a recycled row may still show another
        // entry's highlight.
        if (listCourse.get(position).isSelected()==true){
            view.re_parent.setSelected(true);
            view.tv_name.setTextColor(Color.parseColor("#EE741D"));
            view.tv_video_text_state.setSelected(true);
        }else {
            view.re_parent.setSelected(false);
            view.tv_name.setTextColor(Color.parseColor("#333333"));
            view.tv_video_text_state.setSelected(false);
        }
        view.tv_name.setText(listCourse.get(position).getName());

        // An empty or null duration shows zeros; a non-numeric string makes Long.parseLong throw
        // NumberFormatException.
        if(TextUtils.isEmpty(listCourse.get(position).getDuration())){
            view.tv_video_time.setText("00:00:00");
        }else{
            view.tv_video_time.setText(stringForTime(Long.parseLong(listCourse.get(position).getDuration())));
        }

        // Values other than "1" or "0" leave the label text unchanged, so a recycled row keeps the
        // previous entry's text.
        if("1".equals(listCourse.get(position).getIs_free())){//1免费，0收费
            view.tv_video_text_state.setText("免费");
        }else if("0".equals(listCourse.get(position).getIs_free())){
            view.tv_video_text_state.setText("VIP");
        }
        return row;
    }

    class ItemView {
        private TextView tv_name;
        private TextView tv_video_time;
        private TextView tv_video_text_state;
        private RelativeLayout re_parent;
    }

    /**
     * Divides the value as a count of seconds: 3725 gives 3725/3600 = 1 hour, (3725/60)%60 = 2
     * minutes and 3725%60 = 5 seconds, so "01:02:05". Hours are not wrapped, so 90000 gives
     * "25:00:00".
     */
    public String stringForTime(long timeMs) {
        long totalSeconds = timeMs % 60;
        long totalMinutes = (timeMs / 60) % 60;
        long totalHour = timeMs / 3600;
        return new Formatter().format("%02d:%02d:%02d", totalHour, totalMinutes, totalSeconds).toString();
    }
}

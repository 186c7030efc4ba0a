/*
 * Builds a fixed list of subject tabs from constant title and id arrays and shows them as
 * single-choice tags in the attribute item layout. The constructor's classify argument picks
 * either the full set or the primary-school subset. selectIndex is called from outside; it toggles
 * the selection and refreshes the rows. getItem lets callers read the chosen entry's id and title.
 */
package com.pro.huiben.SynchronousCourse.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pro.huiben.R;
import com.pro.huiben.SynchronousCourse.bean.TitleBean;

import java.util.ArrayList;
import java.util.List;

public class TitleAdapter extends CustomBaseAdapter {

    //所有分类
    public final static int CLASSIFY_ALL = 0;
    //小学分类
    public final static int CLASSIFY_PRIMARY_SCHOOL = 1;


    private String[] title = {"小学语文", "小学数学", "小学英语", "初中语文", "初中英语", "初中数学", "初中政治", "初中物理", "初中生物", "初中历史", "初中化学", "初中地理"};
    /**
     * This array runs parallel to title: the id at each index belongs to the title at the same
     * index, so both arrays must change together.
     */
    private String[] id = {"5", "6", "3", "16", "18", "17", "27", "26", "25", "24", "23", "22"};

    //小学分类
    private String[] title_primary_school = {"小学语文", "小学数学", "小学英语"};
    /**
     * This array runs parallel to title_primary_school in the same way.
     */
    private String[] id_primary_school = {"5", "6", "3"};


    private Activity mActivity;
    private List<TitleBean> list;

    public TitleAdapter(Activity mActivity, int classify) {
        super();
        this.mActivity = mActivity;
        list = new ArrayList<>();

        //不区分一级分类的时候
        if (classify == CLASSIFY_ALL) {
            // Any classify value other than the two constants skips both loops and leaves the list
            // empty, so getCount returns 0.
            for (int i = 0; i < title.length; i++) {
                list.add(new TitleBean(id[i], title[i], false));
            }
        }
        //小学分类
        if (classify == CLASSIFY_PRIMARY_SCHOOL) {
            for (int i = 0; i < title_primary_school.length; i++) {
                list.add(new TitleBean(id_primary_school[i], title_primary_school[i], false));
            }
        }

    }

    public int getCount() {
        return list.size();
    }

    public TitleBean getItem(int index) {
        return list.get(index);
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
        view.tv_attr_item.setText(list.get(position).getTitle());

        // Both branches are needed because a recycled row keeps the selected state of the item it
        // last showed.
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

    /**
     * Choosing the selected index clears it. Choosing any other index clears every flag and then
     * sets only that one. An index outside the list throws from list.get.
     */
    public void selectIndex(int position) {
        if (list.get(position).isSelect()) {
            list.get(position).setSelect(false);
        } else {
            for (int j = 0; j < list.size(); j++) {
                list.get(j).setSelect(false);
            }
            list.get(position).setSelect(true);
        }
        notifyDataSetChanged();
    }
}

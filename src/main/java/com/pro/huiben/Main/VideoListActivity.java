/*
 * Shows video categories as a row of tabs over a ViewPager, with one child fragment per category.
 * onCreate requests the category list, and its success callback builds the fragments, then the
 * tabs, then the pager adapter, in that order because the adapter and the page limit read the
 * filled fragments list. Tabs and pages stay in step both ways: a tab click sets the pager's
 * current item, and each page change calls selectTab, which scrolls the tab strip and updates the
 * selected state. Tab index, tab view id, fragment index and page position are the same number.
 */
package com.pro.huiben.Main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pro.huiben.SynchronousCourse.BookRead.FragPagerAdapter;
import com.pro.huiben.Base.BaseActivity;
import com.pro.huiben.Entity.entity.CategoryItemBean;
import com.pro.huiben.Main.fragment.VideoListBookChildFragment;
import com.pro.huiben.R;
import com.pro.huiben.Server.BookServer;
import com.pro.huiben.Server.OnCallBack;
import com.pro.huiben.utils.ScreenSizeUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_hb)
public class VideoListActivity extends BaseActivity {
    public static void launch(Context context){
        Intent intent=new Intent(context, VideoListActivity.class);
        context.startActivity(intent);
    }
    @ViewInject(R.id.linear_title)
    private LinearLayout linear_title;
    @ViewInject(R.id.viewPager)
    private ViewPager viewPager;
    private List<Fragment> fragments;
    private int columnSelectIndex;
    public BookServer bookServer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        x.view().inject(this);
        initBarWithView(view);
        columnSelectIndex = 0;
        bookServer = new BookServer(this);
        fragments = new ArrayList<>();
        // The argument "7" is passed through unchanged, and nothing is built until this request
        // succeeds, so until then the strip and pager stay empty.
        bookServer.httpVideoCategory("7", new OnCallBack<List<CategoryItemBean>>() {
            @Override
            public void onSuccess(List<CategoryItemBean> objects) {
                initFrag(objects);
                setNavigation(objects);
                setViewPagerV();
                // Only the first tab is marked selected here. Page 0 is already the pager's
                // current item, so no page change or scroll is triggered. An empty list has no tab.
                if (linear_title.getChildCount() > 0) {
                    linear_title.getChildAt(0).setSelected(true);
                }

            }
        });

    }
    @Event(R.id.imgBack)
    private void onClickView(View view) {
        int id = view.getId();
        if (id == R.id.imgBack) {
            //返回
            finish();
        }
    }
    private void initFrag(List<CategoryItemBean> list) {
        // Clearing first means a repeated response replaces the pages instead of appending to
        // them; each fragment gets its category's name and id, in list order.
        fragments.clear();
       for (int i=0;i<list.size();i++){
           VideoListBookChildFragment fragment = VideoListBookChildFragment.newInstance(list.get(i).getName(), list.get(i).getId());
           fragments.add(fragment);

       }

    }

    //设置导航
    private void setNavigation(List<CategoryItemBean> list) {
        int size = list.size();

        // Every tab is 35dp tall, and its width wraps its text plus 30px padding and 20px margin
        // on each side.
        int itemHeight = ScreenSizeUtil.Dp2Px(context, 35);
        linear_title.removeAllViews();

        //遍历循环，获得导航控件
        for (int i = 0; i < size; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, itemHeight);
            params.leftMargin = 20;
            params.rightMargin = 20;
            params.gravity = Gravity.CENTER;
            //填充的顶部TabUI
            RelativeLayout layout = new RelativeLayout(this.context);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.topMargin = 5;
            //顶部导航UI
            TextView textView = new TextView(this);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(30,0,30,0);
            // The tab's view id is its index. selectTab relies on this when it looks each tab up
            // with findViewById(j).
            textView.setId(i);
            textView.setText(list.get(i).getName());
            textView.setTextColor(getColorStateList(R.color.color_selected_true_333_false_999));
            textView.setTextSize(13);
            textView.setBackgroundResource(R.drawable.selector_shape_002);
            TextPaint tp = textView.getPaint();
            tp.setFakeBoldText(true);
            /**
             * 标题点击事件
             */
            textView.setOnClickListener(view -> {
                // Walks all tabs and deselects every one but the clicked tab j; setCurrentItem(j)
                // then changes the page, which fires onPageSelected and so selectTab.
                for (int j = 0; j < linear_title.getChildCount(); j++) {
                    View localView = linear_title.getChildAt(j);
                    if (localView != view) {
                        localView.setSelected(false);
                    } else {
                        localView.setSelected(true);
                        //跳转到页卡
                        viewPager.setCurrentItem(j);
                    }
                }
            });
            //添加视图UI
            linear_title.addView(textView, params);
        }
    }

    /**
     * 页卡切换
     */
    private void setViewPagerV() {
        viewPager.setAdapter(new FragPagerAdapter(getSupportFragmentManager(), fragments));
        // Keeps every other page alive off screen, so with 5 categories the limit is 4 and no page
        // is rebuilt when swiping between them.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);//预加载
        /**
         * 页卡切换监听
         */
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
    }


    /**
     * Reads only the children of linear_title, so position must be a valid tab index; pages and
     * tabs come from the same list, which keeps them equal in number.
     */
    private void selectTab(int position) {
        columnSelectIndex = position;
        View localView = linear_title.getChildAt(position);
        int width = localView.getMeasuredWidth();
        int left = localView.getLeft();
        // Scrolls the strip so the selected tab's left edge sits 30px from the strip's start; a
        // tab at left 400 gives scrollX 370, and smoothScrollTo clamps this to the scrollable
        // range.
        int scrollX = left - 30;

        scroll_title.smoothScrollTo(scrollX, 0);

        for (int j = 0; j < linear_title.getChildCount(); j++) {
            TextView checkView = (TextView) linear_title.getChildAt(j);
            int checked = j == position ? 1 : 0;
            // On a TextView, findViewById(j) returns the view itself when its id equals j, which
            // holds because each tab's id is its index; so only the tab at position ends up
            // selected.
            View children = checkView.findViewById(j);
            children.setSelected(checked !=0);
        }
    }

    @ViewInject(R.id.scroll_title)
    private HorizontalScrollView scroll_title;
    @ViewInject(R.id.view)
    private View view;
}

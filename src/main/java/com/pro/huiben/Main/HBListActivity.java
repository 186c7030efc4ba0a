/*
 * Shows picture books grouped into categories fetched from HbServer, with one pager page and one
 * title tab per category. Nothing is built until httpHbCategory succeeds with a non-empty list.
 * Then the fragments, the tabs and the pager adapter are created in that order, and the first tab
 * is marked selected. A tab click selects that tab and moves the pager, and each page change runs
 * selectTab, which scrolls the tab strip and moves the selection. A tab's position in
 * linear_title, its view id and its page index are the same number.
 */
package com.pro.huiben.Main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.pro.huiben.Main.fragment.HbListBookChildFragment;
import com.pro.huiben.R;
import com.pro.huiben.Server.HbServer;
import com.pro.huiben.Server.OnCallBack;
import com.pro.huiben.utils.ScreenSizeUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_hb)
public class HBListActivity extends BaseActivity {

    @ViewInject(R.id.linear_title)
    private LinearLayout linear_title;
    @ViewInject(R.id.scroll_title)
    private HorizontalScrollView scroll_title;
    @ViewInject(R.id.viewPager)
    private ViewPager viewPager;
    @ViewInject(R.id.view)
    private View view;
    private List<Fragment> fragments = null;
    /**
     * Index of the page last passed to selectTab; it starts at 0.
     */
    private int columnSelectIndex = 0;
    public HbServer hbServer;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, HBListActivity.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        initBarWithView(view);
        hbServer = new HbServer(this);
        fragments = new ArrayList<>();

        hbServer.httpHbCategory("素养", new OnCallBack<List<CategoryItemBean>>() {
            @Override
            public void onSuccess(List<CategoryItemBean> lists) {
                // An empty list builds nothing, leaving the pager without an adapter and the tab
                // strip empty.
                if (lists.size() > 0) {
                    initFrag(lists);
                    setNavigation(lists);
                    setViewPagerV();
                    // Marked by hand because onPageSelected does not fire for the initial page;
                    // getChildAt(0) exists here because the list is non-empty.
                    linear_title.getChildAt(0).setSelected(true);
                }
            }
        });
    }

    private void initFrag(List<CategoryItemBean> lists) {
        // Cleared first so that a repeated call replaces the pages instead of adding to them. Each
        // fragment gets the category name and id at the same index as its tab.
        fragments.clear();
        for (int i = 0; i < lists.size(); i++) {
            HbListBookChildFragment bookChildFragment = HbListBookChildFragment.newInstance(lists.get(i).getName(), lists.get(i).getId());
            fragments.add(bookChildFragment);
        }
    }

    private void setNavigation(List<CategoryItemBean> navigation) {
        int size = navigation.size();
        // Tabs are 35 dp tall and as wide as their text plus 30 px of padding on each side, with
        // 20 px margins on either side.
        int h = ScreenSizeUtil.Dp2Px(context, 35);
        linear_title.removeAllViews();
        for (int i = 0; i < size; i++) {
            LinearLayout.LayoutParams params_linear = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, h);
            params_linear.leftMargin = 20;
            params_linear.rightMargin = 20;
            params_linear.gravity = Gravity.CENTER;
            RelativeLayout title_rel = new RelativeLayout(context);

            RelativeLayout.LayoutParams param_line = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            param_line.topMargin = 5;



            TextView tvTitle = new TextView(this);
            tvTitle.setGravity(Gravity.CENTER);
            tvTitle.setPadding(30, 0, 30, 0);
            // The id equals the tab index, which selectTab relies on when it calls findViewById(j)
            // on each tab.
            tvTitle.setId(i);
            tvTitle.setText(navigation.get(i).getName());
            tvTitle.setTextColor(getColorStateList(R.color.color_selected_true_333_false_999));
            tvTitle.setTextSize(13);
            tvTitle.setBackgroundResource(R.drawable.selector_shape_002);
            tvTitle.getPaint().setFakeBoldText(true);//字形加粗
            // Selects the clicked tab, clears the rest and moves the pager to that index. The
            // resulting page change then runs selectTab, which scrolls the strip.
            tvTitle.setOnClickListener(view -> {
                for (int j = 0; j < linear_title.getChildCount(); j++) {
                    View localView = linear_title.getChildAt(j);
                    if (localView != view) {
                        localView.setSelected(false);
                    } else {
                        localView.setSelected(true);
                        viewPager.setCurrentItem(j);
                    }
                }
            });
            linear_title.addView(tvTitle, params_linear);
        }
    }

    private void setViewPagerV() {
        viewPager.setAdapter(new FragPagerAdapter(getSupportFragmentManager(), fragments));
        // Keeps every page alive: with 5 categories the limit is 4. With a single category, the
        // value 0 is raised to ViewPager's minimum of 1.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        //ViewPager滑动事件
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });

    }

    private void selectTab(int tab_postion) {
        columnSelectIndex = tab_postion;
        View localView = linear_title.getChildAt(tab_postion);
        int width = localView.getMeasuredWidth();
        // Scrolls so that the tab's left edge lands 30 px from the left of the strip. For the
        // first tab, a left of 20 minus 30 gives -10, which smoothScrollTo clamps to 0.
        int scrollX = localView.getLeft();
        scrollX -= 30;
        scroll_title.smoothScrollTo(scrollX, 0);
        //判断是否选中
        for (int j = 0; j < linear_title.getChildCount(); j++) {
            // The cast holds because setNavigation adds only TextViews to linear_title.
            TextView checkView = (TextView) linear_title.getChildAt(j);
            int checked = j == tab_postion ? 1 : 0;
            // findViewById on a view returns the view itself when its id matches, so with ids
            // equal to indexes this selects exactly the tab at tab_postion.
            checkView.findViewById(j).setSelected(checked == 1);
        }
    }

    @Event({R.id.imgBack})
    private void onClickView(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
        }

    }
}

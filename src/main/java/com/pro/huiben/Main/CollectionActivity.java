/*
 * Hosts two pages, built by CollectionHuiBenFragment and CollectionVideoFragment, under two text
 * tabs. The tabs and the pager are kept in step both ways. A tab click calls uiTab and moves the
 * pager, while a swipe reaches uiTab through onPageSelected. Page indexes 0 and 1 must match the
 * order in which the fragments are added and the cases in uiTab.
 */
package com.pro.huiben.Main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pro.huiben.SynchronousCourse.BookRead.FragPagerAdapter;
import com.pro.huiben.Base.BaseActivity;
import com.pro.huiben.Main.fragment.CollectionHuiBenFragment;
import com.pro.huiben.Main.fragment.CollectionVideoFragment;
import com.pro.huiben.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_collection)
public class CollectionActivity extends BaseActivity {

    @ViewInject(R.id.tvHb)
    private TextView tvHb;
    @ViewInject(R.id.tvVideo)
    private TextView tvVideo;

    @ViewInject(R.id.view)
    private View view;
    @ViewInject(R.id.viewPager)
    private ViewPager viewPager;

    private List<Fragment> fragments = null;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, CollectionActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because it fills the @ViewInject fields and wires
        // onClickView; view, the tabs and the pager are null before this line.
        x.view().inject(this);
        initBarWithView(view);

        // The first tab is highlighted up front because onPageSelected is not called for the page
        // shown when the adapter is first set.
        uiTab(0);
        fragments = new ArrayList<>();
        CollectionHuiBenFragment hb = CollectionHuiBenFragment.launch();
        CollectionVideoFragment video = CollectionVideoFragment.launch();

        // The add order fixes the page indexes: hb is page 0 and video is page 1, matching tvHb
        // and tvVideo in uiTab and onClickView.
        fragments.add(hb);
        fragments.add(video);

        viewPager.setAdapter(new FragPagerAdapter(getSupportFragmentManager(),fragments));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
               uiTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
       // With two pages the limit is 1, so the neighbouring page stays alive and both fragments
       // keep their state while switching.
       viewPager.setOffscreenPageLimit(fragments.size()-1);

    }

    @Event({R.id.imgBack, R.id.tvHb, R.id.tvVideo})
    private void onClickView(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvHb:
                uiTab(0);
                // setCurrentItem also fires onPageSelected when the page changes, so uiTab runs a
                // second time; this does no harm because uiTab rebuilds the same state from
                // scratch.
                viewPager.setCurrentItem(0);
                break;
            case R.id.tvVideo:
                uiTab(1);
                viewPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Resets both tabs to unselected, 15sp and not bold, then styles only the tab for index as
     * selected, bold and 18sp; for example, uiTab(1) leaves tvHb plain and enlarges tvVideo. Any
     * index other than 0 or 1 leaves both tabs plain.
     */
    private void uiTab(int index) {
        tvHb.setSelected(false);
        tvHb.setTextSize(15);
        tvVideo.setSelected(false);
        tvVideo.setTextSize(15);
        tvHb.getPaint().setFakeBoldText(false);
        tvVideo.getPaint().setFakeBoldText(false);
        switch (index) {
            case 0:
                tvHb.setSelected(true);
                tvHb.getPaint().setFakeBoldText(true);
                tvHb.setTextSize(18);
                break;
            case 1:
                tvVideo.setSelected(true);
                tvVideo.getPaint().setFakeBoldText(true);
                tvVideo.setTextSize(18);
                break;

        }
    }
}

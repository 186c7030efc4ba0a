/*
 * Shows a two-page purchase screen, with picture-book purchases on page 0 and video purchases on
 * page 1. The tab headers and the ViewPager stay in step in both directions: a header tap
 * highlights itself and moves the pager, and a swipe highlights the header through onPageSelected.
 * uiTab is the single place that sets header styling; it first resets both headers and then
 * emphasises the one at the given position.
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
import com.pro.huiben.Main.fragment.PurchaseHuiBenFragment;
import com.pro.huiben.Main.fragment.PurchaseVideoFragment;
import com.pro.huiben.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_purchase)
public class PurchaseBookActivity extends BaseActivity {
    @ViewInject(R.id.view)
    private View view;
    @ViewInject(R.id.viewPager)
    private ViewPager viewPager;
    @ViewInject(R.id.tvHb)
    private TextView tvHb;
    @ViewInject(R.id.tvVideo)
    private TextView tvVideo;

        public static void launch(Context context) {
            context.startActivity(new Intent(context, PurchaseBookActivity.class));
        }

        /**
         * The order of this list defines the page positions that uiTab and the header clicks rely
         * on.
         */
        private List<Fragment> fragments = null;
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            x.view().inject(this);
            initBarWithView(view);
            // Highlights the first header before the adapter is set, matching the page the
            // ViewPager shows first.
            uiTab(0);
            fragments = new ArrayList<>();
            fragments.add(PurchaseHuiBenFragment.launch());
            fragments.add(PurchaseVideoFragment.launch());
            viewPager.setAdapter(new FragPagerAdapter(getSupportFragmentManager(), fragments));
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
        }

        @Event({R.id.imgBack, R.id.tvHb, R.id.tvVideo})
        private void onClickView(View view){
            switch (view.getId()){
                case R.id.imgBack:
                    finish();
                    break;
                case R.id.tvHb:
                    // uiTab runs here at once, and onPageSelected may run it again if the page
                    // actually changes; calling it twice has the same result.
                    uiTab(0);
                    viewPager.setCurrentItem(0);
                    break;
                case R.id.tvVideo:
                    uiTab(1);
                    viewPager.setCurrentItem(1);
                    break;
            }
        }

        /**
         * Both headers are reset to 15sp, unselected and not bold, then only the header at
         * position is set to 18sp, selected and bold; for example position 1 emphasises tvVideo,
         * and any position other than 0 or 1 leaves both plain.
         */
        private void uiTab(int position) {
        tvHb.setSelected(false);
        tvHb.setTextSize(15);
        tvVideo.setSelected(false);
        tvVideo.setTextSize(15);
        tvHb.getPaint().setFakeBoldText(false);
        tvVideo.getPaint().setFakeBoldText(false);
        switch (position) {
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

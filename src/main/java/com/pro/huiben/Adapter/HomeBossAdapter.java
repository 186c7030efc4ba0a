/*
 * Pages the home screen's tabs from a list of TabEntity. Page 0 is always the recommend fragment,
 * each later page is a HomeOtherFragment built from that tab's id, and the tab names become page
 * titles. Because getItemPosition answers POSITION_NONE, each notifyDataSetChanged makes the pager
 * re-examine its pages. restoreState and destroyItem have empty bodies, so saved pager state is
 * not restored and the superclass does not detach pages.
 */
package com.pro.huiben.adapter;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pro.huiben.Fragment.HomeOtherFragment;
import com.pro.huiben.Fragment.HomeRecommendFragment;
import com.pro.huiben.entity.TabEntity;

import java.util.ArrayList;
import java.util.List;

public class HomeBossAdapter extends FragmentPagerAdapter {
    private List<TabEntity> tabEntities = new ArrayList<>();


    public HomeBossAdapter(FragmentManager fm, int behavior, List<TabEntity> tabEntitiy) {
        super(fm, behavior);
        this.tabEntities = tabEntitiy;
    }

    public HomeBossAdapter(FragmentManager mFragmentManager, List<TabEntity> tabEntitiy) {
        super(mFragmentManager);
        tabEntities = tabEntitiy;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return HomeRecommendFragment.newInstance();
        } else {
            // The tab list needs at least position+1 entries. The entry at index 0 supplies only
            // the first page's title and count.
            return HomeOtherFragment.newInstance(tabEntities.get(position).getId());
        }

    }

    @Override
    public int getCount() {
        return tabEntities.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabEntities.get(position).getName();
    }


    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }


    @Override
    public int getItemPosition(@NonNull Object object) {

        // Only a category page reloads; the recommend page at position 0 is another type.
        if (object instanceof HomeOtherFragment) {
            HomeOtherFragment homeOtherFragment = (HomeOtherFragment) object;
            homeOtherFragment.refreshData();
        }
        return POSITION_NONE;//这个方法是防止缓存，不调用的话tab切换时，数据不会刷新。
    }
}

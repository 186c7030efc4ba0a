/*
 * Tracks whether the view exists and whether the page was ever shown, and turns visibility hints
 * into two hooks for subclasses.
 */
package com.pro.huiben.Main.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * ViewPager 里的懒加载 Fragment：页面第一次对用户可见时回调 onFragmentFirstVisible，
 * 之后可见性每次变化回调 onFragmentVisibleChange。可见性来自 setUserVisibleHint（FragPagerAdapter 会设置）
 */
public class LazyFragment extends Fragment {
    private boolean isViewCreated = false;
    /**
     * Never reset in onDestroyView, so onFragmentFirstVisible runs once per fragment instance even
     * when its view is rebuilt.
     */
    private boolean isFirstVisible = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints that arrive before the view exists are dropped here. onActivityCreated recovers
        // them from getUserVisibleHint.
        if (isViewCreated) {
            dispatchVisible(isVisibleToUser);
        }
    }

    /**
     * 在子类的 onViewCreated 之后，视图已就绪
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewCreated = true;
        if (getUserVisibleHint()) {
            dispatchVisible(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
    }

    private void dispatchVisible(boolean isVisible) {
        // On the first visible dispatch, the first-visible hook runs before the change hook.
        if (isVisible && isFirstVisible) {
            isFirstVisible = false;
            onFragmentFirstVisible();
        }
        onFragmentVisibleChange(isVisible);
    }

    protected void onFragmentFirstVisible() {
    }

    protected void onFragmentVisibleChange(boolean isVisible) {
    }
}

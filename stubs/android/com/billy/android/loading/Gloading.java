// Stand-in for Gloading (not served): wraps an activity's content and lays the status view that the app's Adapter builds over it.
package com.billy.android.loading;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * One default instance (set by {@link #initDefault(Adapter)}) hands out {@link Holder}s. A holder
 * asks the Adapter for the view of a status and shows it over the wrapped content; showLoadSuccess
 * takes it away again.
 */
public class Gloading {

    public static final int STATUS_LOADING = 1;
    public static final int STATUS_LOAD_SUCCESS = 2;
    public static final int STATUS_LOAD_FAILED = 3;
    public static final int STATUS_EMPTY_DATA = 4;

    private static volatile Gloading sDefault;

    private final Adapter mAdapter;

    /**
     * Builds the view shown for a status. convertView is the status view shown before, or null.
     */
    public interface Adapter {
        View getView(Holder holder, View convertView, int status);
    }

    private Gloading(Adapter adapter) {
        this.mAdapter = adapter;
    }

    public static void initDefault(Adapter adapter) {
        sDefault = new Gloading(adapter);
    }

    /**
     * If initDefault has not run, this stub throws; the library's getDefault creates the default
     * instance lazily, and initDefault only sets its adapter.
     */
    public static Gloading getDefault() {
        if (sDefault == null) {
            throw new IllegalStateException("Gloading.initDefault(adapter) has not been called");
        }
        return sDefault;
    }

    /**
     * Wraps the activity's content view (android.R.id.content); status views cover all of it.
     */
    public Holder wrap(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return new Holder(mAdapter, activity, content);
    }

    public static class Holder {
        private final Adapter mAdapter;
        private final Context mContext;
        private final ViewGroup mWrapper;
        private Runnable mRetryTask;
        private View mCurStatusView;

        Holder(Adapter adapter, Context context, ViewGroup wrapper) {
            this.mAdapter = adapter;
            this.mContext = context;
            this.mWrapper = wrapper;
        }

        /**
         * The task is handed to the Adapter (getRetryTask) for a retry button on a status view.
         */
        public Holder withRetry(Runnable task) {
            mRetryTask = task;
            return this;
        }

        public Context getContext() {
            return mContext;
        }

        public Runnable getRetryTask() {
            return mRetryTask;
        }

        public void showLoading() {
            showLoadingStatus(STATUS_LOADING);
        }

        public void showLoadSuccess() {
            showLoadingStatus(STATUS_LOAD_SUCCESS);
        }

        public void showLoadFailed() {
            showLoadingStatus(STATUS_LOAD_FAILED);
        }

        public void showEmpty() {
            showLoadingStatus(STATUS_EMPTY_DATA);
        }

        private void showLoadingStatus(int status) {
            if (status == STATUS_LOAD_SUCCESS) {
                if (mCurStatusView != null) {
                    mWrapper.removeView(mCurStatusView);
                }
                return;
            }
            View view = mAdapter.getView(this, mCurStatusView, status);
            if (view == null) {
                return;
            }
            if (view != mCurStatusView || view.getParent() != mWrapper) {
                if (mCurStatusView != null) {
                    mWrapper.removeView(mCurStatusView);
                }
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                mWrapper.addView(view, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                mCurStatusView = view;
            }
            view.setVisibility(View.VISIBLE);
            view.bringToFront();
        }
    }
}

/*
 * Supplies the status views that the Gloading library places over a page. getView gets the
 * requested status and possibly a reused view. For the loading status it reuses or builds a
 * GlobalLoadingStatusView, whose indicator starts in setStatus and stops when the view leaves the
 * window. For any other status it reuses or builds an empty GlobalLoadingStatusView1.
 */
package com.pro.huiben.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.billy.android.loading.Gloading;
import com.pro.huiben.R;
import com.wang.avi.AVLoadingIndicatorView;

public class GlobalAdapter implements Gloading.Adapter {
    @NonNull
    @Override
    public View getView(@NonNull Gloading.Holder holder, View convertView, int status) {
        View vStatus;
        // status 1: loading
        if (status == Gloading.STATUS_LOADING) {
            // A convertView is reused only when it is of the same class. Otherwise, including when
            // it is null, a new view is built. This means a view made for another status is never
            // returned for loading.
            GlobalLoadingStatusView view =
                    (convertView != null && convertView instanceof GlobalLoadingStatusView)
                            ? (GlobalLoadingStatusView) convertView : null;
            if (view == null) {
                view = new GlobalLoadingStatusView(holder.getContext(), holder.getRetryTask());
            }
            // setStatus ignores its argument and only starts the indicator, so a reused loading
            // view is restarted as well.
            view.setStatus(status);
            vStatus = view;
        } else {
            GlobalLoadingStatusView1 view = (convertView != null && convertView instanceof GlobalLoadingStatusView1) ?
                    (GlobalLoadingStatusView1) convertView : null;
            if (view == null) {
                view = new GlobalLoadingStatusView1(holder.getContext(), holder.getRetryTask());
            }
            vStatus = view;
        }

        return vStatus;
    }

    class GlobalLoadingStatusView extends RelativeLayout {

        private AVLoadingIndicatorView avLoadingIndicatorView;

        public GlobalLoadingStatusView(@NonNull Context context, @NonNull Runnable retryTask) {
            super(context);
            setGravity(Gravity.CENTER);
            setBackgroundColor(0xff7730);
            LayoutInflater.from(context).inflate(R.layout.view_special_loading, this, true);
            avLoadingIndicatorView = (AVLoadingIndicatorView) findViewById(R.id.avi);
        }

        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            // Stops the animation once the view is detached, pairing with the show call in
            // setStatus.
            avLoadingIndicatorView.hide();
        }

        public void setStatus(int status) {
            avLoadingIndicatorView.show();
        }
    }

    class GlobalLoadingStatusView1 extends RelativeLayout {

        public GlobalLoadingStatusView1(@NonNull Context context, @NonNull Runnable retryTask) {
            super(context);
        }

    }
}

/*
 * Base for fragments that wires a presenter, ButterKnife views, EventBus and a Gloading status
 * view into the fragment lifecycle. onCreate takes the presenter from binPresenter and makes it a
 * lifecycle observer, and registers for EventBus if the subclass opts in. onCreateView inflates
 * setLayoutId and binds views, so bound fields are set by the time onViewCreated calls init.
 * onDestroyView unbinds, and onDestroy detaches the presenter and unregisters. The class also
 * offers hooks for list headers and footers, and stores the login key and user info in
 * preferences.
 */
package com.pro.huiben.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.billy.android.loading.Gloading;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pro.huiben.EventBus.Event;
import com.pro.huiben.EventBus.EventBusUtil;
import com.pro.huiben.HttpContract.IView;
import com.pro.huiben.HttpPresenter.BasePresenter;
import com.pro.huiben.entity.UserInfo;
import com.pro.huiben.utils.SPHelper;
import com.pro.huiben.utils.SPUtil;
import com.pro.huiben.utils.ToastUtil;
import com.pro.huiben.utils.Utility;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment<P extends BasePresenter> extends BaseMainFragment  implements IView {
    protected   Gloading.Holder mHolder;
    public P mPresenter;
    private Unbinder unbinder;
    /**
     * Called once in onCreate; returning null skips the lifecycle observer, and the subclass must
     * then not use mPresenter.
     */
    abstract P binPresenter();
    protected abstract void init();
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = binPresenter();
        if (mPresenter != null) {
            getLifecycle().addObserver(mPresenter);
        }
        // isRegisterEventBus is checked here and again in onDestroy, so it must return the same
        // value both times or register and unregister fall out of step.
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(setLayoutId(), container, false);
        // 绑定到butterknife
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        init();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 解除绑定
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            getLifecycle().removeObserver(mPresenter);
            mPresenter = null;
            System.gc();
        }
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
    }

    public abstract int setLayoutId();

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showAll(message);
    }

    @Override
    public boolean hasNetwork(Context context) {
        if(Utility.isnetwork(getActivity())){
            return true;
        }else {
            return false;
        }
    }

    /**
     * Inflates layoutId without a parent, adds it as an adapter header, then passes the view and
     * position to ItemInit for the subclass to fill in; position is only passed through.
     */
    public void setItemLayoutRecycleAdapter(BaseQuickAdapter adapter, int layoutId, int position) {
        View headView = LinearLayout.inflate(getActivity(), layoutId, null);
        adapter.addHeaderView(headView);
        ItemInit(headView,position);
    }
    protected  void ItemInit(View headView,int position){
    }


    /**
     * Footer counterpart of setItemLayoutRecycleAdapter, with ItemInitFooter as the hook.
     */
    public void setFooterItemLayoutRecycleAdapter(BaseQuickAdapter adapter, int layoutId, int position) {
        View footView = LinearLayout.inflate(getActivity(), layoutId, null);
        adapter.addFooterView(footView);
        ItemInitFooter(footView,position);
    }
    protected  void ItemInitFooter(View footView,int position){
    }
    protected boolean isRegisterEventBus(){
        return false;
    }
    protected void receiveEvent(Event event){

    }
    protected void receiveStickyEvent(Event event){

    }


    /**
     * Both subscribers take Event, so every posted Event reaches receiveEvent and
     * receiveStickyEvent alike; the sticky one also gets the last sticky Event when registering.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(Event event) {
        if (event != null) {
            receiveEvent(event);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyEventBusCome(Event event){
        if (event != null) {
            receiveStickyEvent(event);
        }
    }
    /**
     * Each show method creates the holder lazily on first use and reuses it afterwards.
     */
    public void showLoading(){
        initLoadingStatusViewIfNeed();
        mHolder.showLoading();
    }
    public void showLoadSuccess(){
        initLoadingStatusViewIfNeed();
        mHolder.showLoadSuccess();
    }
    public void showLoadFailed(){
        initLoadingStatusViewIfNeed();
        mHolder.showLoadFailed();
    }
    public void showEmpty(){
        initLoadingStatusViewIfNeed();
        mHolder.showEmpty();
    }
    protected void onLoadRetry() {
    }
    protected void initLoadingStatusViewIfNeed() {
        if (mHolder == null) {
            // Wrapping the activity puts the status view over the activity's content, not only
            // this fragment's view; getActivity() must be non-null when the first show call
            // happens.
            mHolder = Gloading.getDefault().wrap(getActivity()).withRetry(new Runnable() {
                @Override
                public void run() {
                    onLoadRetry();
                }
            });
        }
    }

    /**
     * 登录凭证即 SPHelper 的 userkey，各页面读的是同一个值
     */
    public String getToken() {
        return SPHelper.getUserKey();
    }

    public void saveToken(String token) {
        SPHelper.putUserKey(token);
    }

    /**
     * 用户信息，存为 JSON，与 userkey 在同一个 SP 文件；未存时为 null
     */
    public UserInfo getUsersMsg() {
        // Each call parses a fresh object, so changes to the result persist only when passed back
        // as JSON to saveUsersMsg.
        return JSON.parseObject(SPUtil.getString("usersMsg"), UserInfo.class);
    }

    public void saveUsersMsg(String usersMsg) {
        SPUtil.setString("usersMsg", usersMsg);
    }
}

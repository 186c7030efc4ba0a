/*
 * Hosts the bottom tab bar. Three child fragments (home, VIP, my) share one container and are
 * switched by showing one and hiding the one shown before, while the video label only opens the
 * video list screen. onActivityCreated first asks the server whether the video label should be
 * visible, then either creates the three fragments or takes back the ones the fragment library
 * restored. onClick and receiveEvent keep thisPosition and mFragments in step: each hides
 * mFragments[thisPosition] before moving thisPosition.
 */
package com.pro.huiben.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.pro.huiben.EventBus.Event;
import com.pro.huiben.EventBus.EventBusTag;
import com.pro.huiben.R;
import com.pro.huiben.activity.video.VideoListActivity;
import com.pro.huiben.activity.video.bean.ConfigureShowBean;
import com.pro.huiben.SynchronousCourse.http.BaseResponse;
import com.pro.huiben.activity.video.http.RequestParamsUtils;
import com.pro.huiben.activity.video.http.XSuperCallBack;
import com.pro.huiben.HttpPresenter.BasePresenter;
import com.pro.huiben.okhttp.Api;
import com.pro.huiben.utils.AppInfoUtils;
import com.pro.huiben.utils.LogUtil;

import me.yokeyword.fragmentation.SupportFragment;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class MainFragment extends BaseFragment {
    @BindView(R.id.tvHuiBen)
    TextView tvHuiBen;
    @BindView(R.id.tvHuiYuan)
    TextView tvHuiYuan;
    @BindView(R.id.tvShiPin)
    TextView tvShiPin;
    @BindView(R.id.tvWoDe)
    TextView tvWoDe;

    /**
     * Index into mFragments of the tab now shown: 0 home, 1 VIP, 2 my. Each switch reads it to
     * know which fragment to hide, so it is written only after showHideFragment.
     */
    public int thisPosition=0;

    /**
     * One slot per switchable tab, filled in onActivityCreated; the video label has no slot
     * because it starts an activity instead.
     */
    private SupportFragment[] mFragments = new SupportFragment[3];

    public static MainFragment newInstance() {

        Bundle args = new Bundle();

        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isMainActivity() {
        return true;
    }

    @Override
    public int setLayoutId() {
        return R.layout.base_fragment_layout;
    }

    @Override
    BasePresenter binPresenter() {
        // No presenter; this fragment's single request goes straight through xUtils in
        // httpConfigureShow.
        return null;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true here lets receiveEvent get the GO_VIP event that MyFragment posts.
        return true;
    }

    @Override
    protected void init() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //查询是否要显示视频配制
        httpConfigureShow();

        // A HomeFragment already present means the children were restored after recreation, so new
        // instances must not be added on top of them.
        SupportFragment firstFragment = findChildFragment(HomeFragment.class);
        if (firstFragment == null) {
            mFragments[0] = HomeFragment.newInstance();
            mFragments[1] = VipFragment.newInstance("0");
            mFragments[2] = MyFragment.newInstance();
            // 0 is the index shown at start. It matches thisPosition = 0 and the tab highlighted
            // below.
            loadMultipleRootFragment(R.id.main_fragment, 0,
                 mFragments[0], mFragments[1], mFragments[2]);

        }else {
            // 这里库已经做了Fragment恢复,所有不需要额外的处理了, 不会出现重叠问题

            // 这里我们需要拿到mFragments的引用
            mFragments[0] = firstFragment;
            // Looked up by class so the array has the same 0, 1, 2 order as the fresh path.
            mFragments[1] = findChildFragment(VipFragment.class);
            mFragments[2] = findChildFragment(MyFragment.class);
            // The restored tab that is not hidden is the one shown.
            for (int i = 0; i < mFragments.length; i++) {
                if (!mFragments[i].isHidden()) thisPosition = i;
            }
        }
        // Highlights the label for thisPosition. For example, after a restore with the my tab
        // visible, thisPosition is 2 and tvWoDe is selected; any other value falls back to
        // tvHuiBen.
        uiTab(thisPosition == 1 ? tvHuiYuan : thisPosition == 2 ? tvWoDe : tvHuiBen);

    }

    @OnClick({R.id.tvHuiBen,R.id.tvHuiYuan,R.id.tvWoDe,R.id.tvShiPin})
    public void onClick(View views){
        // Each tab branch highlights its label, shows the target while hiding
        // mFragments[thisPosition], and only then stores the new index. Assigning first would make
        // show and hide target the same fragment.
        switch (views.getId()){
            case R.id.tvHuiBen:
                uiTab(tvHuiBen);
                showHideFragment(mFragments[0],mFragments[thisPosition]);
                thisPosition=0;
                break;
            case R.id.tvHuiYuan:
                uiTab(tvHuiYuan);
                showHideFragment(mFragments[1],mFragments[thisPosition]);
                thisPosition=1;
                break;
            case R.id.tvWoDe:
                uiTab(tvWoDe);
                showHideFragment(mFragments[2],mFragments[thisPosition]);
                thisPosition=2;
                break;
            case R.id.tvShiPin:
                // Leaves thisPosition, the highlight and the shown fragment unchanged.
                startActivity(new Intent(getActivity(), VideoListActivity.class));
                break;
        }
    }

    /*切换tab*/
    private void uiTab(TextView textView){
        // All three are cleared before one is set, so only one label stays selected.
        tvHuiBen.setSelected(false);
        tvHuiYuan.setSelected(false);
        tvWoDe.setSelected(false);
        textView.setSelected(true);
    }

    @Override
    protected void receiveEvent(Event event) {
        //切换界面
        if(event.getCode()==EventBusTag.EventCode.GO_VIP){
            // Same steps as tapping tvHuiYuan, so thisPosition stays consistent with the fragment
            // shown.
            uiTab(tvHuiYuan);
            showHideFragment(mFragments[1],mFragments[thisPosition]);
            thisPosition=1;
        }
    }

    /**
     * 查询是否显示视频配制
     */
    private void httpConfigureShow(){
        LogUtil.d("LogUtil", Api.SYSTEM_CONFIG);
        RequestParams requestParams = new RequestParams(Api.SYSTEM_CONFIG);
        // Field names and values are passed as parallel arrays: one field, name, with a fixed
        // value.
        RequestParamsUtils.setParams(getActivity(), requestParams, new String[]{"name"}, new String[]{"哈哈绘本"});
        // The TypeToken carries the full generic type BaseResponse<ConfigureShowBean>, which a
        // class literal cannot express; onRequestSuccess is typed with the inner bean.
        x.http().post(requestParams, new XSuperCallBack<ConfigureShowBean>(getActivity(), new TypeToken<BaseResponse<ConfigureShowBean>>() {
        }) {
            @Override
            public void onRequestSuccess(ConfigureShowBean data) {
                super.onRequestSuccess(data);
                LogUtil.d("LogUtil", LogUtil.json(data));
                // is_show decides only when the installed version code equals app_version. For
                // example, equal versions with is_show "0" hide the label, and "1" shows it. Any
                // other version shows it.
                if(AppInfoUtils.getAppVersionCode(MainFragment.this.getActivity()).equals(data.getApp_version())) {
                    if("1".equals(data.getIs_show())) {
                        tvShiPin.setVisibility(View.VISIBLE);
                    }else {
                        tvShiPin.setVisibility(View.GONE);
                    }
                }else {
                    tvShiPin.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onRequestCity(String city) {
                super.onRequestCity(city);
                LogUtil.d("LogUtil", "所在城市："+city);
                // A reported city containing this text hides the video label; this callback never
                // makes it visible again.
                if(city.contains("黄石")) {
                    tvShiPin.setVisibility(View.GONE);
                }
            }
        });
    }
}

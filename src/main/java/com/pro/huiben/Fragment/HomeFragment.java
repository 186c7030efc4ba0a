/*
 * Home screen with a tab bar over a ViewPager of category pages. init sets the status bar, pushes
 * the top bar below it, links tabs to the pager, shows the loading view and asks HomePresenter for
 * categories and for the latest app version. getFenLei builds a "推荐" entry plus one entry per
 * category and hands the list to HomeBossAdapter. getVersionCode starts a download dialog when the
 * server version compares higher. Clicks jump to the first tab, open search, or pick an age that
 * is broadcast as CHANGE_AGE. Presenter errors show a toast and the failed state.
 */
package com.pro.huiben.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.pro.huiben.EventBus.Event;
import com.pro.huiben.EventBus.EventBusTag;
import com.pro.huiben.EventBus.EventBusUtil;
import com.pro.huiben.HttpContract.HomeContract;
import com.pro.huiben.HttpPresenter.HomePresenter;
import com.pro.huiben.R;
import com.pro.huiben.activity.SearchPageActivity;
import com.pro.huiben.adapter.HomeBossAdapter;
import com.pro.huiben.entity.FenLeiEntity;
import com.pro.huiben.entity.TabEntity;
import com.pro.huiben.entity.VersionEntity;
import com.pro.huiben.utils.IntentUtils;
import com.pro.huiben.utils.ReaderUtils;
import com.pro.huiben.utils.SPHelper;
import com.pro.huiben.utils.ToastUtil;
import com.pro.huiben.utils.Utility;
import com.pro.huiben.view.BaseDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeFragment extends BaseFragment<HomePresenter> implements HomeContract.View {

    @BindView(R.id.tab_list)
    TabLayout tab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;//首页viewpager
    @BindView(R.id.top_line)
    LinearLayout top_line;
    @BindView(R.id.change_age_text)
    TextView change_age_text;
    @BindView(R.id.isshow_line)
    ImageView isshow_line;
    @BindView(R.id.zw_view)
    View zw_view;
    @BindView(R.id.tuij_text)
    TextView tuij_text;

    public HomeFragment() {

    }
    /**
     * Arguments bundle is empty; nothing in this class reads it.
     */
    public static HomeFragment newInstance() {

        Bundle args = new Bundle();

        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int setLayoutId() {
        return R.layout.home_main_layout_boss;
    }

    @Override
    HomePresenter binPresenter() {
        // The presenter reports back through getFenLei, getVersionCode and showMessage(type,
        // message).
        return new HomePresenter(this);
    }

    /**
     * 下载更新apk
     *
     * @param url apk下载链接
     * @param mes 更新提示内容
     */
    private void startUpdateApk(String url,final String mes) {
        // downloadOnly means the library does no version request itself; the comparison already
        // happened in getVersionCode.
        DownloadBuilder builder = AllenVersionChecker
                .getInstance()
                .downloadOnly(
                        UIData.create().setDownloadUrl(url)
                );
        builder.setCustomVersionDialogListener(new CustomVersionDialogListener() {
            @Override
            public Dialog getCustomVersionDialog(Context context, UIData versionBundle) {
                // The layout must contain tv_msg, or txt is null and setText throws.
                BaseDialog baseDialog=new BaseDialog(context, R.style.CustomProgressDialog,R.layout.custom_dialog_two_layout);
                TextView txt =baseDialog.findViewById(R.id.tv_msg);
                txt.setText(mes);
                return baseDialog;
            }
        });
        builder.setCustomDownloadingDialogListener(new CustomDownloadingDialogListener() {
            @Override
            public Dialog getCustomDownloadingDialog(Context context, int progress, UIData versionBundle) {
                BaseDialog baseDialog=new BaseDialog(context, R.style.CustomProgressDialog,R.layout.custom_download_layout);
                return baseDialog;
            }

            @Override
            public void updateUI(Dialog dialog, int progress, UIData versionBundle) {
                TextView tvProgress = dialog.findViewById(R.id.tv_progress);
                ProgressBar pb = dialog.findViewById(R.id.pb);
                pb.setProgress(progress);
                tvProgress.setText(getString(R.string.versionchecklib_progress, progress));
            }
        });
        // Needs the fragment to still be attached, since getActivity() is the host for the
        // dialogs.
        builder.executeMission(getActivity());
    }

    @Override
    protected void init() {
        //使用沉浸式状态栏
        ImmersionBar.with(getActivity()).statusBarDarkFont(true).init();
        int statusBarHeight = ReaderUtils.getStatusBarHeight(getActivity());
        ((LinearLayout.LayoutParams)top_line.getLayoutParams()).setMargins(0, statusBarHeight, 0, 0);
        // Once the pager gets an adapter, the tabs follow its pages and titles.
        tab.setupWithViewPager(viewPager);

        //添加tablayout监听事件
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab mTab) {
                //获取当前选择
                if (mTab.getPosition() == 0) {
                    isshow_line.setVisibility(View.VISIBLE);
                    zw_view.setVisibility(View.GONE);
                    tuij_text.setTextColor(getResources().getColor(R.color.choose_ok));
                } else {
                    isshow_line.setVisibility(View.GONE);
                    zw_view.setVisibility(View.VISIBLE);
                    tuij_text.setTextColor(getResources().getColor(R.color.txt_999999));
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Loading stays up until getFenLei calls showLoadSuccess or showMessage(type, message)
        // calls showLoadFailed.
        showLoading();
        mPresenter.getFenleiList("","","");
        // Reads the user key straight from SPHelper, the same value getToken() returns.
        mPresenter.getVersionCode(SPHelper.getUserKey(), "1");
    }


    @OnClick({R.id.sousuo,R.id.click_change,R.id.click_home})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.click_home://点击返回首页
                // The tabs exist only after getFenLei has run.
                if(tab!=null&&tab.getTabAt(0)!=null){
                    tab.getTabAt(0).select();
                }
                break;
            case R.id.sousuo: // 点击搜索结果页面跳转
                HashMap<String, String> map = new HashMap<String, String>();
                // Search opens with an empty "tag" extra.
                map.put("tag", "");
                IntentUtils.sendIntent(getActivity(), SearchPageActivity.class, map);
                break;
            case R.id.click_change: // 选择年龄段，各页按年龄重新加载
                final String[] ages = {"0-3岁", "3-6岁", "6岁以上"};
                // which indexes ages; for example which = 1 shows "3-6岁" and sends it as the
                // CHANGE_AGE payload. This fragment's own receiveEvent ignores it.
                new AlertDialog.Builder(getActivity()).setItems(ages, (dialog, which) -> {
                    change_age_text.setText(ages[which]);
                    EventBusUtil.sendEvent(new Event<>(EventBusTag.EventCode.CHANGE_AGE, ages[which]));
                }).show();
                break;
            default:
                break;
        }
    }

    @Override
    public void getVersionCode(Object response) {
        VersionEntity entity=(VersionEntity) response;
        // getData() is assumed non-null once entity is non-null; only the version string is
        // checked.
        if(entity!=null&&Utility.isNotNull(entity.getData().getVersion())){
            // Only a result of exactly 1 starts the update; the server's code field becomes the
            // dialog message.
            if(1==Utility.VersionComparison(entity.getData().getVersion(), Utility.getVersion(getActivity()))){
                startUpdateApk(entity.getData().getVersion_url(),entity.getData().getCode());
            }
        }
    }

    @Override
    public void getFenLei(Object response) {
        // Runs before the null check, so the loading view clears even when entity is null and no
        // pages are built.
        showLoadSuccess();
        FenLeiEntity entity=(FenLeiEntity) response;
        if(entity!=null&&tab!=null&&viewPager!=null){
            List<TabEntity> fragments = new ArrayList<>();
            // The recommended page has id "" and comes first, so category i from the server
            // becomes page i + 1; with 3 categories the pager has 4 pages.
            TabEntity tabEntity1=new TabEntity();
            tabEntity1.setId("");
            tabEntity1.setName("推荐");
            fragments.add(tabEntity1);
            tab.addTab(tab.newTab());
            for(int i=0; i<entity.getData().size(); i++){
                TabEntity tabEntity=new TabEntity();
                tabEntity.setId(entity.getData().get(i).getId());
                tabEntity.setName(entity.getData().get(i).getName());
                fragments.add(tabEntity);
                tab.addTab(tab.newTab());
            }
            // The child fragment manager is used because the pages live inside this fragment.
            HomeBossAdapter homeAdapter = new HomeBossAdapter(getChildFragmentManager(), fragments);
            // ViewPager raises values below 1 to 1, so the pages next to the current one are still
            // created.
            viewPager.setOffscreenPageLimit(0);
            viewPager.setAdapter(homeAdapter);
        }
    }

    @Override
    public void showMessage(String type, String message) {
        ToastUtil.showAll(message);
        showLoadFailed();
        // type must be non-null; a failure whose type ends with "/account/info" also clears the
        // stored user info.
        if (type.endsWith("/account/info")) {//退出登录
            SPHelper.clearUserInfo();
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    protected boolean isMainActivity() {
        return true;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }


    @Override
    protected void receiveEvent(Event event) {
    }
}

/*
 * Drives MainActivity's 绘本 tab against the stub server. The checks cover category tabs, the 推荐
 * lists, paging a category after a failed request, the age choice that reloads lists and opens the
 * classify page, and the version-update dialog. openHome signs in, builds the activity and waits
 * for both 推荐 lists. page finds a child fragment inside HomeFragment. names reads book names out
 * of a list's adapter. pullUp and waitForRest drive the refresh layout with Robolectric's clock.
 */
package com.pro.huiben.Fragment;

import static com.pro.huiben.AppTestSupport.SERVER;
import static com.pro.huiben.AppTestSupport.signIn;
import static com.pro.huiben.AppTestSupport.waitUntil;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.pro.huiben.R;
import com.pro.huiben.activity.MainActivity;
import com.pro.huiben.entity.KtEntity;
import com.pro.huiben.view.BaseDialog;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /** MainActivity (its 绘本 tab) for a signed-in user (none for null), once the 推荐 page has its lists. */
    public static MainActivity openHome(String phone) throws Exception {
        // With null, nothing is posted to the server before the activity starts.
        if (phone != null) {
            signIn(phone);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The 推荐 page appears only after the tab fragments have been created, so the test waits
        // for it before reading its fields.
        waitUntil(() -> page(main, HomeRecommendFragment.class, null) != null);
        HomeRecommendFragment recommend = page(main, HomeRecommendFragment.class, null);
        // Both lists must be filled, because the tests compare their contents right after this
        // returns.
        waitUntil(() -> !names(recommend.reccycle_hengxiang).isEmpty() && !names(recommend.reccycle_lg).isEmpty());
        return main;
    }

    /** The home page of the given type (and category id for HomeOtherFragment). */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T page(MainActivity main, Class<T> type, String id) {
        for (Fragment home : main.getSupportFragmentManager().getFragments()) {
            if (home instanceof HomeFragment) {
                for (Fragment page : home.getChildFragmentManager().getFragments()) {
                    // The cast runs only when an id is given, so asking for HomeRecommendFragment
                    // with a non-null id would throw ClassCastException.
                    if (type.isInstance(page) && (id == null || id.equals(((HomeOtherFragment) page).id))) {
                        return (T) page;
                    }
                }
            }
        }
        return null;
    }

    /** Book names in the list's adapter. */
    public static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The loop stops at the first null item, so it relies on getItem answering null past the
        // end; a list with no adapter gives an empty result.
        for (int i = 0; adapter != null && adapter.getItem(i) != null; i++) {
            names.add(((KtEntity.DataBean.ListsBean) adapter.getItem(i)).getBookName());
        }
        return names;
    }

    /** Pull-up on the refresh layout, as the user's gesture does. */
    public static void pullUp(RefreshLayout refresh) {
        refresh.autoLoadMore();
        // idleFor moves the looper clock forward 2 s, so the layout's delayed load-more callbacks
        // run and do not wait on real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Runs the main looper, clock included, until the refresh layout is at rest (its header or footer finished). */
    public static void waitForRest(RefreshLayout refresh) {
        waitUntil(() -> {
            // Each poll moves the clock forward 100 ms, because a plain idle would never advance
            // time to end the header or footer animation.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return refresh.getState() == RefreshState.None;
        });
    }

    @Test
    public void showsCategoryTabsRecommendPageAndPagesACategoryOnPullUp() throws Exception {
        MainActivity main = openHome("13800000601");
        TabLayout tabs = main.findViewById(R.id.tab_list);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        // 推荐 comes first, followed by the three categories from the server's category list.
        assertEquals(asList("推荐", "情绪管理", "科普认知", "英语启蒙"), titles);

        HomeRecommendFragment recommend = page(main, HomeRecommendFragment.class, null);
        // The banner loads separately from the lists, so it gets its own wait for three images.
        waitUntil(() -> recommend.banner.getRealCount() == 3);
        assertEquals(asList("小熊不生气", "我会说谢谢", "妈妈的拥抱", "四季的颜色", "Hello Colors"), names(recommend.reccycle_hengxiang));
        assertEquals(asList("不怕黑的夜晚", "月亮去哪儿了", "恐龙的一天", "Counting Apples", "勇敢的小兔", "小熊不生气"), names(recommend.reccycle_lg));

        HomeOtherFragment category = page(main, HomeOtherFragment.class, "1");
        // 20 entries is the first page, which the later size of 21 is measured against.
        waitUntil(() -> names(category.reccycle_lg).size() == 20 && category.banner.getRealCount() == 3);
        SERVER.failNext("/hb/get_lists"); // the footer closes, and the next pull-up asks for the same page
        pullUp(category.refreshLayout);
        waitForRest(category.refreshLayout);
        pullUp(category.refreshLayout);
        // Reaching 21 shows that the retry asked for page two again and did not skip it after the
        // failure.
        waitUntil(() -> names(category.reccycle_lg).size() == 21);
        assertEquals("我喜欢我自己", names(category.reccycle_lg).get(20));
    }

    @Test
    public void homeButtonBeforeAnyTabDoesNothing() {
        // With the category request failing, no tabs are ever added, so this checks that
        // click_home copes with an empty TabLayout.
        SERVER.failNext("/category_hb/get_lists");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The toast shows that the failed answer has been handled before the click.
        waitUntil(() -> "服务器错误".equals(ShadowToast.getTextOfLatestToast()));
        main.findViewById(R.id.click_home).performClick();
        assertEquals(0, ((TabLayout) main.findViewById(R.id.tab_list)).getTabCount());
    }

    @Test
    public void ageChoiceReloadsTheListsAndGoesToTheClassifyPage() throws Exception {
        MainActivity main = openHome("13800000602");
        HomeOtherFragment category = page(main, HomeOtherFragment.class, "1");
        waitUntil(() -> names(category.reccycle_lg).size() == 20); // a later page would be appended to it
        main.findViewById(R.id.click_change).performClick();
        AlertDialog ages = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 1 of the age list is the entry labelled 3-6岁, as the next assertion confirms.
        ages.getListView().performItemClick(null, 1, 1);
        assertEquals("3-6岁", ((TextView) main.findViewById(R.id.change_age_text)).getText().toString());

        HomeRecommendFragment recommend = page(main, HomeRecommendFragment.class, null);
        waitUntil(() -> names(recommend.reccycle_hengxiang).equals(asList("月亮去哪儿了", "Rainy Day Fun")));
        // Both the 推荐 list and the open category reload with books filtered to the chosen age.
        waitUntil(() -> names(category.reccycle_lg).equals(asList("勇敢的小兔", "好朋友一起玩", "不怕黑的夜晚", "分享真快乐")));

        recommend.getView().findViewById(R.id.fenlei_click).performClick();
        Intent classify = shadowOf(main).getNextStartedActivity();
        // The classify page gets the age label as its fen_name extra.
        assertEquals("3-6岁", classify.getStringExtra("fen_name"));

        main.findViewById(R.id.click_change).performClick(); // six and over has no upper bound
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        waitUntil(() -> names(recommend.reccycle_hengxiang).equals(asList("身体的秘密")));
        waitUntil(() -> names(category.reccycle_lg).equals(asList("慢慢来没关系")));
    }

    private static List<Dialog> updateDialogs() {
        // Only BaseDialog instances count, so other dialogs shown in the same run are ignored.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof BaseDialog).collect(Collectors.toList());
    }

    @Test
    public void newerVersionOffersUpdateAndDownloadsTheApkSameVersionShowsNothing() throws Exception {
        // The first opening runs with no newer version offered. Because getShownDialogs keeps
        // every dialog shown, the later count of 1 proves this opening showed no update dialog.
        openHome(null);
        try {
            SERVER.offerVersion("1.1.0", "2");
            openHome(null);
            waitUntil(() -> !updateDialogs().isEmpty());
        } finally {
            // The offer is reset in finally, so tests later in the same JVM never see a newer
            // version.
            SERVER.offerVersion(null, null);
        }
        assertEquals(1, updateDialogs().size());
        Dialog offer = updateDialogs().get(0);
        // tv_msg shows the second argument passed to offerVersion.
        assertEquals("2", ((TextView) offer.findViewById(R.id.tv_msg)).getText().toString());
        offer.findViewById(R.id.versionchecklib_version_dialog_commit).performClick();
        // Confirming the offer shows a second BaseDialog, the progress dialog, which comes after
        // the offer in the shown list.
        Dialog progress = updateDialogs().get(1);
        waitUntil(() -> !progress.isShowing());
        assertEquals("下载进度：100%", ((TextView) progress.findViewById(R.id.tv_progress)).getText().toString());
        File apk = new File(offer.getContext().getCacheDir(), "versionchecklib/huiben.apk");
        // Comparing against the size of the file the stub serves shows the download completed, not
        // just that progress reached 100%.
        assertEquals(Files.size(new File("stubs/server/data/files/apk/huiben.apk").toPath()), apk.length());
        assertFalse(offer.isShowing());
    }
}

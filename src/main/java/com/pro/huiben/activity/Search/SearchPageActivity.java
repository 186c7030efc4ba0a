/*
 * Searches picture books by a typed or saved keyword and shows the paged results in a three-column
 * grid with pull-to-refresh and load-more. The "tag" extra from the launching Intent and the
 * current search term go with every list request. refreshData restarts from page 1 after a typed
 * search, a tapped keyword chip, a pull or a REFRESH_HOME event. showStatus replaces or appends
 * results in the same way as the ranking screen. On each success it also saves a new search term
 * under "searchKeywords" as an entry ending in "=", and searchWordsKz turns the saved entries into
 * clickable chips.
 */
package com.pro.huiben.activity.Search;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pro.huiben.entity.KtEntity;
import com.pro.huiben.EventBus.Event;
import com.pro.huiben.EventBus.EventBusTag;
import com.pro.huiben.R;
import com.pro.huiben.view.EditChangeredListend;
import com.pro.huiben.view.EditText_Phone;
import com.pro.huiben.view.FlowLayout;
import com.pro.huiben.activity.BaseActivity;
import com.pro.huiben.adapter.MainAdapter;
import com.pro.huiben.adapter.JxAdapter;
import com.pro.huiben.utils.LogPrint;
import com.pro.huiben.utils.ReaderUtils;
import com.pro.huiben.utils.SharePreferencefHelper;
import com.pro.huiben.utils.Utility;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SearchPageActivity extends BaseActivity<SearchPagePresenter> implements SearchPageContract.View {
    @BindView(R.id.top_relayout)
    RelativeLayout top_relayout;//顶部布局
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.input_phone)
    EditText_Phone input_phone;//输入搜索内容
    @BindView(R.id.flow)
    FlowLayout flow;//FlowLayout控件
    @BindView(R.id.remenso)
    TextView remenso;//热门搜索


    private int totalNumber;
    private int pageSize = 20, pageNum = 1;
    private List<KtEntity.DataBean.ListsBean> listsBeansTj;
    private JxAdapter jxAdapter;
    private RecyclerView reccycle_lg;
    /**
     * The current search term. It stays empty until the user types a search or taps a saved
     * keyword.
     */
    private String search = "";
    /**
     * Read from the Intent's "tag" extra in init, which leaves it null if that extra is absent.
     */
    private String language = "";

    @Override
    public SearchPagePresenter binPresenter() {
        return new SearchPagePresenter(this);
    }

    /**
     * A new empty list before the request (the shown one is the adapter's own) makes showStatus
     * treat the next reply as a first page, replacing the data instead of appending it.
     */
    public void refreshData() {
        showLoading();
        pageNum = 1;

        if (listsBeansTj != null) {
            listsBeansTj = new ArrayList<>();
        }
        // language and search fill two of the filter slots, and the other filters are sent empty.
        mPresenter.getHuibenList(getToken(), "" + pageNum, "" + pageSize, "", "", language, search, "", "");
    }

    private void loadData() {
        // Paging stops at the parsed total: once pageNum reaches totalNumber, the footer is marked
        // as having no more data.
        if (pageNum < totalNumber) {
            pageNum = ++pageNum;
            showLoading();
            mPresenter.getHuibenList(getToken(), "" + pageNum, "" + pageSize, "", "", language, search, "", "");
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    protected void init() {
        // Read before refreshData runs, so the first request already carries it.
        language = getIntent().getStringExtra("tag");
        //沉浸式模式
        int height = ReaderUtils.getStatusBarHeight(this);
        LogPrint.printError("状态栏的高度：" + height);

        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) top_relayout.getLayoutParams();
        lp1.setMargins(0, height, 0, 0);

        listsBeansTj = new ArrayList<>();

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData();
            }
        });


        MainAdapter mainAdapter = new MainAdapter(R.layout.main_layout);

        // 设置布局管理器
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            setItemLayoutRecycleAdapter(mainAdapter, R.layout.tuijian_layout, 1);
            recyclerView.setAdapter(mainAdapter);
        }


        // The callback is empty, so typing alone starts no search.
        input_phone.addTextChangedListener(new EditChangeredListend(new EditChangeredListend.EditeCallBack() {
            @Override
            public void editeOver() {
            }
        }));

        input_phone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL covers Enter keys that report no specific action.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A search starts only when a KeyEvent comes with the action, and it takes the
                    // field's current text as the term.
                    if (event != null) {
                        //执行搜索的业务逻辑
                        search = input_phone.getText().toString();
                        refreshData();
                    }
                }
                // Returning false lets the default editor-action handling run as well.
                return false;
            }
        });
        // The chips are drawn before the first request, so saved keywords appear at once.
        searchWordsKz();
        refreshData();
    }

    @Override
    protected void ItemInit(View view, int layoutId) {
        if (layoutId == 1) {
            reccycle_lg = view.findViewById(R.id.reccycle_lg);
            // Three columns for the search results.
            reccycle_lg.setLayoutManager(new GridLayoutManager(this, 3));
        }
    }


    /**
     * 显示已保存的搜索关键字
     */
    private void searchWordsKz() {
        // Saved as words that each end in "=", for example "cat=dog=".
        String keywords = SharePreferencefHelper.getStringData(this, "searchKeywords");
        if (Utility.isNotNull(keywords)) {
            remenso.setVisibility(View.VISIBLE);
            flow.setVisibility(View.VISIBLE);
            // split drops the trailing empty piece, so "cat=dog=" gives the two words cat and dog.
            final String[] words = keywords.split("=");

            // Every chip shares this one LayoutParams.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(10, 5, 10, 5);
            if (flow != null) {
                // Cleared first, so redrawing after a new save does not duplicate the chips.
                flow.removeAllViews();
            }
            for (int i = 0; i < words.length; i++) {
                TextView textView = new TextView(this);
                textView.setTextColor(getResources().getColor(R.color.txt_666666));
                textView.setPadding(28, 10, 28, 10);
                textView.setText(words[i]);
                textView.setMaxEms(10);
                textView.setSingleLine();
                textView.setBackgroundResource(R.drawable.search_btm);

                textView.setLayoutParams(layoutParams);
                // Copied to a final local so that the listener can capture the index.
                final int finalI = i;
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a chip searches for its word from page 1.
                        search = words[finalI];
                        refreshData();
                    }
                });
                flow.addView(textView, layoutParams);
            }
        } else {
            // With nothing saved, the heading and the chip area are hidden.
            remenso.setVisibility(View.GONE);
            flow.setVisibility(View.GONE);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.search_layout;
    }


    @OnClick(R.id.fenhui_text)
    public void onclick(View view) {

        switch (view.getId()) {
            case R.id.fenhui_text:
                finish();
                break;
        }

    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    // 判断搜索词是否已在保存的关键字中
    private boolean isCunZai(String keyWords, String search) {
        // Matches by suffix, not by equality. With "cat=" saved, a search for "bobcat" counts as
        // present and is not saved again, while "cats" counts as new.
        if (!Utility.isNotNull(search)) {
            return false;
        }
        if (!Utility.isNotNull(keyWords)) {
            return false;
        }

        String[] words = keyWords.split("=");
        for (int i = 0; i < words.length; i++) {
            if (search.endsWith(words[i])) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void showStatus(Object object) {
        showLoadSuccess();
        // The term is saved on every successful reply, load-more pages included, and isCunZai
        // keeps repeats out. Example: saved "cat=" plus a search for "dog" becomes "cat=dog=", and
        // then the chips are redrawn.
        String keyWords = SharePreferencefHelper.getStringData(this, "searchKeywords");
        if (Utility.isNotNull(search)) {
            if (!isCunZai(keyWords, search)) {
                keyWords = keyWords + search + "=";
                SharePreferencefHelper.setStringData(this, "searchKeywords", keyWords);
                searchWordsKz();
            }
        }

        KtEntity mBookShelfBean = (KtEntity) object;
        if (mBookShelfBean != null) {
            // parseInt throws if the total is not a whole number.
            totalNumber = Integer.parseInt(mBookShelfBean.getData().getTotal());
            if (listsBeansTj.size() > 0) {//说明是加载更多的数据
                refreshLayout.finishLoadMore();
                listsBeansTj.containsAll(mBookShelfBean.getData().getLists());
                jxAdapter.addData(mBookShelfBean.getData().getLists());
            } else {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                listsBeansTj.clear();
                // For a first page, listsBeansTj becomes the reply's list and is shown through a
                // new or refreshed adapter, and the grid scrolls back to the top.
                listsBeansTj = mBookShelfBean.getData().getLists();
                if (reccycle_lg != null) {
                    if (jxAdapter == null) {
                        jxAdapter = new JxAdapter(R.layout.jx_layout, listsBeansTj, this);
                        reccycle_lg.setAdapter(jxAdapter);
                    } else {
                        jxAdapter.setNewData(listsBeansTj);
                        reccycle_lg.scrollToPosition(0);
                    }
                }
                // For an empty first page, the adapter is bound to the results grid so it can
                // show the empty layout there.
                if (listsBeansTj.size() == 0) {
                    // Any RuntimeException thrown while binding or setting the empty layout is
                    // dropped, and the page is left as it is.
                    try {
                        jxAdapter.bindToRecyclerView(reccycle_lg);
                        jxAdapter.setEmptyView(R.layout.empty_view);
                    } catch (RuntimeException e) {
                    }
                }
            }
        }
    }

    @Override
    public void showMessage(String message) {
        showLoadFailed();
        // Both indicators are finished as failed, so whichever one was running stops.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        // A failed load-more asks for the same page again next time.
        if (pageNum > 1) {
            pageNum--;
        }
    }


    @Override
    protected void receiveEvent(Event event) {
        switch (event.getCode()) {
            case EventBusTag.EventCode.REFRESH_HOME:
                // A REFRESH_HOME event repeats the current search from page 1.
                refreshData();
                break;
        }
    }
}

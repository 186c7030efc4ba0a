/*
 * Search screen for picture-book lists. A keyboard search, a tapped history chip, a
 * pull-to-refresh or a home-refresh event calls refreshData or loadData, which ask the presenter's
 * getHuibenList for a page. The presenter answers through showStatus on success or showMessage on
 * failure. The calls share the query string, the language taken from the launch intent, the page
 * counter and the page total. showStatus saves each new non-empty query into the "="-separated
 * history held by SPHelper, rebuilds the chips, and then either replaces or extends the grid data
 * depending on whether listsBeansTj is empty.
 */
package com.pro.huiben.activity;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pro.huiben.EventBus.Event;
import com.pro.huiben.EventBus.EventBusTag;
import com.pro.huiben.HttpContract.SearchPageContract;
import com.pro.huiben.HttpPresenter.SearchPagePresenter;
import com.pro.huiben.R;
import com.pro.huiben.adapter.JxAdapter;
import com.pro.huiben.adapter.MainAdapter;
import com.pro.huiben.entity.KtEntity;
import com.pro.huiben.utils.ReaderUtils;
import com.pro.huiben.utils.SPHelper;
import com.pro.huiben.utils.Utility;
import com.pro.huiben.view.EditChangeredListend;
import com.pro.huiben.view.EditText_Phone;
import com.pro.huiben.view.FlowLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SearchPageActivity extends BaseActivity<SearchPagePresenter> implements SearchPageContract.View {

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    /**
     * Current page data. Whether it is empty decides in showStatus if a response replaces the grid
     * or is appended to it.
     */
    private List<KtEntity.DataBean.ListsBean> listsBeansTj;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Sent as the page size with every request.
     */
    private int pageSize = 20;
    private int pageNum = 1;
    /**
     * Set from the response total and compared with pageNum, so it works as a page count: with a
     * total of 3, a load-more at page 3 stops with no more data.
     */
    private int totalNumber;
    @BindView(R.id.input_phone)
    EditText_Phone input_phone;
    @BindView(R.id.flow)
    FlowLayout flow;
    @BindView(R.id.remenso)
    TextView remenso;
    @BindView(R.id.top_relayout)
    RelativeLayout top_relayout;
    /**
     * Created by the first first-page response that arrives once reccycle_lg exists; later first
     * pages reuse it through setNewData.
     */
    private JxAdapter jxAdapter;
    /**
     * Grid inside the outer list item of type 1; it stays null until ItemInit has run for that
     * item.
     */
    private RecyclerView reccycle_lg;
    /**
     * Query sent with every request; only a non-empty value is saved to the history.
     */
    private String search = "";
    private String language = "";

    @Override
    public SearchPagePresenter binPresenter() {
        return new SearchPagePresenter(this);
    }

    /**
     * Restarts from page 1. A new empty listsBeansTj (the shown one is the adapter's own) makes
     * showStatus treat the next response as a first page and replace the adapter data instead of
     * appending.
     */
    public void refreshData()
    {
        showLoading();
        pageNum = 1;
        if(listsBeansTj!=null)
        {
            listsBeansTj=new ArrayList<>();
        }
        mPresenter.getHuibenList(SPHelper.getUserKey(),pageNum+"",pageSize+"","","",language,search,"","");
    }

    /**
     * Asks for the next page only while pageNum is below totalNumber, otherwise tells the footer
     * there is nothing more. pageNum is raised before the request, and showMessage lowers it again
     * if the request fails.
     */
    private void loadData()
    {
        if(pageNum<totalNumber)
        {
            pageNum++;
            showLoading();
            mPresenter.getHuibenList(SPHelper.getUserKey(),pageNum+"",pageSize+"","","",language,search,"","");
        }else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    protected void init() {
        language=getIntent().getStringExtra("tag");
        // Pushes the header down by the status-bar height so it is not drawn under the status bar.
        int  statusBarHeight=ReaderUtils.getStatusBarHeight(this);
        LinearLayout.LayoutParams top_lp=(LinearLayout.LayoutParams)top_relayout.getLayoutParams();
        top_lp.setMargins(0,statusBarHeight,0,0);
        // Starts empty so the first response is handled as a first page.
        listsBeansTj=new ArrayList<>();
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
        // The outer list holds one item of type 1 built from tuijian_layout, and the grid inside
        // that item shows the search results.
        MainAdapter mainAdapter = new MainAdapter(R.layout.main_layout);
        if(recyclerView!=null)
        {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            setItemLayoutRecycleAdapter(mainAdapter,R.layout.tuijian_layout,1);
            recyclerView.setAdapter(mainAdapter);
        }

        input_phone.addTextChangedListener(new EditChangeredListend(new EditChangeredListend.EditeCallBack() {
            @Override
            public void editeOver() {

            }
        }));

        input_phone.setOnEditorActionListener(new TextView.OnEditorActionListener(){
            public boolean onEditorAction(TextView v, int actionId,KeyEvent event){
                // A search runs only when a key event is present; returning false lets the editor
                // carry on with its default handling.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {//单击搜索键时候的操作
                        if (event != null ) {
                            search=input_phone.getText().toString();
                            refreshData();
                        }
                    }
                return false;

            }

        });

        // Chips are built before the first request so the saved history shows at once.
        searchWordsKz();
        refreshData();


    }

    @Override
    protected void ItemInit(View view, int viewType) {
            switch (viewType)
        {
            case 1:
                reccycle_lg=view.findViewById(R.id.reccycle_lg);
                // Results are shown three per row.
                reccycle_lg.setLayoutManager(new GridLayoutManager(this,3));
                break;
        }
    }

    /**
     * Rebuilds the history chips from the stored string, whose entries are separated by "=":
     * "cat=dog=" splits into cat and dog, because String.split drops the trailing empty entry.
     * With no stored history, the title and the chip area are hidden.
     */
    private void searchWordsKz()
    {
        String searchWords= SPHelper.getSearchKeyWords();
        if(Utility.isNotNull(searchWords))
        {
            remenso.setVisibility(View.VISIBLE);
            flow.setVisibility(View.VISIBLE);
            final String[]contents=searchWords.split("=");
            LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            lp.setMargins(10,5,10,5);
            if(flow!=null)
            {
                // Clears the old chips so a rebuild after a new query does not show them twice.
                flow.removeAllViews();
            }
            for (int i=0;i<contents.length;i++)
            {
                TextView textView = new TextView(this);
                textView.setTextColor(getResources().getColor(R.color.txt_666666));
                textView.setPadding(28,10,28,10);
                    textView.setText(contents[i]);
                    textView.setMaxEms(10);
                    textView.setSingleLine();
                    textView.setBackgroundResource(R.drawable.search_btm);
                    textView.setLayoutParams(lp);
                    // Copied into a final local so each click listener picks its own entry.
                    final int position=i;
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            search=contents[position];
                            refreshData();
                        }
                    });
                    flow.addView(textView,lp);
                }
        }else {
            remenso.setVisibility(View.GONE);
            flow.setVisibility(View.GONE);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.search_layout;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }


    @OnClick({R.id.fenhui_text})
    public void onclick(View view)
    {
        switch (view.getId())
        {
            // The fenhui_text view closes the screen.
            case R.id.fenhui_text:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Returns true when endWords ends with any stored entry, so a query that merely ends with one
     * counts as already saved: with "cat=" stored, "bobcat" returns true and is not added. A null
     * or empty value in either argument returns false.
     */
    private boolean isCunZai(String str,String endWords)
    {
        if(!Utility.isNotNull(endWords))
        {
            return false;
        }
        if(!Utility.isNotNull(str))
        {
            return false;
        }
        String[]words=str.split("=");
        for (int i=0;i<words.length;i++)
        {
            if(endWords.endsWith(words[i]))
            {
                return true;
            }
        }
        return false;
    }
    @Override
    public void showStatus(Object object) {
        showLoadSuccess();
        String searchWords= SPHelper.getSearchKeyWords();
        if(Utility.isNotNull(search))
        {
            if(!isCunZai(searchWords,search))
            {
                // Each entry is written with a trailing "=", so adding "dog" to "cat=" gives
                // "cat=dog=".
                SPHelper.putSearchKeyWords(searchWords+search+"=");
                searchWordsKz();
            }
        }
        KtEntity ktEntity= (KtEntity) object;
        if(ktEntity!=null)
        {
            // Integer.parseInt throws NumberFormatException if the total is not a plain integer.
            totalNumber=Integer.parseInt(ktEntity.getData().getTotal());
            // A non-empty list means this response is a later page, so it is appended; otherwise
            // it is a first page coming from refreshData.
            if(listsBeansTj.size()>0)
            {
                refreshLayout.finishLoadMore();
                listsBeansTj.containsAll(ktEntity.getData().getLists());
                jxAdapter.addData(ktEntity.getData().getLists());
            }else {
                if(refreshLayout!=null)
                {
                    refreshLayout.finishRefresh();
                }
                listsBeansTj.clear();
                // From here the field refers to the response's own list, which the adapter then
                // holds.
                listsBeansTj=ktEntity.getData().getLists();
                // Without the inner grid, the data is kept but not shown.
                if(reccycle_lg!=null)
                {
                    if(jxAdapter==null)
                    {
                        jxAdapter=new JxAdapter(R.layout.jx_layout,listsBeansTj,this);
                        reccycle_lg.setAdapter(jxAdapter);
                    }else {
                        jxAdapter.setNewData(listsBeansTj);
                        // Jumps back to the top so a new query starts at its first result.
                        reccycle_lg.scrollToPosition(0);
                    }
                }
                // An empty first page attaches the adapter to the grid and shows empty_view; any
                // RuntimeException thrown there is ignored.
                if(listsBeansTj.size()==0)
                {
                    try {
                        jxAdapter.bindToRecyclerView(reccycle_lg);
                        jxAdapter.setEmptyView(R.layout.empty_view);
                    }catch (RuntimeException e)
                    {

                    }
                }
            }
        }
    }

    @Override
    public void showMessage(String message) {
        // Ends both refresh and load-more as failed, since either may be in progress.
        showLoadFailed();
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        // A failed load-more asks for the same page again next time.
        if(pageNum>1)
        {
            pageNum--;
        }
    }

    @Override
    protected void receiveEvent(Event event) {
        // Requires isRegisterEventBus to return true; a REFRESH_HOME event reloads from page 1
        // with the current query.
        switch (event.getCode())
        {
            case EventBusTag.EventCode.REFRESH_HOME:
                refreshData();
                break;
        }
    }


}

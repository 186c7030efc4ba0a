/*
 * Shows the user's saved picture books in a seven-column grid and opens a book's detail screen
 * when a cell is tapped. All the work happens in onViewCreated. It builds an HbServer from the
 * host activity, sizes the cells from the activity's screen width, and wires up the adapter and
 * the spacing decoration. It then requests the bookshelf list and either fills the grid or shows
 * the empty-state text. The visibility hooks only defer to the parent, so the request runs
 * whenever the view is created, not on first visibility.
 */
package com.pro.huiben.Main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pro.huiben.Adapter.HbVerticalAdapter;
import com.pro.huiben.Base.BaseActivity;
import com.pro.huiben.Entity.entity.HbListBean;
import com.pro.huiben.Entity.entity.ItemHb;
import com.pro.huiben.Main.HbDetailsActivity;
import com.pro.huiben.R;
import com.pro.huiben.Server.HbServer;
import com.pro.huiben.Server.OnCallBack;
import com.pro.huiben.utils.AccurateCalculation;
import com.pro.huiben.utils.GridItemDecoration;
import com.pro.huiben.utils.ScreenSizeUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_collection_huiben)
public class CollectionHuiBenFragment extends LazyFragment {

    private HbVerticalAdapter adapter;
    private HbServer server = null;

    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;

    @ViewInject(R.id.tvNoData)
    private TextView tvNoData;

    public static CollectionHuiBenFragment launch(){
        return new CollectionHuiBenFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return x.view().inject(this,inflater,container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The host activity is cast to BaseActivity here and again below to read screenWidth, so
        // this fragment can only be attached to a BaseActivity subclass.
        server = new HbServer((BaseActivity) getActivity());

        // The width left after taking 146dp off the screen is split by the same 7 used as the
        // grid's span count below, and the height is that width divided by 0.74, so cells are
        // taller than wide; for example, 1036 px left gives cells 148 px wide and 200 px tall.
        int recyclerViewWidth = ((BaseActivity) getActivity()).screenWidth - ScreenSizeUtil.Dp2Px(getActivity(),146);
        int itemWidth = (int) AccurateCalculation.div(recyclerViewWidth,7d,0);
        int itemHeight = (int) AccurateCalculation.div(itemWidth,0.74d,0);

        adapter = new HbVerticalAdapter(itemWidth,itemHeight);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener receives the raw BaseQuickAdapter type, hence the cast; the detail
                // screen is given only the item's id.
                ItemHb item = (ItemHb) adapter.getItem(position);
                HbDetailsActivity.launch(getActivity(),item.getId());
            }
        });

        GridItemDecoration gridItemDecoration = new GridItemDecoration.Builder(getActivity())
                .setHorizontalSpan(R.dimen.dp_16)
                .setVerticalSpan(R.dimen.dp_16)
                .setColorResource(R.color.touming)
                .setShowLastLine(false)
                .build();


        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),7));
        recyclerView.addItemDecoration(gridItemDecoration);
        recyclerView.setAdapter(adapter);

        server.httpHbBookShelf(new OnCallBack<HbListBean>() {
            @Override
            public void onSuccess(HbListBean data) {
                // On an empty list the adapter keeps whatever it held and only the no-data text
                // appears; a non-empty list is handed to setNewData, which replaces earlier items
                // instead of appending.
                if(data.getLists().size()>0){
                    adapter.setNewData(data.getLists());
                    tvNoData.setVisibility(View.GONE);
                }else{
                    tvNoData.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

}

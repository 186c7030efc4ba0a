/*
 * Shows the videos the user has bought in a seven-column grid and starts the player for a tapped
 * cell. onViewCreated creates the BookServer and the sized grid. The purchase request waits for
 * onFragmentFirstVisible, which needs both of those to exist by then. Order records are converted
 * into ItemVideo objects before they reach VideoVerticalAdapter, and the click handler reads the
 * book id that this conversion stores.
 */
package com.pro.huiben.Main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pro.huiben.Adapter.VideoVerticalAdapter;
import com.pro.huiben.Base.BaseActivity;
import com.pro.huiben.SynchronousCourse.bean.OrderModel;
import com.pro.huiben.Entity.entity.ItemVideo;
import com.pro.huiben.Main.VideoPlayerActivity;
import com.pro.huiben.R;
import com.pro.huiben.Server.BookServer;
import com.pro.huiben.Server.OnCallBack;
import com.pro.huiben.utils.AccurateCalculation;
import com.pro.huiben.utils.GridItemDecoration;
import com.pro.huiben.utils.ScreenSizeUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_purchase_video)
public class PurchaseVideoFragment extends LazyFragment {

    private VideoVerticalAdapter adapter;
    private BookServer bookServer;

    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;

    @ViewInject(R.id.tvNoData)
    private TextView tvNoData;

    public static PurchaseVideoFragment launch(){
        return new PurchaseVideoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return x.view().inject(this,inflater,container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bookServer = new BookServer((BaseActivity) getActivity());

        // Cell size follows the same rule as the other grids: a 1036 px remainder gives cells of
        // 148 by 200 px, with 7 equal to the span count below.
        int recyclerViewWidth = ((BaseActivity) getActivity()).screenWidth - ScreenSizeUtil.Dp2Px(getActivity(),146);
        int itemWidth = (int) AccurateCalculation.div(recyclerViewWidth,7d,0);
        int itemHeight = (int) AccurateCalculation.div(itemWidth,0.74d,0);

        adapter = new VideoVerticalAdapter(itemWidth,itemHeight);
        // Unlike the collected-videos grid, which passes getId(), this passes getBookId(), because
        // the items built below receive only a book id.
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            ItemVideo item = adapter.getItem(position);
            VideoPlayerActivity.launch(getActivity(),"come_from_book",item.getBookId(),"");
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


    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();

        // The request is made here rather than in onViewCreated and relies on bookServer and
        // adapter having been set up there.
        bookServer.httpPurchaseVideo(new OnCallBack<OrderModel>() {
            @Override
            public void onSuccess(OrderModel data) {
                // An empty order list keeps the grid's existing data and only shows the no-data
                // text.
                if(data.getLists().size()>0){
                    tvNoData.setVisibility(View.GONE);
                    List<ItemVideo> listVideo = new ArrayList<>();
                    // Each order yields one cell, taken from the book info of its first product,
                    // so every order must contain at least one product.
                    for(int i=0;i<data.getLists().size();i++){
                        OrderModel.BookInfo book_info = data.getLists().get(i).getProducts().get(0).getBookinfo();
                        // Only book_id and thumb are filled from the order's book info; a click reads getBookId().
                        ItemVideo itemVideo = new ItemVideo();
                        itemVideo.setBook_id(book_info.getId());
                        itemVideo.setThumb(book_info.getThumb());
                        listVideo.add(itemVideo);
                    }
                    // Replaces the adapter's data with the converted list instead of appending to
                    // it.
                    adapter.setNewData(listVideo);
                }else{
                    tvNoData.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

}

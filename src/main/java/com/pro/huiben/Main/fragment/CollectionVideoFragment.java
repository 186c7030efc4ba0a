/*
 * Shows the user's collected videos in a seven-column grid and starts the video player for a
 * tapped cell. Setup is split across two hooks: onViewCreated builds the BookServer, adapter and
 * grid, and onFragmentFirstVisible sends the collection request. The list is therefore fetched
 * only when the fragment is first shown, and that step relies on bookServer and adapter already
 * existing. A non-empty reply replaces the grid's items and hides the no-data text; an empty one
 * reveals that text.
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
import com.pro.huiben.Entity.entity.ItemVideo;
import com.pro.huiben.Entity.entity.VideoListBean;
import com.pro.huiben.Main.VideoPlayerActivity;
import com.pro.huiben.R;
import com.pro.huiben.Server.BookServer;
import com.pro.huiben.Server.OnCallBack;
import com.pro.huiben.utils.AccurateCalculation;
import com.pro.huiben.utils.GridItemDecoration;
import com.pro.huiben.utils.ScreenSizeUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_collection_video)
public class CollectionVideoFragment extends LazyFragment {

    private VideoVerticalAdapter adapter;
    private BookServer bookServer;

    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;

    @ViewInject(R.id.tvNoData)
    private TextView tvNoData;

    public static CollectionVideoFragment launch(){
        return new CollectionVideoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return x.view().inject(this,inflater,container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bookServer = new BookServer((BaseActivity) getActivity());

        // Same sizing rule as the other grids: with 1036 px left after the 146dp margin, each cell
        // is 148 px wide and 200 px tall, and the 7 here must match the span count set below.
        int recyclerViewWidth = ((BaseActivity) getActivity()).screenWidth - ScreenSizeUtil.Dp2Px(getActivity(),146);
        int itemWidth = (int) AccurateCalculation.div(recyclerViewWidth,7d,0);
        int itemHeight = (int) AccurateCalculation.div(itemWidth,0.74d,0);

        adapter = new VideoVerticalAdapter(itemWidth,itemHeight);
        // The lambda reads from the outer, typed adapter, so no cast is needed; the player gets
        // the item's getId() with the "come_from_book" tag and an empty last argument.
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            ItemVideo item = adapter.getItem(position);
            VideoPlayerActivity.launch(getActivity(),"come_from_book",item.getId(),"");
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

        // The request is made here, not in onViewCreated, so it depends on bookServer and adapter
        // having been set there first; "1" is passed through to httpBookCollectionList as given.
        bookServer.httpBookCollectionList("1", new OnCallBack<VideoListBean>() {
            @Override
            public void onSuccess(VideoListBean data) {
                // An empty reply leaves the adapter unchanged and just shows the no-data text.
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
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

}

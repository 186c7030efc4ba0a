/*
 * Shows the picture books the user has bought in a seven-column grid; tapping one opens its detail
 * screen. All the work happens in onViewCreated. It creates an HbServer from the host activity,
 * sets up the sized grid, then requests purchase orders. Each order becomes an ItemHb that carries
 * only an id and a cover URL, taken from the book info of the order's first product. This lets the
 * shared HbVerticalAdapter display orders the same way as ordinary book lists.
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
import com.pro.huiben.SynchronousCourse.bean.OrderModel;
import com.pro.huiben.Entity.entity.ItemHb;
import com.pro.huiben.Main.HbDetailsActivity;
import com.pro.huiben.R;
import com.pro.huiben.Server.HbServer;
import com.pro.huiben.Server.OnCallBack;
import com.pro.huiben.utils.AccurateCalculation;
import com.pro.huiben.utils.GridItemDecoration;
import com.pro.huiben.utils.ScreenSizeUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_purchase_huiben)
public class PurchaseHuiBenFragment extends LazyFragment {

    private HbVerticalAdapter adapter;
    private HbServer server = null;

    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;

    @ViewInject(R.id.tvNoData)
    private TextView tvNoData;

    public static PurchaseHuiBenFragment launch(){
        return new PurchaseHuiBenFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return x.view().inject(this,inflater,container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        server = new HbServer((BaseActivity) getActivity());

        // With 1036 px left after the 146dp margin, cells are 148 px wide and 148 / 0.74 = 200 px
        // tall; the divisor 7 must stay equal to the span count set below.
        int recyclerViewWidth = ((BaseActivity) getActivity()).screenWidth - ScreenSizeUtil.Dp2Px(getActivity(),146);
        int itemWidth = (int) AccurateCalculation.div(recyclerViewWidth,7d,0);
        int itemHeight = (int) AccurateCalculation.div(itemWidth,0.74d,0);

        adapter = new HbVerticalAdapter(itemWidth,itemHeight);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The items here are the ItemHb objects built from orders, so getId() returns the
                // id copied from the book info.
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

        server.httpPurchaseHb(new OnCallBack<OrderModel>() {
            @Override
            public void onSuccess(OrderModel data) {
                // With an empty order list the grid keeps what it had and only the no-data text is
                // shown.
                if(data.getLists().size()>0){
                    tvNoData.setVisibility(View.GONE);
                    List<ItemHb> itemHbList = new ArrayList<>();
                    // Each order becomes one grid cell read from products.get(0), so further
                    // products in an order are not shown and every order must hold at least one
                    // product.
                    for(int i=0;i<data.getLists().size();i++){
                        OrderModel.BookInfo book_info = data.getLists().get(i).getProducts().get(0).getBookinfo();
                        ItemHb itemHb = new ItemHb();
                        itemHb.setId(book_info.getId());
                        // The thumb field becomes the cover URL; nothing else about the book is
                        // copied, so the adapter sees only id and cover.
                        itemHb.setCoverUrl(book_info.getThumb());
                        itemHbList.add(itemHb);
                    }
                    // setNewData swaps in the freshly built list as the adapter's whole data.
                    adapter.setNewData(itemHbList);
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

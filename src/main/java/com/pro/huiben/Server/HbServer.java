/*
 * Sends the picture-text (图文) requests: recommend, second-level categories, paged list, details,
 * download record, bookshelf list/add/remove and purchased orders. Each method builds xUtils
 * RequestParams through the held BaseActivity and posts them asynchronously. httpHbRecommend
 * updates the given views itself, and httpHbDownloadRecord ignores its result. The other methods
 * pass their OnCallBack to XCallBack. Every bookshelf and download call sends type "3", which sets
 * them apart from BookServer's type "1" requests to the shared bookshelf endpoints.
 */
package com.pro.huiben.Server;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.pro.huiben.Adapter.HbHorizontalAdapter;
import com.pro.huiben.Api;
import com.pro.huiben.Base.BaseActivity;
import com.pro.huiben.SynchronousCourse.bean.OrderModel;
import com.pro.huiben.entity.TBean;
import com.pro.huiben.Entity.entity.AddBookshelfSuccessModel;
import com.pro.huiben.Entity.entity.CategoryItemBean;
import com.pro.huiben.Entity.entity.HbListBean;
import com.pro.huiben.Entity.entity.ItemHb;
import com.pro.huiben.Entity.entity.RecommendHbBean;
import com.pro.huiben.SynchronousCourse.manager.ImageLoader;
import com.pro.huiben.view.RoundImageView;
import com.pro.huiben.SynchronousCourse.http.BaseResponse;

import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 图文接口
 */
public class HbServer {
    /**
     * Activity used for loading dialogs, setParams and every callback; it is the only state kept
     * here.
     */
    private BaseActivity baseActivity;

    public HbServer(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    /**
     * 首页 推荐图文
     */
    public void httpHbRecommend(String id, final RoundImageView tvStory, final RecyclerView recyclerView,
                                final HbHorizontalAdapter horizontalAdapter) {
        baseActivity.showLoading("加载中..");
        RequestParams params = new RequestParams(Api.HB_TJ);
        // Unlike BookServer.httpVideoRecommend, the index value comes from the caller.
        baseActivity.setParams(params, new String[]{"index"}, new String[]{id});
        x.http().post(params, new SuperCallBack<RecommendHbBean>(baseActivity, new TypeToken<BaseResponse<RecommendHbBean>>() {
        }) {
            @Override
            public void onRequestSuccess(RecommendHbBean mData) {
                super.onRequestSuccess(mData);
                // A null or "" thumb hides tvStory; otherwise the image is loaded into it through
                // ImageLoader with the host activity as context.
                if (TextUtils.isEmpty(mData.getThumb())) {
                    tvStory.setVisibility(View.GONE);
                } else {
                    tvStory.setVisibility(View.VISIBLE);
                    ImageLoader.load(HbServer.this.baseActivity, mData.getThumb(), tvStory);
                }

                // An empty list hides the RecyclerView without calling setNewData, leaving the
                // adapter's earlier items in place.
                if (mData.getLists().size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    horizontalAdapter.setNewData(mData.getLists());
                }
            }

            @Override
            public void onRequestError(String msg) {
                super.onRequestError(msg);
                // Both error paths hide the image and the list, so any failure removes the
                // recommend block.
                tvStory.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                tvStory.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 绘本精品 二级分类
     *
     * @param tag 一级分类标识
     */
    public void httpHbCategory(String tag, final OnCallBack onCallBackList) {
        baseActivity.showLoading("加载中..");
        RequestParams params = new RequestParams(Api.HB_CATEGORY);
        // Categories are selected by the caller's tag string rather than by a category id.
        baseActivity.setParams(params, new String[]{"tag"}, new String[]{tag});
        x.http().post(params, new XCallBack<List<CategoryItemBean>>(baseActivity,
                new TypeToken<BaseResponse<List<CategoryItemBean>>>() {
                }, onCallBackList));
    }

    /**
     * 图文列表
     *
     * @param type 语言类型(language)
     */
    public void httpHbList(int page, int limit, String category_id, String type, final OnCallBack onCallBack) {
        baseActivity.showLoading("加载中..");
        RequestParams params = new RequestParams(Api.HB_BOOK_LIST);
        // The type argument is sent under the key language, not s_type. For example, page 1 and
        // limit 10 become "1" and "10", and category_id is passed through unchanged.
        baseActivity.setParams(params, new String[]{"page", "limit", "category_id", "language"},
                new String[]{String.valueOf(page), String.valueOf(limit), category_id, type});
        x.http().post(params, new XCallBack<HbListBean>(baseActivity,
                new TypeToken<BaseResponse<HbListBean>>() {
                }, onCallBack));
    }

    /**
     * 图文详情
     */
    public void httpHbBookDetails(String ids, OnCallBack onCallBack) {
        RequestParams params = new RequestParams(Api.HB_BOOK_DETAILS);
        // The argument is named ids but is sent under the singular key id.
        baseActivity.setParams(params, new String[]{"id"}, new String[]{ids});
        x.http().post(params, new XCallBack<ItemHb>(baseActivity,
                new TypeToken<BaseResponse<ItemHb>>() {
                }, onCallBack));
    }

    /**
     * 下载记录
     */
    public void httpHbDownloadRecord(String bookcode) {
        RequestParams params = new RequestParams(Api.HB_DOWNLOAD_RECORD);
        // The key is spelled bookCode in camel case, unlike the snake_case keys elsewhere. The
        // response is ignored, since no callback reaches the caller.
        baseActivity.setParams(params, new String[]{"bookCode", "type"}, new String[]{bookcode, "3"});
        x.http().post(params, new SuperCallBack<TBean>(baseActivity, new TypeToken<BaseResponse<TBean>>() {
        }));
    }

    /**
     * 收藏图文列表
     */
    public void httpHbBookShelf(OnCallBack onCallBack) {
        RequestParams params = new RequestParams(Api.HB_BOOKSHELF);
        // The bookshelf list is parsed as HbListBean, the same model as the paged list.
        baseActivity.setParams(params, new String[]{"type"}, new String[]{"3"});
        x.http().post(params, new XCallBack<HbListBean>(baseActivity,
                new TypeToken<BaseResponse<HbListBean>>() {
                }, onCallBack));
    }

    /**
     * 收藏图文
     */
    public void httpHbAddBookShelf(String bookId, OnCallBack onCallBack) {
        baseActivity.showLoading("加载中..");
        RequestParams params = new RequestParams(Api.BOOKSHELF_ADD);
        // This uses the same BOOKSHELF_ADD endpoint and book_id key as
        // BookServer.httpBookCollection; only type "3" versus "1" differs.
        baseActivity.setParams(params, new String[]{"book_id", "type"}, new String[]{bookId, "3"});
        x.http().post(params, new XCallBack<AddBookshelfSuccessModel>(baseActivity,
                new TypeToken<BaseResponse<AddBookshelfSuccessModel>>() {
                }, onCallBack));
    }

    /**
     * 取消收藏图文
     */
    public void httpHbRemoveBookShelf(String ids, OnCallBack onCallBack) {
        baseActivity.showLoading("加载中..");
        RequestParams params = new RequestParams(Api.BOOKSHELF_DELETE);
        // Removal keys on ids with type "3", mirroring BookServer.httpBookRemoveCollection.
        baseActivity.setParams(params, new String[]{"ids", "type"}, new String[]{ids, "3"});
        x.http().post(params, new XCallBack<TBean>(baseActivity,
                new TypeToken<BaseResponse<TBean>>() {
                }, onCallBack));
    }

    /**
     * Requests the first 50 orders with order_status "2" and type "4"; it is otherwise identical
     * to BookServer.httpPurchaseVideo.
     */
    public void httpPurchaseHb(OnCallBack onCallBack) {
        baseActivity.showLoading("加载中..");
        RequestParams params = new RequestParams(Api.ORDER_LIST);
        baseActivity.setParams(params, new String[]{"page", "limit", "order_status", "type"}, new String[]{"1", "50", "2", "4"});
        x.http().post(params, new XCallBack<OrderModel>(baseActivity,
                new TypeToken<BaseResponse<OrderModel>>() {
                }, onCallBack));
    }
}

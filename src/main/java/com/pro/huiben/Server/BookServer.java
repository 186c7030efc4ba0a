/*
 * Wraps the picture-book endpoints of Api, one method per request. Each method builds xUtils
 * RequestParams for one endpoint, fills them through the held BaseActivity's setParams, and posts
 * them with x.http().post, so the result arrives later in callback overrides rather than as a
 * return value. Responses are parsed through a Gson TypeToken of BaseResponse wrapping the
 * expected model. Most methods hand the caller's OnCallBack to XCallBack. httpVideoRecommend,
 * httpVideoList and httpVideoCategory subclass SuperCallBack inline, either to drive the home-page
 * views directly or to choose which results are forwarded.
 */
package com.pro.huiben.Server;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.pro.huiben.Adapter.VideoHorizontalAdapter;
import com.pro.huiben.Api;
import com.pro.huiben.Base.BaseActivity;
import com.pro.huiben.SynchronousCourse.bean.OrderModel;
import com.pro.huiben.entity.TBean;
import com.pro.huiben.Entity.entity.AddBookshelfSuccessModel;
import com.pro.huiben.Entity.entity.CategoryItemBean;
import com.pro.huiben.Entity.entity.ItemVideo;
import com.pro.huiben.Entity.entity.PlaybackRecordItemModel;
import com.pro.huiben.Entity.entity.RecommendVideoBean;
import com.pro.huiben.Entity.entity.VideoListBean;
import com.pro.huiben.SynchronousCourse.manager.ImageLoader;
import com.pro.huiben.utils.LogUtil;
import com.pro.huiben.view.RoundImageView;
import com.pro.huiben.SynchronousCourse.http.BaseResponse;

import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 绘本接口
 */
public class BookServer {
    /**
     * Host activity used by every method, both for showLoading/setParams and as the first argument
     * of each callback.
     */
    private BaseActivity baseActivity;

    public BookServer(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    /**
     * 首页 推荐
     */
    public void httpVideoRecommend(final RoundImageView iv_head_logo, final RecyclerView rv,
                                   final VideoHorizontalAdapter horizontalAdapter) {
        // The loading dialog is opened before posting here. httpVideoCategory, httpBookInfo and
        // httpBookRemoveCollection post without calling showLoading.
        baseActivity.showLoading("加载中..");
        RequestParams params = new RequestParams(Api.HOME_PAGE_BOOK);
        // The index value is a fixed literal here, whereas HbServer.httpHbRecommend takes it from
        // its caller.
        baseActivity.setParams(params, new String[]{"index"}, new String[]{"iosshuzhi"});
        // The empty anonymous TypeToken subclass keeps the full generic type
        // BaseResponse<RecommendVideoBean> at runtime, which Gson needs to parse the nested model.
        x.http().post(params, new SuperCallBack<RecommendVideoBean>(baseActivity, new TypeToken<BaseResponse<RecommendVideoBean>>() {
        }) {
            @Override
            public void onSuccess(String result) {
                // The base handling runs first; only then is the raw response string logged
                // through LogUtil.
                super.onSuccess(result);
                LogUtil.d("LogUtil", LogUtil.characterString(result));
            }

            @Override
            public void onRequestSuccess(RecommendVideoBean mData) {
                super.onRequestSuccess(mData);

                // TextUtils.isEmpty is true for both null and "", so a missing thumb and a blank
                // thumb both hide the header image. Any non-empty URL shows the view and loads
                // into it.
                if (TextUtils.isEmpty(mData.getThumb())) {
                    iv_head_logo.setVisibility(View.GONE);
                } else {
                    iv_head_logo.setVisibility(View.VISIBLE);
                    ImageLoader.load(BookServer.this.baseActivity, mData.getThumb(), iv_head_logo);
                }

                // On an empty list the RecyclerView is hidden, and setNewData is skipped, so the
                // adapter keeps whatever items it held before.
                if (mData.getLists().size() == 0) {
                    rv.setVisibility(View.GONE);
                } else {
                    rv.setVisibility(View.VISIBLE);
                    horizontalAdapter.setNewData(mData.getLists());
                }
            }

            @Override
            public void onRequestError(String msg) {
                super.onRequestError(msg);
                // A business-level error hides both the header image and the list, so the whole
                // recommend block collapses.
                iv_head_logo.setVisibility(View.GONE);
                rv.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Transport failures collapse the same two views as onRequestError, so both kinds
                // of failure leave the section identical.
                iv_head_logo.setVisibility(View.GONE);
                rv.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 获取绘本列表
     *
     * @param categoryId 分类Id
     * @param page       页码
     */
    public void httpVideoList(final String categoryId, final int page, final int limit, final OnCallBack onCallBack) {
        baseActivity.showLoading("加载中..");

        RequestParams params = new RequestParams(Api.BOOK_LIST);
        // Names and values are matched by index, so a new field must go into both arrays at the
        // same position. For example, page 2 and limit 20 are sent as "2" and "20"; attr is always
        // sent empty and s_type always "1".
        baseActivity.setParams(params, new String[]{"category_id", "page", "limit", "attr", "s_type"},
                new String[]{categoryId, String.valueOf(page), String.valueOf(limit), "", "1"});
        x.http().post(params, new SuperCallBack<VideoListBean>(baseActivity, new TypeToken<BaseResponse<VideoListBean>>() {
        }) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.d("LogUtil", LogUtil.characterString(result));
            }

            @Override
            public void onRequestSuccess(VideoListBean mData) {
                super.onRequestSuccess(mData);
                // onCallBack may be null; in that case the parsed list is simply dropped.
                if (onCallBack != null) {
                    onCallBack.onSuccess(mData);
                }
            }

            @Override
            public void onRequestError(String msg) {
                super.onRequestError(msg);
                if (onCallBack != null) {
                    // Every failure forwarded from this method carries code 0, so callers can only
                    // tell failures apart by msg. onError is not overridden here, so a transport
                    // failure's effect on onCallBack depends on SuperCallBack alone.
                    onCallBack.onFail(0, msg);
                }
            }
        });
    }

    /**
     * 绘本精品分类
     *
     * @param categoryId 分类Id
     */
    public void httpVideoCategory(final String categoryId, final OnCallBack onCallBack) {
        // No loading dialog is shown for this request; s_type is fixed to "1" as in httpVideoList.
        RequestParams params = new RequestParams(Api.TWO_LEVEL_CATEGORY_BY_ONE_LEVEL_CATEGORY_ID);
        baseActivity.setParams(params, new String[]{"category_id", "s_type"},
                new String[]{categoryId, "1"});
        x.http().post(params, new SuperCallBack<List<CategoryItemBean>>(baseActivity, new TypeToken<BaseResponse<List<CategoryItemBean>>>() {
        }) {
            @Override
            public void onRequestSuccess(List<CategoryItemBean> mData) {
                super.onRequestSuccess(mData);
                if (onCallBack != null) {
                    onCallBack.onSuccess(mData);
                }
            }

            @Override
            public void onRequestError(String msg) {
                super.onRequestError(msg);
                if (onCallBack != null) {
                    onCallBack.onFail(0, msg);
                }
            }
        });
    }

    /**
     * 获取绘本信息
     *
     * @param ids  绘本id
     * @param type 绘本类型(s_type)
     */
    public void httpBookInfo(String ids, String type, OnCallBack onCallBack) {
        RequestParams params = new RequestParams(Api.BOOK_INFO);
        baseActivity.setParams(params, new String[]{"ids", "s_type"}, new String[]{ids, type});
        // Forwarding to onCallBack is left entirely to XCallBack. Both ids and the s_type value
        // come from the caller unchanged.
        x.http().post(params, new XCallBack<List<ItemVideo>>(baseActivity,
                new TypeToken<BaseResponse<List<ItemVideo>>>() {
                }, onCallBack));
    }


    /**
     * 添加绘本收藏
     *
     * @param bookId 绘本的Id
     */
    public void httpBookCollection(String bookId, OnCallBack onCallBack) {
        baseActivity.showLoading("加载中..");
        RequestParams params = new RequestParams(Api.BOOKSHELF_ADD);
        // BOOKSHELF_ADD is shared with HbServer.httpHbAddBookShelf, which posts to the same
        // endpoint with type "3" instead of "1".
        baseActivity.setParams(params, new String[]{"book_id", "type"}, new String[]{bookId, "1"});
        x.http().post(params, new XCallBack<AddBookshelfSuccessModel>(baseActivity,
                new TypeToken<BaseResponse<AddBookshelfSuccessModel>>() {
                }, onCallBack));
    }

    /**
     * 删除绘本收藏
     *
     * @param id 绘本的Id
     */
    public void httpBookRemoveCollection(String id, OnCallBack onCallBack) {
        RequestParams params = new RequestParams(Api.BOOKSHELF_DELETE);
        // Removal sends the key ids, while adding sends book_id, although both carry type "1".
        baseActivity.setParams(params, new String[]{"ids", "type"}, new String[]{id, "1"});
        x.http().post(params, new XCallBack<TBean>(baseActivity,
                new TypeToken<BaseResponse<TBean>>() {
                }, onCallBack));
    }

    /**
     * 绘本收藏列表
     *
     * @param type 绘本类型(s_type)
     */
    public void httpBookCollectionList(String type, OnCallBack onCallBack) {
        baseActivity.showLoading("加载中..");
        RequestParams params = new RequestParams(Api.BOOKSHELF_LIST);
        // s_type comes from the caller, while type stays "1" as in the add and remove bookshelf
        // calls.
        baseActivity.setParams(params, new String[]{"s_type", "type"}, new String[]{type, "1"});
        x.http().post(params, new XCallBack<VideoListBean>(baseActivity,
                new TypeToken<BaseResponse<VideoListBean>>() {
                }, onCallBack));
    }

    /**
     * 播放记录列表
     */
    public void httpVideoPlayList(OnCallBack onCallBack) {
        baseActivity.showLoading("加载中..");
        RequestParams params = new RequestParams(Api.MY_PLAY_LIST);
        // The only parameter is the fixed type "1"; no paging is sent.
        baseActivity.setParams(params, new String[]{"type"}, new String[]{"1"});
        x.http().post(params, new XCallBack<List<PlaybackRecordItemModel>>(baseActivity,
                new TypeToken<BaseResponse<List<PlaybackRecordItemModel>>>() {
                }, onCallBack));
    }

    /**
     * 已购订单列表
     */
    public void httpPurchaseVideo(OnCallBack onCallBack) {
        baseActivity.showLoading("加载中..");
        RequestParams params = new RequestParams(Api.ORDER_LIST);
        // Only one fixed page is requested: page "1", limit "50", order_status "2", type "2".
        // Orders beyond the first 50 are never fetched. HbServer.httpPurchaseHb posts the same
        // request with type "4".
        baseActivity.setParams(params, new String[]{"page", "limit", "order_status", "type"}, new String[]{"1", "50", "2", "2"});
        x.http().post(params, new XCallBack<OrderModel>(baseActivity,
                new TypeToken<BaseResponse<OrderModel>>() {
                }, onCallBack));
    }
}

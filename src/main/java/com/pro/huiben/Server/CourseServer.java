/*
 * Sends course requests: the course list, a video URL, a click count, and favorites add, delete
 * and list. Each method posts xUtils RequestParams built through the held BaseActivity.
 * httpCourseList and httpVideoUrl forward results to an OnCallBack from inline SuperCallBack
 * overrides. The favorites methods pass their OnCallBack to XCallBack. httpCourseClick sends its
 * request without any caller callback. No method here calls showLoading.
 */
package com.pro.huiben.Server;

import com.google.gson.reflect.TypeToken;
import com.pro.huiben.Api;
import com.pro.huiben.Base.BaseActivity;
import com.pro.huiben.SynchronousCourse.bean.CourseBean;
import com.pro.huiben.entity.TBean;
import com.pro.huiben.SynchronousCourse.bean.VideoUrlModel;
import com.pro.huiben.Entity.entity.CourseListBean;
import com.pro.huiben.SynchronousCourse.http.BaseResponse;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 课程接口
 */
public class CourseServer {

    /**
     * Activity used for setParams and handed to every callback; it is the only state this class
     * keeps.
     */
    private BaseActivity baseActivity;

    public CourseServer(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    /**
     * 获取课程
     */
    public void httpCourseList(String id, OnCallBack callBack) {
        // The caller's id is sent as book_id, so the list is looked up by book rather than by
        // course.
        RequestParams params = new RequestParams(Api.COURSE_LIST);
        baseActivity.setParams(params, new String[]{"book_id"}, new String[]{id});
        x.http().post(params, new SuperCallBack<CourseBean>(baseActivity, new TypeToken<BaseResponse<CourseBean>>() {
        }) {
            @Override
            public void onRequestSuccess(CourseBean mData) {
                super.onRequestSuccess(mData);

                // The null check lets callers ignore the result. Failures below are always
                // reported with code 0.
                if (callBack != null) {
                    callBack.onSuccess(mData);
                }
            }

            @Override
            public void onRequestError(String msg) {
                super.onRequestError(msg);
                if (callBack != null) {
                    callBack.onFail(0, msg);
                }
            }
        });
    }

    /**
     * 获取视频链接
     */
    public void httpVideoUrl(String id, OnCallBack onCallBack) {
        RequestParams params = new RequestParams(Api.VIDEO_URL);
        baseActivity.setParams(params, new String[]{"video_id"}, new String[]{id});
        // The same forwarding pattern as httpCourseList, but the response is parsed as
        // VideoUrlModel.
        x.http().post(params, new SuperCallBack<VideoUrlModel>(baseActivity, new TypeToken<BaseResponse<VideoUrlModel>>() {
        }) {
            @Override
            public void onRequestSuccess(VideoUrlModel mData) {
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
     * 记录点击次数
     */
    public void httpCourseClick(String id) {
        // The result is discarded: no OnCallBack is taken and no method is overridden, so the
        // caller never learns whether the count was recorded.
        RequestParams params = new RequestParams(Api.BOOK_CLICK_COUNT);
        baseActivity.setParams(params, new String[]{"course_id", "type"}, new String[]{id, "1"});
        x.http().post(params, new SuperCallBack<TBean>(baseActivity, new TypeToken<BaseResponse<TBean>>() {
        }));
    }

    /**
     * 添加课程收藏
     */
    public void httpCourseCollection(String id, OnCallBack onCallBack) {
        RequestParams params = new RequestParams(Api.FAVORITES_ADD);
        // The arrays are in the order type, course_id, and values must keep that order to pair
        // correctly.
        baseActivity.setParams(params, new String[]{"type", "course_id"}, new String[]{"1", id});
        x.http().post(params, new XCallBack<TBean>(baseActivity, new TypeToken<BaseResponse<TBean>>() {
        }, onCallBack));
    }

    /**
     * 删除课程收藏
     */
    public void httpCourseCollectionDelete(String id, OnCallBack onCallBack) {
        RequestParams params = new RequestParams(Api.FAVORITES_DELETE);
        // Deletion sends only ids, with no type field, unlike adding a favorite.
        baseActivity.setParams(params, new String[]{"ids"}, new String[]{id});
        x.http().post(params, new XCallBack<TBean>(baseActivity, new TypeToken<BaseResponse<TBean>>() {
        }, onCallBack));
    }

    /**
     * 收藏课程列表
     */
    private void httpCourseCollectionList(OnCallBack onCallBack) {
        RequestParams params = new RequestParams(Api.FAVORITES_LIST);
        baseActivity.setParams(params, new String[]{"type"}, new String[]{"1"});
        // The favorites list is parsed as CourseListBean with type fixed to "1".
        x.http().post(params, new XCallBack<CourseListBean>(baseActivity, new TypeToken<BaseResponse<CourseListBean>>() {
        }, onCallBack));
    }
}

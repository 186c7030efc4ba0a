/*
 * Endpoints for books, filter attributes, lessons, video links, orders and app config. Each value
 * is built with concat when Api first loads, so Const.BASE_URL must be non-null by then, or
 * loading fails with an ExceptionInInitializerError.
 */
package com.pro.huiben.okhttp;

/**
 * 课程相关接口（activity.video、MainFragment）：与 com.pro.huiben.Constant 同名同路径，接在 Const.BASE_URL 后，类加载时拼好
 */
public interface Api {

    String BOOK_LIST = Const.BASE_URL.concat("/book/get_lists");
    String BOOK_LIST_ATTR = Const.BASE_URL.concat("/attr/get_attr_info");
    String COURSE_LIST = Const.BASE_URL.concat("/course/get_lists");
    String VIDEO_URL = Const.BASE_URL.concat("/course/get_video_url_by_video_id");
    String BOOK_INFO = Const.BASE_URL.concat("/book/get_lists_by_ids");
    String ORDER_ADD = Const.BASE_URL.concat("/order/add");
    String ORDER_STATE = Const.BASE_URL.concat("/order/get_order_status");
    String ORDER_LIST = Const.BASE_URL.concat("/order/get_lists");
    String SYSTEM_CONFIG = Const.BASE_URL.concat("/conf/get_show");//配置应用信息
}

/*
 * Builds the full addresses of the encrypted server endpoints by appending a path to
 * Const.BASE_URL. Because concat is not a constant expression, each value is computed once, when
 * this interface is first loaded. A later change to Const.BASE_URL therefore never reaches these
 * fields.
 */
package com.pro.huiben;

import com.pro.huiben.Http.Const;

/**
 * 加密请求（Base.BaseActivity.setParams）用的接口地址，类加载时接在 Const.BASE_URL 后。
 * 与 Constant、okhttp.Api 同名的接口路径相同；注册、找回密码、收藏、播放记录、反馈等只有这里有
 */
public interface Api {

    //用户
    String SMS_CODE = Const.BASE_URL.concat("/phone/get_code");//短信验证码
    /**
     * All three login ways in LoginModel post to this one path. The request is told apart only by
     * the fields sent: code, passwd, or the WeChat openid set.
     */
    String LOGIN = Const.BASE_URL.concat("/account/login");//验证码登录、密码登录
    String REGISTER = Const.BASE_URL.concat("/account/register");//注册
    String RESET_PWD = Const.BASE_URL.concat("/account/reset_passwd");//找回密码
    String USER_INFO = Const.BASE_URL.concat("/account/info");//用户信息
    String UPDATE_USER_INFO = Const.BASE_URL.concat("/account/change_info");//修改用户信息
    String delete_account = Const.BASE_URL.concat("/account/delete");//注销账号
    String FEED_BACK = Const.BASE_URL.concat("/feedback/add");//投诉反馈
    String get_version = Const.BASE_URL.concat("/version/get_version");//版本信息

    //绘本
    String HB_TJ = Const.BASE_URL.concat("/recommend/get_hb_detail");//推荐绘本
    String HB_CATEGORY = Const.BASE_URL.concat("/category_hb/get_lists");//绘本分类
    String HB_BOOK_LIST = Const.BASE_URL.concat("/hb/get_lists");//绘本列表
    String HB_BOOK_DETAILS = Const.BASE_URL.concat("/hb/get_detail");//绘本详情
    String HB_DOWNLOAD_RECORD = Const.BASE_URL.concat("/hb/downlog");//下载记录
    String HB_BOOKSHELF = Const.BASE_URL.concat("/account/hb_bookrack");//收藏的绘本

    //书架（绘本 type 3，视频 type 1）
    String BOOKSHELF_ADD = Const.BASE_URL.concat("/account/add_bookrack");
    String BOOKSHELF_DELETE = Const.BASE_URL.concat("/account/del_bookrack");
    String BOOKSHELF_LIST = Const.BASE_URL.concat("/account/bookrack");

    //视频课程
    String HOME_PAGE_BOOK = Const.BASE_URL.concat("/recommend/get_book_detail");//推荐视频
    String TWO_LEVEL_CATEGORY_BY_ONE_LEVEL_CATEGORY_ID = Const.BASE_URL.concat("/category/get_lists");//二级分类
    String BOOK_LIST = Const.BASE_URL.concat("/book/get_lists");
    String BOOK_INFO = Const.BASE_URL.concat("/book/get_lists_by_ids");
    String COURSE_LIST = Const.BASE_URL.concat("/course/get_lists");
    String VIDEO_URL = Const.BASE_URL.concat("/course/get_video_url_by_video_id");
    String BOOK_CLICK_COUNT = Const.BASE_URL.concat("/course/click");//点击统计
    String MY_PLAY_LIST = Const.BASE_URL.concat("/course/play_log");//播放记录
    /**
     * Favorites have their own add, delete and list paths, separate from the bookrack endpoints
     * above.
     */
    String FAVORITES_ADD = Const.BASE_URL.concat("/favorites/add");
    String FAVORITES_DELETE = Const.BASE_URL.concat("/favorites/delete");
    String FAVORITES_LIST = Const.BASE_URL.concat("/favorites/get_lists");

    //订单
    String ORDER_ADD = Const.BASE_URL.concat("/order/add");
    String ORDER_STATE = Const.BASE_URL.concat("/order/get_order_status");
    String ORDER_LIST = Const.BASE_URL.concat("/order/get_lists");
}

/*
 * Collects the app's shared constants: server endpoint URLs built by appending a path to
 * Const.BASE_URL, plus nested groups of codes for order status, book type, request parameter
 * names, stored keys, entry points and category ids. Most codes are decimal strings, so they go
 * straight into string-keyed request maps, while EventVideoWhere is the one group of ints. Callers
 * read these values and never change them, since interface fields are implicitly public static
 * final.
 */
package com.pro.huiben;

import com.pro.huiben.Http.Const;

public interface Constant {


    //Umeng的appKey
    public static final String UM_APP_KEY = "UMENG_APP_KEY_PLACEHOLDER";
    public static final String TD_APP_KEY = "TALKINGDATA_APP_KEY_PLACEHOLDER";//talking Data AppKey
    /**
     * Built with concat rather than a literal, so each URL is computed once when this interface is
     * initialized, from whatever Const.BASE_URL holds at that moment.
     */
    public static final String BOOK_LIST = Const.BASE_URL.concat("/book/get_lists");
    public static final String BOOK_LIST_ATTR = Const.BASE_URL.concat("/attr/get_attr_info");
    public static final String COURSE_LIST = Const.BASE_URL.concat("/course/get_lists");
    public static final String VIDEO_URL = Const.BASE_URL.concat("/course/get_video_url_by_video_id");
    public static final String BOOK_INFO = Const.BASE_URL.concat("/book/get_lists_by_ids");
    public static final String ORDER_ADD = Const.BASE_URL.concat("/order/add");
    public static final String ORDER_STATE = Const.BASE_URL.concat("/order/get_order_status");
    public static final String ORDER_LIST = Const.BASE_URL.concat("/order/get_lists");
    public static final String SYSTEM_CONFIG = Const.BASE_URL.concat("/conf/get_show");//配置应用信息
    /**
     * Same path as BOOK_INFO, so both constants name one endpoint.
     */
    public static final String get_book_by_ids = Const.BASE_URL.concat("/book/get_lists_by_ids");//根据id列表获取book信息
    public static final String BOOK_CLICK_COUNT = Const.BASE_URL.concat("/course/click");//获取book信息后点击统计
    public static final String click_to_video = Const.BASE_URL.concat("/course/click_to_video");//视频点击统计
    public static final String down_click_book = Const.BASE_URL.concat("/course/down_click_book");//下载点击

    /**
     * In each of the three groups "0" is the ALL code, so the same literal means a different thing
     * depending on which parameter it is sent under.
     */
    interface Value {

        //订单状态
        String ORDER_ALL = "0";
        String ORDER_UNPAID = "1";
        String ORDER_COMPLETE = "2";
        String ORDER_CANCEL = "3";
        String ORDER_REFUND = "4";
        String ORDER_REFUNDED = "5";
        //图书类型
        String BOOK_ALL = "0";
        String BOOK_VIDEO = "1";
        String BOOK_POINT_AND_READ = "2";

        String ORDER_TYPE_ALL = "0";
        String ORDER_TYPE_VIP = "1";
        String ORDER_TYPE_BOOK = "2";
    }

    /**
     * Parameter names as sent to the server; some constant names differ from their values (PWD is
     * "passwd", NIKE_NAME is "nick_name"), so search by value when tracing a field.
     */
    interface Key {

        String NAME = "name";
        String PWD = "passwd";
        String PHONE = "phone";
        String CODE = "code";
        String SEX = "sex";
        String NIKE_NAME = "nick_name";
        String GRADE = "grade";
        String ATTR = "attr";
        String AD_INDEX = "ad_index";
        String BOOK_ID = "book_id";
        String COURSE_ID = "course_id";
        String S_TYPE = "s_type";
        String USER_KEY = "userkey";
        String TYPE = "type";
        String PAGE = "page";
        String LIMIT = "limit";

        String CATEGORY_ID = "category_id";//分类ID
        String IDS = "ids";
        String PRODUCTS = "products";
        String PAYMENT_CODE = "payment_code";
        String ORDER_NO = "order_no";
        String ORDER_STATUS = "order_status";
        String IMAGE = "image";
        String DOCUMENT_ID = "document_id";//file id

    }

    interface SpKey {

        String DATE_START = "date_start";
        String DATE_END = "date_end";

    }

    /**
     * Unlike the groups above these are ints, so compare them with == rather than equals.
     */
    interface EnterVideoWhere {
        int All_BOOK = 0;
        int CLASSIFY_SYNC_SCHOOL = 1;
        int CLASSIFY_AFTER_SCHOOL = 2;
    }

    //分类id
    interface Classify {
        String PRIMARY_SCHOOL_ENGLISH = "3";
        String PRIMARY_SCHOOL_MATH = "6";
        String PRIMARY_SCHOOL_CHINESE = "5";

        String MIDDLE_SCHOOL_CHINESE = "16";
        String MIDDLE_SCHOOL_MATH = "17";
        String MIDDLE_SCHOOL_ENGLISH = "18";
        String MIDDLE_SCHOOL_POLITICS = "27";
        String MIDDLE_SCHOOL_HISTORY = "24";
        String MIDDLE_SCHOOL_GEOGRAPHY = "22";
        String MIDDLE_SCHOOL_PHYSICS = "26";
        String MIDDLE_SCHOOL_CHEMISTRY = "23";
        String MIDDLE_SCHOOL_BIOLOGY = "25";
    }

}

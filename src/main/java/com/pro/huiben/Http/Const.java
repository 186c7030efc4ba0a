/*
 * Holds the strings the HTTP layer builds requests from. These are the base addresses of a test
 * server and a release server, the path of each endpoint, and a project id and key pair for each
 * server. OkHTTPManger picks the pair with Utility.isDebugApp() and hashes the key into the
 * C-TOKEN header. Paths are relative: urlJoint with flag 0 produces BASE_URL + path, for example
 * BASE_URL + USERS_LOGIN.
 */
package com.pro.huiben.Http;

public class Const {

    /**************************************版本号**************************************/
    public static final String VERSION_CODE_HTTP = "v1_0_0";

    /**
     * Used when Utility.isDebugApp() is true: the PID goes out as C-PID, and the KEY is
     * concatenated with the request timestamp and MD5-hashed into C-TOKEN.
     */
    public static final String PID_TEST = "1";
    public static final String KEY_TEST = "YOUR_API_KEY";

    /**
     * Used in non-debug builds, in the same way as the test pair.
     */
    public static final String PID_ONLINE = "1";
    public static final String KEY_ONLINE = "YOUR_API_KEY";



    /**
     * VERSION_CODE_HTTP is appended with no separator, so every path constant starts with "/"; for
     * example, the release base plus "/account/login" ends in "v1_0_0/account/login".
     */
    public static final String BASE_TEST = "https://dev.picturebook.example/api/"+ VERSION_CODE_HTTP;
    public static final String BASE_RELEASE = "https://picturebook.example/api/"+VERSION_CODE_HTTP;


    /**************************************软件状态**************************************/
    /***************版本获取******************/
    public static final String VERSION_GET_VERSION = "/version/get_version";

    public static final String QD_SHZT ="/user/searchQd";

    /**************************************首页请求**************************************/
    /***************图片信息******************/
    public static final String AD_GET_AD = "/ad/get_ad";

    /***************经典绘本列表******************/
    public static final String HUIBEN_GET_List = "/hb/get_lists";

    /***************绘本详情******************/
    public static final String HUIBEN_GET_DETAIL = "/recommend/get_hb_detail";

    /***************绘本下载记录******************/
    public static final String HUIBEN_GET_DOWNLOG = "/hb/downlog";


    /**************************************分类页**************************************/
    /***************分类列表******************/
    public static final String FEN_LEI = "/category_hb/get_lists";

    /**************************************我的页**************************************/
    /***************商品列表******************/
    public static final String PRODUCTS_GET_LISTS = "/products/get_lists";
    /***************商品列表******************/
    public static final String SHOP_LIST = "/products/get_lists";

    /***************订单***************/
    public static final String ORDER_ADD= "/order/add";


    public static final String ORER_CHANGE= "/order/change_payment";

    public static final String ORDER_PAY= "/order/pay";

    public static final String ORDER_GETLISTS= "/order/get_lists";

    public static final String GET_ORDER_STATUS= "/order/get_order_status";

    /**************************************用户**************************************/
    //获取验证码
    public static final String USERS_GET_CODE = "/phone/get_code";
    //用户登录
    public static final String USERS_LOGIN = "/account/login";
    //用户信息
    public static final String USERS_INFO = "/account/info";
    //退出登录
    public static final String USERS_LOGOUT = "/account/logout";
    //修改信息
    public static final String CHANGE_INFO= "/account/change_info";
    //注销账户
    public static final String DELETE= "/account/delete";
    //OSS上传
    public static final String USERS_OSS_UPLOAD = "/uploads/oss_upload";
    public static final String USERS_ADD_BOOKRACK = "/account/add_bookrack";

    public static final String USERS_BOOKRACK = "/account/hb_bookrack";


    /**
     * A mutable static, initialised to the release base. urlJoint reads it at call time, so
     * reassigning it redirects every later flag-0 request; requests built with flag 1 or by
     * urlJoint1 do not read it.
     */
    public static String BASE_URL = BASE_RELEASE;

}

/*
 * Holds the server heads, keys, app ids and relative endpoint paths used to build requests.
 * OkHTTPManger.urlJoint puts BASE_URL in front of a path when asked to. The test or online key and
 * pid are picked per request by Utility.isDebugApp(), while BASE_URL starts as the online head and
 * is not final.
 */
package com.pro.huiben.okhttp;

public class Const {

    /**
     * HTTP_URL_HEAD is a compile-time constant, so this forward reference gets its full value, not
     * null.
     */
    public static String BASE_URL = Const.HTTP_URL_HEAD;
    /**
     * Joined after "/api/" in both heads, so every path below is appended after this segment.
     */
    public static final String VERSION_CODE_HTTP = "v1_0_0";

    /**
     * Concatenated with the request time string and MD5-hashed to make the C-TOKEN header.
     */
    public static final String KEY_TEST = "YOUR_API_KEY";
    public static final String HTTP_URL_HEAD_TEST = "https://dev.reading-api.example/api/"+VERSION_CODE_HTTP;

    public static final String KEY_ONLINE = "YOUR_API_KEY";
    public static final String HTTP_URL_HEAD = "https://reading-api.example/api/"+VERSION_CODE_HTTP;

    /**
     * Sent as the C-PID header on form and upload requests.
     */
    public static final String PID_TEST = "1";
    public static final String PID_ONLINE = "1";
    //版本信息
    public static final String VERSION_GET_VERSION = "/version/get_version";

    //用户相关的URL
    public static final String USERS_LOGIN = "/account/login";  //登录
    public static final String USERS_LOGOUT = "/account/logout"; //退出
    public static final String USERS_INFO = "/account/info";//用户信息
    public static final String CHANGE_INFO = "/account/change_info";//修改用户信息
    public static final String DELETE = "/account/delete";//注销账号
    public static final String USERS_GET_CODE = "/phone/get_code";//获取短信验证码
    public static final String USERS_OSS_UPLOAD = "/uploads/oss_upload";
    public static final String QD_SHZT = "/user/searchQd";  //渠道审核状态

    //书架和绘本相关的URL
    public static final String USERS_BOOKRACK = "/account/hb_bookrack";//书架绘本列表
    public static final String USERS_ADD_BOOKRACK = "/account/add_bookrack";//添加或移除绘本书架
    public static final String HUIBEN_GET_List = "/hb/get_lists"; //绘本列表
    public static final String FEN_LEI = "/category_hb/get_lists"; //分类
    public static final String HUIBEN_GET_DETAIL = "/recommend/get_hb_detail";//绘本详情
    public static final String HUIBEN_GET_DOWNLOG = "/hb/downlog";  //下载量增加

    /**
     * These three are the paths VipModel uses to create an order, start payment and change the
     * payment method.
     */
    public static final String ORDER_ADD = "/order/add";  //订单生成
    public static final String ORDER_PAY = "/order/pay";  //拉起支付
    public static final String ORER_CHANGE = "/order/change_payment";//支付方式
    /**
     * Same path as SHOP_LIST below.
     */
    public static final String PRODUCTS_GET_LISTS = "/products/get_lists"; //获取商品

    //商品
    public static final String SHOP_LIST = "/products/get_lists";

    //订单
    public static final String ORDER_GETLISTS = "/order/get_lists";          //得到订单列表
    public static final String GET_ORDER_STATUS = "/order/get_order_status";          //得到订单状态

    //广告
    public static final String AD_GET_AD = "/ad/get_ad"; // 广告

}

/*
 * Sends the app's HTTP calls through one static OkHttpClient and reports results to a
 * MyDataCallBack. Each public method builds a URL with urlJoint or urlJoint1 and builds a request
 * with a form, JSON or multipart body; the form post and the upload also carry C-TOKEN, C-TIME and
 * related headers. It then calls onBefore, enqueues the request and calls onAfter at once.
 * requestSuccess or requestFailure arrives later on OkHttp's callback thread. Instances come from
 * getInstance, and the client and last response body are static fields shared by every caller.
 */
package com.pro.huiben.Http;

import com.google.gson.Gson;
import com.pro.huiben.App;
import com.pro.huiben.utils.LogUtil;
import com.pro.huiben.utils.Utility;

import java.io.File;
import java.io.IOException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHTTPManger {

    /**
     * Cookies keyed by host name; only the cookie jar callbacks read or write it.
     */
    private final HashMap<String, List<Cookie>> cookieStore = new HashMap<>();

    /**
     * volatile so a thread passing the unlocked check in getInstance sees a fully constructed
     * object.
     */
    private static volatile OkHTTPManger instance;//单利对象

    /**
     * Static, and reassigned by every constructor call, because the constructor is public.
     */
    private static OkHttpClient okHttpClient;
    private static Cache cache;
    private static File cacheFile;
    /**
     * Holds the body of whichever request, from any method, most recently completed; the request
     * methods return this value.
     */
    private static  String responseStrGETAsyn;
    /**
     * Media type for bodies built by buildJsonPostRequest.
     */
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    private static final MediaType MEDIA_TYPE_MARKDOWN=MediaType.parse("text/x-markdown;charset=utf-8");

    //主构造函数
    public OkHTTPManger() {
        //创建一个OkHttpClient并设置超时时间
        okHttpClient = new OkHttpClient();
        okHttpClient.newBuilder()
                .addNetworkInterceptor(new HeaderInterceptor())
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .cookieJar(new CookieJar() {
                    @Override
                    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                        // A new list replaces the host's earlier cookies rather than merging with
                        // them.
                        cookieStore.put(url.host(), cookies);
                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url) {
                        List<Cookie> cookies = cookieStore.get(url.host());
                        // An empty list stands in for null because CookieJar.loadForRequest must
                        // return a non-null list.
                        return cookies != null ? cookies : new ArrayList<Cookie>();
                    }
                });
    }

    //获取单例
    public static OkHTTPManger getInstance() {
        // The first check avoids locking once the instance exists; the second, under the lock,
        // stops two racing threads from both constructing one.
        if (instance == null) {
            synchronized (OkHTTPManger.class) {
                if (instance == null) {
                    instance = new OkHTTPManger();//new这个OkHTTPManger
                }
            }
        }
        return instance;
    }

    //***********************GET 异步请求数据后台返回数据为字符串*********************
    //       GET异步请求数据后台返回数据为字符串
    public String getAsynBackStringWithParms(String GET_URL, Map<String, String> paramsMap, MyDataCallBack callback) {
        if (paramsMap == null) {
            paramsMap = new HashMap<>();
        }
        // Flag 1 skips BASE_URL, so GET_URL must already be a full address; the params become the
        // query string.
        String urlString = urlJoint(1,GET_URL, paramsMap);
        final Request request = new Request.Builder()
                .url(urlString)
                .build();
        final Call call = okHttpClient.newCall(request);
        try {
            // onBefore runs on the caller's thread before the request is queued.
            callback.onBefore(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    callback.requestFailure(request,e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String body = responseStrGETAsyn = response.body().string();
                    callback.requestSuccess(body);
                }
            });
            // onAfter runs right after enqueue returns, usually before any response arrives, not
            // when the request finishes.
            callback.onAfter();
        } catch (Exception e) {

            LogUtil.e("LogUtil","GET异步请求解析为String异常" + e.toString(),"");
            callback.requestFailure(request, (IOException) e);
            e.printStackTrace();
        }
        // enqueue is asynchronous, so this returns the static's current value: the body of some
        // earlier completed call, or null if none has completed.
        return responseStrGETAsyn;
    }

    /**
     * 超链接完整的地址
     */
    public String getAsynBackStringWithParmsAllUrl(String GET_URL, Map<String, String> paramsMap, MyDataCallBack callback) {
        if (paramsMap == null) {
            paramsMap = new HashMap<>();
        }
        // urlJoint1 behaves like urlJoint with a non-zero flag, so GET_URL is used as given.
        String urlString = urlJoint1(GET_URL, paramsMap);
        final Request request = new Request.Builder()
                .url(urlString)
                .build();
        final Call call = okHttpClient.newCall(request);
        try {
            callback.onBefore(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    callback.requestFailure(request,e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String body = responseStrGETAsyn = response.body().string();
                    callback.requestSuccess(body);
                }
            });
            callback.onAfter();
        } catch (Exception e) {

            LogUtil.e("LogUtil","GET异步请求解析为String异常" + e.toString(),"");
            callback.requestFailure(request, (IOException) e);
            e.printStackTrace();
        }
        return responseStrGETAsyn;
    }


    //   POST异步请求数据后台返回数据为字符串
    public String postAsynBackString(String POST_URL, Map<String, String> paramsMap, MyDataCallBack callback) {
        // A null map yields an empty form body.
        if (paramsMap == null) {
            paramsMap = new HashMap<>();
        }
        final FormBody.Builder builder = new FormBody.Builder();
        addMapParmsToFromBody(paramsMap, builder);
        final FormBody formBody = builder.build();
        // Flag 0 gives BASE_URL + POST_URL; the params travel in the form body, so none are joined
        // into the URL.
        String urlString = urlJoint(0,POST_URL, null);


        // The same timestamp is hashed into C-TOKEN and sent as C-TIME, so the receiver can
        // recompute the token.
        String timer = Utility.getTimer();
        String  keyStr;
        if (Utility.isDebugApp()) {
            keyStr = Const.KEY_TEST;
        } else {
            keyStr = Const.KEY_ONLINE;
        }

        String token = "";

        try {
            // token = MD5(key + timer); if MD5 is unavailable the token stays an empty string and
            // the request is still sent.
            token= Utility.toMD5(keyStr+ timer);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // The "1" default is always overwritten by one of the two branches.
        String pid = "1";
        if (Utility.isDebugApp()) {
            pid = Const.PID_TEST;
        } else {
            pid = Const.PID_ONLINE;
        }

        final Request request = new Request.Builder()
                .addHeader("C-TOKEN",token)
                .addHeader("C-TIME",timer)
                .addHeader("C-PID",pid)
                .addHeader("C-CHANNEL","android")
                .addHeader("C-PACKNAME",App.getContext().getPackageName())
                .addHeader("C-APP-VERSION",Utility.getVersion(App.getContext()))
                .url(urlString)
                .post(formBody)
                .build();
        final Call call = okHttpClient.newCall(request);
        try {
            callback.onBefore(request);

            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    callback.requestFailure(request,e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String body = responseStrGETAsyn = response.body().string();
                    // Exceptions thrown by requestSuccess are caught and logged, so they do not
                    // reach OkHttp's thread and requestFailure is not called.
                    try {
                        callback.requestSuccess(body);
                    } catch (Exception e) {
                        e.printStackTrace();

                        LogUtil.e("LogUtil","POST异步请求为String解析异常失败" + e.toString(),"");
                    }
                }
            });
            callback.onAfter();
        } catch (Exception e) {

            // Unlike the GET methods, a failure here is only logged; requestFailure is not called.
            LogUtil.e("LogUtil","POST异步请求解析为String异常" + e.toString(),"");
            e.printStackTrace();
        }
        return responseStrGETAsyn;
    }

    //  将参数输入到FromBody中
    private void addMapParmsToFromBody(Map<String, String> paramsMap, FormBody.Builder builder) {
        // A null value is sent as an empty string; for example, {name=null} becomes the field
        // "name=".
        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            String tempPost = entry.getValue();
            if (tempPost == null) {
                tempPost = "";
            }
            builder.add(entry.getKey(), tempPost);
        }
    }

    // POST请求json，后台返回数据为字符串
    public String postAsynRequireJson(String POST_URL, Map<String, String> paramsMap, MyDataCallBack callback) {
        if (paramsMap == null) {
            paramsMap = new HashMap<>();
        }
        // Gson turns the map into a flat JSON object of string values; for example, {id=3} becomes
        // {"id":"3"}.
        Gson gson = new Gson();
        String gsonString = gson.toJson(paramsMap);
        // Flag 1 adds no BASE_URL, so POST_URL must be a full address; this request also carries
        // none of the C-* headers.
        String urlString = urlJoint(1,POST_URL, null);
        Request request = buildJsonPostRequest(urlString, gsonString);
        final Call call = okHttpClient.newCall(request);
        try {
            callback.onBefore(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    callback.requestFailure(request,e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String body = responseStrGETAsyn = response.body().string();
                    try {
                        callback.requestSuccess(body);
                    } catch (Exception e) {
                        e.printStackTrace();

                        LogUtil.e("LogUtil","POST异步请求为String解析异常失败" + e.toString(),"");
                    }
                }
            });
            callback.onAfter();
        } catch (Exception e) {

            LogUtil.e("LogUtil","POST异步请求解析为String异常" + e.toString(),"");
            e.printStackTrace();
        }
        return responseStrGETAsyn;
    }

    //post请求json的构造函数
    private Request buildJsonPostRequest(String POST_URL, String json) {
        // The body is sent with the application/json utf-8 media type defined above.
        RequestBody requestBody = RequestBody.create(OkHTTPManger.JSON, json);
        return new Request.Builder()
                .url(POST_URL)
                .post(requestBody)
                .build();
    }
    private Request buildStringPostRequest(String postUrl, String rowBody) {
        RequestBody requestBody=RequestBody.create(OkHTTPManger.MEDIA_TYPE_MARKDOWN,rowBody);
        return new Request.Builder()
                .url(postUrl)
                .post(requestBody)
                .build();
    }


    //urlJoint Url与参数链接在一起
    private static String urlJoint(int flag,String postUrl, Map<String, String> paramsMap) {
        // Builds the URL string. Flag 0 puts BASE_URL before postUrl and any other flag uses
        // postUrl as given; then each entry is appended as key=value in the map's iteration order,
        // which a HashMap does not fix.
        StringBuilder tempParams = new StringBuilder("");
        int pos = 0;
        if(flag == 0 ){
            tempParams.append(Const.BASE_URL);
        }
        tempParams .append(postUrl);
        if (paramsMap == null) {
            paramsMap = new HashMap<>();
        }
        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            // The first parameter gets "?" unless postUrl already has a query, and later ones get
            // "&". For example, "/hb/get_lists" with {page=1, size=10} becomes
            // "/hb/get_lists?page=1&size=10", while "x?user_id=1" with {page=1} becomes
            // "x?user_id=1&page=1".
            if (pos > 0 || postUrl.contains("?")) {//注意url地址有的是已拼接好的?user_id=1带有参数
                tempParams.append("&");
            } else {
                tempParams.append("?");
            }
            tempParams.append(entry.getKey());
            tempParams.append("=");
            // A null value becomes a single space; no values are URL-encoded.
            if (entry.getValue() == null) {//设置默认值
                tempParams.append(" ");
            } else {
                tempParams.append(entry.getValue());
            }
            pos++;
        }
        return tempParams.toString();

    }
    private static String urlJoint1(String postUrl, Map<String, String> paramsMap) {
        // Same joining as urlJoint with a non-zero flag: postUrl is never prefixed with BASE_URL.
        StringBuilder tempParams = new StringBuilder("");
        int pos = 0;
        tempParams .append(postUrl);
        if (paramsMap == null) {
            paramsMap = new HashMap<>();
        }
        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            if (pos > 0 || postUrl.contains("?")) {//注意url地址有的是已拼接好的?user_id=1带有参数
                tempParams.append("&");
            } else {
                tempParams.append("?");
            }
            tempParams.append(entry.getKey());
            tempParams.append("=");
            if (entry.getValue() == null) {//设置默认值
                tempParams.append(" ");
            } else {
                tempParams.append(entry.getValue());
            }
            pos++;
        }
        return tempParams.toString();

    }

    private String guessMimeType(String url) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentTypeFor = fileNameMap.getContentTypeFor(url);
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;
    }


    /**
     * 异步上传文件
     */
    public void doPicTaskInfo(String url, File file, Map<String, String> paramsMap, MyDataCallBack callback) {
        //获得请求地址
        String GET_URL = urlJoint(0,url, null);

        // Uploads one file as a multipart form to BASE_URL + url. If the file is missing it
        // returns at once and the callback gets nothing, not even onBefore.
        if(!file.exists()){
            return;
        }


        // The timestamp and token are built exactly as in postAsynBackString: MD5 of the key plus
        // this timestamp, and an empty token if hashing fails.
        String timer = Utility.getTimer();

        String  keyStr;
        if (Utility.isDebugApp()) {
            keyStr = Const.KEY_TEST;
        } else {
            keyStr = Const.KEY_ONLINE;
        }

        String token = "";
        try {

            token= Utility.toMD5(keyStr+ timer);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }



        // The whole file becomes the body of the "file" part.
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Builder multipartbody = new MultipartBody.Builder();
        multipartbody.setType(MultipartBody.FORM);
        // paramsMap must be non-null because get is called on it directly; its "userkey" entry
        // becomes a form field.
        multipartbody.addFormDataPart("userkey",paramsMap.get("userkey"));
        // The type field is always "images", whatever the file.
        multipartbody.addFormDataPart("type","images");
        multipartbody.addFormDataPart("file",file.getName(),fileBody);

        RequestBody requestBody = multipartbody.build();

        String pid = "1";
        if (Utility.isDebugApp()) {
            pid = Const.PID_TEST;
        } else {
            pid = Const.PID_ONLINE;
        }

        //构造Request->call-->enqueue回调
        final Request request = new Request.Builder()
                .addHeader("C-TOKEN",token)
                .addHeader("C-TIME",timer)
                .addHeader("C-PID",pid)
                .addHeader("C-CHANNEL","android")
                .addHeader("C-PACKNAME",App.getContext().getPackageName())
                .addHeader("C-APP-VERSION",Utility.getVersion(App.getContext()))
                .url(GET_URL).post(requestBody).build();

        final Call call = okHttpClient.newCall(request);
        try {

            callback.onBefore(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // call.request() is the same request built above.
                    callback.requestFailure(call.request(),e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // Reading the body is inside the try, so an IOException during the read is
                    // only logged, like an exception from requestSuccess, and requestFailure is
                    // not called.
                    try {
                        callback.requestSuccess(response.body().string());
                    } catch (Exception e) {
                        e.printStackTrace();

                        LogUtil.e("LogUtil","POST异步文件上传失败" + e.toString(),"");
                    }
                }
            });

            callback.onAfter();

        } catch (Exception e) {

            LogUtil.e("LogUtil","POST异步文件上传异常" + e.toString(),"");
            e.printStackTrace();
        }
    }

}

/*
 * Wraps a shared OkHttpClient to send GET, form POST, JSON POST and multipart upload calls
 * asynchronously. Each call reports to a MyDataCallBack: onBefore, then onAfter straight after
 * enqueueing, then requestSuccess or requestFailure later on an OkHttp worker thread. urlJoint
 * adds the Const base and a query string; form and upload requests also carry signed headers,
 * C-TOKEN being the MD5 of the key plus the current time string. The String-returning methods
 * return a static field holding the body of whichever earlier call last completed, or null before
 * any has.
 */
package com.pro.huiben.okhttp;

import com.google.gson.Gson;
import com.pro.huiben.App;
import com.pro.huiben.Http.HeaderInterceptor;
import com.pro.huiben.Http.MyDataCallBack;
import com.pro.huiben.utils.LogPrint;
import com.pro.huiben.utils.Utility;

import java.io.File;
import java.io.IOException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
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
     * Static and shared by all instances; each constructor call assigns a new client to it.
     */
    private static OkHttpClient okHttpClient;

    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    private static final MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("text/x-markdown;charset=utf-8");

    /**
     * Volatile so the double-checked locking in getInstance sees a fully built instance.
     */
    private static volatile OkHTTPManger instance;
    private static Cache cache;
    private static File cacheFile;
    /**
     * Written by every GET and JSON or form POST response and returned by those methods.
     */
    private static String responseStrGETAsyn;

    /**
     * Keyed by host name; one cookie list per host.
     */
    private final HashMap<String, List<Cookie>> cookieStore = new HashMap<String, List<Cookie>>();

    public OkHTTPManger() { // 初始化OkHttpClient
        okHttpClient = new OkHttpClient();
        //设置超时时间
        okHttpClient.newBuilder()
                .addNetworkInterceptor(new HeaderInterceptor())
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .cookieJar(new CookieJar() {
                    @Override
                    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                        // A later response from the same host replaces that host's whole list.
                        cookieStore.put(url.host(), cookies);
                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url) {
                        List<Cookie> cookies = cookieStore.get(url.host());
                        // Never returns null: a host with nothing stored gets an empty list.
                        cookies = cookies == null ? new ArrayList<Cookie>() : cookies;
                        return cookies;
                    }
                }
                ); //cookie保存

    }

    // 获取单例
    public static OkHTTPManger getInstance() {
        // The outer check skips locking once the instance exists; the inner one stops two threads
        // that both saw null from each creating one.
        if (instance == null) {
            synchronized (OkHTTPManger.class) {
                if (instance == null) {
                    instance = new OkHTTPManger();
                }
            }
        }
        return instance;
    }

    /**
     * 异步的get请求--onsuccess 中解析数据 返回 str 类型,若是先判断是否在主线程
     */
    public String getAsynBackStringWithParms(String url, Map<String, String> params, final MyDataCallBack callBack) {

        String pathurl = null;
        if (params == null) {
            params = new HashMap<String, String>();
        }
        pathurl = urlJoint(1, url, params);
        final Request request = new Request.Builder()
                .url(pathurl)
                .build();
        Call call = okHttpClient.newCall(request);
        try {
            // Runs on the caller's thread before the call is queued.
            callBack.onBefore(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    callBack.requestFailure(request, e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body can be read only once, so it is stored and passed on from the same
                    // string.
                    String body = responseStrGETAsyn = response.body().string();
                    callBack.requestSuccess(body);
                }
            });
            // Runs right after queueing, before the response arrives.
            callBack.onAfter();
        } catch (Exception e) {
            LogPrint.printError("GET异步请求解析为String异常" + e.toString());
            callBack.requestFailure(request, (IOException) e);
            e.printStackTrace();
        }
        // Holds whatever an earlier completed call stored, not this call's reply.
        return responseStrGETAsyn;
    }

    /**
     * 异步的get请求 url 中已经是完整的格式 只需要直接请求
     */
    public String getAsynBackStringWithParmsAllUrl(String url, Map<String, String> params, final MyDataCallBack callBack) {

        String pathurl = null;
        if (params == null) {
            params = new HashMap<String, String>();
        }
        // urlJoint1 builds the same string as urlJoint with a nonzero flag.
        pathurl = urlJoint1(url, params);
        final Request request = new Request.Builder()
                .url(pathurl)
                .build();
        Call call = okHttpClient.newCall(request);
        try {
            callBack.onBefore(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    callBack.requestFailure(request, e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String body = responseStrGETAsyn = response.body().string();
                    callBack.requestSuccess(body);
                }
            });
            callBack.onAfter();
        } catch (Exception e) {
            LogPrint.printError("GET异步请求解析为String异常" + e.toString());
            callBack.requestFailure(request, (IOException) e);
            e.printStackTrace();
        }
        return responseStrGETAsyn;
    }


    /**
     * 提交表单的异步请求
     */
    public String postAsynBackString(String url, final Map<String, String> params, final MyDataCallBack callBack) {
        // A null params becomes an empty map, giving a form body with no fields.
        Map<String, String> maps =new HashMap<String, String>();
        if (params == null) {
            maps = new HashMap<String, String>();
        }else {
            maps=params;
        }
        String pathurl = null;
        FormBody.Builder builder = new FormBody.Builder();
        addMapParmsToFromBody(maps, builder);
        FormBody body = builder.build();
        // Flag 0 puts Const.BASE_URL in front, and null params add no query, e.g. "/order/add"
        // becomes BASE_URL + "/order/add".
        pathurl = urlJoint(0, url, null);
        String TIMER=  Utility.getTimer();
        LogPrint.printError("当前时间"+TIMER);
        String pid = Utility.isDebugApp()?Const.PID_TEST:Const.PID_ONLINE;
        String token = "";
        try {
            String key = Utility.isDebugApp()?Const.KEY_TEST:Const.KEY_ONLINE;
            // If MD5 is unavailable the token stays "" and the request is still sent.
            token = Utility.toMD5(key + TIMER);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        final Request request = new Request.Builder()
                .addHeader("C-TOKEN", token)
                .addHeader("C-TIME",TIMER)
                .addHeader("C-PID",pid)
                .addHeader("C-CHANNEL", "android")
                .addHeader("C-PACKNAME",  App.getContext().getPackageName())
                .addHeader("C-APP-VERSION", Utility.getVersion(App.getContext()))

                .url(pathurl)
                .post(body)
                .build();

        Call call = okHttpClient.newCall(request);
        try {
            callBack.onBefore(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    callBack.requestFailure(request, e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String body = responseStrGETAsyn = response.body().string();
                    // Exceptions from requestSuccess are caught and logged here, so they do not
                    // escape into OkHttp's callback thread.
                    try {
                        callBack.requestSuccess(body);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogPrint.printError("POST异步请求为String解析异常失败" + e.toString());
                    }
                }
            });
            callBack.onAfter();
        } catch (Exception e) {
            LogPrint.printError("POST异步请求解析为String异常" + e.toString());
            e.printStackTrace();
        }
        return responseStrGETAsyn;
    }

    /**
     * 为异步Post请求FormBody 添加请求参数，请求参数集
     *
     * @param parms        请求参数
     * @param builder      请求参数构造者
     */
    private void addMapParmsToFromBody(Map<String, String> parms, FormBody.Builder builder) {
        // Each entry becomes one form field, and each key and value is logged.
        Iterator it = parms.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String key = (String) entry.getKey();
            String value="";
            // A null value is sent as an empty string, so the builder never receives null.
            if (entry.getValue() == null) {
                 value ="";
            }else {
                value =(String) entry.getValue();
            }
            LogPrint.printError("请求参数>>>>>>>>>>>  " + "key:" + key + "       value:" + value);
            builder.add(key, value);
        }

    }


    /**
     * 提交Json数据的异步请求
     */
    public String postAsynRequireJson(String url, Map<String, String> params, final MyDataCallBack callBack) {
        Map<String, String> maps =new HashMap<String, String>();
        if (params == null) {
            maps = new HashMap<String, String>();
        }else {
            maps=params;
        }
        // Gson writes the map as one flat JSON object, e.g. {"userkey":"u1"}.
        String json = new Gson().toJson(maps);

        // Flag 1 adds no base, so url must already be absolute.
        url = urlJoint(1, url, null);
        // No C-TOKEN or other signed headers are added here, unlike the form and upload requests.
        final Request request = buildJsonPostRequest(url, json);
        Call call = okHttpClient.newCall(request);
        try {
            callBack.onBefore(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    callBack.requestFailure(request, e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    String body = responseStrGETAsyn = response.body().string();
                    try {
                        callBack.requestSuccess(body);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogPrint.printError("POST异步请求为String解析异常失败" + e.toString());
                    }
                }
            });
            callBack.onAfter();
        } catch (Exception e) {
            LogPrint.printError("POST异步请求解析为String异常" + e.toString());
            e.printStackTrace();
        }
        return responseStrGETAsyn;
    }

    /**
     * 构造一个JSON row 请求实体对象
     */
    private Request buildJsonPostRequest(String url, String json) {
        // Sent as UTF-8 JSON with the JSON content type.
        RequestBody body = RequestBody.create(JSON, json);
        return new Request.Builder()
                .url(url)
                .post(body)
                .build();

    }

    /**
     * 构造一个post请求实体 单纯的发送字符串类型的请求 参数必须构建为 s字符串类型
     */
    private Request buildStringPostRequest(String url, String jsonParmes) {
        // The string is sent as-is with a text/x-markdown content type.
        RequestBody body = RequestBody.create(MEDIA_TYPE_MARKDOWN, jsonParmes);
        return new Request.Builder()
                .url(url)
                .post(body)
                .build();


    }

    /*
   *  拼接url 和相应的参数返回一个url字符串
   */
    private static String urlJoint(int isSettingBaseUrl, String pathUrl, Map<String, String> parms) {
        StringBuilder s;
        // Only 0 adds Const.BASE_URL; any other value leaves pathUrl as given.
        if (isSettingBaseUrl == 0) {
            s = new StringBuilder(Const.BASE_URL);
        } else {
            s = new StringBuilder("");
        }
        s.append(pathUrl);
        if (parms == null) {
            parms = new HashMap<String, String>();
        }
        Iterator it = parms.entrySet().iterator();
        boolean isFirstEnter = true;
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            // '?' is added only before the first pair and only when pathUrl has none; otherwise
            // '&', e.g. "/a?x=1" with {b=2} gives "/a?x=1&b=2".
            if (isFirstEnter && !pathUrl.contains("?")) {
                s.append("?");
                isFirstEnter = false;
            } else {
                s.append("&");
            }
            s.append(entry.getKey()).append("=");
            // A null value is written as a single space after '='.
            if (entry.getValue() == null) {
                s.append(" ");
            } else {
                s.append(entry.getValue());
            }
        }
        return s.toString();
    }

    /*
＊  拼接url 和相应的参数返回一个url字符串
 */
    private static String urlJoint1(String pathUrl, Map<String, String> parms) {
        // Same joining as urlJoint without the base prefix.
        StringBuilder s = new StringBuilder("");

        s.append(pathUrl);
        if (parms == null) {
            parms = new HashMap<String, String>();
        }

        Iterator it = parms.entrySet().iterator();
        boolean isFirstEnter = true;
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            if (isFirstEnter && !pathUrl.contains("?")) {
                s.append("?");
                isFirstEnter = false;
            } else {
                s.append("&");
            }
            s.append(entry.getKey()).append("=");
            if (entry.getValue() == null) {
                s.append(" ");
            } else {
                s.append(entry.getValue());
            }
        }
        return s.toString();
    }

    /**
     * 根据文件路径得到文件类型
     */
    private String guessMimeType(String path) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentTypeFor = fileNameMap.getContentTypeFor(path);
        // Unknown extensions fall back to the generic binary type.
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;
    }


    /**
     * 提交file 类型
     */
    public void doPicTaskInfo(String url, File file, Map<String, String> parms, final MyDataCallBack callBack) {
        // Flag 0 puts Const.BASE_URL in front; parms are not added to the query.
        url = urlJoint(0, url, null);
        // A missing file returns at once, without calling any callback method.
        if (!file.exists()) {
            return;
        }
        String TIMER= Utility.getTimer();
        String token = "";
        try {
            String key = Utility.isDebugApp()?Const.KEY_TEST:Const.KEY_ONLINE;
            token = Utility.toMD5(key + TIMER);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Only "userkey" is read from parms, so parms must be non-null.
        requestBody.addFormDataPart("userkey",parms.get("userkey"));
        requestBody.addFormDataPart("type","images");
        // The file part keeps the file's own name as its file name.
        requestBody.addFormDataPart("file", file.getName(), fileBody);

        MultipartBody body = requestBody.build();

        String pid = Utility.isDebugApp()?Const.PID_TEST:Const.PID_ONLINE;
        final Request request = new Request.Builder()
                .addHeader("C-TOKEN", token)
                .addHeader("C-TIME",TIMER)
                .addHeader("C-PID",pid)
                .addHeader("C-CHANNEL", "android")
                .addHeader("C-PACKNAME",  App.getContext().getPackageName())
                .addHeader("C-APP-VERSION", Utility.getVersion(App.getContext()))
                .url(url)
                .post(body)
                .build();
        Call call = okHttpClient.newCall(request);
        try {
            callBack.onBefore(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Passes the request taken from the failed call, which is the request built
                    // above.
                    callBack.requestFailure(call.request(), e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        // The body goes straight to the callback and is not stored in
                        // responseStrGETAsyn; errors here are only logged.
                        callBack.requestSuccess(response.body().string());
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogPrint.printError("POST异步文件上传失败" + e.toString());
                    }
                }
            });
            callBack.onAfter();
        } catch (Exception e) {
            LogPrint.printError("POST异步文件上传异常" + e.toString());
            e.printStackTrace();
        }
    }
}

/*
 * Wraps one request: it posts to the user-info endpoint through BaseActivity.setParams. XCallBack
 * then hands a parsed UserInfoModel to the caller's OnCallBack.
 */
package com.pro.huiben.Server;

import com.google.gson.reflect.TypeToken;
import com.pro.huiben.Api;
import com.pro.huiben.Base.BaseActivity;
import com.pro.huiben.Entity.entity.UserInfoModel;
import com.pro.huiben.SynchronousCourse.http.BaseResponse;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 用户信息接口
 */
public class UserInfoServer {

    private BaseActivity baseActivity;

    public UserInfoServer(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    /**
     * 当前用户（userkey 由 setParams 带上）的信息
     */
    public void httpGetUserInfo(OnCallBack onCallBack) {
        RequestParams params = new RequestParams(Api.USER_INFO);
        // Empty arrays add no extra fields; only what setParams adds by itself is sent.
        baseActivity.setParams(params, new String[]{}, new String[]{});
        x.http().post(params, new XCallBack<UserInfoModel>(baseActivity,
                new TypeToken<BaseResponse<UserInfoModel>>() {
                }, onCallBack));
    }
}

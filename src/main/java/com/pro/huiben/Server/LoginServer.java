/*
 * Sends the account requests: SMS code, code login, password login, register and password reset.
 * Each method opens a loading dialog, fills RequestParams through the held BaseActivity and posts
 * them with an inline SuperCallBack. Success always goes to OnCallBack when one is given, but
 * failure handling differs by method. Login and reset show business errors as a toast without
 * informing the caller. Register both toasts and forwards errors, and the SMS-code request
 * forwards business errors without a toast.
 */
package com.pro.huiben.Server;

import com.google.gson.reflect.TypeToken;
import com.pro.huiben.Api;
import com.pro.huiben.Base.BaseActivity;
import com.pro.huiben.entity.TBean;
import com.pro.huiben.Entity.entity.UserInfoModel;
import com.pro.huiben.utils.LogUtil;
import com.pro.huiben.utils.ToastUtil;
import com.pro.huiben.SynchronousCourse.http.BaseResponse;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 注册、登录、找回密码接口
 */
public class LoginServer {

    /**
     * Activity used for the loading dialog, setParams and every callback.
     */
    private BaseActivity baseActivity;

    public LoginServer(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    /**
     * 获取验证码
     */
    public void httpGetCode(String phone, OnCallBack onCallBack) {
        // The phone string is sent as given; no checks are made on it here.
        baseActivity.showLoading("加载中..");
        RequestParams params = new RequestParams(Api.SMS_CODE);
        baseActivity.setParams(params, new String[]{"phone"}, new String[]{phone});
        x.http().post(params, new SuperCallBack<TBean>(baseActivity, new TypeToken<BaseResponse<TBean>>() {
        }) {
            @Override
            public void onRequestSuccess(TBean mData) {
                super.onRequestSuccess(mData);
                // Both success and business error are forwarded, each failure with code 0.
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
     * 验证码登录
     */
    public void httpLogin(String type, String phone, String code, OnCallBack onCallBack) {
        baseActivity.showLoading("加载中..");
        RequestParams params = new RequestParams(Api.LOGIN);
        // Code login uses the same LOGIN endpoint as httpLoginPwd, sending code where that method
        // sends passwd; type comes from the caller.
        baseActivity.setParams(params, new String[]{"type", "phone", "code"}, new String[]{type, phone, code});
        x.http().post(params, new SuperCallBack<UserInfoModel>(baseActivity, new TypeToken<BaseResponse<UserInfoModel>>() {
        }) {
            @Override
            public void onRequestSuccess(UserInfoModel mData) {
                super.onRequestSuccess(mData);
                if (onCallBack != null) {
                    onCallBack.onSuccess(mData);
                }
            }

            @Override
            public void onRequestError(String msg) {
                super.onRequestError(msg);
                // The error appears only as a toast; onCallBack is not told, so callers hear only
                // about success.
                ToastUtil.showAll(msg);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Transport failures are toasted using the exception's message and are not
                // forwarded either.
                ToastUtil.showAll(ex.getMessage());
            }
        });
    }

    /**
     * 密码登录
     */
    public void httpLoginPwd(String type, String phone, String passwd, OnCallBack onCallBack) {
        baseActivity.showLoading("加载中..");
        RequestParams params = new RequestParams(Api.LOGIN);
        // Identical to httpLogin except that the third field is passwd.
        baseActivity.setParams(params, new String[]{"type", "phone", "passwd"}, new String[]{type, phone, passwd});
        x.http().post(params, new SuperCallBack<UserInfoModel>(baseActivity, new TypeToken<BaseResponse<UserInfoModel>>() {
        }) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The raw response is logged after the base handling, as in BookServer.
                LogUtil.d("LogUtil", LogUtil.characterString(result));
            }

            @Override
            public void onRequestSuccess(UserInfoModel mData) {
                super.onRequestSuccess(mData);
                if (onCallBack != null) {
                    onCallBack.onSuccess(mData);
                }
            }

            @Override
            public void onRequestError(String msg) {
                super.onRequestError(msg);
                ToastUtil.showAll(msg);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                ToastUtil.showAll(ex.getMessage());
            }
        });
    }

    /**
     * 注册
     */
    public void httpUserRegister(String phone, String pwd, String code, final OnCallBack onCallBack) {
        // Only this method uses the text 注册中.. for its dialog.
        baseActivity.showLoading("注册中..");
        RequestParams params = new RequestParams(Api.REGISTER);
        baseActivity.setParams(params, new String[]{"phone", "passwd", "code"}, new String[]{phone, pwd, code});
        x.http().post(params, new SuperCallBack<UserInfoModel>(baseActivity, new TypeToken<BaseResponse<UserInfoModel>>() {
        }) {
            @Override
            public void onRequestSuccess(UserInfoModel mData) {
                super.onRequestSuccess(mData);
                if (onCallBack != null) {
                    onCallBack.onSuccess(mData);
                }
            }

            @Override
            public void onRequestError(String msg) {
                super.onRequestError(msg);
                // Business errors are logged, toasted and forwarded to onFail with code 0, so the
                // user sees a toast and the caller is notified.
                LogUtil.d("LogUtil", "注册接口提示的错误信息：" + msg);
                ToastUtil.showAll(msg);
                if (onCallBack != null) {
                    onCallBack.onFail(0, msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (onCallBack != null) {
                    // Transport failures are forwarded with the exception message but, unlike the
                    // login methods, not toasted.
                    onCallBack.onFail(0, ex.getMessage());
                }
            }
        });
    }

    /**
     * 重设密码
     */
    public void httpResetPassword(String phone, String pwd, String code, final OnCallBack onCallBack) {
        baseActivity.showLoading("加载中..");
        RequestParams params = new RequestParams(Api.RESET_PWD);
        baseActivity.setParams(params, new String[]{"phone", "passwd", "code"}, new String[]{phone, pwd, code});
        x.http().post(params, new SuperCallBack<TBean>(baseActivity, new TypeToken<BaseResponse<TBean>>() {
        }) {
            @Override
            public void onRequestSuccess(TBean mData) {
                super.onRequestSuccess(mData);
                if (onCallBack != null) {
                    onCallBack.onSuccess(mData);
                }
            }

            @Override
            public void onRequestError(String msg) {
                super.onRequestError(msg);
                // Reset errors are toasted but not forwarded. onError is not overridden, so a
                // transport failure depends only on SuperCallBack.
                ToastUtil.showAll(msg);
            }
        });
    }

}

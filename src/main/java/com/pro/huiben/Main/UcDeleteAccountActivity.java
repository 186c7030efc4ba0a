/*
 * Handles account deletion behind an agreement toggle. The delete tap checks agreement first, then
 * refuses members, and only then posts the deletion request. When the request succeeds, a dialog
 * explains the result; confirming it clears local user data, closes every activity and opens quick
 * login.
 */
package com.pro.huiben.Main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.reflect.TypeToken;
import com.pro.huiben.Api;
import com.pro.huiben.App;
import com.pro.huiben.Base.BaseActivity;
import com.pro.huiben.Dialog.DialogHintIKnow;
import com.pro.huiben.entity.TBean;
import com.pro.huiben.Login.QuickLoginActivity;
import com.pro.huiben.Manager.MemberManager;
import com.pro.huiben.R;
import com.pro.huiben.SynchronousCourse.http.BaseResponse;
import com.pro.huiben.Server.SuperCallBack;
import com.pro.huiben.Utils.SpUtils;
import com.pro.huiben.utils.ToastUtil;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_delete_account)
public class UcDeleteAccountActivity extends BaseActivity {
    @ViewInject(R.id.view)
    private View view;
    @ViewInject(R.id.img_agree)
    private ImageView img_agree;
    /**
     * Mirrors the selected state of img_agree; both start unselected, and the toggle below changes
     * them together.
     */
    private boolean isAgree = false;
    
    public static void launch(Context context) {
        context.startActivity(new Intent(context, UcDeleteAccountActivity.class));
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        initBarWithView(view);
    }


    @Event({R.id.imgBack, R.id.tv_delete_account, R.id.ll_agree})
    private void onClickBtn(View view){
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.ll_agree:
                // The image state is set from the old flag value before the flag flips, so both
                // always agree.
                if (isAgree){
                    img_agree.setSelected(false);
                } else {
                    img_agree.setSelected(true);
                }
                isAgree = !isAgree;
                break;
            case R.id.tv_delete_account:
                // Without agreement the request is never sent; with agreement, a member still gets
                // only a toast and no request.
                if (isAgree){
                    if (MemberManager.isVip()){
                        ToastUtil.showAll("您已是VIP会员暂不支持注销账号");
                        return;
                    }
                    httpDeleteAccount();
                } else {
                    ToastUtil.showAll("请阅读并同意注意事项");
                    return;
                }
                break;
        }
    }
    
    /**
     * Shows a loading indicator and posts to the deletion endpoint with no fields of its own
     * beyond what setParams adds.
     */
    private void httpDeleteAccount() {
        showLoading("加载中..");
        RequestParams params = new RequestParams(Api.delete_account);
        setParams(params, new String[]{}, new String[]{});
        x.http().post(params, new SuperCallBack<TBean>(this,new TypeToken<BaseResponse<TBean>>() {
        }) {
            @Override
            public void onRequestSuccess(TBean data) {
                super.onRequestSuccess(data);

                // Local data is kept until the user dismisses this dialog; only then is the
                // session cleared and the app restarted at quick login.
                new DialogHintIKnow(UcDeleteAccountActivity.this, "您的账号已经注销成功！请勿使用快捷登陆以免再次注册！", new DialogHintIKnow.OnCallBackListener() {
                    @Override
                    public void callBack() {
                        SpUtils.emptyUserInfo();
                        App.getInstance().finishAllActivity();
                        QuickLoginActivity.launch(UcDeleteAccountActivity.this.context);
                    }
                }).show();

            }

        });
    }
        
    }

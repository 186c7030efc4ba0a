/*
 * Lets the user change their nickname. Save trims the input, rejects a blank value, and posts the
 * nickname to the user-info update endpoint. When the update succeeds, the screen closes, and the
 * previous screen reloads the name on its own.
 */
package com.pro.huiben.Main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.pro.huiben.Api;
import com.pro.huiben.Base.BaseActivity;
import com.pro.huiben.entity.TBean;
import com.pro.huiben.R;
import com.pro.huiben.SynchronousCourse.http.BaseResponse;
import com.pro.huiben.Server.SuperCallBack;
import com.pro.huiben.utils.ToastUtil;
import com.pro.huiben.Weight.CustomEditText;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_update_name)
public class UcUpdateNameActivity extends BaseActivity {
    @ViewInject(R.id.view)
    private View view;
    @ViewInject(R.id.edt_nickname)
    private CustomEditText edt_nickname;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, UcUpdateNameActivity.class));
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        initBarWithView(view);
    }


    @Event({R.id.imgBack, R.id.tv_save})
    private void onClickBtn(View view){
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tv_save:
                // Trimming first means input made only of spaces is rejected, and input such as "
                // Tom " is sent as "Tom".
                if (TextUtils.isEmpty(edt_nickname.getText().toString().trim())) {
                    ToastUtil.showAll("请输入要修改的用户昵称");
                    return;
                }
                httpUpdateUserInfo(edt_nickname.getText().toString().trim(),"","");
                break;
        }
    }
    
    /**
     * Image and sex are always sent as empty strings, so this screen changes only the nickname.
     */
    private void httpUpdateUserInfo(String nickName,String image,String sex) {
        showLoading("加载中..");
        RequestParams params = new RequestParams(Api.UPDATE_USER_INFO);
        setParams(params, new String[]{"nick_name","image","sex"}, new String[]{nickName,image,sex});
        x.http().post(params, new SuperCallBack<TBean>(this,new TypeToken<BaseResponse<TBean>>() {
        }) {
            @Override
            public void onRequestSuccess(TBean data) {
                super.onRequestSuccess(data);
                ToastUtil.showAll("修改成功!"); 
                // Closing returns to UserInfoActivity, whose onStart fetches the user info again
                // and shows the new name.
                UcUpdateNameActivity.this.finish();

            }

        });
    }
        
    }

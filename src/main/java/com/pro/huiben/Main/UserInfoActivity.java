/*
 * Shows the user's nickname and links to the nickname editor. The name is fetched from the server
 * in onStart rather than onCreate, so returning from UcUpdateNameActivity refreshes it without
 * restarting this screen.
 */
package com.pro.huiben.Main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pro.huiben.Base.BaseActivity;
import com.pro.huiben.Entity.entity.UserInfoModel;
import com.pro.huiben.R;
import com.pro.huiben.Server.OnCallBack;
import com.pro.huiben.Server.UserInfoServer;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_user_info)
public class UserInfoActivity extends BaseActivity {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, UserInfoActivity.class));
    }

    @ViewInject(R.id.view)
    private View view;
    @ViewInject(R.id.tv_nickname)
    private TextView tv_nickname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        initBarWithView(view);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new request runs every time the screen becomes visible; the label keeps its old text
        // until the answer arrives.
        new UserInfoServer(this).httpGetUserInfo(new OnCallBack<UserInfoModel>() {
            @Override
            public void onSuccess(UserInfoModel data) {
                tv_nickname.setText(data.getNick_name());
            }
        });
    }

    @Event({R.id.imgBack, R.id.re_nickname})
    private void onClickBtn(View view){
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            // Opens the editor; the change shows here when the editor finishes and onStart runs
            // again.
            case R.id.re_nickname:
                UcUpdateNameActivity.launch(this);
                break;
        }
    }
}

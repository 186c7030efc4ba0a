/*
 * Screen where the user types feedback or a complaint and sends it to the server. The back button
 * closes it. The submit button runs httpTouShu, which posts the text and, only on a successful
 * reply, shows a toast and closes the screen.
 */
package com.pro.huiben.Main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.google.gson.reflect.TypeToken;
import com.pro.huiben.Api;
import com.pro.huiben.Base.BaseActivity;
import com.pro.huiben.entity.TBean;
import com.pro.huiben.R;
import com.pro.huiben.SynchronousCourse.http.BaseResponse;
import com.pro.huiben.Server.SuperCallBack;
import com.pro.huiben.utils.ToastUtil;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 反馈/投诉
 */
@ContentView(R.layout.activity_report)
public class ComplaintActivity extends BaseActivity {

    @ViewInject(R.id.edt_feedback)
    private EditText edt_feedback;

    @ViewInject(R.id.view)
    private View view;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, ComplaintActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        initBarWithView(view);

    }

    @Event({R.id.imgBack, R.id.tv_submit})
    private void onClickBtn(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tv_submit:
                httpTouShu();
                break;
        }
    }

    /**
     * 上传投诉
     */
    private void httpTouShu() {
        // The loading indicator is shown before the post is queued, so it covers the whole network
        // round trip.
        showLoading();
        RequestParams params = new RequestParams(Api.FEED_BACK);
        // Names and values are passed as parallel arrays: content carries the trimmed text and
        // image_url is always sent empty. A blank entry is still posted, as an empty content
        // value.
        setParams(params, new String[]{"content", "image_url"}
                , new String[]{edt_feedback.getText().toString().trim(), ""});
        // The TypeToken has SuperCallBack parse the reply as a BaseResponse wrapping a TBean. Only
        // the success path is overridden here, and it receives that TBean.
        x.http().post(params, new SuperCallBack<TBean>(this, new TypeToken<BaseResponse<TBean>>() {
        }) {
            @Override
            public void onRequestSuccess(TBean bean) {
                ToastUtil.showAll("投诉/反馈成功");
                ComplaintActivity.this.finish();
            }
        });
    }
}

/*
 * Shows the personalized-recommendation setting: a fixed explanation text and a switch backed by
 * the boolean stored under "GEI_XIN_HUA" in SPHelper. The switch is loaded from storage in
 * onCreate and every toggle writes straight back, so the stored flag is the only state.
 * newInstance is the entry point for opening the screen, and the back arrow just finishes it.
 */
package com.pro.huiben.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.pro.huiben.R;
import com.pro.huiben.utils.SPHelper;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * @Describe 个性推荐
 */
@ContentView(R.layout.activity_gexin_tuijian)
public class GeiXinTuiJActivity extends AppCompatActivity {

    @ViewInject(R.id.img_back)
    private ImageView img_back;
    @ViewInject(R.id.view)
    private View view;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.tv_txt)
    private TextView tv_txt;
    @ViewInject(R.id.switch01)
    private SwitchCompat switch01;

    private String content = "为向您提供更更健康、更优质、个性化的商品及服务，提升您的使用体验，我们会基于如下必要的信息向您提供商品的个性化推荐和展示;您在访问或使用同步学应用时的服务日志，包括收藏、加入书架、交易。您所使用的设备相关信息包括设备型号、操作系统版本、设备设置、MAC地址及IMEI等设备标识符、设备环境、移动应用列表等软件硬件特征信息。我们会基于以上信息提取您的偏好特征，并向您推荐可能感兴趣的商品\n" +
            "\n" +
            "如果您不想看我们为您推荐的商品，您可以关闭下方个性化推荐服务功能";

    /**
     * Starts the screen from any Context with no extras, since everything shown is either constant
     * or read from SPHelper.
     */
    public static void newInstance(Context context) {
        Intent intent = new Intent(context, GeiXinTuiJActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before any field below is touched; until then every @ViewInject field
        // is null.
        x.view().inject(this);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).statusBarView(view).init();
        tv_title.setText("个性推荐");
        tv_txt.setText(content);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The saved value is applied before the listener is attached, so restoring it does not
        // trigger a redundant write.
        switch01.setChecked(SPHelper.getBooleanData("GEI_XIN_HUA"));
        switch01.setOnCheckedChangeListener((buttonView, isChecked) -> SPHelper.setBooleanData("GEI_XIN_HUA", isChecked));
    }
}

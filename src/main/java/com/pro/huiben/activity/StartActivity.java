package com.pro.huiben.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.pro.huiben.R;
import com.pro.huiben.utils.SPHelper;

/**
 * Splash screen that fades linearParent from half to full opacity over one second. It then opens
 * LoginActivity when no user key is stored, otherwise MainActivity, and closes itself with a fade
 * transition.
 */
public class StartActivity extends AppCompatActivity {
  /** 动画时间 **/
  private static final int ANIMATOR_DURATION = 1000;
  /** 动画类型 **/
  private static final String ANIMATOR_STYLE = "alpha";
  /** 动画开始值 **/
  private static final float ANIMATOR_VALUE_START = 0.5f;
  /** 动画结束值 **/
  private static final float ANIMATOR_VALUE_END = 1.0f;

  private LinearLayout linearParent;

  private ObjectAnimator alphaAnimIn;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_start);

    linearParent = findViewById(R.id.linearParent);

    //初始化动画效果
    alphaAnimIn = ObjectAnimator.ofFloat(linearParent,ANIMATOR_STYLE, ANIMATOR_VALUE_START, ANIMATOR_VALUE_END);
    alphaAnimIn.setDuration(ANIMATOR_DURATION);
    //启动动画效果
    alphaAnimIn.start();

    // Added after start but in the same main-thread call, so the end callback still fires.
    alphaAnimIn.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        setJumpToMain();
      }
    });
  }

    /**
   * 跳转 LoginActivity 或 MainActivity
   */
  private void setJumpToMain(){
    //判断是否已经登录
    if (TextUtils.isEmpty(SPHelper.getUserKey())) {
      startActivity(new Intent(this, LoginActivity.class));
    } else {
      startActivity(new Intent(this, MainActivity.class));
    }
    // Finishing removes the splash from the back stack, so pressing Back on the next screen does
    // not return here.
    finish();
    //切换的动画
    overridePendingTransition(R.anim.splash_fade_in,R.anim.splash_fade_out);
  }

  @Override
  protected void onStop() {
    super.onStop();
    if (alphaAnimIn!=null) {
      // Cancelling an Animator also calls onAnimationEnd, so leaving the screen before the fade
      // ends still moves on to the next screen.
      alphaAnimIn.cancel();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (alphaAnimIn!=null) {
      alphaAnimIn.cancel();
      // Listeners are dropped so the animator cannot call back into a destroyed activity.
      alphaAnimIn.removeAllListeners();
      alphaAnimIn = null;
    }
  }
}

/*
 * Collects small Android view helpers: inflating layouts, putting a compound drawable on one side
 * of a TextView, rewriting a view's layout width and height, and blurring a bitmap with
 * RenderScript. The size setters read the view's current LayoutParams, change fields and set them
 * back so the view is laid out again, which needs the view to already carry LayoutParams. The blur
 * helper writes its result back into the bitmap it receives and returns that same object.
 */
package com.pro.huiben.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class UiUtils {
    /**
     * A threshold for setWH only, not Android's constant: the platform's MATCH_PARENT is -1 and
     * WRAP_CONTENT is -2, so passing either to setWH leaves that dimension unchanged.
     */
    public final static int WRAP_CONTENT = -1;

    public static View getXml(Context mContext, int resourceId, ViewGroup viewGroup) {
        // The parent supplies LayoutParams built from the layout root's attributes, while
        // attachToRoot false leaves the view detached for the caller to add.
        return LayoutInflater.from(mContext).inflate(resourceId, viewGroup, false);
    }

    public static View getXml(Context mContext, int resourceId) {
        // With a null root, the inflated root view gets no LayoutParams from its layout_width and
        // layout_height attributes.
        return LayoutInflater.from(mContext).inflate(resourceId, null);
    }


    /**
     * @param tv  Textview
     * @param drawable  drawable对象
     */
    public static void textDrawableLeft(TextView tv, Drawable drawable) {
        // The intrinsic-bounds call clears the other three sides, so only this one drawable shows.
        tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    public static void textDrawableRight(TextView tv, Drawable drawable) {
        tv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    public static void textDrawableTop(TextView tv, Drawable drawable) {
        tv.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }

    public static void textDrawableBottom(TextView tv, Drawable drawable) {
        tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
    }

    /**
     * @param tv  Textview
     * @param res drawable的资源id
     */
    public static void textDrawableLeft(TextView tv, int res) {
        // Resource id 0 means no drawable for that side, so the other three sides are cleared here
        // as well.
        tv.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
    }

    public static void textDrawableRight(TextView tv, int res) {
        tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0);
    }

    public static void textDrawableTop(TextView tv, int res) {
        tv.setCompoundDrawablesWithIntrinsicBounds(0, res, 0, 0);
    }

    public static void textDrawableBottom(TextView tv, int res) {
        tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, res);
    }


    /**
     * 设置ViewGruop 的宽高
     */
    public static void setGroupWH(ViewGroup viewGroup, int width, int height) {
        // getLayoutParams() is null for a view that was never attached or given params, which
        // would throw here; setLayoutParams re-applies the changed object to request a new layout.
        ViewGroup.LayoutParams params = viewGroup.getLayoutParams();
        params.width = width;
        params.height = height;
        viewGroup.setLayoutParams(params);
    }

    /**
     * 设置ViewGruop 的宽
     */
    public static void setGroupW(ViewGroup viewGroup, int width) {
        ViewGroup.LayoutParams params = viewGroup.getLayoutParams();
        params.width = width;
        viewGroup.setLayoutParams(params);
    }

    /**
     * 设置ViewGruop 的高
     */
    public static void setGroupH(ViewGroup viewGroup, int height) {
        ViewGroup.LayoutParams params = viewGroup.getLayoutParams();
        params.height = height;
        viewGroup.setLayoutParams(params);
    }


    /**
     * 设置View 的宽高
     */
    public static void setViewWH(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    /**
     * 设置View 的宽
     */
    public static void setViewW(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        view.setLayoutParams(params);
    }

    /**
     * 设置View 的高
     */
    public static void setViewH(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }


    /**
     * 设置View的 宽高
     */
    public static void setWH(Object o, int width, int height) {
        // Objects that are not views are ignored.
        if (o instanceof View) {
            View view = (View) o;
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Only values of 0 or more are applied and -1 or below keep the current size; setWH(v,
            // 200, -1) sets the width to 200 and leaves the height.
            if (width > UiUtils.WRAP_CONTENT) {
                params.width = width;
            }
            if (height > UiUtils.WRAP_CONTENT) {
                params.height = height;
            }
            view.setLayoutParams(params);
        } else if (o instanceof ViewGroup) {
            ViewGroup view = (ViewGroup) o;
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (width > UiUtils.WRAP_CONTENT) {
                params.width = width;
            }
            if (height > UiUtils.WRAP_CONTENT) {
                params.height = height;
            }
            view.setLayoutParams(params);
        }
    }




    /*---------------------变化与动画--------------------------*/


    /**
     * 对Bitmap进行模糊处理
     *
     * @param context 上下文环境
     * @param bitmap  需要进行模糊处理的Bitmap
     * @param blur    模糊的程度，范围是0到25
     * @return 模糊处理后的Bitmap，范围不合法时返回null
     **/
    public static Bitmap rsBlur(Context context, Bitmap bitmap, int blur) {
        // 判断模糊范围
        if (blur < 0 || blur > 25) {
            // Outside 0 to 25 the method returns null instead of a bitmap; 25 is the largest
            // radius ScriptIntrinsicBlur accepts.
            return null;
        }
        // ScriptIntrinsicBlur takes only a radius above 0, so blur 0 returns the bitmap unblurred.
        if (blur == 0) {
            return bitmap;
        }
        Bitmap inputBmp = null;
        // 创建RenderScript
        RenderScript renderScript = RenderScript.create(context);
        // 创建一个模糊效果的RenderScript的工具对象
        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        // The output is later copied into this same bitmap, so the caller's pixels are replaced by
        // the blurred ones.
        inputBmp = bitmap;
        // 由于RenderScript并没有使用VM来分配内存，所以需要使用Allocation类来创建和分配内存空间
        // 创建Allocation对象的时候其实内存是空的，需要使用copyTo()将数据填充进去
        Allocation tmpIn = Allocation.createFromBitmap(renderScript, inputBmp);
        // The output allocation reuses the input's type, so it has the same dimensions and pixel
        // element.
        Allocation tmpOut = Allocation.createTyped(renderScript, tmpIn.getType());
        // 设置渲染的模糊程度, 25f是最大模糊度
        scriptIntrinsicBlur.setRadius(blur);
        // 设置ScriptIntrinsicBlur的输入端, 输入
        scriptIntrinsicBlur.setInput(tmpIn);
        // Runs the blur over every cell of the input allocation into tmpOut.
        scriptIntrinsicBlur.forEach(tmpOut);
        // 将获取的数据copy
        tmpOut.copyTo(inputBmp);
        // Destroyed only after copyTo has pulled the result back into the bitmap, since the
        // allocations belong to this context.
        renderScript.destroy();
        return inputBmp;
    }


}

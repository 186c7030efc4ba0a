/*
 * Draws four random characters on a 200x80 white bitmap and keeps them as the current code.
 * getCode reads whatever the last createBitmap produced, so compare input against it before
 * drawing a new image.
 */
package com.pro.huiben.Utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * 图形验证码：createBitmap 每次生成 4 位新码（数字和字母）并画成图片，getCode 取最近一次的码
 */
public class CodeUtils {

    private static final String CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ";
    private static final int WIDTH = 200;
    private static final int HEIGHT = 80;

    private static CodeUtils codeUtils;
    private final Random random = new Random();
    /**
     * Empty until the first createBitmap, so getCode returns "" before then.
     */
    private String code = "";

    public static CodeUtils getInstance() {
        if (codeUtils == null) {
            codeUtils = new CodeUtils();
        }
        return codeUtils;
    }

    public Bitmap createBitmap() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            builder.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        code = builder.toString();

        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(HEIGHT * 0.6f);
        paint.setFakeBoldText(true);
        for (int i = 0; i < code.length(); i++) {
            // Each channel stays below 150, keeping every glyph dark against the white background.
            paint.setColor(Color.rgb(random.nextInt(150), random.nextInt(150), random.nextInt(150)));
            // Text size is 48 px; glyphs start at x = 20, 65, 110, 155 on a baseline at y = 56.
            canvas.drawText(String.valueOf(code.charAt(i)), 20 + i * 45, HEIGHT * 0.7f, paint);
        }
        return bitmap;
    }

    public String getCode() {
        return code;
    }
}

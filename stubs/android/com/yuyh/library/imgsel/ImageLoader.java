// Stand-in for ImageSelector (not served): how the picker shows an image file in a tile (the app passes a Glide loader).
package com.yuyh.library.imgsel;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}

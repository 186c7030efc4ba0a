// Stand-in for ImageSelector (not served): opens the picker that lists the images on the device; the picked file comes back as a path.
package com.yuyh.library.imgsel;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.yuyh.library.imgsel.config.ISListConfig;
import com.yuyh.library.imgsel.ui.ISListActivity;

/**
 * toListActivity starts ISListActivity for a result: RESULT_OK with the extra "result", an
 * ArrayList<String> of file paths (one path unless the config allows several).
 */
public class ISNav {

    private static final ISNav INSTANCE = new ISNav();

    private ImageLoader imageLoader;

    public static ISNav getInstance() {
        return INSTANCE;
    }

    public void init(ImageLoader loader) {
        this.imageLoader = loader;
    }

    /**
     * The loader set by init, or null: the picker then decodes its tiles itself.
     */
    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void toListActivity(Fragment source, ISListConfig config, int requestCode) {
        Intent intent = new Intent(source.requireContext(), ISListActivity.class);
        intent.putExtra(ISListActivity.EXTRA_CONFIG, config);
        source.startActivityForResult(intent, requestCode);
    }
}

/*
 * A model with no request methods of its own; the constructor only passes its Handler to
 * BaseModel.
 */
package com.pro.huiben.HttpModel;

import android.os.Handler;

public class KfPageModel extends BaseModel {

    public KfPageModel(Handler mHandler) {
        super(mHandler);
    }
}

/*
 * A mutable pair of a bitmap and the tag string it is filed under; both stay null until their
 * setters run.
 */
package com.belrorix.model;

import android.graphics.Bitmap;

/**
 * A category map icon, tagged with the vehicle sub-category it stands for.
 */
public class BitmapModel {
    private String tag;
    private Bitmap bitmap;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}

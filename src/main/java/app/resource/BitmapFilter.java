/*
 * Abstract operation that turns a bitmap and a float progress into a bitmap.
 */
package app.resource;

import android.graphics.Bitmap;

public abstract class BitmapFilter {
    public abstract Bitmap applyFilter(Bitmap bitmap, float progress);
}

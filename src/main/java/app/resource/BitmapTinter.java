package app.resource;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Makes a tintable copy of a bitmap: every pixel becomes white, with its alpha scaled by the
 * pixel's brightness. A white icon keeps its shape, dark parts fade out, so a color filter set on
 * the widget later colors the copy like a white icon.
 */
public class BitmapTinter {

    /**
     * Returns a new bitmap of the same size; a null source gives null.
     */
    public Bitmap tint(Bitmap source) {
        if (source == null) {
            return null;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            // Rec. 601 luma weights; a fully bright pixel keeps its alpha.
            int luma = (299 * Color.red(pixel) + 587 * Color.green(pixel) + 114 * Color.blue(pixel)) / 1000;
            pixels[i] = Color.argb(Color.alpha(pixel) * luma / 255, 255, 255, 255);
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}

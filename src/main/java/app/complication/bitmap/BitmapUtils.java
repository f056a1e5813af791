package app.complication.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

/**
 * Icon helpers for the line complications: tint an icon with one color, or put it over its
 * shadow image.
 */
public class BitmapUtils {

    /**
     * Fills the icon's shape with color, keeping the icon's alpha. A null icon gives null.
     */
    public static Bitmap tint(Bitmap icon, int color) {
        if (icon == null) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        new Canvas(result).drawBitmap(icon, 0f, 0f, paint);
        return result;
    }

    /**
     * Draws the shadow, then the icon over it, both centred on a canvas as large as the larger
     * of the two. When either is null the other is returned.
     */
    public static Bitmap withShadow(Bitmap icon, Bitmap shadow) {
        if (shadow == null) {
            return icon;
        }
        if (icon == null) {
            return shadow;
        }
        int width = Math.max(icon.getWidth(), shadow.getWidth());
        int height = Math.max(icon.getHeight(), shadow.getHeight());
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(shadow, (width - shadow.getWidth()) / 2f, (height - shadow.getHeight()) / 2f, paint);
        canvas.drawBitmap(icon, (width - icon.getWidth()) / 2f, (height - icon.getHeight()) / 2f, paint);
        return result;
    }

    /**
     * The icon tinted with variant (left as it is when variant is -1), over the layer image.
     */
    public static Bitmap applyVariantWithLayer(Bitmap icon, int variant, Bitmap layer) {
        return withShadow(variant != -1 ? tint(icon, variant) : icon, layer);
    }
}

package app.obtalia.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps the effect images of the editor, decoded once per list of drawable layers. The first layer
 * is the base; each later one is drawn over it at the top-left.
 */
public class BitmapCache {
    public static BitmapCache instance;

    public final HashMap<List<Integer>, Bitmap> bitmaps = new HashMap<>();

    public static synchronized BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    /**
     * Returns null for no layers.
     */
    public synchronized Bitmap getBitmap(Context context, List<Integer> resIds) {
        if (resIds == null || resIds.isEmpty()) {
            return null;
        }
        Bitmap bitmap = bitmaps.get(resIds);
        if (bitmap == null) {
            bitmap = decode(context, resIds);
            bitmaps.put(new ArrayList<>(resIds), bitmap);
        }
        return bitmap;
    }

    public final Bitmap decode(Context context, List<Integer> resIds) {
        Bitmap base = BitmapFactory.decodeResource(context.getResources(), resIds.get(0));
        if (resIds.size() == 1) {
            return base;
        }
        Bitmap merged = base.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(merged);
        for (int i = 1; i < resIds.size(); i++) {
            Bitmap layer = BitmapFactory.decodeResource(context.getResources(), resIds.get(i));
            canvas.drawBitmap(layer, 0.0f, 0.0f, null);
        }
        return merged;
    }
}

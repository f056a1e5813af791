package app.resource;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.log.Logger;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads PNG images from the app's assets by path, e.g. "Bold_Index/bold_index_progress_bar.png".
 */
public class BitmapLoader {
    public static final String TAG = "BitmapLoader";

    public Context context;

    public BitmapLoader(Context context) {
        this.context = context;
    }

    /**
     * Returns null, after logging, when the path is null or the asset cannot be opened or decoded.
     */
    public Bitmap load(String path) {
        if (path == null) {
            Logger.error(TAG, "load: path is null");
            return null;
        }
        try (InputStream input = context.getAssets().open(path)) {
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            if (bitmap == null) {
                Logger.error(TAG, "load: cannot decode " + path);
            }
            return bitmap;
        } catch (IOException e) {
            Logger.error(TAG, "load: cannot open " + path + ": " + e.getMessage());
            return null;
        }
    }

    public Bitmap loadBitmap(String path) {
        return load(path);
    }

    public Bitmap loadImage(String path) {
        return load(path);
    }
}

package app.resource.drawable;

import com.samsung.android.watch.watchface.boldindex.R;

/**
 * Dimension ids of the editor. The values are taken from R, so they always match the built
 * resources.
 */
public final class DimenResIds {
    public static final int text_translation = R.dimen.text_translation;
    public static final int watchfaceView_width = R.dimen.watchfaceView_width;
    public static final int watchfaceView_height = R.dimen.watchfaceView_height;
    public static final int colorchip_dot_size = R.dimen.colorchip_dot_size;
    public static final int colorchip_outside_margin = R.dimen.colorchip_outside_margin;
    public static final int colorchip_width = R.dimen.colorchip_width;
    public static final int colorchip_height = R.dimen.colorchip_height;
}

package app.ui.drawable;

import com.samsung.android.watch.watchface.boldindex.R;

/**
 * Colour ids of the page indicator. The values are taken from R.
 */
public final class ColorIds {
    public static final int seslw_indicator_dot_color_bazel = R.color.seslw_indicator_dot_color_bazel;
}

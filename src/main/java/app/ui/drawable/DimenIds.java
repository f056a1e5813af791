package app.ui.drawable;

import com.samsung.android.watch.watchface.boldindex.R;

/**
 * Dimension ids of the page indicator. The values are taken from R.
 */
public final class DimenIds {
    public static final int indicator_dot_size = R.dimen.indicator_dot_size;
    public static final int indicator_linear_dot_margin = R.dimen.indicator_linear_dot_margin;
    public static final int indicator_linear_top_margin = R.dimen.indicator_linear_top_margin;
    public static final int indicator_outside_margin_from_center = R.dimen.indicator_outside_margin_from_center;
}
